package com.fenmemex.dmclient.objects;

public interface BaselineAdmin extends com.fenmemex.dmclient.objects.DimensionsObject {
}
