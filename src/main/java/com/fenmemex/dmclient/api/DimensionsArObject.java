package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsObject;

import java.util.EnumSet;
import java.util.List;

/**
 * Represents a Dimensions object that supports attribute, relationship and
 * privilege operations.
 * 
 */
public interface DimensionsArObject extends DimensionsObject
	{	
		/**
		 * Implementations must keep equals and hashCode consistent, as the Java contract requires
		 * for objects compared or hashed by value.
		 */
		public boolean equals(Object object);

		public int hashCode();
	
	   	public void queryAttribute(int attHandle);
         
	   	/**
	   	 * The array forms act on several attribute handles in one call.
	   	 */
	   	public void queryAttribute(int [] attHandleList);

		public Object getAttribute(int attHandle);
		
		public List getAttribute(int [] attHandleList);
		
		public void setAttribute(int attHandle, Object value);
				
		public void setAttribute(int [] attHandleList, List valueList);
				
		public void updateAttribute(int attHandle);
		
		public void updateAttribute(int [] attHandleList);
		
		public void queryChildRequests(Filter filter);
		
		public List getChildRequests(Filter filter);
		
		public void queryParentRequests(Filter filter);
		
		public List getParentRequests(Filter filter);
		
		public void queryChildBaselines(Filter filter);
		
		
		/**
		 * Gets the child Parts of the receiver.
		 * @param filter Filter that can be used to return a subset of available parts.
		 * @return List of child part objects.
		 */
		public List getChildParts(Filter filter);
		
		
		/**
		 * Loads the child Parts of the receiver.
		 * The loaded data can then be obtained using getChildParts method
		 * @param filter Filter that can be used to return a subset of available parts.
		 */	 		
		public void queryChildParts(Filter filter);
		
		/**
		 * Gets the Parts to which the receiver is attached.
		 * @param filter Filter that can be used to return a subset of the available parts.
		 * @return List of part objects to which this object is attached.
		 */
		public List getParentParts(Filter filter);
		
		
		/**
		 * Loads the Parts to which the receiver is attached. 
		 * The loaded data can then be obtained using getParentParts method
		 * @param filter Filter that can be used to return a subset of available parts.
		 */	 		
		public void queryParentParts(Filter filter);
		
		/**
		 * Pairs with queryChildBaselines, following the query-then-get pattern documented for
		 * child parts and child items.
		 */
		public List getChildBaselines(Filter filter);

		/**
		 * Loads the children items.
		 * The loaded data can then be obtained using getChildItems method
		 * @param filter Filter that can be used to return a subset of available child items.
		 */		
		public void queryChildItems(Filter filter);
		
				
		/**
		 * Loads the children items in the context of a given project.
		 * The loaded data can then be obtained using getChildItems method
		 *@param filter Filter that can be used to return a subset of available child Items.
		 *@param project Project context in which to resolve the child Items. Can be null..
		 */				
		public void queryChildItems(Filter filter, Project project);
		
		/**
		 * Gets the Item children.
		 *@param filter Filter that can be used to return a subset of available child items.
		 */		
		public List getChildItems(Filter filter);
		

		/**
		 * Gets the Item children in the context of a given project.
		 *@param filter Filter that can be used to return a subset of available child items.
		 *@param project Project context in which to resolve the child items. Can be null..
		 */		
		public List getChildItems(Filter filter, Project project);

		
		public DimensionsResult addChild(DimensionsObject parentObj,  DimensionsObject childObj);		
	
		public DimensionsResult addChild(DimensionsObject parentObj,  DimensionsObject childObj, EnumSet<RelationshipFlags> flags);
		
		public DimensionsResult addParent(DimensionsObject childObj,  DimensionsObject parentObj);		
	
		public DimensionsResult addParent(DimensionsObject childObj,  DimensionsObject parentObj, EnumSet<RelationshipFlags> flags);

		
		public DimensionsResult removeChild(DimensionsObject parentObj,  DimensionsObject childObj);		
	
		public DimensionsResult removeChild(DimensionsObject parentObj,  DimensionsObject childObj, EnumSet<RelationshipFlags> flags);
		
		public DimensionsResult removeParent(DimensionsObject childObj,  DimensionsObject parentObj);		
	
		public DimensionsResult removeParent(DimensionsObject childObj,  DimensionsObject parentObj, EnumSet<RelationshipFlags> flags);

		public DimensionsResult changeChildRelationship(
				DimensionsObject parentObj,
				DimensionsObject oldChildObj,
				DimensionsObject newChildObj,
				boolean override);
		
		public DimensionsResult changeParentRelationship(
				DimensionsObject childObj,
				DimensionsObject oldParentObj,
				DimensionsObject newParentObj,
				boolean override);

		public String getName();
		
		public void flushRelatedObjects(Class objectClass, boolean includeSubclasses);

		public List getEnabledPrivileges();
		
		public List getDisabledPrivileges();
		
		public List getAllPrivileges();
		
		public List getEnabledPrivileges(User user);
		
		public List getDisabledPrivileges(User user);
		
		public List getAllPrivileges(User user);
		
		public void queryPrivileges(User user);
		
		public List getChildProjects(Filter filter);
		
		/**
		 * Deletes the object from Dimensions CM.
		 * @return Returns the result of delete operation as a {@link DimensionsResult}
		 * that specifies the return code of operation along with any messages.
		 */
		public DimensionsResult delete();
		
		/**
		 * Gets the parent Projects to which the receiving object is attached
		 * @param filter Filter that can be used to return a subset of available Projects.
		 * @return List of parent Project objects.
		 */
		
		public List<DimensionsRelatedObject> getParentProjects(Filter filter);

		
		/**
		 * Loads the Projects to which the receiving object is attached. 
		 * The loaded data can then be obtained using getParentProjects  method
		 * @param filter Filter that can be used to return a subset of available Projects.
		 */	
		
		public void queryParentProjects(Filter filter);

		/**
		 * getParentItems and queryParentItems each have an overload that takes a Project,
		 * mirroring the child-item pair above.
		 */
		public List getParentItems(Filter filter);
		
		public List getParentBaselines(Filter filter);
		
		public void queryParentBaselines(Filter filter);
		
		public void queryParentItems(Filter filter);		
		
		public List getParentItems(Filter filter,Project project);

		public void queryParentItems(Filter filter, Project project);
		
		/**
		 * Pairs with getChildProjects above.
		 */
		public void queryChildProjects(Filter filter);
		
		public void setDimensionsConnection(DimensionsConnection dimconn);


	}
