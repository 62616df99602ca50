package solsario.adm.dimensions.server.drs.objects;

/**
 * One step of a change set, as a DRS query returns it.
 */
public interface ChangeStep {
}
