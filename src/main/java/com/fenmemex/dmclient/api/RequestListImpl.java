/*
 * Lists, adds and removes the requests of a user's custom request list, and deletes the list, each
 * through server commands run while the list's connection is bound to the thread. Single add and
 * remove wrap the request in a one-element list and go through relateRequests, which sends one
 * relate command per request with this list as parent. Failures pass to ExceptionHandler; if it
 * returns, getRequests returns the requests collected so far and the other methods return null.
 */
package com.fenmemex.dmclient.api;

import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmResult;
import solsario.adm.dimensions.objects.ChangeDocument;
import solsario.adm.dimensions.objects.UserList;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

/**
 * Server-backed custom request list of a user. Every call binds its connection to the current
 * thread and restores the previous binding in finally.
 */
class RequestListImpl extends DariusObjectImpl implements RequestList
{
	protected RequestListImpl(AdmBaseId admBaseId,
			DimensionsConnectionImpl connection)
	{
		super(admBaseId, connection);
	}

	@Override
	protected Class getObjectScope()
	{
		return DimensionsArObject.class;
	}

	public List<Request> getRequests()
	{
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		List<Request> changeDocuments = new ArrayList<Request>();
		AdmObject listObj = getDariusObject();
		try
		{
			// Asks the server for the list object's children of class ChangeDocument; each child
			// is read as an AdmBaseId and wrapped as a RequestImpl on this connection.
			Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", listObj,
					ChangeDocument.class);

			List admCdList = (List) cmd.execute();
			for (int i = 0; i < admCdList.size(); i++)
			{
				changeDocuments.add(new RequestImpl((AdmBaseId)admCdList.get(i),
						getConnection()));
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

	public DimensionsResult addRequest(Request request)
	{
		List<Request> requests = new ArrayList<Request>();
		requests.add(request);
		return addRequests(requests);
	}

	public DimensionsResult addRequests(List<? extends Request> requests)
	{
		return relateRequests(requests, false);
	}

	public DimensionsResult removeRequest(Request request)
	{
		List<Request> requests = new ArrayList<Request>();
		requests.add(request);
		return removeRequests(requests);
	}

	public DimensionsResult removeRequests(List<? extends Request> requests)
	{
		return relateRequests(requests, true);
	}

	/**
	 * Relates (or, with remove, unrelates) each request to this list, one command per request.
	 * The messages of the commands are joined with newlines into one result. The first failure
	 * goes to the exception handler and ends the loop; the result is then null if the handler
	 * returns.
	 */
	private DimensionsResult relateRequests(List<? extends Request> requests, boolean remove)
	{
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		DimensionsResult result = null;
		StringBuilder message = new StringBuilder();
		try
		{
			for (int i = 0; i < requests.size(); i++)
			{
				// Each request must be a RequestImpl, because its server object is read from it;
				// any other Request implementation fails this cast.
				RequestImpl cd = (RequestImpl) requests.get(i);
				Cmd cmd = AdmCmd.getCmd("Relatable.Relate", cd.getDariusObject());
				// The list is always the parent; the remove flag turns the same relate command
				// into an unrelate.
				cmd.setAttrValue("-CmdArguments.AdmParentObject", getDariusObject());
				if (remove)
				{
					cmd.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
				}
				Object status = cmd.execute();
				// The newline goes only between messages, so two requests reporting "A" and "B"
				// give "A\nB"; an empty request list gives a result with an empty message.
				if (message.length() > 0)
				{
					message.append('\n');
				}
				// A status that is not an AdmResult is kept as its string form, so a null status
				// adds the text "null".
				message.append(status instanceof AdmResult
						? ((AdmResult) status).getResultMsg()
						: String.valueOf(status));
			}
			result = new DimensionsResult(message.toString());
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

	public DimensionsResult deleteCustomList()
	{
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		DimensionsResult result = null;
		try
		{
			Cmd cmd = AdmCmd.getCmd("Deletable.Delete", UserList.class);
			cmd.setAttrValue("-CmdArguments.AdmObject", getDariusObject());
			Object status = cmd.execute();
			// An AdmResult status is wrapped directly; any other status is turned into text.
			if (status instanceof AdmResult)
			{
				result = new DimensionsResult((AdmResult) status);
			}
			else
			{
				result = new DimensionsResult(String.valueOf(status));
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
		// Null when the delete failed and the exception handler returned.
		return result;
	}
}
