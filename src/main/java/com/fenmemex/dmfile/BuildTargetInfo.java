package com.fenmemex.dmfile;

public interface BuildTargetInfo {
}
