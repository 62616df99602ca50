package com.fenmemex.dmfile;

public interface BuildTargetsResult {
}
