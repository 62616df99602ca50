/*
 * Lifecycle operations for a server object: reading its current state, its next and all lifecycle
 * states, its role sections and roles, the users assigned to or able to take each role, and
 * actioning it to a new state. Most methods bind the object's connection to the calling thread
 * with DimensionsConnectionManager.setThreadConnection and release it in a finally block, so
 * server commands built inside run against that connection. An AdmException is passed to
 * ExceptionHandler.handleException, and the method then returns whatever it has built so far. The
 * lifecycle field holds the Lifecycle found by getLifeCycle and is reused by getAllLcStates and
 * getPendingRoles. getPendingUsers first returns any list stored through setPendingUsers before
 * querying the server.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.LifecycleStates;
import com.fenmemex.dmclient.collections.LifecycleTransitions;
import com.fenmemex.dmclient.impl.helpers.AdmClassNames;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.objects.AttributeDefinition;
import com.fenmemex.dmclient.objects.Lifecycle;
import com.fenmemex.dmclient.objects.LifecycleTransition;
import com.fenmemex.dmclient.objects.Product;
import com.fenmemex.dmclient.objects.Type;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.objects.ChangeDocument;
import solsario.adm.dimensions.objects.Item;
import solsario.adm.dimensions.objects.ItemFile;
import solsario.adm.dimensions.objects.LifeCycle;
import solsario.adm.dimensions.objects.RoleDefinition;
import solsario.adm.dimensions.objects.RoleSection;
import solsario.adm.dimensions.objects.ShowRoles;
import solsario.adm.dimensions.objects.ShowUsers;
import solsario.adm.dimensions.objects.UserRole;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.collections.FilterCriterion;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.dimensions.objects.userattrs.Attribute;
import solsario.adm.dimensions.objects.userattrs.FilterImpl;
import solsario.adm.dimensions.system.PasswordAuthPointInfo;
import solsario.adm.dimensions.util.StringUtils;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrDef;
import solsario.adm.framework.Cmd;

/**
 * Runtime checks against RequestImpl, ItemRevisionImpl, BaselineImpl, ProjectImpl and the Request,
 * ItemRevision, Baseline, Part and Project interfaces choose the server class that each command is
 * run against.
 */
class DariusLcObjectImpl extends DariusObjectImpl implements DimensionsLcObject {

	public DariusLcObjectImpl(AdmBaseId admBaseId, DimensionsConnectionImpl connection) {
		super(admBaseId, connection);
	}

	/**
	 * Stays null until getLifeCycle resolves a lifecycle. After that, getLifeCycle returns it
	 * without another query, and no shown code resets it.
	 */
	private com.fenmemex.dmclient.objects.Lifecycle lifecycle = null;
    /**
     * Virtual role name. getAvailableUserRoleCapabilities returns an empty list for it, and
     * getAssignedUserRoleCapabilities maps it to the object's originator user.
     */
    private static final String ORIGINATOR =  "$ORIGINATOR";
    private static final String SYSTEM_ATTRS_NOT_ALLOWED_MSG = "Only user defined attributes may be updated on action.";


	@Override
	public List getActionHistory() {
		// Always throws for this object type.
		throw new UnsupportedOperationException(
				"GetActionHistory operation not supported for this object type");
	}

