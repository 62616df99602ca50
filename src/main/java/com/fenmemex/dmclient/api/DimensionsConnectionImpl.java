package com.fenmemex.dmclient.api;

import java.io.IOException;

import solsario.adm.dimensions.cmds.RPCPingServer;
import solsario.adm.dimensions.objects.DimConnection;
import solsario.adm.dimensions.objects.SecurityZone;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.session.BaseSession;
import solsario.adm.dimensions.system.DimSystem;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

/**
 * Provides a connection to a specific Dimensions product database.
 */
class DimensionsConnectionImpl implements DimensionsConnection {

	// ----------------------------------------------------------------------------------------------------
	// member data
	// ----------------------------------------------------------------------------------------------------
	/** The connection details for setting up the connection. */
	private DimensionsConnectionDetails details;
	/** The object factory to be used by this connection. */
	private DimensionsObjectFactory fac;
	/** The connection state. */
	private int connState;
	/** The type of CM license the connection is using. */
	private int licenseType;
	/** The Darius session bean used by this connection. */
	private BaseSession session;
	/** The attribute mapper for this connection. */
	private AttributeMapper attributeMapper;
	/** Whether the session's SSO token was obtained from the server. */
	private boolean ssoTokenIsObtainedFromServer = false;

	/** Adapts the API certificate prover to the Darius certificate prover. */
	static class AuthCertificateProverStub implements solsario.adm.dimensions.system.AuthCertificateProver {

		/**
		 * Adapts the API prover for the Darius session; each sign result is copied into the Darius
		 * result type, keeping the sign method and bytes.
		 */
		AuthCertificateProver authCertificateProver;

		AuthCertificateProverStub(AuthCertificateProver authCertificateProver) {
			this.authCertificateProver = authCertificateProver;
		}

		@Override
		public solsario.adm.dimensions.system.AuthCertificateProver.SignResult sign(byte bytes[]) throws Exception {
			AuthCertificateProver.SignResult result = authCertificateProver.sign(bytes);
			return new solsario.adm.dimensions.system.AuthCertificateProver.SignResultImpl(result.getSignMethod(),
					result.getBytes());
		}
	}

	// ----------------------------------------------------------------------------------------------------
	// constants
	// ----------------------------------------------------------------------------------------------------
	/** Indicates the connection state has not been determined as yet. */
	private static final int STATE_UNINITIALIZED = -1;

	// ----------------------------------------------------------------------------------------------------
	// constructors
	// ----------------------------------------------------------------------------------------------------
	/**
	 * Creates a new Dimensions connection with the specified connection details.
	 * 
	 * @param details
	 *            connection details
	 */
	DimensionsConnectionImpl(DimensionsConnectionDetails details) {
		// clone the connection details so that insulated from caller modifications
		try {
			// Cloned so later changes by the caller cannot reach this connection; a failed clone
			// is rethrown unchecked.
			this.details = (DimensionsConnectionDetails) (details.clone());
		} catch (CloneNotSupportedException cnsException) {
			// rethrow as runtime exception
			throw new DimensionsRuntimeException(cnsException);
		}
		// set member variable defaults
		fac = null;
		// Stays -1 until connect() succeeds, so getConnectionState() never pings before a login.
		connState = STATE_UNINITIALIZED;
		licenseType = LICENSE_NONE;
	}

	// ----------------------------------------------------------------------------------------------------
	// package-private methods
	// ----------------------------------------------------------------------------------------------------

	/**
	 * Gets the attribute mapper for this connection. The mapper is lazy loaded as required.
	 * 
	 * @return attribute mapper
	 */
	AttributeMapper getAttributeMapper() {
		if (attributeMapper == null) {
			attributeMapper = new AttributeMapper();
		}
		return attributeMapper;
	}

	/**
	 * Indicates whether the connection has its own cached attribute mapper.
	 * 
	 * @return {@code true} if connection's attribute mapper is not null
	 */
	boolean hasAttributeMapper() {
		return (attributeMapper != null);
	}

	// ----------------------------------------------------------------------------------------------------
	// public methods
	// ----------------------------------------------------------------------------------------------------
	@Override
	public void initialise() {
		// register this connection for the thread of execution - we save off the old one to restore it later
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(this);
		// only need to get the attribute mappings
		getAttributeMapper();
		// restore the original thread of execution connection
		DimensionsConnectionManager.unsetThreadConnection(dc);
	}

	@Override
	public void reinitialise() {
		// clear retained assets
		attributeMapper = null;
		// initialise as normal
		initialise();
	}

