package com.fenmemex.dmclient.api;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import solsario.adm.dimensions.util.Options;

/**
 * Handles the creation of and keeps track of {@link DimensionsConnection} objects. Provides static access to methods of
 * interest, but should not be instantiated.
 */
public class DimensionsConnectionManager {

	// ----------------------------------------------------------------------------------------------------
	// constants
	// ----------------------------------------------------------------------------------------------------
	/** The current client version number to return. */
	private static final String CLIENT_VERSION = "10.1.1";
	
	/** Exception message for attempt to register different connections to the same thread. */
	private static final String ILLEGAL_THREAD_REGISTRATION_MESSAGE = "A connection is already registered for the thread.";

	/** Exception message for attempt to close null connection. */
	private static final String ATTEMPT_TO_CLOSE_NULL_CONNECTION_MESSAGE = "Attempt close a null connection.";
	/** Exception message for attempt to unregister threads from a null connection. */
	private static final String ATTEMPT_TO_UNREGISTER_THREADS_FROM_NULL_CONN_MESSAGE = "Attempt to unregister threads from a null connection.";

	// ----------------------------------------------------------------------------------------------------
	// member data
	// ----------------------------------------------------------------------------------------------------
	/** The current map of threads to connections. */
	private static Map map = new HashMap();

	// ----------------------------------------------------------------------------------------------------
	// constructors
	// ----------------------------------------------------------------------------------------------------
	/** Prevents construction of a DimensionsConnectionManager object as all methods are static. */
	private DimensionsConnectionManager() {
	}

	// ----------------------------------------------------------------------------------------------------
	// public methods
	// ----------------------------------------------------------------------------------------------------
	/**
	 * Gets a {@link DimensionsConnection} with the specified connection details.
	 * 
	 * @param details
	 *            connection details
	 * @return connection
	 */
	public static DimensionsConnection getConnection(DimensionsConnectionDetails details) {
		// unregister thread assuming one is registered (new connections created with no involvement from existing
		// prevailing connections)
		DimensionsConnection prevailingConnection = getThreadConnection();
		// Any registration on this thread is dropped while connecting and restored afterwards; the
		// new connection is not registered for the thread.
		if (prevailingConnection != null) {
			unregisterThreadConnection();
		}

		// get new connection
		DimensionsConnectionImpl conn;
		try {
			// create the new connection and log in
			conn = new DimensionsConnectionImpl(details);
			conn.connect();
		} finally {
			// restore the thread's previous registration
			if (prevailingConnection != null) {
				registerThreadConnection(prevailingConnection);
			}
		}

		// return the connection object
		return conn;
	}

	/**
	 * Tidies up a connection by unregistering all current threads and clearing them from the internal temporary
	 * connection cache.
	 * 
	 * @param connection
	 *            connection to erase traces of within this manager
	 */
	protected static void cleanupConnection(DimensionsConnection connection) {
		if (connection == null) {
			throw new IllegalArgumentException(ATTEMPT_TO_CLOSE_NULL_CONNECTION_MESSAGE);
		}
		// unregister connection if any threads have been registered
		unregisterAllThreads(connection);
	}

