package com.fenmemex.dmclient.objects;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.api.Filter;
import com.fenmemex.dmclient.api.Part;
import com.fenmemex.dmclient.collections.BaselineTemplates;
import com.fenmemex.dmclient.collections.ItemTypeGroups;
import com.fenmemex.dmclient.collections.PreservationPolicies;
import com.fenmemex.dmclient.collections.ReleaseTemplates;
import com.fenmemex.dmclient.collections.RequestRelationshipTypes;
import com.fenmemex.dmclient.collections.TemplateRevisions;
import com.fenmemex.dmclient.collections.Types;
import com.fenmemex.dmclient.collections.ValidSets;

import java.util.List;

/**
 * A Dimensions product as seen by the client. setDescription, setSdaApplication and setSdaProcess
 * change this object, and save() writes those changes. Role grants go through assignRole and
 * revokeRole, which take the same RoleAssignmentDetails type. Collections come back as untyped
 * Lists, and getRoleAssignments holds String object ids. getProjects, getParts, getBaselines and
 * getRootPart declare no DimensionsRuntimeException, unlike the other methods. getItemTypeGroups
 * has no modifier but is public like every interface method.
 */
public interface Product extends DimensionsObject
{
   /**
    * Assigns a role to a user or group for this product.
    * @see RoleAssignmentDetails
    * @see Connection#getProduct(String)
    * @see Product#revokeRole(RoleAssignmentDetails)
    * @param rolePrivileges the role assignment to add.
   */
   public void assignRole(RoleAssignmentDetails rolePrivileges) throws DimensionsRuntimeException;

   /**
    * Returns the configured baseline templates for this product.
    * (refers to any object classes).
    *
    * @see Connection#getProduct(String)
    * @return The BaselineTemplates for this product.
    */
   public BaselineTemplates getBaselineTemplates() throws DimensionsRuntimeException;
   
   /**
    * Returns the configured baseline templates for this product which have Item as base object class.
    *
    * @see Connection#getProduct(String)
    * @return The BaselineTemplates for this product.
    */
   public BaselineTemplates getItemBaselineTemplates() throws DimensionsRuntimeException;
   /**
    * Returns the configured baseline templates for this product which have Request as base object class.
    *
    * @see Connection#getProduct(String)
    * @return The BaselineTemplates for this product.
    */
   public BaselineTemplates getRequestBaselineTemplates() throws DimensionsRuntimeException;
   /**
    * Returns the configured baseline templates for this product which have ChangeDocument as base object class.
    *
    * @see Connection#getProduct(String)
    * @return The BaselineTemplates for this product.
    */
   public BaselineTemplates getChdocBaselineTemplates() throws DimensionsRuntimeException;
   /**
    * Returns the configured baseline types for this product.
    *
    * @see Connection#getProduct(String)
    * @return The baseline Types for this product.
    */
   public Types getBaselineTypes() throws DimensionsRuntimeException;
   /**
    * Returns the configured project types for this product.
    *
    * @see Connection#getProduct(String)
    * @return The project Types for this product.
    */
   public Types getProjectTypes() throws DimensionsRuntimeException;
   /**
    * Returns the configured browse templates for this product.
    *
    * @see Connection#getProduct(String)
    * @param typeScope the type scope of the templates.
    */
   public TemplateRevisions getBrowseTemplates(TypeScope typeScope) throws DimensionsRuntimeException;
   /**
    * Returns the configured request types for this product.
    *
    * @see Connection#getProduct(String)
    * @return The request Types for this product.
    */
   public Types getRequestTypes() throws DimensionsRuntimeException;

   /**
    * Returns the configured change document types for this product.<br/>
    *
    * @see Connection#getProduct(String)
    * @return The change document Types for this product.
    */
   public Types getChangeDocumentTypes() throws DimensionsRuntimeException;

   /**
    * Returns the configured relationship types for this product's Requests object class.
    *
    * @see Connection#getProduct(String)
    * @return The RequestRelationshipTypes for this product.
    */
   public RequestRelationshipTypes getRequestRelationshipTypes(RelationshipClass relationshipClass) throws DimensionsRuntimeException;

   /**
    * Returns the configured relationship types for this product's ChangeDocuments object class.
    *
    * @see Connection#getProduct(String)
    * @return The RequestRelationshipTypes for this product.
    */
   public RequestRelationshipTypes getChdocRelationshipTypes(RelationshipClass relationshipClass) throws DimensionsRuntimeException;
   /**
    * Gets the description of this product.
    *
    * @return the description of this product.
    */
   public String getDescription() throws DimensionsRuntimeException;
   /**
    * Returns the configured SDA application.<br/>
    *
    * @see Connection#getProduct(String)
    * @return The configured SDA application.
    */
    public String getSdaApplication() throws DimensionsRuntimeException;
   /**
    * Returns the configured SDA process.<br/>
    *
    * @see Connection#getProduct(String)
    * @return The configured SDA process.
    */
   public String getSdaProcess() throws DimensionsRuntimeException;
   /**
    * Returns the design part types for this product.
    *
    * @see Connection#getProduct(String)
    * @return The part Types for this product.
    */
  public Types getDesignPartTypes() throws DimensionsRuntimeException;

