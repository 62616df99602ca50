/*
 * Keeps a client-side disk cache of library files keyed by spec uid and version, with one manager
 * shared by a connection and its parent application-server connection. Settings come from
 * getPLCDSymbol and getRemoteSymbol, which merge server-side CLIENT_ symbols, local configuration
 * and defaults. applyConfiguration turns them into a cache directory (configured base plus a
 * server-given subdirectory) and a shared global lock, and validate then sets or clears the errors
 * flag. add, find, isExcluded and purge check isEnabled and the lock state, so a caller must
 * obtain the global lock through tryLock before caching or looking up files. add copies a file
 * into a staged area under a per-entry lock, checks its CRC and renames it into place, while find
 * probes versions around the requested one; configuration events from DMConfig re-run the setup or
 * update single settings.
 */
package com.fenmemex.dmnet.plcd;

import com.fenmemex.dmfile.DMConfig;
import com.fenmemex.dmfile.FilePlatforms;
import com.fenmemex.dmfile.StringPath;
import com.fenmemex.dmfile.filelock.PLCDFileLock;
import com.fenmemex.dmfile.filelock.PLCDFileLockImpl;
import com.fenmemex.dmfile.filelock.PLCDGlobalLock;
import com.fenmemex.dmfile.filelock.PLCDGlobalLockImpl;
import com.fenmemex.dmnet.Crc16;
import com.fenmemex.dmnet.DmClntConnectionSpec;
import com.fenmemex.dmnet.FileRequest;
import com.fenmemex.dmnet.LCNetClnt;
import com.fenmemex.dmnet.RemoteCmdResult;
import com.fenmemex.dmfile.SDP;
import com.fenmemex.dmnet.delta.DeltaBuffer;
import com.fenmemex.dmnet.delta.DeltaEngine;
import com.fenmemex.dmnet.delta.DeltaFileWindow;
import com.fenmemex.dmnet.delta.DeltaSink;
import com.fenmemex.dmnet.delta.IDeltaFileWindow;
import com.fenmemex.dmnet.delta.IDeltaSink;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Client side implementation of the PLCD cache manager.
 */
public class PLCDManagerImpl implements PLCDManager, PropertyChangeListener
{
    /**
     * Class name passed as the trace source in every trace call of this class.
     */
    static final String PLCD_MANAGER_IMPL = PLCDManagerImpl.class.getName();
    static final long KB_MULTIPLIER = 1024;
    /**
     * Bytes per megabyte, 1024 * 1024 = 1048576; configured sizes in MB are multiplied by it, so
     * 100 MB becomes 104857600 bytes.
     */
    static final long MB_MULTIPLIER = (1024 * KB_MULTIPLIER);
    /**
     * Converts configured hours to seconds, so a timeout of 2 hours becomes 7200.
     */
    static final long HOURS_TO_SECONDS_MULTIPLIER = 3600;
    static final String CHARSET = "UTF-8";

    /**
     * Base name of the server symbol naming the cache subdirectory; getRemoteSymbol prefixes it,
     * so the server is asked for CLIENT_PLCD_SUBDIR.
     */
    static final String REMOTE_PLCD_SUBDIR_SYMNAME = "PLCD_SUBDIR";

    /**
     * Obtains an instance of the plcd manager.
     * @param conn connection
     * @return instance of the plcd manager.
     */
    public static PLCDManager getInstance(LCNetClnt conn)
    {
        // A null connection yields null and no manager is created.
        if (conn != null)
        {
            // kind of singleton
            if (conn.getPLCDManager() != null)
            {
                // Reuses the manager already attached to this connection, so repeated calls return
                // the same instance.
                return conn.getPLCDManager();
            }
            else
            {
                // A child connection shares its parent's manager; when the parent has none yet,
                // the new manager is attached to the parent instead of the child.
                LCNetClnt parentConnection = conn.getParentAPPSRVConnection();
                if (parentConnection != null)
                {
                    if (parentConnection.getPLCDManager() != null)
                    {
                        return parentConnection.getPLCDManager();
                    }
                    else
                    {
                        conn = parentConnection;
                    }
                }

                // The constructor reads the whole configuration over the connection and may create
                // directories and send a status command to the server.
                PLCDManager manager = new PLCDManagerImpl(conn);
                // Attaching to the parent (when there is one) lets later calls for any child of
                // that parent reach this instance through the parent branch above.
                conn.setPLCDManager(manager);
                return manager;
            }
        }

        return null;
    }

    /**
     * Static trace level shared by all instances and by the static symbol helpers; each
     * construction overwrites it from its own connection's DM_PLCD_TRACE, and a level above 1 also
     * traces every file probe.
     */
    static int trci = 0;
    /**
     * Derived from trci at construction: any positive level turns on the regular traces.
     */
    static boolean trc = false;

    //
    LCNetClnt apiCon;
    /**
     * Configured cache base directory; initCacheDir turns it into an absolute, terminated path,
     * and an empty value makes applyConfiguration use the default directory.
     */
    String confDir;
    /**
     * Subdirectory named by the server; an empty value disables the cache in applyConfiguration.
     */
    String subDir;
    /**
     * Effective cache directory (base plus subDir), or null whenever directory setup failed;
     * validate rejects a null or missing directory.
     */
    String cacheDir;
    /**
     * Upper-cased "DB:NODE" key of this connection, e.g. db "prod" and node "srv1" give
     * "PROD:SRV1"; it keys remote properties stored in DMConfig and is matched against reload
     * events.
     */
    String context;

    //
    boolean confEnabled;
    /**
     * Maximum total cache size in bytes, handed to PLCDPurge; validate requires it to be positive.
     */
    long confMaxSize;
    /**
     * Smallest cacheable file in bytes; files of exactly this length are accepted.
     */
    long confFileMin;
    /**
     * Largest cacheable file in bytes, inclusive; validate requires it to be positive.
     */
    long confFileMax;
    /**
     * Purge timeout in seconds, converted from the configured hours; zero passes validate.
     */
    long confOpTimeout;

    /**
     * Block size used as the read size and copy buffer length in copyFileBody; validate requires
     * it to be greater than zero.
     */
    int confFileBlock;

    /**
     * Read from the DM_PLCD_BOAST symbol in applyConfiguration.
     */
    boolean confMsgx;

    /**
     * True when configuration or setup is unusable; isEnabled requires it to be false, and while
     * it is true any local property change re-runs the full applyConfiguration.
     */
    boolean errors;

    /**
     * Read from the server symbol CLIENT_DM_DELTA_ENABLED, defaulting to true, and reported as is
     * by isDeltaEnabled.
     */
    boolean deltaEnabled;

    //
    PLCDPath plcdPath;
    /**
     * Shared global lock on the cache directory; null until initCacheDir succeeds, and dropped
     * when applyConfiguration finds the cache disabled while it is held.
     */
    PLCDGlobalLock lock;

