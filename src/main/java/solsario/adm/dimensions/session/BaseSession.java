/*
 * Keeps the state of one logged-in client session against a remote configuration server: the
 * network connection, the user, host and database names, the schema version, the license type, and
 * two per-class maps of "root" objects (defaults found at login and currents set later). Every
 * public login overload passes its arguments to logInInternal. That method builds a connection
 * spec, opens the connection, checks the license, records the identity through postLogIn, reads
 * the schema version, sets the escape character and queries the default root objects. Any failure
 * marks the session expired and closes the connection. Once logged in, getCurRootObj falls back to
 * the defaults, execute sends remote commands over the same connection, and logout closes it and
 * drops the cached maps. The PLCD status is held locally and is also pushed to the connection
 * whenever one exists.
 */
package solsario.adm.dimensions.session;

import com.fenmemex.dmfile.FilePath;
import com.fenmemex.dmfile.MSGErrHandler;
import com.fenmemex.dmfile.MetadataUtils;
import com.fenmemex.dmfile.progress.CancelMonitor;
import com.fenmemex.dmfile.progress.ProgressListener;
import com.fenmemex.dmnet.AuthData;
import com.fenmemex.dmnet.AuthPasswordData;
import com.fenmemex.dmnet.CertificateProver;
import com.fenmemex.dmnet.DmClntConnectionSpec;
import com.fenmemex.dmnet.HostSpecParser;
import com.fenmemex.dmnet.LCNetClnt;
import com.fenmemex.dmnet.RemoteCmdResult;
import com.fenmemex.dmnet.plcd.PLCDManager;
import com.fenmemex.dmnet.plcd.PLCDManagerImpl;

import java.io.IOException;
import java.net.ConnectException;
import java.net.URISyntaxException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManager;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.cmds.RPCCmd;
import solsario.adm.dimensions.exception.AuthPointInfoFailedException;
import solsario.adm.dimensions.exception.AuthPointInfoRequiredException;
import solsario.adm.dimensions.exception.CancelMonitorIsCancelledException;
import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.dimensions.exception.DimDatabaseConnectException;
import solsario.adm.dimensions.exception.DimInvalidPropertyException;
import solsario.adm.dimensions.exception.DimInvalidUserException;
import solsario.adm.dimensions.exception.DimLoginException;
import solsario.adm.dimensions.exception.DimNoDefaultWorksetException;
import solsario.adm.dimensions.exception.DimWrongServerVersionException;
import solsario.adm.dimensions.exception.MessageFileNotFoundException;
import solsario.adm.dimensions.exception.MessageNotFoundException;
import solsario.adm.dimensions.objects.BaseDatabase;
import solsario.adm.dimensions.objects.DimConnection;
import solsario.adm.dimensions.objects.NetBaseDatabase;
import solsario.adm.dimensions.objects.NetConfig;
import solsario.adm.dimensions.objects.Product;
import solsario.adm.dimensions.objects.SecurityZone;
import solsario.adm.dimensions.objects.User;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.dimensions.objects.core.AdmUidObject;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.dimensions.system.AuthCertificateProver;
import solsario.adm.dimensions.system.AuthPointInfo;
import solsario.adm.dimensions.system.DimSystem;
import solsario.adm.dimensions.system.PasswordAuthPointInfo;
import solsario.adm.dimensions.system.SessionBean;
import solsario.adm.dimensions.util.Cache;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.dimensions.util.Encoding;
import solsario.adm.dimensions.util.Options;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.Cmd;
import solsario.adm.framework.CmdFactory;
import solsario.adm.session.Session;

/** Extension of the base <code>Session</code> class which holds additional Dimensions-specific state.
 *  The class also provides convenience operations for managing the default and current project and
 *  database items to which a logged in session has access.
 *
 * @see     solsario.adm.session.Session
 */
public class BaseSession extends Session implements SessionBean {

    /**
     * Token taken from the connection spec in postLogIn after a successful login, which may be one
     * the server issued; logout sets it back to null.
     */
    private String m_ssoToken;
    /** The logged in user's ID. */
    private String m_userId;
    /**
     * Host taken from the connection spec in postLogIn after the host string was parsed, so it
     * holds no port; equals compares it.
     */
    private String m_hostName;
    private String m_dbName;

    // This is client os, the client is always java so it is java os.
    private int m_clientOs;
    // Operating system of the remote server.
    private int m_serverOs;
    // communications encoding to use
    private String m_serverCharEncoding;

    /** Record of default db objects initially retrieved on login */
    private Map _defRootObjs;

    /** Record of db objects set as being current for the session */
    private Map _curRootObjs;

    /** Cache for db objects instantiated during lifetime of the session */
    private Cache _cache;

    /** Connection to the Dimensions server */
    private LCNetClnt conn_;

    /** Schema version */
    private String schemaVersion;
    /**
     * Read together with schemaVersion during login, either by RPC or from the catalogue query;
     * equals compares it.
     */
    private String schemaRevision;

    /**
     * Stays 0 until a login succeeds, and login rejects a connection that reports 0, so a non-zero
     * value means the server granted one of the requested types.
     */
    private int m_licenseType = 0;

    /** is ssoToken is obtained from server*/	
    private boolean m_ssoTokenIsObtainedFromServer = false;

    //this is a preference order list, try the first one
    private static final int[] defaultLicenseTypes = {1, 2};

    // PLCD : set initial default for plcd client status
    private PLCDClientStatus plcdClientStatus = PLCDClientStatus.DISABLED;
    /**
     * Local on/off switch for PLCD; the int carried by each constant is the value handed to the
     * connection spec and to the live connection.
     */
    public static enum PLCDClientStatus {
        DISABLED(1),
        ENABLED(2);
        private final int status;
        private PLCDClientStatus(int status) {
          this.status = status;
        }
        /**
         * Gives the int form that both DmClntConnectionSpec and LCNetClnt take.
         */
        public int getPLCDClientStatus() {
          return status;
        }
    };

    /**
     * Menu set names that getLicenseTypes recognises; any other string gets the default preference
     * order.
     */
    public static final String LOGIN_MENUSET_ALL = "All";
    public static final String LOGIN_MENUSET_ISSUE = "Issue";
    public static final String LOGIN_MENUSET_DEFAULT = "Default";
    
