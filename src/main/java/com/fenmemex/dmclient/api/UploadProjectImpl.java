/*
 * Wraps one upload-project AdmObject and exposes it through the UploadProject interface. The
 * attribute getters read the id, extension and product name directly from the wrapped object, pass
 * any ADM exception to ExceptionHandler, and return null if the handler returns. The inclusion and
 * exclusion collections are created on first request, with this object as their parent, and are
 * then reused. The upload environment given to the constructor is returned as is.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.UploadExclusions;
import com.fenmemex.dmclient.collections.UploadInclusions;
import com.fenmemex.dmclient.objects.UploadEnvironment;
import com.fenmemex.dmclient.objects.UploadProject;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;

/**
 * <b>UploadProject</b> implementation.
 */
class UploadProjectImpl extends DimensionsObjectImpl implements UploadProject {

    /**
     * Built lazily by getExclusions and getInclusions. Each is null until its first call, after
     * which the same instance is returned every time.
     */
    private UploadExclusions uploadExclusions;
	private UploadInclusions uploadInclusions;

	/**
	 * Set only by the constructor; getUploadEnvironment throws NullPointerException if the
	 * constructor was passed null.
	 */
	private UploadEnvironment grandParent;

	/**
	 * Constructs an object from an <code>AdmObject</code>.
	 * @param env Parent <code>UploadEnvironment</code> object.
	 * @param admObj <code>AdmObject</code> to be converted to an object.
	 */
	public UploadProjectImpl(UploadEnvironment env, AdmObject admObj, DimensionsConnection conn) {
		super(admObj, conn);
		this.grandParent = env;
	}

	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.objects.UploadProject#getName()
	 */
	@Override
	public String getName() throws DimensionsRuntimeException {
	    checkState();
		String value = null;
		try {
			value = (String)this.admObj.getAttrValue("-AdmAttrNames.id");
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return value;
	}

	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.objects.UploadProject#getExclusions()
	 */
	@Override
	public UploadExclusions getExclusions() throws DimensionsRuntimeException {
		if(this.uploadExclusions == null){
			this.uploadExclusions = new UploadExclusionsCollection(this, getConnection());
		}
		return this.uploadExclusions;
	}

	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.objects.UploadProject#getInclusions()
	 */
	@Override
	public UploadInclusions getInclusions() throws DimensionsRuntimeException {
		if(this.uploadInclusions == null){
			this.uploadInclusions = new UploadInclusionsCollection(this, getConnection());
		}
		return this.uploadInclusions;
	}

	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.objects.UploadProject#getUploadEnvironment()
	 */
	@Override
	public UploadEnvironment getUploadEnvironment() {
		if( this.grandParent == null ) {
			throw new NullPointerException("Error: upload environment is null");
		}else {
			return this.grandParent;
		}
	}


	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.objects.UploadProject#getOwingProductName()
	 */
	@Override
	public String getOwingProductName() throws DimensionsRuntimeException {
		String product = null;
		//product_name is owning product for work set, otherwise work set owning product
		//is currently assumed to be the spec owning product
		try {
			product = (String)getAdmObject().getAttrValue("-AdmAttrNames.product_name");
			// getExtension handles its own ADM errors, so a failed read gives null here and the
			// product_name value is kept.
			String extension = getExtension();
			if( extension != null ) {
				// The spec-derived product replaces product_name when the extension starts with
				// "mrg" or contains a hyphen.
				if(extension.startsWith("mrg") || (!extension.startsWith("mrg") && extension.contains("-"))) {
					String spec = getAdmObject().getAdmSpec().getSpec();
					// Cuts the spec at its last ";" and then takes the text after the first ":",
					// so a spec "AB:CD;1" yields "CD". A spec without ";" makes substring throw
					// StringIndexOutOfBoundsException.
					spec = spec.substring(0, spec.lastIndexOf(";"));
					// The "$GENERIC:$GLOBAL" spec keeps the product_name value instead.
					if(!spec.equals("$GENERIC:$GLOBAL")) {
						product = spec.substring(spec.indexOf(":")+1);
					}
				}
			}
		} catch (AdmObjectException e) {
			ExceptionHandler.handleException(e);
		}
		return product;
	}

	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.objects.UploadProject#getExtension()
	 */
	@Override
	public String getExtension() {
		String extension = null;
		try {
			extension = (String)getAdmObject().getAttrValue("-AdmAttrNames.extension");
		} catch (AdmObjectException e) {
			ExceptionHandler.handleException(e);
		}
		return extension;
	}
}
