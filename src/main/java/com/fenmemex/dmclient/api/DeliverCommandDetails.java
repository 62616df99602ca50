package com.fenmemex.dmclient.api;

public class DeliverCommandDetails extends com.fenmemex.dmclient.api.TransferToRepositoryCommandDetails {
    public DeliverCommandDetails() {
    }
    public String getItemType() {
        return null;
    }
}