	/**
	 * Switch values meant for setClientSwitch, which hands its argument to the connection
	 * unchanged.
	 */
	public static final int CLIENT_SWITCH_UPDATE_CHILD_METADATA_SET_META_PARAM = 1;
	public static final int CLIENT_SWITCH_UPDATE_CHILD_METADATA_SERVER = 2;

    /**
     * Adapter between two signing interfaces: the connection spec takes the library's
     * CertificateProver, while login callers supply an AuthCertificateProver.
     */
    static class AuthCertificateProverStub implements CertificateProver {

        /**
         * Caller-supplied prover that does the actual signing.
         */
        AuthCertificateProver authCertificateProver;

        AuthCertificateProverStub(AuthCertificateProver authCertificateProver) {
            this.authCertificateProver = authCertificateProver;
        }

        /**
         * Signs through the wrapped prover and repackages its sign method and bytes into the
         * library's result type; any exception from the wrapped prover passes straight through.
         */
        public SignResult sign(byte[] srcdata) throws Exception {
            AuthCertificateProver.SignResult result = this.authCertificateProver.sign(srcdata);
            return new CertificateProver.SignResultImpl(result.getSignMethod(), result.getBytes());
        }

    }

    /** Returns the logged in database environment for this session object
     *
     * @deprecated - use {@link #getCurRootObj(Class)}
     */
    @Deprecated
    public AdmObject getBaseDatabase () {
        // Because getCurRootObj(Class) falls back to defaults, this gives the BaseDatabase stored
        // by postLogIn when no current one has been set.
        return getCurRootObj(BaseDatabase.class);
    }

    /**
     * Two sessions are equal when they are the same instance, or when user id, host, database,
     * schema version and schema revision all match and both OS ints are equal.
     */
    public boolean equals(Object other) {
        boolean equal = false;
        if (other != null && (other instanceof BaseSession)) {
            BaseSession otherSession = (BaseSession) other;
            if (this == otherSession) {
                equal = true;
            } else {
                // In each string term, a non-null field is compared with equals; otherwise the
                // bitwise AND of two 0/1 null flags is non-zero only when both sides are null.
                // Example: this null, other "ADMIN" gives 1 & 0 = 0, so not equal; both null gives
                // 1 & 1 = 1, so the term passes.
                if (
                    (m_userId != null?m_userId.equals(otherSession.m_userId):((m_userId == null ? 1:0) & (otherSession.m_userId == null ? 1:0)) != 0)
                    && (m_hostName != null?m_hostName.equals(otherSession.m_hostName):((m_hostName == null ? 1:0) & (otherSession.m_hostName == null ? 1:0)) != 0)
                    && (m_dbName != null?m_dbName.equals(otherSession.m_dbName):((m_dbName == null ? 1:0) & (otherSession.m_dbName == null ? 1:0)) != 0)
                    && (schemaVersion != null?schemaVersion.equals(otherSession.schemaVersion):((schemaVersion == null ? 1:0) & (otherSession.schemaVersion == null ? 1:0)) != 0)
                    && (schemaRevision != null?schemaRevision.equals(otherSession.schemaRevision):((schemaRevision == null ? 1:0) & (otherSession.schemaRevision == null ? 1:0)) != 0)
                    && m_clientOs == otherSession.m_clientOs
                    && m_serverOs == otherSession.m_serverOs
                ) {
                    equal = true;
                }
            }
        }
        return equal;
    }

    /**
     * Null before login and after logout.
     */
    public String getSSOToken() { 
    	return m_ssoToken; 
    }
    
    /**
     * True only when the caller gave no token (null or empty) but the spec held one after
     * connecting, meaning the token came back from the server.
     */
    public boolean IsSSOTokenIsObtainedFromServer() {
    	return this.m_ssoTokenIsObtainedFromServer;
    }
    
    /** Return the user id of the remotely logged in user
     */
    @Deprecated
    public String getUserId() { return m_userId; }

    /** Returns the user database item for this session object
     *
     * @deprecated use {@link #getCurRootObj(Class)}
     */
    @Deprecated
    public AdmUidObject getDBUser () {
        // Falls back to the default User that postLogIn stores from the upper-cased login id.
        return (User)getCurRootObj(User.class);
    }

    /** Convenience operation to return the uid of the Current Work Set (CMS) as a convenience.
     * @return AdmUid    the current work set UID
     */
    @Deprecated
    public AdmUid getWorkSetUid() {
        // Returns null when there is no current or default WorkSet, and also when reading its uid
        // throws AdmObjectException, which is caught and not rethrown.
        WorkSet wset = (WorkSet) getCurRootObj(WorkSet.class);
        if (wset == null) {
            return null;
        }
        try {
            return wset.getAdmUid();
        } catch (AdmObjectException e) {
        }
        return null;
    }

    /** Returns the default object of specified type
     *  @param objClass             class of default object
     *  @return AdmObject
     */
    public synchronized AdmObject getDefRootObj(Class objClass) {
        // A null class is rejected at once rather than used as a map key.
        if (objClass == null) {
            throw new NullPointerException();
        }

        // The map is null before the first default is stored and again after logout, so this
        // lookup then gives null.
        if (_defRootObjs == null) {
            return null;
        }
        return (AdmObject)_defRootObjs.get(objClass);
    }

    /** Returns the currently active object of the specified type
     *  @param objClass             class of update object
     *  @return AdmObject
     */
    public AdmObject getCurRootObj(Class objClass) {
        return getCurRootObj(objClass, true);
    }

    /** Returns the currently active object of the specified type
     *  @param objClass             class of update object
     *  @param includeDefaultIfNeeded
     *  @return AdmObject
     */
    public synchronized AdmObject getCurRootObj(Class objClass, boolean includeDefaultIfNeeded) {
        // Same null rule as getDefRootObj, checked here so that the fallback call cannot be
        // reached with a null class.
        if (objClass == null) {
            throw new NullPointerException();
        }
        // No current object has been set yet: give the default, or null when the caller turned the
        // fallback off.
        if (_curRootObjs == null) {
            return includeDefaultIfNeeded?getDefRootObj(objClass):null;
        }
        AdmObject ret = (AdmObject)_curRootObjs.get(objClass);
        // A current entry hides the default; the default is used only when no current object is
        // stored for this class.
        if (ret == null && includeDefaultIfNeeded) {
            ret = getDefRootObj(objClass);
        }
        return ret;
    }

