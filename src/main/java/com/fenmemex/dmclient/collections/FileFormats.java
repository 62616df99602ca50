package com.fenmemex.dmclient.collections;

public interface FileFormats {
    com.fenmemex.dmclient.objects.FileFormat get(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.FileFormat add(com.fenmemex.dmclient.objects.FileFormatDetails p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.FileFormatDetails remove(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.FileFormatDetails remove(com.fenmemex.dmclient.objects.FileFormat p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
