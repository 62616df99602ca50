/*
 * Exposes the work areas under a parent object as a named collection backed by the ADM layer. The
 * public add, get, remove and update methods prepare names and details and pass them to inherited
 * internal helpers. The protected hooks below reach the server for create, update, delete, lookup,
 * listing and naming. The list, create, update, delete and full-list calls bind this collection's
 * connection to the current thread and release it in a finally block. ADM exceptions go to
 * ExceptionHandler rather than being thrown directly.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.WorkAreas;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.impl.helpers.AdmUpdater;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.WorkAreaAdmin;
import com.fenmemex.dmclient.objects.WorkAreaAdminDetails;
import com.fenmemex.dmclient.objects.WorkAreaAdminFilter;
import com.fenmemex.dmclient.objects.WorkAreaAdminUpdateDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

public class WorkAreasCollection extends DimensionsObjectCollectionImpl implements WorkAreas
{
	public WorkAreasCollection(DimensionsObject parent, DimensionsConnection conn)
	{
		super(parent, conn);
	}

	/**
	 * The details' own name is the key handed to the inherited add logic.
	 */
	public WorkAreaAdmin add(WorkAreaAdminDetails workArea)
			throws DimensionsRuntimeException
	{
		return (WorkAreaAdmin)internalAdd(workArea.getName(), workArea);
	}

	/**
	 * Delegates to remove(String), so the same name normalization and not-found exception apply.
	 */
	public WorkAreaAdminDetails remove(WorkAreaAdmin object)
			throws DimensionsRuntimeException
	{
		return remove(object.getName());
	}

	/**
	 * The name is upper-cased with the English locale and then trimmed, so "  wa1 " and "WA1" look
	 * up the same entry. The fixed locale keeps case mapping independent of the default locale.
	 */
	public WorkAreaAdmin get(String name)
			throws DimensionsRuntimeException
	{
		return (WorkAreaAdmin)getInternal(name.toUpperCase(Locale.ENGLISH).trim());
	}

	/**
	 * Each ADM object from the lister is wrapped in a WorkAreaAdminImpl on this collection's
	 * connection. A null list from the lister yields an empty result, and if ExceptionHandler
	 * returns rather than throwing, the list is returned as built.
	 */
	public List<WorkAreaAdmin> list(WorkAreaAdminFilter filter)
			throws DimensionsRuntimeException
	{
		// The value from setThreadConnection is kept so the finally block can pass it back to
		// unsetThreadConnection even when the lister fails.
		DimensionsConnection dc
		= DimensionsConnectionManager.setThreadConnection(getConnection());
		List<WorkAreaAdmin> results = new ArrayList<WorkAreaAdmin>();
		try
		{
			List<AdmObject> objList = AdmLister.getWorkAreaList(filter);
			if (objList != null)
			{
				for (AdmObject obj : objList)
				{
					results.add(new WorkAreaAdminImpl(obj, getConnection()));
				}
			}
		}
		catch (AdmException e)
		{
			ExceptionHandler.handleException(e);
		}
		finally
		{
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return results;
	}

	/**
	 * Uses the same normalization as get. A null from removeInternal becomes a
	 * DimensionsRuntimeException that quotes the name as the caller gave it, untrimmed.
	 */
	public WorkAreaAdminDetails remove(String name)
			throws DimensionsRuntimeException
	{
		WorkAreaAdminDetails removedArea = (WorkAreaAdminDetails)removeInternal(name.toUpperCase(Locale.ENGLISH).trim());
		if (removedArea == null)
		{
			throw new DimensionsRuntimeException("Work Area with name [" + name
					+ "] does not exist.");
		}

		return removedArea;
	}

	/**
	 * Two names travel separately: the lookup name comes from getFileAreaToUpdateName and the name
	 * from getName.
	 */
	public WorkAreaAdmin update(WorkAreaAdminUpdateDetails updatedDetails)
			throws DimensionsRuntimeException
	{
		return (WorkAreaAdmin)updateInternal(updatedDetails.getFileAreaToUpdateName(),
				updatedDetails.getName(), updatedDetails);
	}

	protected void runCreateCommand(DimensionsObjectDetails details)
			throws DimensionsRuntimeException
	{
		DimensionsConnection dc
		= DimensionsConnectionManager.setThreadConnection(getConnection());
		try
		{
			AdmCreator.createWorkArea((WorkAreaAdminDetails)details);
		}
		catch (AdmException e)
		{
			ExceptionHandler.handleException(e);
		}
		finally
		{
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}

	protected void runUpdateCommand(DimensionsObjectDetails details)
			throws DimensionsRuntimeException
	{
		DimensionsConnection dc
		= DimensionsConnectionManager.setThreadConnection(getConnection());
		try
		{
			AdmUpdater.updateWorkArea((WorkAreaAdminUpdateDetails)details);
		}
		catch (AdmException e)
		{
			ExceptionHandler.handleException(e);
		}
		finally
		{
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}

	/**
	 * After the server delete, the returned details are built from the object passed in. If
	 * ExceptionHandler returns rather than throwing, the details are still built.
	 */
	protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object)
			throws DimensionsRuntimeException
	{
		DimensionsConnection dc
		= DimensionsConnectionManager.setThreadConnection(getConnection());
		WorkAreaAdmin fileArea = (WorkAreaAdmin)object;
		try
		{
			AdmDeletor.deleteObject((DimensionsObjectImpl)fileArea);
		}
		catch (AdmException e)
		{
			ExceptionHandler.handleException(e);
		}
		finally
		{
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return new WorkAreaAdminDetails(fileArea);
	}

	/**
	 * Returns null when the getter finds nothing; otherwise it wraps the ADM object on this
	 * collection's connection.
	 */
	protected DimensionsObject getImplObjectByName(String name)
			throws DimensionsRuntimeException
	{
		AdmObject obj = null;
		try
		{
			obj = AdmGetter.getFileAreaByName(name);
		}
		catch (AdmException e)
		{
			ExceptionHandler.handleException(e);
		}
		return obj == null ? null : new WorkAreaAdminImpl(obj, getConnection());
	}

	/**
	 * A null filter asks the lister for every work area. The raw ADM list is returned unwrapped
	 * and may be null.
	 */
	protected List getObjectList()
			throws DimensionsRuntimeException
	{
		DimensionsConnection dc
		= DimensionsConnectionManager.setThreadConnection(getConnection());
		List list = null;
		try
		{
			list = AdmLister.getWorkAreaList(null);
		}
		catch (AdmException e)
		{
			ExceptionHandler.handleException(e);
		}
		finally
		{
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return list;
	}

	/**
	 * The ADM object's id serves as its name. Null comes back if getId fails and ExceptionHandler
	 * returns.
	 */
	protected String getObjectName(AdmObject admObj)
			throws DimensionsRuntimeException
	{
		String value = null;
		try
		{
			value = admObj.getId();
		}
		catch (AdmException e)
		{
			ExceptionHandler.handleException(e);
		}
		return value;
	}
}