	@Override
	public List getNextLcStates() {
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		AdmObject obj = getDariusObject();
		List nextStates;
		List attrValues = null;

		try {
			// A single WithAttrs.Get request fetches status, next_states and lifecycle_id
			// together.
			Cmd cmd = AdmCmd.getCmd("WithAttrs.Get", obj);
			List attrNames = new ArrayList();
			attrNames.add("-AdmAttrNames.status");
			attrNames.add("-AdmAttrNames.next_states");
			attrNames.add("-AdmAttrNames.lifecycle_id");
			cmd.setAttrValue("-CmdArguments.attributeNames", attrNames);
			cmd.setAttrValue("-CmdArguments.forceQuery", Boolean.TRUE);
			attrValues = (List) cmd.execute();
		} catch (AdmException admException) {
			ExceptionHandler.handleException(admException);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		// return the next_states attribute
		nextStates = (List) attrValues.get(1);
		return nextStates;
	}

    @Override
    public List getAllLcStates()
    {
            // getLifeCycle binds and releases its own thread connection before this method binds
            // its own.
            lifecycle = getLifeCycle();
            DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
            List allStatesList = new ArrayList();

            try
            {
                    // Each state is cast to String and copied into a new list, so callers get a
                    // list separate from the lifecycle's states collection.
                    LifecycleStates allStates = lifecycle.getStates();
                    Iterator iter = allStates.iterator();

                    while (iter.hasNext())
                    {
                            String details = (String) iter.next();
                            allStatesList.add(details);
                    }
            }
            finally
            {
                    DimensionsConnectionManager.unsetThreadConnection(dc);
            }
            return allStatesList;
    }

    /**
     * Returns the cached lifecycle, or reads this object's lifecycle_id attribute and resolves it
     * through the base database of the connection's object factory. The early return inside try
     * still runs the finally block, so the thread connection is released on every path.
     */
    Lifecycle getLifeCycle()
	{
    	DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    	AdmObject obj = getDariusObject();

		try
		{
			if (lifecycle != null)
				return lifecycle;
			Cmd cmd = AdmCmd.getCmd("WithAttrs.Get", obj);
			List attrNames = new ArrayList();
			attrNames.add("-AdmAttrNames.lifecycle_id");
			cmd.setAttrValue("-CmdArguments.attributeNames", attrNames);

			List result = (List) cmd.execute();
			// Only one attribute was requested, so the id is at index 0.
			String lifecycleId = (String)result.get(0);
			lifecycle = this.getConnection().getObjectFactory().getBaseDatabase().getLifecycle( lifecycleId );
		}
		catch (AdmException admException)
		{
			ExceptionHandler.handleException(admException);
		}
		finally
		{
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return lifecycle;
	}

	@Override
	public List getRoleSections() {
		List roleSections = new ArrayList();
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());

		try {
			// The RoleSection child query runs before the child objects are read. The result list
			// holds the id of each RoleSection child.
			queryDariusChild(RoleSection.class, null);
			List admRoleSections = getDariusChildObjects(RoleSection.class,
					null, false);
			for (int i = 0; i < admRoleSections.size(); i++) {
				AdmObject roleSection = (AdmObject) admRoleSections.get(i);
				String role = (String) roleSection.getId();
				roleSections.add(role);
			}
		} catch (AdmException admException) {
			ExceptionHandler.handleException(admException);
			// On failure this returns the list as built so far, which may be empty.
			return roleSections;
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return roleSections;
	}

	@Override
	public String getDefaultRoleSection() {

		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		// Stays empty when no default role section is found or the query fails.
		String defaultRoleSection = "";

		try {
			Cmd cmd = AdmCmd.getCmd("Relatable.QueryChild",
					getDariusObject());
			cmd.setAttrValue(
					"-CmdArguments.SecAdmObjectClass",
					RoleSection.class);
			// Restricting the child query to the relationship marked as default makes it return a
			// single base id, or null when there is none.
			cmd.setAttrValue("-AdmAttrNames.rel_is_default", Boolean.TRUE);
			// execute the query child to get the default child (role Section).
			AdmObject roleDef = AdmHelperCmd.getObject((AdmBaseId) cmd
					.execute());

			if (roleDef != null)
				defaultRoleSection = roleDef.getId();
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
			return defaultRoleSection;
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return defaultRoleSection;
	}

	@Override
	public List getRoles() {
		// Walks from this object to its parent LifeCycle, fetches that lifecycle, queries its
		// RoleDefinition children and batch-fetches them, returning each role's id.
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		List roleList = new ArrayList();
		AdmObject cdObj = getDariusObject();

		try {
			AdmObject lifeCycle = null;
			Cmd cmd = AdmCmd
					.getCmd("Relatable.QueryParent", cdObj);
			cmd.setAttrValue(
					"-CmdArguments.SecAdmObjectClass",
					LifeCycle.class);
			AdmBaseId lifeCycleBaseId = (AdmBaseId) cmd.execute();
			// With no parent lifecycle the result is an empty list; the finally block still
			// unbinds the connection.
			if (lifeCycleBaseId == null) {
				return roleList;
			}

			cmd = AdmCmd.getCmd("Creatable.GetObject", LifeCycle.class);
			cmd.setAttrValue("-CmdArguments.AdmBaseId", lifeCycleBaseId);
			lifeCycle = (AdmObject) cmd.execute();

			// Query the lifecycle object to get only $role relationship.
			Cmd cmd2 = AdmCmd.getCmd("Relatable.QueryChildren",
					lifeCycle, RoleDefinition.class);
			// Limits the child query to the $role relationship, as the earlier comment states.
			cmd2.setAttrValue("-CmdArguments.dollar_roles", Boolean.TRUE);
			List roleIds = (List) cmd2.execute();

			// A null or empty id list ends the method early, so GetObjects is never called with
			// nothing to fetch.
			if (roleIds == null || roleIds.size() < 1)
				return roleList;

			// Fetches all role definitions in one command instead of one at a time.
			Cmd cmd3 = AdmCmd.getCmd("Creatable.GetObjects", RoleDefinition.class);
			cmd3.setAttrValue("-CmdArguments.AdmBaseIds", roleIds);
			List roles = (List) cmd3.execute();

			for (int i = 0; i < roles.size(); i++) {
				roleList.add(((AdmObject) roles.get(i)).getId());
			}
		} catch (AdmException admException) {
			ExceptionHandler.handleException(admException);
			return roleList;
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return roleList;
	}

	/**
	 * Returns the roles of all lifecycle transitions that start from the
	 * current state of this object.
	 */
	@Override
	public List getPendingRoles() {

        // Passing false means $ORIGINATOR appears only when a transition leaving the current state
        // lists it.
        return getPendingRoles(false);
	}

    /**
     * Scans every transition of the lifecycle. A role is added when the transition starts at the
     * current status, or, when includeOriginator is set, when the role is $ORIGINATOR on any
     * transition. Duplicates are skipped, and the first-seen order is kept. Example: the status is
     * RAISED, RAISED->WORK has [DEV], and WORK->DONE has [QA, $ORIGINATOR]. false gives [DEV];
     * true gives [DEV, $ORIGINATOR].
     */
    private List getPendingRoles(boolean includeOriginator) {
        List roleList = new ArrayList();
        lifecycle = getLifeCycle();
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());

        try
        {
                // Status is read from the object's loaded attributes first. When it is absent, it
                // is fetched from the server and then read again.
                String currentStatus = (String) getDariusObject().getAttrValue("-AdmAttrNames.status");
                if (currentStatus == null)
                {
                        AdmHelperCmd.getAttributeValue(getDariusObject(), "-AdmAttrNames.status", true);
                        currentStatus = (String)getDariusObject().getAttrValue("-AdmAttrNames.status");
                }

                LifecycleTransitions transitions = lifecycle.getTransitions();
                Iterator iter = transitions.iterator();

                while (iter.hasNext())
                {
                        String name = (String) iter.next();
                        LifecycleTransition transition = transitions.get(name);
                        List rolesPerTransition = transition.getTransitionRoles();

                        for ( int i = 0; i < rolesPerTransition.size(); i++ )
                        {
                                TransitionRoleDetails details = (TransitionRoleDetails)rolesPerTransition.get(i);
                                String role = details.getRoleName();
                                // contains keeps each role once, at the cost of a linear scan per
                                // role.
                                if ((transition.getFromState().equals(currentStatus) || (includeOriginator && details.getRoleName().equals(ORIGINATOR)))
                                                && !roleList.contains(role))
                                {
                                        roleList.add(role);
                                }
                        }
                }
        }
        catch (AdmException admException)
        {
                ExceptionHandler.handleException(admException);
                return roleList;
        }
        finally
        {
                DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return roleList;
    }

    @Override
    public DimensionsResult actionTo(String state, int[] attrNums) {
		// Delegates with no comment, so no comment argument is set on the action command.
		return actionTo(state, attrNums, null);
	}

    @Override
    public DimensionsResult actionTo(String state, int[] attrNums, String comment)
	{
		// A null array becomes empty, so isSystemAttribute and the attribute loops below handle
		// "no attributes" without special cases.
		if (attrNums == null)
			attrNums =  new int[0];

		// Rejected before a connection is bound, so there is nothing to release on this path.
		if (AttributeMapper.isSystemAttribute(attrNums))
		{
			throw new IllegalArgumentException(SYSTEM_ATTRS_NOT_ALLOWED_MSG);
		}

		DimensionsResult result = null;
		Object status = null;
		List attrNames = new ArrayList();
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try
		{
			//1. Create the 'Actionable.Action' command
			Cmd actionCmd = AdmCmd.getCmd("Actionable.Action", getDariusObject());

			actionCmd.setAttrValue("-CmdArguments.status", state);

	        // getType as defined in this class throws UnsupportedOperationException, so actionTo
	        // succeeds only where getType is overridden.
	        Type type = getType();
	        String typeName = type.getName();
	        Product product = type.getProduct();

	        // 2.a. Fetch the AdmProduct object
			AdmObject productObject = AdmGetter.getProductById(product.getName());

			AdmObject typeObject = null;
			// The object kind selects the server class used to look up the type. Requests may also
			// add their related project, and item revisions add their project name when it is
			// non-empty. Any other kind throws.
			if (this instanceof RequestImpl)
			{
				//2.b. Fetch the AdmRequestType object
				typeObject = AdmGetter.getTypeById(typeName,	AdmClassNames.ADM_REQUEST_CLASS, productObject);

		        RequestImpl reqImpl = (RequestImpl) this;
				if (reqImpl.isRequestMustSendProject())
				{
					  // Add the Related Project if available
				  addRelatedProjectToCmdAttrs(actionCmd, "-AdmAttrNames.project", String.class);
				}
			}
			else if (this instanceof ItemRevisionImpl)
			{
				//2.c. Fetch the AdmItemType object
			typeObject = AdmGetter.getTypeById(typeName, AdmClassNames.ADM_ITEM_CLASS, productObject);


		        Project project = ((ItemRevisionImpl)this).getProject();

		        // Add the project to which new revision need to be saved to
		        if (project != null)
		        {
		            String projectSpec = project.getName();
		            if (projectSpec != null && !projectSpec.isEmpty())
		            {
		                actionCmd.setAttrValue("-AdmAttrNames.project", projectSpec);
		            }
		        }
			}
	        else if (this instanceof BaselineImpl)
	        {
				typeObject = AdmGetter.getTypeById(typeName, AdmClassNames.ADM_BASELINE_CLASS, productObject);
	        }
	        else if (this instanceof ProjectImpl)
	        {
				typeObject = AdmGetter.getTypeById(typeName, AdmClassNames.ADM_PROJECT_CLASS, productObject);
	        }
	        else
	        {
	          // This exception is not an AdmException, so it propagates to the caller; the finally
	          // block still unbinds the connection.
	          throw new UnsupportedOperationException("Actioning is not supported for this object yet.");
	        }

			// Setting the attr defs for passed attrNums
			for (int i = 0; i < attrNums.length; i++)
			{
				String attrName = getConnection().getAttributeMapper().getAttributeName(attrNums[i], getObjectScope());
				attrNames.add(attrName);
			}

			// Fetches Attribute objects from the type object in the same order as attrNames.
			Cmd getAttrDefsCmd = AdmCmd.getCmd("WithAttrs.Get", typeObject);
			getAttrDefsCmd.setAttrValue("-CmdArguments.attributeNames", attrNames);

			List attrs = (List) getAttrDefsCmd.execute();

			// Now load the attributes with caller supplied value.
			// In case of multivalue attribute Vector<String> sets all the values.
			for ( int i = 0; i < attrs.size(); i++ )
			{
				Attribute attr = (Attribute)attrs.get(i);
				Object value = getDariusObject().getAttrValue((String)attrNames.get(i));
				if ( value instanceof Vector )
				{
					attr.setAttrValues( (Vector) value );
				}
				else
				{
					attr.setAttrValue((String) value);
				}
			}

			// The attribute definition and value for each name are taken from the type object and
			// set on the action command under the same name.
			for (int i = 0; i < attrNames.size(); i++)
			{
				String attributeName = (String) attrNames.get(i);

				AttrDef attrDef = typeObject.getAttrDef(attributeName);

				actionCmd.setAttrDef(attributeName, attrDef);
				actionCmd.setAttrValue(attributeName, typeObject.getAttrValue(attributeName));
			}

            //Comment
            if (comment != null)
            {
                actionCmd.setAttrValue("-CmdArguments.comment", comment);
            }

	        // Authentication password
	        String password = (String)getDariusAttribute("authInfoArgument");
	        if ( password != null )
	        {
	                PasswordAuthPointInfo authPoint = new PasswordAuthPointInfo();
	                authPoint.setPassword(password);
	                actionCmd.setAttrValue("-CmdArguments.auth_point_info", authPoint);
	        }

	        //execute command
			status = actionCmd.execute();

			result = new DimensionsResult(status.toString());
		}
		catch (AdmException e)
		{
			ExceptionHandler.handleException(e);
			// result is assigned only after execute succeeds, so a failed action returns null
			// here.
			return result;
		}
		finally
		{
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return result;
	}

	@Override
	public DimensionsResult delegateTo(List users, String role,
			String capability, boolean replace) {
		// Always throws for this object type.
		throw new UnsupportedOperationException(
				"Delegate operation not supported for this object type");
	}

	@Override
	public DimensionsResult removeDelegation(List users, String role,
			String capability) {
		// Always throws for this object type.
		throw new UnsupportedOperationException(
				"Remove Delegation operation not supported for this object type");
	}

	@Override
	public List getAvailableUserRoleCapabilities(String roleName,
			String capability) {
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		AdmObject dariusObj = getDariusObject();
		List userList = new ArrayList();

		// This check runs before the try block, so the connection is unbound by hand on this early
		// return.
		if (roleName.equals(ORIGINATOR)) {
		    DimensionsConnectionManager.unsetThreadConnection(dc);
		    return userList;
		}

		try {
			// Get the role object ...
			AdmObject admRoleObj = AdmGetter.getRoleById(roleName);
			// A missing role throws DimensionsRuntimeException; the finally block still unbinds
			// the connection.
			if (admRoleObj == null)
				throw new DimensionsRuntimeException(
						"Cannot find role Object for given role Name.");

			// Users are filtered by the requested capability and scoped to this object.
			FilterImpl filter = new FilterImpl();

			// 1.a. Capability filter
			FilterCriterion criterion = new FilterCriterion(
					"-AdmAttrNames.rel_capability", capability);
			filter.criteria().add(criterion);

			// 1.b. Scope Filter
			criterion = new FilterCriterion("-CmdArguments.AdmScopeObject",	dariusObj);
			filter.criteria().add(criterion);

			List attrNames = new ArrayList();
			attrNames.add("-AdmAttrNames.user_full_name");
			attrNames.add("-AdmAttrNames.user_dept");
			attrNames.add("-AdmAttrNames.user_phone");
			attrNames.add("-AdmAttrNames.user_site");
			attrNames.add("-AdmAttrNames.id");

			// 2. Query children 'User' of given Role object with the filter set
			// above
			Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren",
					admRoleObj, solsario.adm.dimensions.objects.User.class);

			// With relationships requested, each result is a relationship object whose rel_child
			// attribute gives the user id. candidate is TRUE here but FALSE in
			// getAssignedUserRoleCapabilities.
			cmd.setAttrValue("-CmdArguments.filter", filter);
			cmd.setAttrValue("-CmdArguments.relationships", Boolean.TRUE);
			cmd.setAttrValue("-CmdArguments.candidate", Boolean.TRUE);
			cmd.setAttrValue("-CmdArguments.nowset", Boolean.TRUE);

			List userRels = (List) cmd.execute();

			if (userRels != null && userRels.size() > 0)
			{
			    List userIds = new ArrayList();
			    // Collects the user id of each relationship, in order, for one batch fetch.
			    for (Object o : userRels)
			    {
			        AdmObject userRel = (AdmObject)o;
			        userIds.add( userRel.getAttrValue("-AdmAttrNames.rel_child"));
			    }

                // Fetches all users at once, loading only the listed attributes.
                List userObjs = AdmCmd.getObjects(userIds, attrNames);
				if (userObjs != null) {
					// userObjs[i] is paired with userRels[i], so this relies on getObjects
					// returning users in the same order and number as the ids.
					for (int i = 0; i < userObjs.size(); i++)
					{
						AdmObject admObjUser = (AdmObject) userObjs.get(i);

						UserRoleCapability userObj = new UserRoleCapability();

						// Missing name, department, site and phone become empty strings, so the
						// result never holds null for these fields.
						String fullUserName = (String) admObjUser.getAttrValue("-AdmAttrNames.user_full_name");
						if ( fullUserName == null )
							fullUserName = "";

						String dept =  (String) admObjUser
								.getAttrValue("-AdmAttrNames.user_dept");
						if ( dept == null )
							dept = "";

						String site =  (String) admObjUser
								.getAttrValue("-AdmAttrNames.user_site");
						if ( site == null )
							site = "";

						String phone =  (String) admObjUser
							.getAttrValue("-AdmAttrNames.user_phone");
						if ( phone == null )
							phone = "";

						userObj.setFullUserName(fullUserName);
						userObj.setUserName(admObjUser.getId());
						userObj.setRole(roleName);
						userObj.setCapability(capability);
						userObj.setDepartment(dept);
						userObj.setSite(site);
						userObj.setPhone(phone);

						AdmObject userRel = (AdmObject) userRels.get(i);
						String projectName = (String) userRel.getAttrValue("-AdmAttrnames.rel_role_workset");

						if ( projectName == null )
							projectName = "";

						userObj.setProjectName( projectName );

						userList.add(userObj);
					}
				}
			}
		} catch (AdmException admException) {
			ExceptionHandler.handleException(admException);
			return userList;
		}

		finally
		{
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return userList;
	}


	@Override
	public List getAssignedUserRoleCapabilities(String roleName)
	{
		// For a real role, lists the users related to that role within this object's scope.
		// Capability and origin come from each relationship, and name, department, site and phone
		// come from the user.
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		AdmObject dariusObj = getDariusObject();
		List userList = new ArrayList();
		List userRels, rels = new ArrayList();
		List currentlyAssignedUsers = null;
		List attrNames = new ArrayList();


		try
		{
		  // $ORIGINATOR is resolved locally instead of through a role query. When
		  // getPendingRoles(true) contains it, a single entry is returned for the object's
		  // originator with capability "P" and origin "Real". Otherwise the list is empty. The
		  // finally block unbinds on this return.
		  if (roleName.equals(ORIGINATOR))
		  {
		    //Means originator has some pending actions to be performed. Other
		    //roles may exist, but this single user belongs to the virtual role
		    List originator = getPendingRoles(true);
		    if (originator.contains(ORIGINATOR))
		    {
		          String userId = (String) AdmHelperCmd.getAttributeValue(getDariusObject(),
		                          "-AdmAttrNames.originator", true);
		          UserRoleCapability userObject = new UserRoleCapability(userId, "", roleName, "P");
		          userObject.setOrigin("Real");
		          userList.add(userObject);
		    }
		    return userList;
		  }

			// Get the role object ...
			AdmObject admRoleObj = AdmGetter.getRoleById(roleName);
			if (admRoleObj == null)
				throw new DimensionsRuntimeException(
						"Cannot find role Object for given role Name.");

			// Only the scope filter is applied, so every capability is returned.
			FilterImpl filter = new FilterImpl();

			// Scope Filter
			FilterCriterion criterion = new FilterCriterion(
					"-CmdArguments.AdmScopeObject", dariusObj);
			filter.criteria().add(criterion);

			// Query children 'User' of given Role object with the filter set
			// above
			Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren",
					admRoleObj, solsario.adm.dimensions.objects.User.class);

			cmd.setAttrValue("-CmdArguments.relationships", Boolean.TRUE);
			cmd.setAttrValue("-CmdArguments.filter", filter);
			cmd.setAttrValue("-CmdArguments.candidate", Boolean.FALSE);

			userRels = (List) cmd.execute();

			if (userRels != null)
			{
				// Each relationship is kept in rels, and its slot in userRels is replaced by the
				// child user id. userRels then becomes the id list for getObjects, while rels
				// keeps the relationships in the same order.
				for (int i = 0; i < userRels.size(); i++)
				{
					AdmObject rel = (AdmObject) userRels.get(i);
					rels.add(rel);
					userRels.set(i,	 rel.getAttrValue("-AdmAttrNames.rel_child"));
				}

				attrNames.add("-AdmAttrNames.user_full_name");
				attrNames.add("-AdmAttrNames.user_dept");
				attrNames.add("-AdmAttrNames.user_phone");
				attrNames.add("-AdmAttrNames.user_site");
				currentlyAssignedUsers = AdmCmd.getObjects(userRels, attrNames);

				// rels[i] is paired with currentlyAssignedUsers[i], which relies on getObjects
				// keeping the id order.
				for (int i = 0; i < rels.size(); i++) {

					AdmObject rel =(AdmObject)rels.get(i);
					AdmObject admObjUser = (AdmObject) currentlyAssignedUsers.get(i);

					String fullName = (String) admObjUser
					.getAttrValue("-AdmAttrNames.user_full_name");
					if ( fullName == null )
						fullName = "";


					String dept =  (String) admObjUser
							.getAttrValue("-AdmAttrNames.user_dept");
					if ( dept == null )
						dept = "";

					String site =  (String) admObjUser
							.getAttrValue("-AdmAttrNames.user_site");
					if ( site == null )
						site = "";

					String phone =  (String) admObjUser
						.getAttrValue("-AdmAttrNames.user_phone");
					if ( phone == null )
						phone = "";

					String name = (String)admObjUser.getId();
					String capability = (String)rel.getAttrValue("-AdmAttrNames.rel_capability");
					// The origin is the id of the relationship's rel_type object.
					String type =   ((AdmObject)rel.getAttrValue("-AdmAttrNames.rel_type")).getId();

					UserRoleCapability userObj = new UserRoleCapability(name,fullName,roleName,capability);
					userObj.setOrigin(type);
					userObj.setDepartment(dept);
					userObj.setSite(site);
					userObj.setPhone(phone);

					userList.add(userObj);
				}
			}
		} catch (AdmException admException) {
			ExceptionHandler.handleException(admException);
			return userList;
		}

		finally
		{
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return userList;
	}

	/*
	 * Queries the user role assignments of this object and returns a
	 * UserRoleCapability for each of them.
	 */
	@Override
	public List getAssignedUserRoleCapabilities()
	{
		// Queries the UserRole children of this object, which come back as a ShowRoles whose
		// per-row accessors are indexed from 0 to getRolesTotal minus one.
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		AdmObject dariusObj = getDariusObject();
		List userList = new ArrayList();
		try
		{

			Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren",	dariusObj, UserRole.class);

	        // In general class of this object ...
	        Class inClass = dariusObj.getClass();

	        //...but ...
	        if ( inClass.equals(ItemFile.class) ) // ItemFile is a very special "object" because it can't
	                                                                      // have physical relationships since it is mastered in the
	                                                                      // item and masterable objects inherits it from the those
	                                                                      // physical relationships.
	        {
	            //In this case lets supply the Item as 'in_class' so that
	            // Dimensions will understand where does it get it's relationships
	            // from.
	            inClass = Item.class;
	        }

	        // The adjusted class and the object itself are passed explicitly, so an ItemFile is
	        // queried as Item.
	        cmd.setAttrValue("-CmdArguments.AdmObjectClass", inClass);
	        cmd.setAttrValue("-CmdArguments.AdmObject", dariusObj);

			ShowRoles rolesList = null;

			rolesList = (ShowRoles) cmd.execute();

			// A null result or a null role section yields an empty list.
			if ((rolesList != null) && (rolesList.role != null))
			{
				int listSize = rolesList.role.getRolesTotal();

				for (int i = 0; i < listSize; i++) {

					if (rolesList.role != null) {
						String userName = rolesList.role.getRoleUser(i);
						String capability = rolesList.role.getRoleCap(i);
						String roleName = rolesList.role.getRoleName(i);
						String fullUserName = rolesList.role.getRoleUserFullName(i);
						String assignType = rolesList.role.getRoleAssign(i);
						String projectName = rolesList.role.getRoleWorksetName(i);

						UserRoleCapability userObj = new UserRoleCapability(userName,fullUserName,roleName,capability);
						userObj.setOrigin(assignType);
						userObj.setProjectName(projectName);

						userList.add(userObj);
					}
				}
			}
		} catch (AdmException admException) {
			ExceptionHandler.handleException(admException);
			return userList;
		}

		finally
		{
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return userList;
	}

	@Override
	public List getAllRoleAssignments() {
		// Builds one entry per row of getPendingRolesInternal. The full name is always empty here,
		// because ShowRoles rows are read without it.
		List roles = new ArrayList();
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());

		try {

			ShowRoles userRoles = getPendingRolesInternal();

			for (int i = 0; i < userRoles.role.getRolesTotal(); i++)
			{
				String userName = userRoles.role.getRoleUser(i);
				String fullName = "";

				String roleName = userRoles.role.getRoleName(i);
				String capability = userRoles.role.getRoleCap(i);
				String origin = userRoles.role.getRoleAssign(i);
				String projectName = userRoles.role.getRoleWorksetName(i);

				UserRoleCapability userRoleCapability = new UserRoleCapability(
						userName, fullName, roleName, capability);

				userRoleCapability.setOrigin(origin);
				userRoleCapability.setProjectName(projectName);
				roles.add(userRoleCapability);
			}
		} catch (AdmException admException) {
			ExceptionHandler.handleException(admException);
			return roles;
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return roles;
	}

	/**
	 * Chooses the server class for the UserRole query from this object's interface: item revisions
	 * use Item, requests use ChangeDocument, and projects use WorkSet. When no interface matches,
	 * no class argument is set.
	 */
	private ShowRoles getPendingRolesInternal() throws AdmException {
		AdmObject obj = getDariusObject();
		Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", obj,
				UserRole.class);

		if (this instanceof ItemRevision)
		{
			cmd.setAttrValue("-CmdArguments.AdmObjectClass", Item.class);
		}
		else if (this instanceof Request)
		{
			cmd.setAttrValue("-CmdArguments.AdmObjectClass", ChangeDocument.class);
		}
		else if (this instanceof Baseline)
		{
			cmd.setAttrValue("-CmdArguments.AdmObjectClass", solsario.adm.dimensions.objects.Baseline.class);
		}
		else if (this instanceof Part)
		{
			cmd.setAttrValue("-CmdArguments.AdmObjectClass", solsario.adm.dimensions.objects.Part.class);
		}
		else if (this instanceof Project)
		{
			cmd.setAttrValue("-CmdArguments.AdmObjectClass", WorkSet.class);
		}

		ShowRoles showRoles = (ShowRoles) cmd.execute();
		return showRoles; // pending roles and assigned roles
	}

	@Override
	public List getPendingUsers() {
		// Parts are rejected before any cache check or connection binding.
		if (this instanceof Part) {
			throw new UnsupportedOperationException("Querying pending users for Parts is not a supported functionality.");
		}

		// A list stored by setPendingUsers is returned directly, with no server query and no
		// thread connection bound.
		if (isCached(ShowUsers.class, null, true, false))
			return getCachedObjects(ShowUsers.class, true);

		List pendingUsers = new ArrayList();
		DimensionsConnection dc = DimensionsConnectionManager
		.setThreadConnection(getConnection());

		try {

			// Each ShowUsers row, indexed from 0 to getUsersTotal minus one, becomes a
			// UserRoleCapability carrying department, phone and site.
			ShowUsers userRoles = getPendingUsersInternal();
			for (int i = 0; i < userRoles.user.getUsersTotal(); i++)
			{
				String userName = userRoles.user.getUserName(i);
				String fullName = userRoles.user.getFullName(i);
				String roleName = userRoles.user.getRoleName(i);
				String capability = userRoles.user.getCapId(i);
				String department = userRoles.user.getDeptName(i);
				String phone = userRoles.user.getPhoneNum(i);
				String site = userRoles.user.getSiteName(i);

				UserRoleCapability userRoleCapability = new UserRoleCapability(userName, fullName, roleName, capability);
				userRoleCapability.setDepartment(department);
				userRoleCapability.setPhone(phone);
				userRoleCapability.setSite(site);

				pendingUsers.add(userRoleCapability);
			}
		} catch (AdmException admException) {
			ExceptionHandler.handleException(admException);
			return pendingUsers;

		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return pendingUsers;
	}

	/**
	 * Uses the same interface-to-class mapping as getPendingRolesInternal, but queries User
	 * children, which return a ShowUsers.
	 */
	private ShowUsers getPendingUsersInternal() throws AdmException {
		AdmObject obj = getDariusObject();
		Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", obj, solsario.adm.dimensions.objects.User.class);

		if (this instanceof ItemRevision)
		{
			cmd.setAttrValue("-CmdArguments.AdmObjectClass", Item.class);
		}
		else if (this instanceof Request)
		{
			cmd.setAttrValue( "-CmdArguments.AdmObjectClass", ChangeDocument.class);
		}
		else if (this instanceof Baseline)
		{
			cmd.setAttrValue("-CmdArguments.AdmObjectClass", solsario.adm.dimensions.objects.Baseline.class);
		}
		else if (this instanceof Part)
		{
			cmd.setAttrValue("-CmdArguments.AdmObjectClass", solsario.adm.dimensions.objects.Part.class);
		}
		else if (this instanceof Project)
		{
			cmd.setAttrValue("-CmdArguments.AdmObjectClass", WorkSet.class);
		}

		List attrs = new ArrayList();

		attrs.add("-AdmAttrNames.user_uid");
		attrs.add("-AdmAttrNames.user_role_name");
		attrs.add("-AdmAttrNames.user_role_type");
		attrs.add("-AdmAttrNames.user_capability");

		ShowUsers showUsers = (ShowUsers) cmd.execute();
		return showUsers;
	}

	/**
	 * Caches the given pending users so that getPendingUsers() returns them.
	 *
	 * @param pendingUsers
	 *            the elements in the list are of type UserRoleCapability
	 */
	public void setPendingUsers(List pendingUsers) {
		// Any earlier cached list is cleared first, so the new list fully replaces it. The
		// relationships list is left empty.
		clearCache(ShowUsers.class, true);
		CacheObject cache = new CacheObject();
		cache.setObjects(pendingUsers);
		cache.setRelationships(new ArrayList());

		putChildTable(ShowUsers.class, cache);
	}


	@Override
	public List<AttributeDefinition> getAttributesForRoleSection(String nextStatus, String roleSection)
	{
	    // Defaults to not querying valid-set attributes or values.
	    return getAttributesForRoleSection(nextStatus, roleSection, false, false);
	}

	@Override
	public List<AttributeDefinition> getAttributesForRoleSection(String toState, String roleSection, boolean queryValidSetAttrs, boolean queryValidSetValues)
	{
	    // Defaults forceQuery to true.
	    return getAttributesForRoleSection(toState, roleSection, queryValidSetAttrs, queryValidSetValues, true);
	}

	@Override
	public List<AttributeDefinition> getAttributesForRoleSection(String toState, String roleSection, boolean queryValidSetAttrs,
	      boolean queryValidSetValues, boolean forceQuery)
	{

            // The from-state is always the object's current lifecycle state.
            String fromState = getLcState();
            //if toState is empty ( null or empty string) then automatically pick a first state from the 'Next lifecycle states'
            if(StringUtils.isEmpty(toState))
            {
            	List nextStates = getNextLcStates();
            	if(nextStates != null && nextStates.size() > 0)
                    toState = (String)nextStates.get(0);
            }

	    // Requires the type to be a TypeImpl, since the cast fails for any other implementation.
	    return ((TypeImpl)getType()).getAttributesForRoleSection( getDariusObject(), fromState, toState, roleSection,
	        queryValidSetAttrs, queryValidSetValues, forceQuery);
	}

    @Override
    public Set<Integer> getAttributesNumbers(String roleSection)
    {
        // Uses the current lifecycle state to select the attribute numbers of the role section.
        return getType().getAttributesNumbers(roleSection, getLcState());
    }

	@Override
	public String getLcState()
	{
	        // Returns null if the status cannot be read. It follows the same lazy-fetch pattern as
	        // getPendingRoles: read the loaded attribute, then fetch it once when it is missing.
	        String state  = null;
	        DimensionsConnection dc = DimensionsConnectionManager
	        .setThreadConnection(getConnection());

	        try
	        {
                state = (String)getDariusObject().getAttrValue("-AdmAttrNames.status");

                if ( state == null )
                {
                    AdmHelperCmd.getAttributeValue(getDariusObject(), "-AdmAttrNames.status", true);
                    state = (String)getDariusObject().getAttrValue("-AdmAttrNames.status");
                }
	        }

	        catch (AdmException e)
	        {
        		ExceptionHandler.handleException(e);
        		return state;
	        }

	        finally
	        {
	        		DimensionsConnectionManager.unsetThreadConnection(dc);
	        }

	        return state;
	}

	@Override
	public com.fenmemex.dmclient.objects.Type getType() {

		// Always throws here; actionTo and getAttributesForRoleSection depend on an override of
		// this method.
		throw new UnsupportedOperationException(
				"GetType operation not supported for this object type");
	}

	@Override
	public long getUid() {

		// -1 is returned when the object has no uid or the lookup fails.
		long objUid = -1;
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());

		try {

			// The uid is fetched from the server only when it is not already loaded on the object.
			if(getDariusObject().getAttrValue("-AdmAttrNames.object_uid") == null)
		  		 AdmCmd.getAttributeValue(getDariusObject(), "-AdmAttrNames.object_uid", true);

			AdmUid uid = (AdmUid) getDariusObject().getAttrValue("-AdmAttrNames.object_uid");

			if(uid != null)
		 		 objUid =  uid.getUid();
		} catch (AdmException e) {
			// Unlike the other methods, a failure here is not passed to ExceptionHandler; it just
			// yields -1.
			return objUid;
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return objUid;
	}
}
