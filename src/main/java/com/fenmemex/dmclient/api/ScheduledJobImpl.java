/*
 * Represents a scheduled job as lazy getters over a server object held by the base class, plus two
 * methods that list its child history records and commands. Each scalar getter queries its
 * attribute only when no value is held yet, falling back to -1 for a missing uid or null for an
 * unparseable date. The list methods bind this object's connection to the current thread, ask
 * AdmLister for children of a given server class, wrap each in ScheduledJobHistoryImpl or
 * ScheduledJobCommandImpl sharing the same connection, and undo the thread binding in a finally
 * block.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.AdmLister;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.exception.AdmException;

// for scheduled jobs
class ScheduledJobImpl extends DariusObjectImpl implements ScheduledJob
{
	/**
	 * Constructor (not public)
	 * 
	 * @param admBaseId The AdmBaseId for this object
	 * @param connection The associated connection
	 */
	protected ScheduledJobImpl(AdmBaseId admBaseId, DimensionsConnectionImpl connection)
	{
		super(admBaseId, connection);
	}
	
	/**
	 * Returns the ScheduledJob interface, not this implementation class, as the object's scope.
	 */
	protected Class getObjectScope()
	{
		return com.fenmemex.dmclient.api.ScheduledJob.class;
	}
	
	public long getJobUid()
	{
		long jobUid = -1;

		if (getDariusAttribute("-AdmAttrNames.object_uid") == null)
		{
			queryDariusAttribute("-AdmAttrNames.object_uid");
		}
		
		// The uid comes back as an AdmUid object, not text; a null value leaves the -1 fallback.
		AdmUid admObj = ((AdmUid)getDariusAttribute("-AdmAttrNames.object_uid"));
		
		if (admObj != null)
		{
			jobUid = admObj.getUid();
		}
		return jobUid;
	}
	
	public String getJobName()
	{
		if (getDariusAttribute("-AdmAttrNames.job_name") == null)
		{
			queryDariusAttribute("-AdmAttrNames.job_name");
		}
		return (String)getDariusAttribute("-AdmAttrNames.job_name");
	}
	
	public java.util.Date getCreateTime()
	{
		java.util.Date createTime = null;

		if (getDariusAttribute("-AdmAttrNames.create_date") == null)
		{
			queryDariusAttribute("-AdmAttrNames.create_date");
		}
		try
		{
			// An unparseable create date leaves createTime null.
			createTime = DimensionsUtils.parseDate((String)getDariusAttribute("-AdmAttrNames.create_date"));
		}
		catch (ParseException e)
		{
		}

		return createTime;
	}
	
	public java.util.Date getUpdateTime()
	{
		java.util.Date updateTime = null;

		if (getDariusAttribute("-AdmAttrNames.update_date") == null)
		{
			queryDariusAttribute("-AdmAttrNames.update_date");
		}
		try
		{
			updateTime = DimensionsUtils.parseDate((String)getDariusAttribute("-AdmAttrNames.update_date"));
		}
		catch (ParseException e)
		{
		}

		return updateTime;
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
	
	/**
	 * The repeat count is returned as the raw attribute text, with no conversion to a number.
	 */
	public String getRepeatTimes()
	{
		if (getDariusAttribute("-AdmAttrNames.repeat_every") == null)
		{
			queryDariusAttribute("-AdmAttrNames.repeat_every");
		}
		return (String)getDariusAttribute("-AdmAttrNames.repeat_every");
	}
	
	public String getRepeatType()
	{
		if (getDariusAttribute("-AdmAttrNames.repeat_type") == null)
		{
			queryDariusAttribute("-AdmAttrNames.repeat_type");
		}
		return (String)getDariusAttribute("-AdmAttrNames.repeat_type");
	}
	
	public String getStatus()
	{
		if (getDariusAttribute("-AdmAttrNames.status") == null)
		{
			queryDariusAttribute("-AdmAttrNames.status");
		}
		return (String)getDariusAttribute("-AdmAttrNames.status");
	}
	
	public String getDescription()
	{
		if (getDariusAttribute("-AdmAttrNames.description") == null)
		{
			queryDariusAttribute("-AdmAttrNames.description");
		}
		return (String)getDariusAttribute("-AdmAttrNames.description");
	}
	
	public String getOriginator()
	{
		if (getDariusAttribute("-AdmAttrNames.originator") == null)
		{
			queryDariusAttribute("-AdmAttrNames.originator");
		}
		return (String)getDariusAttribute("-AdmAttrNames.originator");
	}
	
	/**
	 * Get the list of histories related to this scheduled job.
	 * @return Return the list of ScheduledJobHistory
	 */
	public List<ScheduledJobHistory> getHistories()
	{
		List<ScheduledJobHistory> schedJobHistoryList = null;
		// The connection is bound to the thread before querying, and the returned value is kept so
		// unsetThreadConnection can release this binding in finally even if the query throws.
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try
		{
			List historyList = AdmLister.queryChildren(getDariusObject(), solsario.adm.dimensions.objects.ScheduledJobHistory.class);
			// Null or empty results leave the return value null rather than an empty list, so
			// callers must test for null.
			if (historyList != null)
			{
				if (historyList.size() > 0)
				{
					schedJobHistoryList = new ArrayList<ScheduledJobHistory>();
					for (int i = 0; i < historyList.size(); i++)
					{
						// Each child is rebuilt from its AdmBaseId and given this job's
						// connection, so its own getters query through the same connection.
						ScheduledJobHistory sjh = new ScheduledJobHistoryImpl(((AdmObject)historyList.get(i)).getAdmBaseId(), getConnection());
						schedJobHistoryList.add(sjh);
					}
				}
			}
		}
		catch (AdmException admException)
		{
			// If the handler returns instead of throwing, the method goes on to return the list as
			// built so far, which is null when the query itself failed.
			ExceptionHandler.handleException(admException);
		}
		finally
		{
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return schedJobHistoryList;
	}
	
	/**
	 * Get the list of commands related to this job.
	 * @return Return the list of ScheduledJobCommand
	 */
	public List<ScheduledJobCommand> getRelatedCommands()
	{
		List<ScheduledJobCommand> schedJobCommadList = null;
		// Same binding and release order as getHistories.
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try
		{
			// Commands are requested as children of this job using the server's command class.
			List commandList = AdmLister.queryChildren(getDariusObject(), solsario.adm.dimensions.objects.ScheduledJobCommand.class);
			if (commandList != null)
			{
				if (commandList.size() > 0)
				{
					schedJobCommadList = new ArrayList<ScheduledJobCommand>();
					for (int i = 0; i < commandList.size(); i++)
					{
						ScheduledJobCommand sjh = new ScheduledJobCommandImpl(((AdmObject)commandList.get(i)).getAdmBaseId(), getConnection());
						schedJobCommadList.add(sjh);
					}
				}
			}
		}
		catch (AdmException admException)
		{
			ExceptionHandler.handleException(admException);
		}
		finally
		{
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		// Null when there are no commands, or when the query failed and the handler returned.
		return schedJobCommadList;
	}
}
