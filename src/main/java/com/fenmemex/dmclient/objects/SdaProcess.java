package com.fenmemex.dmclient.objects;

/**
 * A process of a deployment automation application that a product can be linked to.
 */
public class SdaProcess extends SdaObject {

    /**
     * Constructor.
     *
     * @param id
     * @param name
     */
    public SdaProcess(String id, String name) {
        super(id, name);
    }
}