	/**
	 * Unregisters all threads for the connection.
	 * 
	 * @param connection
	 *            connection to unregister
	 */
	private static void unregisterAllThreads(DimensionsConnection connection) {
		// The connection must be a DimensionsConnectionImpl, because the session release below
		// casts it.
		if (connection == null) {
			throw new IllegalArgumentException(ATTEMPT_TO_UNREGISTER_THREADS_FROM_NULL_CONN_MESSAGE);
		}
		// get lock for connection map
		synchronized (map) {
			// remove all threads for connection by iterating through the entry set and removing matching entries
			Iterator iter = map.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				// Removal goes through the iterator, since removing from the map while iterating
				// it would throw ConcurrentModificationException.
				if (connection.equals(entry.getValue())) {
					iter.remove();
				}
			}
			// unregister connection for the case where one thread has been unregistered but others remain
			// for the same connection
			((DimensionsConnectionImpl) connection).unregisterAll();
		}
	}

	/**
	 * Gets the connection for the calling thread.
	 * 
	 * @return a {@link DimensionsConnection} object, or null if the current thread is not registered to a
	 *         {@link DimensionsConnection} object
	 */
	public static DimensionsConnection getThreadConnection() {
		// get connection for current thread
		DimensionsConnection connection;
		// obtain lock on the map of connections to threads
		synchronized (map) {
			Thread thread = Thread.currentThread();
			// Keyed by the Thread object; every map access synchronizes on the map itself.
			connection = (DimensionsConnection) map.get(thread);
		}
		// return the connection
		return connection;
	}

	/**
	 * Registers a new connection for the calling thread.
	 * 
	 * @param conn
	 *            connection to register
	 * @throws NullPointerException
	 *             if connection to register is null
	 * @throws IllegalStateException
	 *             if there is already a connection registered for the current thread
	 */
	public static void registerThreadConnection(DimensionsConnection conn) {
		if (conn == null) {
			throw new NullPointerException();
		}
		// obtain lock on map
		synchronized (map) {
			Thread thread = Thread.currentThread();
			// At most one connection per thread; a second one must be preceded by
			// unregisterThreadConnection().
			if (map.get(thread) != null) {
				throw new IllegalStateException(ILLEGAL_THREAD_REGISTRATION_MESSAGE);
			}
			// Only this package's implementation has a Darius session to bind; other
			// implementations are just recorded in the map.
			if (conn instanceof DimensionsConnectionImpl) {
				((DimensionsConnectionImpl) conn).register();
			}
			map.put(thread, conn);
		}
	}

	/**
	 * Unregisters a connection for the current thread.
	 * 
	 * @throws IllegalStateException
	 *             if {@link #unregisterThreadConnection()} is invoked when the current thread is not registered to a
	 *             {@link DimensionsConnection} object
	 */
	public static void unregisterThreadConnection() {
		// obtain lock on connections map
		synchronized (map) {
			// throw runtime exception if thread is not registered
			Thread thread = Thread.currentThread();
			// Unregistering an unregistered thread is a caller error, not a no-op.
			if (map.get(thread) == null) {
				throw new IllegalStateException(
						"Cannot unregister a thread that is not already registered."); //$NON-NLS-1$
			}
			DimensionsConnection conn = (DimensionsConnection) map.get(thread);
			if (conn instanceof DimensionsConnectionImpl) {
				((DimensionsConnectionImpl) conn).unregister();
			}
			// unregister thread
			map.remove(thread);
		}
	}

	/**
	 * Gets the Dimensions Client API build version number.
	 * 
	 * @return The client build number in the format: "[major].[minor].[patch]".
	 */
	public static String getClientVersion() {
		// All three version getters return this same constant.
		return CLIENT_VERSION;
	}
	
	protected static String getInternalBuildNumber() {
		return CLIENT_VERSION; // hardcode client version to be the same as product version
	}
	
	public static String getVersionHintForConfiguration() {
		return CLIENT_VERSION; // hardcode client version to be the same as product version
	}

	/**
	 * Makes prevailingConnection the thread's connection and returns whatever was registered
	 * before, for unsetThreadConnection(). A current connection with equal details is kept. A null
	 * prevailing connection with nothing registered throws NullPointerException; with something
	 * registered it changes nothing.
	 */
	protected static synchronized DimensionsConnection setThreadConnection(DimensionsConnection prevailingConnection) {

		DimensionsConnection currentConnection = getThreadConnection();

		// only register if necessary
		if (currentConnection != null && prevailingConnection != null
				&& !currentConnection.getConnectionDetails().equals(prevailingConnection.getConnectionDetails())) {
			// unregister current thread
			unregisterThreadConnection();
		}
		// Register when the previous connection was just dropped or nothing was registered.
		if ((currentConnection != null && prevailingConnection != null && !prevailingConnection.getConnectionDetails()
				.equals(currentConnection.getConnectionDetails())) || currentConnection == null) {
			registerThreadConnection(prevailingConnection);
		}
		return currentConnection;
	}

	/**
	 * Undoes setThreadConnection(): drops whatever is registered now and re-registers the saved
	 * connection. If set kept an equal connection, that same connection is registered again.
	 */
	protected static synchronized void unsetThreadConnection(DimensionsConnection connectionToRegister) {
		if (getThreadConnection() != null) {
			unregisterThreadConnection();
		}
		// restore the previous connection, if there was one
		if (connectionToRegister != null) {
			registerThreadConnection(connectionToRegister);
		}
	}
	
	/**
	 * Sets the character encoding to use when communicating with the Dimensions Server.
	 * 
	 * @param encoding The encoding to use when talking to the server, for example "Cp1252", or "_DEFAULT".
	 * 
	 */
	public static void setCharEncoding(String encoding) {
		// Static setting, not tied to any connection.
		Options.setCharEncoding(encoding);
	}
}
