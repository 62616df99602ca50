/*
 * Creates a lifecycle. It first checks the ADMIN_LIFECYCLEMAN privilege, validates the id,
 * description and optional base lifecycle, and confirms that the id is new and that the base
 * exists. It then writes the lifecycle, plus two more writes tied to the base when one is given,
 * inside one DBIOTransactionManager transaction. Finally it calls populateBaseIdFromAdmResult with
 * the result. Every check runs before the first write, so a rejected request reaches no write
 * call.
 */
package solsario.adm.dimensions.cmds.creatable;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmResult;
import solsario.adm.dimensions.cmds.CmdUtils;
import solsario.adm.dimensions.cmds.DBIOCmd;
import solsario.adm.dimensions.cmds.helper.DoesExistHelper;
import solsario.adm.dimensions.cmds.helper.ValidationHelper;
import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.exception.DimAlreadyExistsException;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.exception.DimNoPrivilegeException;
import solsario.adm.dimensions.objects.LifeCycle;
import solsario.adm.dimensions.objects.User;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.dimensions.server.dbio.DBIOTransactionManager;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

/**
 * Handles create command for object Lifecycle
 *
 */
public class CreateLifecycleCmd extends DBIOCmd {

    /**
     * Only the id is mandatory; the description defaults to an empty string, and int_spec is
     * declared so that execute can store the validated id in it.
     */
    public CreateLifecycleCmd() throws AttrException {
        setAlias("Creatable.Create");
        setAttrDef(new CmdArgDef("-AdmAttrNames.id", true, String.class));
        setAttrDef(new CmdArgDef("-AdmAttrNames.description", false, "", String.class));
        setAttrDef(new CmdArgDef("-CmdArguments.PrimeBasedOnChangeDocument", false, String.class));
        setAttrDef(new CmdArgDef("-CmdArguments.int_spec", false, String.class));
    }

    /**
     * Execute create command.
     */
    @Override
    public Object execute() throws DBIOException, DimBaseException, AdmException {                
        
        //validar que el current user es admin
        if (!CmdUtils.hasCurrUserAdminPrivilege("ADMIN_LIFECYCLEMAN"))
        {
            throw new DimNoPrivilegeException("ADMIN_LIFECYCLEMAN");
        }

        // must handle mandatory and optional args
        
        // validations - mandatory
        validateAllAttrs();
        
        final String id = ValidationHelper.validateLifecycleId((String) getAttrValue("-AdmAttrNames.id"));
        final String desc = ValidationHelper.validateDescription((String) getAttrValue("-AdmAttrNames.description"));
        //validations - optional
        final String basedOnLc = ValidationHelper.validateLifecycleId((String) getAttrValue("-CmdArguments.PrimeBasedOnChangeDocument"), true);
        // Replaces any caller-supplied int_spec with the validated id.
        setAttrValue("-CmdArguments.int_spec", id);
                
        
        // verify if exists
        if (DoesExistHelper.lifecycleExists(id))
        {
            throw new DimAlreadyExistsException("Error: lifecycle '" + id + "' already exists.");
        }
        
        //verify if based on exists
        if (basedOnLc != null && !DoesExistHelper.lifecycleExists(basedOnLc))
        {
            // Rejects a base lifecycle that is not found, before any write is attempted.
            throw new DimAlreadyExistsException("Error: lifecycle '" + basedOnLc + "' does not exist.");
        }
        
        // get the current user
        final String userName = AdmCmd.getCurRootObj(User.class).getId();    
        
        // create
        DBIOTransactionManager txman = new DBIOTransactionManager();        
        // The anonymous transaction binds its inputs positionally for each statement, so
        // reordering the bindInput calls changes which value each statement receives.
        txman.execute(new DBIOTransactionManager.DBIOTransaction() {
            
            @Override
            public void execute (DBIO dbCtx) throws Exception            
            {
                // write the new lifecycle
                dbCtx.resetMessage(-93224);
                dbCtx.bindInput(id);
                dbCtx.bindInput(desc);
                dbCtx.bindInput(userName);
                dbCtx.write(65536);                
                
                // Both base writes bind the same two inputs in the same order, the new id and then
                // the base id, and run only when a base lifecycle was given.
                if (basedOnLc != null)
                {
                    //BASED ON exists
                    dbCtx.resetMessage(-93231);
                    dbCtx.bindInput(id);
                    dbCtx.bindInput(basedOnLc);
                    dbCtx.write(65536);
                    
                    dbCtx.resetMessage(-93232);
                    dbCtx.bindInput(id);
                    dbCtx.bindInput(basedOnLc);
                    dbCtx.write(65536);
                }
                
            }
        });
        
        // The result is built only after txman.execute returns, so it follows the writes above.
        AdmResult retResult = new AdmResult("Operation completed");
        
        //actualizo el atributo base_ref_id
        AdmCmd.populateBaseIdFromAdmResult(this,retResult,LifeCycle.class);
        
        return retResult;        
    }
}
