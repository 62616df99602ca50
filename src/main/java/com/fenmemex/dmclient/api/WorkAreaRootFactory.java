/*
 * Non-instantiable factory; get returns a new WorkAreaRootImpl on every call.
 */
package com.fenmemex.dmclient.api;

public class WorkAreaRootFactory
{
	private WorkAreaRootFactory()
	{
	}

	public static WorkAreaRoot get(String rootDirectory)
	{
		return new WorkAreaRootImpl(rootDirectory);
	}

}
