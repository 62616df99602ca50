/*
 * Keeps the request relationship types of one relationship class under a parent object. Add, get
 * and remove calls are routed through the base collection to the AdmCreator, AdmDeletor, AdmGetter
 * and AdmLister helpers. Names are upper-cased before they reach the base collection, and
 * getObjectName upper-cases ADM ids, so keys use one case form. The relationship class fixed at
 * construction becomes 64 or 128 and is sent with every create, lookup and list call. Each helper
 * call runs with this collection's connection bound to the current thread.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.RequestRelationshipTypes;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.RelationshipClass;
import com.fenmemex.dmclient.objects.RequestRelationshipType;
import com.fenmemex.dmclient.objects.RequestRelationshipTypeDetails;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class RequestRelationshipTypesCollection extends DimensionsObjectCollectionImpl 
						                 implements RequestRelationshipTypes
{
    /**
     * Never null once the constructor returns; compared by reference with the class of incoming
     * details and types.
     */
    private RelationshipClass relClass = null;

    
    
    public RequestRelationshipTypesCollection( DimensionsObject dmObjectParent,  DimensionsConnection conn, RelationshipClass relClass )
    {
        super( dmObjectParent, conn );
        
        // Checked after super(...) because the super call must come first; a null class throws
        // before the field is set.
        if ( relClass == null ) {
	    	throw new NullPointerException( "Error: relClass is null." );
        }
        
        this.relClass = relClass;
    }
    
    
    
    /**
     * Example: a name of " dep " is trimmed and upper-cased to "DEP" before getInternal. A null
     * name throws NullPointerException instead of reaching the base collection.
     */
    @Override
	public RequestRelationshipType get( String name ) throws DimensionsRuntimeException
    {
        // Check that name is not null.
        if( name == null ) {
	    	throw new NullPointerException( "Error: name is null." );
        }
        
        // Request relationship type names are always uppercase in the Dimensions database.
        name = name.trim().toUpperCase();
        
        // Get the object from the map.
        return (RequestRelationshipType) super.getInternal( name );
    }


    
    @Override
	public RequestRelationshipType add( RequestRelationshipTypeDetails relTypeDetails ) throws DimensionsRuntimeException
    {
        // The name is upper-cased but not trimmed here, unlike get and remove.
        if ( relTypeDetails == null ) {
            throw new NullPointerException();
        }

        // Check that relClass's are equal!
        if ( relTypeDetails.getRelationshipClass() != null ) {
        	// A null class in the details skips this check. Otherwise it must be the very same
        	// enum constant as this collection's class, or IllegalArgumentException is thrown
        	// before anything is created.
        	if ( relTypeDetails.getRelationshipClass() != this.relClass ) {
	            throw new IllegalArgumentException("Error: relationship classes of the request relationship type and collection do not match.");
        	}
        }

        // Add the request relationship type.
        return (RequestRelationshipType) internalAdd( relTypeDetails.getName().toUpperCase(), relTypeDetails );
    }

    

    /**
     * Returns whatever removeInternal hands back; the typed overload below casts that result to
     * RequestRelationshipTypeDetails.
     */
    @Override
	public DimensionsObjectDetails remove( String name ) throws DimensionsRuntimeException
    {
        // Check that name is not null.
        if( name == null ) {
	    	throw new NullPointerException( "Error: name is null." );
        }

        // Request relationship type names are always uppercase in the Dimensions database.
        name = name.trim().toUpperCase();

        // Remove the request relationship type from the collection and return the details.
        return super.removeInternal( name );
    }

    
    
    /**
     * The class is checked first, so a type of the other class is rejected with
     * IllegalArgumentException before any removal by name.
     */
    @Override
    public RequestRelationshipTypeDetails remove( RequestRelationshipType reltype ) 
			                                      throws DimensionsRuntimeException
    {
    	RelationshipClass objClass = null;
    	String objName = null;
    	
    	if ( reltype == null ) {
    		throw new NullPointerException( "Error: object is null" );
    	}
    	
    	objClass = reltype.getRelationshipClass();
    	objName = reltype.getName();

    	if ( objClass != this.relClass ) {
    		throw new IllegalArgumentException( "Error: " +
    		    		                        "relationship classes of the request relationship type " +
    		    					            "and collection do not match." );
    	}
    	else {
    		// Delegates to the String overload, which trims and upper-cases the name.
    		return (RequestRelationshipTypeDetails) remove( objName );
    	}
    }
    
    
    
    /**
     * Generic entry point. Null throws NullPointerException, any object that is not a
     * RequestRelationshipType throws DimensionsRuntimeException, and otherwise the typed overload
     * does the work.
     */
    @Override
    public DimensionsObjectDetails remove( DimensionsObject dimensionsObject ) 
    								       throws DimensionsRuntimeException
    {
        if ( dimensionsObject == null ) {
	    	throw new NullPointerException( "Error: object is null." );
        }

        if ( !( dimensionsObject instanceof RequestRelationshipType ) ) {
            throw new DimensionsRuntimeException( "Error: unsupported object type" );
        }

        return remove( (RequestRelationshipType) dimensionsObject );
    }
    
    

    /**
     * Example: INFO maps to 64 and any other class to 128. The same mapping is repeated in
     * getImplObjectByName and getObjectList, and all three must send the same code for a class.
     */
    @Override
	protected void runCreateCommand( DimensionsObjectDetails details ) 
			                             throws DimensionsRuntimeException
    {
        // 64 for info relationships, 128 for committed ones.
        int relClassInt = this.relClass == RelationshipClass.INFO ?
        		          64 : 
        		          128;
        
        DimensionsConnection orig_conn = DimensionsConnectionManager.setThreadConnection( getConnection() );
        try 
        {
            // The parent must be a DimensionsObjectImpl, since its AdmObject is passed as the
            // owner; any other parent type throws ClassCastException.
            AdmCreator.createRequestRelationshipType(
                (RequestRelationshipTypeDetails) details, ((DimensionsObjectImpl)getParent()).getAdmObject(), relClassInt );
        } 
        catch (AdmException admException) 
        {
            ExceptionHandler.handleException(admException);
        } 
        finally 
        {
            DimensionsConnectionManager.unsetThreadConnection(orig_conn);
        }
    }
    
    
    
    
    /**
     * The details are built from the type before deletion and are returned even when the delete
     * fails and handleException returns.
     */
    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object) 
    								   throws DimensionsRuntimeException
    {
        RequestRelationshipType relname = (RequestRelationshipType)object;
        RequestRelationshipTypeDetails details = new RequestRelationshipTypeDetails( relname );
        
        DimensionsConnection orig_conn = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // The cast requires the type's implementation to extend DimensionsObjectImpl.
            AdmDeletor.deleteObject( (DimensionsObjectImpl) relname );
        } 
        catch( AdmException admException) 
        {
            ExceptionHandler.handleException( admException );
        } 
        finally 
        {
            DimensionsConnectionManager.unsetThreadConnection( orig_conn );
        }

        return details;
    }
    

    
    /**
     * Returns null when the getter finds nothing, or when an exception is handled without
     * throwing; a wrapper is built only for a non-null AdmObject.
     */
    @Override
	protected DimensionsObject getImplObjectByName( String name )
		                           throws DimensionsRuntimeException 
	{
	    // Retrieve the intval for the enum.
	    int relClassInt = this.relClass == RelationshipClass.INFO ?
	    				  64 : 
	    			      128;
	
	    // Get the object
	    AdmObject admObj = null;
	    DimensionsConnection orig_conn = DimensionsConnectionManager.setThreadConnection( getConnection() );
	    try 
	    {
	        // The name, the parent's AdmObject and the class code together identify the type to
	        // fetch.
	        admObj = AdmGetter.getRequestRelationshipTypeById( name, ((DimensionsObjectImpl)getParent()).getAdmObject(), relClassInt );
	    } 
	    catch( AdmException admException ) 
	    {
	        ExceptionHandler.handleException( admException);
	    } 
	    finally 
	    {
	        DimensionsConnectionManager.unsetThreadConnection( orig_conn );
	    }
	
	    // Create and return the implementation object based on the adm object.
	    return admObj != null ? new RequestRelationshipTypeImpl(admObj, this.getConnection()) : null;
	}
    

    
    /**
     * The list stays null if the lister fails and handleException returns.
     */
    @Override
	protected List getObjectList() throws DimensionsRuntimeException 
	{
		// Retrieve intval for enum.
		int relClassInt = this.relClass == RelationshipClass.INFO ?
		                  64 : 
		                  128;
		
		// Get the list.	
		List list = null;
		DimensionsConnection orig_conn = DimensionsConnectionManager.setThreadConnection( getConnection() );
		try 
		{
		    list = AdmLister.getRequestRelationshipTypeList( ((DimensionsObjectImpl)getParent()).getAdmObject(), relClassInt );
		} 
		catch( AdmException admException ) 
		{
		    ExceptionHandler.handleException( admException ) ;
		} 
		finally 
		{
		    DimensionsConnectionManager.unsetThreadConnection( orig_conn );
		}
		
		return list;
	}
    
    
    
    @Override
	protected String getObjectName( AdmObject admObject ) 
    		   throws DimensionsRuntimeException 
	{
	    String value = null;
	    try 
		{
	        // Upper-casing the id keeps listed names in the same form that get, add and remove use
	        // for keys.
	        value = admObject.getId().toUpperCase();
	    } 
		catch( AdmException admException )
		{
	        ExceptionHandler.handleException( admException );
		}
	    
	    return value;
	}
}
