/*
 * Implements the working request list on top of the ADM working-list object returned by
 * getDariusObject. Reads query its ChangeDocument children and wrap each as a RequestImpl. Single
 * add and remove calls wrap their argument in a one-element list and reuse the bulk methods. The
 * bulk methods send the underlying ADM objects to one relate command, with a remove flag for
 * removal. Every server call binds the connection to the thread and releases it in finally, and
 * command output becomes a DimensionsResult.
 */
package com.fenmemex.dmclient.api;

import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmResult;
import solsario.adm.dimensions.objects.ChangeDocument;
import solsario.adm.dimensions.objects.WorkingCMList;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

class WorkingCMRequestListImpl extends DariusObjectImpl implements
		WorkingCMRequestList
{
	protected WorkingCMRequestListImpl(AdmBaseId admBaseId,
			DimensionsConnectionImpl connection)
	{
		super(admBaseId, connection);
	}

	/**
	 * Each element of the query result is cast to AdmBaseId. If the query fails and
	 * ExceptionHandler returns, the list comes back empty.
	 */
	public List getRequests()
	{
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		List changeDocuments = new ArrayList();
		AdmObject listObj = getDariusObject();
		try
		{
			Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", listObj,
					ChangeDocument.class);

			List admCdList = (List) cmd.execute();
			for (int i = 0; i < admCdList.size(); i++)
			{
				RequestImpl cd = new RequestImpl((AdmBaseId)admCdList.get(i),
						getConnection());
				changeDocuments.add(cd);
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
		return changeDocuments;
	}

	public DimensionsResult addRequest(Request changeDocument)
	{
		List changeDocuments = new ArrayList();
		changeDocuments.add(changeDocument);
		return addRequests(changeDocuments);
	}

	/**
	 * Every element must be a RequestImpl, because its underlying ADM object is what the command
	 * relates to this list; other Request implementations fail the cast.
	 */
	public DimensionsResult addRequests(List changeDocuments)
	{
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		List chdocObjList = new ArrayList();
		Object status = null;
		DimensionsResult result = null;
		for (int i = 0; i < changeDocuments.size(); i++)
		{
			RequestImpl cd = (RequestImpl)changeDocuments.get(i);
			chdocObjList.add(cd.getDariusObject());
		}
		try
		{
			Cmd cmd = AdmCmd.getCmd("RelateChangeDocumentToWorkingCMListCmd");
			cmd.setAttrValue("-CmdArguments.AdmParentObject", getDariusObject());
			cmd.setAttrValue("-CmdArguments.AdmObjectList", chdocObjList);
			status = cmd.execute();
			// An AdmResult is wrapped directly, and any other output is kept as its string form.
			// If ExceptionHandler returns rather than throwing, null is returned.
			if (status instanceof AdmResult)
			{
				result = new DimensionsResult((AdmResult) status);
			}
			else
			{
				result = new DimensionsResult(status.toString());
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
		return result;
	}

	public DimensionsResult removeRequest(Request changeDocument)
	{
		List changeDocuments = new ArrayList();
		changeDocuments.add(changeDocument);
		return removeRequests(changeDocuments);
	}

	/**
	 * Uses the same command and arguments as addRequests plus the remove flag set to TRUE, so one
	 * command serves both directions.
	 */
	public DimensionsResult removeRequests(List changeDocuments)
	{
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		List chdocObjList = new ArrayList();
		Object status = null;
		DimensionsResult result = null;
		for (int i = 0; i < changeDocuments.size(); i++)
		{
			RequestImpl cd = (RequestImpl)changeDocuments.get(i);
			chdocObjList.add(cd.getDariusObject());
		}
		try
		{
			Cmd cmd = AdmCmd.getCmd("RelateChangeDocumentToWorkingCMListCmd");
			cmd.setAttrValue("-CmdArguments.AdmParentObject", getDariusObject());
			cmd.setAttrValue("-CmdArguments.AdmObjectList", chdocObjList);
			cmd.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
			status = cmd.execute();
			if (status instanceof AdmResult)
			{
				result = new DimensionsResult((AdmResult) status);
			}
			else
			{
				result = new DimensionsResult(status.toString());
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
		return result;
	}

	/**
	 * Names the WorkingCMList class for the delete command and passes the list object as its
	 * argument; the result is handled as in addRequests.
	 */
	public DimensionsResult deleteWorkingList()
	{
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		AdmObject listObj = getDariusObject();
		DimensionsResult result = null;
		try
		{
			Cmd cmd = AdmCmd
					.getCmd("Deletable.Delete", WorkingCMList.class);
			cmd.setAttrValue("-CmdArguments.AdmObject", listObj);
			Object status = cmd.execute();
			if (status instanceof AdmResult)
			{
				result = new DimensionsResult((AdmResult) status);
			}
			else
			{
				result = new DimensionsResult(status.toString());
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
		return result;
	}
}
