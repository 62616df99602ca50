package com.fenmemex.dmnet;

import java.net.URI;
import java.net.URISyntaxException;

import solsario.adm.dimensions.util.Options;

/**
 * Parses the server text given as -host: "host", "host:port", "[ipv6]" or "[ipv6]:port",
 * optionally behind "http://" (the connection goes through a tunnel) or "https://" (through an
 * SSL tunnel). Without a port the configured default port is used, and RPC.PCMS_SDP (671) when
 * none is configured.
 */
public class HostSpecParser {

    private String m_spec;
    private String m_host;
    private int m_port;
    private boolean m_tunneled;
    private boolean m_sslTunnel;
    private boolean m_ipv6;

    public HostSpecParser() {
    }

    public HostSpecParser(String spec) {
        m_spec = spec;
    }

    /**
     * Parses the text given to the constructor.
     *
     * @throws URISyntaxException when the text is empty, has a user part, a path, a port that is
     *         not a number from 1 to 65535, an unclosed bracket or an IPv6 address without
     *         brackets
     */
    public void parse() throws URISyntaxException {
        if (m_spec == null || m_spec.trim().length() == 0) {
            throw new URISyntaxException(String.valueOf(m_spec), "Empty server name");
        }
        String rest = m_spec.trim();
        boolean tunneled = false;
        boolean sslTunnel = false;
        int scheme = rest.indexOf("://");
        if (scheme != -1) {
            String name = rest.substring(0, scheme);
            if (name.equalsIgnoreCase("http")) {
                tunneled = true;
            } else if (name.equalsIgnoreCase("https")) {
                tunneled = true;
                sslTunnel = true;
            } else {
                throw new URISyntaxException(m_spec, "Unknown scheme " + name, 0);
            }
            rest = rest.substring(scheme + 3);
            // a tunnel address may end with a slash
            if (rest.endsWith("/")) {
                rest = rest.substring(0, rest.length() - 1);
            }
        }
        if (rest.length() == 0 || rest.indexOf('/') != -1 || rest.indexOf('@') != -1
                || rest.indexOf('?') != -1 || rest.indexOf('#') != -1) {
            throw new URISyntaxException(m_spec, "Not a server name or server:port");
        }

        // parseServerAuthority rejects a port that is not a number and an unclosed bracket; it
        // also rejects '_', which host names may hold, so '-' stands in for it while parsing
        URI uri = new URI("dm://" + rest.replace('_', '-')).parseServerAuthority();
        String host = uri.getHost();
        if (host == null || host.length() == 0) {
            throw new URISyntaxException(m_spec, "No server name");
        }
        boolean ipv6 = host.startsWith("[");
        if (ipv6) {
            host = host.substring(1, host.length() - 1);
        } else {
            host = rest.substring(0, host.length());
        }
        int port = uri.getPort();
        if (port == -1) {
            if (rest.endsWith(":")) {
                throw new URISyntaxException(m_spec, "Missing port number", m_spec.length() - 1);
            }
            port = Options.getDimensionsPort();
            if (port <= 0) {
                port = RPC.PCMS_SDP;
            }
        } else if (port == 0 || port > 65535) {
            throw new URISyntaxException(m_spec, "Port out of range: " + port);
        }

        m_host = host;
        m_port = port;
        m_tunneled = tunneled;
        m_sslTunnel = sslTunnel;
        m_ipv6 = ipv6;
    }

    public int getPort() {
        return m_port;
    }

    public String getHost() {
        return m_host;
    }

    public boolean isTunneled() {
        return m_tunneled;
    }

    public boolean isSslTunnel() {
        return m_sslTunnel;
    }

    public boolean isIpv6() {
        return m_ipv6;
    }
}
