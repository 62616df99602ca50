/*
 * Declares a working list of requests that can be read, added to or removed from one or many at a
 * time, and deleted, with each change reporting a DimensionsResult.
 */
package com.fenmemex.dmclient.api;

import java.util.List;

public abstract interface WorkingCMRequestList extends DimensionsArObject
{
	public abstract List getRequests();

	public abstract DimensionsResult addRequest(Request paramRequest);

	public abstract DimensionsResult addRequests(List paramList);

	public abstract DimensionsResult removeRequest(Request paramRequest);

	public abstract DimensionsResult removeRequests(List paramList);

	public abstract DimensionsResult deleteWorkingList();
}
