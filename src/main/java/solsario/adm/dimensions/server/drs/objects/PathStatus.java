package solsario.adm.dimensions.server.drs.objects;

/**
 * The status of a repository path, as a DRS query returns it.
 */
public interface PathStatus {
}
