package com.fenmemex.dmfile;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import solsario.adm.dimensions.objects.Item;

/**
 * Metadata of a file of a work area: the item revision it was fetched from and the state of
 * the file then. Numbers are -1 and strings "" when unknown. The revision and backport lists
 * are held as one string, the entries separated by commas. Named extra values (put/get) are
 * kept beside the known fields.
 */
public class ItemMetadata extends ItemDirMetadataImpl {

    /** Extra value holding the uids of the parent directories, nearest first, comma separated. */
    public static final String PARENT_DIR_UIDS = "parent-dir-uids";

    private int itemUid = -1;
    private String itemSpec = "";
    private int itemSpecUid = -1;
    private int fileVersion = -1;
    private byte[] checksum = new byte[0];
    private long fetchSize = -1;
    private Date modTime;
    private boolean extracted;
    private boolean headerSubst;
    private String itemStatus = "";
    private int diffType = -1;
    private String revisionList;
    private String backportList;
    private Item replaceRepositoryItem;

    public ItemMetadata() {
    }

    public int getItemUid() {
        return itemUid;
    }

    public void setItemUid(int itemUid) {
        this.itemUid = itemUid;
    }

    public String getItemSpec() {
        return itemSpec;
    }

    public void setItemSpec(String itemSpec) {
        this.itemSpec = itemSpec;
    }

    public int getItemSpecUid() {
        return itemSpecUid;
    }

    public void setItemSpecUid(int itemSpecUid) {
        this.itemSpecUid = itemSpecUid;
    }

    public int getFileVersion() {
        return fileVersion;
    }

    public void setFileVersion(int fileVersion) {
        this.fileVersion = fileVersion;
    }

    public byte[] getChecksum() {
        return checksum;
    }

    public void setChecksum(byte[] checksum) {
        this.checksum = checksum;
    }

    public long getFetchSize() {
        return fetchSize;
    }

    public void setFetchSize(long fetchSize) {
        this.fetchSize = fetchSize;
    }

    public Date getModTime() {
        return modTime;
    }

    public void setModTime(Date modTime) {
        this.modTime = modTime;
    }

    public boolean isExtracted() {
        return extracted;
    }

    public void setExtracted(boolean extracted) {
        this.extracted = extracted;
    }

    public boolean isHeaderSubst() {
        return headerSubst;
    }

    public void setHeaderSubst(boolean headerSubst) {
        this.headerSubst = headerSubst;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    /** The diff type, -1 when unknown. */
    public int getDiffType() {
        return diffType;
    }

    /** A null diff type makes it unknown (-1). */
    public void setDiffType(Integer diffType) {
        this.diffType = diffType != null ? diffType.intValue() : -1;
    }

    /** The revision list as held: entries separated by commas, or null. */
    public String getRevisionListAsString() {
        return revisionList;
    }

    public void setRevisionListAsString(String revisionList) {
        this.revisionList = revisionList;
    }

    /** The revision list; empty when there is none. */
    public List<String> getRevisionList() {
        return split(revisionList);
    }

    /** Sets the revision list; null or empty clears it. */
    public void setRevisionList(List<String> list) {
        this.revisionList = joinList(list);
    }

    public String getBackportListAsString() {
        return backportList;
    }

    public void setBackportListAsString(String backportList) {
        this.backportList = backportList;
    }

    public List<String> getBackportList() {
        return split(backportList);
    }

    public void setBackportList(List<String> list) {
        this.backportList = joinList(list);
    }

    public boolean hasReplaceRepositoryItem() {
        return replaceRepositoryItem != null;
    }

    public Item getReplaceRepositoryItem() {
        return replaceRepositoryItem;
    }

    public void setReplaceRepositoryItem(Item item) {
        this.replaceRepositoryItem = item;
    }

    /** The uids of the parent directories (extra value PARENT_DIR_UIDS); empty when not known. */
    public List<String> getParentDirUidList() {
        return split(get(PARENT_DIR_UIDS));
    }

    static List<String> split(String s) {
        List<String> ret = new ArrayList<String>();
        if (s == null) {
            return ret;
        }
        for (String part : s.split(",")) {
            String p = part.trim();
            if (p.length() > 0) {
                ret.add(p);
            }
        }
        return ret;
    }

    static String joinList(List<String> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return StringPath.join(list, ",");
    }
}
