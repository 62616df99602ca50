/*
 * A work-area root has a directory and accepts files or folders to register under it.
 */
package com.fenmemex.dmclient.api;

import java.io.File;

public interface WorkAreaRoot
{
    public void add(File file) throws DimensionsRuntimeException;
    
	public String getRootDirectory() throws DimensionsRuntimeException;
}
