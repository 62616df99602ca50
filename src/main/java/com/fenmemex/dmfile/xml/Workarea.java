/*
 * Converts the root work-area metadata into the workarea element of a work-area scan. The from
 * method maps the -1 "unset" value and empty strings to null, so JAXB omits those elements.
 * emptyToNull is also used by OutgoingMergePoint for the same purpose.
 */
package com.fenmemex.dmfile.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.fenmemex.dmfile.WorkAreaMetadata;

/**
 * The work area of a transfer, as sent to the server (workarea element). An absent value is
 * null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "workarea", propOrder = { "project", "projectUid", "baseProjectVer", "permsAfterUpload",
        "permsAfterDownload", "relPath" })
public class Workarea {

    @XmlElement(name = "project")
    private String project;
    @XmlElement(name = "project-uid")
    private Integer projectUid;
    @XmlElement(name = "base-project-ver")
    private Integer baseProjectVer;
    @XmlElement(name = "perms-after-upload")
    private String permsAfterUpload;
    @XmlElement(name = "perms-after-download")
    private String permsAfterDownload;
    // Written last, after both permission values, as propOrder requires.
    @XmlElement(name = "relpath")
    private String relPath;

    public Workarea() {
    }

    /** The work area of the root metadata; -1 numbers and empty strings become null. */
    public static Workarea from(WorkAreaMetadata wam) {
        Workarea w = new Workarea();
        w.project = emptyToNull(wam.getProject());
        // The cast narrows the uid to int for the Integer field. Only exactly -1 counts as unset,
        // so any other negative value is still written.
        w.projectUid = wam.getProjectUid() != -1 ? Integer.valueOf((int) wam.getProjectUid()) : null;
        w.baseProjectVer = wam.getBaseProjectVer() != -1 ? Integer.valueOf(wam.getBaseProjectVer()) : null;
        w.permsAfterUpload = emptyToNull(wam.getPermsAfterUpload());
        w.permsAfterDownload = emptyToNull(wam.getPermsAfterDownload());
        w.relPath = emptyToNull(wam.getRelPath());
        return w;
    }

    // Package-private so that OutgoingMergePoint can reuse it. Unlike StringUtils.isEmpty it
    // returns the string itself. A whitespace-only string is kept, so " " stays " ".
    static String emptyToNull(String s) {
        return (s == null || s.length() == 0) ? null : s;
    }

    public String getProject() {
        return project;
    }

    public Integer getProjectUid() {
        return projectUid;
    }

    public Integer getBaseProjectVer() {
        return baseProjectVer;
    }

    public String getPermsAfterUpload() {
        return permsAfterUpload;
    }

    public String getPermsAfterDownload() {
        return permsAfterDownload;
    }

    public String getRelPath() {
        return relPath;
    }
}
