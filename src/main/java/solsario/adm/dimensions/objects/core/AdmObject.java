package solsario.adm.dimensions.objects.core;

import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrDef;

/**
 * An ADM object: an id ({@link AdmBaseId}) and the attribute values known for
 * it on the client, keyed by {@link AdmAttrNames} names.
 */
public interface AdmObject
{
    /**
     * @return the value held for the attribute, or null if none is held.
     */
    Object getAttrValue(String attrName) throws AdmObjectException;

    void setAttrValue(String attrName, Object value) throws AdmObjectException;

    /**
     * @return the object's id (its name without scope).
     */
    String getId() throws AdmObjectException;

    /**
     * @return the specification of the object.
     */
    AdmSpec getAdmSpec() throws AdmObjectException;

    AttrDef getAttrDef(String attrName);

    void setAttrDef(String attrName, AttrDef attrDef);

    AdmBaseId getAdmBaseId() throws AdmObjectException;

    /**
     * @return the id to show to a user; never throws.
     */
    String getDisplayId();
}
