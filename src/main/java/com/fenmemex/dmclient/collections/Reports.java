package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.OsType;
import com.fenmemex.dmclient.objects.Report;
import com.fenmemex.dmclient.objects.ReportDetails;

/**
 * Collection of reports. A report is named by its name and the operating system it is for.
 */
public interface Reports
{
  public Report get(String name) throws DimensionsRuntimeException;

  /**
   * Gets the report with the given name for the given operating system.
   */
  public Report get(String name, OsType os) throws DimensionsRuntimeException;

  public Report add(ReportDetails details) throws DimensionsRuntimeException;
  public ReportDetails remove(String name, OsType os) throws DimensionsRuntimeException;
  public ReportDetails remove(Report object) throws DimensionsRuntimeException;
}
