/*
 * Presents a Dimensions file area as a FileArea object. Each getter reads a cached attribute
 * through DariusObjectImpl; if the value is null it queries that one attribute from the server and
 * reads the cache again, returning whatever is there, which may still be null. Adding files is not
 * supported and always throws.
 */
package com.fenmemex.dmclient.api;

import java.io.File;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * This class implement the File Area interface.
 *
 */
class FileAreaImpl extends DariusObjectImpl implements FileArea {

	/**
	 * The base id and connection are handed to DariusObjectImpl, which holds the attribute cache
	 * the getters read.
	 */
	public FileAreaImpl(AdmBaseId admBaseId, DimensionsConnectionImpl connection) {
		super(admBaseId, connection);
	}

	@Override
	protected Class getObjectScope() {
        return FileArea.class;
	}

	@Override
    public void add(File file) throws DimensionsRuntimeException {
		// Throws whatever file is passed, including null.
		throw new UnsupportedOperationException("Remotely scheduling files or directories to be added to the repository, is not yet supported.");
	}

	@Override
	public String getName() throws DimensionsRuntimeException {
		// First read hits the cache; only a null value triggers a server query, so repeated calls
		// cost one query at most while the value stays cached.
		String name = (String)getDariusAttribute("-AdmAttrNames.id");
		if (name == null){
			queryDariusAttribute("-AdmAttrNames.id");
			name = (String)getDariusAttribute("-AdmAttrNames.id");
		}
		return name;
	}

	@Override
	public String getNetworkNode() throws DimensionsRuntimeException {
		// Same lazy read as getName, for the area's network node name.
		String name = (String)getDariusAttribute("-AdmAttrNames.area_netnode_name");
		if (name == null){
			queryDariusAttribute("-AdmAttrNames.area_netnode_name");
			name = (String)getDariusAttribute("-AdmAttrNames.area_netnode_name");
		}
		return name;
	}

	@Override
	public String getRootDirectory() throws DimensionsRuntimeException {
		// Same lazy read, for the area's root directory on that node.
		String name = (String)getDariusAttribute("-AdmAttrNames.area_directory");
		if (name == null){
			queryDariusAttribute("-AdmAttrNames.area_directory");
			name = (String)getDariusAttribute("-AdmAttrNames.area_directory");
		}
		return name;
	}

	@Override
	public String getUserName() throws DimensionsRuntimeException {
		String name = (String)getDariusAttribute("-AdmAttrNames.area_username");
		if (name == null){
			queryDariusAttribute("-AdmAttrNames.area_username");
			name = (String)getDariusAttribute("-AdmAttrNames.area_username");
		}
		return name;
	}

	@Override
	public String getUserPasswd() throws DimensionsRuntimeException {
		// Returns the password attribute as the cache holds it, after the same query-on-null step.
		String name = (String)getDariusAttribute("-AdmAttrNames.area_password");
		if (name == null){
			queryDariusAttribute("-AdmAttrNames.area_password");
			name = (String)getDariusAttribute("-AdmAttrNames.area_password");
		}
		return name;
	}

	@Override
	public String getStageID() throws DimensionsRuntimeException {
		// Same lazy read, for the stage id attribute.
		String name = (String)getDariusAttribute("-AdmAttrNames.stage_id");
		if (name == null){
			queryDariusAttribute("-AdmAttrNames.stage_id");
			name = (String)getDariusAttribute("-AdmAttrNames.stage_id");
		}
		return name;
	}

	@Override
	public String getOriginator() throws DimensionsRuntimeException {
		String name = (String)getDariusAttribute("-AdmAttrNames.originator");
		if (name == null){
			queryDariusAttribute("-AdmAttrNames.originator");
			name = (String)getDariusAttribute("-AdmAttrNames.originator");
		}
		return name;
	}

	@Override
	public String getType() throws DimensionsRuntimeException {
		// The attribute value is cast to String, so a non-string value would raise
		// ClassCastException.
		String name = (String)getDariusAttribute("-AdmAttrNames.type_name");
		if (name == null){
			queryDariusAttribute("-AdmAttrNames.type_name");
			name = (String)getDariusAttribute("-AdmAttrNames.type_name");
		}
		return name;
	}

	@Override
	public String getOwner() throws DimensionsRuntimeException {
		String name = (String)getDariusAttribute("-AdmAttrNames.area_owner");
		if (name == null){
			queryDariusAttribute("-AdmAttrNames.area_owner");
			name = (String)getDariusAttribute("-AdmAttrNames.area_owner");
		}
		return name;
	}

	@Override
	public String getTemplateID() throws DimensionsRuntimeException {
		String name = (String)getDariusAttribute("-AdmAttrNames.template_id");
		if (name == null){
			queryDariusAttribute("-AdmAttrNames.template_id");
			name = (String)getDariusAttribute("-AdmAttrNames.template_id");
		}
		return name;
	}

	@Override
	public String getStatus() throws DimensionsRuntimeException {
		String name = (String)getDariusAttribute("-AdmAttrNames.status");
		if (name == null){
			queryDariusAttribute("-AdmAttrNames.status");
			name = (String)getDariusAttribute("-AdmAttrNames.status");
		}
		return name;
	}

	@Override
	public String getDescription() throws DimensionsRuntimeException {
		// Same lazy read; a description still null after the query is returned as null.
		String name = (String)getDariusAttribute("-AdmAttrNames.description");
		if (name == null){
			queryDariusAttribute("-AdmAttrNames.description");
			name = (String)getDariusAttribute("-AdmAttrNames.description");
		}
		return name;
	}
}
