/*
 * Exposes one command attached to a scheduled job as read-only properties of a server object held
 * by the base class. Each getter follows one pattern: read the attribute, query it only when the
 * local value is null, then read it again and convert it. Numeric and date conversions swallow
 * their failures and fall back to -1 or null, so callers must test for those values rather than
 * catch exceptions. getObjectSpec builds on getObjectType and getObjectUid to look up the
 * referenced object and render a readable label for it.
 */
package com.fenmemex.dmclient.api;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.objects.ChangeDocument;
import solsario.adm.dimensions.objects.ItemFile;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.exception.AdmException;

// for scheduled jobs
class ScheduledJobCommandImpl extends DariusObjectImpl implements ScheduledJobCommand
{
	/**
	 * Constructor (not public)
	 * 
	 * @param admBaseId The AdmBaseId for this object
	 * @param connection The associated connection
	 */
	protected ScheduledJobCommandImpl(AdmBaseId admBaseId, DimensionsConnectionImpl connection)
	{
		super(admBaseId, connection);
	}
	
	public String getCommand()
	{
		// The query runs only when no value is held yet, so repeated calls skip it once the
		// attribute has been filled.
		if (getDariusAttribute("-AdmAttrNames.command_text") == null)
		{
			queryDariusAttribute("-AdmAttrNames.command_text");
		}
		return (String)getDariusAttribute("-AdmAttrNames.command_text");
	}
	
	public long getCommandUid()
	{
		// -1 is the value returned when no uid attribute could be obtained.
		long commandUid = -1;

		if (getDariusAttribute("-AdmAttrNames.object_uid") == null)
		{
			queryDariusAttribute("-AdmAttrNames.object_uid");
		}
		
		AdmUid admObj = ((AdmUid)getDariusAttribute("-AdmAttrNames.object_uid"));
		
		if (admObj != null)
		{
			commandUid = admObj.getUid();
		}
		return commandUid;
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
			// A date string that fails to parse leaves createTime null, and that null is what the
			// caller receives.
			createTime = DimensionsUtils.parseDate((String)getDariusAttribute("-AdmAttrNames.create_date"));
		}
		catch (ParseException e)
		{
		}

		return createTime;
	}

	public long getObjectUid()
	{
		long objectUid = -1;

		if (getDariusAttribute("-AdmAttrNames.object_uid2") == null)
		{
			queryDariusAttribute("-AdmAttrNames.object_uid2");
		}
		
		Object obj_uid = getDariusAttribute("-AdmAttrNames.object_uid2");
		
		try
		{
			// The attribute arrives as text, and Long.parseLong throws NumberFormatException for
			// null as well, so a missing value and text such as "abc" both leave -1, while "1234"
			// yields 1234.
			objectUid = Long.parseLong((String)obj_uid);
		}
		catch (NumberFormatException n)
		{			
		}
		
		return objectUid;
	}
	
	public String getObjectType()
	{
		if (getDariusAttribute("-AdmAttrNames.object_type") == null)
		{
			queryDariusAttribute("-AdmAttrNames.object_type");
		}
		return (String)getDariusAttribute("-AdmAttrNames.object_type");
	}
	
	//The objectSpec gives a human readable representation of the object identified by the UID, and object type.
	public String getObjectSpec()
	{
		String objectSpec = null;
		// query the type and uid
		String objType = getObjectType();
		// getObjectSpec depends on the -1 fallback: without a usable uid no lookup is attempted
		// and the result stays null.
		long objUid = getObjectUid();
		if (objUid != -1)
		{
			try
			{
				// A uid plus a server class identifies the object; the class chosen below decides
				// what kind of object the number is resolved as.
				AdmUid genAdmUid = new AdmUid();
				genAdmUid.setUid(objUid);
				List listObj = new ArrayList();
				// Only the type strings Request, Item and Baseline are handled; any other type
				// leaves objectSpec null.
				if (objType.equals("Request"))
				{
					genAdmUid.setObjType(ChangeDocument.class);
					listObj.add(genAdmUid);
					List objects = AdmHelperCmd.getObjects(listObj);
					if (objects != null)
					{
						// Only the first returned object is used.
						if (objects.size() > 0)
						{ 
							Request changeDocument = new RequestImpl(((AdmObject)objects.get(0)).getAdmBaseId(), getConnection());
							changeDocument.queryAttribute(-1606);
							// The label is attribute -1606, then a colon, then the name; for
							// example a value P and a name N give "P:N".
							objectSpec = changeDocument.getAttribute(-1606) + ":" + changeDocument.getName();
						}
					}
				}
				else if (objType.equals("Item"))
				{
					genAdmUid.setObjType(ItemFile.class);
					listObj.add(genAdmUid);
					List objects = AdmHelperCmd.getObjects(listObj);
					if (objects != null)
					{
						if (objects.size() > 0)
						{
							ItemRevision item = new ItemRevisionImpl(((AdmObject)objects.get(0)).getAdmBaseId(), getConnection());
							item.queryAttribute(-1606);
							objectSpec = item.getAttribute(-1606) + ":" + item.getName();
						}
					}
				}
				else if (objType.equals("Baseline"))
				{
					genAdmUid.setObjType(solsario.adm.dimensions.objects.Baseline.class);
					listObj.add(genAdmUid);
					List objects = AdmHelperCmd.getObjects(listObj);
					if (objects != null)
					{
						if (objects.size() > 0)
						{ 
							Baseline baseline = new BaselineImpl(((AdmObject)objects.get(0)).getAdmBaseId(), getConnection());
							// Baselines are labelled by name alone, with no attribute prefix.
							objectSpec = baseline.getName();
						}
					}
				}
			}
			catch (AdmException admException)
			{
			}
		}
		// Null when the uid is -1, the type is not one of the three, nothing was found, or the
		// lookup threw AdmException.
		return objectSpec;
	}
	
	public long getRelationUid()
	{
		long relationUid = -1;

		if (getDariusAttribute("-AdmAttrNames.relation_uid") == null)
		{
			queryDariusAttribute("-AdmAttrNames.relation_uid");
		}
		
		Object rel_uid = getDariusAttribute("-AdmAttrNames.relation_uid");
		
		try
		{
			// As in getObjectUid, a null or non-numeric attribute leaves -1.
			relationUid = Long.parseLong((String)rel_uid);
		}
		catch (NumberFormatException n)
		{			
		}
		
		return relationUid;
	}
}
