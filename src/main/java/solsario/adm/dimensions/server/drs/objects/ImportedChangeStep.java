package solsario.adm.dimensions.server.drs.objects;

/**
 * One imported step of a change set, as a DRS query returns it.
 */
public interface ImportedChangeStep {
}
