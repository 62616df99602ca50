package com.fenmemex.dmclient.objects;

/**
 * An environment of the deployment automation server.
 */
public class SdaEnvironment extends SdaObject {

    /**
     * Constructor.
     *
     * @param id
     * @param name
     */
    public SdaEnvironment(String id, String name) {
        super(id, name);
    }
}
