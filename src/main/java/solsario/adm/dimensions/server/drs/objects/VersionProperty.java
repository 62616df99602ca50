package solsario.adm.dimensions.server.drs.objects;

/**
 * A version property: the change set that set it and the path it belongs to.
 */
public interface VersionProperty {
	Object getChangesetUid();
	String getPath();
}
