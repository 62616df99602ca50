package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.TemplateRevisions;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.impl.util.Escaper;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.Product;
import com.fenmemex.dmclient.objects.TemplateRevision;
import com.fenmemex.dmclient.objects.TemplateRevisionDetails;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * Implementation of {@link com.fenmemex.dmclient.collections.TemplateRevisions} interface.
 *
 */

class TemplateRevisionsCollection extends DimensionsObjectCollectionImpl implements TemplateRevisions {
    
    // scope class passed to the Adm helpers when creating, getting and listing template revisions
    private Class scope;
    
    /**
     * Overloaded constructor receives the parent Product, which was used
     * to dereference the TemplateRevisions.
     *
     * @param parent the parent Product, which was used  to dereference the TemplateRevisions
     * @param scope  the scope the dereferencing collection should use
     * @param connection  the associated connection
     */
    public TemplateRevisionsCollection(Product parent, Class scope, DimensionsConnection connection) {
        super(parent, connection);
        // Scope is rejected here because every Adm helper call in this collection passes it on.
        if (scope == null) {
            throw new NullPointerException("Error: scope is null");
        }
        this.scope = scope;
    }
    
    
    /**
     * Returns the Stored object in the associated Product, by 
     * Template ID and revision.
     *
     * @param name the name of the format specifying both the Template ID and revision
     * @return the Stored object, uniquely referenced by the name
     */
    @Override
    public TemplateRevision get(String name) throws DimensionsRuntimeException {
        // A null name fails here with NullPointerException, unlike remove(String). Lookup is
        // case-insensitive for callers: " abc " is looked up as "ABC".
        name = name.trim().toUpperCase();
        return (TemplateRevision)super.getInternal(name);
    }
    
    /**
     * Returns the Template Revision in the associated Product.
     *
     * @param templateId Template ID
     * @param revision  revision
     * @return the Template Revision, uniquely referenced by Template ID and revision
     */
    @Override
    public TemplateRevision get(String templateId, String revision) throws DimensionsRuntimeException {
        // Both parts are required, because each one is trimmed and upper-cased below.
        if (templateId == null) {
            throw new NullPointerException("Error: templateId is null");
        }
        if (revision == null) {
            throw new NullPointerException("Error: revision is null");
        }
        
        templateId = templateId.trim().toUpperCase();
        revision =  revision.trim().toUpperCase();         
        
        // The two parts are joined with Escaper.makeSpec; getImplObjectByName splits the name back
        // with Escaper.parseSpec.
        String name = makeSpec(templateId, revision);        
        return (TemplateRevision)super.getInternal(name);
    }
    /**
     * Adds a new Template Revision with the properties described by the
     * TemplateRevisionDetails, to the associated Product.
     *
     * @param details the details of the Template Revision to add
     * @return the new Template Revision
     */
    public DimensionsObject add(DimensionsObjectDetails details) throws DimensionsRuntimeException {
        
        // The generic add accepts only TemplateRevisionDetails and rejects any other details type.
        if (!(details instanceof TemplateRevisionDetails)) {
            throw new  DimensionsRuntimeException("Error: unsupported object type.");
        }
        
        return add((TemplateRevisionDetails)details); 
        
    }
    
    @Override
    public TemplateRevision add(TemplateRevisionDetails details) throws DimensionsRuntimeException {
        // Unlike get and remove, the ID and revision from details are used as given, without
        // trimming or upper-casing.
        String name = makeSpec(details.getTemplateId(), details.getRevision());
        return (TemplateRevision) internalAdd(name, details);
    }
    
    /**
     * Removes a Stored object from the associated Product, by name.
     *
     * @param name the name of the object specifying both the Template ID and revision
     * @return the details of the deleted object
     */
    public DimensionsObjectDetails remove(String name) throws DimensionsRuntimeException {
        // A null name is passed on unchanged, so removeInternal decides what null means.
        if (name != null) {
            name = name.trim().toUpperCase();
        }
        return super.removeInternal(name);
    }
    
    /**
     * Removes the Template Revision specified by Template ID and revision
     * from the associated Product.
     *
     * @param templateId Template ID
     * @param revision revision
     * @return a details object containing details of the deleted object
     */
    @Override
    public TemplateRevisionDetails remove(String templateId, String revision) throws DimensionsRuntimeException {
        if (templateId == null) {
            throw new NullPointerException("Error: templateId is null");
        }
        if (revision == null) {
            throw new NullPointerException("Error: revision is null");
        }
        
        templateId = templateId.trim().toUpperCase();
        revision =  revision.trim().toUpperCase();         
        
        String name = makeSpec(templateId, revision);
        
        return (TemplateRevisionDetails)super.removeInternal(name);
    }
    
