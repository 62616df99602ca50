package com.fenmemex.dmfile.xml;

public interface WorkareaScanContainer {
}
