package com.fenmemex.dmclient.objects;

/**
 * A pipeline of the deployment automation server, with the name of its environment.
 */
public class SdaPipeline {
    private final String id;
    private final String name;
    private final String environmentName;

    /**
     * Constructor.
     *
     * @param id
     * @param name
     * @param environmentName
     */
    public SdaPipeline(String id, String name, String environmentName) {
        this.id = id;
        this.name = name;
        this.environmentName = environmentName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEnvironmentName() {
        return environmentName;
    }
}
