package com.fenmemex.dmclient.objects;

/**
 * An application of the deployment automation server that a product can be linked to.
 */
public class SdaApplication extends SdaObject {

    /**
     * Constructor.
     *
     * @param id
     * @param name
     */
    public SdaApplication(String id, String name) {
        super(id, name);
    }
}
