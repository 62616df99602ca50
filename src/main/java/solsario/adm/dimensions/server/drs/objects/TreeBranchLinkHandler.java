package solsario.adm.dimensions.server.drs.objects;

public interface TreeBranchLinkHandler {
    void handleTreeBranchLink(solsario.adm.dimensions.server.drs.objects.TreeBranchLink p0);
}
