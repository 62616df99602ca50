package com.fenmemex.dmclient.api;

/**
 * A link between two versioned trees (a branch link), as a versioned repository reports it.
 */
public interface RepositoryTreeLink {
}
