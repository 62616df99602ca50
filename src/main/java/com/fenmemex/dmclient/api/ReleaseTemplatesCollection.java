/*
 * Collects the release templates that a Product owns, keyed by template id. The base collection
 * drives the work: get and remove trim and upper-case the name, then getImplObjectByName,
 * getObjectList, getObjectName, runCreateCommand and runDeleteCommand do the server work. Each of
 * these server calls binds the collection's connection to the current thread and unbinds it in
 * finally. Each template built here receives the parent product's name, which its own rules
 * collection later uses.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.ReleaseTemplates;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.Product;
import com.fenmemex.dmclient.objects.ReleaseTemplate;
import com.fenmemex.dmclient.objects.ReleaseTemplateDetails;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class ReleaseTemplatesCollection 
                            extends DimensionsObjectCollectionImpl
                            implements ReleaseTemplates
{
    public ReleaseTemplatesCollection( Product parent, DimensionsConnection conn )
    {
        super( parent, conn );
    }
    
    /**
     * Returns the parent passed to the constructor, cast to Product so its name can be read.
     */
    Product getProductScope()
    {
        return (Product) getParent();
    }

    public ReleaseTemplate get( String name ) throws DimensionsRuntimeException 
    {
        // Trimmed and upper-cased, so " rt1 " and "RT1" address the same template.
        if( name != null )
            name = name.trim().toUpperCase();
        
        return (ReleaseTemplate) super.getInternal( name );
    }

    public ReleaseTemplate add( ReleaseTemplateDetails details ) throws DimensionsRuntimeException 
    {
	       // The details' name is passed as given, without the trim and upper-casing that get and
	       // remove apply.
	       return (ReleaseTemplate) internalAdd( details.getName(), 
                                                  details );
    }

    public DimensionsObject add( DimensionsObjectDetails details )
                                            throws DimensionsRuntimeException 
    {
        // This generic overload rejects any other details type with a DimensionsRuntimeException.
        if( !(details instanceof ReleaseTemplateDetails) )
            throw new DimensionsRuntimeException( "Error: unsupported object type." );
                
        return add( (ReleaseTemplateDetails) details );
    }

    public DimensionsObjectDetails remove( String name ) throws DimensionsRuntimeException 
    {
        if( name != null )
            name = name.trim().toUpperCase(); // normalize
        
        return super.removeInternal( name );
    }

    public ReleaseTemplateDetails remove( ReleaseTemplate object )
                                            throws DimensionsRuntimeException 
    {
        if( object == null ) throw new NullPointerException();
        // Goes through remove(String), so the template's name is normalized the same way as a name
        // supplied by a caller.
        return (ReleaseTemplateDetails) remove( object.getName() );
    }

    public DimensionsObjectDetails remove(DimensionsObject object)
                                            throws DimensionsRuntimeException 
    {
        if( !(object instanceof ReleaseTemplate) )
            throw new DimensionsRuntimeException( "Error: unsupported object type" );
        
        return remove( (ReleaseTemplate) object );
    }
    
    protected DimensionsObject getImplObjectByName( String name )
                                            throws DimensionsRuntimeException 
    {
        AdmObject admObj = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection( getConnection() );
        try {
            // The lookup uses the id alone; the product enters only through the name given to the
            // wrapper.
            admObj = AdmGetter.getReleaseTemplateById( name );
        } catch( AdmException e ) {
            ExceptionHandler.handleException( e );
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        // getProductScope().getName() gives the wrapper its product name. That name must be
        // non-null, or the ReleaseTemplateImpl constructor throws a NullPointerException.
        return admObj != null 
                ? new ReleaseTemplateImpl( admObj, getProductScope().getName(), getConnection() ) 
                : null;
    }

    protected List getObjectList() throws DimensionsRuntimeException 
    {
        List list = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection( getConnection() );
        try {
            // Takes no parent argument, unlike rule listing, which is scoped to its template.
            list = AdmLister.getReleaseTemplateList();
        } catch ( AdmException e ) {
            ExceptionHandler.handleException( e );
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return list;
    }

    protected String getObjectName( AdmObject admObj )
                                            throws DimensionsRuntimeException 
    {
        String id = null;
        try {
            // Uses the server object's id directly as the key, the same value getImplObjectByName
            // looks up.
            id = admObj.getId();
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return id;
    }

    protected void runCreateCommand( DimensionsObjectDetails details )
                                            throws DimensionsRuntimeException 
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection( getConnection() );
        try {
            // Creates the template under the parent product's server object. The parent must be a
            // ProductImpl for this cast to succeed.
            AdmCreator.createReleaseTemplate( (ReleaseTemplateDetails) details,
                                              ((ProductImpl)getParent()).getAdmObject() );
        } catch( AdmException e ) {
            ExceptionHandler.handleException( e );
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object) 
                                            throws DimensionsRuntimeException 
    {
        ReleaseTemplate template = (ReleaseTemplate) object;
        // The snapshot is taken before the delete, so the returned details reflect the template as
        // it was.
        ReleaseTemplateDetails details = new ReleaseTemplateDetails( template );
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection( getConnection() );
        try {
            AdmDeletor.deleteObject( (DimensionsObjectImpl) template );
        } catch( AdmException e ) {
            ExceptionHandler.handleException( e );
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return details;
    }
}
