package com.fenmemex.dmnet;

public class HostSpecParser {
    public HostSpecParser() {
    }
    public HostSpecParser(String p0) {
    }
    public void parse() throws java.net.URISyntaxException {
    }
    public int getPort() {
        return 0;
    }
    public String getHost() {
        return null;
    }
    public boolean isTunneled() {
        return false;
    }
    public boolean isSslTunnel() {
        return false;
    }
    public boolean isIpv6() {
        return false;
    }
}
