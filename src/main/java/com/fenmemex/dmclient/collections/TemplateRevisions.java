package com.fenmemex.dmclient.collections;

public interface TemplateRevisions {
    com.fenmemex.dmclient.objects.TemplateRevision get(String p0, String p1) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.TemplateRevision get(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.TemplateRevision add(com.fenmemex.dmclient.objects.TemplateRevisionDetails p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.TemplateRevisionDetails remove(String p0, String p1) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.TemplateRevisionDetails remove(com.fenmemex.dmclient.objects.TemplateRevision p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
