package solsario.adm.dimensions.system;

/**
 * Marks the session object that DimSystem binds to threads and that commands receive as
 * "-CmdArguments.SessionBean".
 */
public interface SessionBean {
}
