package com.fenmemex.dmclient.api;

public class FileToUpload {
    public FileToUpload() {
    }
    public FileToUpload(com.fenmemex.dmfile.FileToTransfer p0) {
    }
    public com.fenmemex.dmfile.FileToTransfer getImpl() {
        return null;
    }
}
