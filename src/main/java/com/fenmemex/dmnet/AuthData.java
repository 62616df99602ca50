package com.fenmemex.dmnet;

/**
 * Data that proves the user's identity at an auth point of a remote command.
 */
public interface AuthData {
}
