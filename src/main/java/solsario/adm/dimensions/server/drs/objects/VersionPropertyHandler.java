package solsario.adm.dimensions.server.drs.objects;

/**
 * Callback that receives version properties one at a time, as a DRS query streams them.
 */
public interface VersionPropertyHandler {
	void handlePropertyVersion(VersionProperty version);
}
