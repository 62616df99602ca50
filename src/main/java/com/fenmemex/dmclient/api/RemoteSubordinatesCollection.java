package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.RemoteSubordinates;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.ItemRemoteSubordinate;
import com.fenmemex.dmclient.objects.ItemRemoteSubordinateDetails;
import com.fenmemex.dmclient.objects.RemoteSubordinate;
import com.fenmemex.dmclient.objects.RemoteSubordinateDetails;
import com.fenmemex.dmclient.objects.ReplicationConfiguration;
import com.fenmemex.dmclient.objects.RequestRemoteSubordinate;
import com.fenmemex.dmclient.objects.RequestRemoteSubordinateDetails;
import com.fenmemex.dmclient.objects.TypeScope;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * Implementation of RemoteSubordinates based on
 * DimensionsObjectCollectionImpl.
 */
class RemoteSubordinatesCollection extends DimensionsObjectCollectionImpl
		implements RemoteSubordinates {

	/**
	 * Replication class. Determines the type of remote subordinates. Possible
	 * value are 56, 58 and 61 
	 */
	int replClass;

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            replication configuration that owns the remote subordinates
	 * @param connection
	 *            connection to Dimensions server
	 */
	public RemoteSubordinatesCollection(ReplicationConfiguration parent,
			DimensionsConnection connection) throws DimensionsRuntimeException {
		super(parent, connection);
		// The replication class is fixed here from the parent's scope: ITEM gives 56, BASELINE
		// gives 58, and any other scope gives 61. Every later branch on replClass depends on this
		// value, and later scope changes on the parent do not update it.
		replClass = TypeScope.ITEM.equals(parent.getScope())
				? 56
				: (TypeScope.BASELINE.equals(parent.getScope())
						? 58
						: 61);
	}

	/**
	 * <p>
	 * Returns the object with the specified Dimensions ID. Returns
	 * <code>null</code> if object is not found in the collection.
	 * </p>
	 * 
	 * Note: Specifying <code>null</code> as an <code>id</code> parameter value
	 * may result in an exception depending on the implementation.
	 * 
	 * <p>
	 * Exceptions:
	 * 
	 * <ul>
	 * <li>DimensionsRuntimeException
	 * </ul>
	 * 
	 * @param id
	 *            Dimensions ID of the object
	 * @return object with the specified Dimensions ID
	 */
	public RemoteSubordinate get(String id) throws DimensionsRuntimeException {
		// IDs are trimmed and upper-cased, so " site1 " and "SITE1" resolve to the same entry. A
		// null ID is passed through to getInternal unchanged.
		if (id != null) {
			id = id.trim().toUpperCase();
		}
		return (RemoteSubordinate) super.getInternal(id);
	}

	/**
	 * Add remote subordinate to the replication configuration. Specified
	 * details will be used by implementation to create new remote
	 * subordinate. Returns representation of the added remote subordinate.
	 * <br>
	 * Object details <code>RemoteSubordinateDetails</code> which are specified
	 * as a parameter of the method contain all necessary information about new
	 * remote subordinate.
	 * 
	 * Exceptions:
	 * <ul>
	 * <li>IllegalArgumentException
	 * <li>DimensionsRuntimeException
	 * </ul>
	 * 
	 * @param details
	 *            contains information about remote subordinate
	 * @return representation of a new remote subordinate
	 */
	public RemoteSubordinate add(RemoteSubordinateDetails details)
			throws DimensionsRuntimeException {
		// Only classes 56 and 61 demand a specific details subclass. Class 58 accepts plain
		// RemoteSubordinateDetails, which matches the base RemoteSubordinateImpl wrapper that
		// getImplObjectByName builds for it.
		if ((56 == replClass && !(details instanceof ItemRemoteSubordinateDetails))
				|| (61 == replClass && !(details instanceof RequestRemoteSubordinateDetails))){
			throw new IllegalArgumentException(
					"Error: you must use correct class to specify remote subordinate "
							+ "site details for the replication.");
		}
		// Entries are keyed by site ID, the same attribute getObjectName reads back, so get and
		// remove by site ID find the added subordinate.
		return (RemoteSubordinate) internalAdd(details.getSiteId(), details);		
	}

	public DimensionsObject add(DimensionsObjectDetails details)
			throws DimensionsRuntimeException {
		if (!(details instanceof RemoteSubordinateDetails)) {
			throw new IllegalArgumentException(
					"Error: unsupported object type.");
		}
		return add((RemoteSubordinateDetails) details);
	}

	public DimensionsObjectDetails remove(String id)
			throws DimensionsRuntimeException {
		if (id != null) {
			id = id.trim().toUpperCase();
		}
		return super.removeInternal(id);
	}

	public RemoteSubordinateDetails remove(RemoteSubordinate object)
			throws DimensionsRuntimeException {
		if (object == null) {
			throw new NullPointerException();
		}
		// Removing by object goes through the site ID route, so the trim and upper-case
		// normalisation still applies. The cast holds because runDeleteCommand always returns a
		// RemoteSubordinateDetails subtype.
		return (RemoteSubordinateDetails) remove(object.getSiteId());
	}

	public DimensionsObjectDetails remove(DimensionsObject object)
			throws DimensionsRuntimeException {
		if (!(object instanceof RemoteSubordinate)) {
			throw new DimensionsRuntimeException(
					"Error: unsupported object type");
		}
		return remove((RemoteSubordinate) object);
	}

	/**
	 * Returns implementation object of AdmObject containing the specified
	 * Dimensions ID. Implementation object is wrapped by a new remote
	 * subordinate object matching the replication class.
	 * <p>
	 * 
	 * Exceptions:
	 * <ul>
	 * <li>DimensionsRuntimeException
	 * </ul>
	 * 
	 * @param id
	 *            Dimensions ID of the object that you want to retrieve
	 * @return implementation object
	 */
	protected DimensionsObject getImplObjectByName(String id)
			throws DimensionsRuntimeException {
		AdmObject admObj = null;
		try {
			// The lookup is limited to this replication class and to the parent configuration. The
			// cast requires the parent to be a ReplicationConfigurationImpl.
			admObj = AdmGetter.getRemoteSubordinateById(id,
					replClass, 
					((ReplicationConfigurationImpl) getParent())
							.getAdmObject());
		} catch (AdmException ex) {
			ExceptionHandler.handleException(ex);
		}
		// If handleException returns instead of throwing, admObj is still null and the caller gets
		// null.
		if (admObj == null) {
			return null;
		}
		// The wrapper type follows the replication class: 56 gives an item subordinate, 61 a
		// request subordinate, and anything else the base implementation.
		RemoteSubordinate subordinate = 
				56 == replClass 
						? new ItemRemoteSubordinateImpl(admObj,
									(ReplicationConfiguration) getParent(),
									getConnection())
						: (61 == replClass
									? new RequestRemoteSubordinateImpl(admObj,
												(ReplicationConfiguration) getParent(),
												getConnection())
									: new RemoteSubordinateImpl(admObj,
											(ReplicationConfiguration) getParent(),
											getConnection()));
		return subordinate;
	}

	/**
	 * Returns <code>List<code> of all objects in the collection.
	 * <p>
	 * 
	 * Exceptions:
	 * <ul>
	 * <li>DimensionsRuntimeException
	 * </ul>
	 * 
	 * @return list of all objects in the collection
	 */
	protected List getObjectList() throws DimensionsRuntimeException {
		List list = null;
		try {
			list = AdmLister.getRemoteSubordinateList(
					((ReplicationConfigurationImpl) getParent()).getAdmObject(),
					replClass);
		} catch (AdmException ex) {
			ExceptionHandler.handleException(ex);
		}
		// This is null if the listing failed and handleException returned.
		return list;
	}

	/**
	 * Returns site id of the object from implementation object of AdmObject.
	 * <p>
	 * 
	 * Exceptions:
	 * <ul>
	 * <li>DimensionsRuntimeException
	 * </ul>
	 * 
	 * @param admObj
	 *            implementation object
	 * @return site id of the associated object
	 */
	protected String getObjectName(AdmObject admObj)
			throws DimensionsRuntimeException {
		String value = null;
		try {
			// Subordinates are named by their site ID, not by the object ID.
			value = (String) admObj.getAttrValue(
					"-AdmAttrNames.REPL_SITE_ID");
		} catch (AdmException ex) {
			ExceptionHandler.handleException(ex);
		}
		return value;
	}

	/**
	 * Creates a remote subordinate of the replication configuration using the
	 * specified object details.
	 * 
	 * <p>
	 * Exceptions:
	 * <ul>
	 * <li>DimensionsRuntimeException
	 * </ul>
	 * 
	 * @param details
	 *            details to use for the new remote subordinate
	 */
	protected void runCreateCommand(DimensionsObjectDetails details)
			throws DimensionsRuntimeException {
		try {
			AdmCreator.createRemoteSubordinate((RemoteSubordinateDetails) details,
					replClass,
					((ReplicationConfigurationImpl) getParent())
							.getAdmObject());
		} catch (AdmException ex) {
			ExceptionHandler.handleException(ex);
		}
	}

	/**
	 * Deletes the specified remote subordinate.
	 * 
	 * <p>
	 * Exceptions:
	 * <ul>
	 * <li>DimensionsRuntimeException
	 * </ul>
	 * 
	 * @param object
	 *            specified remote subordinate
	 * @return details for the specified remote subordinate
	 */
	protected DimensionsObjectDetails runDeleteCommand(
			DimensionsObject object) throws DimensionsRuntimeException {
		RemoteSubordinateDetails details = null;
		// The details are captured before deletion, so they stay valid after the object is gone. A
		// mismatched object subtype fails here with ClassCastException, before anything is
		// deleted.
		if (56 == replClass) {
			details = new ItemRemoteSubordinateDetails(
					(ItemRemoteSubordinate) object);
		} else if (61 == replClass) {
			details = new RequestRemoteSubordinateDetails(
					(RequestRemoteSubordinate) object);
		} else {		
			details = new RemoteSubordinateDetails(
					(RemoteSubordinate) object);
		}
		try {
			AdmDeletor.deleteObject((DimensionsObjectImpl) object);
		} catch (AdmException ex) {
			ExceptionHandler.handleException(ex);
		}
		return details;
	}

}
