package com.fenmemex.dmfile;

/**
 * What Project.preserveBuilderTargets returns: the server's information on each preserved file.
 * No member is read on the client.
 */
public interface BuildTargetsResult {
}
