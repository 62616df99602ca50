package com.fenmemex.dmfile;

import java.io.File;

import com.fenmemex.dmfile.metadb.MetadataException;
import com.fenmemex.dmfile.metadb.MetadataProvider;

/**
 * What the scanners share (DirectoryScanner, FileListScanner): which entries they report (files
 * on disk, directories on disk, metadata) and how an entry goes to the callback with its
 * metadata.
 */
abstract class EntryScanner {

    final MetadataProvider m_mdp;
    private final MSGErrHandler m_errh;

    boolean m_includeFiles;
    boolean m_includeDirs;
    boolean m_includeMetadata;

    /**
     * @param mdp the metadata provider; without one no metadata is read
     * @param errh receives the errors; may be null
     */
    EntryScanner(MetadataProvider mdp, MSGErrHandler errh) {
        m_mdp = mdp;
        m_errh = errh;
    }

    public void setIncludeFiles(boolean includeFiles) {
        m_includeFiles = includeFiles;
    }

    public void setIncludeDirs(boolean includeDirs) {
        m_includeDirs = includeDirs;
    }

    public void setIncludeMetadata(boolean includeMetadata) {
        m_includeMetadata = includeMetadata;
    }

    /** Whether an entry on disk is reported: directories with includeDirs, files with includeFiles. */
    boolean wantedOnDisk(boolean isDir) {
        return isDir ? m_includeDirs : m_includeFiles;
    }

    boolean report(DirectoryScanner.Callback callback, File f, boolean isDir, boolean exists) {
        return report(m_mdp, m_includeMetadata, callback, f, isDir, exists);
    }

    /**
     * Hands one entry to the callback, with its metadata when it is to be read.
     *
     * @return what the callback returned
     */
    static boolean report(MetadataProvider mdp, boolean readMetadata, DirectoryScanner.Callback callback, File f,
            boolean isDir, boolean exists) {
        BaseMetadata md = null;
        int mdResult = 0;
        if (readMetadata && mdp != null) {
            try {
                if (isDir) {
                    md = mdp.getDirectoryMetadata(f.getPath());
                } else {
                    md = mdp.getItemMetadata(f.getPath());
                }
            } catch (MetadataException mde) {
                mdResult = mde.getMdCode();
            }
        }
        return callback.invoke(mdp, f, isDir, exists, md, mdResult);
    }

    /** Hands an error to the error handler, when there is one. */
    void error(String code, Object... args) {
        if (m_errh != null) {
            m_errh.add(code, args);
        }
    }
}
