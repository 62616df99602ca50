package solsario.adm.dimensions.server.drs.objects;

/**
 * Callback that receives tree branch links one at a time, as a DRS query streams them.
 */
public interface TreeBranchLinkHandler {
	void handleTreeBranchLink(TreeBranchLink dariusBranchLink);
}
