package com.fenmemex.dmclient.collections;

public interface ValidSetRows extends java.util.List {
}
