package solsario.adm.dimensions.server.drs.objects;

/**
 * Callback that receives file details one at a time, as a DRS query streams them.
 */
public interface FileDetailsHandler {
	void handleFileDetails(FileDetails details);
}
