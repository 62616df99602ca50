package com.fenmemex.dmnet;

public class DmClntConnectionSpec {
    public DmClntConnectionSpec() {
    }
    public void setLocalAppName(String p0) {
    }
    public void setPLCDClientStatus(int p0) {
    }
    public void setKeyManager(javax.net.ssl.KeyManager p0) {
    }
    public void setCertificate(java.security.cert.Certificate p0) {
    }
    public void setCertificateProver(com.fenmemex.dmnet.CertificateProver p0) {
    }
    public void setSSOToken(String p0) {
    }
    public void setRemoteAuthUser(String p0) {
    }
    public void setRemoteAuthPassword(String p0) {
    }
    public void setImpersonatedUser(String p0) {
    }
    public void setRemoteAuthDBName(String p0) {
    }
    public void setRemoteDBConnAlias(String p0) {
    }
    public void setRemoteAuthDBPassword(Object p0) {
    }
    public int[] getLicenseTypes() {
        return null;
    }
    public void setLicenseTypes(int[] p0) {
    }
    public String getLocalNode() {
        return null;
    }
    public void setLocalNode(String p0) {
    }
    public void setLocalIP(String p0) {
    }
    public void setRemoteNode(String p0) {
    }
    public void setRemoteHost(String p0) {
    }
    public void setRemotePort(int p0) {
    }
    public String getSSOToken() {
        return null;
    }
    public String getRemoteAuthUser() {
        return null;
    }
    public String getRemoteAuthPassword() {
        return null;
    }
    public String getRemoteAuthDBName() {
        return null;
    }
    public String getRemoteDBConnAlias() {
        return null;
    }
    public String getRemoteHost() {
        return null;
    }
    public static com.fenmemex.dmnet.DmClntConnectionSpec newUserFileServerConnectionSpec(String p0, String p1, String p2) {
        return null;
    }
    public static com.fenmemex.dmnet.DmClntConnectionSpec newFileServerConnectionSpec(String p0) {
        return null;
    }
    public String getRemoteDBString() {
        return null;
    }
    public String getRemoteNode() {
        return null;
    }
    public void setCharEncoding(String p0) {
    }
    public void setClientCompatFlags(Object p0) {
    }
    public void setForceSSL(Object p0) {
    }
    public void setLocalAppVer(Object p0) {
    }
    public void setTunneled(boolean p0) {
    }
    public void setSslTunnel(boolean p0) {
    }
    public void setIpv6(boolean p0) {
    }
}
