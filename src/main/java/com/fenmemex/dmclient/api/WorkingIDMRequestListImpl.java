/*
 * Implements the IDM working list over an ADM working-list object. Reads ask for relationship
 * records rather than bare children, because each request's title, report uid and item location
 * are read from the relationship. Writes go the other way. prepareExternalRequestList sets those
 * three values, and the id when missing, on each request's ExternalRequest. A relate command then
 * links the requests to the list under a tool uid, or unlinks them when the remove flag is set.
 * Every server call binds the connection to the thread and releases it in finally.
 */
package com.fenmemex.dmclient.api;

import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmResult;
import solsario.adm.dimensions.objects.ExternalRequest;
import solsario.adm.dimensions.objects.Relationship;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.Cmd;

class WorkingIDMRequestListImpl extends DariusObjectImpl implements
		WorkingIDMRequestList
{
	protected WorkingIDMRequestListImpl(AdmBaseId admBaseId,
			DimensionsConnectionImpl connection)
	{
		super(admBaseId, connection);
	}

	public List getIDMRequests()
	{
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		List changeDocuments = new ArrayList();
		AdmObject listObj = getDariusObject();
		try
		{
			// The relationships flag makes the query return Relationship records; any entry that
			// is not a Relationship is skipped.
			Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", listObj,
					ExternalRequest.class);
			cmd.setAttrValue("-CmdArguments.relationships", Boolean.TRUE); //$NON-NLS-1$

			List admCdList = (List) cmd.execute();
			for (int i = 0; i < admCdList.size(); i++)
			{
				Object obj = admCdList.get(i);
				if (obj instanceof Relationship)
				{
					Relationship rel = (Relationship)obj;
	            	// The request id comes from the relationship's child attribute, and the three
	            	// setters below take their values from the same relationship.
	            	AdmBaseId request = (AdmBaseId)rel.getAttrValue("-AdmAttrNames.rel_child"); //$NON-NLS-1$
					IDMRequestImpl idmreq = new IDMRequestImpl(request, getConnection());
					idmreq.setTitle((String)rel.getAttrValue("-AdmAttrNames.description")); //$NON-NLS-1$
					idmreq.setReportUUID((String)rel.getAttrValue("-AdmAttrNames.report_uid")); //$NON-NLS-1$
					idmreq.setItemUrl((String)rel.getAttrValue("-AdmAttrNames.item_loc")); //$NON-NLS-1$
					changeDocuments.add(idmreq);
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
		// If the query fails and ExceptionHandler returns, the list comes back empty.
		return changeDocuments;
	}

	public DimensionsResult addIDMRequest(IDMRequest changeDocument, long toolUID)
	{
		List changeDocuments = new ArrayList();
		changeDocuments.add(changeDocument);
		return addIDMRequests(changeDocuments, toolUID);
	}

	/**
	 * The list is prepared inside the try because setting attributes can throw an ADM exception.
	 * toolUID is boxed and sent as the parent uid of the new links.
	 */
	public DimensionsResult addIDMRequests(List idm_requests, long toolUID)
	{
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		Object status = null;
		DimensionsResult result = null;
		try
		{
			List chdocObjList = prepareExternalRequestList(idm_requests);
			Cmd cmd = AdmCmd.getCmd("RelateExternalRequestToWorkingIDMListCmd");
			cmd.setAttrValue("-CmdArguments.AdmParentObject", getDariusObject());
			cmd.setAttrValue("-CmdArguments.AdmObjectList", chdocObjList);
			cmd.setAttrValue("-CmdArguments.ParentUid", new Long(toolUID)); //$NON-NLS-1$
			status = cmd.execute();
			// An AdmResult is wrapped directly and other output is kept as a string; null is
			// returned if ExceptionHandler returns.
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

	public DimensionsResult removeIDMRequest(IDMRequest changeDocument)
	{
		List changeDocuments = new ArrayList();
		changeDocuments.add(changeDocument);
		return removeIDMRequests(changeDocuments);
	}

	/**
	 * Unlinking sends a parent uid of 0 in place of a tool uid, together with the remove flag.
	 */
	public DimensionsResult removeIDMRequests(List idm_requests)
	{
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		Object status = null;
		DimensionsResult result = null;
		try
		{
			List chdocObjList = prepareExternalRequestList(idm_requests);
			Cmd cmd = AdmCmd.getCmd("RelateExternalRequestToWorkingIDMListCmd");
			cmd.setAttrValue("-CmdArguments.AdmParentObject", getDariusObject());
			cmd.setAttrValue("-CmdArguments.AdmObjectList", chdocObjList);
			cmd.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
			cmd.setAttrValue("-CmdArguments.ParentUid", new Long(0)); //$NON-NLS-1$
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

	public DimensionsResult deleteWorkingList()
	{
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		AdmObject listObj = getDariusObject();
		DimensionsResult result = null;
		try
		{
			// The delete command is chosen by the runtime class of the list object rather than a
			// fixed class.
			Cmd cmd = AdmCmd.getCmd("Deletable.Delete", listObj.getClass()); //$NON-NLS-1$
			cmd.setAttrValue("-CmdArguments.AdmObject", listObj); //$NON-NLS-1$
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

	/**
	 * Null input yields an empty list. Each element must be an IDMRequestImpl whose ADM object is
	 * an ExternalRequest. The attributes are set on the object that getDariusObject returns.
	 */
	private List prepareExternalRequestList(List idm_requests)
			throws AdmObjectException
	{
		List result = new ArrayList();
		if (idm_requests != null)
		{
			for (int i = 0; i < idm_requests.size(); i++)
			{
				IDMRequestImpl cd = (IDMRequestImpl)idm_requests.get(i);
				ExternalRequest ext_req = (ExternalRequest)cd.getDariusObject();
				ext_req.setAttrValue("-AdmAttrNames.description", cd.getTitle()); //$NON-NLS-1$
				ext_req.setAttrValue("-AdmAttrNames.report_uid", cd.getReportUUID()); //$NON-NLS-1$
				ext_req.setAttrValue("-AdmAttrNames.item_loc", cd.getItemUrl()); //$NON-NLS-1$
				
				// Set the id from the request only when the object has none yet
				String id = null;
				try {
					id = ext_req.getId();
				}
				catch (AdmObjectException e)
				{
					// no id available; treated as unset
				}
				if (id == null)
					ext_req.setAttrValue("-AdmAttrNames.id", cd.getID()); //$NON-NLS-1$
				
				// Objects are added in input order, so the command receives them in the caller's
				// order.
				result.add(ext_req);
			}
		}
		return result;
	}
}
