package solsario.adm.dimensions.server.drs.objects;

public interface DariusItemLockInfoHandler {
    void handleItemLockInfo(solsario.adm.dimensions.server.drs.objects.DariusItemLockInfo p0);
}
