/*
 * Holds the rules of one release template, keyed by a spec string built from part id, variant and
 * item type group. Each lookup, add and remove turns those three values into a normalized spec
 * through makeSpec, and the base collection works by that name. The base collection calls back
 * into getImplObjectByName, getObjectList, getObjectName, runCreateCommand and runDeleteCommand
 * for server work. getObjectName rebuilds the same spec from a server object's attributes, so
 * listed rules and requested rules match by name. The parent must be a ReleaseTemplateImpl, since
 * its server object scopes every query.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.ReleaseTemplateRules;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.impl.util.Escaper;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.ReleaseTemplate;
import com.fenmemex.dmclient.objects.ReleaseTemplateRule;
import com.fenmemex.dmclient.objects.ReleaseTemplateRuleDetails;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class ReleaseTemplateRulesCollection
                            extends DimensionsObjectCollectionImpl
                            implements ReleaseTemplateRules
{
    /**
     * Product name handed to rule creation. It is set once and is never null.
     */
    String productName;
    
    
    public ReleaseTemplateRulesCollection( ReleaseTemplate parent, String productName, DimensionsConnection conn )
    {
        super( parent, conn );
        if( productName == null )
            throw new NullPointerException( "Error: productName is null." );
        
        this.productName = productName;
    }

    public ReleaseTemplateRule get( String partId, String variant, String itemTypeGroup ) 
                                            throws DimensionsRuntimeException 
    {
        // The components are normalized before lookup, so ("src ", "a", "all") and ("SRC", "A",
        // "ALL") produce the same key.
        String name = makeSpec( partId, variant, itemTypeGroup );
        return (ReleaseTemplateRule) super.getInternal( name );
    }

    public ReleaseTemplateRule get( String name ) throws DimensionsRuntimeException 
    {
        // Only the whole string is trimmed and upper-cased. Its embedded parts are not trimmed one
        // by one.
        if( name != null )
            name = name.trim().toUpperCase();  // normalize
        
        return (ReleaseTemplateRule) super.getInternal( name );
    }

    public ReleaseTemplateRule add( ReleaseTemplateRuleDetails details ) throws DimensionsRuntimeException 
    {
        // The key comes from the details' own three fields, so the same rule passed to get or
        // remove yields the same name.
        String name = makeSpec( details.getPartId(), details.getVariant(), details.getItemTypeGroup() );
        return (ReleaseTemplateRule) internalAdd( name, details );
    }

    public DimensionsObject add(DimensionsObjectDetails details) throws DimensionsRuntimeException 
    {
        // This generic overload accepts only ReleaseTemplateRuleDetails. Any other type raises a
        // DimensionsRuntimeException rather than a cast error.
        if( !(details instanceof ReleaseTemplateRuleDetails) )
            throw new DimensionsRuntimeException( "Error: unsupported object type." );
        
        return add( (ReleaseTemplateRuleDetails) details );
    }

    /**
     * Builds the collection key. Each part is required, because a null would make the trim call
     * fail. Each part is trimmed and upper-cased before Escaper.makeSpec combines them; for
     * example, (" p1 ", "main", "src") becomes the parts P1, MAIN and SRC.
     */
    protected String makeSpec( String partId, String variant, String itemTypeGroup )
    {
        if( partId == null )
            throw new NullPointerException( "Error: partId is null" );
        if( variant == null )
            throw new NullPointerException( "Error: variant is null" );
        if( itemTypeGroup == null )
            throw new NullPointerException( "Error: itemTypeGroup is null" );
        
        partId = partId.trim().toUpperCase(); // normalize
        variant = variant.trim().toUpperCase(); // normalize
        itemTypeGroup = itemTypeGroup.trim().toUpperCase(); // normalize
        
        String name = Escaper.makeSpec( new String[] { partId, variant, itemTypeGroup } );
        return name;
    }
    
    public ReleaseTemplateRuleDetails remove( String partId, String variant, String itemTypeGroup ) 
                                            throws DimensionsRuntimeException 
    {
        String name = makeSpec( partId, variant, itemTypeGroup );
        return (ReleaseTemplateRuleDetails) super.removeInternal( name );
    }

    public DimensionsObjectDetails remove( String name ) throws DimensionsRuntimeException 
    {
        if( name != null )
            name = name.trim().toUpperCase();  // normalize
        
        return super.removeInternal( name );
    }

    public ReleaseTemplateRuleDetails remove( ReleaseTemplateRule object )
                                            throws DimensionsRuntimeException 
    {
        // Delegates to the three-part remove, so the key is rebuilt from the rule's own getters.
        if( object == null ) throw new NullPointerException();
        return remove( object.getPartId(), object.getVariant(), object.getItemTypeGroup() );
    }

    public DimensionsObjectDetails remove( DimensionsObject object) throws DimensionsRuntimeException 
    {
        if( !(object instanceof ReleaseTemplateRule) )
            throw new DimensionsRuntimeException( "Error: unsupported object type" );
        
        return remove( (ReleaseTemplateRule) object );
    }

    protected DimensionsObject getImplObjectByName( String name ) throws DimensionsRuntimeException 
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection( getConnection() );
        // Expects at least three parsed parts, in the order makeSpec writes them: part id,
        // variant, item type group.
        List components = Escaper.parseSpec( name );
        String partId = components.get(0).toString();
        String variant = components.get(1).toString();
        String itemTypeGroup = components.get(2).toString();
        
        AdmObject admObj = null;
        try {
            // The lookup runs under the parent template's server object, so rules of other
            // templates are not found.
            admObj = AdmGetter.getReleaseTemplateRuleById( partId, variant, itemTypeGroup,
                                                            ((ReleaseTemplateImpl)getParent()).getAdmObject() );
        } catch( AdmException e ) {
            ExceptionHandler.handleException( e );
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        // A null from the getter, or a null left behind after a handled exception, yields null
        // instead of a wrapper.
        return admObj != null ? new ReleaseTemplateRuleImpl( admObj, getConnection() ) : null;
    }

    protected String getObjectName( AdmObject admObj ) throws DimensionsRuntimeException 
    {
        String spec = null;
        try {
            // The type_name attribute supplies the item type group. makeSpec then normalizes all
            // three values the same way it normalizes caller input.
            String partId = (String) admObj.getAttrValue( "-AdmAttrNames.id" );
            String variant = (String) admObj.getAttrValue( "-AdmAttrNames.variant" );
            String itemTypeGroup = (String) admObj.getAttrValue( "-AdmAttrNames.type_name" );
            spec = makeSpec( partId, variant, itemTypeGroup );
        } catch ( AdmException e ) {
            ExceptionHandler.handleException(e);
        }
        return spec;
    }

    protected List getObjectList() throws DimensionsRuntimeException 
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection( getConnection() );
        List list = null;
        try {
            // Lists only the rules of the parent template.
            list = AdmLister.getReleaseTemplateRuleList( ((ReleaseTemplateImpl)getParent()).getAdmObject() );
        } catch ( AdmException e ) {
            ExceptionHandler.handleException( e );
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return list;
    }

    protected void runCreateCommand( DimensionsObjectDetails details ) throws DimensionsRuntimeException 
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection( getConnection() );
        try {
            // Passes the stored product name along with the details and the parent template's
            // server object.
            AdmCreator.createReleaseTemplateRule( (ReleaseTemplateRuleDetails) details,
                                                  ((ReleaseTemplateImpl)getParent()).getAdmObject(),
                                                  productName );
        } catch( AdmException e ) {
            ExceptionHandler.handleException( e );
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    protected DimensionsObjectDetails runDeleteCommand( DimensionsObject object )
                                            throws DimensionsRuntimeException 
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection( getConnection() );
        ReleaseTemplateRule rtRule = (ReleaseTemplateRule) object;
        // The details are captured before the delete, so they are read while the rule still exists
        // and then returned to the caller afterwards.
        ReleaseTemplateRuleDetails details = new ReleaseTemplateRuleDetails( rtRule );
        try {
            AdmDeletor.deleteObject( (DimensionsObjectImpl) rtRule );
        } catch( AdmException e ) {
            ExceptionHandler.handleException( e );
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return details;
    }
    
}
