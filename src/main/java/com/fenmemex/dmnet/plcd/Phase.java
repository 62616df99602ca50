package com.fenmemex.dmnet.plcd;

public interface Phase {
    com.fenmemex.dmnet.plcd.Phase INIT = null;
    com.fenmemex.dmnet.plcd.Phase ERROR = null;
    com.fenmemex.dmnet.plcd.Phase READ = null;
    com.fenmemex.dmnet.plcd.Phase BLOCK = null;
    com.fenmemex.dmnet.plcd.Phase EOF = null;
}
