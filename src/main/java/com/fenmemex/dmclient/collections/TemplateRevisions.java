package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.TemplateRevision;
import com.fenmemex.dmclient.objects.TemplateRevisionDetails;

/**
 * Collection of template revisions. A revision is named by its template id and revision.
 */
public interface TemplateRevisions
{
  /**
   * Gets the revision of the given template.
   */
  public TemplateRevision get(String templateId, String revision) throws DimensionsRuntimeException;

  public TemplateRevision get(String name) throws DimensionsRuntimeException;
  public TemplateRevision add(TemplateRevisionDetails details) throws DimensionsRuntimeException;
  public TemplateRevisionDetails remove(String templateId, String revision) throws DimensionsRuntimeException;
  public TemplateRevisionDetails remove(TemplateRevision object) throws DimensionsRuntimeException;
}
