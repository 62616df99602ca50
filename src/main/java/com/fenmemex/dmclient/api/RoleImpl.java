package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.Role;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class RoleImpl extends DimensionsObjectImpl implements Role {

	
	public RoleImpl( AdmObject admObj, DimensionsConnection conn ) {
		super( admObj, conn );
	}
	
	
	
	@Override
	public String getName() throws DimensionsRuntimeException {
		// Check the state of the object before continuing.
		checkState();
		
		// Get the name of the role.
		String name = null;
		try {
			// The role name is the object's id attribute. It is null when the exception handler
			// returns after an AdmException.
			name = (String) admObj.getAttrValue( "-AdmAttrNames.id" );
		} 
		catch ( AdmException admException ) {
			ExceptionHandler.handleException( admException );
		}
		
		return name;
	}

	
	
	@Override
	public String getDescription() throws DimensionsRuntimeException {
		// Check the state of the object before continuing.
		checkState();
		
		// Retrieve the role's description.
		String description = null;
		try {
			description = (String) admObj.getAttrValue( "-AdmAttrNames.roledef_desc" );
		} 
		catch ( AdmException admException ) {
			ExceptionHandler.handleException( admException );
		}
		return description;
	}

	
	
	/**
	 * This changes only the local object. The attribute name is recorded before the value is set,
	 * so it stays in the changed list even if setting the value fails.
	 */
	@Override
	public void setDescription( String description ) throws DimensionsRuntimeException {
		// Check the state of the object before continuing.
		checkState();
		
		// Add the description to the list of changed attributes.
		getAttrNames().add( "-AdmAttrNames.roledef_desc" );

		// Set the description for the role.
		try {
			admObj.setAttrValue( "-AdmAttrNames.roledef_desc", description );
		} 
		catch ( AdmException admException ) {
			ExceptionHandler.handleException( admException );
		}
	}
	
}
