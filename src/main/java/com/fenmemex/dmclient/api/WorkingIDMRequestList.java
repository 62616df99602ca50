/*
 * Declares a working list of IDM requests that can be read, added to under a tool uid, removed
 * from one or many at a time, and deleted, with DimensionsResult outcomes.
 */
package com.fenmemex.dmclient.api;

import java.util.List;

public abstract interface WorkingIDMRequestList extends DimensionsArObject
{
	public abstract List getIDMRequests();

	public abstract DimensionsResult addIDMRequest(IDMRequest paramIDMRequest,
            long toolUid);

	public abstract DimensionsResult addIDMRequests(List paramList,
            long toolUid);

	public abstract DimensionsResult removeIDMRequest(IDMRequest paramIDMRequest);

	public abstract DimensionsResult removeIDMRequests(List paramList);

	public abstract DimensionsResult deleteWorkingList();
}
