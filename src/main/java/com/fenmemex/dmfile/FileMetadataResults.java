package com.fenmemex.dmfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import com.fenmemex.dmfile.metadb.MetadataProvider;

/**
 * Collects the entries a scan or walk reports into parallel lists, one element per entry:
 * <ul>
 * <li>metadata result: 0 when the metadata was read, {@link #MD_NOT_FOUND} when the entry has
 * none, otherwise the MetadataException code;</li>
 * <li>metadata: the metadata string in the format asked for ("" when there is none); item
 * metadata carries the diff type;</li>
 * <li>name: the path relative to the area root with '/' separators (the full path when no area
 * root is set or the entry lies outside it); directory names end with '/';</li>
 * <li>size: the file length, 0 for a directory, -1 for an entry gone from disk;</li>
 * <li>diff type: one of the DIFF_ values.</li>
 * </ul>
 * Entries not matched by the inclusions, or matched by the exclusions, are left out: exclusions
 * win over inclusions.
 */
public class FileMetadataResults implements DirectoryScanner.Callback {

    /** Metadata result of an entry without metadata. */
    public static final int MD_NOT_FOUND = 2;

    /** The metadata could not be read, so nothing is known. */
    public static final int DIFF_UNKNOWN = -1;
    /** The entry matches its metadata. */
    public static final int DIFF_NONE = 0;
    /** On disk without metadata: added locally. */
    public static final int DIFF_ADDED = 1;
    /** A file whose size or content differs from its metadata. */
    public static final int DIFF_MODIFIED = 2;
    /** Metadata without the entry on disk: removed locally. */
    public static final int DIFF_DELETED = 3;

    private final BaseMetadata.MBK_FORMAT m_format;
    private final List<Integer> m_mdResults;
    private final List<String> m_metadataBlobs;
    private final List<String> m_fileNames;
    private final List<Long> m_fileSizes;
    private final List<Integer> m_diffTypes;
    private final MSGErrHandler m_errh;

    private boolean m_changesOnly;
    private String m_areaRoot;
    private AntPatternSet m_inclusions;
    private AntPatternSet m_exclusions;

    public FileMetadataResults(BaseMetadata.MBK_FORMAT format, List<Integer> mdResults, List<String> metadataBlobs,
            List<String> fileNames, List<Long> fileSizes, List<Integer> diffTypes, MSGErrHandler errh) {
        m_format = format;
        m_mdResults = mdResults;
        m_metadataBlobs = metadataBlobs;
        m_fileNames = fileNames;
        m_fileSizes = fileSizes;
        m_diffTypes = diffTypes;
        m_errh = errh;
    }

    /** true to keep only the entries whose diff type is not DIFF_NONE. */
    public void includeChangesOnly(boolean changesOnly) {
        m_changesOnly = changesOnly;
    }

    /** The work area root the names (and disk based patterns) are relative to. */
    public void setAreaRoot(String areaRoot) {
        m_areaRoot = areaRoot;
    }

    public void setInclusions(AntPatternSet inclusions) {
        m_inclusions = inclusions;
    }

    public void setExclusions(AntPatternSet exclusions) {
        m_exclusions = exclusions;
    }

    public boolean invoke(MetadataProvider mdp, File file, boolean isDir, boolean exists, BaseMetadata metadata, int mdResult) {
        String path = file.getAbsolutePath();
        String rel = m_areaRoot != null ? relativePath(m_areaRoot, path) : null;
        String name = rel != null ? rel : StringPath.normalize(path, false, false);

        if (!selected(name, metadata)) {
            return true;
        }
        int diff = diffType(path, isDir, exists, metadata, mdResult);
        if (m_changesOnly && diff == DIFF_NONE) {
            return true;
        }

        String blob = "";
        if (metadata != null) {
            if (metadata instanceof ItemMetadata) {
                ((ItemMetadata) metadata).setDiffType(Integer.valueOf(diff));
            }
            blob = MetadataStrings.write(metadata, 0, m_format);
        }
        m_mdResults.add(Integer.valueOf(mdResult != 0 ? mdResult : (metadata == null ? MD_NOT_FOUND : 0)));
        m_metadataBlobs.add(blob);
        m_fileNames.add(isDir ? StringPath.terminateWith(name, FilePlatforms.PORTABLE) : name);
        m_fileSizes.add(Long.valueOf(!exists ? -1L : (isDir ? 0L : file.length())));
        m_diffTypes.add(Integer.valueOf(diff));
        return true;
    }

    /** Exclusions win over inclusions. */
    private boolean selected(String name, BaseMetadata metadata) {
        if (m_inclusions != null && !m_inclusions.matches(patternName(m_inclusions, name, metadata))) {
            return false;
        }
        return m_exclusions == null || !m_exclusions.matches(patternName(m_exclusions, name, metadata));
    }

    /** The disk name, or for repository based patterns the relpath of the metadata when it has one. */
    private static String patternName(AntPatternSet set, String name, BaseMetadata metadata) {
        if (!set.isDiskBasedPattern()) {
            String relPath = null;
            if (metadata instanceof ItemMetadata) {
                relPath = ((ItemMetadata) metadata).getRelPath();
            } else if (metadata instanceof DirectoryMetadata) {
                relPath = ((DirectoryMetadata) metadata).getRelPath();
            }
            if (!StringPath.isNullorEmpty(relPath)) {
                return relPath;
            }
        }
        return name;
    }

    private int diffType(String path, boolean isDir, boolean exists, BaseMetadata metadata, int mdResult) {
        if (mdResult != 0) {
            return DIFF_UNKNOWN;
        }
        if (metadata == null) {
            if (!exists) {
                return DIFF_UNKNOWN;
            }
            // the area root has a work area configuration instead of directory metadata
            if (isDir && m_areaRoot != null && "".equals(relativePath(m_areaRoot, path))) {
                return DIFF_NONE;
            }
            return DIFF_ADDED;
        }
        if (!exists) {
            return DIFF_DELETED;
        }
        if (isDir || !(metadata instanceof ItemMetadata)) {
            return DIFF_NONE;
        }
        return fileChanged(new File(path), (ItemMetadata) metadata) ? DIFF_MODIFIED : DIFF_NONE;
    }

    /**
     * A file differs from its metadata when its size does, or when its modification time does
     * and its checksum (when the metadata holds one) does too.
     */
    private boolean fileChanged(File file, ItemMetadata im) {
        if (im.getFetchSize() >= 0 && file.length() != im.getFetchSize()) {
            return true;
        }
        if (im.getModTime() == null || file.lastModified() == im.getModTime().getTime()) {
            return false;
        }
        byte[] stored = im.getChecksum();
        if (stored == null || stored.length == 0) {
            return true;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                byte[] sum = MetadataUtils.computeChecksum(in, 131072);
                return sum == null || !Arrays.equals(sum, stored);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            if (m_errh != null) {
                m_errh.add("MDHDMN4500020W", "Warning: Cannot read file \"%s\"", file.getPath(), e);
            }
            return true;
        }
    }

    /**
     * The path relative to the root, with '/' separators ("" for the root itself), or null when
     * the path does not lie under the root.
     */
    static String relativePath(String root, String path) {
        String r = StringPath.normalize(new File(root).getAbsolutePath(), false, false);
        String p = StringPath.normalize(new File(path).getAbsolutePath(), false, false);
        if (!StringPath.pathStartsWith(p, r, FilePlatforms.getPlatform())) {
            return null;
        }
        String rest = p.substring(r.length());
        while (rest.startsWith("/")) {
            rest = rest.substring(1);
        }
        return rest;
    }
}
