package com.fenmemex.dmclient.objects;

/**
 * What the objects of the deployment automation server share: an id and a name.
 */
abstract class SdaObject {
    private final String id;
    private final String name;

    /**
     * Constructor.
     *
     * @param id
     * @param name
     */
    SdaObject(String id, String name) {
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
