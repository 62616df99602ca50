/*
 * Read-only collection of the baselines tied to a parent object. Creating or deleting through it
 * always throws UnsupportedOperationException. A lookup by name resolves the baseline by its spec
 * through AdmGetter, and the listing asks AdmLister for the baselines that use the parent's
 * underlying AdmObject as template. Each listed object is named by its spec string. Unlike the
 * other collections, this class does not bind the connection to the current thread around its ADM
 * calls.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.Baselines;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.BaselineAdmin;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class BaselinesCollection extends DimensionsObjectCollectionImpl implements
		Baselines {

	public BaselinesCollection(DimensionsObject parent,
			DimensionsConnection connection) {
		super(parent, connection);
	}

	protected void runCreateCommand(DimensionsObjectDetails details)
			throws DimensionsRuntimeException {
		throw new UnsupportedOperationException("Baselines is a read only collection.");
	}

	protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object)
			throws DimensionsRuntimeException {
		throw new UnsupportedOperationException("Baselines is a read only collection.");
	}

	protected DimensionsObject getImplObjectByName(String name)
			throws DimensionsRuntimeException {

		AdmObject obj = null;
		try {
			obj = AdmGetter.getBaselineBySpec(name);
		} catch (AdmException e) {

			ExceptionHandler.handleException(e);
		}

		// A null result from the spec lookup is passed back as null rather than wrapped, so a
		// missing baseline yields no object.
		return obj == null ? null : new BaselineAdminImpl(obj, getConnection());
	}

	protected List getObjectList() throws DimensionsRuntimeException {
		List list = null;
		try {

			// The parent must be a DimensionsObjectImpl, otherwise the cast throws
			// ClassCastException.
			AdmObject parent  = ((DimensionsObjectImpl)getParent()).getAdmObject();
			list = AdmLister.getBaselinesUsingBaselineTemplateList(parent);
		} catch (AdmException e) {

			ExceptionHandler.handleException(e);
		}
		// Stays null if the lister fails and ExceptionHandler.handleException returns without
		// throwing.
		return list;
	}

	protected String getObjectName(AdmObject admObj)
			throws DimensionsRuntimeException {
		String spec = null;

		try {
			spec = admObj.getAdmSpec().getSpec();
		} catch (AdmException e) {

			ExceptionHandler.handleException(e);
		}
		return spec;
	}
	
	public BaselineAdmin get(String name) throws DimensionsRuntimeException
	{
		// A null name throws NullPointerException here; e.g. " base_1 " becomes "BASE_1" before
		// lookup.
		name = name.trim().toUpperCase();
		return (BaselineAdmin) super.getInternal(name);
	}


}
