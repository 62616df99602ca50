package com.fenmemex.dmclient.api;

public class EclipseProjectsFetcherFactoryImpl implements com.fenmemex.dmclient.api.EclipseProjectsFetcherFactory {
    public EclipseProjectsFetcherFactoryImpl() {
    }
    public EclipseProjectsFetcherFactoryImpl(com.fenmemex.dmclient.api.DimensionsConnectionImpl p0) {
    }
}
