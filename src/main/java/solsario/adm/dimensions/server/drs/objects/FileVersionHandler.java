package solsario.adm.dimensions.server.drs.objects;

/**
 * Callback that receives file versions one at a time, as a DRS query streams them.
 */
public interface FileVersionHandler {
	void handleFileVersion(FileVersion element);
}
