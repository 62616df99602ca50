/*
 * Declares the operations a client can perform on one item type of a product. Fixed facts (product
 * and name) come back without the DimensionsRuntimeException that every other method declares. The
 * operations cover format assignment, template revisions with a default, a default library and a
 * plain library, CM rules, state names and flags, and item relationship types. Most settings come
 * as getter and setter pairs.
 */
package com.fenmemex.dmclient.objects;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.collections.FileFormats;
import com.fenmemex.dmclient.collections.ItemToItemRelationshipTypes;
import com.fenmemex.dmclient.collections.TemplateRevisions;

/**
 * An item type of a product: its formats, templates, libraries, CM rules, states and relationship
 * types.
 */
public interface ItemType
{
   public Product getProduct();
   public String getName();
   /**
    * assignFormat and deassignFormat change the set that getAssignedFormats reports.
    */
   public void assignFormat(FileFormat format) throws DimensionsRuntimeException;
   public void deassignFormat(FileFormat format) throws DimensionsRuntimeException;
   public FileFormats getAssignedFormats() throws DimensionsRuntimeException;
   public TemplateRevisions getTemplateRevisions() throws DimensionsRuntimeException;
   /**
    * The default template is a TemplateRevision, the same type that setDefaultTemplate takes.
    */
   public TemplateRevision getDefaultTemplate() throws DimensionsRuntimeException;
   public void setDefaultTemplate(TemplateRevision template) throws DimensionsRuntimeException;

   /**
    * Defines the default item library of this type.
    */
   public ItemLibrary defineDefaultLibrary(ItemLibraryDetails libraryDetails)
         throws DimensionsRuntimeException;

   /**
    * Takes the same ItemLibraryDetails as defineDefaultLibrary. The default library and the plain
    * library each have their own define, delete and get methods.
    */
   public ItemLibrary defineLibrary(ItemLibraryDetails libraryDetails) throws DimensionsRuntimeException;
   /**
    * Takes no argument, because each kind of library is single per type. It hands back an
    * ItemLibraryDetails rather than the library object.
    */
   public ItemLibraryDetails deleteDefaultLibrary() throws DimensionsRuntimeException;
   public ItemLibraryDetails deleteLibrary() throws DimensionsRuntimeException;
   public ItemLibrary getDefaultLibrary() throws DimensionsRuntimeException;
   public ItemLibrary getLibrary() throws DimensionsRuntimeException;
   public ItemTypeCMRules getCmRules() throws DimensionsRuntimeException;
   /**
    * Action, close and extract states are plain strings. The request, chdoc and enabled flags are
    * booleans; all of them have matching setters below.
    */
   public String getActionState() throws DimensionsRuntimeException;
   public boolean getRequestRequired() throws DimensionsRuntimeException;
   public boolean getChdocRequired() throws DimensionsRuntimeException;
   public String getCloseState() throws DimensionsRuntimeException;
   public boolean getEnabled() throws DimensionsRuntimeException;
   public String getExtractState() throws DimensionsRuntimeException;
   public void setActionState(String actionState) throws DimensionsRuntimeException;
   public void setCloseState(String closeState) throws DimensionsRuntimeException;
   public void setExtractState(String extractState) throws DimensionsRuntimeException;
   public void setRequestRequired(boolean requestRequired) throws DimensionsRuntimeException;
   public void setChdocRequired(boolean chdocRequired) throws DimensionsRuntimeException;
   public void setEnabled(boolean enable) throws DimensionsRuntimeException;
   /**
    * Takes details and returns the new relationship type. deleteRelationship reverses this, taking
    * the type and returning details.
    */
   public ItemToItemRelationshipType createRelationship(ItemToItemRelationshipTypeDetails details)
         throws DimensionsRuntimeException;
   public ItemToItemRelationshipTypeDetails deleteRelationship(ItemToItemRelationshipType relationshipType)
         throws DimensionsRuntimeException;

   /**
    * Returns the item relationship types that have this type on the parent end (parent true) or on
    * the child end.
    */
   public ItemToItemRelationshipTypes getRelationshipTypes(boolean parent) throws DimensionsRuntimeException;

   /**
    * Whether items of this type are buildable.
    */
   public boolean getBuildable() throws DimensionsRuntimeException;

   public void setBuildable(boolean buildable) throws DimensionsRuntimeException;
}
