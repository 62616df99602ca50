package com.fenmemex.dmclient.objects;

/**
 * An application of the deployment automation server that a product can be linked to.
 */
public class SdaApplication {
    private final String id;
    private final String name;

    /**
     * Constructor.
     *
     * @param id
     * @param name
     */
    public SdaApplication(String id, String name) {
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
