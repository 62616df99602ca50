package com.fenmemex.dmclient.objects;

/**
 * Details of a lifecycle image revision to create: the file to read and the revision.
 */
public interface LifecycleImageRevisionDetails
{
   public String getFilename();
   public String getRevision();
}
