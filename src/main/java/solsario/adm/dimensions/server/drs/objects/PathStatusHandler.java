package solsario.adm.dimensions.server.drs.objects;

/**
 * Callback that receives path statuses one at a time, as a DRS query streams them.
 */
public interface PathStatusHandler {
	void handlePathStatus(PathStatus pathStatus);
}
