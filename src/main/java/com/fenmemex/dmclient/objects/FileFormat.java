package com.fenmemex.dmclient.objects;

/**
 * A file format: its name, type, MIME type, description and compression settings.
 */
public interface FileFormat
{
   public String getName();
   public FileFormatType getType();
   public String getMimeType();
   public String getDescription();
   public int getCompressionLevel();
   public boolean getDeltaCompressionStatus();
}
