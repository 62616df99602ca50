package com.fenmemex.dmclient.collections;

public interface Reports {
    com.fenmemex.dmclient.objects.Report get(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.Report get(String p0, com.fenmemex.dmclient.objects.OsType p1) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.Report add(com.fenmemex.dmclient.objects.ReportDetails p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.ReportDetails remove(String p0, com.fenmemex.dmclient.objects.OsType p1) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.ReportDetails remove(com.fenmemex.dmclient.objects.Report p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
