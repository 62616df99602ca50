package com.fenmemex.dmclient.api;

public interface ChildRequirement {
}
