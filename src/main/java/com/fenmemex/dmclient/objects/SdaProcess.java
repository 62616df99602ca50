package com.fenmemex.dmclient.objects;

/**
 * A process of a deployment automation application that a product can be linked to.
 */
public class SdaProcess {
    private final String id;
    private final String name;

    /**
     * Constructor.
     *
     * @param id
     * @param name
     */
    public SdaProcess(String id, String name) {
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
