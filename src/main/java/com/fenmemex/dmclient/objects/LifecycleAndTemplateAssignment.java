package com.fenmemex.dmclient.objects;

/**
 * An assignment of a lifecycle and a template to a request type.
 */
public interface LifecycleAndTemplateAssignment
{
}