    /** Sets the default object, required to have a valid UID
     *
     *  @param defObject            default object uid and user login
     */
    protected synchronized void setDefRootObj(AdmObject defObject) {
        // Created lazily; the key is the object's runtime class, so a subclass instance is found
        // only by its own class and not by a superclass.
        if (_defRootObjs == null) {
            _defRootObjs = new HashMap();
        }
        // A null argument fails here on getClass; a later call for the same class replaces the
        // earlier default.
        _defRootObjs.put(defObject.getClass(), defObject);
    }

    /** Sets the current object of the specified type being operated on
     *
     *  @param curObject            update object
     */
    public synchronized void setCurRootObj(AdmObject curObject) {
        // Lazily created and keyed by runtime class, as with the defaults; logout sets it back to
        // null.
        if (_curRootObjs == null) {
            _curRootObjs = new HashMap();
        }
        // Replaces any current object of the same class; the default stays stored and shows again
        // only after clearRootObj removes both.
        _curRootObjs.put(curObject.getClass(), curObject);
    }

    /**
     * Removes both the current and default object of type {@code objClass}.
     */
    public  synchronized void clearRootObj(Class<?> objClass) {
        // Creates empty maps rather than skipping, so remove never meets a null map; later lookups
        // then simply miss.
        if (_curRootObjs == null) {
            _curRootObjs = new HashMap();
        }
        _curRootObjs.remove(objClass);

        if (_defRootObjs == null) {
            _defRootObjs = new HashMap();
        }
        _defRootObjs.remove(objClass);
    }

    /**
     * Queries the system for the default {@code objClass} and retrieves it into memory.
     *
     * @param objClass - the Class of the object to query
     * @param updateCurrentWithSameObject if true, default object will be copied into the current list.
     * @throws DimBaseException
     */
    private void queryDefRootObj(Class objClass, boolean updateCurrentWithSameObject) throws DimBaseException, AdmException {
        // Dispatches on the class; any class other than Product, WorkSet, NetBaseDatabase or
        // SecurityZone does nothing.
        if(objClass.equals(Product.class)) {
            // Asks for the Product children of the current User that are flagged as default.
            Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", AdmCmd.getCurRootObj(User.class));
            cmd.setAttrValue("-CmdArguments.SecAdmObjectClass", Product.class);
            cmd.setAttrValue("-AdmAttrNames.rel_is_default", Boolean.TRUE);

            List ids = (List)cmd.execute();

            Product prodObj;
            if(ids == null || ids.size() == 0) {
                // With no default product found, the "$GENERIC" product id is used instead, so a
                // default Product is always stored.
                prodObj = (Product)AdmHelperCmd.getObject(AdmHelperCmd.newAdmBaseId("$GENERIC", Product.class));
            } else {
                // When several ids come back, the first one is taken.
                prodObj = (Product)AdmHelperCmd.getObject((AdmBaseId)ids.get(0));
            }

            setDefRootObj(prodObj);
            if(updateCurrentWithSameObject) {
                setCurRootObj(prodObj);
            }
        } else if (objClass.equals(WorkSet.class)) {
            // Same server call that queryCurRootObj makes, but with the default flag set to true.
            Cmd cmd = AdmCmd.getCmd("Server.GetCws");

            cmd.setAttrValue("-AdmAttrNames.rel_is_default", Boolean.TRUE);
            List projects = (List)cmd.execute();

            WorkSet wsObj;
            // Only these attributes are fetched for the WorkSet; the same list is used in
            // queryCurRootObj.
            String[] wsAttrNames = { "-AdmAttrNames.id", "-AdmAttrNames.product_name", "-AdmAttrNames.wset_user_dir" };
            if(projects == null || projects.size() == 0) {
                // With no project returned, the default falls back to the "$GENERIC:$GLOBAL" work
                // set.
                wsObj = (WorkSet)AdmHelperCmd.getObject(AdmHelperCmd.newAdmBaseId("$GENERIC:$GLOBAL", WorkSet.class), Arrays.asList(wsAttrNames));
            } else {
                // In this default-flag result, the first element is read as a Long numeric id and
                // turned into a WorkSet base id.
                wsObj = (WorkSet)AdmHelperCmd.getObject(AdmHelperCmd.newAdmBaseId(((Long)projects.get(0)).longValue(), WorkSet.class), Arrays.asList(wsAttrNames));
            }
            setDefRootObj(wsObj);
            if(updateCurrentWithSameObject) {
                setCurRootObj(wsObj);
            }
        } else if (objClass.equals(NetBaseDatabase.class)) {
            // Lists the NetBaseDatabase children of the current NetConfig; postLogIn stores a
            // default NetConfig before this runs.
            Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", AdmCmd.getCurRootObj(NetConfig.class));
            cmd.setAttrValue("-CmdArguments.SecAdmObjectClass", NetBaseDatabase.class);
            List ids = (List)cmd.execute();
            // Zero or several ids both count as failure. The null is put straight into the map
            // because setDefRootObj takes its key from the object's class and cannot take null.
            if(ids == null || ids.size() != 1) {
                Debug.println("Failed to query NetBaseDatabase object, check pcms_db_details table is correct.");
                if(_defRootObjs == null) {
                    _defRootObjs = new HashMap();
                }
                _defRootObjs.put(NetBaseDatabase.class, null);
            } else {
                // Attributes fetched for the single database object found.
                List attrNames = new ArrayList();
                attrNames.add("-AdmAttrNames.netbasedb_contact");
                attrNames.add("-AdmAttrNames.netbasedb_root_dir");       
                attrNames.add("-AdmAttrNames.cap_replicate");
                attrNames.add("-AdmAttrNames.description");
                attrNames.add("-AdmAttrNames.id");
                attrNames.add("-AdmAttrNames.sender_id");
                attrNames.add("-AdmAttrNames.version");
                NetBaseDatabase dbObj = (NetBaseDatabase)AdmHelperCmd.getObject((AdmBaseId)ids.get(0), attrNames);
                setDefRootObj(dbObj);
                if(updateCurrentWithSameObject) {
                    setCurRootObj(dbObj);
                }
            }
        } else if (objClass.equals(SecurityZone.class)) {
            // default IS current
            Cmd cmd = AdmCmd.getCmd("Server.QuerySecurityZone", AdmCmd.getCurRootObj(User.class));
            SecurityZone sz = (SecurityZone)cmd.execute();
            setDefRootObj(sz);
            if(updateCurrentWithSameObject) {
                setCurRootObj(sz);
            }
        }
    }

