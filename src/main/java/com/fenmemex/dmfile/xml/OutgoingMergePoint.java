/*
 * Builds the mergepoint element of a work-area scan from stored merge-point metadata. The from
 * method reads each tag's string value and parses the numbers, then JAXB writes the fields in
 * propOrder sequence. JAXB leaves null fields out of the XML, so a missing or unparsable number
 * drops its element. orMinusOne keeps project-uid and baseline-uid always present.
 */
package com.fenmemex.dmfile.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.fenmemex.dmfile.MergePointMetadata;
import com.fenmemex.dmfile.MetadataXmlHelper;

/**
 * A merge point of a work area as sent to the server (mergepoint element). An absent value is
 * null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mergepoint", propOrder = { "project", "projectUid", "baseline", "baselineUid", "relPath", "dirUid",
        "projectVer", "parentMergepointKey", "changesetUid", "requestUid" })
public class OutgoingMergePoint {

    @XmlElement(name = "project")
    private String project;
    @XmlElement(name = "project-uid")
    private Integer projectUid;
    @XmlElement(name = "baseline")
    private String baseline;
    @XmlElement(name = "baseline-uid")
    private Integer baselineUid;
    @XmlElement(name = "relpath")
    private String relPath;
    // This is a Long rather than an Integer because from parses dir uids with Long.valueOf. All
    // the other uids use Integer.
    @XmlElement(name = "dir-uid")
    private Long dirUid;
    @XmlElement(name = "project-ver")
    private Integer projectVer;
    @XmlElement(name = "parent-mergepointkey")
    private String parentMergepointKey;
    @XmlElement(name = "change-set-uid")
    private Integer changesetUid;
    @XmlElement(name = "request-uid")
    private Integer requestUid;

    public OutgoingMergePoint() {
    }

    /**
     * The merge point of the stored metadata, whose values are named by the tags of
     * MetadataXmlHelper. A value that is missing or not a number becomes null, except the project
     * and baseline uids, which become -1 (not set).
     */
    public static OutgoingMergePoint from(MergePointMetadata mp) {
        OutgoingMergePoint m = new OutgoingMergePoint();
        m.project = Workarea.emptyToNull(mp.get(MetadataXmlHelper.tkProject));
        // Example: a stored project-uid of " 12 " trims to 12. A missing or "x12" value gives null
        // from toInt, which orMinusOne turns into -1.
        m.projectUid = orMinusOne(toInt(mp.get(MetadataXmlHelper.tkProjectUid)));
        m.baseline = Workarea.emptyToNull(mp.get(MetadataXmlHelper.tkBaseline));
        m.baselineUid = orMinusOne(toInt(mp.get(MetadataXmlHelper.tkBaselineUid)));
        // The relpath is copied as it is, so an empty string stays empty here. Project and
        // baseline are different: emptyToNull turns an empty value into null.
        m.relPath = mp.get(MetadataXmlHelper.tkRelPath);
        // The dir-uid is parsed here because toInt covers only int. A value such as 5000000000 is
        // out of int range but fits a long.
        try {
            String s = mp.get(MetadataXmlHelper.tkDirUid);
            m.dirUid = s != null ? Long.valueOf(s.trim()) : null;
        } catch (NumberFormatException e) {
            m.dirUid = null;
        }
        m.projectVer = toInt(mp.get(MetadataXmlHelper.tkProjectVer));
        m.parentMergepointKey = mp.get(MetadataXmlHelper.tkParentMergepointKey);
        m.changesetUid = toInt(mp.get(MetadataXmlHelper.tkChangesetUid));
        m.requestUid = toInt(mp.get(MetadataXmlHelper.tkRequestUid));
        return m;
    }

    private static Integer orMinusOne(Integer i) {
        return i != null ? i : Integer.valueOf(-1);
    }

    // Trims first so that surrounding whitespace does not make Integer.valueOf fail. An empty or
    // blank string, or one outside the int range, throws and yields null.
    private static Integer toInt(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String getProject() {
        return project;
    }

    public Integer getProjectUid() {
        return projectUid;
    }

    public String getBaseline() {
        return baseline;
    }

    public Integer getBaselineUid() {
        return baselineUid;
    }

    public String getRelPath() {
        return relPath;
    }

    public Long getDirUid() {
        return dirUid;
    }

    public Integer getProjectVer() {
        return projectVer;
    }

    public String getParentMergepointKey() {
        return parentMergepointKey;
    }

    public Integer getChangesetUid() {
        return changesetUid;
    }

    public Integer getRequestUid() {
        return requestUid;
    }
}
