package solsario.adm.dimensions.server.drs.objects;

/**
 * A branch link between two versioned trees, as a DRS query returns it.
 */
public interface TreeBranchLink {
}
