package com.fenmemex.dmnet;

import java.net.InetAddress;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.security.cert.Certificate;

import javax.net.ssl.KeyManager;

/**
 * Everything a connection needs to reach and log in to a server: where the server is, how to
 * authenticate, which database and licences to ask for and what the client says about itself.
 * LCNetClnt.newConnection sends what the spec holds; an SSO token the server hands out at login is
 * stored back into the spec.
 */
public class DmClntConnectionSpec {

    /** Licence types asked for when the caller names none, in order of preference. */
    private static final int[] DEFAULT_LICENSE_TYPES = {1, 2};

    private String m_remoteNode;
    private String m_remoteHost;
    private int m_remotePort = RPC.PCMS_SDP;
    private boolean m_tunneled;
    private boolean m_sslTunnel;
    private boolean m_ipv6;
    private Object m_forceSSL;

    private String m_remoteAuthUser;
    private String m_remoteAuthPassword;
    private String m_ssoToken;
    private Certificate m_certificate;
    private CertificateProver m_certificateProver;
    private KeyManager m_keyManager;
    private String m_impersonatedUser;

    private String m_remoteAuthDBName;
    private String m_remoteDBConnAlias;
    private Object m_remoteAuthDBPassword;
    private int[] m_licenseTypes = DEFAULT_LICENSE_TYPES.clone();

    private String m_localNode;
    private String m_localIP;
    private String m_localAppName;
    private Object m_localAppVer;
    private String m_charEncoding;
    private Object m_clientCompatFlags;
    private int m_plcdClientStatus;

    /** Set on the specs of file server (library cache or item library) connections. */
    private boolean m_fileServer;

    public DmClntConnectionSpec() {
    }

    /**
     * A spec for a file server that is logged in to with a user and password.
     *
     * @param node the server as "host", "host:port" or "[ipv6]:port"
     */
    public static DmClntConnectionSpec newUserFileServerConnectionSpec(String node, String user, String password) {
        DmClntConnectionSpec spec = newFileServerConnectionSpec(node);
        spec.setRemoteAuthUser(user);
        spec.setRemoteAuthPassword(password);
        return spec;
    }

    /**
     * A spec for a file server that needs no user; the node is parsed as the -host text is. A node
     * that does not parse is kept whole as the host, so the connection attempt reports the error.
     *
     * @param node the server as "host", "host:port" or "[ipv6]:port"
     */
    public static DmClntConnectionSpec newFileServerConnectionSpec(String node) {
        DmClntConnectionSpec spec = new DmClntConnectionSpec();
        spec.m_fileServer = true;
        HostSpecParser parser = new HostSpecParser(node);
        try {
            parser.parse();
            spec.setRemoteHost(parser.getHost());
            spec.setRemotePort(parser.getPort());
            spec.setTunneled(parser.isTunneled());
            spec.setSslTunnel(parser.isSslTunnel());
            spec.setIpv6(parser.isIpv6());
        } catch (URISyntaxException e) {
            spec.setRemoteHost(node);
        }
        spec.setRemoteNode(spec.getRemoteHost());
        return spec;
    }

    boolean isFileServer() {
        return m_fileServer;
    }

    /**
     * A key naming the server and user of this spec, so that connections to the same file server
     * can be shared.
     */
    String getConnectionKey() {
        return (m_remoteHost + ":" + m_remotePort + ":" + (m_remoteAuthUser != null ? m_remoteAuthUser : "")).toUpperCase(java.util.Locale.ENGLISH);
    }

    public void setLocalAppName(String appName) {
        m_localAppName = appName;
    }

    String getLocalAppName() {
        return m_localAppName;
    }

    public void setLocalAppVer(Object appVer) {
        m_localAppVer = appVer;
    }

    Object getLocalAppVer() {
        return m_localAppVer;
    }

    public void setPLCDClientStatus(int status) {
        m_plcdClientStatus = status;
    }

    int getPLCDClientStatus() {
        return m_plcdClientStatus;
    }

    public void setKeyManager(KeyManager keyManager) {
        m_keyManager = keyManager;
    }

    KeyManager getKeyManager() {
        return m_keyManager;
    }

    public void setCertificate(Certificate certificate) {
        m_certificate = certificate;
    }

    Certificate getCertificate() {
        return m_certificate;
    }

    public void setCertificateProver(CertificateProver prover) {
        m_certificateProver = prover;
    }

    CertificateProver getCertificateProver() {
        return m_certificateProver;
    }

