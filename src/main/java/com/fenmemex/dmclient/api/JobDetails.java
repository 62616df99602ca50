package com.fenmemex.dmclient.api;

import solsario.adm.dimensions.objects.Type;

/**
 * An asynchronous job submitted against a deployment checkpoint: its id and its type. Both start
 * null.
 */
public class JobDetails {

    private String id;
    private Type type;

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