    /**
     * Queries the system for the current {@code objClass} and retrieves it into memory.
     *
     * @param objClass - the Class of the object to query
     * @throws DimBaseException
     */
    private void queryCurRootObj(Class objClass) throws DimBaseException, AdmException {
        // Only WorkSet has a separate current query; the call is ignored for any other class.
        if (objClass.equals(WorkSet.class)) {
            Cmd cmd = AdmCmd.getCmd("Server.GetCws");

            // The false flag asks for the current project context instead of the default one.
            cmd.setAttrValue("-AdmAttrNames.rel_is_default", Boolean.FALSE);
            List projContext = (List)cmd.execute();
            
            WorkSet wsObj;
            String[] wsAttrNames = { "-AdmAttrNames.id", "-AdmAttrNames.product_name", "-AdmAttrNames.wset_user_dir" };
            // An empty result falls back to the "$GENERIC:$GLOBAL" work set, as the default query
            // does.
            if(projContext == null || projContext.size() == 0) {
                wsObj = (WorkSet)AdmHelperCmd.getObject(AdmHelperCmd.newAdmBaseId("$GENERIC:$GLOBAL", WorkSet.class), Arrays.asList(wsAttrNames));
            } else {
                // In this non-default result, the element at index 1 is cast straight to a WorkSet
                // object, unlike the default query, which reads a Long id at index 0.
                wsObj = (WorkSet)projContext.get(1);
            }
            setCurRootObj(wsObj);
        }
    }

    /**
     * Query and cache the corresponding {@code objClass} according to the server context
     *
     * @param objClass
     * @throws DimBaseException
     */
    public void refreshRootObj(Class objClass) throws DimBaseException, AdmException {
        // Update default object cache
        queryDefRootObj(objClass, !objClass.equals(WorkSet.class));

        // Set current object context (if needed)
        if (objClass.equals(WorkSet.class))
            queryCurRootObj(objClass);
    }

    /** Returns the cache object for this session
     */
    public Cache getCache() {
        // Created lazily; logout sets it to null, so the next call after logout starts an empty
        // cache.
        if (_cache == null)
            _cache = new Cache();
        return _cache;
    }

    /** Stores the value of the escape character used by Dimensions for encoding strings */
    private void setEscapeCharacter(){
        // Stays null if the RPC fails, so the fallback below also covers server errors.
        String result=null;
        try{
            CmdFactory factory =  DimSystem.getSystem().getAdmCmdFactory();
            RPCCmd cmd = (RPCCmd)factory.getCmd("GetSymbol");
            cmd.setAttrValue("symbol", "PCMS_ESCAPE_CHAR");
            result = (String)cmd.execute();
        }catch(Exception e){ //default @ character
        }

        // Missing, empty or failed lookups all give "@", and only the first character of the
        // symbol is used. For example, a symbol "#x" sets '#'.
        if (result == null || result.length() == 0){
            result="@";
        }
        Encoding.setDimensionsEscapeChar(result.charAt(0));
    }

    /**
     * Returns the clients operating system, this is the java client so returns the java
     * client OS.
     *
     * @return The int java environment operating system of the client.
     */
    public int getClientOs() { return m_clientOs; }

    /**
     * Returns the server operating system, this is the database (DM) server OS.
     *
     * @return The int server OS on the host.
     */
    public int getServerOs() { return m_serverOs; }

    /**
     * Sets the client operation system currently running on.
     */
    public void setClientOs(String os) {
        // Maps the OS name to the library's int code and pushes it to the connection, so conn_
        // must exist; before a login has set it, this throws NullPointerException.
        m_clientOs = FilePath.getOSType(os);
        conn_.setClientOS(m_clientOs);
    }

    /**
     * Int form of the setter; it has the same need for an open connection.
     */
    public void setClientOs(int os) {
        m_clientOs = os;
        conn_.setClientOS(m_clientOs);
    }

    /**
     * Passes the switch value to the connection as given; see the CLIENT_SWITCH constants.
     */
    public void setClientSwitch(int client_switch) {
        conn_.setClientSwitches(client_switch);
    }

    /**
     * Host part stored at login, with no port.
     */
    public String getHostName() { return m_hostName; }

    /**
     * Login to Dimensions using the specified user ID and database name.
     * @param userID           userID of a Dimensions user.
     * @param password         password of the user.
     * @param databaseName     database name for users session.
     * @param databasePassword database password.
     * @return boolean returns true once logged in; failures are thrown.
     */
    public synchronized boolean login(String userID,
                                      String password,
                                      String databaseName,
                                      String databasePassword)
        throws DimInvalidUserException, DimNoDefaultWorksetException,
               DimDatabaseConnectException, DimInvalidPropertyException,
               DimBaseCmdException, AdmObjectException, AttrException,
               MessageFileNotFoundException, MessageNotFoundException,
               DBIOException, IOException, AdmException {

        // With no host, alias, client node or license list given, logInInternal takes the host,
        // port and alias from Options and the license types from the spec.
        logInInternal(null, null, null, null, userID, password, (String)null, databaseName, (String)null, (String)null, (String)null, (int[])null, (String) null, null);

        return true;
    }