    public void setSSOToken(String token) {
        m_ssoToken = token;
    }

    public String getSSOToken() {
        return m_ssoToken;
    }

    public void setRemoteAuthUser(String user) {
        m_remoteAuthUser = user;
    }

    public String getRemoteAuthUser() {
        return m_remoteAuthUser;
    }

    public void setRemoteAuthPassword(String password) {
        m_remoteAuthPassword = password;
    }

    public String getRemoteAuthPassword() {
        return m_remoteAuthPassword;
    }

    public void setImpersonatedUser(String user) {
        m_impersonatedUser = user;
    }

    String getImpersonatedUser() {
        return m_impersonatedUser;
    }

    public void setRemoteAuthDBName(String dbName) {
        m_remoteAuthDBName = dbName;
    }

    public String getRemoteAuthDBName() {
        return m_remoteAuthDBName;
    }

    public void setRemoteDBConnAlias(String alias) {
        m_remoteDBConnAlias = alias;
    }

    public String getRemoteDBConnAlias() {
        return m_remoteDBConnAlias;
    }

    public void setRemoteAuthDBPassword(Object password) {
        m_remoteAuthDBPassword = password;
    }

    Object getRemoteAuthDBPassword() {
        return m_remoteAuthDBPassword;
    }

    /**
     * The database as "DB@ALIAS", or the name alone without an alias; null without a database.
     */
    public String getRemoteDBString() {
        if (m_remoteAuthDBName == null || m_remoteAuthDBName.length() == 0) {
            return null;
        }
        if (m_remoteDBConnAlias == null || m_remoteDBConnAlias.length() == 0) {
            return m_remoteAuthDBName;
        }
        return m_remoteAuthDBName + "@" + m_remoteDBConnAlias;
    }

    /** The licence types to ask for, most wanted first; {1, 2} unless set. */
    public int[] getLicenseTypes() {
        return m_licenseTypes;
    }

    public void setLicenseTypes(int[] licenseTypes) {
        m_licenseTypes = licenseTypes;
    }

    /** The client node name; this host's name unless set. */
    public String getLocalNode() {
        if (m_localNode == null) {
            try {
                m_localNode = InetAddress.getLocalHost().getHostName();
            } catch (UnknownHostException e) {
                m_localNode = "localhost";
            }
        }
        return m_localNode;
    }

    public void setLocalNode(String node) {
        m_localNode = node;
    }

    public void setLocalIP(String ip) {
        m_localIP = ip;
    }

    String getLocalIP() {
        return m_localIP;
    }

    public void setRemoteNode(String node) {
        m_remoteNode = node;
    }

    public String getRemoteNode() {
        return m_remoteNode;
    }

    public void setRemoteHost(String host) {
        m_remoteHost = host;
    }

    public String getRemoteHost() {
        return m_remoteHost;
    }

    public void setRemotePort(int port) {
        m_remotePort = port;
    }

    int getRemotePort() {
        return m_remotePort;
    }

    public void setCharEncoding(String charEncoding) {
        m_charEncoding = charEncoding;
    }

    String getCharEncoding() {
        return m_charEncoding;
    }

    public void setClientCompatFlags(Object flags) {
        m_clientCompatFlags = flags;
    }

    Object getClientCompatFlags() {
        return m_clientCompatFlags;
    }

    public void setForceSSL(Object forceSSL) {
        m_forceSSL = forceSSL;
    }

    /** True when SSL was forced: Boolean.TRUE, or a text or number meaning true. */
    boolean isForceSSL() {
        if (m_forceSSL instanceof Boolean) {
            return ((Boolean) m_forceSSL).booleanValue();
        }
        if (m_forceSSL instanceof Number) {
            return ((Number) m_forceSSL).intValue() != 0;
        }
        if (m_forceSSL != null) {
            String s = m_forceSSL.toString().trim();
            return s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes") || s.equals("1");
        }
        return false;
    }

    public void setTunneled(boolean tunneled) {
        m_tunneled = tunneled;
    }

    boolean isTunneled() {
        return m_tunneled;
    }

    public void setSslTunnel(boolean sslTunnel) {
        m_sslTunnel = sslTunnel;
    }

    boolean isSslTunnel() {
        return m_sslTunnel;
    }

    public void setIpv6(boolean ipv6) {
        m_ipv6 = ipv6;
    }

    boolean isIpv6() {
        return m_ipv6;
    }
}
