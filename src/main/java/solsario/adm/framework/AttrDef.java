package solsario.adm.framework;

/**
 * Definition of one named argument or attribute: its name, whether a value is required, the
 * class a value must be an instance of (null accepts any value) and the value used when none is
 * set.
 */
public interface AttrDef {

    String getName();

    boolean isRequired();

    /** Returns the class every non-null value must be an instance of, or null for any class. */
    Class<?> getType();

    Object getDefaultValue();
}
