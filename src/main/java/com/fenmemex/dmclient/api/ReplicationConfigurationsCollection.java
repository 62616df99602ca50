package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.ReplicationConfigurations;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.BaselineReplicationConfiguration;
import com.fenmemex.dmclient.objects.BaselineReplicationConfigurationDetails;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.ItemReplicationConfiguration;
import com.fenmemex.dmclient.objects.ItemReplicationConfigurationDetails;
import com.fenmemex.dmclient.objects.ReplicationConfiguration;
import com.fenmemex.dmclient.objects.ReplicationConfigurationDetails;
import com.fenmemex.dmclient.objects.RequestReplicationConfiguration;
import com.fenmemex.dmclient.objects.RequestReplicationConfigurationDetails;
import com.fenmemex.dmclient.objects.TypeScope;

import java.util.List;

import solsario.adm.dimensions.objects.Branch;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * Implementation of ReplicationConfigurations based on
 * DimensionsObjectCollectionImpl.
 */
class ReplicationConfigurationsCollection extends
		DimensionsObjectCollectionImpl implements ReplicationConfigurations {

	/**
	 * Replication scope. Determines the type of replicated objects. Possible
	 * value are ITEM, BASELINE and REQUEST
	 */
	com.fenmemex.dmclient.objects.TypeScope replScope = TypeScope.ITEM;

	/**
	 * Replication class. Determines the type of replication configurations.
	 * Possible value are 56, 58 and 61 
	 */
	int replClass = 56;

	/**
	 * Determines whether this site is a master for replication configuration
	 * object
	 */
	boolean isThisSiteMaster = true;
	
	/**
	 * True only while a remove(String, boolean) call is running. runDeleteCommand passes it to the
	 * delete command.
	 */
	private boolean autoDelete = false;

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            parent object of the collection
	 * @param replScope
	 *            replication scope. Determines the type of replicated objects.
	 *            Possible value are ITEM, BASELINE and REQUEST
	 * @param isThisSiteMaster
	 *            If true (default) only objects for which this site is a master
	 *            are listed. If false only objects for which this site is a
	 *            subordinate are listed.
	 * @param connection
	 *            connection to Dimensions server
	 */
	public ReplicationConfigurationsCollection(DimensionsObject parent,
			com.fenmemex.dmclient.objects.TypeScope replScope, boolean isThisSiteMaster,
			DimensionsConnection connection) {
		super(parent, connection);
		this.replScope = replScope;
		this.isThisSiteMaster = isThisSiteMaster;
		// ITEM gives 56, BASELINE gives 58, and any other scope gives 61. Because only these three
		// values are possible, exactly one branch in getImplObjectByName and runDeleteCommand
		// always applies.
		replClass = TypeScope.ITEM.equals(replScope)
				? 56
				: (TypeScope.BASELINE.equals(replScope)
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
	public ReplicationConfiguration get(String id)
			throws DimensionsRuntimeException {
		if (id != null) {
			id = id.trim().toUpperCase();
		}
		return (ReplicationConfiguration) super.getInternal(id);
	}

	/**
	 * Add replication configuration to a scope depending on class of details.
	 * Specified details will be used by implementation to create new 
	 * replication configuration. Returns representation of the added 
	 * replication configuration. <br>
	 * Object details <code>ItemReplicationConfigurationDetails</code>,
	 * <code>BaselineReplicationConfigurationDetails</code> and
	 * <code>RequestReplicationConfigurationDetails</code> which 
	 * are specified as a parameter of the method contain all necessary 
	 * information about new replication configuration.
	 * 
	 * Exceptions:
	 * <ul>
	 * <li>UnsupportedOperationException
	 * <li>DimensionsRuntimeException
	 * </ul>
	 * 
	 * @param details
	 *            contains information about replication configuration
	 * @return representation of a new replication configuration
	 */
	public ReplicationConfiguration add(ReplicationConfigurationDetails details)
			throws DimensionsRuntimeException {
		// Overloads are chosen by static type. A caller holding item or baseline details typed as
		// ReplicationConfigurationDetails lands here and skips the placeholder branch substitution
		// done by the specific overloads.
		if (!(details instanceof ItemReplicationConfigurationDetails) &&
			!(details instanceof BaselineReplicationConfigurationDetails) &&
			!(details instanceof RequestReplicationConfigurationDetails)) {
			throw new DimensionsRuntimeException("Error: unsupported object type.");
		}
		// Keyed by name. This matches getObjectName, which uses the object's ID, and
		// remove(ReplicationConfiguration), which removes by getName.
		return (ReplicationConfiguration) internalAdd(details.getName(), details);
	}	
	
	public ReplicationConfiguration add(ItemReplicationConfigurationDetails details)
		throws DimensionsRuntimeException {
		
		List versionBranches = details.getBranches();
		// Placeholder branches are replaced in the caller's details object itself, only when the
		// branch list is non-empty, and before the configuration is created.
		if ((versionBranches != null) && (versionBranches.size() > 0)) {
			if (details.containsBranch("ALL_LOCAL_BRANCHES_FAKE")) {
				details.removeBranch("ALL_LOCAL_BRANCHES_FAKE");
				details.addBranch(new VersionBranchImpl(
						Branch.ALL_LOCAL_BRANCHES,
						getConnection()));
			}
			if (details.containsBranch("ALL_NAMED_BRANCHES_FAKE")) {
				details.removeBranch("ALL_NAMED_BRANCHES_FAKE");
				details.addBranch(new VersionBranchImpl(
						Branch.ALL_NAMED_BRANCHES,
						getConnection()));
			}
		}
		
		return (ReplicationConfiguration) internalAdd(details.getName(), details);
	}
	
	public ReplicationConfiguration add(BaselineReplicationConfigurationDetails details)
		throws DimensionsRuntimeException {
		
		List versionBranches = details.getBranches();
		// Same placeholder substitution as for item configurations.
		if ((versionBranches != null) && (versionBranches.size() > 0)) {
			if (details.containsBranch("ALL_LOCAL_BRANCHES_FAKE")) {
				details.removeBranch("ALL_LOCAL_BRANCHES_FAKE");
				details.addBranch(new VersionBranchImpl(
						Branch.ALL_LOCAL_BRANCHES,
						getConnection()));
			}
			if (details.containsBranch("ALL_NAMED_BRANCHES_FAKE")) {
				details.removeBranch("ALL_NAMED_BRANCHES_FAKE");
				details.addBranch(new VersionBranchImpl(
						Branch.ALL_NAMED_BRANCHES,
						getConnection()));
			}
		}
		
		return (ReplicationConfiguration) internalAdd(details.getName(), details);
	}	
	
	public DimensionsObject add(DimensionsObjectDetails details)
			throws DimensionsRuntimeException {
		// Dispatching on the runtime type makes item and baseline details get placeholder
		// substitution. Request details go to the generic overload.
		if (details instanceof ItemReplicationConfigurationDetails) {
			return add((ItemReplicationConfigurationDetails)details);
		}
		if (details instanceof BaselineReplicationConfigurationDetails) {
			return add((BaselineReplicationConfigurationDetails)details);
		}
		if (details instanceof RequestReplicationConfigurationDetails) {
			return add((ReplicationConfigurationDetails)details);
		}
		throw new DimensionsRuntimeException("Error: unsupported object type.");
	}

	public DimensionsObjectDetails remove(String id)
			throws DimensionsRuntimeException {
		if (id != null) {
			id = id.trim().toUpperCase();
		}
		// The ID is normalised as in get, so lookups and removals match regardless of case or
		// surrounding spaces.
		synchronized(this){
			return super.removeInternal(id);
		}
	}

	public ReplicationConfigurationDetails remove(ReplicationConfiguration object)
			throws DimensionsRuntimeException {
		if (object == null) {
			throw new NullPointerException();
		}
		// Removal goes by name, so the same normalisation applies. The cast relies on
		// runDeleteCommand always returning a ReplicationConfigurationDetails subtype.
		return (ReplicationConfigurationDetails) remove(object.getName());
	}

	public DimensionsObjectDetails remove(DimensionsObject object)
			throws DimensionsRuntimeException {
		if (!(object instanceof ItemReplicationConfiguration) &&
			!(object instanceof BaselineReplicationConfiguration) &&
			!(object instanceof RequestReplicationConfiguration))
		{
			throw new DimensionsRuntimeException("Error: unsupported object type");
		}
		return remove((ReplicationConfiguration) object);
	}

	public DimensionsObjectDetails remove(String id, boolean autoDelete)
			throws DimensionsRuntimeException {
		if (id != null) {
			id = id.trim().toUpperCase();
		}
		// The lock keeps this call's autoDelete value from being seen by another remove(String,
		// boolean) on the same collection. The finally block resets it to false even when removal
		// throws.
		synchronized(this){
			try{
				this.autoDelete = autoDelete;
				return super.removeInternal(id);
			}finally{
				this.autoDelete = false;
			}
		}
	}
	
	public ReplicationConfigurationDetails remove(ReplicationConfiguration object, boolean autoDelete)
			throws DimensionsRuntimeException {
		if (object == null) {
			throw new NullPointerException();
		}
		return (ReplicationConfigurationDetails) remove(object.getName(), autoDelete);
	}
	
	/**
	 * Returns implementation object of AdmObject containing the specified
	 * Dimensions ID. Implementation object is wrapped by a new replication
	 * configuration object matching the replication class.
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
			// The lookup is filtered by replication class and by whether this site is master or
			// subordinate, matching what getObjectList returns.
			admObj = AdmGetter.getReplicationConfigurationById(id,
					replClass, isThisSiteMaster);
		} catch (AdmException ex) {
			ExceptionHandler.handleException(ex);
		}
		DimensionsObject ret = null;
		if (admObj != null) {
			if(56 == replClass)
				ret = new ItemReplicationConfigurationImpl(admObj, getConnection());
			else if(58 == replClass)
				ret = new BaselineReplicationConfigurationImpl(admObj, getConnection());
			else if(61 == replClass)
				ret = new RequestReplicationConfigurationImpl(admObj, getConnection());
		}
		return ret;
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
	@SuppressWarnings("unchecked")
	protected List getObjectList()
			throws DimensionsRuntimeException {
		List list = null;
		try {
			list = AdmLister.getReplicationConfigurationList(replClass,
					isThisSiteMaster);
		} catch (AdmException ex) {
			ExceptionHandler.handleException(ex);
		}
		return list;
	}

	/**
	 * Returns id of the object from implementation object of AdmObject.
	 * <p>
	 * 
	 * Exceptions:
	 * <ul>
	 * <li>DimensionsRuntimeException
	 * </ul>
	 * 
	 * @param admObj
	 *            implementation object
	 * @return id of the associated object
	 */
	protected String getObjectName(AdmObject admObj)
			throws DimensionsRuntimeException {
		String value = null;
		try {
			value = admObj.getId();
		} catch (AdmException ex) {
			ExceptionHandler.handleException(ex);
		}
		return value;
	}

	/**
	 * Creates a replication configuration using the specified object details.
	 * Only allowed when this site is the master.
	 * 
	 * <p>
	 * Exceptions:
	 * <ul>
	 * <li>UnsupportedOperationException
	 * <li>DimensionsRuntimeException
	 * </ul>
	 * 
	 * @param details
	 *            details to use for the new replication configuration
	 */
	protected void runCreateCommand(DimensionsObjectDetails details)
			throws DimensionsRuntimeException {
		// Creation is allowed only in a master-side collection. A subordinate-side collection
		// throws before any server call.
		if (isThisSiteMaster) {
			try {
				AdmCreator.createReplicationConfiguration(
						(ReplicationConfigurationDetails) details, replClass);
			} catch (AdmException ex) {
				ExceptionHandler.handleException(ex);
			}
		} else {
			throw new UnsupportedOperationException(
					"Error: replication configurations for which "
							+ "this site is a subordinate can only be "
							+ "created by the Dimensions Replicator.");

		}
	}

	/**
	 * Deletes the specified replication configuration.
	 * 
	 * <p>
	 * Exceptions:
	 * <ul>
	 * <li>DimensionsRuntimeException
	 * </ul>
	 * 
	 * @param object
	 *            specified replication configuration
	 * @return details for the specified replication configuration
	 */
	@SuppressWarnings("unchecked")
	protected DimensionsObjectDetails runDeleteCommand(
			DimensionsObject object) throws DimensionsRuntimeException {
		ReplicationConfigurationDetails details = null;
		ReplicationConfiguration configuration = null;
		// The class picks the details subtype. The final else covers 61. The details are captured
		// before deletion so they outlive the object.
		if (56 == replClass) {
			configuration = (ItemReplicationConfiguration) object;
			details = new ItemReplicationConfigurationDetails(
					(ItemReplicationConfiguration) object);
		} else if (58 == replClass) {
			configuration = (BaselineReplicationConfiguration) object;
			details = new BaselineReplicationConfigurationDetails(
					(BaselineReplicationConfiguration) object);
		} else {
			configuration = (RequestReplicationConfiguration) object;
			details = new RequestReplicationConfigurationDetails(
					(RequestReplicationConfiguration) object);
		}
		
		try {
			// The autoDelete flag set by remove(String, boolean) is passed through here. Any other
			// removal passes false.
			AdmDeletor.deleteReplConfig((DimensionsObjectImpl)configuration, autoDelete);
		} catch (AdmException ex) {
			ExceptionHandler.handleException(ex);
		}
		return details;
	}
}
