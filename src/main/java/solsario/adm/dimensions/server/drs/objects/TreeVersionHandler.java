package solsario.adm.dimensions.server.drs.objects;

/**
 * Callback that receives tree versions one at a time, as a DRS query streams them.
 */
public interface TreeVersionHandler {
	void handleTreeVersion(TreeVersion treeVersion);
}
