package com.fenmemex.dmnet;

public interface AuthData {
}
