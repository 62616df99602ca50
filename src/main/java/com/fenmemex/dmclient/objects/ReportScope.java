package com.fenmemex.dmclient.objects;

/**
 * Type-safe enumeration containing the allowed scopes for change reports.
 *
 */
public class ReportScope {

    /** Specifies a scope of all tools. */
    public static final ReportScope ALL_TOOLS = new ReportScope("*");

    /**
     * Specifies a version scope. This represents the work done by a developer
     * working in their own view in a live workset.
     */
    public static final ReportScope VERSION = new ReportScope("VMB");

    /**
     * Specifies a change scope. This represents the work done by a developer
     * working in a change shared workset.
     */
    public static final ReportScope CHANGE = new ReportScope("CTS");

    /**
     * Specifies a design item (DI) scope. This represents the work done by a
     * developer working in a design item shared workset.
     */
    public static final ReportScope DESIGN = new ReportScope("DT");


    /**
     * The constructor is private, so only the four constants exist and they can be compared with
     * ==.
     */
    private String reportScope;
    
    /**
     * Constructor
     */
    private ReportScope(String reportScope) {
    	this.reportScope = reportScope;
    }

    /**
     * Returns the scope code rather than a display name: VERSION gives "VMB" and ALL_TOOLS gives
     * "*".
     */
    public String toString() {
        return reportScope;
    }

} // end class ReportScope
