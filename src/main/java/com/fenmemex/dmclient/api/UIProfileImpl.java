/*
 * Answers view and operation permission checks for one security profile by caching the answers in
 * two maps keyed by Long code. The constructor seeds both maps with every UIProfile code set to
 * false. The first isViewVisible or isOperationVisible call runs queryViewsAndOperations, which
 * asks the server for the profile's child view and operation objects and sets the entry for each
 * returned uid to true. Once that query completes, later calls only read the maps, so answers
 * reflect the profile as it was at the first check.
 */
package com.fenmemex.dmclient.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.ProfileOperation;
import solsario.adm.dimensions.objects.ProfileView;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

/**
 * UIProfile Implementation
 */
class UIProfileImpl implements UIProfile {
    private String name;
    /**
     * These are raw maps from Long code to Boolean. Long keys compare by value, so the new Long
     * built in each lookup finds the entries put by the fill methods and the query.
     */
    private Map views = new HashMap();
    private Map operations = new HashMap();
    private DimensionsConnectionImpl conn;
    private AdmObject admProfile;
    /**
     * Guards the lazy query. It stays false until queryViewsAndOperations reaches its last line,
     * and no further query runs after that.
     */
    private boolean viewsAndOpsQueried = false;

     UIProfileImpl(AdmObject profileObj, String name,
            DimensionsConnectionImpl connection) {
        this.conn = connection;
        this.name = name;
        this.admProfile = profileObj;
        // Seeding with false comes before any query, so codes the profile does not grant read as
        // false rather than having no entry. The query only adds true values and never clears one.
        this.fillViews(false);
        this.fillOperations(false);
    }

    /* (non-Javadoc)
      * @see com.fenmemex.dmclient.api.UIProfile#getName()
      */
    @Override
    public String getName() {
        return this.name;
    }

    /* (non-Javadoc)
      * @see com.fenmemex.dmclient.api.UIProfile#isViewVisible(long)
      */
    @Override
    public boolean isViewVisible(long viewNum) {
        if(!this.viewsAndOpsQueried)
            queryViewsAndOperations();

        // Example: if the query returned view uids 1200 and 1112, VIEW_ITEM gives true and
        // VIEW_RELEASE keeps its seeded false. The cast and booleanValue need a map entry for
        // viewNum, which exists for each VIEW_ constant and each uid the query added.
        return ((Boolean)this.views.get(new Long(viewNum))).booleanValue();
    }

    /* (non-Javadoc)
      * @see com.fenmemex.dmclient.api.UIProfile#isOperationVisible(long)
      */
    @Override
    public boolean isOperationVisible(long operationNum) {
        if(!this.viewsAndOpsQueried)
            queryViewsAndOperations();
        // Same lookup against the operations map. An entry exists for each OPER_ constant and each
        // operation uid the query returned.
        return ((Boolean)this.operations.get(new Long(operationNum))).booleanValue();
    }

