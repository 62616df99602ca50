package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.FileFormats;
import com.fenmemex.dmclient.collections.ItemToItemRelationshipTypes;
import com.fenmemex.dmclient.collections.TemplateRevisions;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmRelator;
import com.fenmemex.dmclient.objects.FileFormat;
import com.fenmemex.dmclient.objects.ItemLibrary;
import com.fenmemex.dmclient.objects.ItemLibraryDetails;
import com.fenmemex.dmclient.objects.ItemToItemRelationshipType;
import com.fenmemex.dmclient.objects.ItemToItemRelationshipTypeDetails;
import com.fenmemex.dmclient.objects.ItemType;
import com.fenmemex.dmclient.objects.ItemTypeCMRules;
import com.fenmemex.dmclient.objects.TemplateRevision;
import com.fenmemex.dmclient.objects.TypeScope;

import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * Represents an ItemType object in Dimensions. FileFormat objects are assigned
 * to an item type in order to define the set of file formats that are valid
 * for the type. An item type also has a default and an alternate ItemLibrary,
 * CM rules and item-to-item relationship types.
 */
class ItemTypeImpl extends TypeImpl implements ItemType, ItemTypeCMRules,
		AdmObjectHolder {
	/**
	 * Set once queryCMRulesAttributes has fetched the five CM rules attributes. Nothing in this
	 * class clears it, so later getCmRules calls reuse the values already held in admObj,
	 * including any changed through the setters.
	 */
	private boolean rulesStateCached = false;

	/**
	 * Primary constructor for the item type holder
	 * 
	 * @param typeObj
	 *            the low level object representing the item type
	 * @param connection
	 *            the connection to use for all interactions with the object
	 */
	public ItemTypeImpl(AdmObject typeObj, DimensionsConnection connection) {
		super(typeObj, connection);
	}

	/**
	 * Returns the scope of this type instance
	 * 
	 * @return an instance of the TypeScope class
	 */
	@Override
	public TypeScope getScope() {
		return TypeScope.ITEM;
	}

	/**
	 * Sets one or more options for this item type. Bits outside the options
	 * valid for item types are ignored.
	 * 
	 * @param options
	 *            one or more bit mask integers to combine using logical ored
	 * @throws DimensionsRuntimeException
	 *             if a Dimensions API error occurs
	 */
	@Override
	public void setOptions(int options) throws DimensionsRuntimeException {
		// Clears every bit outside 0x1eff before delegating. For example, 0x2101 becomes 0x0001:
		// bit 0x2000 lies above the mask, and bit 0x0100 is the one gap inside it.
		options &= 0x1eff;
		super.setOptions(options);
	}

	/**
	 * Assigns the file format to this item type, making it valid for items in
	 * this item type.
	 */
	@Override
	public void assignFormat(FileFormat format) throws DimensionsRuntimeException {
		doAssignFormat(format, false);
	}

	/**
	 * Deassigns the file format from this item type, making it invalid for
	 * items in this item type.
	 */
	@Override
	public void deassignFormat(FileFormat format)
			throws DimensionsRuntimeException {
		doAssignFormat(format, true);
	}

	/**
	 * Returns the assigned formats for this item type.
	 * 
	 * @return a collection of all assigned file formats. Never returns null.
	 */
	@Override
	public FileFormats getAssignedFormats() throws DimensionsRuntimeException {
		return new FileFormatsCollection(this, getConnection());
	}

	/**
	 * Shared body of assignFormat and deassignFormat; remove is true to deassign and false to
	 * assign. The state and null checks run before the thread connection is bound, so a rejected
	 * call leaves the binding untouched.
	 */
	private void doAssignFormat(FileFormat format, boolean remove)
			throws DimensionsRuntimeException {
		checkState();
		if (format == null) {
			throw new NullPointerException("Error: format is null");
		}
		// The value returned here is handed back to unsetThreadConnection in the finally block, so
		// the binding made for the Adm helper call is undone on every exit path, including a
		// thrown AdmException. The other methods that call Adm helpers follow the same pattern.
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		try {
			AdmRelator.assignFormatToType(
					((DimensionsObjectImpl) format).getAdmObject(),
					getAdmObject(), remove);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}

	/**
	 * Returns the browse template revisions of the product for the item
	 * scope.
	 * 
	 * @see com.fenmemex.dmclient.objects.TemplateRevision
	 * @return the template revisions
	 */
	@Override
	public TemplateRevisions getTemplateRevisions()
			throws DimensionsRuntimeException {
		checkState();
		return getProduct().getBrowseTemplates(TypeScope.ITEM);
	}

	/**
	 * Returns the template revision object that is the current default for this
	 * item type. May return null if the default cannot be found.
	 * 
	 * @see com.fenmemex.dmclient.objects.TemplateRevision
	 * @return the template revision
	 */
	@Override
	public TemplateRevision getDefaultTemplate()
			throws DimensionsRuntimeException {
		checkState();
		TemplateRevision defaultTemplate = null;
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		try {
			AdmObject admTemplateObj = AdmGetter
					.getDefaultTemplateRevision(getAdmObject());
			// With no default assigned, this returns null straight away; the finally block still
			// runs and releases the thread connection.
			if (admTemplateObj == null) {
				return null;
			}
			// Only the id and revision are read from the raw default. The wrapper returned comes
			// from the product's item-scope browse templates, matched on those two values.
			String templateId = (String) admTemplateObj
					.getAttrValue("-AdmAttrNames.id");
			String revision = (String) admTemplateObj
					.getAttrValue("-AdmAttrNames.revision");
			defaultTemplate = getTemplateRevisions().get(templateId, revision);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return defaultTemplate;
	}

	/**
	 * Sets the given template revision object as the default for this item
	 * type. If the provided object is null, the current default is unassigned
	 * leaving it with no default.
	 * 
	 * @param template
	 *            the template revision to set as default. A value of null will
	 *            unassign the current default template, if any.
	 * @see com.fenmemex.dmclient.objects.TemplateRevision
	 */
	@Override
	public void setDefaultTemplate(TemplateRevision template)
			throws DimensionsRuntimeException {
		checkState();
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		try {
			// A non-null template is assigned with remove set to false. For null, the current
			// default is looked up and then unassigned with remove set to true; when there is no
			// current default, nothing is sent.
			if (template != null) {
				AdmRelator.assignBrowseTemplateToType(
						((DimensionsObjectImpl) template).getAdmObject(),
						getAdmObject(), false);
			} else {
				template = getDefaultTemplate();
				if (template != null) {
					AdmRelator.assignBrowseTemplateToType(
							((DimensionsObjectImpl) template).getAdmObject(),
							getAdmObject(), true);
				}
			}
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}

	/**
	 * Creates a new ItemLibrary object to represent the default library of item
	 * versions of this type.
	 * 
	 * @see com.fenmemex.dmclient.objects.ItemLibrary
	 * @param libraryDetails
	 *            a non-null ItemLibraryDetails instance containing the details
	 *            of the item library to create
	 * @return the new ItemLibrary instance
	 * @throws DimensionsRuntimeException
	 *             if a Dimensions API error occurs
	 * @throws NullPointerException
	 *             if libraryDetails is null
	 */
	@Override
	public ItemLibrary defineDefaultLibrary(ItemLibraryDetails libraryDetails)
			throws DimensionsRuntimeException {
		if (libraryDetails == null) {
			throw new NullPointerException("Error: libraryDetails is null");
		}
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		try {
			// Passing null as the type argument is the only difference from defineLibrary, which
			// passes this type's object. The same helper creates both kinds of library.
			AdmCreator.createLibrary(libraryDetails,
					((DimensionsObjectImpl) getProduct()).getAdmObject(), null);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		// The result is read back through getDefaultLibrary rather than taken from the create
		// call, so it reflects whatever the repository now reports as the default library.
		return getDefaultLibrary();
	}

	/**
	 * Creates a new ItemLibrary object to represent an alternate library of
	 * item versions of this type.
	 * 
	 * @see com.fenmemex.dmclient.objects.ItemLibrary
	 * @param libraryDetails
	 *            a non-null ItemLibraryDetails instance containing the details
	 *            of the item library to create
	 * @return the new ItemLibrary instance
	 * @throws DimensionsRuntimeException
	 *             if a Dimensions API error occurs
	 * @throws NullPointerException
	 *             if libraryDetails is null
	 */
	@Override
	public ItemLibrary defineLibrary(ItemLibraryDetails libraryDetails)
			throws DimensionsRuntimeException {
		if (libraryDetails == null) {
			throw new NullPointerException("Error: libraryDetails is null");
		}
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		try {
			AdmCreator.createLibrary(libraryDetails,
					((DimensionsObjectImpl) getProduct()).getAdmObject(),
					getAdmObject());
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return getLibrary();
	}

	/**
	 * Deletes the current default library of this item type.
	 * 
	 * @see com.fenmemex.dmclient.objects.ItemLibrary
	 * @return the details of the deleted library, or null if none was defined
	 * @throws DimensionsRuntimeException
	 *             if a Dimensions API error occurs
	 */
	@Override
	public ItemLibraryDetails deleteDefaultLibrary()
			throws DimensionsRuntimeException {
		ItemLibraryDetails details = null;
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		try {
			ItemLibrary library = getDefaultLibrary();
			if (library != null) {
				// Details are copied before the delete so they can still be returned once the
				// library object is gone. With no library defined, nothing is deleted and null is
				// returned.
				details = new ItemLibraryDetails(library);
				AdmDeletor.deleteObject((DimensionsObjectImpl) library);
			}
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return details;
	}

	/**
	 * Deletes the current alternate library of this item type.
	 * 
	 * @see com.fenmemex.dmclient.objects.ItemLibrary
	 * @return the details of the deleted library, or null if none was defined
	 * @throws DimensionsRuntimeException
	 *             if a Dimensions API error occurs
	 */
	@Override
	public ItemLibraryDetails deleteLibrary() throws DimensionsRuntimeException {
		ItemLibraryDetails details = null;
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		try {
			ItemLibrary library = getLibrary();
			if (library != null) {
				details = new ItemLibraryDetails(library);
				AdmDeletor.deleteObject((DimensionsObjectImpl) library);
			}
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return details;
	}

	/**
	 * Returns the current default library for this item type, if one is defined.
	 * 
	 * @see com.fenmemex.dmclient.objects.ItemLibrary
	 * @return the ItemLibrary instance, or null if none is defined
	 * @throws DimensionsRuntimeException
	 *             if a Dimensions API error occurs
	 */
	@Override
	public ItemLibrary getDefaultLibrary() throws DimensionsRuntimeException {
		AdmObject libObj = null;
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		try {
			libObj = AdmGetter.getDefaultItemLibrary(getAdmObject());
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		// A new ItemLibraryImpl wrapper is built on each call, with this type passed in; null
		// means no library is defined.
		return libObj != null ? new ItemLibraryImpl(libObj, this,
				getConnection()) : null;
	}

	/**
	 * Returns the current alternate library for this item type, if one is
	 * defined.
	 * 
	 * @see com.fenmemex.dmclient.objects.ItemLibrary
	 * @return the ItemLibrary instance, or null if none is defined
	 * @throws DimensionsRuntimeException
	 *             if a Dimensions API error occurs
	 */
	@Override
	public ItemLibrary getLibrary() throws DimensionsRuntimeException {
		AdmObject libObj = null;
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		try {
			libObj = AdmGetter.getItemLibrary(getAdmObject());
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return libObj != null ? new ItemLibraryImpl(libObj, this,
				getConnection()) : null;

	}

	/**
	 * Returns this object as an ItemTypeCMRules instance, after loading its
	 * CM rules attributes.
	 * 
	 * @return the ItemTypeCMRules object
	 */
	@Override
	public ItemTypeCMRules getCmRules() throws DimensionsRuntimeException {
		queryCMRulesAttributes();
		return this;
	}

	private void queryCMRulesAttributes() {
		// Fetches all CM rules attributes together, once per instance.
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		try {
			if (!rulesStateCached) {
				List attrNames = new ArrayList();
				attrNames.add("-AdmAttrNames.type_action_state");
				attrNames.add("-AdmAttrNames.type_chdoc_required");
				attrNames.add("-AdmAttrNames.type_close_state");
				attrNames.add("-AdmAttrNames.cm_rules_are_enabled");
				attrNames.add("-AdmAttrNames.type_extract_state");
				// All five attributes are requested in one call. The CM rules getters do not
				// request attributes themselves; they call admObj.getAttrValue, and getCmRules
				// runs this query first so those values are present.
				AdmHelperCmd.getAttributeValues(admObj, attrNames);
				rulesStateCached = true;
			}
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}

	}

	/**
	 * Returns the action state of this type's CM rules.
	 * 
	 * @return the state, or null if none or error with retrieving data
	 */
	@Override
	public String getActionState() throws DimensionsRuntimeException {
		checkState();
		String value = null;
		try {
			value = (String) admObj.getAttrValue("-AdmAttrNames.type_action_state");
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return value;
	}

	/**
	 * Returns whether a request is required for this type.
	 * 
	 * @return true if a request is required for this type
	 */
	@Override
	public boolean getRequestRequired() throws DimensionsRuntimeException {
		checkState();
		Boolean requestRequired = null;
		try {
			requestRequired = (Boolean) admObj
					.getAttrValue("-AdmAttrNames.type_chdoc_required");
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		// A null attribute value reads as false. getEnabled and getBuildable follow the same rule.
		return requestRequired != null ? requestRequired.booleanValue() : false;
	}

	/**
	 * Returns whether a request is required for this type.
	 * 
	 * @return true if a request is required for this type
	 */
	@Override
	public boolean getChdocRequired() throws DimensionsRuntimeException {
		// Same attribute as getRequestRequired, type_chdoc_required; the two names are aliases.
		return getRequestRequired();
	}

	/**
	 * Returns the close state of this type's CM rules.
	 * 
	 * @return the close state, or null if none or error
	 */
	@Override
	public String getCloseState() throws DimensionsRuntimeException {
		checkState();
		String value = null;
		try {
			value = (String) admObj.getAttrValue("-AdmAttrNames.type_close_state");
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return value;
	}

	/**
	 * Returns whether CM rules are enabled for this type.
	 * 
	 * @return true if CM rules are enabled for this type
	 */
	@Override
	public boolean getEnabled() throws DimensionsRuntimeException {
		checkState();
		Boolean enabled = null;
		try {
			enabled = (Boolean) admObj
					.getAttrValue("-AdmAttrNames.cm_rules_are_enabled");
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return enabled != null ? enabled.booleanValue() : false;
	}

	/**
	 * Returns the extract state of this type's CM rules.
	 * 
	 * @return the extract state, or null if none or error
	 */
	@Override
	public String getExtractState() throws DimensionsRuntimeException {
		checkState();
		String value = null;
		try {
			value = (String) admObj
					.getAttrValue("-AdmAttrNames.type_extract_state");
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return value;
	}

	/**
	 * Sets the action state of this type's CM rules.
	 * 
	 * @param actionState
	 *            the CM state
	 */
	@Override
	public void setActionState(String actionState)
			throws DimensionsRuntimeException {
		checkState();
		// The null check comes before the attribute name is recorded, so a rejected call leaves
		// getAttrNames() unchanged. The close and extract state setters keep the same order.
		if (actionState == null) {
			throw new NullPointerException("Error: actionState is null");
		}
		// Every setter both records the attribute name in getAttrNames() and sets the value on
		// admObj. A new CM rules setter needs both steps to match the others.
		getAttrNames().add("-AdmAttrNames.type_action_state");
		try {
			admObj.setAttrValue("-AdmAttrNames.type_action_state", actionState);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
	}

	/**
	 * Sets the close state of this type's CM rules.
	 * 
	 * @param closeState
	 *            the CM state
	 */
	@Override
	public void setCloseState(String closeState)
			throws DimensionsRuntimeException {
		checkState();
		if (closeState == null) {
			throw new NullPointerException("Error: closeState is null");
		}
		getAttrNames().add("-AdmAttrNames.type_close_state");
		try {
			admObj.setAttrValue("-AdmAttrNames.type_close_state", closeState);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
	}

	/**
	 * Sets the extract state of this type's CM rules.
	 * 
	 * @param extractState
	 *            the CM state
	 */
	@Override
	public void setExtractState(String extractState)
			throws DimensionsRuntimeException {
		checkState();
		if (extractState == null) {
			throw new NullPointerException("Error: extractState is null");
		}
		getAttrNames().add("-AdmAttrNames.type_extract_state");
		try {
			admObj
					.setAttrValue("-AdmAttrNames.type_extract_state", extractState);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
	}

	/**
	 * Sets whether a request is required for this type.
	 * 
	 * @param requestRequired
	 *            true if a request is required for this type
	 */
	@Override
	public void setRequestRequired(boolean requestRequired)
			throws DimensionsRuntimeException {
		checkState();
		getAttrNames().add("-AdmAttrNames.type_chdoc_required");
		try {
			admObj.setAttrValue("-AdmAttrNames.type_chdoc_required",
					requestRequired ? Boolean.TRUE : Boolean.FALSE);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
	}

	/**
	 * Sets whether a request is required for this type.
	 * 
	 * @param requestRequired
	 *            true if a request is required for this type
	 */
	@Override
	public void setChdocRequired(boolean requestRequired)
			throws DimensionsRuntimeException {
		// Alias for setRequestRequired; both write type_chdoc_required.
		setRequestRequired(requestRequired);
	}

	/**
	 * Sets whether CM rules are enabled for this type.
	 * 
	 * @param enable
	 *            true if CM rules are enabled for this type
	 */
	@Override
	public void setEnabled(boolean enable) throws DimensionsRuntimeException {
		getAttrNames().add("-AdmAttrNames.cm_rules_are_enabled");
		try {
			admObj.setAttrValue("-AdmAttrNames.cm_rules_are_enabled",
					enable ? Boolean.TRUE : Boolean.FALSE);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
	}

	/**
	 * Creates a new item-to-item relationship type in the repository.
	 * 
	 * @param details
	 *            a non-null ItemToItemRelationshipTypeDetails instance
	 *            representing the details of the relationship type to create
	 * @return the new ItemToItemRelationshipType instance
	 * @throws DimensionsRuntimeException
	 *             if a Dimensions API error occurs
	 * @throws NullPointerException
	 *             if the details is null
	 */
	@Override
	public ItemToItemRelationshipType createRelationship(
			ItemToItemRelationshipTypeDetails details)
			throws DimensionsRuntimeException {
		checkState();
		if (details == null) {
			throw new NullPointerException("Error: details is null");
		}
		ItemToItemRelationshipType relTypeObj = null;
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		try {
			AdmBaseId admBaseId = AdmCreator.createItemToItemRelType(details);
			// A null id from creation, or a null object from the follow-up fetch, ends the method
			// with null instead of a wrapper.
			if (admBaseId == null) {
				return null;
			}
			// Sized for the five relationship attributes fetched together, so the new wrapper is
			// populated from a single request.
			List attrNames = new ArrayList(5);
			attrNames.add("-AdmAttrNames.relname_obj");
			attrNames.add("-AdmAttrNames.reltype_type_obj");
			attrNames.add("-AdmAttrNames.reltype_sub_type_obj");
			attrNames.add("-AdmAttrNames.rel_is_parent_inherit");
			attrNames.add("-AdmAttrNames.rel_is_child_inherit");
			AdmObject admRelType = AdmCmd.getObject(admBaseId, attrNames);
			if (admRelType == null) {
				return null;
			}
			relTypeObj = new ItemToItemRelationshipTypeImpl(admRelType,
					getConnection());
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return relTypeObj;
	}

	/**
	 * Deletes an existing item-to-item relationship type from the repository.
	 * 
	 * @param relationshipType
	 *            a non-null ItemToItemRelationshipType instance representing
	 *            the relationship type to delete
	 * @return the details of the deleted relationship
	 * @throws DimensionsRuntimeException
	 *             if a Dimensions API error occurs
	 * @throws NullPointerException
	 *             if the relationshipType is null
	 */
	@Override
	public ItemToItemRelationshipTypeDetails deleteRelationship(
			ItemToItemRelationshipType relationshipType) throws DimensionsRuntimeException {
		checkState();
		if (relationshipType == null) {
			throw new NullPointerException("Error: relationshipType is null");
		}
		ItemToItemRelationshipTypeDetails details = null;
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		try {
			// Details are taken from the relationship type before it is deleted, so they describe
			// the object as it was.
			details = new ItemToItemRelationshipTypeDetails(relationshipType);
			AdmDeletor.deleteObject((DimensionsObjectImpl)relationshipType);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return details;
	}

	/**
	 * Returns the collection of relationships that are valid for this item
	 * type, on the parent end of the relationship when parent is true, or on
	 * the child end when false.
	 * 
	 * @return the relationships applicable on the indicated end of the
	 *         relationship involving this item type
	 * @throws DimensionsRuntimeException
	 *             if a Dimensions API error occurs
	 */
	@Override
	public ItemToItemRelationshipTypes getRelationshipTypes(boolean parent)
			throws DimensionsRuntimeException {
		// A fresh collection is created on each call; parent selects whether this type is matched
		// on the parent end or the child end.
		return new ValidItemTypeRelationshipsCollection(this, parent,
				getConnection());
	}

	/**
	 * Returns true if this item type is buildable
	 * 
	 * @return the buildable value
	 */
	@Override
	public boolean getBuildable() throws DimensionsRuntimeException {
		checkState();
		Boolean value = null;
		try {
			value = (Boolean)admObj.getAttrValue("-AdmAttrNames.type_buildable");
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return value != null ? value.booleanValue() : false;
	}

	/**
	 * Set the buildable state
	 * 
	 * @param buildable the status value to set
	 */
	@Override
	public void setBuildable(boolean buildable) throws DimensionsRuntimeException {
		checkState();
		getAttrNames().add("-AdmAttrNames.type_buildable");
		try {
			admObj.setAttrValue("-AdmAttrNames.type_buildable", buildable ? Boolean.TRUE : Boolean.FALSE);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
	}
}