    /**
     * Must run after the connection is open, since it reads the server OS and encoding from conn_
     * and fetches objects. It seeds the defaults for BaseDatabase, User, DimConnection and
     * NetConfig, and later login queries start from these objects.
     */
    private void postLogIn(String ssoToken, String userID, String password, String databaseName, String remoteConnAlias, String remoteHost, int remotePort)
        throws Exception, AdmException, DimBaseCmdException, AdmObjectException, AttrException, IOException {

        m_ssoToken = ssoToken;
        m_userId = userID;
        m_dbName = databaseName;
        m_hostName = remoteHost;
        setDefRootObj(AdmHelperCmd.getObject(AdmHelperCmd.newAdmBaseId(databaseName, BaseDatabase.class)));
        // The User id is upper-cased through MetadataUtils before lookup, so the login id's case
        // does not matter.
        setDefRootObj(AdmHelperCmd.getObject(AdmHelperCmd.newAdmBaseId(MetadataUtils.toSafeUpper(userID, true), User.class)));
        setDefRootObj(AdmHelperCmd.getObject(AdmHelperCmd.newAdmBaseId(remoteHost, DimConnection.class)));
        setDefRootObj(AdmHelperCmd.getObject(AdmHelperCmd.newAdmBaseId("PCMS_SYS", NetConfig.class)));
        // The DimConnection just stored is filled with the login details, so its attributes
        // describe this session.
        AdmObject obj = getDefRootObj(DimConnection.class);
        obj.setAttrValue("-AdmAttrNames.dimconn_osuser", userID );
        obj.setAttrValue("-AdmAttrNames.dimconn_ospasswd", password );
        obj.setAttrValue("-AdmAttrNames.dimconn_dbuser", databaseName );
        obj.setAttrValue("-AdmAttrNames.dimconn_dbpasswd", null );
        // A host containing ':' is taken to be an IPv6 literal and bracketed. For example, "::1"
        // with port 1234 gives "[::1]:1234", while "srv" gives "srv:1234".
        if (remoteHost.indexOf(':') == -1) {
        	obj.setAttrValue("-AdmAttrNames.dimconn_pcms_host", remoteHost + ":" + remotePort );
        } else {
        	obj.setAttrValue("-AdmAttrNames.dimconn_pcms_host", "[" + remoteHost + "]:" + remotePort );
        }
        obj.setAttrValue("-AdmAttrNames.dimconn_two_task", remoteConnAlias);

        // set values
        m_clientOs = 6;
        // Read from the live connection after authentication; getServerOs and
        // getServerCharEncoding return these values.
        m_serverOs = conn_.getRemoteOS();
        m_serverCharEncoding = conn_.getCharEncoding();
    }

	/**
	 * Gives the license preference order for a menu set. Null or an unknown name gives the shared
	 * default array itself; "Issue" gives {2, 1} and "All" gives only {1}.
	 */
	public static int[] getLicenseTypes(String menuSet){

        if (menuSet==null)return defaultLicenseTypes;

        int[] licenseTypes = defaultLicenseTypes;
		if (menuSet.equals(LOGIN_MENUSET_ISSUE)){
			licenseTypes = new int[]{2, 1};
		}else if (menuSet.equals(LOGIN_MENUSET_ALL)){
			licenseTypes = new int[]{1};
		}
		return licenseTypes;
	}

    /**
     * Certificate login: the user id and password stay null, and logInInternal picks certificate
     * authentication because the certificate is non-null.
     */
    public void logIn(Certificate certificate,
                      AuthCertificateProver authCertificateProver,
                      String hostname, // same as tcpip address
                      String databaseName,
                      String datasourceAlias, // same as remote connection alias
                      String clientNode,
                      String clientIP,
                      int[] licenseTypes,
                      String appName)
        throws DimInvalidUserException, DimNoDefaultWorksetException,
               DimDatabaseConnectException, DimInvalidPropertyException,
               DimBaseCmdException, AdmObjectException, AttrException,
               MessageFileNotFoundException, MessageNotFoundException,
               DBIOException, IOException, AdmException {

        logInInternal(certificate, authCertificateProver, null, null, null, null, hostname, databaseName, datasourceAlias, clientNode, clientIP, licenseTypes, appName, null);
    }

    /**
     * Same as the certificate overload above, plus a KeyManager that is put into the connection
     * spec.
     */
    public void logIn(Certificate certificate,
                    AuthCertificateProver authCertificateProver,

                    String hostname, // same as tcpip address
                    String databaseName,
                    String datasourceAlias, // same as remote connection alias
                    String clientNode,
                    String clientIP,
                    int[] licenseTypes,
                    String appName,
                    KeyManager keyManager)
    throws DimInvalidUserException, DimNoDefaultWorksetException,
           DimDatabaseConnectException, DimInvalidPropertyException,
           DimBaseCmdException, AdmObjectException, AttrException,
           MessageFileNotFoundException, MessageNotFoundException,
           DBIOException, IOException, AdmException {

        logInInternal(certificate, authCertificateProver, null, null, null, null, hostname, databaseName, datasourceAlias, clientNode, clientIP, licenseTypes, appName, keyManager);
    }

    /**
     * SSO login: the token is used only if it is non-empty; an empty token falls through to
     * user/password authentication with null credentials.
     */
    public void logIn(String ssoToken,
                      String hostname, // same as tcpip address
                      String databaseName,
                      String datasourceAlias, // same as remote connection alias
                      String clientNode,
                      String clientIP,
                      int[] licenseTypes,
                      String appName)
        throws DimInvalidUserException, DimNoDefaultWorksetException,
               DimDatabaseConnectException, DimInvalidPropertyException,
               DimBaseCmdException, AdmObjectException, AttrException,
               MessageFileNotFoundException, MessageNotFoundException,
               DBIOException, IOException, AdmException {

        logInInternal(null, null, null, ssoToken, null, null, hostname, databaseName, datasourceAlias, clientNode, clientIP, licenseTypes, appName, null);
    }

    /**
     * Token overload that also passes a KeyManager to the connection spec.
     */
    public void logIn(String ssoToken,
                    String hostname, // same as tcpip address
                    String databaseName,
                    String datasourceAlias, // same as remote connection alias
                    String clientNode,
                    String clientIP,
                    int[] licenseTypes,
                    String appName,
                    KeyManager keyManager)
    throws DimInvalidUserException, DimNoDefaultWorksetException,
           DimDatabaseConnectException, DimInvalidPropertyException,
           DimBaseCmdException, AdmObjectException, AttrException,
           MessageFileNotFoundException, MessageNotFoundException,
           DBIOException, IOException, AdmException {

    // Token login with no user id or password, so the token decides authentication.
    logInInternal(null, null, null, ssoToken, null, null, hostname, databaseName, datasourceAlias, clientNode, clientIP, licenseTypes, appName, keyManager);
    }

