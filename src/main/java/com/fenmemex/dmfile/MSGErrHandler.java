package com.fenmemex.dmfile;

public interface MSGErrHandler {
    String get();
    void add(String p0, Object... p1);
}
