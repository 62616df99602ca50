/*
 * Maps a collection of roles onto the base object collection. Creation, deletion, lookup by id and
 * listing are delegated to the AdmCreator, AdmDeletor, AdmGetter and AdmLister helpers. get and
 * remove(String) trim and upper-case names, while add passes the details' name unchanged. Each
 * helper call binds this collection's connection to the current thread and hands the previous
 * binding to unsetThreadConnection afterwards. The generic add and remove overloads check the
 * runtime type and forward to the role-specific ones.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.Roles;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.Role;
import com.fenmemex.dmclient.objects.RoleDetails;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class RolesCollection extends DimensionsObjectCollectionImpl implements Roles {

	public RolesCollection( DimensionsObject dmObjectParent, DimensionsConnection conn ) {
		super(dmObjectParent, conn);
	}

	
	
	@Override
	public Role get( String roleId ) throws DimensionsRuntimeException {
		// Role names are always uppercase in the Dimensions database.
		if ( roleId != null ) {
			roleId = roleId.trim().toUpperCase();
		}
		
		return (Role) super.getInternal( roleId );
	}


	
	@Override
	protected void runCreateCommand( DimensionsObjectDetails details )
			throws DimensionsRuntimeException {
		// Use this collection's connection for the current thread.
		DimensionsConnection orig_conn = DimensionsConnectionManager.setThreadConnection( getConnection() );
		try {
			// Only the details are passed; unlike relationship types, no parent object is
			// involved.
			AdmCreator.createRole( (RoleDetails) details );
		} 
		catch ( AdmException admException ) {
			ExceptionHandler.handleException( admException );
		} 
		finally {
			DimensionsConnectionManager.unsetThreadConnection( orig_conn );
		}
	}
	
	
	
	
	@Override
	protected DimensionsObjectDetails runDeleteCommand( DimensionsObject object ) throws DimensionsRuntimeException {
		// Use this collection's connection for the current thread.
		DimensionsConnection orig_conn = DimensionsConnectionManager.setThreadConnection( getConnection() );
	    
	    Role role = (Role) object;
	    // The details are captured before deletion and are returned even if the delete fails and
	    // handleException returns.
	    RoleDetails details = new RoleDetails( role );
	    
	    try {
	    	AdmDeletor.deleteObject( (DimensionsObjectImpl) role );
	    } 
	    catch ( AdmException admException) {
	    	ExceptionHandler.handleException( admException );
	    } 
	    finally {
	        DimensionsConnectionManager.unsetThreadConnection( orig_conn );
	    }
	    
	    return details;
	}

	
	
	@Override
	protected DimensionsObject getImplObjectByName( String name ) throws DimensionsRuntimeException {
		// Use this collection's connection for the current thread.
		DimensionsConnection orig_conn = DimensionsConnectionManager.setThreadConnection( getConnection() );
	    
		// Get the object.
	    AdmObject admObject = null;
	    try {
	        // The role is looked up by name alone, with no parent object.
	        admObject = AdmGetter.getRoleById( name );
	    } 
	    catch( AdmException admException ) {
	        ExceptionHandler.handleException( admException );
	    } 
	    finally {
	        DimensionsConnectionManager.unsetThreadConnection( orig_conn );
	    }

	    // A wrapper is built only when the getter returns an object; otherwise null goes back to
	    // the base collection.
	    return admObject != null ? new RoleImpl( admObject, this.getConnection() ) : null;
	}
	

	
	@Override
	protected List getObjectList() throws DimensionsRuntimeException {
		// Use this collection's connection for the current thread.
		DimensionsConnection orig_conn = DimensionsConnectionManager.setThreadConnection( getConnection() );
	    List list = null;
	    try {
	        list = AdmLister.getRoleList();
	    } 
	    catch( AdmException admException ) {
	        ExceptionHandler.handleException( admException );
	    } 
	    finally {
	        DimensionsConnectionManager.unsetThreadConnection( orig_conn );
	    }
	    return list;
	}
	

	
	@Override
	protected String getObjectName( AdmObject admObj ) throws DimensionsRuntimeException {
		// Get the object id.
	    String name = null;
	    try {
	        // The id is returned as the helper gives it, without the upper-casing that get and
	        // remove apply to their keys.
	        name = admObj.getId();
	    }
	    catch( AdmException admException ) {
	        ExceptionHandler.handleException( admException );
	    }
	    return name;
	}

	
	@Override
	public Role add( RoleDetails roleDetails ) throws DimensionsRuntimeException {
		// The name goes to internalAdd as given, without the trim and upper-casing used by get and
		// remove; a null roleDetails throws NullPointerException here.
		return (Role) internalAdd( roleDetails.getName(), roleDetails );
	}

	@Override
	public DimensionsObjectDetails remove( String name ) throws DimensionsRuntimeException {
		if ( name != null ) {
			name = name.trim().toUpperCase();
		}
		return super.removeInternal( name );
	}


	
	@Override
	public RoleDetails remove( Role role) throws DimensionsRuntimeException {
		// Check the role parameter.
		if ( role == null ) {
			throw new NullPointerException();
		}
		
		// Remove the role from the database.
		return (RoleDetails) remove( role.getName() );
	}
	
	

	/**
	 * Null also fails the instanceof test, so a null argument throws DimensionsRuntimeException
	 * rather than NullPointerException.
	 */
	public DimensionsObject add( DimensionsObjectDetails decls ) throws DimensionsRuntimeException {
	    if ( !( decls instanceof RoleDetails ) ) {
	        throw new DimensionsRuntimeException( "Error: unsupported object type." );
	    }
	    
	    return add( (RoleDetails) decls );
	}
	

	
	
	/**
	 * Null fails the instanceof test and throws DimensionsRuntimeException, whereas remove(Role)
	 * throws NullPointerException for null.
	 */
	public DimensionsObjectDetails remove( DimensionsObject object ) throws DimensionsRuntimeException {
	    if ( !( object instanceof Role ) ) {
			throw new DimensionsRuntimeException( "Error: unsupported object type" );
		}
	    
		return remove( (Role) object );
	}

}
