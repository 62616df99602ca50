package com.fenmemex.dmfile;

import java.io.File;

import com.fenmemex.dmfile.metadb.IMetadataStorage;
import com.fenmemex.dmfile.metadb.MetadataException;
import com.fenmemex.dmfile.metadb.MetadataHolder;
import com.fenmemex.dmfile.metadb.MetadataProvider;
import com.fenmemex.dmfile.metadb.ProviderMetadataIterator;

/**
 * A scan callback that deletes metadata: for a file its item metadata, for a directory its own
 * metadata and the item, directory and props metadata of every entry in it (whether or not the
 * entry is still on disk). The work area configuration and merge points stay. The first failed
 * delete is reported and stops the scan.
 */
public class MetadataDeleter implements DirectoryScanner.Callback {

    private static final int[] ENTRY_TYPES = {
        IMetadataStorage.MetadataTypes.MT_ITEM,
        IMetadataStorage.MetadataTypes.MT_ITEMPROPS,
        IMetadataStorage.MetadataTypes.MT_DIR,
        IMetadataStorage.MetadataTypes.MT_DIRPROPS
    };

    private final MetadataProvider m_mdp;
    private final MSGErrHandler m_errh;

    public MetadataDeleter(MetadataProvider mdp, MSGErrHandler errh) {
        m_mdp = mdp;
        m_errh = errh;
    }

    public boolean invoke(MetadataProvider mdp, File file, boolean isDir, boolean exists, BaseMetadata metadata, int mdResult) {
        String path = file.getPath();
        try {
            if (isDir) {
                for (int type : ENTRY_TYPES) {
                    ProviderMetadataIterator it = m_mdp.getIterator(type, path);
                    while (it != null && it.hasNext()) {
                        MetadataHolder mh = it.next();
                        m_mdp.removeMetadata(type, new File(file, mh.getBaseName()).getPath());
                    }
                }
                m_mdp.removeMetadata(IMetadataStorage.MetadataTypes.MT_DIR, path);
                m_mdp.removeMetadata(IMetadataStorage.MetadataTypes.MT_DIRPROPS, path);
            } else {
                m_mdp.removeMetadata(IMetadataStorage.MetadataTypes.MT_ITEM, path);
                m_mdp.removeMetadata(IMetadataStorage.MetadataTypes.MT_ITEMPROPS, path);
            }
        } catch (MetadataException mde) {
            if (m_errh != null) {
                m_errh.add("MDHDMN4500023E", "Error: Failed to delete the metadata of \"%s\"", path, mde);
            }
            return false;
        }
        return true;
    }
}
