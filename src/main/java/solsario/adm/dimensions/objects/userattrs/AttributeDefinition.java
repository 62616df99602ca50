package solsario.adm.dimensions.objects.userattrs;

import solsario.adm.dimensions.objects.AdmUidObjectImpl;
import solsario.adm.dimensions.objects.core.AdmAttrNames;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.exception.AdmObjectException;

/**
 * The definition of a user-defined attribute (the ADM object; the API type of
 * the same name wraps it). The properties are read from the attribute values
 * held for it; a property not held reads as false, 0 or null.
 */
public class AttributeDefinition extends AdmUidObjectImpl
{
    public AttributeDefinition(AdmBaseId baseId)
    {
        super(baseId);
    }

    public boolean isDisplayed() { return getFlag(AdmAttrNames.ATTRDEF_IS_DISPLAY); }

    /**
     * @return the attribute number, which identifies the attribute within its type.
     */
    public int getAttrNo() { return getNumber(AdmAttrNames.ATTRDEF_ATTRNO); }

    public boolean isMandatory() { return getFlag(AdmAttrNames.ATTRDEF_IS_MANDATORY); }

    public boolean isUpdatable() { return getFlag(AdmAttrNames.ATTRDEF_IS_UPDATABLE); }

    public boolean isAllRevisions() { return getFlag(AdmAttrNames.ATTRDEF_IS_ALLREVS); }

    public boolean isMultiValued() { return getFlag(AdmAttrNames.ATTRDEF_IS_MULTIVALUED); }

    public boolean isUniqueValue() { return getFlag(AdmAttrNames.ATTRDEF_IS_UNIQUE); }

    public int getDisplayWidth() { return getNumber(AdmAttrNames.ATTRDEF_DISPLAYWIDTH); }

    public int getDisplayHeight() { return getNumber(AdmAttrNames.ATTRDEF_DISPLAYHEIGHT); }

    public int getDisplayOrder() { return getNumber(AdmAttrNames.ATTRDEF_DISPLAYORDER); }

    public Object getPrompt() { return getValue(AdmAttrNames.ATTRDEF_PROMPT); }

    public Object getMcbColumn() { return getValue(AdmAttrNames.ATTRDEF_MCBCOLUMN); }

    /**
     * @return the data type of the attribute (e.g. CHAR, NUMBER, DATE), or null.
     */
    public String getTypeOfAttr()
    {
        Object type = getValue(AdmAttrNames.ATTRDEF_DATATYPE);
        return type != null ? type.toString() : null;
    }

    private Object getValue(String attrName)
    {
        try {
            return getAttrValue(attrName);
        } catch (AdmObjectException e) {
            return null;
        }
    }

    /**
     * A flag holds a Boolean, or a "Y"/"N" text as sent by the server.
     */
    private boolean getFlag(String attrName)
    {
        Object value = getValue(attrName);
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        return value != null && ("Y".equalsIgnoreCase(value.toString()) || "true".equalsIgnoreCase(value.toString()));
    }

    private int getNumber(String attrName)
    {
        Object value = getValue(attrName);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                return Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException e) {
                // not a number
            }
        }
        return 0;
    }
}
