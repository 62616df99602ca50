package solsario.adm.dimensions.server.drs.objects;

/**
 * The filter of a change set query, as built from a Filter and a folder.
 */
public interface ChangeSetFilterDataHolder {
}
