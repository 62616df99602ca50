package solsario.adm.dimensions.server.drs.objects;

public interface VersionProperty {
    Object getChangesetUid();
    String getPath();
}
