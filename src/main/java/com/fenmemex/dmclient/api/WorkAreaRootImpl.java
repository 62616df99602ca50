/*
 * Registers a file or directory in a work area by writing fresh metadata for it, unless metadata
 * of the matching kind is already present. Regular files get item metadata and anything else gets
 * directory metadata, each with the same resolution and version values.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmfile.BaseMetadata;
import com.fenmemex.dmfile.DirectoryPropsMetadata;
import com.fenmemex.dmfile.ItemPropsMetadata;
import com.fenmemex.dmfile.metadb.IMetadataStorage;
import com.fenmemex.dmfile.metadb.MetadataException;
import com.fenmemex.dmfile.metadb.MetadataProvider;

import java.io.File;

class WorkAreaRootImpl implements WorkAreaRoot
{
	/**
	 * The empty default is always overwritten by the constructor, so the stored root may be null
	 * if null is passed in.
	 */
	private String _rootDirectory = "";
	
	protected WorkAreaRootImpl(String rootDirectory)
	{
		_rootDirectory = rootDirectory; 
	}

	@Override
	public String getRootDirectory() throws DimensionsRuntimeException
	{
		return _rootDirectory;
	}
	
    @Override
    public void add(File file) throws DimensionsRuntimeException
    {
        // A null or missing file is rejected before any metadata object or provider is created.
        if (file == null)
            throw new DimensionsRuntimeException("File not specified");
        
        if (!file.exists()) 
            throw new DimensionsRuntimeException("File does not exist: " + file.getAbsolutePath());
        
        BaseMetadata bm = null;
        ItemPropsMetadata ipm = null;
        DirectoryPropsMetadata dpm = null;
        // Only regular files take this branch, so an existing path that is not a regular file is
        // treated as a directory.
        if (file.isFile())
        {
            ipm = new ItemPropsMetadata();
            ipm.setResolution(5);
            bm = (BaseMetadata)ipm;

        }
        else
        {
            dpm = new DirectoryPropsMetadata();
            dpm.setResolution(5);
            bm = (BaseMetadata)dpm;
        }
    	bm.setVersion("10.2");
        
        // The provider is picked by absolute path and by whether the path is a regular file,
        // matching the metadata kind chosen above.
        MetadataProvider mdp = MetadataProvider.providerFor(file.getAbsolutePath(),
                                                            Boolean.valueOf(file.isFile()));
        
        // The metadata kind checked here matches the branch above, so existing metadata is never
        // overwritten and a second add does nothing.
        if (mdp.metadataExists(
        					    (file.isFile() ? IMetadataStorage.MetadataTypes.MT_ITEMPROPS : 
							                     IMetadataStorage.MetadataTypes.MT_DIRPROPS),                          
                                		file.getAbsolutePath()))
        {
        	//we're good, already initialized
        	mdp.close();
        	return;
        }
        
        try
        {
            // A write failure is rethrown as DimensionsRuntimeException with the cause kept, and
            // finally closes the provider whether the write succeeds or fails.
            mdp.write(file.getAbsolutePath(), bm);
        }
        catch (MetadataException ex)
        {
        	throw new DimensionsRuntimeException("Failed to write metadata for file: " + file.getPath(), ex);
        }
        finally
        {
        	mdp.close();
        }
    }

}
