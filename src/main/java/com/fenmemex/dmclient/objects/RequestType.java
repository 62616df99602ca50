/*
 * Declares what a request type offers beyond Type: its template revisions and default template, CM
 * rules, four phase states, an enabled flag, six permission sets, and three kinds of child objects
 * (valid relationships, priming relationships, and lifecycle and template assignments). Each child
 * kind follows one shape: a create method takes a details object and returns the new child, a
 * delete method takes the child and hands back a details object of the same type create accepts,
 * and a getter returns the collection. Most methods declare DimensionsRuntimeException.
 */
package com.fenmemex.dmclient.objects;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.api.ValidRelationshipTypes;
import com.fenmemex.dmclient.collections.LifecycleTemplateAssignments;
import com.fenmemex.dmclient.collections.PrimingRelationships;
import com.fenmemex.dmclient.collections.TemplateRevisions;

import java.util.List;

/**
 * A request type: its templates, CM rules, phase states, relate permissions, valid and priming
 * relationships, and lifecycle and template assignments.
 */
public interface RequestType extends Type
{
   /**
    * The default template is read and set on its own, apart from this collection of revisions.
    */
   public TemplateRevisions getTemplateRevisions() throws DimensionsRuntimeException;
   public TemplateRevision getDefaultTemplate() throws DimensionsRuntimeException;
   public void setDefaultTemplate(TemplateRevision template) throws DimensionsRuntimeException;
   public RequestTypeCMRules getCmRules() throws DimensionsRuntimeException;
   /**
    * Each phase state is a plain string with a matching setter below; the four phases are
    * analysis, frozen, closure and work.
    */
   public String getAnalysisPhaseState() throws DimensionsRuntimeException;
   public boolean getEnabled() throws DimensionsRuntimeException;
   public String getFrozenPhaseState() throws DimensionsRuntimeException;
   public String getClosurePhaseState() throws DimensionsRuntimeException;
   public String getWorkPhaseState() throws DimensionsRuntimeException;
   public void setEnabled(boolean enable) throws DimensionsRuntimeException;
   public void setWorkPhaseState(String workPhaseState) throws DimensionsRuntimeException;
   public void setAnalysisPhaseState(String analysisPhaseState) throws DimensionsRuntimeException;
   public void setFrozenPhaseState(String frozenPhaseState) throws DimensionsRuntimeException;
   public void setClosurePhaseState(String closurePhaseState) throws DimensionsRuntimeException;
   /**
    * Each of the six permission getters has a setter of the same name below that takes a
    * CMPhasePermissions.
    */
   public CMPhasePermissions getRelateRequests() throws DimensionsRuntimeException;
   /**
    * This getter and its setter, unlike their neighbours, declare no DimensionsRuntimeException.
    */
   public CMPhasePermissions getRelateChangeDocuments();
   public CMPhasePermissions getRelateDesignParts() throws DimensionsRuntimeException;
   public CMPhasePermissions getRelateItemsAsAffected() throws DimensionsRuntimeException;
   public CMPhasePermissions getRelateItemsInResponseTo() throws DimensionsRuntimeException;
   public CMPhasePermissions getUpdateAttributes() throws DimensionsRuntimeException;
   public void setRelateRequests(CMPhasePermissions permissions) throws DimensionsRuntimeException;
   public void setRelateChangeDocuments(CMPhasePermissions permissions);
   public void setRelateDesignParts(CMPhasePermissions permissions) throws DimensionsRuntimeException;
   public void setRelateItemsAsAffected(CMPhasePermissions permissions) throws DimensionsRuntimeException;
   public void setRelateItemsInResponseTo(CMPhasePermissions permissions) throws DimensionsRuntimeException;
   public void setUpdateAttributes(CMPhasePermissions permissions) throws DimensionsRuntimeException;
   /**
    * The details carry the related type and the optional minimum and maximum status attributes.
    */
   public ValidRelationshipType createRelationship(ValidRelationshipTypeDetails details)
         throws DimensionsRuntimeException;
   public ValidRelationshipTypeDetails deleteRelationship(ValidRelationshipType relationshipType)
         throws DimensionsRuntimeException;
   public ValidRelationshipTypes getValidRelationshipTypes() throws DimensionsRuntimeException;

   /**
    * Returns the valid relationship names of this type; requery reads them from the server again.
    */
   public List getValidRelationshipNames(boolean requery) throws DimensionsRuntimeException;

   public PrimingRelationship createPrimingRelationship(PrimingRelationshipDetails details)
         throws DimensionsRuntimeException;
   public PrimingRelationshipDetails deletePrimingRelationship(PrimingRelationship relationship)
         throws DimensionsRuntimeException;
   public PrimingRelationships getPrimingRelationships() throws DimensionsRuntimeException;
   public RequestSuperType getSuperType() throws DimensionsRuntimeException;
   /**
    * Lifecycle and template assignments follow the same create, delete and list shape as the
    * relationships above.
    */
   public LifecycleAndTemplateAssignment createAssignment(LifecycleAndTemplateAssignmentDetails details)
         throws DimensionsRuntimeException;
   public LifecycleAndTemplateAssignmentDetails deleteAssignment(LifecycleAndTemplateAssignment assignment)
         throws DimensionsRuntimeException;
   public LifecycleTemplateAssignments getAssignments() throws DimensionsRuntimeException;

   /**
    * Returns the title and description of this type.
    */
   public List getTitleAndDescription();

   /**
    * Describes one valid relationship by names only: the product and type name of the parent and
    * of the child.
    */
   public interface ValidRelationshipName
   {
      public String getParentProductName();
      public String getParentTypeName();
      public String getChildProductName();
      public String getChildTypeName();

      /**
       * Returns the scope of the child type.
       */
      public TypeScope getTypeScope();
   }
}
