package com.fenmemex.dmnet.drs;

public interface DRSClient {
    com.fenmemex.dmnet.drs.DRSOutputDataExtractor execute() throws java.io.IOException;
}
