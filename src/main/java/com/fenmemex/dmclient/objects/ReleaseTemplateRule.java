package com.fenmemex.dmclient.objects;

public interface ReleaseTemplateRule extends com.fenmemex.dmclient.objects.DimensionsObject {
    String getPartId();
    String getVariant();
    String getItemTypeGroup();
}
