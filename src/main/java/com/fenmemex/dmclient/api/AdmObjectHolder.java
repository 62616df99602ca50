package com.fenmemex.dmclient.api;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * An API object backed by a Darius AdmObject. Relationship, create and delete helpers take the
 * AdmObject from any holder, not only from DariusObjectImpl.
 */
public interface AdmObjectHolder {

	/**
	 * @return the underlying AdmObject
	 */
	AdmObject getAdmObject();
}
