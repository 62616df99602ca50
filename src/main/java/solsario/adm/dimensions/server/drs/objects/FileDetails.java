package solsario.adm.dimensions.server.drs.objects;

/**
 * The details of a file version: its MD5 checksum, size and item uid.
 */
public interface FileDetails {
	String getMd5();
	Long getSize();
	Object getItemUid();
}
