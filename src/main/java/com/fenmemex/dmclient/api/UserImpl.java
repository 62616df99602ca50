/*
 * Represents one user and answers queries about that user's attributes, pending work, request
 * lists, projects, UI profiles and privileges. Simple attributes come from a per-object cache,
 * which is queried from the server only when the cached value is null. Each server-facing query
 * binds this object's connection to the current thread first and unbinds it in a finally block,
 * then wraps each returned AdmObject in the matching client class. ADM exceptions go to
 * ExceptionHandler; if the handler returns, the methods give back an empty list, null or false.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.AdmClassNames;

import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.CmdUtils;
import solsario.adm.dimensions.cmds.PrivilegesCommandConstants;
import solsario.adm.dimensions.objects.ItemFile;
import solsario.adm.dimensions.objects.ProfileDefinition;
import solsario.adm.dimensions.objects.UserList;
import solsario.adm.dimensions.objects.WorkingCMList;
import solsario.adm.dimensions.objects.WorkingIDMList;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

/**
 * <b>User</b> implementation.
 */
class UserImpl extends DariusObjectImpl implements User {
    

    /**
     * Message for the DimensionsRuntimeException that getCurrentProject throws when no current
     * project object comes back.
     */
    private static final String GET_CURR_PROJECT_FAILED_MESSAGE = "Couldn't get the current project. This is usually caused by a "
            + "session becoming invalidated at an unexpected time.";
    
    
    /**
     * Messages for the two argument checks at the top of getPendingItems.
     */
    private static final String NULL_PROJECT_MESSAGE = "A non-null project must be supplied";
    private static final String BAD_PROJECT_MESSAGE = "The project supplied was not a valid Project object";
    
    
    public UserImpl(AdmBaseId admBaseId, DimensionsConnectionImpl connection) {
        super(admBaseId, connection);
    }
    
	
	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.api.User#getFullUserName()
	 */
	@Override
	public String getFullUserName() {
	    // Queries the attribute only when the cached value is null, then reads the cache again. A
	    // value that is still null after the query is returned as null.
	    if (getDariusAttribute("-AdmAttrNames.user_full_name") == null) {
	        queryDariusAttribute("-AdmAttrNames.user_full_name");
	    }
	    
		return (String)getDariusAttribute("-AdmAttrNames.user_full_name");
	}

	
	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.api.User#getName()
	 */
	@Override
	public String getName() {
	    // getName and getEmail follow the same read, query-on-null and reread pattern, but keep
	    // the value in a local instead of reading the cache twice.
	    String name = (String)getDariusAttribute("-AdmAttrNames.id");
	    if (name == null) {
	        queryDariusAttribute("-AdmAttrNames.id");
	        name = (String)getDariusAttribute("-AdmAttrNames.id");
	    }
	    
		return name;
	}

	
	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.api.User#getEmail()
	 */
	@Override
	public String getEmail() {
	    String email = (String)getDariusAttribute("-AdmAttrNames.email");
	    if (email == null) {
	        queryDariusAttribute("-AdmAttrNames.email");
	        email = (String)getDariusAttribute("-AdmAttrNames.email");
	    }
	    
		return email;
	}

	
	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.api.User#getPendingRequests()
	 */
	@Override
	public List getPendingRequests() {
        // A null filter means getDariusChildObjects is called without a filter, so all related
        // requests are returned.
        return getPendingRequests(null);
	}
    
    
    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.User#getPendingRequests(com.fenmemex.dmclient.api.Filter)
     */
    @Override
    public List getPendingRequests(Filter filter) {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        
        List chgDocs = new ArrayList();
        
        try {
            solsario.adm.dimensions.objects.collections.Filter dariusFilter = null;
            if (filter != null) {
                // The client Filter is converted with Request.class as its scope before it is
                // applied to the child query.
                dariusFilter = filter.getDariusFilter(getConnection(), Request.class);
            }
                
            // The false flag is passed unchanged to getDariusChildObjects.
            List relatedObjs = getDariusChildObjects(AdmClassNames.ADM_REQUEST_CLASS, dariusFilter, false);
            for (int i = 0; i < relatedObjs.size(); i++) {
                AdmObject relatedObj = (AdmObject)relatedObjs.get(i);
                // Each request wraps only the base id and this connection; nothing else from
                // relatedObj is carried over.
                Request changeDocument = new RequestImpl(relatedObj.getAdmBaseId(), getConnection());
                chgDocs.add(changeDocument);
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
        // An empty list comes back when there are no requests, or when ExceptionHandler returns
        // after an ADM error.
        return chgDocs;
    }

    
	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.api.User#getPendingItems(com.fenmemex.dmclient.api.Project)
	 */
    @Override
    public List getPendingItems(Project workset) {
        // A null project gives NullPointerException, and a Project not built on DariusObjectImpl
        // gives IllegalArgumentException. Both checks happen before any connection is bound.
        if (workset == null) {
            throw new NullPointerException(NULL_PROJECT_MESSAGE);
        } else if ( !(workset instanceof DariusObjectImpl) ) {
            throw new IllegalArgumentException(BAD_PROJECT_MESSAGE);
        }
        
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
 
        List items = new ArrayList();
        
        try {
            // Only the user's current project is accepted. Any other project raises
            // UnsupportedOperationException, which the AdmException catch does not intercept,
            // though the finally block still unbinds the connection.
            if (!workset.equals(getConnection().getObjectFactory().getCurrentUser().getCurrentProject())) {
                throw new UnsupportedOperationException("Pending Repository files can only be queried for the current workset.");
            }

            // Items are the user's ItemFile children, not children of the workset; the workset is
            // only passed into each ItemRevisionImpl.
            List relatedObjs = getDariusChildObjects(ItemFile.class, null, false);
            for (int i = 0; i < relatedObjs.size(); i++) {
                AdmObject relatedObj = (AdmObject)relatedObjs.get(i);
                ItemRevision file = new ItemRevisionImpl(relatedObj.getAdmBaseId(), getConnection(), workset);
                items.add(file);
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
        return items;
    }


	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.api.User#getRequestLists(com.fenmemex.dmclient.api.Filter)
     */
	@Override
	public List getRequestLists(Filter filter) {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        
        List userLists = new ArrayList();
        try {
        	List userListInternal;
        	if(filter != null){
        		// Request-list filters are converted with DimensionsArObject.class as their scope,
        		// unlike getPendingRequests, which uses Request.class.
        		userListInternal = getDariusChildObjects(UserList.class, filter.getDariusFilter(getConnection(), DimensionsArObject.class), false);
        	}else{
            	userListInternal = getDariusChildObjects(UserList.class, null, false);
        	}
            // Guards against a null child list; the result list itself is created up front and
            // returned even when nothing is added.
            if (userListInternal != null) {
                for (int i = 0; i < userListInternal.size(); i++) {
                    AdmObject userList = (AdmObject)userListInternal.get(i);
                    RequestListImpl customListObj = new RequestListImpl(userList.getAdmBaseId(), getConnection());
                    userLists.add(customListObj);
                }
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
        return userLists;
	}

	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.api.User#getRequestList(java.lang.String)
     */
	@Override
	public RequestList getRequestList(String listName)  {
		// Looks up one list by name through getRequestLists, using a single criterion built from
		// the upper-cased name. A null listName throws NullPointerException here.
		Filter filter = new Filter();
		filter.criteria().add(
				new Filter.Criterion(-1101, listName.toUpperCase(), 8));
		List customLists = getRequestLists(filter);
		// Exactly one match is required: zero matches, or two or more, both give null.
		if (customLists != null && customLists.size() == 1) {
			return (RequestList)customLists.get(0);
		}else{
			return null;			
		}
	}
	
	
	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.api.User#getCurrentProject()
	 */
	@Override
	public Project getCurrentProject() {
	    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
	    
	    Project workset = null;
	    try {
	        // A null current project is treated as an error, unlike in getDefaultProject. The
	        // DimensionsRuntimeException is thrown inside the try, and the finally block still
	        // unbinds the connection.
	        AdmObject worksetInternal = getCurrentProjectInternal();
	        if (worksetInternal == null) {
				throw new DimensionsRuntimeException(GET_CURR_PROJECT_FAILED_MESSAGE);
			} else {
	            workset = new ProjectImpl(worksetInternal.getAdmBaseId(), getConnection());
	        }
	    } catch (AdmException admException) {
	    	ExceptionHandler.handleException(admException);
	    } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
	    
	    return workset;
	}
    
    
    /**
     * Called only from getCurrentProject, after it binds the thread connection; AdmCmd is used
     * here without any explicit connection argument.
     */
    private AdmObject getCurrentProjectInternal() throws AdmException {
        AdmObject workset = AdmCmd.getCurRootObj(AdmClassNames.ADM_PROJECT_CLASS);
        // Reads object_uid on the fetched project with the flag set to true before returning it;
        // the value that call returns is not kept.
        AdmCmd.getAttributeValue(workset, "-AdmAttrNames.object_uid", true);
        return workset;
    }

    
	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.api.User#getDefaultProject()
	 */
	@Override
	public Project getDefaultProject() {
	    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
	    
	    Project workset = null;
	    try {
	        AdmObject worksetInternal = getDefaultProjectInternal();
	        // Having no default project is not an error here: the method simply returns null.
	        if (worksetInternal != null) {
	            workset = new ProjectImpl(worksetInternal.getAdmBaseId(), getConnection());
	        }
	    } catch (AdmException admException) {
	    	ExceptionHandler.handleException(admException);
	    } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
	    
	    return workset;
	}
    
    
    /**
     * Called only from getDefaultProject, after it binds the thread connection; it fetches the
     * default rather than the current root project object.
     */
    private AdmObject getDefaultProjectInternal() throws AdmException {
        AdmObject workset = AdmCmd.getDefRootObj(AdmClassNames.ADM_PROJECT_CLASS);
        AdmCmd.getAttributeValue(workset, "-AdmAttrNames.object_uid", true);
        return workset;
    }

    
	@Override
	protected Class getObjectScope() {
		return User.class;
	}


    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.User#getUIProfiles()
     */
    @Override
    public List getUIProfiles() {
        List profiles = new ArrayList();
        
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // Builds a Relatable.QueryChildren command on this user's ADM object, restricted to
            // ProfileDefinition children. The raw execute result is converted with
            // AdmCmd.getObjects before each profile is wrapped with its id.
            Cmd cmd =  AdmCmd.getCmd("Relatable.QueryChildren", getDariusObject());
            cmd.setAttrValue("-CmdArguments.SecAdmObjectClass", ProfileDefinition.class);
            
            List profileObjs = AdmCmd.getObjects((List)cmd.execute());
            for (int i = 0; i < profileObjs.size(); i++) {
                AdmObject admProfile = (AdmObject)profileObjs.get(i);
                UIProfile profile = new UIProfileImpl(admProfile, admProfile.getId(), getConnection());
                profiles.add(profile);
            }
        } catch (AdmException e) {
        	ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
        return profiles;
    }


	@Override
	public boolean canSeeOtherUsersPrivileges(String productId) {
		boolean ret = false;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
			// The privilege uid is looked up by key in a shared static map. The user name comes
			// from getName, which may itself query the server while this connection is bound.
			Integer privilegeUidInt = (Integer)PrivilegesCommandConstants.privilegesHashMap.get("APP_VIEW_USERS_PRIVS");
			ret = CmdUtils.hasPrivilege(getName(), privilegeUidInt, productId, new Integer(0), null);

        } catch (AdmException e) {
        	ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

		// Stays false when hasPrivilege fails and ExceptionHandler returns.
		return ret;
	}
	
	
	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.api.User#getWorkingCMRequestList(java.lang.String)
     */
    @Override
    public WorkingCMRequestList getWorkingCMRequestList(String listName) {
		// Same single-match lookup as getRequestList, over working CM lists; the result is null
		// unless exactly one list matches the upper-cased name.
		Filter filter = new Filter();
		filter.criteria().add(
				new Filter.Criterion(-1101, listName.toUpperCase(), 8));
		List customLists = getWorkingCMRequestLists(filter);
		if (customLists != null && customLists.size() == 1) {
			return (WorkingCMRequestList)customLists.get(0);
		}else{
			return null;			
		}
    }

    
	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.api.User#getWorkingCMRequestLists(com.fenmemex.dmclient.api.Filter)
     */
    @Override
    public List getWorkingCMRequestLists( Filter filter ) {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        
        List userLists = new ArrayList();
        try {
        	List userListInternal;
        	if(filter != null){
        		// Same shape as getRequestLists, but queries WorkingCMList children and wraps them
        		// as WorkingCMRequestListImpl.
        		userListInternal = getDariusChildObjects(WorkingCMList.class, filter.getDariusFilter(getConnection(), DimensionsArObject.class), false);
        	}else{
            	userListInternal = getDariusChildObjects(WorkingCMList.class, null, false);
        	}
            if (userListInternal != null) {
                for (int i = 0; i < userListInternal.size(); i++) {
                    AdmObject userList = (AdmObject)userListInternal.get(i);
                    WorkingCMRequestListImpl customListObj = 
                        new WorkingCMRequestListImpl(userList.getAdmBaseId(), getConnection());
                    userLists.add(customListObj);
                }
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
        return userLists;
    }


	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.api.User#getWorkingIDMRequestList(java.lang.String)
     */
    @Override
    public WorkingIDMRequestList getWorkingIDMRequestList( String listName ) {
		// Same single-match lookup, over working IDM lists.
		Filter filter = new Filter();
		filter.criteria().add(
				new Filter.Criterion(-1101, listName.toUpperCase(), 8));
		List customLists = getWorkingIDMRequestLists(filter);
		if (customLists != null && customLists.size() == 1) {
			return (WorkingIDMRequestList)customLists.get(0);
		}else{
			return null;			
		}
    }

    
	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.api.User#getWorkingIDMRequestLists(com.fenmemex.dmclient.api.Filter)
     */
    @Override
    public List getWorkingIDMRequestLists( Filter filter ) {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        
        List userLists = new ArrayList();
        try {
        	List userListInternal;
        	if(filter != null){
        		// Queries WorkingIDMList children with the same DimensionsArObject-scoped filter
        		// conversion and wraps each as WorkingIDMRequestListImpl.
        		userListInternal = getDariusChildObjects(WorkingIDMList.class, filter.getDariusFilter(getConnection(), DimensionsArObject.class), false);
        	}else{
            	userListInternal = getDariusChildObjects(WorkingIDMList.class, null, false);
        	}
            if (userListInternal != null) {
                for (int i = 0; i < userListInternal.size(); i++) {
                    AdmObject userList = (AdmObject)userListInternal.get(i);
                    WorkingIDMRequestListImpl customListObj = 
                        new WorkingIDMRequestListImpl(userList.getAdmBaseId(), getConnection());
                    userLists.add(customListObj);
                }
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
        return userLists;
    }
        
}
