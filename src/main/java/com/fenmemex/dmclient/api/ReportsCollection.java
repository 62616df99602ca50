/*
 * Manages the reports that belong to a parent object, keying each one by a spec built from the
 * report name and its operating system. The public get, add and remove calls normalize names to
 * trimmed upper case, build that spec with makeSpec, and delegate to the base class's getInternal,
 * internalAdd and removeInternal. The protected overrides supply the server-side steps: create,
 * delete, fetch by spec, derive a spec from a server object, and list all reports. Every server
 * call binds this collection's connection to the current thread and undoes that binding in a
 * finally block.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.Reports;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.impl.util.Escaper;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.OsType;
import com.fenmemex.dmclient.objects.Report;
import com.fenmemex.dmclient.objects.ReportDetails;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * Implements the Reports collection
 * interface.
 */
class ReportsCollection
    extends DimensionsObjectCollectionImpl
    implements Reports
{

    public ReportsCollection( DimensionsObject parent, DimensionsConnection conn )
    {
        super( parent, conn );
    }

    @Override
    public Report get(String name)
        throws DimensionsRuntimeException
    {
		// Unlike get(name, os), no spec is built here: the whole trimmed, upper-cased string
		// becomes the lookup key, and a null name fails on trim with NullPointerException.
		name = name.trim().toUpperCase();
		return (Report) super.getInternal(name);
    }

    @Override
	public Report get( String name, OsType os )
        throws DimensionsRuntimeException
    {
        // Validate the input
        if (name == null) throw new NullPointerException("Error: name is null");
        if (os == null) throw new NullPointerException("Error: os is null");
        name = name.trim().toUpperCase();

        // Generate the spec for the reports object
        String osString = os.toString();
		// For example, name ' rpt1 ' becomes 'RPT1', which is joined with the OS's toString into
		// the same two-part form that getObjectName builds from a server object.
		String spec = makeSpec(name, osString);
		return (Report) super.getInternal(spec);
    }

    public DimensionsObject add(DimensionsObjectDetails details)
        throws DimensionsRuntimeException
    {
        // Generic entry point: any details type other than ReportDetails is rejected before the
        // typed overload is reached.
        if (! (details instanceof ReportDetails))
        {
            throw new DimensionsRuntimeException("Error: unsupported object type.");
        }
        return add( (ReportDetails) details );
    }

    /**
	 * Adds the specified reports object.
	 * The details must specify the operating system.
	 * @param details
	 * @throws DimensionsRuntimeException
	 */
    @Override
    public Report add( ReportDetails details )
        throws DimensionsRuntimeException
    {
		String name = makeSpec( details.getName(), details.getOs().toString() );
        return (Report) internalAdd( name, details );
    }

    public DimensionsObjectDetails remove(String name)
        throws DimensionsRuntimeException
    {
		// A null name skips normalization and reaches removeInternal unchanged; unlike
		// remove(name, os), this overload builds no spec.
		if ( name != null ) name = name.trim().toUpperCase();
		return super.removeInternal(name);
    }

    /**
	 * Drops the reports object with the specified
	 * name and operating system.
	 * @param name
	 * @param os
	 * @throws DimensionsRuntimeException
	 * @return The detals of the removed object.
	 */
    @Override
	public ReportDetails remove( String name, OsType os )
        throws DimensionsRuntimeException
    {
        // Validate the input
        if (name == null) throw new NullPointerException("Error: name is null");
        if (os == null) throw new NullPointerException("Error: os is null");
        name = name.trim().toUpperCase();

        // Generate the spec for the reports object
        String osString = os.toString();
		String spec = makeSpec(name, osString);
		return (ReportDetails) super.removeInternal(spec);
    }

    @Override
    public ReportDetails remove(Report object)
        throws DimensionsRuntimeException
    {
        if (object == null) throw new NullPointerException();
        // Delegates with the report's own name and OS, so the same trimming, upper-casing and spec
        // building apply.
        return remove(object.getName(), object.getOs());
    }

    public DimensionsObjectDetails remove(DimensionsObject object)
        throws DimensionsRuntimeException
    {
        // Only Report instances can be removed; anything else raises DimensionsRuntimeException,
        // and so does null, because instanceof is false for null.
        if (! (object instanceof Report) )
        {
            throw new DimensionsRuntimeException("Error: unsupported object type");
        }
        return remove( (Report) object );
    }

    @Override
	protected void runCreateCommand( DimensionsObjectDetails details )
		throws DimensionsRuntimeException
	{
		// The value returned by setThreadConnection is handed to unsetThreadConnection in finally,
		// so the thread binding is undone even when the create fails.
		DimensionsConnection dc =
			DimensionsConnectionManager.setThreadConnection(
					getConnection());

		try {
			AdmCreator.createReport ( (ReportDetails) details );
		}
		catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}

	@Override
    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object)
        throws DimensionsRuntimeException
    {
        DimensionsConnection dc =
            DimensionsConnectionManager.setThreadConnection(
                    getConnection());

        Report report = (Report) object;
        // The details are captured from the report before deletion, so they can still be returned
        // after the server object is gone.
        ReportDetails details = new ReportDetails( report );
        try {
            AdmDeletor.deleteObject( (DimensionsObjectImpl) report );
        }
        catch (AdmException e) {
			ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return details;
    }

    @Override
	protected DimensionsObject getImplObjectByName(String name)
		throws DimensionsRuntimeException
	{
		DimensionsConnection dc
			= DimensionsConnectionManager.setThreadConnection(
					getConnection());

		List components = null;
		// Splits the spec back into its parts: index 0 is the report id and index 1 is the OS, the
		// order in which makeSpec writes them.
		components = com.fenmemex.dmclient.impl.util.Escaper.parseSpec( name );
		String reportName = components.get(0).toString();
		String osName = components.get(1).toString();

		// Retrieve the object
    	AdmObject parent = (AdmObject) null;
    	// Reports under a DimensionsDatabaseAdmin parent are looked up against the base database;
    	// any other parent must be a DimensionsObjectImpl, whose server object is used.
    	if (getParent() instanceof DimensionsDatabaseAdmin) {
    		parent = AdmGetter.getBaseDatabase();
    	}
    	else {
    		parent = ((DimensionsObjectImpl) getParent()).getAdmObject();
    	}
		AdmObject admObj = null;

	    try
		{
            admObj = AdmGetter.getReportById( parent, reportName, osName );
		}
		catch (AdmException e)
		{
			ExceptionHandler.handleException(e);
		}
		finally
		{
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
        // When the lookup yields no server object, null is returned rather than a wrapper.
        return (admObj != null) ? new ReportImpl( admObj, getConnection() ) : null;
    }

    @Override
    protected String getObjectName( AdmObject admObj )
        throws DimensionsRuntimeException
    {
        String spec = null;
        try {
            // Reads the id and OS attributes so the returned spec has the same form as the keys
            // built by get and remove.
            String reportId = (String) admObj.getAttrValue( "-AdmAttrNames.id" );
            String osId     = (String) admObj.getAttrValue( "-AdmAttrNames.urd_op_sys" );
            spec = makeSpec( reportId, osId );
        }
        catch (AdmException e) {
			ExceptionHandler.handleException(e);
        }
        return spec;
    }

    @Override
	protected List getObjectList()
		throws DimensionsRuntimeException
	{
		DimensionsConnection dc =
			DimensionsConnectionManager.setThreadConnection(
					getConnection());
		List list = null;

		try {
			list = AdmLister.getReportList();
		}
		catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return list;
	}

	/**
	 * Joins the id and OS through Escaper.makeSpec, the encoding that getImplObjectByName reverses
	 * with Escaper.parseSpec.
	 */
	protected String makeSpec( String reportId, String osId )
	{
		String name =
        	Escaper.makeSpec( new String[] { reportId, osId } );
		return name;
	}

}
