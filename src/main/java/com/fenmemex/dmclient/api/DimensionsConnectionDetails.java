package com.fenmemex.dmclient.api;

public class DimensionsConnectionDetails {
    public DimensionsConnectionDetails() {
    }
    public Object clone() throws CloneNotSupportedException {
        return null;
    }
    public void setSSOToken(String p0) {
    }
    public boolean isPLCDEnabled() {
        return false;
    }
    public java.security.cert.Certificate getCertificate() {
        return null;
    }
    public com.fenmemex.dmclient.api.AuthCertificateProver getCertificateProver() {
        return null;
    }
    public String getServer() {
        return null;
    }
    public String getDbName() {
        return null;
    }
    public String getDbConn() {
        return null;
    }
    public String getClientIP() {
        return null;
    }
    public String getAppName() {
        return null;
    }
    public javax.net.ssl.KeyManager getKeyManager() {
        return null;
    }
    public String getImpersonatedUsername() {
        return null;
    }
    public String getUsername() {
        return null;
    }
    public String getPassword() {
        return null;
    }
    public String getSSOToken() {
        return null;
    }
    public void setUsername(String p0) {
    }
    public void setDbName(String p0) {
    }
    public void setDbConn(String p0) {
    }
    public String getClientOS() {
        return null;
    }
    public boolean equalsIgnoreUser(com.fenmemex.dmclient.api.DimensionsConnectionDetails p0) {
        return false;
    }
    public void setServer(String p0) {
    }
    public void setPassword(String p0) {
    }
}
