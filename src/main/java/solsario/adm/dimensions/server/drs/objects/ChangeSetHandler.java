package solsario.adm.dimensions.server.drs.objects;

public interface ChangeSetHandler {
    void handleChangeSet(solsario.adm.dimensions.server.drs.objects.ChangeSet p0);
}
