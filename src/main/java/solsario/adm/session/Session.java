package solsario.adm.session;

import com.fenmemex.dmfile.progress.CancelMonitor;
import com.fenmemex.dmfile.progress.ProgressListener;
import com.fenmemex.dmnet.LCNetClnt;
import com.fenmemex.dmnet.RemoteCmdResult;
import com.fenmemex.dmnet.plcd.PLCDManager;

import java.util.Map;

import solsario.adm.dimensions.session.BaseSession;
import solsario.adm.dimensions.system.AuthPointInfo;

/*------------------------------------------------------------------------
 * Abstract class for sessions.
 *------------------------------------------------------------------------*/
public abstract class Session implements SessionInterface {
	
    /*----------------------------------------------------------------------
     * Fields
     *----------------------------------------------------------------------*/
    /*
     * Number of references to this session.
     */
    private int m_referenceCount = 0;
    /*
     * Whether the session is expired from the idle time-out period.  Once
     * it is expired it can never be used again.  This value may only
     * be updated in a synchronized manner.
     */
    private boolean m_isExpired = false;

    /* 
     * Whether the session has been logged out.
     */
    private boolean m_isLoggedOut = true;

    /*----------------------------------------------------------------------
     * Methods (session state)
     *----------------------------------------------------------------------*/
    /*
     * Decrements the number of references to the session by one in a thread-
     * safe manner.
     */
    @Override
    public synchronized void decrementReferenceCount()
    {
        // Clamps at zero, so an extra decrement cannot drive the count negative; a later increment
        // then starts again from one.
        m_referenceCount = (m_referenceCount > 0) ? m_referenceCount - 1 : 0;
    }
    
    /*
     * Returns the number of references to the session in a thread-safe
     * manner.
     */
    protected synchronized int getReferenceCount()
    {
        return m_referenceCount;
    }

    /*
     * Increments the number of references to the session by one in
     * a thread-safe manner.
     */
    @Override
    public synchronized void incrementReferenceCount()
    {
        // No upper bound is checked; each increment must be paired with one decrement for the
        // session to become ready for logout.
        m_referenceCount++;
    }
    
    /*
     * Returns the "isExpired" flag. Internal use only.
     */
    protected boolean isExpired()
    {
        // Reads without taking the lock, so the result may not agree with a count read at the same
        // moment; isReadyForLogout checks both together.
        return m_isExpired;
    }

    /* 
     * Returns the "isLoggedOut" flag.
     */
    @Override
    public synchronized boolean isLoggedOut()
    {
    	return m_isLoggedOut;
    }

    /*
     * Returns whether the session is ready for logout, a value of
     * true indicates that the session has expired and the reference
     * count is 0.
     */
    @Override
    public synchronized boolean isReadyForLogout()
    {
        // Both conditions are read under the same lock that guards their updates, so a session
        // still referenced by any caller is never reported ready, even once expired.
        return (m_isExpired && (m_referenceCount == 0));
    }

    /*
     * Log into a server and schema.
     */
    @Override
    public abstract boolean login( String in_serverName,
                                   String in_userName,
                                   String in_password,
                                   String in_schemaName) throws Exception;

    /*
     * Logs out of the session.
     */
    @Override
    public abstract void logout();

    /*
     * Sets the "isExpired" flag.  Internal use only.
     */
    @Override
    public synchronized void setIsExpired()
    {
        // Nothing in this class clears the flag, so expiry is one-way.
        m_isExpired = true;
    }

    /* 
     * Sets the "isLoggedOut" flag.
     */
     public synchronized void setIsLoggedOut( boolean in_isLoggedOut )
     {
     	 // The flag starts as true, so a new session reports itself logged out until this is
     	 // called with false.
     	 m_isLoggedOut = in_isLoggedOut;
     }
     
    /*----------------------------------------------------------------------
     * Methods (public)
     *----------------------------------------------------------------------*/
    public abstract RemoteCmdResult execute( Map<String, String> ht,
                                             AuthPointInfo authPoint,
                                             boolean interactive,
                                             ProgressListener progressListener,
                                             CancelMonitor cancelMonitor) throws Exception ;        

    public abstract LCNetClnt getConnection();

    /*
     * Returns the server schema version.
     */
    public abstract String getSchemaVersion();

    /*
     * Returns the server schema revision.
     */
    public abstract String getSchemaRevision();

    /*
     * Returns the license type.
     */
    public abstract int getLicenseType();

    /*
     * Tests whether the connection to the server is still active.
     */
    @Override
    public abstract boolean isConnectionToServerActive();
    
    /*
     * Set PLCD Client Status
     */
    public abstract void setPLCDClientStatus( BaseSession.PLCDClientStatus status);
    
    /*
     * Return the PLCDManager
     */
    public abstract PLCDManager getPLCDManager();
    
    /**
     * Whether or not PLCD is enabled
     * @return boolean
     */
    public abstract boolean isPLCDEnabled();
    
    /*
     * Check used and compress the PLCD if needed, if bForce the 
     * PLCD is compressed even below target usage
     */
    public abstract boolean maintainPLCDSize( boolean bForce );
    
}