    private void queryViewsAndOperations() {
        // Binds this profile's connection to the current thread for the AdmCmd calls below. The
        // returned value is handed to unsetThreadConnection in the finally block, so the binding
        // is undone even if a command throws.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(this.conn);

        try
        {
            // Relatable.QueryChildren runs against the profile object, with
            // -CmdArguments.SecAdmObjectClass limiting it to ProfileView children. The executed
            // result goes through AdmCmd.getObjects before each element is cast below.
            Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", admProfile);
            cmd.setAttrValue("-CmdArguments.SecAdmObjectClass", ProfileView.class);
            List profileViews = AdmCmd.getObjects((List)cmd.execute());

            for(int j = 0; j < profileViews.size(); j++)
            {
                ProfileView view = (ProfileView)profileViews.get(j);
                // The key is the view object's uid. A uid equal to a VIEW_ code overwrites that
                // seeded false, and any other uid adds a new true entry.
                this.views.put(new Long(view.getAdmUid().getUid()), Boolean.TRUE);
            }

            // A new command is built for operations, with the class filter switched to
            // ProfileOperation.
            cmd = AdmCmd.getCmd("Relatable.QueryChildren", admProfile);
            cmd.setAttrValue("-CmdArguments.SecAdmObjectClass", ProfileOperation.class);
            List profileOperations = AdmCmd.getObjects((List) cmd.execute());

            for(int j = 0; j < profileOperations.size(); j++)
            {
                ProfileOperation operation = (ProfileOperation)profileOperations.get(j);
                this.operations.put(new Long(operation.getAdmUid().getUid()), Boolean.TRUE);
            }
        }
        catch (AdmException e)
        {
            // An AdmException from either query goes to ExceptionHandler. Entries set to true
            // before the failure remain, and the rest keep their seeded false.
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        // This flag is set after the finally block, so it is reached only if ExceptionHandler
        // returns instead of throwing. In that case a failed query is not retried.
        this.viewsAndOpsQueried = true;
    }

    /**
     * Registers every VIEW_ constant with the same initial value. A view code added to UIProfile
     * needs a put here.
     */
    private void fillViews(boolean init) {
        Boolean initial = Boolean.valueOf(init);
        this.views.put(new Long(VIEW_PROJECT_INBOX_REQUEST), initial);
        this.views.put(new Long(VIEW_PROJECT_INBOX_ITEM), initial);
        this.views.put(new Long(VIEW_PROJECT_INBOX_BASELINE), initial);

        this.views.put(new Long(VIEW_PROJECT_CATALOG_REQUIREMENT), initial);
        this.views.put(new Long(VIEW_PROJECT_CATALOG_REQUEST), initial);
        this.views.put(new Long(VIEW_PROJECT_CATALOG_ITEM), initial);
        this.views.put(new Long(VIEW_PROJECT_CATALOG_BASELINE), initial);
        this.views.put(new Long(VIEW_PROJECT_CATALOG_RELEASE), initial);

        this.views.put(new Long(VIEW_PROJECT_DIR), initial);

        this.views.put(new Long(VIEW_PROJECT_WORKAREA), initial);

        this.views.put(new Long(VIEW_PROJECT_DEPLOYMENTAREA), initial);
        this.views.put(new Long(VIEW_PROJECT_SUBPROJECT), initial);
        this.views.put(new Long(VIEW_ITEM), initial);
        this.views.put(new Long(VIEW_ITEM_INBOX), initial);
        this.views.put(new Long(VIEW_ITEM_CATALOG), initial);

        this.views.put(new Long(VIEW_ITEM_PART), initial);

        this.views.put(new Long(VIEW_REQUEST), initial);
        this.views.put(new Long(VIEW_REQUEST_INBOX), initial);
        this.views.put(new Long(VIEW_REQUEST_CATALOG), initial);

        this.views.put(new Long(VIEW_REQUEST_PART), initial);

        this.views.put(new Long(VIEW_REQUEST_QUERY), initial);
        this.views.put(new Long(VIEW_REQUEST_LIST), initial);

        this.views.put(new Long(VIEW_PROJECT), initial);
        this.views.put(new Long(VIEW_PROJECT_INBOX), initial);
        this.views.put(new Long(VIEW_PROJECT_CATALOG), initial);

        this.views.put(new Long(VIEW_BASELINE), initial);
        this.views.put(new Long(VIEW_BASELINE_INBOX), initial);
        this.views.put(new Long(VIEW_BASELINE_CATALOG), initial);

        this.views.put(new Long(VIEW_BASELINE_PART), initial);

        this.views.put(new Long(VIEW_RELEASE), initial);
    }

    /**
     * Mirrors fillViews, registering every OPER_ constant with the same initial value.
     */
    private void fillOperations(boolean init) {
        Boolean initial = Boolean.valueOf(init);
        this.operations.put(new Long(OPER_ITEM), initial);
        this.operations.put(new Long(OPER_ITEM_REVISE), initial);
        this.operations.put(new Long(OPER_ITEM_GET), initial);
        this.operations.put(new Long(OPER_ITEM_CREATE), initial);
        this.operations.put(new Long(OPER_ITEM_NAMES), initial);
        this.operations.put(new Long(OPER_ITEM_EXPORT), initial);
        this.operations.put(new Long(OPER_ITEM_DELETE), initial);
        this.operations.put(new Long(OPER_ITEM_DIFF), initial);
        this.operations.put(new Long(OPER_ITEM_RELATE), initial);
        this.operations.put(new Long(OPER_ITEM_REVHISTORY), initial);
        this.operations.put(new Long(OPER_BASELINE), initial);

        this.operations.put(new Long(OPER_REQUEST), initial);
        this.operations.put(new Long(OPER_REQUEST_GET), initial);
        this.operations.put(new Long(OPER_REQUEST_CREATE), initial);
        this.operations.put(new Long(OPER_REQUEST_DELETE), initial);
        this.operations.put(new Long(OPER_REQUEST_SECONDARY), initial);
        this.operations.put(new Long(OPER_REQUEST_LIST), initial);
        this.operations.put(new Long(OPER_REQUEST_RELATE), initial);

        this.operations.put(new Long(OPER_PROJECT), initial);

        this.operations.put(new Long(OPER_REQUIREMENT), initial);

        this.operations.put(new Long(OPER_BUILD), initial);

        this.operations.put(new Long(OPER_DEPLOY), initial);
        this.operations.put(new Long(OPER_DEPLOY_EXTERNAL), initial);
        this.operations.put(new Long(OPER_DEPLOY_RELEASE), initial);
        this.operations.put(new Long(OPER_DEPLOY_AREA), initial);
        this.operations.put(new Long(OPER_DEPLOY_AUDIT), initial);

        this.operations.put(new Long(OPER_REPLICATION), initial);
        this.operations.put(new Long(OPER_REPORT), initial);
        this.operations.put(new Long(OPER_PROJECT_CREATE), initial);
        this.operations.put(new Long(OPER_PROJECT_STREAM_CREATE), initial);
    }
}
