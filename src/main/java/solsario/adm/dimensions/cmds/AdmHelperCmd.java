package solsario.adm.dimensions.cmds;

import com.fenmemex.dmclient.impl.helpers.AdmGetter;

import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.userattrs.AttributeBlock;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;

/**
 * Static helpers for building ids and reaching objects; everything else (getObject(s),
 * getAttributeValue(s)) is inherited from AdmCmd.
 */
public abstract class AdmHelperCmd extends AdmCmd {

    /**
     * Returns a uid id for a Number, and a spec id for anything else (its string form).
     */
    public static AdmBaseId newAdmBaseId(Object id, Class<?> objClass) {
        if (id instanceof Number) {
            return new solsario.adm.dimensions.objects.core.AdmUid(((Number) id).longValue(), objClass);
        }
        return newAdmBaseId(id != null ? id.toString() : null, objClass);
    }

    /**
     * The scope ids do not enter the id: a uid names the object on its own.
     */
    public static AdmBaseId newAdmBaseId(long uid, Class<?> objClass, AdmBaseId scope, AdmBaseId scope2) throws AdmObjectException {
        return AdmCmd.newAdmBaseId(uid, objClass, scope, scope2);
    }

    public static AdmBaseId newAdmBaseId(String spec, Class<?> objClass, AdmBaseId scope, AdmBaseId scope2) throws AdmObjectException {
        return AdmCmd.newAdmBaseId(spec, objClass, scope);
    }

    /**
     * Returns the object type an attribute block belongs to, or null when none is found.
     */
    public static AdmObject getParentType(AttributeBlock block) throws AdmException {
        return AdmGetter.getAttributeBlockType((AdmObject) block);
    }
}
