/*
 * Wraps one lifecycle state transition: it reads the from state, the to state and the normal flag,
 * and buffers edits to the roles allowed to perform the transition. roleMap holds the current view
 * of each role name and its TransitionRoleDetails, and populateRoleMap fills it from the server at
 * most once per successful load. rolesToAdd and rolesToRemove record pending changes, and addRole
 * and removeRole keep the two sets disjoint. save sends one update for the added roles and one
 * removal for the removed ones, then clears the pending state. The public methods call checkState
 * before doing anything else.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.LifecycleTransition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.RoleDefinition;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

class LifecycleTransitionImpl extends DimensionsObjectImpl implements LifecycleTransition
{
    /**
     * Maps each role name to its TransitionRoleDetails: roles loaded from the server merged with
     * local edits. getRoleMap creates it lazily.
     */
    private Map roleMap;
    /**
     * Holds the names added or updated since the last save; it never shares a name with
     * rolesToRemove.
     */
    private Set rolesToAdd;
    private Set rolesToRemove;
    /**
     * Set once populateRoleMap has read the server list. Nothing in this class resets it, so after
     * one successful load every later call reuses roleMap.
     */
    boolean bRoleMapLoaded = false;

    public LifecycleTransitionImpl(AdmObject admObj, DimensionsConnection conn)
    {
        super(admObj, conn);
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.LifecycleTransition#getFromState()
     */
    @Override
    public String getFromState() throws DimensionsRuntimeException
    {
        checkState();
        String value = null;
        try {
            value = (String) admObj.getAttrValue("-AdmAttrNames.lcstatetrans_from_state");
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.LifecycleTransition#getToState()
     */
    @Override
    public String getToState() throws DimensionsRuntimeException
    {
        checkState();
        String value = null;
        try {
            value = (String) admObj.getAttrValue("-AdmAttrNames.lcstatetrans_to_state");
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.LifecycleTransition#getNormal()
     */
    @Override
    public boolean getNormal() throws DimensionsRuntimeException
    {
        checkState();
        Boolean isNormal = null;
        try {
            isNormal = (Boolean) admObj.getAttrValue("-AdmAttrNames.lcstatetrans_is_norm");
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        // A missing attribute value reads as false.
        return isNormal != null ? isNormal.booleanValue() : false;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.LifecycleTransition#getTransitionRoles()
     */
    @Override
    public List getTransitionRoles() throws DimensionsRuntimeException
    {
        checkState();

        populateRoleMap();

        // An empty map yields null rather than an empty list. Because populateRoleMap throws on an
        // empty server list, the map is only empty here after local removals.
        if (getRoleMap().entrySet().isEmpty()) {
            return null;
        }

        List roleList = new ArrayList();
        Map.Entry entry;
        for (Iterator it = getRoleMap().entrySet().iterator(); it.hasNext();) {
            entry = (Map.Entry) it.next();
            roleList.add(entry.getValue());
        }
        // Callers get a read-only copy of the current values, so later role edits do not show up
        // in it.
        return Collections.unmodifiableList(roleList);
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.LifecycleTransition#addRole(java.lang.String, boolean, boolean)
     */
    @Override
    public void addRole(String roleName, boolean optional, boolean pending) throws DimensionsRuntimeException
    {
        if (roleName == null)
            throw new NullPointerException("Error: roleName is null");
        checkState();

        // Marking the attribute as changed is what lets save go ahead; save returns early when
        // getAttrNames is empty.
        getAttrNames().add("-AdmAttrNames.lcstatetrans_auth_roles");

        TransitionRoleDetails details = new TransitionRoleDetails(roleName, optional, pending);
        // This replaces any existing entry for the name, so adding a role that is already present
        // overwrites its optional and pending flags.
        getRoleMap().put(roleName, details);

        getRolesToAdd().add(roleName);
        // Keeps the pending sets disjoint, so a role that is removed and then added again is sent
        // only as an add.
        getRolesToRemove().remove(roleName);
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.LifecycleTransition#removeRole(java.lang.String)
     */
    @Override
    public void removeRole(String roleName) throws DimensionsRuntimeException
    {
        checkState();
        AdmSpec spec= null;

        if (roleName == null) {
            throw new NullPointerException("Error: roleName is null");
        }

        // The map is loaded from the server first when the role is not already cached.
        if (!getRoleMap().containsKey(roleName)) {
            populateRoleMap();
        }
        // Example: removing "DEV" twice. The first call moves it out of the map and into
        // rolesToRemove. The second call finds it neither cached nor reloaded, because
        // populateRoleMap skips pending names and does nothing once loaded, so it throws.
        if (getRoleMap().containsKey(roleName)) {
            getAttrNames().add("-AdmAttrNames.lcstatetrans_auth_roles");
            getRoleMap().remove(roleName);
            getRolesToRemove().add(roleName);
            getRolesToAdd().remove(roleName);
        } else {
            try {
                // The spec is used only in the error message; if it cannot be read, it appears as
                // null in the text.
                spec = admObj.getAdmSpec();
            } catch (AdmException e) {
                ExceptionHandler.handleException(e);
            }
            throw new DimensionsRuntimeException("Error: list of user roles authorized to perform the transition " + spec + " does not contain role " + roleName);
        }
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.LifecycleTransition#updateRole(java.lang.String, boolean, boolean)
     */
    @Override
    public void updateRole(String roleName, boolean optional, boolean pending) throws DimensionsRuntimeException
    {
        checkState();
        if (roleName == null) {
            throw new NullPointerException("Error: roleName is null");
        }
        // Only the cached map is checked; nothing is loaded from the server here. Either way the
        // role ends up in rolesToAdd and not in rolesToRemove. Example: a loaded role DEV updated
        // with optional=true is first put in rolesToRemove, then moved to rolesToAdd, so save
        // sends a single update with the new flags.
        if (getRoleMap().containsKey(roleName)) {
            removeRole(roleName);
        }
        addRole(roleName, optional, pending);
    }

    @Override
    public void save() throws DimensionsRuntimeException
    {
        checkState();
    	DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        // Nothing is marked as changed, so the connection is unbound and the method returns
        // without contacting the server.
        if (getAttrNames().size() == 0) {
            DimensionsConnectionManager.unsetThreadConnection(dc);
            return;
        }

        try {
            // All adds go in one WithAttrs.Update with update=true. Each role is a RoleDefinition
            // carrying the optional and pending flags looked up in roleMap, which addRole always
            // fills for every name in rolesToAdd.
            if (!getRolesToAdd().isEmpty()) {
                List admRoles = new ArrayList();
                AdmObject roleObj= null;
                String roleName;
                TransitionRoleDetails details;

                for (Iterator it = getRolesToAdd().iterator(); it.hasNext();) {
                    roleName = (String) it.next();
                    details = (TransitionRoleDetails) getRoleMap().get(roleName);
                    roleObj = new RoleDefinition(roleName);
                    roleObj.setAttrValue("-AdmAttrNames.lcstatetrans_is_optional", details.getOptional());
                    roleObj.setAttrValue("-AdmAttrNames.lcstatetrans_is_pending", details.getPending());
                    admRoles.add(roleObj);
                }

                admObj.setAttrValue("-AdmAttrNames.lcstatetrans_auth_roles", admRoles);

                Cmd cmd = AdmCmd.getCmd("WithAttrs.Update", admObj);
                cmd.setAttrValue("-CmdArguments.attributeNames", "-AdmAttrNames.lcstatetrans_auth_roles");
                cmd.setAttrValue("-CmdArguments.update", Boolean.TRUE);
                executeCommand(cmd);
            }

            // Removals go in a second update with remove=true, and only the role names are sent.
            // Adds are always sent before removals.
            if (!getRolesToRemove().isEmpty()) {
                List admRoles = new ArrayList();
                AdmObject roleObj= null;
                String roleName;

                for (Iterator it = getRolesToRemove().iterator(); it.hasNext();) {
                    roleName = (String) it.next();
                    roleObj = new RoleDefinition(roleName);
                    admRoles.add(roleObj);
                }

                admObj.setAttrValue("-AdmAttrNames.lcstatetrans_auth_roles", admRoles);

                Cmd cmd = AdmCmd.getCmd("WithAttrs.Update", admObj);
                cmd.setAttrValue("-CmdArguments.attributeNames", "-AdmAttrNames.lcstatetrans_auth_roles");
                cmd.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
                executeCommand(cmd);
            }

            // Pending state is cleared only after both commands have run. If a command fails with
            // an AdmException, this step is skipped and the pending sets keep their entries.
            getAttrNames().clear();
            getRolesToAdd().clear();
            getRolesToRemove().clear();

        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    private void populateRoleMap() throws DimensionsRuntimeException
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        // The connection is bound before the loaded check, so the early return must unbind it as
        // well.
        if (bRoleMapLoaded) {
            DimensionsConnectionManager.unsetThreadConnection(dc);
            return;
        }

        try {
            List admRoles = (List) admObj.getAttrValue("-AdmAttrNames.lcstatetrans_auth_roles");
            // An absent or empty role list is treated as an error: it is logged and raised as a
            // DimensionsRuntimeException. That exception is not caught here, so bRoleMapLoaded
            // stays false and a later call tries the load again.
            if (admRoles == null || admRoles.size() == 0) {
                Debug.println("Error: authorized roles list is empty, ADM_OBJECT=" + admObj);
                throw new DimensionsRuntimeException("Error: failed to obtain list of authorized roles for transition " + admObj.getAdmSpec());
            }

            AdmObject roleObj;
            String roleName;
            Boolean isPending;
            Boolean isOptional;
            TransitionRoleDetails details;

            for (int i = 0; i < admRoles.size(); i++) {
                roleObj = (AdmObject) admRoles.get(i);
                roleName = roleObj.getId();
                isPending = (Boolean) roleObj.getAttrValue("-AdmAttrNames.lcstatetrans_is_pending");
                isOptional = (Boolean) roleObj.getAttrValue("-AdmAttrNames.lcstatetrans_is_optional");
                // A missing pending or optional flag reads as false.
                details = new TransitionRoleDetails(roleName, isOptional != null ? isOptional.booleanValue() : false, isPending != null ? isPending.booleanValue() : false);
                // Roles edited locally before the first load keep their local state.
                if (!getRolesToAdd().contains(roleName) && !getRolesToRemove().contains(roleName)) {
                    getRoleMap().put(roleName, details);
                }
            }
            bRoleMapLoaded = true;
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    /**
     * The lazy getters are synchronized so two threads cannot each create their own map or set.
     */
    private synchronized Map getRoleMap()
    {
        if (roleMap == null)
            roleMap = new HashMap();
        return roleMap;
    }

    private synchronized Set getRolesToAdd()
    {
        if (rolesToAdd == null)
            rolesToAdd = new HashSet();
        return rolesToAdd;
    }

    private synchronized Set getRolesToRemove()
    {
        if (rolesToRemove == null)
            rolesToRemove = new HashSet();
        return rolesToRemove;
    }
}
