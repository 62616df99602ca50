/*
 * Holds one file or folder passed to a transfer command as plain fields read through getters,
 * together with the list of messages for it. Apart from setFileName there are no setters here; the
 * fields are protected, so only subclasses and classes in the same package can set them. The two
 * static scans use findRoot to locate the work area root holding a directory. They then open a
 * metadata provider on that root, read either the work area configuration or the merge points, and
 * close the provider in a finally block. Both scans return null when the directory lies in no work
 * area.
 */
package com.fenmemex.dmfile;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fenmemex.dmfile.dto.Unit;
import com.fenmemex.dmfile.metadb.MetadataProvider;
import com.fenmemex.dmfile.xml.OutgoingMergePoint;
import com.fenmemex.dmfile.xml.Workarea;

import solsario.adm.dimensions.objects.Item;

/**
 * A file or folder handed to a transfer command (upload, deliver, download), with the metadata
 * sent for it and the messages the server returned for it. Numbers are -1 when unknown.
 */
public class ObjectToTransfer {

    /** "file" or "folder"; null is taken as "file". */
    protected String resourceType;
    protected boolean folder;
    protected boolean startPath;
    protected String startPathOffset;
    protected boolean useRepositoryPath;
    protected String forcedRelPath;
    protected String fileName = "";
    protected int diskSize = -1;
    protected int diffType = -1;
    protected String deletionType;
    protected String fileEncoding;
    protected String partSpec;

    protected String version;
    protected String relPath;
    protected String relRoot;
    protected String project;
    protected long projectUid = -1;
    protected String baseline;
    protected long baselineUid = -1;
    protected int projectVersion = -1;
    protected int baseProjectVersion = -1;
    protected long dirUid = -1;
    protected String movedFrom;
    protected String movedFromRelRoot;
    /**
     * Insertion-ordered, so extras are iterated in the order they were added.
     */
    protected Map<String, String> mdExtraMap = new LinkedHashMap<String, String>();

    protected int itemUid = -1;
    protected String itemSpec;
    protected int itemSpecUid = -1;
    protected String itemStatus;
    protected int fileVersion = -1;
    protected byte[] checkSum;
    protected long fetchSize = -1;
    protected long modifiedTime = -1;
    protected boolean isExtracted;
    protected boolean isHeaderSubst;
    protected List<String> mergedFrom;
    protected List<String> backportedFrom;
    protected Item replaceRepositoryItem;

    /**
     * The list is final and created with the object, so getMessages never returns null. The getter
     * returns this list itself, so changes made through it change this object.
     */
    protected final List<String> messages = new ArrayList<String>();

    public ObjectToTransfer() {
    }

    /**
     * Reads the work area metadata of the work area holding the directory (the directory itself
     * or the nearest parent that is a work area root).
     *
     * @return the work area, or null when the directory is in none
     */
    public static Workarea scanWorkAreaMetadata(String directory) {
        // findRoot returns null both for a null directory and when no work area root is found.
        File root = findRoot(directory);
        if (root == null) {
            return null;
        }
        // The same absolute root path opens the provider and keys the work area metadata read
        // below.
        MetadataProvider mdp = MetadataProvider.providerFor(root.getAbsolutePath(), Boolean.FALSE);
        try {
            WorkAreaMetadata wam = mdp.getWorkAreaMetadata(root.getAbsolutePath());
            // A root without work area metadata also gives null, the same result as no work area.
            return wam != null ? Workarea.from(wam) : null;
        } finally {
            // The provider is closed whether reading succeeds or throws.
            mdp.close();
        }
    }

