/*
 * Manages the deployment areas of a parent object: adding, fetching, listing, updating and
 * removing them. Public methods hand off to the base collection's internal add, get, update and
 * remove routines, which call back into the protected run*Command, getImplObjectByName,
 * getObjectList and getObjectName hooks here. Most hooks bind this collection's connection to the
 * current thread before calling the server helpers and undo that binding in a finally block. Any
 * AdmException goes to ExceptionHandler. Names are upper-cased with an English locale and trimmed
 * before lookup or removal, so " dev " and "DEV" name the same area.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.DeploymentAreas;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.impl.helpers.AdmUpdater;
import com.fenmemex.dmclient.objects.DeploymentAreaAdmin;
import com.fenmemex.dmclient.objects.DeploymentAreaAdminDetails;
import com.fenmemex.dmclient.objects.DeploymentAreaAdminFilter;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

public class DeploymentAreasCollection extends DimensionsObjectCollectionImpl
        implements DeploymentAreas
    {
	
	public DeploymentAreasCollection(DimensionsObject parent, DimensionsConnection conn)
		{
		super(parent, conn);
		}

  	public DeploymentAreaAdmin add(DeploymentAreaAdminDetails DeploymentArea) throws DimensionsRuntimeException
  	 {
	  // The details' own name becomes the key for the new area.
	  return(DeploymentAreaAdmin)internalAdd(DeploymentArea.getName(), DeploymentArea);
  	 }

  	public DeploymentAreaAdminDetails remove(DeploymentAreaAdmin object) throws DimensionsRuntimeException
  	 {
  		// Goes through the name-based remove, so a missing area throws instead of returning null.
  		return this.remove(object.getName());
  	 }

 	public DeploymentAreaAdmin get(String name) throws DimensionsRuntimeException
	 {
	 // Locale.ENGLISH keeps the upper-casing the same on every default locale; a null name throws
	 // NullPointerException here.
	 return(DeploymentAreaAdmin)getInternal(name.toUpperCase(Locale.ENGLISH).trim());
	 }

  	public List<DeploymentAreaAdmin> list(DeploymentAreaAdminFilter filter) throws DimensionsRuntimeException
  	 {
		// The value returned here is handed back to unsetThreadConnection in the finally block, so
		// the thread binding is undone even when the lister throws.
		DimensionsConnection dc = 
		      DimensionsConnectionManager.setThreadConnection(getConnection());
		
		List<DeploymentAreaAdmin> results = new ArrayList<DeploymentAreaAdmin>();
		try{
	        List<AdmObject> objList = AdmLister.getDeploymentAreaList(filter);
	        // A null list from the lister yields an empty result rather than null.
	        if(objList != null) {
		        for(AdmObject obj : objList) {
			       results.add(new DeploymentAreaAdminImpl(obj,getConnection()));
			    }
			 }
		}
		catch(AdmException e)
         {
		// If the handler returns instead of throwing, whatever was collected so far is returned.
		ExceptionHandler.handleException(e);
       } finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
  		return results;
  	 }

	public DeploymentAreaAdminDetails remove(String name) throws DimensionsRuntimeException
	 {
	 // Null from the base removal means no area had the normalised name; the message quotes the
	 // name as the caller passed it.
	 DeploymentAreaAdminDetails removedArea = (DeploymentAreaAdminDetails)removeInternal(name.toUpperCase(Locale.ENGLISH).trim());
	    if(removedArea == null) {
	    throw new DimensionsRuntimeException("Deployment Area with name [" +name +"] does not exist.");
	    }
	    
	    return removedArea;
	  
	  }	 	 

	public DeploymentAreaAdmin update(DeploymentAreaAdminUpdateDetails updatedDetails) throws DimensionsRuntimeException
	 {
		 // Passes both the name of the area to update and the name held in the details, so the
		 // base update can tell them apart.
		 return(DeploymentAreaAdmin)updateInternal(updatedDetails.getFileAreaToUpdateName(), updatedDetails.getName(), updatedDetails);
	 }

	protected void runCreateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException
		{
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try{
           // The details must be DeploymentAreaAdminDetails; any other details type fails the cast
           // with ClassCastException.
           AdmCreator.createDeploymentArea((DeploymentAreaAdminDetails)details);
		}
		catch(AdmException e)
               {
			ExceptionHandler.handleException(e);
               } finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		}

	protected void runUpdateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException
	 {
	 DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
	        try{
	            AdmUpdater.updateDeploymentArea((DeploymentAreaAdminUpdateDetails)details);
	        }
	        catch(AdmException e)
	         {
	        ExceptionHandler.handleException(e);
	        } finally {
	        DimensionsConnectionManager.unsetThreadConnection(dc);
	        }
	 }

	/**
	 * Builds the returned details from the in-memory object after the delete call, so they reflect
	 * the area as it was before removal.
	 */
	protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object) throws DimensionsRuntimeException
	 {
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		
		DeploymentAreaAdmin fileArea = (DeploymentAreaAdmin)object;
	    try {
	            AdmDeletor.deleteObject((DimensionsObjectImpl) fileArea);
		     }
		catch(AdmException e)
	          {
			ExceptionHandler.handleException(e);
	          } finally {
		  DimensionsConnectionManager.unsetThreadConnection(dc);
	    }
		return new DeploymentAreaAdminDetails(fileArea);
	 }

	/**
	 * Returns null both when the getter finds no area and when the handler returns after an
	 * exception.
	 */
	protected DimensionsObject getImplObjectByName(String name) throws DimensionsRuntimeException
	  {
	  AdmObject obj = null;
		try
		{
	  	obj = AdmGetter.getFileAreaByName(name);
		}
		catch(AdmException e)
		 {
	   ExceptionHandler.handleException(e);
	    }
	return obj == null ? null : new DeploymentAreaAdminImpl(obj,getConnection());
	  }

	protected List getObjectList() throws DimensionsRuntimeException
	{
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		List list = null;
			try{
			    // Passes a null filter, unlike list(filter), which forwards the caller's filter.
			    list = AdmLister.getDeploymentAreaList(null);
			    }
			catch(AdmException e)
			{
				ExceptionHandler.handleException(e);
			} finally {
				DimensionsConnectionManager.unsetThreadConnection(dc);
			}
          return list;
	 }

	protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException
	 {
		String value = null;
		try
		{
		// The object's id serves as its name in the collection.
		value = admObj.getId();
		}
		catch(AdmException e)
		{
		ExceptionHandler.handleException(e);
		}
	    return value;
     }
 }
