package solsario.adm.framework;

/**
 * Definition of one command argument, declared by a command in its constructor through
 * setAttrDef.
 */
public class CmdArgDef implements AttrDef {

    private final String m_name;
    private final boolean m_required;
    private final Object m_defaultValue;
    private final Class<?> m_type;

    /**
     * An argument that takes a value of any class and has no default.
     */
    public CmdArgDef(String name, boolean required) {
        this(name, required, null, null);
    }

    /**
     * An argument whose non-null value must be an instance of {@code type}; it has no default.
     */
    public CmdArgDef(String name, boolean required, Class<?> type) {
        this(name, required, null, type);
    }

    /**
     * An argument with a default value, returned by the command while no value is set.
     */
    public CmdArgDef(String name, boolean required, Object defaultValue, Class<?> type) {
        m_name = name;
        m_required = required;
        m_defaultValue = defaultValue;
        m_type = type;
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public boolean isRequired() {
        return m_required;
    }

    @Override
    public Class<?> getType() {
        return m_type;
    }

    @Override
    public Object getDefaultValue() {
        return m_defaultValue;
    }
}
