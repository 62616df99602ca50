package com.fenmemex.dmnet;

/**
 * The user's password, given at an auth point of a remote command.
 */
public class AuthPasswordData implements AuthData {

    private String m_password;

    public AuthPasswordData() {
    }

    public void setPassword(String password) {
        m_password = password;
    }

    String getPassword() {
        return m_password;
    }
}
