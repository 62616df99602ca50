package com.fenmemex.dmclient.api;

import java.security.cert.Certificate;
import java.util.Objects;

import javax.net.ssl.KeyManager;

/**
 * Holds the details used to log in to a Dimensions server: the server, the database name and
 * connection string, and the credentials. A {@link DimensionsConnectionImpl} clones the details it
 * is given and, after login, overwrites the user, database name, connection string and SSO token
 * with the values the server actually used.
 * <p>
 * Details are compared by value. Two details are equal when they name the same server, database
 * name, database connection string, user and impersonated user; {@link #equalsIgnoreUser} leaves
 * out the two user names. The password and the SSO token take no part in either comparison, and
 * the hash code is built from the non-user values only, so objects compared with
 * {@link #equalsIgnoreUser} can use it too.
 */
public class DimensionsConnectionDetails implements Cloneable {

	// ----------------------------------------------------------------------------------------------------
	// member data
	// ----------------------------------------------------------------------------------------------------
	/** The server host, optionally with a port (host:port). */
	private String server;
	/** The database name; "DB@ALIAS" also carries the connection alias, which the session splits off. */
	private String dbName;
	/** The database connection string (remote connection alias). */
	private String dbConn;
	/** The user to log in as. */
	private String username;
	/** The user's password. */
	private String password;
	/** The single sign-on token; a non-empty token is used instead of the password. */
	private String ssoToken;
	/** The user to impersonate; never set by this client, so it stays null. */
	private String impersonatedUsername;
	/** The certificate to log in with; never set by this client, so it stays null. */
	private Certificate certificate;
	/** Signs the login challenge for the certificate; never set by this client, so it stays null. */
	private AuthCertificateProver certificateProver;
	/** The client IP address to report; null lets the session use its own. */
	private String clientIP;
	/** The application name to report; null lets the session use the configured one. */
	private String appName;
	/** The key manager for SSL connections; null for none. */
	private KeyManager keyManager;
	/** The client operating system; null lets the connection use the os.name property. */
	private String clientOS;
	/** Whether the personal library cache of the session is enabled; off in this client. */
	private boolean plcdEnabled;

	// ----------------------------------------------------------------------------------------------------
	// constructors
	// ----------------------------------------------------------------------------------------------------
	/**
	 * Creates empty connection details.
	 */
	public DimensionsConnectionDetails() {
	}

	// ----------------------------------------------------------------------------------------------------
	// public methods
	// ----------------------------------------------------------------------------------------------------
	/**
	 * Returns a copy of these details. The strings are shared, as are the certificate, prover and key
	 * manager, which the details never change.
	 *
	 * @return a new DimensionsConnectionDetails with the same values
	 * @throws CloneNotSupportedException
	 *             if the object cannot be cloned
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Compares the server, database name and database connection string, leaving out the user.
	 *
	 * @param other
	 *            details to compare with
	 * @return {@code true} if other is not null and names the same server and database
	 */
	public boolean equalsIgnoreUser(DimensionsConnectionDetails other) {
		if (other == null) {
			return false;
		}
		return Objects.equals(server, other.server) && Objects.equals(dbName, other.dbName)
				&& Objects.equals(dbConn, other.dbConn);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof DimensionsConnectionDetails)) {
			return false;
		}
		DimensionsConnectionDetails other = (DimensionsConnectionDetails) obj;
		return equalsIgnoreUser(other) && Objects.equals(username, other.username)
				&& Objects.equals(impersonatedUsername, other.impersonatedUsername);
	}

	@Override
	public int hashCode() {
		// only the values equalsIgnoreUser compares, so details differing only by user hash alike
		return Objects.hash(server, dbName, dbConn);
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getDbName() {
		return dbName;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	public String getDbConn() {
		return dbConn;
	}

	public void setDbConn(String dbConn) {
		this.dbConn = dbConn;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSSOToken() {
		return ssoToken;
	}

	public void setSSOToken(String ssoToken) {
		this.ssoToken = ssoToken;
	}

	public String getImpersonatedUsername() {
		return impersonatedUsername;
	}

	public Certificate getCertificate() {
		return certificate;
	}

	public AuthCertificateProver getCertificateProver() {
		return certificateProver;
	}

	public String getClientIP() {
		return clientIP;
	}

	public String getAppName() {
		return appName;
	}

	public KeyManager getKeyManager() {
		return keyManager;
	}

	public String getClientOS() {
		return clientOS;
	}

	public boolean isPLCDEnabled() {
		return plcdEnabled;
	}
}
