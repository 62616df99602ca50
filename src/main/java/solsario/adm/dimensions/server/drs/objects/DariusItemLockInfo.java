package solsario.adm.dimensions.server.drs.objects;

/**
 * The lock information of an item, as a DRS query returns it.
 */
public interface DariusItemLockInfo {
}
