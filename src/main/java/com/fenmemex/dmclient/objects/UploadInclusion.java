/*
 * Read-only view of an upload inclusion: its name, data format, design part, item type, a long
 * sequence number and an exclusion string; every getter declares DimensionsRuntimeException.
 */
package com.fenmemex.dmclient.objects;

public interface UploadInclusion extends com.fenmemex.dmclient.objects.DimensionsObject {
    String getName() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getDataFormat() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getDesignPart() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getItemType() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    long getSeqNo() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getExclusion() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
