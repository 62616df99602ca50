package solsario.adm.dimensions.server.drs.objects;

/**
 * Callback that receives change sets one at a time, as a DRS query streams them.
 */
public interface ChangeSetHandler {
	void handleChangeSet(ChangeSet changeSet);
}
