package com.fenmemex.dmclient.api;

import java.io.Closeable;

/**
 * Provides a connection to a specific Dimensions product database. This public interface is implemented by package-
 * private classes.
 */
public interface DimensionsConnection extends Closeable {

	// ----------------------------------------------------------------------------------------------------
	// connection state constants
	// ----------------------------------------------------------------------------------------------------
	/** Indicates the connection is closed. */
	int STATE_CLOSED = 0;
	/** Indicates the connection is active/connected. */
	int STATE_CONNECTED = 1;
	/** Indicates the connection has expired. */
	int STATE_EXPIRED = 2;

	// ----------------------------------------------------------------------------------------------------
	// connection constants
	// ----------------------------------------------------------------------------------------------------
	/** Indicates no license is in use for this connection. */
	int LICENSE_NONE = 0;
	/** Indicates a Dimensions SCM basic license in use for this connection. */
	int LICENSE_DIMENSIONS = 1;
	/** Indicates a Dimensions SCM Change Management license in use for this connection. */
	int LICENSE_DIMENSIONS_CHANGE = 2;

	/** Used with {@link #clearClientCaches(int)} to clear all client caches. */
	int CLEAR_ALL = 0;
	/** Used with {@link #clearClientCaches(int)} to clear the client attribute mapper. */
	int CLEAR_ATTRIBUTE_MAPPER = 1;
	/** Used with {@link #clearClientCaches(int)} to clear the client base database collections caches. */
	int CLEAR_BASE_DATABASE_COLLECTIONS = 2;
	/** Used with {@link #clearClientCaches(int)} to clear the client product visibility caches. */
	int CLEAR_PRODUCT_VISIBILITY_CACHE = 3;

	// ----------------------------------------------------------------------------------------------------
	// methods
	// ----------------------------------------------------------------------------------------------------
	/**
	 * Gets the connection state. If the <code>reconnect</code> parameter is <code>true</code> and the connection has
	 * expired, an attempt will be made to reestablish the connection.
	 * 
	 * @param reconnect
	 *            flag to try to reestablish expired connection
	 * @return connection state
	 */
	int getConnectionState(boolean reconnect);

	/**
	 * Gets the type of CM license that the connection is using.
	 * 
	 * @return license type
	 */
	int getLicenseType();

	/**
	 * Gets the server character encoding used by this connection if one has been set; returns "_DEFAULT" if connection
	 * has not been logged into repository server.
	 * 
	 * @return server character encoding
	 */
	String getCharEncoding();

	/**
	 * Gets an object factory to be used by this connection.
	 * 
	 * @return factory to be used by this connection
	 */
	DimensionsObjectFactory getObjectFactory();

	/**
	 * Gets the connection details for setting up the connection.
	 * 
	 * @return the connection details object used to configure the object
	 */
	DimensionsConnectionDetails getConnectionDetails();

	/**
	 * Closes the connection.
	 */
	@Override
	void close();

	/**
	 * Initialises the connection assets; it may not be desirable to call this from the constructor, and the consumer
	 * will have to call this explicitly.
	 */
	void initialise();

	/**
	 * Re-initialises the connection assets; could be done after a reconnect, or period of disconnection, to clear
	 * location or id specific information.
	 */
	void reinitialise();

	/**
	 * Maintains the size of the PLCD client cache for the current session; call from a background task to periodically
	 * "bump" the cached PLCD data so as to maintain its size.
	 * 
	 * @param forceTimeout
	 *            whether to enforce timeout of oldest PLCD cache entry, which may then result in those PLCD details
	 *            having to be re-fetched
	 * @return {@code true} if the oldest PLCD cache entry was timed out
	 */
	boolean maintainPLCDSize(boolean forceTimeout);

	/**
	 * Indicates whether Path Locking and Conflict Detection is enabled for this connection.
	 * 
	 * @return {@code true} if PLCD functionality is enabled
	 */
	boolean isPLCDEnabled();

	/**
	 * Clears the client caches for this connection.
	 * 
	 * @param cachesToClear
	 *            caches to clear; can be one of:
	 *            <ul>
	 *            <li>{@link #CLEAR_ALL}</li>
	 *            <li>{@link #CLEAR_ATTRIBUTE_MAPPER}</li>
	 *            <li>{@link #CLEAR_BASE_DATABASE_COLLECTIONS}</li>
	 *            <li>{@link #CLEAR_PRODUCT_VISIBILITY_CACHE}</li>
	 *            </ul>
	 * 
	 */
	void clearClientCaches(int cachesToClear);

}
