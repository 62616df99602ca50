package com.fenmemex.dmfile;

public interface BuildSourceInfo {
}