    /**
     * Password login with an explicit host string, which logInInternal parses for port and tunnel
     * flags.
     */
    public void logIn(String userID,
                      String password,
                      String hostname, // same as tcpip address
                      String databaseName,
                      String datasourceAlias, // same as remote connection alias
                      String clientNode,
                      String clientIP,
                      int[] licenseTypes,
                      String appName )
        throws DimInvalidUserException, DimNoDefaultWorksetException,
               DimDatabaseConnectException, DimInvalidPropertyException,
               DimBaseCmdException, AdmObjectException, AttrException,
               MessageFileNotFoundException, MessageNotFoundException,
               DBIOException, IOException, AdmException {

        // Certificate and token are null, so the user id and password go into the spec.
        logInInternal(null, null, null, null, userID, password, hostname, databaseName, datasourceAlias, clientNode, clientIP, licenseTypes, appName, null);
    }

    /**
     * Password login with a KeyManager for the connection spec.
     */
    public void logIn(String userID,
                        String password,
                        String hostname, // same as tcpip address
                        String databaseName,
                        String datasourceAlias, // same as remote connection alias
                        String clientNode,
                        String clientIP,
                        int[] licenseTypes,
                        String appName,
                        KeyManager keyManager)
        throws DimInvalidUserException, DimNoDefaultWorksetException,
               DimDatabaseConnectException, DimInvalidPropertyException,
               DimBaseCmdException, AdmObjectException, AttrException,
               MessageFileNotFoundException, MessageNotFoundException,
               DBIOException, IOException, AdmException {

        // Same path as the overload above, with the KeyManager added.
        logInInternal(null, null, null, null, userID, password, hostname, databaseName, datasourceAlias, clientNode, clientIP, licenseTypes, appName, keyManager);
    }

    /**
     * Passes both token and password. logInInternal uses the token when it is non-empty and
     * otherwise the user id and password; the impersonated user is set in either case.
     */
    public void logInAndImpersonate(String userID,
                                    String password,
                                    String impersonatedUser,
                                    String ssoToken,
                                    String hostname, // same as tcpip address
                                    String databaseName,
                                    String datasourceAlias, // same as remote connection alias
                                    String clientNode,
                                    String clientIP,
                                    int[] licenseTypes,
                                    String appName)
        throws DimInvalidUserException, DimNoDefaultWorksetException,
               DimDatabaseConnectException, DimInvalidPropertyException,
               DimBaseCmdException, AdmObjectException, AttrException,
               MessageFileNotFoundException, MessageNotFoundException,
               DBIOException, IOException, AdmException {

        // Only the impersonated user and token slots differ from a plain password login.
        logInInternal(null, null, impersonatedUser, ssoToken, userID, password, hostname, databaseName, datasourceAlias, clientNode, clientIP, licenseTypes, appName, null);
    }

    public void logInAndImpersonate(String userID,
                                    String password,
                                    String impersonatedUser,
                                    String ssoToken,
                                    String hostname, // same as tcpip address
                                    String databaseName,
                                    String datasourceAlias, // same as remote connection alias
                                    String clientNode,
                                    String clientIP,
                                    int[] licenseTypes,
                                    String appName,
                                    KeyManager keyManager)
        throws DimInvalidUserException, DimNoDefaultWorksetException,
               DimDatabaseConnectException, DimInvalidPropertyException,
               DimBaseCmdException, AdmObjectException, AttrException,
               MessageFileNotFoundException, MessageNotFoundException,
               DBIOException, IOException, AdmException {

        // Same impersonation path, with the KeyManager passed on.
        logInInternal(null, null, impersonatedUser, ssoToken, userID, password, hostname, databaseName, datasourceAlias, clientNode, clientIP, licenseTypes, appName, keyManager);
    }

