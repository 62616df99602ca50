package solsario.adm.framework;

import solsario.adm.exception.AdmObjectException;

/**
 * Hands out a new command instance for an alias. Aliases alone are not unique: the object (or
 * class) a command works on picks among the classes serving the same alias.
 */
public interface CmdFactory {

    /**
     * Returns a new command for {@code alias} that works on no particular object.
     * @throws AdmObjectException if no command class serves the alias
     */
    Cmd getCmd(String alias) throws AdmObjectException;

    /**
     * Returns a new command for {@code alias} serving {@code objOrClass}: an object, or the
     * class of the objects the command will work on.
     * @throws AdmObjectException if no command class serves the alias for that class
     */
    Cmd getCmd(String alias, Object objOrClass) throws AdmObjectException;
}
