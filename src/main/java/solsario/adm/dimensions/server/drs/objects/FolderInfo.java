package solsario.adm.dimensions.server.drs.objects;

/**
 * A child folder of a baseline or workset version, by its full path.
 */
public interface FolderInfo {
	String getFullPath();
}
