/*
 * Updates a lifecycle's description and image uid through a direct database write.
 * internalPreExecute copies the requested names and collects the two supported ones into a set
 * with updateAttrSet. When that set is non-empty, updateLifecycleAttrs checks the admin privilege,
 * validates the values, writes them with the current user's name through DBIO and commits.
 * imageExists confirms a referenced image through the Auditable.DoesExist command.
 */
package solsario.adm.dimensions.cmds.withattrs;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.CmdUtils;
import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.exception.DimInvalidAttributeException;
import solsario.adm.dimensions.exception.DimNoPrivilegeException;
import solsario.adm.dimensions.objects.LifeCycle;
import solsario.adm.dimensions.objects.User;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrDef;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.Cmd;

public class UpdateAttrsLifecycleCmd
    extends UpdateAttrsCmd
{

    public UpdateAttrsLifecycleCmd()
        throws AttrException
    {
    }

    public void validateAttr(String attrName, AttrDef attrDef, Object value)
        throws AttrException
    {
        super.validateAttr(attrName, attrDef, value);
        if (attrName.equals("-CmdArguments.AdmObject") && !(value instanceof LifeCycle))
            throw new AttrException("Error: Object type is not supported!", attrDef, value);
        else
            return;
    }

    protected List internalPreExecute(AdmObject admObj, List origAttrNameList)
        throws DBIOException, DimBaseException, AdmException
    {
        // updateAttrSet works on this copy, so any change it makes never reaches the caller's
        // list.
        List attrNameList = new ArrayList(origAttrNameList);
        Set attrSet = null;
        attrSet = updateAttrSet(attrSet, attrNameList, "-AdmAttrNames.description");
        attrSet = updateAttrSet(attrSet, attrNameList, "-AdmAttrNames.lifecycle_image_uid");
        // The write happens only when at least one of the two supported attributes was requested.
        if (attrSet != null && !attrSet.isEmpty())
            updateLifecycleAttrs(admObj, attrSet);
        return attrNameList;
    }

    private void updateLifecycleAttrs(AdmObject admObj, Set attrSet)
        throws DBIOException, DimBaseException, AdmException
    {
        // get attributes
        String description = (String)getAttrValue(admObj, "-AdmAttrNames.description", attrSet);
        Long imageUid = (Long)getAttrValue(admObj, "-AdmAttrNames.lifecycle_image_uid", attrSet);
        // The privilege is checked before any value is validated, so a user without it gets the
        // privilege error even for invalid input.
        if (!CmdUtils.hasCurrUserAdminPrivilege("ADMIN_LIFECYCLEMAN"))
            throw new DimNoPrivilegeException("ADMIN_LIFECYCLEMAN");
        // The caller only gets here with a non-empty set, so in practice this fails when both
        // values are null.
        if (description == null && imageUid == null && !attrSet.isEmpty())
            throw new DimInvalidAttributeException("Must specify lifecycle attributes to be updated");
        if (imageUid != null && !imageExists(imageUid))
            throw new DimInvalidAttributeException("LIFECYCLE_IMAGE_UID " + imageUid + " refers to a non-existing image");
        if (description != null)
        {
            // The description is trimmed before the length check, and the trimmed value is what
            // gets written. For example, "  abc  " counts as 3 characters.
            description = description.trim();
            if (description.length() > 240)
                throw new DimInvalidAttributeException("Error: description length cannot exceed 240 characters.");
        }
        String userName = ((User)AdmCmd.getCurRootObj(User.class)).getId();
        DBIO query = new DBIO(-93069);
        // Inputs are bound in order: lifecycle id, user name, description, then image uid. The
        // null-tolerant binds let either update value be absent.
        query.bindInput(admObj.getId());
        query.bindInput(userName);
        query.bindInputOrNullCode(description);
        query.bindInputOrNull(imageUid);
    // A write that affects zero rows is treated as failure. The commit is reached only after a
    // successful write.
    if (query.write() == 0)
    throw new DimBaseCmdException("Error: Failed to update lifecycle attributes");
    query.commit();

    }

    private boolean imageExists(Long imageUid)
    throws AdmException
    {
    // A null uid returns false without running a query.
    if (imageUid == null) return false;

    // The uid is bound as :I1 from the inputs list rather than being concatenated into the SQL.
    String querySQL = "SELECT obj_uid FROM cpl_catalogue WHERE obj_uid=:I1 AND obj_class=70";
    ArrayList inputs = new ArrayList();
    inputs.add(imageUid);
    Cmd cmd = AdmCmd.getCmd("Auditable.DoesExist");
    cmd.setAttrValue("-CmdArguments.sqlQueryStr", querySQL);
    cmd.setAttrValue("-CmdArguments.sqlInputs", inputs);

    // The DoesExist command's result is cast to Boolean and unboxed.
    return ((Boolean) cmd.execute()).booleanValue();
    }
}
