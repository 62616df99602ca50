/*
 * Wraps a server-side release template object for one product: it reads the template's id,
 * originator and creation date from the wrapped object's attributes, copies rules from another
 * template, lists the releases that use it, and hands out a rules collection built on demand.
 * Methods that go to the server first bind this object's connection to the current thread and undo
 * that binding in a finally block, so the helper calls in between run against it. The product name
 * given at construction is passed down to the rules collection and to rule copying.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.ReleaseTemplateRules;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.Release;
import com.fenmemex.dmclient.objects.ReleaseTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class ReleaseTemplateImpl extends DimensionsObjectImpl
                            implements ReleaseTemplate
{
    /**
     * Product the template belongs to. It is never null after construction and is reused for every
     * rule operation.
     */
    String productName;
    private ReleaseTemplateRules templateRules;
    
    public ReleaseTemplateImpl( AdmObject templateObj, 
                                String productName, 
                                DimensionsConnection conn )
    {
        super( templateObj, conn );
        // Rejected here so that the rules collection and copyRules never receive a null product
        // name.
        if( productName == null )
            throw new NullPointerException( "Error: productName is null." );
        
        this.productName = productName;
    }
    
    public String getName() throws DimensionsRuntimeException
    {
        checkState();
        
        String value = null;
        try {
            // The -AdmAttrNames.id attribute of the wrapped object serves as the template name.
            value = (String) admObj.getAttrValue( "-AdmAttrNames.id" );
        } catch ( AdmException e ) {
            ExceptionHandler.handleException( e );
        }
        return value;
    }

    public String getCreatedBy() throws DimensionsRuntimeException 
    {
    	checkState();
        
        String value = null;
        try {
        	value = (String) admObj.getAttrValue("-AdmAttrNames.originator");
        } 
        catch (AdmException e) 
        {
        	ExceptionHandler.handleException(e);
        }
        return value;
    }
    
    public String getCreationDate() throws DimensionsRuntimeException 
    {
    	checkState();
        
        String value = null;
        try {
        	value = (String) admObj.getAttrValue("-AdmAttrNames.create_date");
        } 
        catch (AdmException e) 
        {
        	ExceptionHandler.handleException(e);
        }
        return value;
    }

    public ReleaseTemplateRules getRules() throws DimensionsRuntimeException 
    {
        // Built on the first call and cached, so repeated calls return the same collection. Unlike
        // the getters, this method does not call checkState.
        if( templateRules == null )
            templateRules = new ReleaseTemplateRulesCollection( this, 
                                                                productName, 
                                                                getConnection() );
        return templateRules;
    }

    public void copyRules( ReleaseTemplate sourceTemplate ) 
                                    throws DimensionsRuntimeException 
    {
        checkState();
        // The value returned here is given back to unsetThreadConnection in the finally block,
        // which undoes the binding even when the copy fails.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection( getConnection() );
        try {
            // Checked inside the try block so the finally block still undoes the thread binding.
            if( sourceTemplate == null )
                throw new NullPointerException( "Error: sourceTemplate is null." );

            // The source must be a DimensionsObjectImpl; any other ReleaseTemplate implementation
            // fails the cast with a ClassCastException.
            AdmCreator.copyRTRules( productName, 
                                    getAdmObject(), 
                                    ((DimensionsObjectImpl)sourceTemplate).getAdmObject() );
        } catch ( AdmException e ) { 
            ExceptionHandler.handleException( e );
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    public List getReleases() throws DimensionsRuntimeException 
    {
        checkState();
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection( getConnection() );
        List releaseList = null;
        try {
            List admReleaseList = AdmLister.getReleasesUsingReleaseTemplateList( getAdmObject() );
            // When the lister returns no list, the result is an empty read-only list, and this
            // early return still runs the finally block.
            if( admReleaseList == null )
                return Collections.unmodifiableList( new ArrayList() );
            
            releaseList = new ArrayList( admReleaseList.size() );
            for( int i = 0; i < admReleaseList.size(); ++i )
            {
                AdmObject admReleaseObj = (AdmObject) admReleaseList.get( i );
                // Null entries are skipped, so the result can be shorter than the raw list; for
                // example, three entries with one null give two releases.
                if( admReleaseObj != null )
                {
                    Release releaseImpl = new ReleaseImpl( admReleaseObj, getConnection() );
                    releaseList.add( releaseImpl );
                }
            }
        } catch ( AdmException e ) {
            ExceptionHandler.handleException( e );
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return Collections.unmodifiableList( releaseList );
   }
}
