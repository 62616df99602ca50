package com.fenmemex.dmfile;

import java.io.File;

import com.fenmemex.dmfile.metadb.MetadataException;
import com.fenmemex.dmfile.metadb.MetadataProvider;

/**
 * A scan callback that sets the relpath of each entry's metadata to the entry's path relative
 * to the work area root, for example after the directory holding them got a new relpath.
 * Entries without metadata, and entries moved on their own (their metadata names where they
 * were moved from), are left alone. A failed write is reported and the scan goes on.
 */
public class FileMetadataUpdater implements DirectoryScanner.Callback {

    private final String m_areaRoot;
    private final MSGErrHandler m_errh;

    /**
     * @param areaRoot the work area root
     * @param errh receives the errors of single entries
     */
    public FileMetadataUpdater(String areaRoot, MSGErrHandler errh) {
        m_areaRoot = areaRoot;
        m_errh = errh;
    }

    public boolean invoke(MetadataProvider mdp, File file, boolean isDir, boolean exists, BaseMetadata metadata, int mdResult) {
        String relPath = FileMetadataResults.relativePath(m_areaRoot, file.getPath());
        if (relPath == null || relPath.length() == 0) {
            return true;
        }
        updateRelPath(mdp, file, metadata, relPath, null, m_errh);
        return true;
    }

    /**
     * Writes the metadata with the new relpath (and relroot, unless null), when it has metadata
     * and was not moved on its own.
     */
    static void updateRelPath(MetadataProvider mdp, File file, BaseMetadata metadata, String relPath, String relRoot, MSGErrHandler errh) {
        if (metadata instanceof ItemMetadata) {
            ItemMetadata im = (ItemMetadata) metadata;
            if (!StringPath.isNullorEmpty(im.getMovedFrom())) {
                return;
            }
            im.setRelPath(relPath);
            if (relRoot != null) {
                im.setRelRoot(relRoot);
            }
        } else if (metadata instanceof DirectoryMetadata) {
            DirectoryMetadata dm = (DirectoryMetadata) metadata;
            if (!StringPath.isNullorEmpty(dm.getMovedFrom())) {
                return;
            }
            dm.setRelPath(relPath);
            if (relRoot != null) {
                dm.setRelRoot(relRoot);
            }
        } else {
            return;
        }
        try {
            mdp.write(file.getPath(), metadata);
        } catch (MetadataException mde) {
            if (errh != null) {
                errh.add("MDHDMN4500021E", "Error: Failed to update the relpath in the metadata of \"%s\"", file.getPath(), mde);
            }
        }
    }
}
