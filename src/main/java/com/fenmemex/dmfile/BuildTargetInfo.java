package com.fenmemex.dmfile;

/**
 * An artifact (target) of a build job to preserve, as passed to Project.preserveBuilderTargets
 * (the "BuildTargetInfo" argument of the command). No member is read on the client.
 */
public interface BuildTargetInfo {
}
