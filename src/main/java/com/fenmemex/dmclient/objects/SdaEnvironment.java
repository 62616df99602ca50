package com.fenmemex.dmclient.objects;

/**
 * An environment of the deployment automation server.
 */
public class SdaEnvironment {
    private final String id;
    private final String name;

    /**
     * Constructor.
     *
     * @param id
     * @param name
     */
    public SdaEnvironment(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