    /**
     * Shared login path for every overload. Step order matters: connect, check the license, record
     * the identity, check the server version, read the schema, set the escape character, query the
     * defaults, and only then mark the session as logged in. Any exception marks the session
     * expired, closes the connection and is rethrown wrapped.
     */
    private void logInInternal(Certificate certificate,
                               AuthCertificateProver authCcertificateProver,
                               String impersonatedUser,
                               String ssoToken,
                               String userID,
                               String password,
                               String hostname, // same as tcpip address
                               String databaseName,
                               String datasourceAlias, // same as remote connection alias
                               String clientNode,
                               String clientIP,
                               int[] licenseTypes,
                               String appName,
                               KeyManager keyManager)
        throws DimInvalidUserException, DimNoDefaultWorksetException,
               DimDatabaseConnectException, DimInvalidPropertyException,
               DimBaseCmdException, AdmObjectException, AttrException,
               MessageFileNotFoundException, MessageNotFoundException,
               DBIOException, IOException, AdmException {

        try {
            // Registers this session with DimSystem for the length of the login; the finally block
            // unregisters it whether login succeeds or fails.
            DimSystem.getSystem().registerSession(this);

            DmClntConnectionSpec cs = new DmClntConnectionSpec();
            cs.setCharEncoding(Options.getCharEncoding());
            cs.setClientCompatFlags(Options.getDimensionsClientCompatFlags());
            cs.setForceSSL(Options.getForceSSL());
            // A null appName falls back to the configured application name.
            cs.setLocalAppName(appName != null?appName:Options.getDimensionsAppName());
            cs.setLocalAppVer(Options.getDimensionsAppVer());

         // PLCD : set chosen client status for PLCD
            cs.setPLCDClientStatus(this.plcdClientStatus.getPLCDClientStatus());

            // May be null; the key manager is handed to the spec either way.
            cs.setKeyManager(keyManager);

            // Authentication order: the certificate wins, then a non-empty SSO token, and
            // otherwise user id and password (which may be null).
            if (certificate != null) {
                cs.setCertificate(certificate);
                cs.setCertificateProver(new AuthCertificateProverStub(authCcertificateProver));

            } else if (ssoToken != null && ssoToken.length() > 0) {
            	cs.setSSOToken(ssoToken);
 
            } else {
                cs.setRemoteAuthUser(userID);
                cs.setRemoteAuthPassword(password);
            }

            // Set for every kind of login, including null for callers that do not impersonate.
            cs.setImpersonatedUser(impersonatedUser);

            // A "db@alias" string is split at the first '@', and the alias after it overrides
            // datasourceAlias. For example, "cmdb@dsn1" gives database "cmdb" and alias "dsn1". A
            // leading or trailing '@' is rejected.
            if (databaseName != null && databaseName.length() != 0) {
                String remoteConnAlias = datasourceAlias;
                int at = databaseName.indexOf('@');
                if (at == 0 || at == databaseName.length()-1) {
                    throw new DimLoginException("Invalid database name or database connection string format.");
                } else if (at != -1) {
                    remoteConnAlias = databaseName.substring(at+1);
                    databaseName = databaseName.substring(0,at);
                }
                cs.setRemoteAuthDBName(databaseName);
                // With no alias from either the argument or the database string, the configured
                // alias is used.
                if (remoteConnAlias == null || remoteConnAlias.length() == 0) {
                    remoteConnAlias = Options.getDimensionsConnAlias();
                }
                cs.setRemoteDBConnAlias(remoteConnAlias);
                cs.setRemoteAuthDBPassword(null);
            }

            // A null list is replaced by the spec's own types, because the check after connecting
            // loops over this array.
            if (licenseTypes==null){
                licenseTypes = cs.getLicenseTypes();
            }else{
                cs.setLicenseTypes(licenseTypes);
            }

            // Client node order: the argument, then Options, then the spec's own local node, which
            // is read back and left as it is.
            if (clientNode == null) {
                clientNode = Options.getDimensionsClientNode();
                if (clientNode == null) {
                    clientNode = cs.getLocalNode();
                }else{
                    cs.setLocalNode(clientNode);
                }
            }else{
                cs.setLocalNode(clientNode);
            }
            // A null client IP leaves the spec's value unchanged.
            if (clientIP != null) {
                cs.setLocalIP(clientIP);
            }

            int port;
            // A non-empty host string supplies host, port and the tunnel, SSL-tunnel and IPv6
            // flags; a parse failure becomes a DimLoginException.
            if (hostname != null && hostname.length() > 0) {
                HostSpecParser parser = new HostSpecParser(hostname);
                try {
                    parser.parse();
                } catch (URISyntaxException e) {
                    throw new DimLoginException("Invalid server name string format for: " + hostname);
                }

                port = parser.getPort();
                hostname = parser.getHost();
                cs.setTunneled(parser.isTunneled());
                cs.setSslTunnel(parser.isSslTunnel());
                cs.setIpv6(parser.isIpv6());

            } else {
                hostname = Options.getDimensionsHost();
                port = Options.getDimensionsPort();
                cs.setTunneled(Options.isTunneled());
                cs.setSslTunnel(Options.isSslTunnel());
                cs.setIpv6(Options.isIpv6());
            }
            cs.setRemoteNode(hostname);
            cs.setRemoteHost(hostname);
            cs.setRemotePort(port);

            // Stored before the check below, so a failed connection is still closed by the catch
            // blocks.
            conn_ = LCNetClnt.newConnection(cs);

            // A connection object that did not reach the server is turned into a login failure
            // carrying the library's error text.
            if (!conn_.connectedToDimensions()) {
                MSGErrHandler err = conn_.getErrorHandler();
                throw new DimLoginException(err.get());
            }

            // Computed before postLogIn so that it compares the caller's token with what the spec
            // holds after the connection.
            this.m_ssoTokenIsObtainedFromServer = ((ssoToken == null || ssoToken.length() == 0) && cs.getSSOToken() != null);
            this.m_licenseType = conn_.getLicenseType();
            // A zero license type counts as no license at all.
            if (this.m_licenseType == 0) {
                throw new DimLicenseException("No license was returned.");
            }
            //check that the returned licenseType is in the required licenseTypes array
            boolean licenseFound=false;
            // The granted type must be in the requested list. For example, {2, 1} with the server
            // returning 1 passes, while {1} with 2 returned fails.
            for (int i=0;i<licenseTypes.length;i++){
                if (this.m_licenseType == licenseTypes[i]){
                    licenseFound=true;
                    break;
                }
            }
            if (!licenseFound){
                throw new DimLicenseException("License returned was not of the required type.");
            }

            // Values are read back from the spec, so the split database name and alias are used;
            // the port is the parsed or configured port.
            postLogIn(cs.getSSOToken(), cs.getRemoteAuthUser(), cs.getRemoteAuthPassword(), cs.getRemoteAuthDBName(), cs.getRemoteDBConnAlias(), cs.getRemoteHost(), port);

            // Checked only after postLogIn, so a too-old server still fails after the identity was
            // stored; the catch blocks then expire the session and close the connection.
            if (conn_.isServerTooOld()) {
                throw new DimWrongServerVersionException("Your Server is older than your Client. " +
                        "Please use a supported Client version.");
            }

            // Refresh the schema version.
            schemaVersion = conn_.rpcPcmsGetVersion(1);
            // Version keys 1 and 3 are requested over RPC; if either is null, both are taken from
            // the catalogue instead.
            schemaRevision = conn_.rpcPcmsGetVersion(3);
            if (schemaVersion == null || schemaRevision == null) {
                // fall back to reading the values from the catalogue
	            DBIO query = new DBIO("SELECT sc.description, sc.revision FROM sysobj_catalogue sc WHERE sc.obj_class=100");
	            // Every row overwrites both values, so the last row read wins; with no rows, the
	            // null values are kept.
	            query.readStart();
	            while (query.read()) {
	                schemaVersion = query.getString(1);
	                schemaRevision = query.getString(2);
	            }
            }
            // Runs once the connection is up, since it asks the server for the escape symbol.
            setEscapeCharacter();

            // Sets information for all default root objects
            queryDefRootObj(SecurityZone.class, false);
            queryDefRootObj(WorkSet.class, false);
            queryDefRootObj(Product.class, false);
            queryDefRootObj(NetBaseDatabase.class, false);

            // Reached only when every earlier step succeeded.
            setIsLoggedOut(false);
        } catch (ConnectException ce) {
        	setIsExpired();
            closeConnectionAfterFailedLogin();
            throw new DimConnectionException(ce);
        } catch (Exception e) {
        	setIsExpired();
            closeConnectionAfterFailedLogin();
            throw new AdmException(e);
        } finally {
            DimSystem.getSystem().unregisterSession();
        }

    }

    /**
     * Tells close whether the server was reached, then drops the reference so that a later logout
     * returns at once.
     */
    private void closeConnectionAfterFailedLogin() {
        if (conn_ != null) {
            conn_.close(conn_.connectedToDimensions());
            conn_ = null;
        }
    }

