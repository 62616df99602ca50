package solsario.adm.dimensions.server.drs.objects;

/**
 * Callback that receives item lock information one at a time, as a DRS query streams it.
 */
public interface DariusItemLockInfoHandler {
	void handleItemLockInfo(DariusItemLockInfo details);
}