    /**
     * Package-private: instances are obtained through getInstance so that each connection tree
     * gets a single manager.
     */
    PLCDManagerImpl(LCNetClnt connection)
    {
        //
        this.apiCon = connection;
        // These zeros are what applyConfiguration traces as the old settings on its first run.
        this.confMaxSize = 0;
        this.confFileMin = 0;
        this.confFileMax = 0;
        this.confFileBlock = 0;
        this.confOpTimeout = 0;

        this.confEnabled = false;
        this.confMsgx = false;

        this.errors = false;

        //
        DmClntConnectionSpec cs = this.apiCon.getConnectionSpec();
        // A missing remote DB string gives an empty prefix, so the context then looks like
        // ":NODE".
        String db = (!StringPath.isNullorEmpty(cs.getRemoteDBString()) ? cs.getRemoteDBString() : "");
        String sv = cs.getRemoteNode();
        StringBuilder sb = new StringBuilder(db.toUpperCase(Locale.ENGLISH));
        sb.append(':').append(sv.toUpperCase(Locale.ENGLISH));

        // Context must be set before any symbol lookup, because getPLCDSymbol stores remote
        // properties under it.
        this.context = sb.toString();

        // The trace level is read before applyConfiguration so its traces already honour the level
        // of this connection.
        trci = DMConfig.getIntegerSymbol(getPLCDSymbol(this.context, this.apiCon, "DM_PLCD_TRACE"));
        trc =  (trci > 0);

        // Configuration is loaded before the listener is registered; close removes the listener
        // again.
        applyConfiguration();
        DMConfig.getInstance().addConfigChangeListener(this);
    }

