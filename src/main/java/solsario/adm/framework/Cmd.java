package solsario.adm.framework;

import solsario.adm.exception.AdmException;

/**
 * A command: it holds its argument values by key ("-CmdArguments.*", "-AdmAttrNames.*"), checks
 * them against its argument definitions and runs on execute.
 */
public interface Cmd {

    Object execute() throws AdmException;

    void setAttrValue(String name, Object value) throws AttrException;

    /** Returns the value set for {@code name}, or the default of its definition when none is set. */
    Object getAttrValue(String name) throws AttrException;

    void setAttrDef(String name, AttrDef attrDef);

    /** Returns the definition declared for {@code name}, or null. */
    AttrDef getAttrDef(String name);
}
