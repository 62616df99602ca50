package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.AdmClassNames;
import com.fenmemex.dmclient.objects.DimensionsObject;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.dimensions.objects.Attachment;
import solsario.adm.dimensions.objects.BaseDatabase;
import solsario.adm.dimensions.objects.BaselineCreationMechanism;
import solsario.adm.dimensions.objects.ChangeDocument;
import solsario.adm.dimensions.objects.Customer;
import solsario.adm.dimensions.objects.ItemFile;
import solsario.adm.dimensions.objects.PrivilegeRules;
import solsario.adm.dimensions.objects.Product;
import solsario.adm.dimensions.objects.RelationshipName;
import solsario.adm.dimensions.objects.RelationshipType;
import solsario.adm.dimensions.objects.Release;
import solsario.adm.dimensions.objects.RoleAssignment;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.dimensions.objects.core.AdmUidObject;
import solsario.adm.dimensions.objects.userattrs.Attribute;
import solsario.adm.dimensions.system.PasswordAuthPointInfo;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrDef;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.Cmd;

/**
 * 
 * Provides a base implementation for all 'Darius' objects.
 * 
 * 
 */
class DariusObjectImpl implements DimensionsArObject{
	
	
	private static final String BAD_CONSTRUCTION_ADMBASEID_NULL_MESSAGE =	"A Darius object cannot be constructed with a null AdmBaseId";
	private static final String BAD_CONSTRUCTION_CONNECTION_NULL_MESSAGE ="A Darius object cannot be constructed with a null DimensionsConnection";
	private static final String BAD_CONSTRUCTION_ADMBASEID_CLONE_MESSAGE ="A Darius object cannot be constructed with an AdmBaseId that cannot be cloned";
	private static final String BAD_PRIV_OBJ = "Getting privileges is not supported for this implementation of DimensionsArObject";

	
	/**
	 * Name of the Darius attribute that holds the password for the auth point
     */
	static final String AUTH_INFO_ARGUMENT = "authInfoArgument"; 
    
 
	/**
	 * The AdmBaseId referring to the Darius object that this object wraps 
	 */
	private AdmBaseId admBaseId =null;
	/**
	 * The actual AdmObject that this DimensionsObject instance wraps
	 */
	private AdmObject admObject =null;
	/**
	 * The connection to use for this object
	 */
	private DimensionsConnectionImpl connection =null;
	/**
	 * The table used to store the cache for each type of child object
	 */
	private Map  childTable = null;
	/**
	 * The table used to store the cache for each type of parent object
	 */
	private Map parentTable = null;
	/**
	 * Stores the enabled privileges
	 */
	private Map enabledPrivileges = null;
	/**
	 * Stores the disabled privileges
	 */
	private Map disabledPrivileges = null;
	/**
	 * Stores all the privileges-enabled and disabled
	 */
	private Map allPrivileges = null;
    /** Project used to restrict the items queried for this object */	
	protected Project projectToGetItemsFor = null;