    /**
     * Reads the merge points recorded in the work area holding the directory.
     *
     * @return the merge points, or null when the directory is in no work area
     */
    public static List<OutgoingMergePoint> scanMergePointsMetadata(String directory) {
        File root = findRoot(directory);
        if (root == null) {
            return null;
        }
        MetadataProvider mdp = MetadataProvider.providerFor(root.getAbsolutePath(), Boolean.FALSE);
        try {
            // An empty list, not null, means a work area with no merge points.
            List<OutgoingMergePoint> ret = new ArrayList<OutgoingMergePoint>();
            com.fenmemex.dmfile.metadb.ProviderMetadataIterator it =
                    mdp.getIterator(com.fenmemex.dmfile.metadb.IMetadataStorage.MetadataTypes.MT_MERGEINFO, root.getAbsolutePath());
            // A null iterator is treated as no entries.
            while (it != null && it.hasNext()) {
                com.fenmemex.dmfile.metadb.MetadataHolder mh = it.next();
                // Entries with a non-zero result, or with metadata of another kind, are skipped
                // silently; they are left out instead of failing the scan.
                if (mh.getResult() == 0 && mh.getMetadata() instanceof MergePointMetadata) {
                    ret.add(OutgoingMergePoint.from((MergePointMetadata) mh.getMetadata()));
                }
            }
            return ret;
        } finally {
            mdp.close();
        }
    }

    private static File findRoot(String directory) {
        if (directory == null) {
            return null;
        }
        Unit<File> holder = new Unit<File>();
        // Any non-zero status from findWorkareaRoot means no root. On zero, the root is the value
        // findWorkareaRoot placed in the holder.
        if (MetadataProvider.findWorkareaRoot(new File(directory), holder) != 0) {
            return null;
        }
        return holder.getValue();
    }

    public String getResourceType() {
        return resourceType;
    }

    public boolean isFolder() {
        return folder;
    }

    public boolean isStartPath() {
        return startPath;
    }

    public String getStartPathOffset() {
        return startPathOffset;
    }

    public boolean isUseRepositoryPath() {
        return useRepositoryPath;
    }

    public String getForcedRelPath() {
        return forcedRelPath;
    }

    public String getFileName() {
        return fileName;
    }

    /** A null name is kept as "". */
    public void setFileName(String fileName) {
        this.fileName = fileName != null ? fileName : "";
    }

    public int getDiskSize() {
        return diskSize;
    }

    public int getDiffType() {
        return diffType;
    }

    public String getDeletionType() {
        return deletionType;
    }

    public String getFileEncoding() {
        return fileEncoding;
    }

    public String getPartSpec() {
        return partSpec;
    }

    public String getVersion() {
        return version;
    }

    public String getRelPath() {
        return relPath;
    }

    public String getRelRoot() {
        return relRoot;
    }

    public String getProject() {
        return project;
    }

    public long getProjectUid() {
        return projectUid;
    }

    public String getBaseline() {
        return baseline;
    }

    public long getBaselineUid() {
        return baselineUid;
    }

    public int getProjectVersion() {
        return projectVersion;
    }

    public int getBaseProjectVersion() {
        return baseProjectVersion;
    }

    public long getDirUid() {
        return dirUid;
    }

    public String getMovedFrom() {
        return movedFrom;
    }

    public String getMovedFromRelRoot() {
        return movedFromRelRoot;
    }

    public Map<String, String> getMdExtraMap() {
        return mdExtraMap;
    }

    public int getItemUid() {
        return itemUid;
    }

    public String getItemSpec() {
        return itemSpec;
    }

    public int getItemSpecUid() {
        return itemSpecUid;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public int getFileVersion() {
        return fileVersion;
    }

    public byte[] getCheckSum() {
        return checkSum;
    }

    public long getFetchSize() {
        return fetchSize;
    }

    /** Modification time in milliseconds since the epoch. */
    public long getModifiedTime() {
        return modifiedTime;
    }

    public boolean getIsExtracted() {
        return isExtracted;
    }

    public boolean getIsHeaderSubst() {
        return isHeaderSubst;
    }

    public List<String> getMergedFrom() {
        return mergedFrom;
    }

    public List<String> getBackportedFrom() {
        return backportedFrom;
    }

    public Item getReplaceRepositoryItem() {
        return replaceRepositoryItem;
    }

    /** The messages the server returned for this object. */
    public List<String> getMessages() {
        return messages;
    }
}
