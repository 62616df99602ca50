/*
 * Represents a request object that is either read from the server or built from a spec and id
 * supplied by the caller. The first constructor fetches the id and object spec when either is
 * missing and records in hasBeenRelated whether that worked. The second constructor takes both
 * values as given and marks the request as not related. Title, report UUID and item URL are plain
 * fields changed only through their setters.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.AdmClassNames;

import java.util.Arrays;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.exception.AdmException;

class IDMRequestImpl extends DariusObjectImpl implements IDMRequest {
	/** the request id */
	private String id;
	
	/** the request name (object spec) */
	private String name;
	
	/** the request title */
	private String title;
	
	/** UUID of the owning report */
	private String reportUUID;
	
	/** url */
	private String itemUrl;	
	
	/** true if the server can find the object */
	private boolean hasBeenRelated;	
	
	IDMRequestImpl(AdmBaseId admBaseId, DimensionsConnectionImpl connection) {
		super(admBaseId, connection);

		// if the id and object_spec attributes are already present
		// then there is no need to query the server

		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			if(
				getDariusObject().getAttrValue("-AdmAttrNames.id") == null ||
				getDariusObject().getAttrValue("-AdmAttrNames.object_spec") == null
				) {
				// Both attributes are requested together even when only one is missing.
				AdmCmd.getAttributeValues(getDariusObject(), Arrays.asList(new String[] {
					"-AdmAttrNames.id",
					"-AdmAttrNames.object_spec"}), true);
			}
			
			id = (String) getDariusObject().getAttrValue("-AdmAttrNames.id");
			AdmSpec spec = (AdmSpec) getDariusObject().getAttrValue("-AdmAttrNames.object_spec");
			if(spec != null) {
				name = spec.getSpec();
			}
			// From here on, id and name are never null, and a missing spec gives an empty name.
			if(name == null) {
				name = "";
			}
			if(id == null) {
				id = "";
			}
			hasBeenRelated = true;
		}
		catch(AdmException admException) {
			// A server failure can leave id or name null.
			hasBeenRelated = false;
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}
	
	IDMRequestImpl(String spec, String ttid, DimensionsConnectionImpl connection) {
		super(AdmCmd.newAdmBaseId(spec, AdmClassNames.ADM_IDMREQUEST_CLASS), connection);

		name = spec;
		id = ttid;
		if(name == null) {
			name = "";
		}
		if(id == null) {
			id = "";
		}
		hasBeenRelated = false;
	}	
	
	public String getID() {
		return id;
	}

	public String getName() {
		return name;
	}
	
	protected Class getObjectScope() {
		return IDMRequest.class;
	}

	public boolean hasBeenRelated() {
		return hasBeenRelated;
	}

	public String getReportUUID() {
		return reportUUID;
	}
	
	public void setReportUUID(String reportUUID) {
		this.reportUUID = reportUUID;
	}

	public String getTitle() {
		return this.title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getItemUrl() {
		return this.itemUrl;
	}
	
	public void setItemUrl(String itemUrl) {
		this.itemUrl = itemUrl;
	}
}
