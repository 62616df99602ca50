package com.fenmemex.dmfile;

public class MSGErrHandlerImpl implements com.fenmemex.dmfile.MSGErrHandler {
    public MSGErrHandlerImpl(boolean p0) {
    }
    public MSGErrHandlerImpl() {
    }
    public String get() {
        return null;
    }
    public void add(String p0, Object... p1) {
    }
}
