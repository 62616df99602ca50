package com.fenmemex.dmfile;

import java.io.File;

import com.fenmemex.dmfile.metadb.MetadataProvider;

/**
 * A scan callback for the content of a directory that was moved: the relpath of each entry's
 * metadata becomes the directory's relpath followed by the entry's path below the directory,
 * and its relroot the directory's. When the directory metadata has no relpath, the directory's
 * path relative to the work area root it was moved from is used. Entries without metadata, and
 * entries moved on their own, are left alone; a failed write is reported and the scan goes on.
 */
public class FileMetadataUpdaterFromDirMetadata implements DirectoryScanner.Callback {

    private final String m_dirname;
    private final String m_dirRelPath;
    private final String m_dirRelRoot;
    private final MSGErrHandler m_errh;

    /**
     * @param dirname the directory where it is now
     * @param dirMetadata its metadata; may be null
     * @param fromWorkAreaRoot the work area root it was moved from
     * @param fromDirname the directory where it was before
     * @param errh receives the errors
     */
    public FileMetadataUpdaterFromDirMetadata(String dirname, DirectoryMetadata dirMetadata, String fromWorkAreaRoot, String fromDirname,
            MSGErrHandler errh) {
        m_dirname = dirname;
        String relPath = dirMetadata != null ? dirMetadata.getRelPath() : null;
        if (StringPath.isNullorEmpty(relPath) && fromWorkAreaRoot != null && fromDirname != null) {
            relPath = FileMetadataResults.relativePath(fromWorkAreaRoot, fromDirname);
        }
        m_dirRelPath = relPath;
        m_dirRelRoot = dirMetadata != null && !StringPath.isNullorEmpty(dirMetadata.getRelRoot()) ? dirMetadata.getRelRoot() : null;
        m_errh = errh;
    }

    public boolean invoke(MetadataProvider mdp, File file, boolean isDir, boolean exists, BaseMetadata metadata, int mdResult) {
        String tail = FileMetadataResults.relativePath(m_dirname, file.getPath());
        if (tail == null || tail.length() == 0) {
            return true;
        }
        if (m_dirRelPath == null) {
            if (m_errh != null) {
                m_errh.add("MDHDMN4500022E", "Error: No relpath known for the content of directory \"%s\"", m_dirname);
            }
            return false;
        }
        String relPath = m_dirRelPath.length() == 0 ? tail : m_dirRelPath + "/" + tail;
        FileMetadataUpdater.updateRelPath(mdp, file, metadata, relPath, m_dirRelRoot, m_errh);
        return true;
    }
}
