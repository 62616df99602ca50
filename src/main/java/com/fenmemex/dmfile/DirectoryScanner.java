package com.fenmemex.dmfile;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import com.fenmemex.dmfile.metadb.IMetadataStorage;
import com.fenmemex.dmfile.metadb.MetadataHolder;
import com.fenmemex.dmfile.metadb.MetadataProvider;
import com.fenmemex.dmfile.metadb.ProviderMetadataIterator;

/**
 * Scans a directory of a work area (and, when recursive, the directories below it) and hands
 * each entry it reports, with its metadata, to a callback. Entries come in name order, a
 * directory before its content; the metadata directory is skipped and symbolic links to
 * directories are not followed.
 * <p>
 * What is reported:
 * <ul>
 * <li>includeSelf: the scanned directory itself, first;</li>
 * <li>includeFiles: the files on disk;</li>
 * <li>includeDirs: the directories on disk;</li>
 * <li>includeMetadata: the metadata of each reported entry is read, and the entries that only
 * have metadata left (gone from disk) are reported too.</li>
 * </ul>
 */
public class DirectoryScanner extends EntryScanner {

    /**
     * Receives the entries of a scan.
     */
    public interface Callback {

        /**
         * @param mdp the metadata provider of the scan; may be null
         * @param file the entry
         * @param isDir whether it is a directory; for an entry gone from disk, whether its
         *            metadata is directory metadata
         * @param exists whether the entry is on disk
         * @param metadata the ItemMetadata or DirectoryMetadata of the entry when metadata is
         *            read; null when it has none or none was read
         * @param mdResult 0, or the MetadataException code when reading the metadata failed
         * @return true to go on; false stops the scan, which then fails
         */
        boolean invoke(MetadataProvider mdp, File file, boolean isDir, boolean exists, BaseMetadata metadata, int mdResult);
    }

    private final String m_dirname;
    private final IPathnameFilter m_fileFilter;
    private final IPathnameFilter m_dirFilter;
    private final Callback m_callback;

    private boolean m_recursive;
    private boolean m_includeSelf;

    /**
     * @param dirname the directory to scan
     * @param fileFilter the files to report, null for all
     * @param dirFilter the directories to report and enter, null for all
     * @param callback receives the entries
     * @param errh receives the errors
     * @param mdp the metadata provider; null for one of the directory
     */
    public DirectoryScanner(String dirname, IPathnameFilter fileFilter, IPathnameFilter dirFilter, Callback callback,
            MSGErrHandler errh, MetadataProvider mdp) {
        super(mdp != null ? mdp : MetadataProvider.providerFor(dirname, Boolean.FALSE, errh), errh);
        m_dirname = dirname;
        m_fileFilter = fileFilter;
        m_dirFilter = dirFilter;
        m_callback = callback;
    }

    public void setRecursive(boolean recursive) {
        m_recursive = recursive;
    }

    public void setIncludeSelf(boolean includeSelf) {
        m_includeSelf = includeSelf;
    }

    /**
     * @return false when the directory is missing, a directory cannot be listed or the callback
     *         stopped the scan; true otherwise
     */
    public boolean scan() {
        File dir = new File(m_dirname);
        if (!dir.isDirectory()) {
            error("MDHDMN4500011E", "Error: Directory \"%s\" does not exist", m_dirname);
            return false;
        }
        if (m_includeSelf && !report(m_callback, dir, true, true)) {
            return false;
        }
        return scan(dir);
    }

    private boolean scan(File dir) {
        String[] list = dir.list();
        if (list == null) {
            error("MDHDMN4500010E", "Error: Unable to list directory \"%s\"", dir.getPath());
            return false;
        }
        // name -> directory?; for entries on disk the disk decides
        Map<String, Boolean> entries = new TreeMap<String, Boolean>();
        if (m_includeMetadata && m_mdp != null) {
            addMetadataNames(entries, IMetadataStorage.MetadataTypes.MT_ITEM, dir, false);
            addMetadataNames(entries, IMetadataStorage.MetadataTypes.MT_DIR, dir, true);
        }
        for (String name : list) {
            entries.put(name, Boolean.valueOf(new File(dir, name).isDirectory()));
        }
        for (Map.Entry<String, Boolean> e : entries.entrySet()) {
            String name = e.getKey();
            if (m_mdp != null && m_mdp.isMetadataDir(name)) {
                continue;
            }
            File f = new File(dir, name);
            boolean isDir = e.getValue().booleanValue();
            boolean exists = f.exists();
            IPathnameFilter filter = isDir ? m_dirFilter : m_fileFilter;
            if (filter != null && !filter.accept(f.getPath())) {
                continue;
            }
            boolean wanted = exists ? wantedOnDisk(isDir) : m_includeMetadata;
            if (wanted && !report(m_callback, f, isDir, exists)) {
                return false;
            }
            if (m_recursive && exists && isDir && !Files.isSymbolicLink(f.toPath()) && !scan(f)) {
                return false;
            }
        }
        return true;
    }

    private void addMetadataNames(Map<String, Boolean> entries, int type, File dir, boolean isDir) {
        ProviderMetadataIterator it = m_mdp.getIterator(type, dir.getPath());
        while (it != null && it.hasNext()) {
            MetadataHolder mh = it.next();
            entries.put(mh.getBaseName(), Boolean.valueOf(isDir));
        }
    }
}
