package com.fenmemex.dmclient.objects;

public interface DimensionsDatabaseOptions {
    int getProjectStreamOptions(Boolean p0);
    int getProjectStreamOptions(boolean p0);
    void setProjectStreamOptions(int p0);
}
