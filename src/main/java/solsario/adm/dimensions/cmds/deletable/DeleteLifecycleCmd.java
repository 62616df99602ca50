/*
 * Deletes the lifecycle passed as the command's object argument, running every check before any
 * database write. `execute` requires a non-blank lifecycle ID and the lifecycle-admin privilege.
 * It asks for password authentication only when the lifecycle has sensitive states, and refuses
 * when `countAssignedTypes` reports object types still using the lifecycle. Only after these
 * checks pass are the delete statements run inside one transaction callback.
 */
package solsario.adm.dimensions.cmds.deletable;

import solsario.adm.dimensions.cmds.CmdUtils;
import solsario.adm.dimensions.cmds.DBIOCmd;
import solsario.adm.dimensions.cmds.helper.SensitivityHelper;
import solsario.adm.dimensions.exception.DimAlreadyExistsException;
import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.exception.DimInvalidAttributeException;
import solsario.adm.dimensions.exception.DimNoPrivilegeException;
import solsario.adm.dimensions.objects.LifeCycle;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.dimensions.server.dbio.DBIOTransactionManager;
import solsario.adm.dimensions.server.message.SqlUtils;
import solsario.adm.dimensions.system.PasswordAuthPointParam;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrDef;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

public class DeleteLifecycleCmd extends DBIOCmd
{
    public DeleteLifecycleCmd() throws AttrException
    {
        setAlias("Deletable.Delete");
        // The argument is registered as a required `AdmObject`, and `validateAttr` then narrows
        // the accepted values to `LifeCycle` instances.
        setAttrDef(new CmdArgDef("-CmdArguments.AdmObject", true, AdmObject.class));
    }

    public void validateAttr(String name, AttrDef attrDef, Object attrValue) throws AttrException
    {
        // The base checks run first, and attribute names other than the object argument are left
        // to them alone.
        super.validateAttr(name, attrDef, attrValue);
        if (name.equals("-CmdArguments.AdmObject") && !(attrValue instanceof LifeCycle))
        {
            throw new AttrException("Error: Object type is not supported!", attrDef, attrValue);
        }
    }

    public Object execute() throws DimBaseCmdException, AdmObjectException, AdmException
    {
        validateAllAttrs();
        final AdmObject admObj = (AdmObject)getAttrValue("-CmdArguments.AdmObject");
        final String lifecycleId = admObj.getId();
        // A null ID or a whitespace-only ID such as "  " is rejected before any privilege check or
        // database access.
        if (lifecycleId == null || lifecycleId.trim().length() == 0)
        {
            throw new DimInvalidAttributeException("Error: Lifecycle ID not specified");
        }

        if (!CmdUtils.hasCurrUserAdminPrivilege("ADMIN_LIFECYCLEMAN"))
        {
            throw new DimNoPrivilegeException("ADMIN_LIFECYCLEMAN");
        }

        // Authentication is demanded only for lifecycles with sensitive states, and the parameter
        // object carries the "DELETE" action together with the lifecycle ID.
        if (SensitivityHelper.doesLifecycleHaveSensitiveStates(lifecycleId))
        {
            PasswordAuthPointParam paramObj = new PasswordAuthPointParam("DELETE");
            paramObj.setLifecycleId(lifecycleId);
            SensitivityHelper.getAuthentication(this, paramObj);
        }

        // For example, a count of 2 produces "assigned to 2 object types", and nothing is deleted
        // because the transaction has not started.
        int typeCount = countAssignedTypes(lifecycleId);
        if (typeCount > 0)
        {
            throw new DimAlreadyExistsException("Error: Cannot delete " + lifecycleId + " as it is currently assigned to " + typeCount + " object types.");
        }

        DBIOTransactionManager manager = new DBIOTransactionManager();
        // The statements run inside a single transaction callback, using the query object that the
        // manager supplies.
        manager.execute(new DBIOTransactionManager.DBIOTransaction()
        {
            public void execute(DBIO query) throws Exception
            {
                // Each delete statement is written, then the query is reset to the next message.
                SqlUtils.deleteLCNormalPath(query, lifecycleId);

                // Each write/close pair follows a bind, so the last message bound is executed only
                // by the final pair at the end; dropping a pair would leave a bound statement
                // unrun.
                query.write(65536);
                query.close(131072);
                query.resetMessage(-93316);
                query.bindInput(lifecycleId);

                query.write(65536);
                query.close(131072);
                query.resetMessage(-93317);
                query.bindInput(lifecycleId);

                query.write(65536);
                query.close(131072);
                query.resetMessage(-93082);
                query.bindInput(lifecycleId);

                query.write(65536);
                query.close(131072);
                query.resetMessage(-93083);
                query.bindInput(lifecycleId);

                query.write(65536);
                query.close(131072);
            }
        });
        // The command returns this fixed string whether or not any rows were deleted.
        return "Operation Completed";
    }

    /**
     * The method returns the integer from the first column of the first row, or 0 when the query
     * yields no row, which lets the caller treat it as "no assignments".
     */
    private int countAssignedTypes(String lifecycleId) throws DimBaseException, AttrException, AdmException
    {
        DBIO query = new DBIO(1132);
        query.bindInput(lifecycleId);
        query.readStart();
        if (query.read())
        {
            return query.getInt(1);
        }
        return 0;
    }
}
