package com.fenmemex.dmclient.collections;

/**
 * Collection of report files.
 */
public interface ReportFiles
{
}