   /**
    * Returns the item type groups for this product.
    * @return The item type groups for this product.
    */
   ItemTypeGroups getItemTypeGroups() throws DimensionsRuntimeException;
   
   /**
    * Returns the item types for this product.
    * @return The item types for this product.
    */
   public Types getItemTypes() throws DimensionsRuntimeException;

	/**
	 * Get uid of product.
	 * @return uid of product.
	 */
	public long getUid() throws DimensionsRuntimeException;
   /**
    * Returns the name of this product.
    *
    * @return The name of this product.
    */
   public String getName() throws DimensionsRuntimeException;
   /**
    * This is the PCS associated with this product and variant.
    *
    * @see Connection#getProduct(String)
    * @return pcs The product's PCS.
    */
   public String getPcs() throws DimensionsRuntimeException;
   /**
    * Returns the configured release templates for this product.
    *
    * @see Connection#getProduct(String)
    * @return The release templates for this product.
    */
   public ReleaseTemplates getReleaseTemplates() throws DimensionsRuntimeException;
   /**
    * Returns the List of configured role assignments for this product.<br/>
    *
    * @see Connection#getProduct(String)
    * @return The List of defined roles for this product (String objectIds).
    */
		public List getRoleAssignments() throws DimensionsRuntimeException;
	  /**
	    * Returns the configured types for this product and object class.
	    * 
	    * @param objectClass includes revisioned object classes and change documents.
	    * @return The Types for this product.
	    */
	   public Types getTypes(TypeScope objectClass) throws DimensionsRuntimeException;
   /**
    * Returns the configured user types for this product.
    *
    * @see Connection#getProduct(String)
    * @return The user Types for this product.
    */
   public Types getUserTypes() throws DimensionsRuntimeException;
   /**
    * Returns the configured valid sets for this product.<br/>
    * Valid sets are reusable lists of possible values for attributes.
    * Returns an empty list if ValidSets are not supported by the server's version.
    *
    * @see Connection#getProduct(String)
    * @see ValidSets
    * @return The List of defined valid sets for this product.
    */
   public ValidSets getValidSets() throws DimensionsRuntimeException;
   /**
    * Gets the variant (aka home area) of this product.
    *
    * @return variant of the product
    * @see Connection#getProduct(String)
    **/
   public String getVariant() throws DimensionsRuntimeException;
   /**
    * Removes a role for this product.
    * @see #assignRole(RoleAssignmentDetails)
    * @param roleAssignment the role assignment to remove.
    */
   public void revokeRole(RoleAssignmentDetails roleAssignment) throws DimensionsRuntimeException;

   /**
    * Saves any changes to this product.
    *
    **/
   public void save() throws DimensionsRuntimeException;

   /**
    * Sets description of this product.
    *
    * @param description String description to assign
    */
   public void setDescription(String description) throws DimensionsRuntimeException;

   /**
    * Set the SDA application to use with this product.
    * @param sdaApplication <code>null</code> or an SdaApplication.
    * @see SdaApplication
    */
   public void setSdaApplication(SdaApplication sdaApplication) throws DimensionsRuntimeException;

   /**
    * Set the SDA process to use with this product.
    * @param sdaProcess <code>null</code> or an SdaProcess.
    * @see SdaProcess
    */
   public void setSdaProcess(SdaProcess sdaProcess) throws DimensionsRuntimeException;

   /**
    * Returns the projects associated with this product.
    * @param filter if specified, filters results according to properties of the product.
    * @return The list of projects for this product.
    */
   public List getProjects(Filter filter);

   /**
    * Returns the direct descendant parts of the root part for this product.
    * In a composite/variant it will also return parts from the parent area.
    * @param filter optional conditional variable. Use FilterFactory to define.
    * @return The list of parts for this product.
    */
   public List getParts(Filter filter);

   /**
    * Returns the PreservationPolicies for this product.
    * @return The PreservationPolicies  for this product.
   */
   public PreservationPolicies getPreservationPolicies() throws DimensionsRuntimeException;    

   /**
    * Returns the root part of this product.
    * @return The root part of this product.
    */
	public Part getRootPart();
   
   /**
    * Returns the baselines associated with this product.
    * @param filter optional conditional variable. Use FilterFactory to define.
    * @return The list of baselines for this product.
    */
   public List getBaselines(Filter filter);

}
