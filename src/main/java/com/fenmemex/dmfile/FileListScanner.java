package com.fenmemex.dmfile;

import java.io.File;

import com.fenmemex.dmfile.metadb.IMetadataStorage;
import com.fenmemex.dmfile.metadb.MetadataException;
import com.fenmemex.dmfile.metadb.MetadataProvider;

/**
 * Reports the files and directories of a given list, in list order, to a FileMetadataResults,
 * as DirectoryScanner reports the entries of a directory: files on disk with includeFiles,
 * directories on disk with includeDirs, and with includeMetadata the metadata of each, and
 * the entries gone from disk that still have metadata. Names of the list that are neither on
 * disk nor in the metadata are skipped.
 */
public class FileListScanner extends EntryScanner {

    private final String m_areaPath;
    private final String[] m_files;
    private final FileMetadataResults m_results;

    /**
     * @param mdp the metadata provider; without one no metadata is read
     * @param format the metadata format; the results write the one they were made with
     * @param areaPath the directory relative names of the list are taken from
     * @param files the files and directories, full or relative to areaPath; may be null
     * @param results receives the entries
     * @param errh receives the errors
     */
    public FileListScanner(MetadataProvider mdp, BaseMetadata.MBK_FORMAT format, String areaPath, String[] files,
            FileMetadataResults results, MSGErrHandler errh) {
        super(mdp, errh);
        m_areaPath = areaPath;
        m_files = files;
        m_results = results;
    }

    /** @return false when the metadata of an entry cannot be looked up; true otherwise */
    public boolean scan() {
        if (m_files == null) {
            return true;
        }
        for (String name : m_files) {
            if (StringPath.isNullorEmpty(name)) {
                continue;
            }
            File f = new File(name);
            if (!f.isAbsolute()) {
                f = new File(StringPath.appendPath(m_areaPath, name));
            }
            boolean exists = f.exists();
            boolean isDir = f.isDirectory();
            boolean wanted;
            if (exists) {
                wanted = wantedOnDisk(isDir);
            } else if (m_includeMetadata && m_mdp != null) {
                try {
                    isDir = m_mdp.metadataExists(IMetadataStorage.MetadataTypes.MT_DIR, f.getPath());
                    wanted = isDir || m_mdp.metadataExists(IMetadataStorage.MetadataTypes.MT_ITEM, f.getPath());
                } catch (MetadataException mde) {
                    error("MDHDMN4500024E", "Error: Failed to look up the metadata of \"%s\"", f.getPath(), mde);
                    return false;
                }
            } else {
                wanted = false;
            }
            if (wanted && !report(m_results, f, isDir, exists)) {
                return false;
            }
        }
        return true;
    }
}
