package com.fenmemex.dmclient.api;

/**
 * The initial values the server proposes for a shelf stream derived from another stream: the
 * stream name, its description and its branch, in the order the server returns them.
 */
public class StreamInitialData {

    private final String name;
    private final String description;
    private final String branch;

    public StreamInitialData(String name, String description, String branch) {
        this.name = name;
        this.description = description;
        this.branch = branch;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getBranch() {
        return branch;
    }
}
