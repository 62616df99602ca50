package com.fenmemex.dmclient.objects;

/**
 * One rule of a release template, named by part id, variant and item type group.
 */
public interface ReleaseTemplateRule extends DimensionsObject
{
   public String getPartId();
   public String getVariant();
   public String getItemTypeGroup();
}
