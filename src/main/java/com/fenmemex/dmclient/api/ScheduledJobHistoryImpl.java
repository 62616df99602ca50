/*
 * Presents one run record of a scheduled job, its uid, start and finish times, status and user, as
 * getters over a server object held by the base class. Each getter queries its attribute only when
 * no value is held yet and then converts it; an absent uid gives -1 and an unparseable time gives
 * null, so callers check for those values instead of handling exceptions.
 */
package com.fenmemex.dmclient.api;

import java.text.ParseException;

import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmUid;

// for scheduled jobs
class ScheduledJobHistoryImpl extends DariusObjectImpl implements ScheduledJobHistory
{
	/**
	 * Constructor (not public)
	 * 
	 * @param admBaseId The AdmBaseId for this object
	 * @param connection The associated connection
	 */
	protected ScheduledJobHistoryImpl(AdmBaseId admBaseId, DimensionsConnectionImpl connection)
	{
		super(admBaseId, connection);
	}
	
	public long getHistoryUid()
	{
		// -1 means the uid attribute could not be obtained.
		long historyUid = -1;

		if (getDariusAttribute("-AdmAttrNames.object_uid") == null)
		{
			queryDariusAttribute("-AdmAttrNames.object_uid");
		}
		
		// The uid is held as an AdmUid object rather than text, so no parsing is needed here.
		AdmUid admObj = ((AdmUid)getDariusAttribute("-AdmAttrNames.object_uid"));
		
		if (admObj != null)
		{
			historyUid = admObj.getUid();
		}
		return historyUid;
	}
	
	public java.util.Date getStartTime()
	{
		java.util.Date startTime = null;

		if (getDariusAttribute("-AdmAttrNames.start_time") == null)
		{
			queryDariusAttribute("-AdmAttrNames.start_time");
		}
		try
		{
			startTime = DimensionsUtils.parseDate((String)getDariusAttribute("-AdmAttrNames.start_time"));
		}
		catch (ParseException e)
		{
		}

		return startTime;
	}
	
	public java.util.Date getFinishTime()
	{
		java.util.Date finishTime = null;

		if (getDariusAttribute("-AdmAttrNames.finish_time") == null)
		{
			queryDariusAttribute("-AdmAttrNames.finish_time");
		}
		try
		{
			// finishTime stays null when the stored text does not parse.
			finishTime = DimensionsUtils.parseDate((String)getDariusAttribute("-AdmAttrNames.finish_time"));
		}
		catch (ParseException e)
		{
		}

		return finishTime;
	}
	
	public String getStatus()
	{
		if (getDariusAttribute("-AdmAttrNames.status") == null)
		{
			queryDariusAttribute("-AdmAttrNames.status");
		}
		return (String)getDariusAttribute("-AdmAttrNames.status");
	}
	
	public String getUser()
	{
		if (getDariusAttribute("-AdmAttrNames.user_name") == null)
		{
			queryDariusAttribute("-AdmAttrNames.user_name");
		}
		return (String)getDariusAttribute("-AdmAttrNames.user_name");
	}

}
