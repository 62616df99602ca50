package com.fenmemex.dmclient.collections;

public interface ValidSets {
    com.fenmemex.dmclient.objects.ValidSet get(String p0);
}
