/*
 * HostSpecParser turns a connection text into a host, a port and flags for IPv6, tunnelling and an
 * SSL tunnel. Its parse method throws URISyntaxException for malformed text. The helper constructs
 * a parser and parses in one step.
 */
package com.fenmemex.dmnet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URISyntaxException;

import org.junit.jupiter.api.Test;

import solsario.adm.dimensions.util.Options;

class HostSpecParserTest {

    private static HostSpecParser parse(String spec) throws URISyntaxException {
        HostSpecParser p = new HostSpecParser(spec);
        p.parse();
        return p;
    }

    @Test
    void hostAloneTakesTheDefaultPort() throws URISyntaxException {
        HostSpecParser p = parse("dmserver");
        int configured = Options.getDimensionsPort();
        assertEquals("dmserver", p.getHost());
        // The expected port is derived the same way as the parser's default: the Options port when
        // it is positive, else RPC.PCMS_SDP.
        assertEquals(configured > 0 ? configured : RPC.PCMS_SDP, p.getPort());
        assertFalse(p.isIpv6() || p.isTunneled() || p.isSslTunnel());
    }

    @Test
    void hostPortIpv6AndTunnelForms() throws URISyntaxException {
        HostSpecParser p = parse("localhost:1671");
        assertEquals("localhost", p.getHost());
        assertEquals(1671, p.getPort());

        // An underscore is accepted in a host name.
        p = parse("build_srv:2671");
        assertEquals("build_srv", p.getHost());
        assertEquals(2671, p.getPort());

        // The brackets around an IPv6 literal are stripped from the host.
        p = parse("[::1]:2671");
        assertEquals("::1", p.getHost());
        assertEquals(2671, p.getPort());
        assertTrue(p.isIpv6());

        // The https scheme sets both the tunnelled and the SSL-tunnel flag.
        p = parse("https://gateway:8443");
        assertEquals("gateway", p.getHost());
        assertEquals(8443, p.getPort());
        assertTrue(p.isTunneled() && p.isSslTunnel());
    }

    @Test
    void malformedTextsAreRejected() {
        // These texts are, in turn: empty, a non-numeric port, an empty port, a port above 65535,
        // an unclosed bracket, an unbracketed IPv6 address, user info and an unsupported scheme.
        // Each is passed as the failure message so a failing case names itself.
        for (String bad : new String[] { "", "host:abc", "host:", "host:70000", "[::1", "::1", "user@host", "ftp://host" }) {
            assertThrows(URISyntaxException.class, () -> parse(bad), bad);
        }
    }
}
