package com.fenmemex.dmclient.objects;

/**
 * A user report definition: a report for one operating system, run from its head report file.
 */
public interface Report extends DimensionsObject {
    String getName();
    OsType getOs();
    String getDescription();
    ReportScope getScope();
}