    void applyConfiguration()
    {
        // Only needed for the default cache directory below.
        DMConfig config = DMConfig.getInstance();
        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "applycfg: old confEnabled=%b.", confEnabled  );
        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "applycfg: old confDir=%s.", confDir);
        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "applycfg: old confMaxSize=%d.", confMaxSize);
        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "applycfg: old confFileMin=%d.", (int)confFileMin );
        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "applycfg: old confFileMax=%d.", (int)confFileMax  );
        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "applycfg: old confOpTimeout=%d.", (int)confOpTimeout);
        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "applycfg: old confFileBlock=%d.", confFileBlock);
        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "applycfg: old confMsgx=%b.", confMsgx);

        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "applycfg: old deltaEnabled=%b for connection %s.", deltaEnabled, this.context);
        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "applycfg: old subDir=%s for connection %s.", subDir, this.context);

        // some changes require a reinitiliazation
        this.deltaEnabled = DMConfig.getBooleanSymbol(getRemoteSymbol(this.apiCon, "DM_DELTA_ENABLED", Boolean.toString(true)));
        // Publishes the effective delta flag under this connection's context so other DMConfig
        // readers see the value actually used.
        DMConfig.getInstance().addRemoteProperty(this.context, "CLIENT_DM_DELTA_ENABLED", Boolean.toString(this.deltaEnabled));

        // When the server's CLIENT_DM_PLCD_ENABLED is false, getPLCDSymbol returns null for this
        // key instead of consulting local settings.
        this.confEnabled = DMConfig.getBooleanSymbol(getPLCDSymbol(this.context, this.apiCon, "DM_PLCD_ENABLED"));
        this.confMsgx = DMConfig.getBooleanSymbol(getPLCDSymbol(this.context, this.apiCon, "DM_PLCD_BOAST"));

        // Hours to seconds: a configured 24 becomes 86400.
        this.confOpTimeout = DMConfig.getLongSymbol(getPLCDSymbol(this.context, this.apiCon, "DM_PLCD_TIMEOUT")) * HOURS_TO_SECONDS_MULTIPLIER;
        // Megabytes to bytes: a configured 100 becomes 104857600.
        this.confMaxSize = DMConfig.getLongSymbol(getPLCDSymbol(this.context, this.apiCon, "DM_PLCD_MAX_SIZE_MB")) * MB_MULTIPLIER;
        // Kilobytes to bytes: a configured 4 becomes 4096; DM_PLCD_FILE_MAX_KB below is converted
        // the same way.
        this.confFileMin =   DMConfig.getLongSymbol(getPLCDSymbol(this.context, this.apiCon, "DM_PLCD_FILE_MIN_KB")) * KB_MULTIPLIER;
        this.confFileMax =   DMConfig.getLongSymbol(getPLCDSymbol(this.context, this.apiCon, "DM_PLCD_FILE_MAX_KB")) * KB_MULTIPLIER;
        // Taken without scaling; it is used directly as a byte count by copyFileBody.
        this.confFileBlock = DMConfig.getIntegerSymbol(getPLCDSymbol(this.context, this.apiCon, "DM_PLCD_FILE_BLOCKSIZE"));


        // A missing value becomes empty so the check further down switches to the default
        // directory.
        String p = getPLCDSymbol(this.context, this.apiCon, "DM_PLCD_DIR");
        this.confDir = (p != null ? p : "");

        // never null: an empty default is passed
        this.subDir = getRemoteSymbol(this.apiCon, REMOTE_PLCD_SUBDIR_SYMNAME, "");

        SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "applycfg: confEnabled=%b.", confEnabled  );
        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "applycfg: deltaEnabled=%b.", deltaEnabled);
        SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "applycfg: confDir=%s.", confDir);
        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "applycfg: confMaxSize=%d.", confMaxSize);
        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "applycfg: confFileMin=%d.", (int)confFileMin  );
        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "applycfg: confFileMax=%d.", (int)confFileMax);
        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "applycfg: confOpTimeout=%d.", (int)confOpTimeout );
        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "applycfg: confFileBlock=%d.", confFileBlock);
        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "applycfg: confMsgx=%b.", confMsgx);

        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "applycfg: deltaEnabled=%b for connection %s.", deltaEnabled, this.context);
        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "applycfg: subDir=%s for connection %s.", subDir, this.context);

        //
        if (this.apiCon.getPLCDClientStatus() == 1)
        {
            // Client status 1 means the cache stays off until the client enables it through the
            // API, whatever the configuration says.
            SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "PLCD is disabled by default. Client should enable PLCD by the API");
            this.confEnabled = false;
            this.errors = true;
        }

        //
        if (this.subDir.isEmpty())
        {
            // Without a server-given subdirectory there is no per-server cache location, so the
            // cache is turned off.
            SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "Server doesnt specify PLCD subdir, so PLCD is stopped.");
            this.confEnabled = false;
            this.errors = true;
        }

        // eventually send the status to PLCD server
        sendPLCDStatus();

        // Runs after the status is sent so the server learns about the disabled state too; errors
        // stays true, so the next local property event runs applyConfiguration again.
        if (!this.confEnabled)
        {
            this.errors = true;
            SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "PLCD is disabled, PLCD initialization is stopped.");
            // Only a held lock is released and dropped; an unheld lock object is kept, and
            // initCacheDir then treats an unchanged directory as already set up.
            if ((this.lock != null) && this.lock.isLocked())
            {
                this.lock.release();
                this.lock = null;
            }
            return;
        }

        // If client doesnt specify directory itself, the default one is used
        if (this.confDir.isEmpty())
        {
            // No directory configured locally or on the server, so the platform default from
            // DMConfig is used.
            this.confDir = config.getDefaultPLCDCacheDirectory();
        }

        // init
        initCacheDir(this.confDir);

        // all must be positive numbers
        validate();
    }

    /* (non-Javadoc)
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Only events fired by DMConfig are handled; anything else is ignored.
        if (!(evt.getSource() instanceof DMConfig))
            return;
        DMConfig config = DMConfig.getInstance();
        String key = evt.getPropertyName();
        if (evt instanceof DMConfig.CFGConnectionReloadedEvent)
        {
            DMConfig.CFGConnectionReloadedEvent revt = ((DMConfig.CFGConnectionReloadedEvent)evt);
            String connectionSpec = revt.getConnectionSpec();
            // Reload events carry a connection spec; only the one equal to this context (compared
            // upper-cased) triggers a reload.
            if (this.context.equals(connectionSpec.toUpperCase(Locale.ENGLISH)))
            {
                // A reload of this connection's settings re-reads every symbol, including the
                // server-side ones.
                applyConfiguration();
            }
        }
        else  if (evt instanceof DMConfig.CFGLocalPropertyChangeEvent)
        {
             // if initialization has failed, try to init again if a new value appears
            if (this.errors)
            {
                // After a failed setup a single changed value cannot be applied piecemeal, so
                // everything is re-read and re-validated.
                applyConfiguration();
            }
            else
            {
                // otherwise try to update whatever has been changed
                localPropertyChanged(evt, config, key);
            }
        }
    }

    void sendPLCDStatus()
    {
        // The command reports confEnabled after the client-status and subdirectory checks, e.g.
        // "SET PLCD OFF" when the server gave no subdirectory.
        String cmd =  String.format("SET PLCD %s", this.confEnabled ? "ON" : "OFF");

        if (this.apiCon != null)
        {
            SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null,  "Executing command '%s'.", cmd );

            RemoteCmdResult response = null;
            try
            {
                // An IOException is only traced; a failed command changes no state of this
                // manager.
                response = this.apiCon.rpcPcmsRemoteCmd(cmd, null);
            }
            catch (IOException e)
            {
                SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "Command '%s' fails, cause='%s'", cmd, e.getMessage());
            }

            if (response != null)
            {
                // The response is non-null inside this block, so the compound assignment leaves
                // the static trc unchanged.
                SDP.trace(trc &= (response != null), "plcd", PLCD_MANAGER_IMPL, null,  "'%s' executed: '%s'", cmd, response.getSuccess()!= null ? response.getSuccess().trim() : "");
            }
        }
    }

    void validate()
    {
        // Rules: block size above 0, file minimum at least 0, file maximum above 0, total size
        // above 0 and timeout at least 0; filters are checked before the directory and the lock.
        if ((this.confFileBlock <= 0) || (this.confFileMin < 0)
                || (this.confFileMax <= 0) || (this.confMaxSize <= 0) || (this.confOpTimeout < 0))
        {
            SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "validate: failed to reconfigure plcd manager as a result of incorrect filters configuration");
            this.errors = true;
        }
        else if ((this.cacheDir == null) || !(new File(this.cacheDir).exists()))
        {
            // Reached when the filters are valid but the directory was not set up or has
            // disappeared since.
            SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "validate: failed to reconfigure plcd manager as a result of incorrect directory configuration");
            this.errors = true;
        }
        else if ((this.plcdPath == null) || (this.lock == null))
        {
            // Path helper or lock missing, e.g. when the global lock path came out empty in
            // initCacheDir.
            SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "validate: failed to reconfigure plcd manager as a result of incorrect locking configuration");
            this.errors = true;
        }
        else
        {
            // Only when every check passes is the error state cleared.
            this.errors = false;
        }
    }

    /**
     * Initialize cache directory
     * @param path cache directory
     * @return true if success
     */
    private boolean initCacheDir(String path)
    {
        // False is returned on every failure path, and cacheDir is then null so validate reports
        // the directory error.
        boolean res = false;

        // An empty path clears cacheDir and leaves confDir, the path helper and the lock
        // untouched.
        if (StringPath.isNullorEmpty(path))
        {
            this.cacheDir = null;
            return res;
        }

        // Kept to recognise an unchanged directory below.
        String cacheDirOld = this.cacheDir;

        // A relative path is resolved against the process working directory, and confDir is
        // overwritten with the result.
        this.confDir = (new File(path)).getAbsolutePath();
        this.confDir = StringPath.terminate(this.confDir);

        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "initcachedir: confDir=%s, subDir=%s.", confDir, subDir);

        // cacheDir is confDir with the server subdirectory appended, e.g. base "/tmp/plcd" and
        // subDir "srv1" give that subdirectory inside the base.
        this.cacheDir =  this.confDir;

        this.cacheDir = StringPath.appendPath(this.cacheDir, this.subDir);
        this.cacheDir = StringPath.terminate(this.cacheDir);

        // An unchanged directory is accepted as is while its lock object remains: there is no write
        // probe, and the existing path and lock objects are kept. Once disabling has dropped the
        // lock, the directory is set up again.
        if ((cacheDirOld != null) && (cacheDirOld.equals(this.cacheDir)) && (this.lock != null))
            return true;

        // Any unexpected exception during the directory checks clears cacheDir through the outer
        // catch.
        try
        {
            File dir = new File(this.cacheDir);

            // An existing directory is probed by creating and deleting a file named "canwrite";
            // only an IOException counts as failure, a false result from createNewFile does not.
            if (dir.exists())
            {
                // try to write some file into directory
                File sample = new File(dir, "canwrite");
                try 
                {
                    sample.createNewFile();
                    sample.delete();
                }
                catch (IOException ex) 
                {
                    SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "initcachedir: failed to write file in the cache directory %s, cause='%s'", dir.getAbsolutePath(), ex.getMessage() );
                    this.cacheDir = null;
                    return res;
                }
            }
            else
            {
                // A missing directory is created together with any missing parents; failure clears
                // cacheDir.
                if (!dir.mkdirs())
                {
                    SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "initcachedir: ailed to create cache directory %s", dir.getAbsolutePath());
                    this.cacheDir = null;
                    return res;
                }
                else if (FilePlatforms.getPlatform() == 6)
                {
                    // The attrib process is started without waiting for it or checking its exit
                    // status, and an exception here is only traced, so setup continues either way.
                    try
                    {
                        // On windows host, the hidden folder attribut is setting onto the plcd cache folder.
                        Runtime.getRuntime().exec(new String[] {"attrib", "+H", dir.getAbsolutePath()});
                    }
                    catch (Exception ex)
                    {
                        // If it would be not possible to set this attribut, a warning will be traced.
                        // But the class will be still used.
                        SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "initcachedir: failed to set a hidden flag to the plcd cache directory %s, cause='%s'", dir.getAbsolutePath(), ex.getMessage() );
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Covers exceptions raised outside the inner try blocks, e.g. while creating the
            // directory.
            SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "initcachedir: failed to init the cache directory %s, cause='%s'", this.cacheDir, e.getMessage());
            this.cacheDir = null;
            return res;
        }

        // release old locking files
        if (this.lock != null)
        {
            // The lock of the previous directory is released before a new one replaces it; the
            // object itself is overwritten below.
            this.lock.release();
        }

        // instantiate a locking stuff
        this.plcdPath = new PLCDPath(this.cacheDir);
        String lockPath = this.plcdPath.makeGlobalLockPath();
        // Without a global lock path no lock can be created, so the directory is treated as
        // unusable.
        if (StringPath.isNullorEmpty(lockPath))
        {
            this.cacheDir = null;
            return res;
        }

        // set up lock
        this.lock = new PLCDGlobalLockImpl(lockPath, PLCDFileLock.LockType.SHARED);
        // Only this path returns true, after both the path helper and the lock have been replaced.
        res = true;

        return res;
    }

     /* (non-Javadoc)
     * @see com.fenmemex.dmnet.plcd.PLCDManager#isEnabled()
     */
    @Override
    public boolean isEnabled()
    {
        // Both the configured switch and a successful setup are required; the lock state is
        // checked separately by callers.
        return this.confEnabled && !this.errors;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmnet.plcd.PLCDManager#isDeltaEnabled()
     */
    @Override
    public boolean isDeltaEnabled()
    {
        return this.deltaEnabled;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmnet.plcd.PLCDManager#close()
     */
    @Override
    public void close()
    {
        // Unregistering first stops configuration events from re-running setup after close; the
        // lock is then released but the object is kept.
        DMConfig.getInstance().removeConfigChangeListener(this);
        this.unlock();
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmnet.plcd.PLCDManager#tryLock()
     */
    @Override
    public boolean tryLock()
    {
        // Without a lock object (setup never reached lock creation) nothing can be locked.
        if (this.lock != null)
        {
            return this.lock.tryLock();
        }
        return false;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmnet.plcd.PLCDManager#isLocked()
     */
    @Override
    public boolean isLocked()
    {
        // False when no lock object exists, which makes add, find and isExcluded reject
        // everything.
        if (this.lock != null)
        {
            return this.lock.isLocked();
        }
        return false;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmnet.plcd.PLCDManager#unlock()
     */
    @Override
    public void unlock()
    {
        // Releasing is delegated to the lock; the lock object stays in place so tryLock can be
        // called again.
        if (this.lock != null)
        {
            this.lock.release();
        }
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmnet.plcd.PLCDManager#getStagedLockFilePath(long, int)
     */
    @Override
    public String getStagedLockFilePath(long sid, int ver)
    {
        // An empty string is returned before setup; callers build File objects from it and fail on
        // file operations rather than on null.
        return (this.plcdPath != null) ? this.plcdPath.makeStagedLockFilePath(sid, ver) : ""; 
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmnet.plcd.PLCDManager#getStagedDataFilePath(long, int)
     */
    @Override
    public String getStagedDataFilePath(long sid, int ver)
    {
        return (this.plcdPath != null) ? this.plcdPath.makeStagedDataFilePath(sid, ver) : "";
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmnet.plcd.PLCDManager#getPlcdDataFilePath(long, int)
     */
    @Override
    public String getPlcdDataFilePath(long sid, int ver)
    {
        return (this.plcdPath != null) ? this.plcdPath.makeDataFilePath(sid, ver) : "";
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmnet.plcd.PLCDManager#purge(boolean)
     */
    @Override
    public boolean purge(boolean forceTimeout)
    {
        // Purging needs a valid setup and is refused while this manager holds its own global lock;
        // PLCDPurge is given the same global lock path and locks it itself.
        if (this.errors)
        {
            SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "purge: manager is invalid: errors=%b", this.errors);
            return false;
        }
        else if (this.isLocked())
        {
            SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "purge: plcd manager is locked");
            return false;
        }

        // The total size limit in bytes and the timeout in seconds bound what the purge keeps.
        PLCDPurge purge = new PLCDPurge(this.cacheDir, this.plcdPath.makeGlobalLockPath(), this.confMaxSize, this.confOpTimeout);
        try
        {
            purge.tryLock();
            return purge.purge(forceTimeout);
        }
        catch(Exception e)
        {
            SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "purge: failed to purge, cause='%s'", e.getMessage());
            return false;
        }
        finally
        {
            // The purge lock is released only when it is held, on success and on failure alike.
            if (purge.isLocked())
                purge.unlock();
        }
    }

    private boolean isCached(long sid, int ver)
    {
        // Cached means the data file for this exact sid and version exists on disk.
        boolean cached = isSidVerFileExists(sid, ver);

        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "isCached(%d,%d): result=%b", sid, ver, cached);
        return cached;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmnet.plcd.PLCDManager#isCached(com.fenmemex.dmnet.FileRequest)
     */
    @Override
    public boolean isCached(FileRequest fr)
    {
        // A null request or missing flags counts as not cached.
        if (fr  == null ||  fr.getFlags() == null)
        {
            SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "isCached(FileRequest): file rejected, file request is null");
            return false;
        }

        // The request's spec uid and file version select the cache entry.
        return isCached(fr.getSpecUid(), fr.getFileVersion());
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmnet.plcd.PLCDManager#isExcluded(com.fenmemex.dmnet.FileRequest)
     */
    @Override
    public boolean isExcluded(FileRequest fr)
    {
        long fileLength;
        String fileName;

        // Unlike isCached, a null request counts as excluded here, so both checks reject it.
        if (fr  == null ||  fr.getFlags() == null)
        {
            SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "isExcluded: file rejected, file request is null");
            return true;
        }

        if (StringPath.isNullorEmpty(fr.getPlcdFileName()))
        {
            SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "isExcluded: file rejected, filename is null");
            return true; 
        }

        // The real library file length, not a staged file, decides the size filter.
        fileLength = fr.getRealLibFileLength();
        fileName = fr.getPlcdFileName();

        // protocol-derived info:
        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "isExcluded: errors=%b, fileLength=%d, fileName=%s", this.errors, fileLength, fileName);

        // inner data checks
        if (!isEnabled() || !isLocked())
        {
            // Everything is excluded while the cache is disabled, in error, or this manager does
            // not hold the global lock.
            SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "isExcluded: file rejected by PLCD manager: errors=%b, enabled=%b, locked=%b", this.errors, isEnabled(), isLocked());
            return true;
        }

        // file size is out of range
        if ((fileLength < this.confFileMin) || (fileLength > this.confFileMax))
        {
            // The range is inclusive: with a minimum of 4096 and a maximum of 1048576, lengths
            // 4096 and 1048576 pass while 4095 is rejected.
            SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "isExcluded: file rejected on size grounds, size=%d", fileLength);
            return true;
        }

        // ihs: not supported
        if (fr.getFlags().ihs_libcache &&  (fr.getFlags().ihs_uid  > 0))
        {
            // Requests with the ihs libcache flag and a positive ihs uid are never cached.
            SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "isExcluded: file rejected, ihs not supported");
            return true;
        }

        // mvs fs: not supported
        if ((fr.getFlags().u_open_flags & 0x20) != 0)
        {
            // Bit 0x20 of the open flags marks files this cache does not handle.
            SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "isExcluded: file rejected, mvs fs not supported");
            return true;
        }

        // File format codes 1 and 2 are treated as structured input.
        boolean inputStructured = (fr.getFileInfoSerialized().getFileFormat() == 1) || (fr.getFileInfoSerialized().getFileFormat() == 2);

        // the file is allowed unless it is a structured ebcdic file
        if ((fr.getFlags().l_cp_ebcdic == 0 && fr.getFlags().u_cp_ebcdic == 0) || ((fr.getFlags().u_open_flags & 0x20) != 0) || !inputStructured)
        {
            // Requests with bit 0x20 have already returned above, so the code-page and format
            // tests decide here: a file is allowed when both EBCDIC fields are 0 or its format is
            // neither 1 nor 2.
            SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "isExcluded: file='%s' allowed for PLCD", fileName);
            return false;
        }

        // Only structured files with a non-zero EBCDIC code-page field reach this rejection.
        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "isExcluded: file rejected, mvs->win/nix not supported");
        return true;
    }

    /**
     * Commit from staged area
     * @param sid spec uid
     * @param ver version
     * @return result. true if successful
     */
    @Override
    public boolean commitStaged(long sid, int ver)
    {
        // Returns the result of File.renameTo from the staged data path to the final data path;
        // any exception is traced and yields false.
        boolean commited  = false; 
        try
        {
            File stagedFile = new File(getStagedDataFilePath(sid, ver));
            File plcdFile = new File(getPlcdDataFilePath(sid, ver));

            // The data file appears under its final name in one rename, so lookups see either no
            // entry or the complete copy.
            commited = stagedFile.renameTo(plcdFile);

            SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "commitStaged: '%s' -> '%s' commited=%b", stagedFile.getAbsolutePath(), plcdFile.getAbsolutePath(), commited);
        }
        catch(Exception e)
        {
            SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "commitStaged: exception occured '%s'", e.toString());
        }

        return commited;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmnet.plcd.PLCDManager#add(long, int, java.lang.String, int)
     */
    @Override
    public void add(long sid, int ver, String filename, int crc)
    {
        // Caching is best effort: every rejection below only traces and returns.
        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "add: errors=%b: file=%s, sid=%d, ver=%d, crc=%d", this.errors, filename, sid, ver,crc);

        // Same gate as isExcluded: the caller must have obtained the global lock through tryLock
        // beforehand.
        if ((!isEnabled()) || (!isLocked()) || this.errors)
        {
            SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "add: file rejected by PLCD manager: errors=%b, enabled=%b, locked=%b", this.errors, isEnabled(), isLocked());
            return;
        }

        // Sid and version must be positive, matching isSidVerFileExists, which never reports
        // versions at or below 0.
        if ( ver <= 0 || sid <= 0 || StringPath.isNullorEmpty(filename))
        {
            SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "add: file rejected by PLCD manager: sid=%d, ver=%d, filename=%s", sid, ver, filename);
            return;
        }

        // The size filter below uses the actual file length, not the length the request announced.
        File file = new File(filename);
        if (!file.exists())
        {
            SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "add: invalid input file, filename=%s", filename);
            return;
        }

        // check file size
        long fileLength = file.length();
        // Inclusive range: with a maximum of 1048576 bytes, a file of 1048577 bytes is not cached.
        if ((fileLength < this.confFileMin) || (fileLength > this.confFileMax))
        {
            SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "add: file rejected on size grounds, size=%d", fileLength);
            return;
        }

        // encoded revision is already cached
        if (isCached(sid, ver))
        {
            // The entry already exists, so nothing is copied and no per-entry lock is taken.
            SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "add: file already cached with sid=%d ver=%d", sid, ver);
            return;
        }

        // file will be copied into an intermediate (staged) area
        String lockPath =  getStagedLockFilePath(sid, ver);
        // The staged data file is written first and renamed into place only after the CRC check
        // passed.
        String destination = getStagedDataFilePath(sid, ver);

        // The per-entry lock serialises concurrent adds of the same sid and version, separately
        // from the shared global lock.
        PLCDFileLock fileLock = new PLCDFileLockImpl(lockPath);
        try
        {
            // try to obtain the lock file
            fileLock.tryLock();
            // Another holder owns this entry, so the add gives up; the finally block still calls
            // release.
            if (!fileLock.isLocked())
                return;

            // repeat check: maybe file is cached already as a result of another concurrent operation has just finished
            if (isCached(sid, ver))
            {
                // Re-checked under the per-entry lock because a concurrent add may have committed
                // the entry after the first check.
                SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "add: file already cached with sid=%d ver=%d", sid, ver);
                return;
            }

            // copy file into stage area
            if (!copyFileBody(filename, destination, crc))
            {
                // copyFileBody has already tried to delete the partial staged file.
                SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "add: file copy failed '%s' -> '%s'", filename, destination);
                return;
            }

            // now commit
            if (!commitStaged(sid, ver))
            {
                SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "add: commit from stage area failed", filename, destination);
                return;
            }

            // set that lock file will be deleted after release
            fileLock.deleteOnClose();

            // Only this success path marks the lock file for deletion, so the release below
            // removes it.
            SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "add: '%s' cached as PLCD '%s", filename, getPlcdDataFilePath(sid, ver));
        }
        finally
        {
            // Runs on every exit after the lock attempt, including early returns.
            fileLock.release();
        }
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmnet.plcd.PLCDManager#find(long, int, com.fenmemex.dmnet.plcd.PLCDManager.FoundFileInfo)
     */
    @Override
    public PLCDFindResult find(long sid, int ver, FoundFileInfo out)
    {
        // Zero means no cached revision, since version numbers at or below 0 are never looked up.
        int nearest = 0;

        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "find: errors=%b: sid=%d, ver=%d", this.errors, sid, ver);

        // The output is reset first, so every NOT_FOUND leaves version 0 and an empty file name;
        // out must be non-null.
        out.fileVersion = 0; 
        out.fileName = "";

        if (!isEnabled() || !isLocked() || this.errors)
        {
           // Lookups need an enabled, error-free manager holding the global lock.
           SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "find: finished sid=%d, ver=%d, errors=%b, enabled=%b, locked=%b: result=0, reason='PLCD DISABLED'", sid, ver, this.errors, isEnabled(), isLocked());
           return PLCDFindResult.NOT_FOUND;
        }

        // invalid ver
        if (ver <= 0)
        {
            // Version 0 or below cannot name a cached revision.
            SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "find: finished sid=%d, ver=%d: result=0, reason='INVALID VERSION'", sid, ver);
            return PLCDFindResult.NOT_FOUND;
        }

        // invalid sid
        if (sid <= 0)
        {
            // A sid of 0 or below cannot name a cache entry.
            SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "find: finished sid=%d, ver=%d: result=0, reason='INVALID SID'", sid, ver);
            return PLCDFindResult.NOT_FOUND;
        }

        // A limit of 50 probes versions ver down to ver-49 and ver+1 up to ver+50, at most 100
        // file checks.
        int searchLoopLimit = 50;

        // simple search for the nearest cached revision
        nearest = findNearestRevisonByLoop(sid, ver, searchLoopLimit);
        // Nothing cached within the searched window.
        if (nearest == 0)
        {
            // nothing cached
            SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "find: finished sid=%d, ver=%d: result=0, reason='NOT FOUND'", sid, ver);
            return PLCDFindResult.NOT_FOUND;
        }

        // A revision other than the requested one is reported as partial, e.g. asking for 10 when
        // only 9 is cached gives PARTIAL_MATCH with fileVersion 9.
        PLCDFindResult result = ((nearest == ver) ? PLCDFindResult.EXACT_MATCH : PLCDFindResult.PARTIAL_MATCH);

        out.fileVersion = nearest; 
        // The path of the revision actually found, which may differ from the requested version.
        out.fileName = getPlcdDataFilePath(sid, nearest);

        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "find: finished sid=%d, ver=%d, file=%s: result=1, reason='FOUND'", sid, ver, out.fileName);
        return result;
    }

    private int findNearestRevisonByLoop(long sid, int ver, int searchLoopLimit)
    {
        // Zero is returned when no revision in the window exists.
        int result = 0;
        // The downward search starts at the requested version itself, the upward one just above
        // it.
        int left = ver;
        int right = ver + 1;
        int i;


        // Each round checks left before right, so the upward candidate at distance d+1 wins over
        // the downward one at the same distance: for ver 10 with 9 and 11 cached, round 0 checks
        // 10 then 11 and returns 11.
        for (i = 0; i < searchLoopLimit; i++)
        {
            // first case: if cached revision is equal to requested
            if (isSidVerFileExists(sid, left))
            {
                result = left;
                break;
            }
            // second case: find slightly bigger revision
            if (isSidVerFileExists(sid, right))
            {
                result = right;
                break;
            }
            // Once left drops below 1 those probes return false, and only the upward side can
            // still match.
            left--;
            right++;
        }

        // A break leaves i below the limit, so i equals the limit only when no revision was found.
        if (i >= searchLoopLimit)
        {
            SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "findbyloop: loop limit is reached");
        }

        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "findbyloop: finished with '%d' revision (i='%d', left='%d', right='%d', loopLimit='%d')", result, i, left, right, searchLoopLimit );
        return result;
    }

    private boolean isSidVerFileExists(long sid, int ver)
    {
        // Versions at or below zero are never looked up on disk.
        if (ver <= 0)
            return false;

        // The data file path is built by the path helper, or is empty before setup.
        String path = getPlcdDataFilePath(sid, ver);
        boolean result = (new File(path)).exists();

        // Per-probe tracing only at trace level 2 and above, since find may probe up to 100 files.
        SDP.trace(trci > 1, "plcd",  PLCD_MANAGER_IMPL, null, "isSidVerFileExists: file='%s', result=%b", path, result);
        return result;
    }

    /**
     * Copies the file body, optionally validating the crc
     * @param inp input file
     * @param out output file
     * @param crcDim expected crc checksum, 0 to skip the check
     * @return true if the file has been copied and the crc matches
     */
    boolean copyFileBody(String inp, String out, int crcDim)
    {
        // Set to false by any input, output or CRC failure; a failed copy deletes the output file
        // at the end.
        boolean ok = true;
        int crc;

        SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "copyfilebody: %s => %s, crc = %d", inp, out, crcDim);

        // A negative expected CRC is treated like 0, which skips the comparison.
        if (crcDim < 0)
            crcDim = 0;
        crc = 0; // Init to 0 even if not required, so it doesn't spook compiler
        IDeltaFileWindow w = null;
        IDeltaSink t = null;

        try
        {
            // The input is read in blocks of confFileBlock bytes; an invalid window stops before
            // any output file is created.
            w = DeltaFileWindow.getFileWindow(inp, this.confFileBlock, false);

            if (!w.valid())
            {
                SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "copyfilebody: input file error: %s", w.err());
                ok = false;
            }
            else
            {
                // The output sink is created only after the input opened successfully.
                t = DeltaSink.newFileSink(out);

                if (!t.valid())
                {
                    SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "copyfilebody: output file error: %s", t.err());
                    ok = false;
                }
                else
                {
                    // One buffer object carries each block from the input read to the output push.
                    DeltaBuffer.DeltaBufferData w1w2 = new DeltaBuffer.DeltaBufferData();

                    // more stays true until a short block signals the end of the input.
                    w1w2.more = true;

                    // First block; the loop runs while reads return ok with a non-zero length.
                    DeltaEngine.deltaRC r = w.read(w1w2, this.confFileBlock);
                    // The 16-bit CRC is computed over exactly the bytes pushed to the output.
                    Crc16 crcCalc = new Crc16();
                    // Scratch array receiving each block's bytes for the CRC calculation.
                    byte toProcess[] = new byte[this.confFileBlock];

                    while ((r == DeltaEngine.deltaRC.ok) && (w1w2.len > 0))
                    {

                        // Copies len bytes out of the buffer for the CRC, which moves the buffer
                        // position forward by len.
                        w1w2.buf.get(toProcess, 0, w1w2.len);
                        crcCalc.doBlock(toProcess, 0, w1w2.len);
                        // A block shorter than confFileBlock is the last one: with 4096-byte
                        // blocks, a 10000-byte file reads 4096, 4096 and 1808 bytes and stops
                        // after pushing the third.
                        if (w1w2.len < this.confFileBlock)
                            w1w2.more = false;

                        // The get above moved the position, so flip makes the same len bytes
                        // readable again for the push.
                        w1w2.buf.flip();
                        r = t.push(w1w2);
                        // Stops on a failed push or after the last block; a file whose length is
                        // an exact multiple of the block size instead ends when a read returns no
                        // data or a non-ok code.
                        if ((r == DeltaEngine.deltaRC.fail) || !w1w2.more)
                            break;

                        r = w.read(w1w2, this.confFileBlock);
                        // A read whose buffer limit differs from the block size gets a scratch
                        // array of that limit.
                        if (w1w2.buf != null && w1w2.buf.limit() != this.confFileBlock)
                        {
                            // last buffer (or truncated file): shrink
                            toProcess = new byte[w1w2.buf.limit()];
                        }
                    }

                    // Errors during the loop show up only through the validity of the window and
                    // sink, checked here after the loop.
                    if (!w.valid())
                    {
                        SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "copyfilebody: input file read error: %s", w.err());
                        ok = false;
                    }
                    else if (!t.valid())
                    {
                        SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "copyfilebody: output file write error: %s", t.err());
                        ok = false;
                    }
                    else
                    {
                        // The CRC is taken only when both ends stayed valid.
                        crc = crcCalc.result();
                    }
                }
            }
        }
        finally
        {
            // Both ends are closed on every path, before the output file may be deleted below.
            if (w != null)
                w.close();
            if (t != null)
                t.close();
        }


        if (ok)
        {
            SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "copyfilebody: ok, crc=%d, dimensions=%d", crc, crcDim);

            // Compared only when an expected CRC was given: an expected 0 accepts any content.
            if ((crcDim != 0) && (crc != crcDim))
            {
                SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "copyfilebody: file %s is not identical to item library, crcs: %d %d", inp, crc, crcDim);
                ok = false;
            }
        }

        if (!ok)
        {
            SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "copyfilebody: copy error - try to delete the cache file");
            // On any failure the output is removed so no partial or mismatching file stays in the
            // staged area; a failed deletion is only traced.
            File outFile = new File(out);
            outFile.delete();
            if (outFile.exists())
            {
                SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "copyfilebody: file deletion error %s - deletion failed", out);
            }
        }

        return ok;
    }

    private static String getRemoteSymbol(LCNetClnt conn, String sym, String def)
    {
        // Server symbols are prefixed, e.g. DM_PLCD_DIR is requested as CLIENT_DM_PLCD_DIR.
        String name  = "CLIENT_"+sym;
        String value = null;
        try
        {
            // Remote lookup over the connection's RPC channel.
            value = conn.rpcPcmsGetSymbol(name);
        }
        catch (IOException e)
        {
            // A communication failure yields the default, so callers cannot tell it from an
            // undefined symbol.
            SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "getremotesymbol: IO Exception '%s' for key '%s'", e.getMessage(), name);
            return def;
        }
        // Null or empty values also yield the default, so the result is either the default or a
        // non-empty value.
        if (!StringPath.isNullorEmpty(value))
        {
            SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "getremotesymbol: remote symbol is defined ('%s'='%s')", name, value);
            return value;
        }

        SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "getremotesymbol: remote symbol is NOT defined. Returning default value.('%s'='%s')", name, def);
        return def;
    }

    private static String getPLCDSymbol(String context, LCNetClnt conn, String key)
    {
        SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "getplcdsymbol: searching value for key '%s'", key);

        // The enable switch is special: a server value of false (undefined counts as true) is
        // recorded and null is returned, so no local setting can re-enable the cache.
        if (key.equals("DM_PLCD_ENABLED"))
        {
            String value = getRemoteSymbol(conn, key, Boolean.toString(true));

            if (!StringPath.isNullorEmpty(value))
            {
                boolean result = DMConfig.getBooleanSymbol(value);
                if (!result)
                {
                    DMConfig.getInstance().addRemoteProperty(context, "CLIENT_" + key, value);
                    SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "getplcdsymbol: WARNING: Server disables PLCD('%s'), returns '%s'", key, value );
                    return null;
                }
            }
        }

        // Asked with a null default, so adminValue is either null or non-empty.
        String adminValue = getRemoteSymbol(conn, key, null);
        if (adminValue != null)
        {
            // Recording the server value under this context lets later property events read it
            // through DMConfig without another call.
            DMConfig.getInstance().addRemoteProperty(context, "CLIENT_"+key, adminValue);
            SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "getplcdsymbol: for the key '%s' a REMOTE value '%s' has been found", key, adminValue);
        }

        // Precedence is local value, then server value, then built-in default: local "200" and
        // server "100" for DM_PLCD_MAX_SIZE_MB give "200".
        String value = DMConfig.getInstance().getSymbol(key);
        if (!StringPath.isNullorEmpty(value))
        {
            SDP.trace(trc,"plcd", PLCD_MANAGER_IMPL, null, "getplcdsymbol: for the key '%s' a LOCAL value '%s' has been found", key, value);
            return value;
        }

        if (!StringPath.isNullorEmpty(adminValue))
            return adminValue;

        // Built-in default when neither a local nor a server value exists.
        value = DMConfig.getDefaultSymbol(key);
        SDP.trace(trc,"plcd", PLCD_MANAGER_IMPL, null, "getplcdsymbol: for the key '%s' returns DEFAULT value '%s'", key, value);

        return value;
    }

    private void localPropertyChanged(PropertyChangeEvent evt, DMConfig config, String key)
    {
        // Local property values are strings; null or empty means the property was removed.
        String newValue = (String) evt.getNewValue();
        // Each recognised key sets this so the finally block re-validates even after its early
        // return; other keys return without validation.
        boolean shouldValidate = false;
        try
        {
            if (key.equals("DM_PLCD_ENABLED"))
            {
                shouldValidate = true;
                boolean tmp = this.confEnabled;
                
                // The server value recorded by getPLCDSymbol decides first: when it is absent or
                // true the local value applies, and a server false keeps the cache off.
                Boolean adminPLCDEnabled = config.getRemoteBooleanSymbol(this.context, "CLIENT_"+key);
                if (adminPLCDEnabled == null || adminPLCDEnabled)
                {
                    if (!StringPath.isNullorEmpty(newValue))
                    {
                        this.confEnabled = DMConfig.getBooleanSymbol(newValue);
                    }
                    else
                    {
                        // A removed local value falls back to the built-in default.
                        this.confEnabled = DMConfig.getBooleanSymbol(DMConfig.getDefaultSymbol(key));
                    }
                }
                else
                {
                    this.confEnabled = adminPLCDEnabled;
                }
                
                SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "propertychange: confEnabledCur=%b, confEnabledPrev=%b.", this.confEnabled, tmp  );
                // This path runs only while errors is false, so the directory and lock are already
                // set up; only the server status is updated here.
                sendPLCDStatus();
                return;
            }

            if (key.equals("DM_PLCD_DIR"))
            {
                shouldValidate = true;
                // A removed local directory falls back to the recorded server value before the
                // default is tried.
                if (StringPath.isNullorEmpty(newValue))
                {
                    newValue = config.getRemoteSymbol(this.context, "CLIENT_"+key);
                }
                // Success keeps the new directory; on failure the default directory is tried next.
                if (initCacheDir(newValue))
                    return;
                newValue = config.getDefaultPLCDCacheDirectory();
                // When the default directory works, the local property is reset to empty so the
                // failing value is not used again.
                if (initCacheDir(newValue))
                {
                    // if default value is used, remove the property from user
                    // configuration file
                    config.changeProperty(key, "", false);
                }
                return;
            }

            if (key.equals("DM_PLCD_FILE_BLOCKSIZE"))
            {
                shouldValidate = true;
                // A removed local value falls back to the recorded server value; the size branches
                // below follow the same order.
                if (StringPath.isNullorEmpty(newValue))
                {
                    newValue = config.getRemoteSymbol(this.context, "CLIENT_"+key);
                }
                if (!StringPath.isNullorEmpty(newValue))
                {
                    int blockSize = DMConfig.getIntegerSymbol(newValue);
                    // Only a positive block size is accepted, since validate demands a block size
                    // above 0.
                    if (blockSize > 0)
                    {
                        this.confFileBlock = blockSize;
                        SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "propertychange: confFileBlock=%d.", this.confFileBlock  );
                        return;
                    }
                }
                // wrong value, use defaul
                newValue = DMConfig.getDefaultSymbol(key);
                // An unusable or zero value, e.g. "0", ends here: the built-in default is used and
                // the local property is reset to empty.
                int blockSize = DMConfig.getIntegerSymbol(newValue);
                this.confFileBlock = blockSize;
                config.changeProperty(key, "", false);
                SDP.trace(trc, "plcd",  PLCD_MANAGER_IMPL, null, "propertychange: confFileBlock=%d.", this.confFileBlock);
                return;
            }

            if (key.equals("DM_PLCD_MAX_SIZE_MB"))
            {
                shouldValidate = true;
                if (StringPath.isNullorEmpty(newValue))
                {
                    newValue = config.getRemoteSymbol(this.context, "CLIENT_"+key);
                }
                if (!StringPath.isNullorEmpty(newValue))
                {
                    // Megabytes to bytes: "50" becomes 52428800.
                    long maxSize = (DMConfig.getLongSymbol(newValue) * MB_MULTIPLIER);
                    // Zero passes this check but not validate, so a value of "0" leaves errors set
                    // and the next local change re-runs applyConfiguration.
                    if (maxSize >= 0)
                    {
                        this.confMaxSize = maxSize;
                        SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "propertychange: confMaxSize=%d.", this.confMaxSize  );
                        return;
                    }
                }
                // wrong value, use default
                newValue = DMConfig.getDefaultSymbol(key);
                // Default fallback for a negative or missing value, with the local property reset
                // to empty.
                long maxSize = (DMConfig.getLongSymbol(newValue) * MB_MULTIPLIER);
                this.confMaxSize = maxSize;
                config.changeProperty(key, "", false);
                SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "propertychange: confMaxSize=%d.", this.confMaxSize );
                return;
            }


            if (key.equals("DM_PLCD_FILE_MAX_KB"))
            {
                shouldValidate = true;
                if (StringPath.isNullorEmpty(newValue))
                {
                    newValue = config.getRemoteSymbol(this.context, "CLIENT_"+key);
                }
                if (!StringPath.isNullorEmpty(newValue))
                {
                    // Kilobytes to bytes: "1024" becomes 1048576.
                    long fMaxSize = (DMConfig.getLongSymbol(newValue) * KB_MULTIPLIER);
                    if (fMaxSize >= 0)
                    {
                        this.confFileMax = fMaxSize;
                        SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "propertychange: confFileMax=%d.", (int)this.confFileMax);
                        return;
                    }
                }
                // wrong value, use default
                newValue = DMConfig.getDefaultSymbol(key);
                // Default fallback for a negative or missing value, with the local property reset
                // to empty.
                long fMaxSize = (DMConfig.getLongSymbol(newValue) * KB_MULTIPLIER);
                this.confFileMax = fMaxSize;
                config.changeProperty(key, "", false);
                SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "propertychange: confFileMax=%d.", (int)this.confFileMax);
                return;
            }

            if (key.equals("DM_PLCD_FILE_MIN_KB"))
            {
                shouldValidate = true;
                if (StringPath.isNullorEmpty(newValue))
                {
                    newValue = config.getRemoteSymbol(this.context, "CLIENT_"+key);
                }
                if (!StringPath.isNullorEmpty(newValue))
                {
                    // Kilobytes to bytes; zero is a valid minimum and admits files of any length
                    // up to the maximum.
                    long fMinSize = (DMConfig.getLongSymbol(newValue) * KB_MULTIPLIER);
                    if (fMinSize >= 0)
                    {
                        this.confFileMin = fMinSize;
                        SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "propertychange: confFileMin=%d.", (int)this.confFileMin);
                        return;
                    }
                }
                // wrong value, use default
                newValue = DMConfig.getDefaultSymbol(key);
                // Default fallback for a negative or missing value, with the local property reset
                // to empty.
                long fMinSize = (DMConfig.getLongSymbol(newValue) * KB_MULTIPLIER);
                this.confFileMin = fMinSize;
                config.changeProperty(key, "", false);
                SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "propertychange: confFileMin=%d.", (int)this.confFileMin);
                return;
            }

            if (key.equals("DM_PLCD_TIMEOUT"))
            {
                shouldValidate = true;
                if (StringPath.isNullorEmpty(newValue))
                {
                    newValue = config.getRemoteSymbol(this.context, "CLIENT_"+key);
                }
                if (!StringPath.isNullorEmpty(newValue))
                {
                    // Convert hours (input value) to seconds
                    int timeout = DMConfig.getIntegerSymbol(newValue);
                    // Zero is accepted here and by validate; negative hours fall through to the
                    // default.
                    if (timeout >= 0)
                    {
                        // Hours to seconds: 48 becomes 172800.
                        this.confOpTimeout = timeout * HOURS_TO_SECONDS_MULTIPLIER;
                        SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "propertychange: confOpTimeout=%d.", (int)this.confOpTimeout);
                        return;
                    }
                }
                // wrong value, use default
                newValue = DMConfig.getDefaultSymbol(key);
                // Default fallback for a negative or missing value, with the local property reset
                // to empty.
                int timeout = DMConfig.getIntegerSymbol(newValue);
                this.confOpTimeout = timeout * HOURS_TO_SECONDS_MULTIPLIER;
                config.changeProperty(key, "", false);
                SDP.trace(trc, "plcd", PLCD_MANAGER_IMPL, null, "propertychange: confOpTimeout=%d.", (int)this.confOpTimeout);
                return;
            }
        }
        finally
        {
            // Runs after every recognised key, so the error flag always reflects the settings just
            // changed.
            if (shouldValidate)
            {
                // all must be positive numbers
                validate();
            }
        }
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmnet.plcd.PLCDManager#getCacheDirectoryPath()
     */
    @Override
    public String getCacheDirectoryPath()
    {
        // Null whenever directory setup failed or was never reached because the cache is disabled.
        return this.cacheDir;
    }
}
