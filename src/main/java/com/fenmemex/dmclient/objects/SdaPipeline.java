package com.fenmemex.dmclient.objects;

/**
 * A pipeline of the deployment automation server, with the name of its environment.
 */
public class SdaPipeline extends SdaObject {
    private final String environmentName;

    /**
     * Constructor.
     *
     * @param id
     * @param name
     * @param environmentName
     */
    public SdaPipeline(String id, String name, String environmentName) {
        super(id, name);
        this.environmentName = environmentName;
    }

    public String getEnvironmentName() {
        return environmentName;
    }
}
