package solsario.adm.dimensions.cmds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.Cmd;
import solsario.adm.framework.CmdArgDef;

/**
 * Returns the objects for a list of ids ("-CmdArguments.AdmBaseIds"), in the same order, each
 * built from its id. The attributes named in "-CmdArguments.attributeNames" that an object does not
 * already hold are then queried through the "WithAttrs.Get" command of its class; where no class
 * serves that for the object, they stay unset.
 */
public class GetObjectsCmd extends AdmCmd {

    public GetObjectsCmd() throws AttrException {
        setAlias("Creatable.GetObjects");
        setAttrDef(new CmdArgDef(ADM_BASE_IDS, true, List.class));
        setAttrDef(new CmdArgDef(ATTRIBUTE_NAMES, false, List.class));
    }

    @Override
    public Object execute() throws AdmException {
        validateAllAttrs();
        List baseIds = (List) getAttrValue(ADM_BASE_IDS);
        List attrNames = (List) getAttrValue(ATTRIBUTE_NAMES);
        List objs = new ArrayList(baseIds.size());
        for (Iterator it = baseIds.iterator(); it.hasNext();) {
            AdmObject obj = newAdmObject((AdmBaseId) it.next());
            if (attrNames != null && !attrNames.isEmpty()) {
                queryMissing(obj, attrNames);
            }
            objs.add(obj);
        }
        return objs;
    }

    private void queryMissing(AdmObject obj, List attrNames) throws AdmException {
        List missing = new ArrayList();
        for (Iterator it = attrNames.iterator(); it.hasNext();) {
            String name = (String) it.next();
            if (obj.getAttrValue(name) == null) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            return;
        }
        Cmd cmd;
        try {
            cmd = getCmd("WithAttrs.Get", obj);
        } catch (AdmObjectException e) {
            // no command queries attributes of this class
            return;
        }
        cmd.setAttrValue(ATTRIBUTE_NAMES, missing);
        cmd.execute();
    }
}