	/**
	 * Constructor This constructor takes in an object ID and a DimensionsConnection, 
	 * which are required to instatiate an AdmObject that this DimensionsObject instance will wrap
	 * 
	 */
	protected DariusObjectImpl(AdmBaseId admBaseId,DimensionsConnectionImpl connection) {
		if (admBaseId ==null) {
			throw new NullPointerException(BAD_CONSTRUCTION_ADMBASEID_NULL_MESSAGE);
		}
		if(connection ==null) {
			throw new NullPointerException(BAD_CONSTRUCTION_CONNECTION_NULL_MESSAGE);
		}
		try {
			// A clone is kept so that later changes to the caller's AdmBaseId do not change which
			// object this wraps.
			this.admBaseId =(AdmBaseId)admBaseId.clone();
		} catch (CloneNotSupportedException cnsException) {
			throw new IllegalArgumentException(BAD_CONSTRUCTION_ADMBASEID_CLONE_MESSAGE);
		}
		this.connection = connection;
		// The object is resolved eagerly. If resolution fails and the handler does not throw,
		// admObject stays null and getDariusObject tries again on first use.
		try {
			this.admObject = AdmHelperCmd.getObject(admBaseId);
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
	}

	

	/**
	 * Provides a utility method for getting the connection instance being used by this DimensionsObject instance
	 * 
	 */
	protected DimensionsConnectionImpl getConnection() {
		return connection;
	}

	/**
	 * Provides an implementation for checking equality between this object and another object
	 */
	public boolean equals(Object otherObject) {
		boolean isEqual = false;
		if(otherObject instanceof DariusObjectImpl) {
			DariusObjectImpl otherDariusObject = (DariusObjectImpl)otherObject;
			// Two objects are equal when their connection details match, ignoring the user, and
			// their AdmBaseIds are equal. An object whose connection details are null equals
			// nothing, not even itself.
			if(connection.getConnectionDetails() !=null && connection.getConnectionDetails().equalsIgnoreUser(otherDariusObject.connection.getConnectionDetails()) &&
			   admBaseId.equals(otherDariusObject.admBaseId)) {
				isEqual =true;
			}
		}
		return isEqual;
	}
	
	/**
	 * Provides a hashCode implementation 
	 */
	public int hashCode() {
		// Seed 37 and factor 17, so the result is 17*(629 + detailsHash) + idHash.
		int hashCode = 37;
		hashCode = 17*hashCode + connection.getConnectionDetails().hashCode();
		hashCode = 17*hashCode + admBaseId.hashCode();
		return hashCode;
	}
	/**
	 * Queries the repository for the speciifed value for the Darius attribute
	 * ready for direct access using getDariusAttribute. 
	 * 
	 * Thus, if you know for sure you're going to need the attribute, 
	 * you should call queryDariusAttribute first for best performance 
	 * 
	 * @param attributeName
	 */
	void queryDariusAttribute(String attributeName) {
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		if (attributeName!=null) {
			try {
				AdmHelperCmd.getAttributeValue(getDariusObject(), attributeName,true);
			}catch(AdmException admException) {
				ExceptionHandler.handleException(admException);
			}
			finally {
				  DimensionsConnectionManager.unsetThreadConnection(dc);
			}
		}
	}
	/**
	 * Used to get a "Darius attribute" Darius attributes are not part of the
	 * API, and the standard attributes should not use this API. 
	 * 
	 * This method can be used if the Darius object has an attribute that 
	 * needs to be queried, and there is no API already to do that.
	 * 
	 * @param attributeName The name of the attribute to return
	 * @return Object the object value of the attribute
	 */
	Object getDariusAttribute(String attributeName){
		// Only Attribute and AdmSpec values are converted here. AdmUid and
		// BaselineCreationMechanism values come back as stored.
		Object value =null;
		try {
			value = getDariusObject().getAttrValue(attributeName);
			
			if(value instanceof Attribute) {
				Attribute userDefAttr = (Attribute)value;
				List valueList = userDefAttr.getAttrValues();
				if (userDefAttr.getAttributeDefinition().isMultiValued()) {
					value = valueList;
				}
				else {
					if(valueList.size()>0) {
						value = valueList.get(0);
					}
					else {
						value = null;
					}
				}
			}
			else if(value instanceof AdmSpec) {
				AdmSpec spec = (AdmSpec)value;
				String spec1 = spec.getSpec();
				value = spec1;
			}
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		return value;
	}
	/**
	 * Queries the repository for the speciifed value for the
	 * attribute number, ready for direct access, using getAttribute. 
	 * 
	 * Thus, if you know for sure you're going to need the attribute, 
	 * you should call queryAttribute first for best performance 
	 * 
	 * @param attrNum the attribute number, specified as an integer
	 */
	public void queryAttribute(int attrNum) {
		// The value returned by setThreadConnection is handed back to unsetThreadConnection in
		// finally, so the thread's binding is restored even when the query fails.
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		
		try {
			String attributeName = connection.getAttributeMapper().getAttributeName(attrNum,this.getObjectScope()); 
			if (attributeName != null) {
				AdmHelperCmd.getAttributeValue(getDariusObject(),attributeName,true);
			}
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}

	}
	/**
	 * Returns the value of the attribute for the attribute number specified.
	 * 
	 * The attribute value is converted to a java.lang object, e.g. string, integer or double.  Also,
	 * if the attribute is "multi-valued" a list will be returned with the values
	 * contained inside it.
	 * 
	 * 
	 * @param attrNum The attribute number
	 * @return Object The value of the specified attribute
	 */
	public Object getAttribute(int attrNum) {
		// The raw value is converted before it is returned. A multi-valued Attribute becomes its
		// value list, and a single-valued one becomes its first value, or null when it has none.
		// An AdmSpec becomes its spec string, an AdmUid a Long, and a BaselineCreationMechanism
		// its id. An attribute number unknown for getObjectScope() gives null.
		Object value = null;
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		
		try {
			String attributeName = connection.getAttributeMapper().getAttributeName(attrNum,this.getObjectScope()); 
			if (attributeName != null) {
			value = getDariusObject().getAttrValue(attributeName);

			if(value instanceof Attribute) {
				Attribute userDefAttr = (Attribute)value;
				List valueList = userDefAttr.getAttrValues();
				if (userDefAttr.getAttributeDefinition().isMultiValued()) {
					value = valueList;
				}
				else {
					if(valueList.size()>0) {
						value = valueList.get(0);
					}
					else {
						value = null;
					}
				}
			}
			else if(value instanceof AdmSpec) {
				AdmSpec spec = (AdmSpec)value;
				value = spec.getSpec();
			}
			else if(value instanceof AdmUid ) {
				long lval = ((AdmUid)value).getUid();
				value = new Long(lval);
			}
			else if(value instanceof BaselineCreationMechanism) 						 {
				BaselineCreationMechanism mechanism = (BaselineCreationMechanism)value;
				value = mechanism.getId();
			}
		}
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return value;
	}
	/**
	 * Returns the class used to map attribute numbers to attribute names for this object
	 */
	protected Class getObjectScope() {
		// Subclasses return their own type here to change how attribute numbers are mapped to
		// names.
		return DimensionsArObject.class;
	}
	
	/**
	 * Sets the the value for the attribute number specified.
	 * The value passed in should be of the correct java type for the underlying attribute type the attribute
	 * (i.e. java.lang.String, java.lang.Integer, java.lang.Double or java.util.Vector) .  
	 * @param attrNum The attribute number
	 * @param value The value to set the attribute to, the value must be of the correct Java type 
	 */
	public void setAttribute(int attrNum, Object value){
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		
		try {
			String attributeName = connection.getAttributeMapper().getAttributeName(attrNum,this.getObjectScope()); 
            // An unknown attribute number is an error here, while the getters return null for it.
            if (attributeName == null) {
            	 throw new DimensionsRuntimeException("The attribute specified is not valid for this object");
            }
			// Only the local copy changes here. The value reaches the repository through
			// updateAttribute.
			getDariusObject().setAttrValue(attributeName, value);
		}catch(AdmException e){
			 ExceptionHandler.handleException(e);
		 }
		
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}
	
	/**
	 * Updates the value of the attribute for the attribute number specified.
	 * A change to an attribute via setAttr will not be actually updated in the Dimensions repository, 
	 * until the method updateAttribute is called.
	 * 
	 * @param attrNum The attribute number
	 */
	public void updateAttribute(int  attrNum) {
		int attrNums[] = new int[1];
		attrNums[0] = attrNum;
		updateAttribute(attrNums);
	}
	
	/**
	 * Adds a new child to this DimensionsObject instance.
	 * 
	 * The relationship used to perform the relating of the objects is identified by the <code>rel</code> argument.
	 *  
	 * @param rel The <code>Relationship</code> identifying the relationship between the objects
	 * @param newChild The child DimensionsObject instance to add
	 * 
	 * @return The result of the relate command
	 * 
	 * @see Relationship
	 */
	public DimensionsResult addChild(DimensionsObject rel, DimensionsObject newChild){
		return addChildInternal(rel,newChild,null);
	}
	/**
	 * Adds a new child to this DimensionsObject instance.
	 * 
	 * The relationship used to perform the relating of the objects is identified by the <code>rel</code> argument.
	 * <p>
	 * The <code>flags</code> is a combination of RelationshipFlags enum, specifying which relationship flags to 
	 * use. Not all flags are supported by this method.
	 * <p>
	 *  
	 * @param rel The <code>Relationship</code> identifying the relationship between the  objects
	 * @param newChild The child DimensionsObject instance to add
	 * @param flags The set of RelationshipFlags containing the relationship options
	 * 
	 * @return The result of the relate command
	 * 
	 * @see Relationship
	 * @see RelationshipFlags
	 */
	public DimensionsResult addChild(DimensionsObject rel, DimensionsObject newChild, EnumSet<RelationshipFlags>flags){
		return addChildInternal(rel,newChild,flags);
	}
	/**
	 * Adds a new child to this DimensionsObject instance.
	 * 
	 * The relationship used to perform the relating of the objects is identified by the <code>rel</code> argument.
	 * <p>
	 * The <code>flags</code> is a combination of RelationshipFlags enum, specifying which relationship flags to 
	 * use. Only the pending flag is used by this method, and the argument may be null.
	 *  
	 * @param rel The <code>Relationship</code> identifying the relationship between the  objects
	 * @param newChild The child DimensionsObject instance to add
	 * 
	 * @return The result of the relate command
	 * 
	 * @see Relationship
	 * @see RelationshipFlags
	 */
	private DimensionsResult addChildInternal(DimensionsObject rel, DimensionsObject newChild, EnumSet<RelationshipFlags>flags)  {
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		DimensionsResult result = null;
		AdmObject relAdmObject = null;
		AdmObject childAdmObject = null;
		try {
		if (rel == null) {
			throw new NullPointerException("Relationship object may not be null");
		}
		if (newChild == null) {
			throw new NullPointerException("Child object may not be null");
		}
		
		// The child must be a DariusObjectImpl or an AdmObjectHolder. Anything else is rejected
		// before a command is built.
		if (newChild instanceof DariusObjectImpl) {
			childAdmObject = ((DariusObjectImpl)newChild).getDariusObject();
		}else if (newChild instanceof AdmObjectHolder) {
			childAdmObject = ((AdmObjectHolder)newChild).getAdmObject();
		}
		else {
		throw new IllegalArgumentException("Child object must be instance of DariusObjectImpl or DimensionsObjectImpl");
		}
		// An item revision and a project cannot be related directly in either direction.
		if((newChild instanceof ItemRevisionImpl && this instanceof ProjectImpl) ||( this instanceof ItemRevisionImpl && newChild instanceof Project)){
			throw new IllegalArgumentException("Items and workset cannot be related as parent/child. They have to be added to a workset.");
		}
		
		// A part may not be the child of an item revision.
		if(this instanceof ItemRevisionImpl && newChild instanceof PartImpl){
			throw new IllegalArgumentException("Part has to be parent of an item revision.");
		}
			
			// An AdmObjectHolder relationship is used as it is. A SystemRelationship is turned
			// into a RelationshipType through its uid.
			if (rel instanceof AdmObjectHolder) {
	            relAdmObject = ((AdmObjectHolder)rel).getAdmObject();
			} else {
				if (rel instanceof SystemRelationship) {
					long uid = ((SystemRelationship)rel).getUid();
					relAdmObject = new RelationshipType(new AdmUid(uid,RelationshipType.class));
				}
				else {
					throw new IllegalArgumentException("Relationship Object " + rel.getClass().toString() + " is not supported.");
				}
			}
			Cmd cmd = AdmCmd.getCmd("Relatable.Relate");
			cmd.setAttrValue("-CmdArguments.AdmParentObject", getDariusObject());
			cmd.setAttrValue("-CmdArguments.AdmObject",childAdmObject);
			if(rel!=null) {
				cmd.setAttrValue("-CmdArguments.AdmRelType", relAdmObject);
			}
			// pending is sent only when flags are given, and it is true only if they contain PEND.
			// Other flags are ignored.
			if(flags !=null){
				cmd.setAttrValue("-CmdArguments.pending",flags.contains(RelationshipFlags.PEND));
			}
			// remove set to false makes Relate add the relationship. The remove methods send the
			// same command with true.
			cmd.setAttrValue("-CmdArguments.remove", Boolean.FALSE);
			Object status = cmd.execute();
			result = new DimensionsResult(status.toString());
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			  DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return result;
	}
	/**
	 * Relates this object as a child of the given parent object.
	 * 
	 * @param rel
	 * @param newParent
	 * @return The result of the relate command
	 */
	public DimensionsResult addParent(DimensionsObject rel, DimensionsObject newParent){
	   return addParentInternal(rel,newParent,null);
	}
	

	
	/**
	 * Relates this object as a child of the given parent object, using the flags supplied for the relationship.
	 * @param rel
	 * @param newParent
	 * @param flags
	 * @return The result of the relate command
	 */
	public DimensionsResult addParent(DimensionsObject rel, DimensionsObject newParent, EnumSet<RelationshipFlags>flags){
      return addParentInternal(rel,newParent,flags);
	   
	}

	

	
	/**
	 * Relates this object as a child of the given parent object, using the flags supplied for the relationship.
	 * @param rel
	 * @param newParent
	 * @param flags
	 * @return DimensionsResult
	 */
	private DimensionsResult addParentInternal(DimensionsObject rel, DimensionsObject newParent, EnumSet<RelationshipFlags>flags) {
		if (rel == null) {
			 throw new NullPointerException("Relationship object may not be null.");
		}
		 if (newParent == null) {
			 throw new  NullPointerException("Parent object may not be null.");
		 }
		 DimensionsResult result = null;
		 DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		 try {
			 AdmObject relAdmObject = null;
			 AdmObject parentAdmObject = null;
			 // The roles are swapped compared with addChildInternal: the given object is the
			 // parent and this object is the child.
			 if(newParent instanceof DariusObjectImpl) {
			      parentAdmObject = ((DariusObjectImpl)newParent).getDariusObject();	
			 }else if (newParent instanceof AdmObjectHolder) {
				 parentAdmObject = ((AdmObjectHolder)newParent).getAdmObject();
			}
			 else {
				 throw new IllegalArgumentException("Child object must be instance of DariusObjectImpl or DimensionsObjectImpl");
			 }
			 if((newParent instanceof ItemRevisionImpl && this instanceof ProjectImpl) ||( this instanceof ItemRevisionImpl && newParent instanceof Project)){
				 throw new IllegalArgumentException("Items and workset cannot be related as parent/child. They have to be added to a workset.");
			  }
			  
			  if(newParent instanceof ItemRevisionImpl && this instanceof PartImpl){
				 throw new IllegalArgumentException("Part has to be parent of an item revision.");
			  }
			 
			 if (rel instanceof AdmObjectHolder) {
		           relAdmObject = ((AdmObjectHolder)rel).getAdmObject();
		     } else {
		        	if (rel instanceof SystemRelationship) {
		        		long uid = ((SystemRelationship)rel).getUid();
		        		relAdmObject = new RelationshipType(new AdmUid(uid,RelationshipType.class));
		        		relAdmObject.getAdmSpec();
		        	}
		        	else {
		        		throw new IllegalArgumentException("Relationship Object " + rel.getClass().toString() + " is not supported.");
		        	}
		     }
		
		     Cmd cmd = AdmCmd.getCmd("Relatable.Relate");
			 cmd.setAttrValue("-CmdArguments.AdmParentObject",parentAdmObject);
			 cmd.setAttrValue("-CmdArguments.AdmObject",getDariusObject());
			 if(rel!=null){
			   cmd.setAttrValue("-CmdArguments.AdmRelType",relAdmObject);
			 }
			 if(flags !=null){
			   cmd.setAttrValue("-CmdArguments.pending",flags.contains(RelationshipFlags.PEND));
			 }

			 cmd.setAttrValue("-CmdArguments.remove",Boolean.FALSE);

			 // Subclasses can add project details for the parent through this hook before the
			 // command runs.
			 setProjectOnCommand(cmd,newParent);
			 Object status = cmd.execute();
			 result = new DimensionsResult(status.toString());
		 }catch(AdmException e){
			 ExceptionHandler.handleException(e);
		 }
		finally {
			 DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		 return result; 
	}
	
	/**
	 * Queries the repository for the speciifed value for the attribute numbers,
	 * ready for direct access, using getAttribute. 
	 * 
	 * Thus, if you know for sure you're going to need the attribute, 
	 * you should call queryAttribute first for best performance 
	 * 
	 * @param attrNums array of attribute numbers
	 */
	public void queryAttribute(int attrNums[]) {
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		
		try {
			  List attributeNames = connection.getAttributeMapper().getAttributeName(attrNums,this.getObjectScope()); 
			  AdmHelperCmd.getAttributeValues(getDariusObject(),attributeNames,true);
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			 DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}
	
	/**
	 * Gets the value of multiple attributes specified, the ordering of the 
	 *attributes requested is guaranteed to be the same as the arguments given
	 * in <code>attrNums</code>. again the values will be converted to java objects before being 
	 * returned.  
	 * 
	 * @pre attrNums  != null && attrNums.length > 0
	 * @return List The collection of attribute values for the attributes requested .  
	 */
	public List getAttribute(int attrNums[]){
		List attributeValues = new ArrayList();
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		
		try {
			List attributeNames = connection.getAttributeMapper().getAttributeName(attrNums,this.getObjectScope()); 
			// The result holds one value per name returned by the mapper, in the mapper's order.
			for (int i=0; i<attributeNames.size(); i++) {
				Object value= null;
				String attributeName = (String)attributeNames.get(i);
				value = getDariusObject().getAttrValue(attributeName);
				
				if(value instanceof Attribute) {
					Attribute userDefAttr = (Attribute)value;
					List valueList = userDefAttr.getAttrValues();
					if (userDefAttr.getAttributeDefinition().isMultiValued()) {
						value = valueList;
					}
					else {
						if(valueList.size()>0) {
							value = valueList.get(0);
						}
						else {
							value = null;
						}
					}
				}
				else if(value instanceof AdmSpec) {
					AdmSpec spec = (AdmSpec)value;
					String spec1 = spec.getSpec();
					value = spec1;
				}
				else if (value instanceof AdmUid) {
					long lval = ((AdmUid)value).getUid();
					value = new Long(lval);
				}
				else if(value instanceof BaselineCreationMechanism) 						 {
					BaselineCreationMechanism mechanism = (BaselineCreationMechanism)value;
					value = mechanism.getId();
				}
				attributeValues.add(value);
			}
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			 DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return attributeValues;
	}
	/**
	 * Sets the the value for the attribute number specified.
	 * The value passed in should be of the correct java type for the underlying attribute type the attribute
	 * (i.e. java.lang.String, java.lang.Integer, java.lang.Double or java.util.Vector) .  
	 * 
	 * @pre attrNums  != null &&  values != null && attrNums.length = values.length
	 * @param attrNums Array of attribute numbers
	 * @param values The values to set the attributes to, each value must be of the correct Java type 
	 */		
	public void setAttribute(int attrNums[], List values) {
		// Values are paired with numbers by index. A list shorter than attrNums throws
		// IndexOutOfBoundsException after the earlier attributes have already been set.
		for (int i=0; i<attrNums.length; i++) {
			setAttribute(attrNums[i], values.get(i));
		}
	}
	
	/**
	 * Updates the values of the multiple attributes specified.
	 * A change to an attributes via <code>setAttr</code> will not be actually updated 
	 * in the Dimensions repository, until the method <code>updateAttribute</code> is 
	 * called.
	 * 
	 * @param attrNums Array of the attribute numbers
	 */
    public void updateAttribute(int[] attrNums) {
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		
		List attrNames = new ArrayList();
		
		try { 
			// The update command is created first. The attribute list, auth point and project are
			// added to it, and it runs last.
			Cmd cmd = AdmCmd.getCmd("WithAttrs.Update",getDariusObject());
			
			// The type object supplies the definitions that user-defined attributes are fetched
			// from below.
			AdmObject typeObject = (AdmObject) AdmCmd.getAttributeValue(getDariusObject(), "-AdmAttrNames.type");
			
			for(int i=0; i<attrNums.length;i++) {
			   String attrName = connection.getAttributeMapper().getAttributeName(attrNums[i],this.getObjectScope());
			   // One unknown attribute number fails the whole update before anything is sent.
			   if (attrName == null) {
					 throw new DimensionsRuntimeException("The attribute number specified is not valid for this object - " + attrNums[i]);
	 			}
				attrNames.add(attrName);
			}
			
			List systemAttrNames = new ArrayList();
			// The loop walks backwards so that remove(i) shifts only entries already visited.
			// System names are therefore collected in reverse request order. Example: the names
			// [-a, X, -b] leave attrNames as [X] and systemAttrNames as [-b, -a].
			for(int i=attrNames.size()-1; i>=0;i--) {
                // isAllowedSystemAttr throws for a system attribute that is not permitted on this
                // object class, which aborts the update.
                if(isAllowedSystemAttr((String)attrNames.get(i),getDariusObject().getClass())) {
                	systemAttrNames.add(attrNames.get(i));
                	attrNames.remove(i);
                }
			}
			
			if(attrNames.size()>0) {
				// Only non-system names are fetched from the type object. The i-th returned
				// Attribute is paired with the i-th name, so the result is taken to follow the
				// order of the names sent.
				Cmd wsetGetCmd = AdmCmd.getCmd("WithAttrs.Get",typeObject);
				wsetGetCmd.setAttrValue("-CmdArguments.attributeNames", attrNames);
				List attrs = (List)wsetGetCmd.execute();
				for (int i=0;i<attrs.size(); i++) {
					Attribute attr = (Attribute)attrs.get(i);
					Object value = getDariusObject().getAttrValue((String)attrNames.get(i));
					// The pending local value is copied onto the fetched Attribute. Only Vector,
					// String or Attribute values are carried over, and a value of any other type
					// leaves attr as it was fetched.
					if(value instanceof Vector) {
						attr.setAttrValues((Vector)value);
					}
					else if(value instanceof String) {
						attr.setAttrValue((String)value);
					}
					else if(value instanceof Attribute) {
						Attribute attrValue = (Attribute)value;
						Vector values = attrValue.getAttrValues();
						attr.setAttrValues(values);
					}
				}
			}
			// Each user-defined attribute on this object takes the definition and the value that
			// the type object holds under that name.
			for(int i=0; i<attrNames.size(); i++) {
			    String attributeName = (String)attrNames.get(i);
			    AttrDef attrDef = typeObject.getAttrDef(attributeName);
			    getDariusObject().setAttrDef(attributeName, attrDef);
			    getDariusObject().setAttrValue(attributeName, typeObject.getAttrValue(attributeName));
			}
			
			// check if the password is set for the auth point
			
			String password =(String)getDariusAttribute(AUTH_INFO_ARGUMENT);
			// When AUTH_INFO_ARGUMENT has a value, it is sent as the auth point password. Without
			// a value, no auth point info is added.
			if(password !=null) {
			  PasswordAuthPointInfo authPoint = new PasswordAuthPointInfo();
			  authPoint.setPassword(password);
			  cmd.setAttrValue("-CmdArguments.auth_point_info",authPoint);
			}
			
			/*
			 * set -CmdArguments.Workset to the name of the item revision's project
			 */
			if(this instanceof ItemRevision){
				ItemRevisionImpl itemRevision = (ItemRevisionImpl)this;
				Project workset = itemRevision.getProject();
				if (workset != null) {
				    cmd.setAttrValue("-CmdArguments.Workset",workset.getName());
				}
			}
			
			// send the related project when the request requires it
			if (this instanceof RequestImpl) {
				if (((Request)this).isRequestMustSendProject()) {
					// -CmdArguments.Workset is passed as a String here, so the project name itself
					// is sent.
					addRelatedProjectToCmdAttrs(cmd,"-CmdArguments.Workset", String.class);
				}
			}
			
			// System names go after the user-defined ones. With the example above, the command
			// receives [X, -b, -a].
			attrNames.addAll(systemAttrNames);
			cmd.setAttrValue("-CmdArguments.attributeNames", attrNames);
			cmd.execute();

		}catch(AdmException admException) {
		  ExceptionHandler.handleException(admException);
		}
	    finally {
			 DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}
	
	private String queryRelatedProject() {
		// Attribute -1618 is read from what is already held, and the repository is queried only
		// when no value is there.
		String relatedProjectName = (String)getAttribute(-1618);
		if (relatedProjectName == null) {
			queryAttribute(-1618);
			relatedProjectName = (String)getAttribute(-1618);
		}
		return relatedProjectName;
	}
	
	protected void addRelatedProjectToCmdAttrs(Cmd cmd,String cmdAttr, Class<?> clazz) throws AttrException {
		String relatedProjectName = queryRelatedProject();
		// A missing or empty project name adds nothing to the command.
		if (relatedProjectName != null && relatedProjectName.length()>0) {
			if (clazz.equals(String.class)) {
			   cmd.setAttrValue(cmdAttr,relatedProjectName);
			}
			else {
			   // For classes other than String, the value is built through a public constructor
			   // that takes one AdmSpec. AttrException passes through, and any other reflection
			   // failure becomes a DimensionsRuntimeException.
			   AdmSpec spec = new AdmSpec(relatedProjectName,clazz);
			   try {
				   Constructor<?> constructor = clazz.getConstructor(new Class[]{AdmSpec.class});
				   Object value = constructor.newInstance(new Object[]{spec});
				   cmd.setAttrValue(cmdAttr,value);
			   }catch(AttrException e) {
				    throw e;
			   }catch(Exception e) {
				   throw new DimensionsRuntimeException(e.getMessage());
			   }
			}
		}
	}

	 /**
	  * Returns true if attrName is a system attribute, otherwise false.
	  * Throws if it is a system attribute that may not be updated for the given object class.
	  *
	  *@param attrName
	  *@param objClass
	  */
	 private boolean isAllowedSystemAttr(String attrName, Class objClass){
		 String errorMsg ="The system attribute specified is not allowed to update for this object - ";
		 
		 // A name counts as a system attribute only when it starts with '-'. Null and empty names
		 // are treated as non-system and give false without any check.
		 if(attrName!=null && attrName.length()>0 && attrName.charAt(0)=='-'){
	        // Classes are compared with equals, so a subclass of WorkSet, Part, ChangeDocument,
	        // ItemFile or Baseline is not checked against these lists. Every other class accepts
	        // any system attribute.
	        if(objClass.equals(WorkSet.class)){
	        	if(!attrName.equals("-AdmAttrNames.wset_is_branch") &&
	        			!attrName.equals("-AdmAttrNames.wset_is_enforced_rev") && 
			            !attrName.equals("-AdmAttrNames.wset_is_manual_deployment") &&
			            !attrName.equals("-AdmAttrNames.wset_is_copy_on_deploy") &&
			            !attrName.equals("-AdmAttrNames.wset_is_trunk") &&
			            !attrName.equals("-AdmAttrNames.wset_is_parallel_extract") &&
			            !attrName.equals("-AdmAttrNames.wset_cm_rules_usage") &&
			            !attrName.equals("-CmdArguments.reset_project") &&
			            !attrName.equals("-CmdArguments.populate") &&
			            !attrName.equals("-CmdArguments.userFilename") &&
			            !attrName.equals("-AdmAttrNames.path_control") &&
			            !attrName.equals("-AdmAttrNames.wset_deploy_method") &&
		                !attrName.equals("-AdmAttrNames.visible") && 
		                !attrName.equals("-AdmAttrNames.locked") &&
		                !attrName.equals("-AdmAttrNames.description")) {
			 		throw new DimensionsRuntimeException(errorMsg + attrName);
				}
	        }else if (objClass.equals(solsario.adm.dimensions.objects.Part.class)){
	        	if(!attrName.equals("-AdmAttrNames.description")) {
		 		  throw new DimensionsRuntimeException(errorMsg + attrName);
		        }
	        }else if (objClass.equals(ChangeDocument.class)){
		        if(!attrName.equals("-AdmAttrNames.chdoc_detailed_desc") &&
                   !attrName.equals("-AdmAttrNames.description")) {
		 			throw new DimensionsRuntimeException(errorMsg + attrName);
	    		}
	        } 
	        else if (objClass.equals(ItemFile.class)) {
	        	if (!attrName.equals("-AdmAttrNames.format") &&
	        		!attrName.equals("-AdmAttrNames.description") &&
	        		!attrName.equals("-AdmAttrNames.checkout_full_path")) {
	        	        throw new DimensionsRuntimeException(errorMsg + attrName);
	        	}
	        }
	        else if (objClass.equals(solsario.adm.dimensions.objects.Baseline.class)) {
	        	if (!attrName.equals("-AdmAttrNames.bline_flag_dml")) {
       		        throw new DimensionsRuntimeException(errorMsg + attrName);
	        	}
	        }
	        return true;
		 }
		 return false;
	 }
		
	/**
	 * For all supported related Darius objects, clears all cached attributes 
	 * which were queried from the Darius repository. 
	 * 
	 * @param relatedClass
	 * @param child
	 */
	public void flushRelatedObjects(Class relatedClass, boolean child) {
		// Maps each API type to the class used as cache key: ItemRevision to ItemFile,
		// RequestAttachment to Attachment, and the others to their AdmClassNames entries. The
		// child flag chooses the child or the parent table.
		if (relatedClass == Request.class) {
			clearCache(AdmClassNames.ADM_REQUEST_CLASS, child);
		}
		else if(relatedClass == IDMRequest.class) {
			clearCache(AdmClassNames.ADM_IDMREQUEST_CLASS,child);
		}
		else if (relatedClass == Baseline.class) {
			clearCache(AdmClassNames.ADM_BASELINE_CLASS,child);
		}
		else if (relatedClass == ItemRevision.class) {
			clearCache(ItemFile.class,child);
		}
		else if (relatedClass == Project.class) {
			clearCache(AdmClassNames.ADM_PROJECT_CLASS,child);
		}
		else if (relatedClass == Part.class) {
			clearCache(AdmClassNames.ADM_DESIGN_PART_CLASS,child);
		}
		else if (relatedClass == RequestAttachment.class) {
			clearCache(Attachment.class,child);
		}
		else {
			throw new UnsupportedOperationException("Emptying the cache for this class is not supported yet.");
		}
		
	}
	
	/**
	 * For all supported related Darius objects, queries the Darius child relationships 
	 * ready for direct access using getObjects for the related objects and getRelationships 
	 * for the relationships
	 * 
	 * <p>
	 * Thus, if you know for sure you're going to need the child objects, 
	 * you should call queryChildObjects first for best performance 
	 * 
	 * @param relatedClass The type of related Darius objects to be queried
	 */
	void queryDariusChild(Class relatedClass,solsario.adm.dimensions.objects.collections.Filter filter) throws AdmException {
		// The old entry is dropped first, so a query that throws leaves no entry for this class.
		clearCache(relatedClass,true);
        Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren",getDariusObject(),relatedClass);
        cmd.setAttrValue("-CmdArguments.filter",filter);
        List admUids = (List)cmd.execute();
        List admObjs = AdmCmd.getObjects(admUids);
        // A null result becomes an empty list, so a successful query always caches a list.
        if (admObjs == null) {
        	admObjs = new ArrayList();
        }
        CacheObject cache = new CacheObject();
        cache.setFilter(filter);
        cache.setObjects(admObjs);
        // No relationships are queried here, and the empty list makes isCached reject this entry
        // whenever relationships are requested.
        cache.setRelationships(new ArrayList());
        putChildTable(relatedClass,cache);
	}

	
	/**
	 * For all supported related Darius objects, queries the Darius child relationships
	 * ready for direct access, using getObjects for the related objects and getRelationships for the relationships
	 * 
	 * Thus, if you know for sure you're going to need the child objects, 
	 * you should call queryChildObjects first for best performance 
	 * 
	 * @param relatedClass The Class of related Darius objects to be queried
	 */
	void queryDariusChildWithRelationship(Class relatedClass, solsario.adm.dimensions.objects.collections.Filter filter) throws AdmException {
		clearCache(relatedClass,true);
		Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren",getDariusObject(),relatedClass);
		cmd.setAttrValue("-CmdArguments.filter",filter);
		cmd.setAttrValue("-CmdArguments.relationships",Boolean.TRUE);

		/*
		 * Restrict the children to the given project, except for baselines
		 * and for folders scoped to a baseline
		 */
		if (projectToGetItemsFor != null && !(this instanceof Baseline) && (!(this instanceof RepositoryFolder)
				|| getDariusObject().getAdmBaseId().getScope().getObjType() != solsario.adm.dimensions.objects.Baseline.class)) {
			cmd.setAttrValue("-CmdArguments.Workset",((ProjectImpl)projectToGetItemsFor).getDariusObject());
		}
		
		List relationships = (List)cmd.execute();
		// The relationships from the first command are also the ids for fetching the objects.
		// Callers pair the cached objects and relationships by index.
		cmd = AdmCmd.getCmd("Creatable.GetObjects",  relatedClass);
		cmd.setAttrValue("-CmdArguments.AdmBaseIds", relationships);
		
		// use_super_query is set for every wrapped object except a RoleAssignment.
		if (!(admObject instanceof RoleAssignment)) {
		   cmd.setAttrValue("-CmdArguments.use_super_query",Boolean.TRUE);
		}
		
		List relatedObjects = (List)cmd.execute();
		
		CacheObject cache = new CacheObject();
		cache.setFilter(filter);
		cache.setObjects(relatedObjects);
		cache.setRelationships(relationships);
		putChildTable(relatedClass, cache);        
	}
	
   /**
    * Returns the cached child objects of the given class, querying them first if the cache does not match.
    */
	List getDariusChildObjects(Class relatedClass,solsario.adm.dimensions.objects.collections.Filter filter,boolean withRelationship)  throws AdmException{
		// Queries only on a cache miss. The returned list is the cached instance itself, so
		// changes made to it change the cache.
		if (!isCached(relatedClass,filter,true,withRelationship)) {
			if	(withRelationship) {
				queryDariusChildWithRelationship(relatedClass,filter);
			}else {
		        queryDariusChild(relatedClass,filter);
	        }
		}
		return getCachedObjects(relatedClass,true);	
	}

	
	/**
	 * For all supported related Darius objects to return queries the Darius parent relationships
	 * and stores a cached copy of the related objects
	 * @param relatedClass
	 */
	void queryDariusParent(Class relatedClass,solsario.adm.dimensions.objects.collections.Filter filter) throws AdmException {
		clearCache(relatedClass,false);
        Cmd cmd = AdmCmd.getCmd("Relatable.QueryParents",getDariusObject(),relatedClass);
        cmd.setAttrValue("-CmdArguments.filter",filter);
        cmd.setAttrValue("-CmdArguments.relationships",Boolean.TRUE);

        List relType = (List)cmd.execute();
        cmd = AdmCmd.getCmd("Creatable.GetObjects",  relatedClass);
        cmd.setAttrValue("-CmdArguments.AdmBaseIds", relType);
        cmd.setAttrValue("-CmdArguments.use_parent", Boolean.TRUE);
        List parentList = (List)cmd.execute();
        CacheObject cache = new CacheObject();
        cache.setFilter(filter);
        cache.setObjects(parentList);
        cache.setRelationships(new ArrayList());
        putParentTable(relatedClass,cache);
	}
	
	/**
	 * For all supported related Darius objects to return queries the Darius parent relationships
	 * and stores a cached copy of the related objects ready for direct access using getObjects for the related objects and 
	 * getRelationships for the relationships
	 * 
	 * Thus, if you know for sure you're going to need the parent objects, 
	 * you should call queryParentObjects first for best performance 
	 *
	 *@param relatedClass
	 *@param filter
	 *@throws AdmException
	 */
	void queryDariusParentWithRelationship(Class relatedClass, solsario.adm.dimensions.objects.collections.Filter filter) throws AdmException {
		clearCache(relatedClass,false);

         Cmd cmd = AdmCmd.getCmd("Relatable.QueryParents",getDariusObject(),relatedClass);
         cmd.setAttrValue("-CmdArguments.filter",filter);
         cmd.setAttrValue("-CmdArguments.relationships",Boolean.TRUE);

         // Unlike the child query, the project restriction here applies to every object type.
         if (projectToGetItemsFor != null) {
             cmd.setAttrValue("-CmdArguments.Workset",((ProjectImpl)projectToGetItemsFor).getDariusObject());
         }

         List relationships = (List)cmd.execute();
         cmd = AdmCmd.getCmd("Creatable.GetObjects",  relatedClass);
         cmd.setAttrValue("-CmdArguments.AdmBaseIds", relationships);
         cmd.setAttrValue("-CmdArguments.use_parent", Boolean.TRUE);
         if (!(admObject instanceof RoleAssignment)) {
			  cmd.setAttrValue("-CmdArguments.use_super_query",Boolean.TRUE);
		}
		
		 List relatedObjects = (List)cmd.execute();
         CacheObject cache = new CacheObject();
         cache.setFilter(filter);
         cache.setObjects(relatedObjects);
         cache.setRelationships(relationships);
         putParentTable(relatedClass,cache);

	}
	

	/*
	 * Returns the cached parent objects of the given class, querying them first if the cache does not match.
	 *
	 *@param relatedClass
	 *@param filter
	 *@param withRelationships
	 *@throws AdmException
	 */
	List getDariusParentObjects(Class relatedClass,solsario.adm.dimensions.objects.collections.Filter filter, boolean withRelationships) throws AdmException{
		if (!isCached(relatedClass,filter,false,withRelationships)) {
			if (withRelationships) {
			  queryDariusParentWithRelationship(relatedClass,filter);
			}
			else {
				queryDariusParent(relatedClass,filter);
			}
		}
		return getCachedObjects(relatedClass,false);
	
	}


	/**
	 * Gets a list of AdmObject directly related to this AdmObject - 
	 * the objects must be queried using queryDariusChild before using this method
	 * 
	 * @param relatedClass
	 * @return a list of AdmObjects or of AdmSystemRelationships
	 */
	List getDariusChildRelationships(Class relatedClass){
		// Returns null when nothing is cached for the class on the child side.
		return getCachedRelationships(relatedClass,true);
	}

	
	/**
	 * Gets a list of AdmObject directly related to this AdmObject - 
	 * the objects must be queried using queryDariusParent before using this method
	 * 
	 * @param relatedClass
	 * @return a list of AdmObjects or of AdmSystemRelationships
	 */
	List getDariusParentRelationships(Class relatedClass) {
		return getCachedRelationships(relatedClass,false);
	}
	
	/**
	 * Provides a String that can uniquely identify this object within Dimensions
	 */
	public synchronized String getName() {
		 DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		 // This name is returned when the wrapped object cannot be resolved.
		 String name = "Invalid Object";
		 AdmObject obj = getDariusObject();
		 try {
			 if (obj != null) {
			    name = obj.getId();
			 }
		}catch(AdmException e) {
			ExceptionHandler.handleException(e);
		}
        finally {
        	DimensionsConnectionManager.unsetThreadConnection(dc);
        }
 
		return name;
	}
	/**
	 * Interface-helper method
	 * 
	 * @return -1, no uid is available at this level
	 */
	public long getUid() {
		
		return -1;
	}
	
	/**
	 * Resolves the wrapped object on first use. Connection failures are rethrown as
	 * DimensionsConnectionException. Any other AdmException leaves the object null, and the next
	 * call tries again.
	 */
	AdmObject getDariusObject() {
		if (admObject == null) {
			try {
			  admObject = AdmHelperCmd.getObject(admBaseId);
			} catch (DimConnectionException e) {
				throw new DimensionsConnectionException(e);
			} catch (AdmException e) {
				// other failures leave the object unresolved
			}
		}
		return admObject;
	}

	public void queryChildRequests(Filter filter) {
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection()); 
		try {
			if (filter !=null) {
				 queryDariusChildWithRelationship(AdmClassNames.ADM_REQUEST_CLASS, ((solsario.adm.dimensions.objects.collections.Filter)(filter.getDariusFilter(getConnection(),Request.class))));
			}
			else {
				queryDariusChildWithRelationship(AdmClassNames.ADM_REQUEST_CLASS, null);	
			}
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}
	
	public List getChildRequests(Filter filter)  {
		List childObjects = new ArrayList();
		List changeDocs = new ArrayList();
		DimensionsObject relObj = null;
	    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			if(filter !=null) {
				changeDocs.addAll(getDariusChildObjects(AdmClassNames.ADM_REQUEST_CLASS,(solsario.adm.dimensions.objects.collections.Filter)filter.getDariusFilter(getConnection(),Request.class),true));
			}
			else {
			    changeDocs.addAll(getDariusChildObjects(AdmClassNames.ADM_REQUEST_CLASS,null,true));
			}
			List relationships = getDariusChildRelationships(AdmClassNames.ADM_REQUEST_CLASS);
		
			// Objects and relationships come from the same cache entry and are paired by index:
			// relationship i holds the rel_type of child i.
			for(int i =0;i<changeDocs.size();i++) {
				 AdmObject admCd = (AdmObject)changeDocs.get(i);
			     AdmObject rel = (AdmObject)relationships.get(i);
			     RelationshipType relType = (RelationshipType)rel.getAttrValue("-AdmAttrNames.rel_type");
				 AdmUid admUid = relType.getAdmUid();
				 long uid =  admUid.getUid();
				 Request cd = new RequestImpl(admCd.getAdmBaseId(),getConnection());
				 // For a request, only uids 128 and 64 are looked up as system relationships. Any
				 // other type has its id read and is wrapped as a request relationship type.
				 if (this instanceof RequestImpl) {
					if(uid ==128) {
					    relObj = SystemRelationship.getSystemRelationship(uid);
					}else if(uid == 64) {	
						relObj = SystemRelationship.getSystemRelationship(uid);
					}else {	
					     relType.getAttrValue("-AdmAttrNames.id");
					     relObj = new RequestRelationshipTypeImpl(relType,getConnection());	
					}
				}
				else {
					relObj = SystemRelationship.getSystemRelationship(uid); 
				}
			   
				DimensionsRelatedObject relatedObj = new DimensionsRelatedObjectImpl(relObj,cd);
				childObjects.add(relatedObj);
			}
		
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		
		finally {
			 DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		
		return childObjects;
	}
	
	public void queryParentRequests(Filter filter) {
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			if(filter !=null) {
			     queryDariusParentWithRelationship(AdmClassNames.ADM_REQUEST_CLASS,(solsario.adm.dimensions.objects.collections.Filter)filter.getDariusFilter(getConnection(),Request.class));
			}else {
				queryDariusParentWithRelationship(AdmClassNames.ADM_REQUEST_CLASS,null);
			}
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}
	
	public List getParentRequests(Filter filter) {
		List parentObjects = new ArrayList();
		List changedocs = new ArrayList();
		DimensionsObject relObj = null;
	
	    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			if (filter !=null) {
				changedocs.addAll(getDariusParentObjects(AdmClassNames.ADM_REQUEST_CLASS,(solsario.adm.dimensions.objects.collections.Filter)filter.getDariusFilter(getConnection(),Request.class),true));
			}
			else {   
			    changedocs.addAll(getDariusParentObjects(AdmClassNames.ADM_REQUEST_CLASS,null,true));
			}
			List relationships = getDariusParentRelationships(AdmClassNames.ADM_REQUEST_CLASS);
			
			for(int i =0;i<changedocs.size();i++) {
				 AdmObject admCd = (AdmObject)changedocs.get(i);
				 AdmObject rel = (AdmObject)relationships.get(i);
				 RelationshipType relType =(RelationshipType)rel.getAttrValue("-AdmAttrNames.rel_type");
				 AdmUid admUid = relType.getAdmUid();
				 long uid = admUid.getUid();
				 Request cd = new RequestImpl(admCd.getAdmBaseId(),getConnection());
				 // For a request, every relationship becomes a request relationship type after its
				 // id is loaded. Other objects map the uid to a system relationship.
				 if (this instanceof RequestImpl) {
				 	AdmHelperCmd.getAttributeValue(relType,"-AdmAttrNames.id");
				 	relObj = new RequestRelationshipTypeImpl(relType,getConnection());	
				}
				else {
				    relObj = SystemRelationship.getSystemRelationship(uid);
				}
			   
				DimensionsRelatedObject relatedObj = new DimensionsRelatedObjectImpl(relObj,cd);
				parentObjects.add(relatedObj);
			 }
			
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		
		finally {
			 DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return parentObjects;
	}
	
	
	public void queryChildBaselines(Filter filter) {
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			if (filter != null ) {
				queryDariusChildWithRelationship(AdmClassNames.ADM_BASELINE_CLASS,(solsario.adm.dimensions.objects.collections.Filter)filter.getDariusFilter(getConnection(),Baseline.class));
			}else {
				queryDariusChildWithRelationship(AdmClassNames.ADM_BASELINE_CLASS,null);
			}
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		
	}
	
	public void queryChildProjects(Filter filter) {
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			if (filter !=null ) {
				queryDariusChildWithRelationship(AdmClassNames.ADM_PROJECT_CLASS,(solsario.adm.dimensions.objects.collections.Filter)filter.getDariusFilter(getConnection(),Project.class));
			}else {
				queryDariusChildWithRelationship(AdmClassNames.ADM_PROJECT_CLASS,null);
			}
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}
	
	public void queryParentProjects(Filter filter) {
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			if (filter !=null) {
				queryDariusParentWithRelationship(AdmClassNames.ADM_PROJECT_CLASS,(solsario.adm.dimensions.objects.collections.Filter)filter.getDariusFilter(getConnection(),Project.class)); 
			}else {
				queryDariusParentWithRelationship(AdmClassNames.ADM_PROJECT_CLASS,null);
			}
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}
	
	public void queryParentBaselines(Filter filter) {
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			if (filter != null) {
			   queryDariusParentWithRelationship(AdmClassNames.ADM_BASELINE_CLASS,(solsario.adm.dimensions.objects.collections.Filter)filter.getDariusFilter(getConnection(),Baseline.class));
			}else {
				queryDariusParentWithRelationship(AdmClassNames.ADM_BASELINE_CLASS,null);
			}
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}
	
	public  List getChildBaselines(Filter filter){
		List childObjects = new ArrayList();
		List baselines = new ArrayList();
		DimensionsObject relObj = null;
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			if(filter != null ) {
		        baselines.addAll(getDariusChildObjects(AdmClassNames.ADM_BASELINE_CLASS,(solsario.adm.dimensions.objects.collections.Filter)filter.getDariusFilter(getConnection(),Baseline.class),true));
			}else {
				 baselines.addAll(getDariusChildObjects(AdmClassNames.ADM_BASELINE_CLASS,null,true));
			}
			List relationships = getDariusChildRelationships(AdmClassNames.ADM_BASELINE_CLASS);
			
			// Baselines and relationships are paired by index, so relationship i describes
			// baseline i.
			for(int i=0;i<baselines.size();i++) {
				 AdmObject admBl = (AdmObject)baselines.get(i);
				 AdmObject rel = (AdmObject)relationships.get(i);
			     RelationshipType relType = (RelationshipType)rel.getAttrValue("-AdmAttrNames.rel_type");
				 AdmUid admUid = relType.getAdmUid();
				 long uid = admUid.getUid();
				 Baseline bl = new BaselineImpl(admBl.getAdmBaseId(),getConnection());
				 relObj = SystemRelationship.getSystemRelationship(uid);
				 DimensionsRelatedObject relatedObj = new DimensionsRelatedObjectImpl(relObj, bl);
				 childObjects.add(relatedObj);
			 }
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
	    finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return childObjects;
	}
	
	
	public List getChildProjects(Filter filter){
		List childObjects = new ArrayList();
		List worksets = new ArrayList();
		DimensionsObject relObj = null;
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			if(filter != null) {
				worksets.addAll(getDariusChildObjects(AdmClassNames.ADM_PROJECT_CLASS,(solsario.adm.dimensions.objects.collections.Filter)filter.getDariusFilter(getConnection(),Project.class),true));
			}else {
				worksets.addAll(getDariusChildObjects(AdmClassNames.ADM_PROJECT_CLASS,null,true));
			}	
		    List relationships = getDariusChildRelationships(AdmClassNames.ADM_PROJECT_CLASS);
		
		
			for(int i=0;i<worksets.size();i++) {
			   AdmObject admBl = (AdmObject)worksets.get(i);
			   AdmObject relType =  (AdmObject)relationships.get(i);
			   AdmObject type = (AdmObject)relType.getAttrValue("-AdmAttrNames.rel_type");
			   // The uid is read from the object_uid attribute of rel_type here, where the other
			   // lists use getAdmUid.
			   AdmUid admUid = (AdmUid)type.getAttrValue("-AdmAttrNames.object_uid");
			   long uid = admUid.getUid();
			   Project ws = new ProjectImpl(admBl.getAdmBaseId(),getConnection());
			   relObj = SystemRelationship.getSystemRelationship(uid);
			   DimensionsRelatedObject relatedObj = new DimensionsRelatedObjectImpl(relObj,ws);
			   childObjects.add(relatedObj);
			}
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return childObjects;
	
	}

	public void queryChildParts(Filter filter) {
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			if (filter != null) {
		        queryDariusChildWithRelationship(AdmClassNames.ADM_DESIGN_PART_CLASS,(solsario.adm.dimensions.objects.collections.Filter)filter.getDariusFilter(getConnection(),Part.class));
			}
		    else {
       		    queryDariusChildWithRelationship(AdmClassNames.ADM_DESIGN_PART_CLASS,null);
		    }
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}
	
	public void queryParentParts(Filter filter) {
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			if (filter !=null) {
			    queryDariusParentWithRelationship(AdmClassNames.ADM_DESIGN_PART_CLASS,(solsario.adm.dimensions.objects.collections.Filter)filter.getDariusFilter(getConnection(),Part.class));
			}
			else {
				queryDariusParentWithRelationship(AdmClassNames.ADM_DESIGN_PART_CLASS, null);
			}
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}
	
	public List getChildParts(Filter filter) {
		List childObjects = new ArrayList();
		List parts = new ArrayList();
		DimensionsObject relObj = null;
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			if (filter !=null) {
		   		parts.addAll(getDariusChildObjects(AdmClassNames.ADM_DESIGN_PART_CLASS,(solsario.adm.dimensions.objects.collections.Filter)filter.getDariusFilter(getConnection(),Part.class),true));
			}else {
				parts.addAll(getDariusChildObjects(AdmClassNames.ADM_DESIGN_PART_CLASS,null,true));
			}
			List relationships = getDariusChildRelationships(AdmClassNames.ADM_DESIGN_PART_CLASS);
			
			for(int i=0;i<parts.size();i++) {
				 AdmObject admPart = (AdmObject)parts.get(i);
				 AdmObject relType = (AdmObject)relationships.get(i);
			     RelationshipType type = (RelationshipType)relType.getAttrValue("-AdmAttrNames.rel_type");
				 AdmUid admUid = type.getAdmUid();
				 long uid = admUid.getUid();
				 Part part= new PartImpl(admPart.getAdmBaseId(),getConnection());
				 // A uid of -1 maps to SystemRelationship.AFFECTED instead of a lookup.
				 if(uid == -1) {
				     relObj = SystemRelationship.AFFECTED;
				 }else {
				     relObj = SystemRelationship.getSystemRelationship(uid);
				 }
				 DimensionsRelatedObject relatedObj = new DimensionsRelatedObjectImpl(relObj,part);
				 childObjects.add(relatedObj);
			}
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return childObjects;
	}
	
	public List getParentParts(Filter filter)  {
		List childObjects = new ArrayList();
		List parts = new ArrayList();
		DimensionsObject relObj = null;
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			if (filter !=null) {
				parts.addAll(getDariusParentObjects(AdmClassNames.ADM_DESIGN_PART_CLASS,(solsario.adm.dimensions.objects.collections.Filter)filter.getDariusFilter(getConnection(),Part.class),true));
			}else {
				parts.addAll(getDariusParentObjects(AdmClassNames.ADM_DESIGN_PART_CLASS,null,true));
			}
			List relationships = getDariusParentRelationships(AdmClassNames.ADM_DESIGN_PART_CLASS);
			
			for(int i=0;i<parts.size();i++) {
				 AdmObject admPart = (AdmObject)parts.get(i);
				 AdmObject relType = (AdmObject)relationships.get(i);
			     RelationshipType type = (RelationshipType)relType.getAttrValue("-AdmAttrNames.rel_type");
				 AdmUid admUid = type.getAdmUid();
				 long uid = admUid.getUid();
				 Part part= new PartImpl(admPart.getAdmBaseId(),getConnection());
				 // As for child parts, a uid of -1 maps to SystemRelationship.AFFECTED.
				 if(uid == -1) {
				     relObj = SystemRelationship.AFFECTED;
				 }else {
				     relObj = SystemRelationship.getSystemRelationship(uid);
				 }
				 DimensionsRelatedObject relatedObj = new DimensionsRelatedObjectImpl(relObj,part);
				 childObjects.add(relatedObj);
			}
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return childObjects;
	}
	
	
    /** 
	 * Query privilege corresponding to this object for the specified user. This capability
	 * is not supported for all objects 
	 * 
	 * @param user 
	 */
	public void queryPrivileges(User user) {
		// Only a wrapped AdmUidObject can be queried. The check runs before the thread connection
		// is bound, so nothing has to be restored when it throws.
		if (!(getDariusObject() instanceof AdmUidObject)) {
			   throw new IllegalArgumentException(this.getName() +" is not a valid object against which to query privileges");
			}
			
			DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());

			try {
			  PrivilegeRules privilegeRules = getPrivilegesInternal(user);
			  // These calls empty the whole maps, not only this user's entry. After this method
			  // the maps hold results for the most recently queried user only.
			  clearMap(enabledPrivileges);
			  clearMap(disabledPrivileges);
			  clearMap(allPrivileges);
			// Store all of the privs in a hashtable
			  int numberOfPrivileges = privilegeRules.privilege.getPrivTotal();
			  int ruleMarker = 0;
			  int scopeMarker = 0;
			  for (int i=0;i<numberOfPrivileges;i++) {
			    // Create a privilege for this result
				String privName = privilegeRules.privilege.getPrivName(i);
				String privShortDescription = privilegeRules.privilege.getPrivShortDesc(i);
				String privDescription = privilegeRules.privilege.getPrivDescription(i);
				int privEnabled = privilegeRules.privilege.getPrivEnabled(i);
				PrivilegeImpl privilege = new PrivilegeImpl(privName, privShortDescription, privDescription, privEnabled==1);
				int numberOfRules = privilegeRules.privilege.getRulesPerPriv(i);
				
				// Rules for all privileges come in one flat sequence, and ruleMarker is the index
				// of the first rule of the current privilege. Example: if privilege 0 has 2 rules
				// and privilege 1 has 3, privilege 0 reads rules 0-1 and privilege 1 reads rules
				// 2-4, with ruleMarker going 0, 2, 5.
				for (int j=ruleMarker; j<ruleMarker+numberOfRules; j++) {
							// Rule details
							String ruleName = privilegeRules.rule.getRuleName(j);
							String shortDescription = privilegeRules.rule.getRuleShortDesc(j);
							String description = "";
							int ruleMet = privilegeRules.rule.getRuleMet(j);
							// Scope details
							int numberOfScopes = privilegeRules.rule.getScopePerRule(j);
							StringBuffer scopeBuffer = new StringBuffer();
							// Scopes are flattened the same way across every rule of every
							// privilege, so scopeMarker is never reset between privileges.
							// Example: rule 0 with scopes A and B, then rule 1 with scope C, gives
							// the scope texts "A, B" and "C", with scopeMarker going 0, 2, 3.
							for (int k=scopeMarker; k<scopeMarker+numberOfScopes; k++) {
								String scopeName = privilegeRules.scope.getScopeName(k);
								// No separator goes before the first scope of a rule, and ", "
								// goes before each later one. A rule with no scopes gets an empty
								// text.
								scopeBuffer.append(k==scopeMarker?"":", ");
								scopeBuffer.append(scopeName);
							}
							PrivilegeRule rule = new PrivilegeRuleImpl(ruleName, shortDescription, description, scopeBuffer.toString());
							// The marker must advance after this rule's scopes are read. Moving it
							// before the scope loop would make the rule take the scopes of the
							// rule after it.
							scopeMarker += numberOfScopes;
							// A ruleMet value other than 1 or 0 leaves the rule out of both the
							// passed and the failed list.
							if (ruleMet==1) {
								privilege.addPassedRule(rule);
							} else if (ruleMet==0) {
								privilege.addFailedRule(rule);
							}
				}
				// This runs only after every rule of this privilege has been read. Advancing it
				// earlier would start the next privilege at the wrong rule.
				ruleMarker += numberOfRules;
				// A privilege whose privEnabled is neither 1 nor 0 goes only into the
				// all-privileges list.
				if (privEnabled==1) {
					List enabledPrivs = (List)getFromMap(enabledPrivileges,user.getName());
					if (enabledPrivs == null) {
						enabledPrivs = new ArrayList();
					}
					enabledPrivs.add(privilege);
					putEnabledPrivileges(user.getName(),enabledPrivs);
				}
				else if (privEnabled==0) {
					List disabledPrivs = (List)getFromMap(disabledPrivileges,user.getName());
					if (disabledPrivs == null) {
						disabledPrivs = new ArrayList();
					}
					disabledPrivs.add(privilege);
					putDisabledPrivileges(user.getName(),disabledPrivs);
				}
				List allPrivs = (List)getFromMap(allPrivileges,user.getName());
				if (allPrivs == null) {
					allPrivs = new ArrayList();
				}
				allPrivs.add(privilege);
				putAllPrivileges(user.getName(),allPrivs);
			}

		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
	
		}
	  

	}
	

	/**
	 * Runs the GetPrivileges command for this object and the given user
	 *
	 *@param user
	 *@return PrivilegeRules 
	 */
	private PrivilegeRules getPrivilegesInternal(User user) throws AdmException{
		PrivilegeRules privRules = null;
		
		// The first matching instanceof wins, so the order matters when a wrapped class matches
		// more than one check. Types not listed throw UnsupportedOperationException.
		Cmd rulePrivCmd = AdmCmd.getCmd("GetPrivileges");
		// The object type has to be passed explicitly as an Integer
		if (getDariusObject() instanceof ChangeDocument)
			rulePrivCmd.setAttrValue("-AdmAttrNames.privilege_obj_type", new Integer(8));
		else if (getDariusObject() instanceof BaseDatabase)
			rulePrivCmd.setAttrValue("-AdmAttrNames.privilege_obj_type", new Integer(3));
		else if (getDariusObject() instanceof Product) 
			rulePrivCmd.setAttrValue("-AdmAttrNames.privilege_obj_type", new Integer(12));
		else if (getDariusObject() instanceof solsario.adm.dimensions.objects.Part)
			rulePrivCmd.setAttrValue("-AdmAttrNames.privilege_obj_type", new Integer(1));
		else if (getDariusObject() instanceof WorkSet)
			rulePrivCmd.setAttrValue("-AdmAttrNames.privilege_obj_type", new Integer(64));
		else if (getDariusObject() instanceof solsario.adm.dimensions.objects.Baseline)
			rulePrivCmd.setAttrValue("-AdmAttrNames.privilege_obj_type", new Integer(4));
		else if (getDariusObject() instanceof ItemFile)
			rulePrivCmd.setAttrValue("-AdmAttrNames.privilege_obj_type", new Integer(2));
		else if (getDariusObject() instanceof Release)
			rulePrivCmd.setAttrValue("-AdmAttrNames.privilege_obj_type", new Integer(16));
		else if (getDariusObject() instanceof Customer) {
			rulePrivCmd.setAttrValue("-AdmAttrNames.privilege_obj_type", new Integer(32));
		}else {
			throw new UnsupportedOperationException(BAD_PRIV_OBJ);
		}
		// The product name is fetched first so the read on the next line finds it.
		queryDariusAttribute("-AdmAttrNames.product_name");
	    String productName = (String)getDariusAttribute("-AdmAttrNames.product_name");
	    
		rulePrivCmd.setAttrValue("-AdmAttrNames.privilege_rule_product", productName);
		rulePrivCmd.setAttrValue("-CmdArguments.AdmObject", getDariusObject());
		// user must be a DariusObjectImpl, and any other User implementation fails this cast.
		rulePrivCmd.setAttrValue("-CmdArguments.user", ((DariusObjectImpl)user).getDariusObject());
		int displayFlags = 5;
		rulePrivCmd.setAttrValue("-AdmAttrNames.getprivs_display_flags", new Integer(displayFlags));
		privRules = (PrivilegeRules)rulePrivCmd.execute();
		return privRules;
	}

	public List getEnabledPrivileges(){
		 return getEnabledPrivileges(getConnection().getObjectFactory().getCurrentUser());
	}
	
	public List getDisabledPrivileges() {
		return getDisabledPrivileges(getConnection().getObjectFactory().getCurrentUser());
	}
	
	public List getAllPrivileges() {
		return getAllPrivileges(getConnection().getObjectFactory().getCurrentUser());
	}
	
	/**
	 * Returns the privileges of the user from the given map, querying them first if they are not there
	 *
	 *@param m
	 *@param user
	 */
	private List getPrivs(Map m, User user) {
		// Queries only when the map has no entry under the user's name. A user with, for example,
		// no disabled privileges still has no entry afterwards, so every such call queries again
		// and returns an empty list.
		if(getFromMap(m,user.getName()) ==null) {
		   queryPrivileges(user);
		}
		List privs = (List)getFromMap(m,((User)user).getName());
		return privs == null? new ArrayList():privs;
	}

	public List getEnabledPrivileges(User user) {
		return getPrivs(enabledPrivileges, user);
	}

	public List getDisabledPrivileges(User user) {
		return getPrivs(disabledPrivileges, user);
	}
	
	public List getAllPrivileges(User user) {
		return getPrivs(allPrivileges, user);
	}
	
	
	public  void queryChildItems(Filter filter) {
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			if (filter != null) {
			   queryDariusChildWithRelationship(ItemFile.class,(solsario.adm.dimensions.objects.collections.Filter)filter.getDariusFilter(getConnection(),ItemRevision.class));
			}
		    else {
	     	   queryDariusChildWithRelationship(ItemFile.class,null);
		    }
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
    }
	
	public void queryChildItems(Filter filter, Project project) {
		// The project is set only around the query so the restriction does not carry into later
		// queries.
		this.projectToGetItemsFor = project;
		queryChildItems(filter);
		this.projectToGetItemsFor = null;
		
	}
	
	 public  List getChildItems(Filter filter) {
		List childObjects = new ArrayList();
		List items = new ArrayList();
		DimensionsObject relObj = null;
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			if(filter != null) {
				items.addAll(getDariusChildObjects(ItemFile.class,(solsario.adm.dimensions.objects.collections.Filter)filter.getDariusFilter(getConnection(),ItemRevision.class),true));
			}else {
				items.addAll(getDariusChildObjects(ItemFile.class,null,true));
			}
			List relationships = getDariusChildRelationships(ItemFile.class);
			
			for(int i=0;i<items.size();i++) {
				 AdmObject admCd = (AdmObject)items.get(i);
				 AdmUid admUid = null;
			     RelationshipType type = null;
			     // A relationship entry may be a bare AdmUid. In that case no RelationshipType is
			     // available and type stays null.
			     if(relationships.get(i) instanceof AdmUid) {
			     	admUid = (AdmUid)relationships.get(i);
			     }else {
			      AdmObject relType = (AdmObject)relationships.get(i);
			   	  type =  (RelationshipType)relType.getAttrValue("-AdmAttrNames.rel_type");
				  admUid = type.getAdmUid();
			     }
				 long uid = admUid.getUid();
				 ItemRevision item = null;
				 // Each item revision gets the context of this object. That context is this
				 // project, the folder's project or otherwise its baseline, this baseline, the
				 // project set for this call, or none.
				 if (this instanceof Project) {
					 item = new ItemRevisionImpl(admCd.getAdmBaseId(),getConnection(),((Project)this));
				 }else if (this instanceof RepositoryFolder) {
					 RepositoryFolder folder = (RepositoryFolder)this;
					 if (folder.getProject() !=null) {
						item = new ItemRevisionImpl(admCd.getAdmBaseId(),getConnection(),folder.getProject());
					 } else if (folder.getBaseline() != null) {
						 item = new ItemRevisionImpl(admCd.getAdmBaseId(),getConnection(),folder.getBaseline());
					 }else {
						 item = new ItemRevisionImpl(admCd.getAdmBaseId(),getConnection());
					 }
				 }else if(this instanceof Baseline) {
					 item = new ItemRevisionImpl(admCd.getAdmBaseId(),getConnection(), ((Baseline)this));
				 } else if (projectToGetItemsFor != null) {
					 item = new ItemRevisionImpl(admCd.getAdmBaseId(),getConnection(),projectToGetItemsFor);
				 } else {						 
				    item = new ItemRevisionImpl(admCd.getAdmBaseId(),getConnection());
				 }
				 // Between item revisions the relationship is identified by name, taken from the
				 // type's id attribute. An entry that was a bare AdmUid uses the system
				 // relationship instead.
				 if(this instanceof ItemRevision && type !=null) {
				 	type.getAdmSpec();
				 	RelationshipName relName = new RelationshipName((String)type.getAttrValue("-AdmAttrNames.id"));
				 	relObj = new RelationshipNameImpl(relName,getConnection());
				 }else {
				    relObj = SystemRelationship.getSystemRelationship(uid);
				 }
				 DimensionsRelatedObject relatedObj = new DimensionsRelatedObjectImpl(relObj,item);
				 childObjects.add(relatedObj);
			}
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return childObjects;
	 }
	
	
	public List getChildItems(Filter filter, Project project){
	  // The project applies to this call only and is cleared afterwards. The cache key does not
	  // include the project, so a cached result from an earlier call is returned as it is.
	  projectToGetItemsFor = project;
	  List result = getChildItems(filter);
	  projectToGetItemsFor = null;
	  return result;
	}
	
	public List getParentItems(Filter filter,Project workset) {
		this.projectToGetItemsFor = workset;
		List result = getParentItems(filter);
		this.projectToGetItemsFor = null;
		return result;
	}
	
	
	/**
	 * A cache entry is usable only if it exists for relatedClass on the requested side and was
	 * stored for an equal filter, where both null also counts as equal. When relationships are
	 * wanted, it must also hold at least one relationship.
	 */
	protected boolean isCached(Class relatedClass, solsario.adm.dimensions.objects.collections.Filter filter, boolean child, boolean withRelationship) {
		CacheObject cache = null;
		if(child) {
			cache = (CacheObject)getFromMap(childTable,relatedClass);
		}else {
			cache = (CacheObject)getFromMap(parentTable,relatedClass);
		}
		if (cache ==null) {
			return false;
		}
		solsario.adm.dimensions.objects.collections.Filter cachedFilter = cache.getFilter();
		if(cachedFilter ==null) {
			if (filter !=null) {
				return false;
			}
		}
		else if(!cachedFilter.equals(filter)) {
			return false;
		}
		// A relationship query that found nothing stores an empty list, so it never counts as
		// cached and runs again on every call. An entry stored by queryDariusChild is also
		// rejected here, because that method stores an empty relationship list.
		if (withRelationship && (cache.getRelationships() ==null || cache.getRelationships().size() ==0)) {
			return false;
		}
		return true;
	}
	
	protected List getCachedObjects(Class relatedClass, boolean child) {
		CacheObject cache = null;
		if (child) {
		  	cache = (CacheObject)getFromMap(childTable, relatedClass );
		}else {
			cache = (CacheObject)getFromMap(parentTable, relatedClass);
		}
		// Returns null when nothing is cached for the class on the requested side.
		if(cache ==null) {
			return null;
		}
		
		return cache.getObjects();
	}
	
	private List getCachedRelationships(Class relatedClass, boolean child) {
		CacheObject cache = null;
		if (child) {
			cache = (CacheObject)getFromMap(childTable,relatedClass);
		}else {
		  	cache = (CacheObject)getFromMap(parentTable,relatedClass);
		}
		if (cache ==null) {
			return null;
		}
		return cache.getRelationships();
	}
	
	protected void clearCache(Class relatedClass, boolean child) {
		if(child) {
			removeFromMap(childTable,relatedClass);  
		}else {
			removeFromMap(parentTable,relatedClass);
		}
	}
	
    /**
     * Removes the relationship between this object and the given child.
     * 
     * @param rel The relationship to the child
     * @param relatedChild the child of the relationship
     * @return The result of the relate command
     */
	public DimensionsResult removeChild(DimensionsObject rel, DimensionsObject relatedChild) {
		return removeChildInternal(rel,relatedChild,null);
	}
	
	public DimensionsResult removeChild(DimensionsObject rel, DimensionsObject relatedChild,  EnumSet<RelationshipFlags>flags) {
		return removeChildInternal(rel,relatedChild,flags);
	}
	/**
	 * Removes the relationship between this object and the given child, using the flags supplied.
	 *
	 *@param rel
	 *@param relatedChild
	 *@param flags
	 */
	private DimensionsResult removeChildInternal(DimensionsObject rel, DimensionsObject relatedChild, EnumSet<RelationshipFlags>flags) {
		if (relatedChild==null) {
			throw new NullPointerException("Child object may not be null");
		}
		DimensionsResult result = null;
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		
		try {
			AdmObject relAdmObject = null;
			AdmObject childAdmObject = null;
			if (relatedChild instanceof DariusObjectImpl) {
				childAdmObject = ((DariusObjectImpl)relatedChild).getDariusObject();
            }else if (relatedChild instanceof AdmObjectHolder) {
			    childAdmObject = ((AdmObjectHolder)relatedChild).getAdmObject();
			}
			else {
				throw new IllegalArgumentException("Child object must be instance of DariusObjectImpl or DimensionsObjectImpl");
			}
			if (rel instanceof AdmObjectHolder) {
	            relAdmObject = ((AdmObjectHolder)rel).getAdmObject();
			}else {
				if ((rel instanceof SystemRelationship)) {
					long uid = ((SystemRelationship)rel).getUid();
					relAdmObject = new RelationshipType(new AdmUid(uid,RelationshipType.class));
				}else {
					throw new IllegalArgumentException("Relationship Object " + rel.getClass().toString() + " is not supported.");
				}
			}
			Cmd cmd = AdmCmd.getCmd("Relatable.Relate");
			cmd.setAttrValue("-CmdArguments.AdmParentObject", getDariusObject());
			cmd.setAttrValue("-CmdArguments.AdmObject",childAdmObject);
			if(rel!=null) {
				cmd.setAttrValue("-CmdArguments.AdmRelType", relAdmObject);
			}
			if(flags !=null){
				cmd.setAttrValue("-CmdArguments.pending",flags.contains(RelationshipFlags.PEND));
			}
			// remove set to true turns the Relate command into a removal of the relationship.
			cmd.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
			// As when adding a parent, subclasses can add project details for the related object
			// here.
			setProjectOnCommand(cmd,relatedChild);
			Object status = cmd.execute();
			result = new DimensionsResult(status.toString());
		}catch(AdmException e) {
			ExceptionHandler.handleException(e);
		}
		finally {
          DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return result;
	}
	
	
	
	public DimensionsResult removeParent(DimensionsObject rel, DimensionsObject relatedParent){
	   return removeParentInternal(rel,relatedParent,null);
	}

    /**
     * 
     * Removes a relationship between this object and the parent object
     * 
     * @param rel -The relationship between this object and the parent
     * @param relatedParent  -The other end of the relationship 
     * 
     * @return - DimensionsResult 
     */
	
	
	public DimensionsResult removeParent(DimensionsObject rel, DimensionsObject relatedParent, EnumSet<RelationshipFlags> flags) {
		  return removeParentInternal(rel,relatedParent,flags);
	}


	/**
	 * Removes the relationship between this object and the given parent, using the flags supplied.
	 * 
	 * @param rel
	 * @param relatedParent
	 * @param flags
	 * @return The result of the relate command
	 */
	private DimensionsResult removeParentInternal(DimensionsObject rel, DimensionsObject relatedParent, EnumSet<RelationshipFlags>flags){
		if (relatedParent==null) {
			throw new NullPointerException("Child object may not be null");
		}
		DimensionsResult result = null;
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			AdmObject relAdmObject = null;
			AdmObject parentAdmObject = null;
			if(relatedParent instanceof DariusObjectImpl) {
				parentAdmObject = ((DariusObjectImpl)relatedParent).getDariusObject();
			}else if (relatedParent instanceof  AdmObjectHolder) {
				parentAdmObject = ((AdmObjectHolder)relatedParent).getAdmObject();
			}else {
				throw new IllegalArgumentException("Child object must be instance of DariusObjectImpl or DimensionsObjectImpl");
			}
			
            if (rel instanceof AdmObjectHolder) {
            	relAdmObject = ((AdmObjectHolder)rel).getAdmObject();
			} else {
				if (rel instanceof SystemRelationship) {
					long uid = ((SystemRelationship)rel).getUid();
					relAdmObject = new RelationshipType(new AdmUid(uid,RelationshipType.class));
					relAdmObject.getAdmSpec();
				} else {
					throw new IllegalArgumentException("Relationship Object " + rel.getClass().toString() + " is not supported.");
				}
			}
			
			Cmd cmd = AdmCmd.getCmd("Relatable.Relate");
			cmd.setAttrValue("-CmdArguments.AdmParentObject",parentAdmObject);
			cmd.setAttrValue("-CmdArguments.AdmObject",getDariusObject());
			if(rel!=null){   
			    cmd.setAttrValue("-CmdArguments.AdmRelType",relAdmObject);
			}
			if(flags !=null){
				cmd.setAttrValue("-CmdArguments.pending",flags.contains(RelationshipFlags.PEND));
			}
			cmd.setAttrValue("-CmdArguments.remove",Boolean.TRUE);
			setProjectOnCommand(cmd,relatedParent);
			Object status = cmd.execute();
			result = new DimensionsResult(status.toString());
		}catch(AdmException e) {
			ExceptionHandler.handleException(e);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}

		return result;
		
	}
	
	 public DimensionsResult changeChildRelationship(DimensionsObject oldRel, DimensionsObject newRel, DimensionsObject relatedChild, boolean reverse){
         // The old relationship is removed before the new one is added. With reverse set, this
         // object is related as the child of relatedChild under newRel.
         DimensionsResult result1 = removeChild(oldRel,relatedChild);
         DimensionsResult result2;
         if(reverse){
            result2 = addParent(newRel,relatedChild);
         }else {
        	result2 = addChild(newRel, relatedChild);
         }
         // The two result messages are joined with a newline.
         DimensionsResult result = new DimensionsResult(result1.getMessage() + "\n" +result2.getMessage());
		 return result;
	}
	
	
	 
	 public DimensionsResult changeParentRelationship(DimensionsObject oldRel, DimensionsObject newRel, DimensionsObject relatedParent, boolean reverse){
            DimensionsResult result1 = removeParent(oldRel,relatedParent);
            DimensionsResult result2;
            if(reverse){
              result2 = addChild(newRel,relatedParent);
            }else {
        	  result2 = addParent(newRel,relatedParent);
            }
      		// The two result messages are joined here with no separator.
      		DimensionsResult result = new DimensionsResult(result1.getMessage()+result2.getMessage());
		    return result;
	 }
	
	
	/**
	 * Deletes this object from the Dimensions repository
	 * 
	 * @return The result of the delete
	 */
	public DimensionsResult delete() {
		DimensionsResult result = null;
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
		try {
			// The command runs on the wrapped object, and its return value as a string becomes the
			// result text.
			Cmd deleteCmd = AdmCmd.getCmd("Deletable.Delete", getDariusObject());
			String resultText = deleteCmd.execute().toString();
			result = new DimensionsResult(resultText);
		} catch (AdmException admException) {
			 ExceptionHandler.handleException(admException);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
        return result;
	}
	
	/**
	 * Returns the parent projects of this object
	 * 
	 * @return The list of projects related to this object
	 * 
	 */
	public List<DimensionsRelatedObject> getParentProjects(Filter filter) {
		List  parentObjects = new ArrayList();
		List  worksets = new ArrayList();
		DimensionsObject relationshipObj = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			if(filter !=null) {
			   worksets.addAll(getDariusParentObjects(AdmClassNames.ADM_PROJECT_CLASS,(solsario.adm.dimensions.objects.collections.Filter)filter.getDariusFilter(getConnection(),Project.class),true));
			}
			else {
				worksets.addAll(getDariusParentObjects(AdmClassNames.ADM_PROJECT_CLASS,null,true));
			}
			List relationships = getDariusParentRelationships(AdmClassNames.ADM_PROJECT_CLASS);
			// Projects and relationships come from the same cache entry and are paired by index.
			for(int i=0; i<worksets.size();i++) {
				AdmObject admCd = (AdmObject)worksets.get(i);
				AdmObject relType = (AdmObject)relationships.get(i);
				RelationshipType type = (RelationshipType)relType.getAttrValue("-AdmAttrNames.rel_type");
				AdmUid admUid = type.getAdmUid();
				long uid = admUid.getUid();
			    relationshipObj = SystemRelationship.getSystemRelationship(uid);
			    Project workset = new ProjectImpl(admCd.getAdmBaseId(),getConnection());
			    DimensionsRelatedObject relatedObj =  new DimensionsRelatedObjectImpl(relationshipObj, workset);
			    parentObjects.add(relatedObj);
			}
			
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
	    	DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	    return parentObjects;
	}
	

	
	/**
	 * Returns parent baselines of this object
	 */
	public List getParentBaselines(Filter filter)  {
        List  parentObjects = new ArrayList();
		List  baselines = new ArrayList();
		DimensionsObject relationshipObj = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			if(filter != null) {
			    baselines.addAll(getDariusParentObjects(AdmClassNames.ADM_BASELINE_CLASS,(solsario.adm.dimensions.objects.collections.Filter)filter.getDariusFilter(getConnection(),Baseline.class),true));
			}
			else {
				baselines.addAll(getDariusParentObjects(AdmClassNames.ADM_BASELINE_CLASS,null, true));
			}
			List relationships = getDariusParentRelationships(AdmClassNames.ADM_BASELINE_CLASS);
			
			for(int i=0; i<baselines.size();i++) {
		          AdmObject admCd = (AdmObject)baselines.get(i);
				  AdmObject relType = (AdmObject)relationships.get(i);
				  RelationshipType type = (RelationshipType)relType.getAttrValue("-AdmAttrNames.rel_type");
				  AdmUid admUid = type.getAdmUid();
				  long uid = admUid.getUid();
				  Baseline baseline = new  BaselineImpl(admCd.getAdmBaseId(),getConnection());
		          relationshipObj = SystemRelationship.getSystemRelationship(uid);
				  DimensionsRelatedObject relatedObj =  new DimensionsRelatedObjectImpl(relationshipObj,baseline );
				  parentObjects.add(relatedObj);
				}
		
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return parentObjects;
	}
	

	/**
	 * This method returns all the parent items.
	 * 
	 *@param filter
	 *@return the list of related parent item revisions
	 */
	
	public  List getParentItems(Filter filter)  {
		List childObjects = new ArrayList();
		List items = new ArrayList();
		DimensionsObject relObj = null;
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			if(filter != null ) {
			  items.addAll(getDariusParentObjects(ItemFile.class,(solsario.adm.dimensions.objects.collections.Filter)filter.getDariusFilter(getConnection(),ItemRevision.class),true));
			}else {
				items.addAll(getDariusParentObjects(ItemFile.class,null,true));
			}
			List relationships = getDariusParentRelationships(ItemFile.class);
			
			for(int i=0;i<items.size();i++) {
				 AdmObject admCd = (AdmObject)items.get(i);
			     AdmObject relType = (AdmObject)relationships.get(i);
			     RelationshipType type = (RelationshipType)relType.getAttrValue("-AdmAttrNames.rel_type");
				 AdmUid admUid = type.getAdmUid();
				 long uid = admUid.getUid();
				 ItemRevision item = null;
				 if (this instanceof Project) {
					 item = new ItemRevisionImpl(admCd.getAdmBaseId(),getConnection(), (Project)this);
				 }else if(this instanceof RepositoryFolder) {
					 RepositoryFolder folder = (RepositoryFolder)this;
					 if(folder.getProject() !=null){
						item = new ItemRevisionImpl(admCd.getAdmBaseId(),getConnection(), folder.getProject());
					 }else if(folder.getBaseline() !=null){
						 item = new ItemRevisionImpl(admCd.getAdmBaseId(),getConnection(), folder.getBaseline());
					 }else {
						item = new ItemRevisionImpl(admCd.getAdmBaseId(),getConnection());
					 }
				 }else if(this instanceof Baseline) {
					 item = new ItemRevisionImpl(admCd.getAdmBaseId(),getConnection(), ((Baseline)this));
				 }else {
				 item = new ItemRevisionImpl(admCd.getAdmBaseId(),getConnection());
				 }
			     // An item revision gets the relationship by name from the type's id attribute.
			     // Other objects map the uid to a system relationship.
			     if(this instanceof ItemRevision) {
				 	type.getAdmSpec();
				 	RelationshipName relName = new RelationshipName((String)type.getAttrValue("-AdmAttrNames.id"));
				 	relObj = new RelationshipNameImpl(relName,getConnection());
				 }else {
				    relObj = SystemRelationship.getSystemRelationship(uid);
				 }
				 DimensionsRelatedObject relatedObj = new DimensionsRelatedObjectImpl(relObj,item);
			     childObjects.add(relatedObj);
			 }
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return childObjects;
	}

	/*
	 *@param filter
	 */
	public void queryParentItems(Filter filter) {
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			if(filter !=null) {
		       queryDariusParentWithRelationship(ItemFile.class,(solsario.adm.dimensions.objects.collections.Filter)filter.getDariusFilter(getConnection(),ItemRevision.class));
			}else {
				queryDariusParentWithRelationship(ItemFile.class,null);
			}
		}catch(AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}
	
	
	/**
	 *@param filter
	 *@param workset
	 */
	public void queryParentItems(Filter filter, Project workset) {
		// As with child items, the project restricts this query only and is cleared afterwards.
		projectToGetItemsFor = workset;
		queryParentItems(filter);
		projectToGetItemsFor = null;
	}
	/**
	 * Hook for subclasses to add project information to a relate command; does nothing here.
	 *
	 *@param cmd
	 *@param relatedObject
	 */
	 protected void setProjectOnCommand(Cmd cmd, DimensionsObject relatedObject) throws AttrException{
	
	 }
	
	
	/**
	 * Sets the connection instance to use for this DimensionsObject instance.
	 * 
	 * Connections instances must be of concrete type <code>DimensionsConnectionImpl</code>
	 * DimensionsRuntimeException is thrown if an incorrect connection instance is passed in.
	 *  
	 * @param newConnection The connection to use
	 */
	public void setDimensionsConnection(DimensionsConnection newConnection) {
		if (!(newConnection instanceof DimensionsConnectionImpl)) {
			throw new DimensionsRuntimeException("Incompatible connection type");
		}
		DimensionsConnectionImpl newConnectionImpl = (DimensionsConnectionImpl)newConnection;
		DimensionsConnectionDetails newDetails =   newConnectionImpl.getConnectionDetails();
		// A replacement connection must have details equal to the current ones, with the user
		// included, unlike equals, which ignores the user.
		if (connection != null && !connection.getConnectionDetails().equals(newDetails)) {
			throw new DimensionsRuntimeException("Incompatible connection type");
		}
		
	    connection = 	(DimensionsConnectionImpl)newConnection;
	}
		

	/**
	 * The table holds one entry per related class. Storing the same class with another filter
	 * replaces the earlier entry.
	 */
	protected void putChildTable(Object key, Object value) {
		if (childTable ==null) {
			childTable = new Hashtable();
		}
		childTable.put(key, value);
	}

	private void putParentTable(Object key, Object value) {
		if(parentTable ==null) {
		  parentTable = new Hashtable();
		}
		parentTable.put(key, value); 
	}

	private void putEnabledPrivileges(Object key, Object value) {
		if(enabledPrivileges ==null) {
			enabledPrivileges = new Hashtable();
		}
		enabledPrivileges.put(key, value);
	}

	private void putDisabledPrivileges(Object key, Object value) {
		if(disabledPrivileges ==null) {
			disabledPrivileges = new Hashtable();
		}
		disabledPrivileges.put(key, value);
	}

	private void putAllPrivileges(Object key, Object value) {
		if(allPrivileges ==null) {
			allPrivileges = new Hashtable();
		}
		allPrivileges.put(key, value);
	}

	/**
	 * Maps are created only when first written, so the readers treat a null map as empty.
	 */
	private static Object getFromMap(Map m, Object key) {
		if (m == null) {
			return null;
		}
		return m.get(key);
	}
	
	private static void clearMap(Map m) {
		if (m !=null) {
		  m.clear();
		}
	}
	
	private static void removeFromMap(Map m, Object key) {
		if(m !=null) {
		  m.remove(key);
		}
	}

 
}
