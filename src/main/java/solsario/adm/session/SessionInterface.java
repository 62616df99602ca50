package solsario.adm.session;

/**
 * The life cycle of a session with a server: log in and out, reference counting by its users,
 * and the expiry and logged-out state.
 */
public interface SessionInterface {

    /**
     * Releases one reference taken with {@link #incrementReferenceCount()}.
     */
    void decrementReferenceCount();

    /**
     * Records one more user of this session.
     */
    void incrementReferenceCount();

    /**
     * Returns true until a login succeeds and again after logout.
     */
    boolean isLoggedOut();

    /**
     * Returns true when the session has expired and no user holds a reference to it.
     */
    boolean isReadyForLogout();

    /**
     * Logs into a server and schema.
     */
    boolean login(String serverName, String userName, String password, String schemaName) throws Exception;

    /**
     * Logs out of the session.
     */
    void logout();

    /**
     * Marks the session as expired.
     */
    void setIsExpired();

    /**
     * Returns true while the server still answers on this session's connection.
     */
    boolean isConnectionToServerActive();
}
