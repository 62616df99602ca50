/*
 * Wraps a server group and reads its name and description on demand, asking the server for an
 * attribute only when getDariusAttribute returns null for it.
 */
package com.fenmemex.dmclient.api;

import solsario.adm.dimensions.objects.core.AdmBaseId;

class GroupImpl extends DariusObjectImpl implements Group {
	protected GroupImpl(		
		AdmBaseId admBaseId, 
		DimensionsConnectionImpl connection) {
		
		super(admBaseId, connection);
	}
	
	public String getName() {
		String name = (String) getDariusAttribute("-AdmAttrNames.id");
		// When no value is held yet, the attribute is queried once and read again, so the result
		// can still be null.
		if(name == null) {
			queryDariusAttribute("-AdmAttrNames.id");
			name = (String) getDariusAttribute("-AdmAttrNames.id");			
		}
		return name;
	}
	
	protected Class getObjectScope() {
		return Group.class;
	}

	public String getDiscription() {
		if(getDariusAttribute("-AdmAttrNames.description") == null) {
			queryDariusAttribute("-AdmAttrNames.description");
		}
		return (String) getDariusAttribute("-AdmAttrNames.description");		
	}
}
