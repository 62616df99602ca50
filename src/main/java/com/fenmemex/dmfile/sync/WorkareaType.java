package com.fenmemex.dmfile.sync;

public interface WorkareaType {
}
