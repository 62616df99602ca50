package com.fenmemex.dmfile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.fenmemex.dmfile.metadb.MetadataProvider;

/**
 * Walks the directories between a work area root and a path inside it: the parents of the
 * path, from the root (when includeRootPath) down to the path's own parent, or the other way
 * round. The path itself is not part of the walk. Each directory goes to a FileMetadataResults,
 * with its metadata when includeMetadata.
 */
public class ParentPathWalker {

    /** Orders of a walk. */
    public interface WALK_STYLE {
        /** From the area root down to the parent of the path: parents ahead of their children. */
        int TOP_DOWN = 0;
        /** From the parent of the path up to the area root. */
        int BOTTOM_UP = 1;
    }

    private final MetadataProvider m_mdp;
    private final String m_areaRoot;
    private final String m_areaPath;
    private final MSGErrHandler m_errh;

    private boolean m_includeMetadata;
    private boolean m_includeExistingOnly;
    private boolean m_includeRootPath;

    /**
     * @param mdp the metadata provider; may be null when no metadata is read
     * @param format the metadata format; the results write the one they were made with
     * @param areaRoot the work area root
     * @param areaPath the path inside the work area
     * @param errh receives the errors
     */
    public ParentPathWalker(MetadataProvider mdp, BaseMetadata.MBK_FORMAT format, String areaRoot, String areaPath, MSGErrHandler errh) {
        m_mdp = mdp;
        m_areaRoot = areaRoot;
        m_areaPath = areaPath;
        m_errh = errh;
    }

    public void setIncludeMetadata(boolean includeMetadata) {
        m_includeMetadata = includeMetadata;
    }

    /** true to leave out the directories that are not on disk. */
    public void setIncludeExistingOnly(boolean includeExistingOnly) {
        m_includeExistingOnly = includeExistingOnly;
    }

    /** true to include the area root itself (when it is a parent of the path). */
    public void setIncludeRootPath(boolean includeRootPath) {
        m_includeRootPath = includeRootPath;
    }

    /**
     * @param results receives the directories
     * @param walkStyle a WALK_STYLE value
     * @param filter the directories to report (given their full path); null for all
     * @return false when the path is not inside the area root or the results stopped the walk
     */
    public boolean walk(FileMetadataResults results, int walkStyle, IPathnameFilter filter) {
        String rel = FileMetadataResults.relativePath(m_areaRoot, m_areaPath);
        if (rel == null) {
            if (m_errh != null) {
                m_errh.add("MDHDMN4500025E", "Error: Path \"%s\" is not inside the work area root \"%s\"", m_areaPath, m_areaRoot);
            }
            return false;
        }
        List<File> dirs = new ArrayList<File>();
        if (rel.length() > 0) {
            File dir = new File(m_areaRoot).getAbsoluteFile();
            if (m_includeRootPath) {
                dirs.add(dir);
            }
            String[] segs = rel.split("/");
            for (int i = 0; i < segs.length - 1; i++) {
                dir = new File(dir, segs[i]);
                dirs.add(dir);
            }
        }
        if (walkStyle == WALK_STYLE.BOTTOM_UP) {
            Collections.reverse(dirs);
        }
        for (File dir : dirs) {
            boolean exists = dir.isDirectory();
            if (m_includeExistingOnly && !exists) {
                continue;
            }
            if (filter != null && !filter.accept(dir.getPath())) {
                continue;
            }
            if (!EntryScanner.report(m_mdp, m_includeMetadata, results, dir, true, exists)) {
                return false;
            }
        }
        return true;
    }
}
