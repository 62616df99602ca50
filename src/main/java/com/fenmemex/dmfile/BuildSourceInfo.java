package com.fenmemex.dmfile;

/**
 * A source of a build job, as passed to Project.preserveBuilderTargets (the "BuildSourceInfo"
 * argument of the command). No member is read on the client.
 */
public interface BuildSourceInfo {
}