    /**
     * Disconnects the client from the Dimensions Server
     */
    public synchronized void logout( ) {
        // Returns at once when no connection was ever made or a failed login cleared it.
        if (conn_ == null) {
            return;
        }
        // close gets true only when the connection still reports that it reached the server.
        if (conn_.connectedToDimensions()) {
            conn_.close(true);
        } else {
            conn_.close(false);
        }
        setIsLoggedOut(true);
        m_ssoToken = null;
        m_userId = null;
        m_dbName = null;
        // Dropping the maps makes every root-object lookup return null until the next login; a
        // fresh cache is built on the next getCache call.
        _defRootObjs = null;
        _curRootObjs = null;
        _cache = null;
    }

   //
    // Command wrapper.
    //
    public RemoteCmdResult execute(Map<String,String> cmds,
                AuthPointInfo authPointInfo,
                boolean retrieveStructuredResult,
                ProgressListener progressListener, CancelMonitor cancelMonitor)
            throws DimBaseCmdException, AuthPointInfoRequiredException,
                AuthPointInfoFailedException, DimConnectionException {
        // Holds the success text of the command; a non-null value at the end means success.
        String line = null;
        String message = "";

        AuthData authData = null;
        // Only password auth info becomes auth data; any other AuthPointInfo type, or null, sends
        // no auth data.
        if ((authPointInfo != null) && (authPointInfo instanceof PasswordAuthPointInfo)) {
            AuthPasswordData authPasswordData = new AuthPasswordData();
            authPasswordData.setPassword((String)((PasswordAuthPointInfo)authPointInfo).getData() );
            authData = authPasswordData;
        }

        // Only entries keyed "command" are sent, and each one overwrites ret and message, so the
        // last command sent decides the outcome; other keys are ignored.
        Iterator<Map.Entry<String, String>> it = cmds.entrySet().iterator();
        RemoteCmdResult ret = null;
        while (it.hasNext()) {
            Map.Entry<String,String> ent = it.next();
            String name = ent.getKey();
            String val = ent.getValue();
            if ( name.equals("command") ) {
                try {
                    ret = conn_.rpcPcmsRemoteCmd(val, authData, retrieveStructuredResult, progressListener, cancelMonitor );
                } catch (IOException e) {
                    // Transport failures are reported as connection errors, not command errors.
                    throw new DimConnectionException(e);
                }
                line = ret.getSuccess();
                message = conn_.getErrorHandler().get();
            }
        }
        // On success the handler's message and the success line are joined after "SUCCESS: ", and
        // the same result object is returned.
        if ( line != null ) {
            ret.setSuccess("SUCCESS: " + message + line);
            return ret;
        }

        // Failure cases are checked in order: signature code 1, then -1, then cancellation;
        // anything else is a general command error. Each message carries the handler text.
        if (ret.getSignatureCode() == 1) {
            throw new AuthPointInfoRequiredException("ERROR: " + message);
        }

        if (ret.getSignatureCode() == -1) {
            throw new AuthPointInfoFailedException("ERROR: " + message);
        }

        if (ret.wasCancelled()) {
            throw new CancelMonitorIsCancelledException("ERROR: " + message);
        }

        throw new DimBaseCmdException("ERROR: " + message);
    }

    /**
     * Null before login and after a failed login.
     */
    public LCNetClnt getConnection(){ return conn_; }

    /**
     * Null until a login has read it over RPC or from the catalogue.
     */
    public String getSchemaVersion(){
        return schemaVersion;
    }

    public String getSchemaRevision(){
        return schemaRevision;
    }

    /**
     * Runs logout when the object is finalized; any exception is logged, not rethrown.
     */
    public synchronized void finalize() {
       try {
           logout();
       } catch (Exception e) {
           Debug.error( e.getMessage(), e );
       }
    }

    /**
     * 0 until a login succeeds.
     */
    public int getLicenseType() {
        return m_licenseType;
    }

    public String getServerCharEncoding() {
        // Before login, or when the server gave no encoding, "UTF-8" is reported.
        return m_serverCharEncoding != null?m_serverCharEncoding:"UTF-8";
    }

   /**
     *  Is the client still connected to the server
     */
    public boolean isConnectionToServerActive(){
        // Probes the link by fetching a symbol; an IOException or a missing connection means not
        // connected, and any other return counts as connected.
        boolean isConnectedToDimServer = true;
        if (conn_!=null){
            try {
                conn_.rpcPcmsGetSymbol("PCMS_ROOT", false);
            } catch (IOException e){
                isConnectedToDimServer = false;
            }
        } else {
            isConnectedToDimServer = false;
        }
        return isConnectedToDimServer;
    }

    /*
     * Currently this method only allows to enable or disable a client(user) for PLCD in this session
     */
    public void setPLCDClientStatus (PLCDClientStatus plcdClientStatus) {
      // Always stored, so the next login's spec uses it; it is also pushed to a live connection
      // when one exists.
      this.plcdClientStatus = plcdClientStatus;
      if (conn_ != null) {
        // conn_ object won't be null if session has been authorized.
        conn_.setPLCDClientStatus(plcdClientStatus.getPLCDClientStatus());
      }
    }

    public PLCDManager getPLCDManager() {
       // Built for whatever connection the session holds at the time of the call.
       return PLCDManagerImpl.getInstance(this.getConnection());
    }

    public boolean isPLCDEnabled() {
        // A locally disabled status gives false without asking the manager.
        if (this.plcdClientStatus == PLCDClientStatus.DISABLED) {
           return false;
        }
        // With the local status enabled, the manager's own state decides; a null manager counts as
        // disabled.
        PLCDManager manager = this.getPLCDManager();
        if (manager == null) {
           return false;
        }
        return manager.isEnabled();
    }

    /**
     * Purges only when a manager exists and isPLCDEnabled agrees; otherwise it returns false
     * without purging. The boolean result comes from the manager's purge.
     */
    public boolean maintainPLCDSize(boolean forceTimeout) {
        PLCDManager manager = getPLCDManager();
        if (manager == null) {
           return false;
        }
        if (!isPLCDEnabled()) {
           return false;
        }
        return manager.purge(forceTimeout);
    }
}