    /**
     * Removes the specified Template Revision from the associated Product.
     *
     * @param object the Template Revision to delete
     * @return a details object containing details of the deleted object
     */
    @Override
    public TemplateRevisionDetails remove(TemplateRevision object) throws DimensionsRuntimeException {
        if (object == null) {
            throw new NullPointerException();
        }
        // The ID and revision are read from the object and sent through the overload that checks
        // and normalises them.
        return remove(object.getTemplateId(),object.getRevision());
    }
    
    /**
     * Removes the specified Template Revision from the associated Product.
     *
     * @param object the object to delete
     * @return a details object containing details of the deleted object
     */
    public DimensionsObjectDetails remove(DimensionsObject object) throws DimensionsRuntimeException {
        
        if (!(object instanceof TemplateRevision)) {
            throw new  DimensionsRuntimeException("Error: unsupported object type");
        }
        
        return remove((TemplateRevision)object); 
        
    }
    
    
    // ------------------------------------------------------------------
    // Collection specific implementation of abstract methods in super class.
    // ------------------------------------------------------------------
    
    @Override
    protected void runCreateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException {
        
        // The parent Product must be a DimensionsObjectImpl to supply the AdmObject that new
        // revisions are created under.
        AdmObject parent = ((DimensionsObjectImpl)getParent()).getAdmObject();
                
        try {
            AdmCreator.createTemplateRevision((TemplateRevisionDetails)details, parent, scope);
        } catch (AdmException e) {      
            ExceptionHandler.handleException(e);     
        }
    }   
    
    @Override
    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object) throws DimensionsRuntimeException     {
        
        TemplateRevision transition = (TemplateRevision) object;
        
        // The details are copied before the delete, so they can still be returned once the object
        // is gone.
        TemplateRevisionDetails details = new TemplateRevisionDetails(transition);
        
        try {
            AdmDeletor.deleteObject((DimensionsObjectImpl)transition);     
        } catch (AdmException e) {      
            ExceptionHandler.handleException(e);     
        }
        
        return details;
    }
    
    @Override
    protected DimensionsObject getImplObjectByName(String name) throws DimensionsRuntimeException {
        
        // The name must split into at least two components; a shorter list makes get(1) throw
        // IndexOutOfBoundsException.
        List components = Escaper.parseSpec(name);
        String templateId = components.get(0).toString();
        String revision = components.get(1).toString();
        
        AdmObject parent = ((DimensionsObjectImpl)getParent()).getAdmObject();
        
        AdmObject admObj = null;
        
        try {         
            admObj = AdmGetter.getTemplateRevisionById(templateId, revision, parent, scope);
        } catch (AdmException e) {      
            ExceptionHandler.handleException(e);     
        }     
        
        // A missing revision gives null rather than an exception.
        return admObj != null ?  new TemplateRevisionImpl(admObj, getConnection()) : null;
    }
        
    @Override
    protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException {
        
        String templateId = null;  
        String revision = null;
        
        try {
            // Listed objects get their names from the same two attributes and the same makeSpec as
            // the lookup keys.
            templateId = (String)admObj.getAttrValue("-AdmAttrNames.id");
            revision = (String)admObj.getAttrValue("-AdmAttrNames.revision");
        } catch (AdmException e) {      
            ExceptionHandler.handleException(e);     
        }
        return makeSpec(templateId, revision);
    }
    
    @Override
    protected List getObjectList() throws DimensionsRuntimeException {
        
        AdmObject parent = ((DimensionsObjectImpl)getParent()).getAdmObject();
        
        List list = null;  
        
        try {
            // The list stays null if the handler returns instead of throwing.
            list = AdmLister.getTemplateRevisionList(parent, scope);
        } catch (AdmException e) {      
            ExceptionHandler.handleException(e);     
        }
        
        return list;
    }       
    
    /**
     * This is the single place where the two parts are joined into a name, so building and parsing
     * must stay in step with Escaper.parseSpec.
     */
    protected String makeSpec(String templateId, String revision) {
        String name = Escaper.makeSpec(new String[] {
            templateId, revision
        });
        return name;
    }
    
}