	@Override
	public void close() {
		// The state becomes STATE_CLOSED only if the logout took effect, but thread registrations
		// are removed either way.
		session.logout();
		if (session.isLoggedOut()) {
			connState = STATE_CLOSED;
		}
		// unregister all threads for the connection - ensures that we don't leave
		// connections in the thread map if they should have been closed
		DimensionsConnectionManager.cleanupConnection(this);
	}

	@Override
	public DimensionsObjectFactory getObjectFactory() {
		// get the factory if it has not already been obtained
		if (fac == null) {
			// register this connection for the thread of execution - we save off the old one to restore it later
			DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(this);
			// obtain new factory
			fac = new DimensionsObjectFactoryImpl(this);
			// restore the original thread of execution connection
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		// return the object factory
		return fac;
	}

	@Override
	public DimensionsConnectionDetails getConnectionDetails() {
		// Each call returns a fresh clone, so caller edits never reach the stored details; null
		// comes back when cloning fails or no details are stored.
		DimensionsConnectionDetails detailsReturned = null;
		try {
			if (details != null) {
				// clone the details so that insulated from consumer changes
				detailsReturned = (DimensionsConnectionDetails) details.clone();
			}
		} catch (CloneNotSupportedException e) {
			// cloning failed -- just return null
		}
		return detailsReturned;
	}

	@Override
	public int getConnectionState(boolean reconnect) {
		// Only a connection in STATE_CONNECTED is pinged; every other state is returned unchanged
		// without contacting the server. The stored state is returned, not the raw ping result.
		int result = STATE_UNINITIALIZED;
		// only check with the server if the connection is believed to be connected
		if (connState != STATE_UNINITIALIZED && connState != STATE_EXPIRED && connState != STATE_CLOSED) {
			// set connection for thread
			DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(this);
			// try to execute simple command
			try {
				Cmd cmd = new RPCPingServer();
				Integer cmdResult = (Integer) cmd.execute();
				// got result; don't process unless non-null
				if (cmdResult != null) {
					result = cmdResult.intValue();
					// A positive ping result means the session is alive; zero or negative marks it
					// expired. A null result leaves the state as it was.
					if (result > 0) {
						connState = STATE_CONNECTED;
					} else {
						connState = STATE_EXPIRED;
					}
				}
			} catch (AdmException admException) {
				// cannot execute; assume expired
				connState = STATE_EXPIRED;
			} finally {
				// unset connection
				DimensionsConnectionManager.unsetThreadConnection(dc);
			}
			// Reconnect only when the ping just marked the session expired. A server-issued SSO
			// token is cleared first so connect() does not retry with it and falls through to the
			// other login paths instead.
			if (reconnect && connState == STATE_EXPIRED) {
				// connection has expired so attempt to reestablish
				// null the sso token so new one can get created
				if (ssoTokenIsObtainedFromServer) {
					details.setSSOToken(null);
				}

				connect();
			}
		}
		// return connection status
		return connState;
	}

	@Override
	public int getLicenseType() {
		return licenseType;
	}

	/**
	 * Attempts to (re)establish a connection to the Dimensions repository using the details previously set in the
	 * constructor.
	 */
	void connect() {
		// attempt to obtain connection to Dimensions repository
		try {
			// Every connect builds a new session, so a reconnect starts a fresh login rather than
			// reusing the expired one.
			session = new BaseSession();

			if (getConnectionDetails().isPLCDEnabled()) {
				session.setPLCDClientStatus(BaseSession.PLCDClientStatus.ENABLED);
			}

			// This local copy hides the field and is only read for login; the updates after login
			// go through this.details, because getConnectionDetails() returns a clone.
			DimensionsConnectionDetails details = getConnectionDetails();
			// Login precedence: certificate first, then impersonation when an impersonated name is
			// non-empty, then a non-empty SSO token, then username and password.
			if (details.getCertificate() != null) {
				session.logIn(
						details.getCertificate(),
						new AuthCertificateProverStub(details.getCertificateProver()),

						details.getServer(), details.getDbName(), details.getDbConn(), null, // defaultProduct
						details.getClientIP(), null, // prl
						details.getAppName(), details.getKeyManager());

			} else {
				if (null != details.getImpersonatedUsername() && details.getImpersonatedUsername().length() > 0) {
					session.logInAndImpersonate(details.getUsername(), details.getPassword(),
							details.getImpersonatedUsername(), details.getSSOToken(), details.getServer(),
							details.getDbName(), details.getDbConn(), null, // remoteAgent
							details.getClientIP(), null, // prl - Proposed replacement list
							details.getAppName(), details.getKeyManager());
				} else {
					// log in with the SSO token if there is one
					if (details.getSSOToken() != null && details.getSSOToken().length() > 0) {
						session.logIn(details.getSSOToken(), details.getServer(), details.getDbName(),
								details.getDbConn(), null, // defaultProduct,
								details.getClientIP(), null, // prl
								details.getAppName(), details.getKeyManager());
					} else {
						// log in with username and password
						session.logIn(details.getUsername(), details.getPassword(), details.getServer(),
								details.getDbName(), details.getDbConn(), null, // defaultProduct,
								details.getClientIP(), null, // prl
								details.getAppName(), details.getKeyManager());
					}
				}
			}
			// update the stored details with the actual username/dbname/dbconn used for the logged in connection
			// so we can tell what user was actually used to log in
			AdmObject obj = session.getDefRootObj(DimConnection.class);
			// The stored details are overwritten with the values the server actually used, so
			// later getConnectionDetails() calls show the logged-in user, database user and
			// connection string rather than the requested ones.
			this.details.setUsername((String) obj.getAttrValue("-AdmAttrNames.dimconn_osuser"));

			this.details.setSSOToken(session.getSSOToken());
			// Kept so getConnectionState() discards only tokens issued by the server, never a
			// token the caller supplied.
			ssoTokenIsObtainedFromServer = session.IsSSOTokenIsObtainedFromServer();

			this.details.setDbName((String) obj.getAttrValue("-AdmAttrNames.dimconn_dbuser"));
			this.details.setDbConn((String) obj.getAttrValue("-AdmAttrNames.dimconn_two_task"));
			// flag connection is active
			connState = STATE_CONNECTED;

			/*
			 * Set the client operating system to be used to convert nt/windows path IDs to proper IDs when sending to
			 * the server. The client operating system can also be set in the Connection Details.
			 */
			String clientOS = getConnectionDetails().getClientOS();
			if (clientOS == null) {
				// no client OS indicated in the details, so use the system property
				clientOS = System.getProperty("os.name");
			}
			session.setClientOs(clientOS);
		} catch (AdmException admException) {
			ExceptionHandler.handleException(admException);
		} catch (IOException ioException) {
			throw new DimensionsConnectionException(ioException);
		}
	}

	/**
	 * Registers the session for the current thread.
	 */
	protected void register() {
		// Binds the session to the calling thread in the Darius system; unregisterAll() releases
		// it from every thread.
		DimSystem.getSystem().registerSession(session);
	}

	/**
	 * Unregister the session for the current thread.
	 */
	protected void unregister() {
		DimSystem.getSystem().unregisterSession();
	}

	/**
	 * Unregister all threads registered against this connection's session.
	 */
	protected void unregisterAll() {
		DimSystem.getSystem().unregisterAllThreadsForSession(session);
	}

	@Override
	protected void finalize() throws Throwable {
		// Logs out a session that is still logged in when this object is collected.
		if (session != null) {
			if (!session.isLoggedOut()) {
				session.logout();
			}
		}
	}

	@Override
	public String getCharEncoding() {
		String result = "_DEFAULT";
		// Before connect() there is no session, so "_DEFAULT" is returned.
		if (session != null) {
			result = session.getServerCharEncoding();
		}
		return result;
	}

	@Override
	public boolean maintainPLCDSize(boolean forceTimeout) {
		// Without a session, as before connect(), false is reported.
		if (session == null) {
			return false;
		}
		return session.maintainPLCDSize(forceTimeout);
	}

	@Override
	public boolean isPLCDEnabled() {
		if (session == null) {
			return false;
		}
		return session.isPLCDEnabled();
	}

	@Override
	public void clearClientCaches(int flags) {
		// CLEAR_ALL is 0 and matches no bit, so it is widened to the OR of the other three flags
		// before testing.
		if (flags == CLEAR_ALL) {
			flags = CLEAR_ATTRIBUTE_MAPPER | CLEAR_BASE_DATABASE_COLLECTIONS | CLEAR_PRODUCT_VISIBILITY_CACHE;
		}

		if ((flags & CLEAR_ATTRIBUTE_MAPPER) > 0) {
			attributeMapper = null;
			getAttributeMapper(); // creates one immediately and caches it
		}

		if ((flags & CLEAR_BASE_DATABASE_COLLECTIONS) > 0 && fac != null) {
			fac.clearBaseDatabaseAdminCaches();
		}

		// Product visibility is cleared by dropping the session's cached SecurityZone root object.
		if ((flags & CLEAR_PRODUCT_VISIBILITY_CACHE) > 0 && session != null) {
			session.clearRootObj(SecurityZone.class);
		}
	}
}
