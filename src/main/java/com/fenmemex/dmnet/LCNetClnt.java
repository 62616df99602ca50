package com.fenmemex.dmnet;

import com.fenmemex.dmfile.MSGErrHandler;
import com.fenmemex.dmfile.MSGErrHandlerImpl;
import com.fenmemex.dmfile.progress.CancelMonitor;
import com.fenmemex.dmfile.progress.ProgressListener;
import com.fenmemex.dmnet.drs.DRSDataHolder;
import com.fenmemex.dmnet.drs.DRSOutputDataExtractor;
import com.fenmemex.dmnet.plcd.PLCDManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * The client end of a connection to a server. Every rpc method sends one request over the
 * {@link RPCChannel} and decodes its reply on the calling thread; the class starts no thread of
 * its own. Requests the server sends while a call waits for its reply are answered by the
 * connection's {@link RPCReqHandler}.
 *
 * The messages of the last reply go to the error handler ({@link #getErrorHandler()}); messages
 * the request handler reports while answering the server ({@link #getRPCSrvErrorHandler()}) go
 * back to the server with the answer.
 *
 * The connection is kept until the process ends or {@link #close(boolean)} is called; the server
 * takes the end of the stream as the end of the session.
 */
public class LCNetClnt implements LCNetConnection {

    /** How long a connection attempt may take, in milliseconds. */
    private static final int CONNECT_TIMEOUT = 30000;

    private final DmClntConnectionSpec m_spec;
    private Socket m_socket;
    private RPCChannel m_channel;

    private boolean m_connected;
    private int m_licenseType;
    private int m_remoteOS;
    private int m_remoteCaps;
    private String m_charEncoding;
    private boolean m_serverTooOld;

    private MSGErrHandler m_errh = new MSGErrHandlerImpl();
    private MSGErrHandler m_rpcSrvErrh = new MSGErrHandlerImpl();
    private RPCReqHandler m_reqHandler = new RPCReqHandlerImpl();

    private int m_clientOS;
    private int m_clientSwitches;
    private int m_plcdClientStatus;
    private PLCDManager m_plcdManager;

    /** The connection that opened this file server connection; null for a server connection. */
    private LCNetClnt m_parent;
    /** File server connections opened through findConnection, by server and user. */
    private final Map<String, LCNetClnt> m_fileServers = new HashMap<String, LCNetClnt>();

    /** The context of the call in progress, for the requests the server sends meanwhile. */
    private RemoteCommandContext m_context;

    /** Answers the server's requests through the current request handler. */
    private final RPCChannel.Dispatcher m_dispatcher = new RPCChannel.Dispatcher() {
        public RPCChannel.Reply dispatch(int funcno, RPCArg[] inargs) throws IOException {
            return answerServerRequest(funcno, inargs);
        }
    };

    private LCNetClnt(DmClntConnectionSpec spec) {
        m_spec = spec;
        m_plcdClientStatus = spec.getPLCDClientStatus();
    }

    /**
     * Connects to the server of the spec and logs in with what the spec holds. The login kind
     * follows the spec: a certificate (AUTH_BY_CERT_AND_START), an impersonated user
     * (AUTH_IMPERSONATE_AND_START), an SSO token (AUTH_SSO_AND_START), user and password
     * (AUTH_AND_START); a file server spec logs in with START.
     *
     * @return the connection; {@link #connectedToDimensions()} tells whether the server accepted
     *         the login, and the error handler holds its reasons when it did not
     * @throws IOException when the server cannot be reached (ConnectException when nothing
     *         listens there)
     */
    public static LCNetClnt newConnection(DmClntConnectionSpec spec) throws IOException {
        LCNetClnt clnt = new LCNetClnt(spec);
        clnt.open();
        try {
            clnt.logIn();
        } catch (IOException | RuntimeException e) {
            clnt.closeSocket();
            throw e;
        }
        return clnt;
    }

    private void open() throws IOException {
        String host = m_spec.getRemoteHost();
        if (host == null || host.length() == 0) {
            host = m_spec.getRemoteNode();
        }
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, m_spec.getRemotePort()), CONNECT_TIMEOUT);
            socket.setTcpNoDelay(true);
            socket.setKeepAlive(true);
            if (m_spec.isSslTunnel() || m_spec.isForceSSL()) {
                socket = startSSL(socket, host);
            }
        } catch (IOException e) {
            socket.close();
            throw e;
        }
        m_socket = socket;
        m_channel = new RPCChannel(socket.getInputStream(), socket.getOutputStream(), RPC.REMOTE_CAP_THIS);
    }

    private Socket startSSL(Socket plain, String host) throws IOException {
        try {
            SSLContext ctx = SSLContext.getInstance("TLS");
            KeyManager km = m_spec.getKeyManager();
            ctx.init(km != null ? new KeyManager[] { km } : null, null, null);
            SSLSocket ssl = (SSLSocket) ctx.getSocketFactory().createSocket(plain, host, m_spec.getRemotePort(), true);
            ssl.startHandshake();
            return ssl;
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot start SSL to " + host + ": " + e.getMessage(), e);
        }
    }

    private void logIn() throws IOException {
        int funcno;
        if (m_spec.isFileServer()) {
            funcno = RPC.START;
        } else if (m_spec.getCertificate() != null) {
            funcno = RPC.AUTH_BY_CERT_AND_START;
        } else if (m_spec.getImpersonatedUser() != null && m_spec.getImpersonatedUser().length() > 0) {
            funcno = RPC.AUTH_IMPERSONATE_AND_START;
        } else if (m_spec.getSSOToken() != null && m_spec.getSSOToken().length() > 0) {
            funcno = RPC.AUTH_SSO_AND_START;
        } else {
            funcno = RPC.AUTH_AND_START;
        }

        byte[] certificate = null;
        if (m_spec.getCertificate() != null) {
            try {
                certificate = m_spec.getCertificate().getEncoded();
            } catch (CertificateEncodingException e) {
                throw new IOException("The certificate cannot be encoded: " + e.getMessage(), e);
            }
        }

        RPCArg[] in = new RPCArg[RPCChannel.LOGIN_ARG_COUNT];
        in[RPCChannel.LOGIN_ARG_USER] = RPCArg.stringArg(m_spec.getRemoteAuthUser());
        in[RPCChannel.LOGIN_ARG_PASSWORD] = RPCArg.stringArg(m_spec.getRemoteAuthPassword());
        in[RPCChannel.LOGIN_ARG_SSO_TOKEN] = RPCArg.stringArg(m_spec.getSSOToken());
        in[RPCChannel.LOGIN_ARG_CERTIFICATE] = certificate != null ? RPCArg.blobArg(certificate) : RPCArg.nullArg();
        in[RPCChannel.LOGIN_ARG_IMPERSONATED_USER] = RPCArg.stringArg(m_spec.getImpersonatedUser());
        in[RPCChannel.LOGIN_ARG_DB_NAME] = RPCArg.stringArg(m_spec.getRemoteAuthDBName());
        in[RPCChannel.LOGIN_ARG_DB_PASSWORD] = RPCArg.stringArg(toText(m_spec.getRemoteAuthDBPassword()));
        in[RPCChannel.LOGIN_ARG_DB_CONN_ALIAS] = RPCArg.stringArg(m_spec.getRemoteDBConnAlias());
        in[RPCChannel.LOGIN_ARG_LICENSE_TYPES] = RPCArg.intArrayArg(m_spec.getLicenseTypes());
        in[RPCChannel.LOGIN_ARG_APP_NAME] = RPCArg.stringArg(m_spec.getLocalAppName());
        in[RPCChannel.LOGIN_ARG_APP_VERSION] = RPCArg.stringArg(toText(m_spec.getLocalAppVer()));
        in[RPCChannel.LOGIN_ARG_CHAR_ENCODING] = RPCArg.stringArg(m_spec.getCharEncoding());
        in[RPCChannel.LOGIN_ARG_CLIENT_NODE] = RPCArg.stringArg(m_spec.getLocalNode());
        in[RPCChannel.LOGIN_ARG_CLIENT_IP] = RPCArg.stringArg(m_spec.getLocalIP());
        in[RPCChannel.LOGIN_ARG_PLCD_STATUS] = RPCArg.intArg(m_spec.getPLCDClientStatus());
        in[RPCChannel.LOGIN_ARG_COMPAT_FLAGS] = RPCArg.stringArg(toText(m_spec.getClientCompatFlags()));

        RPCChannel.Reply r = call(funcno, in);
        if (!r.isSuccess()) {
            m_connected = false;
            closeSocket();
            return;
        }
        m_connected = true;
        m_licenseType = r.getValue(RPCChannel.LOGIN_VAL_LICENSE_TYPE).getInt();
        m_remoteOS = r.getValue(RPCChannel.LOGIN_VAL_REMOTE_OS).getInt();
        m_charEncoding = r.getValue(RPCChannel.LOGIN_VAL_CHAR_ENCODING).getString();
        String token = r.getValue(RPCChannel.LOGIN_VAL_SSO_TOKEN).getString();
        if (token != null && token.length() > 0) {
            m_spec.setSSOToken(token);
        }
        m_remoteCaps = r.getPeerCaps();
        m_serverTooOld = r.getPeerVersion() < RPC.VERSION;
    }

    private static String toText(Object o) {
        return o != null ? o.toString() : null;
    }

    /**
     * Sends one request and returns its reply; the messages of the reply replace those of the
     * error handler.
     */
    private synchronized RPCChannel.Reply call(int funcno, RPCArg... in) throws IOException {
        if (m_channel == null) {
            throw new IOException("Not connected to " + m_spec.getRemoteHost() + ":" + m_spec.getRemotePort());
        }
        RPCChannel.Reply r;
        try {
            r = m_channel.call(funcno, in, m_dispatcher);
        } catch (IOException e) {
            m_connected = false;
            throw e;
        }
        MSGErrHandler errh = new MSGErrHandlerImpl();
        for (int i = 0; i < r.getMessageCount(); i++) {
            if (r.getMessageCode(i) != null) {
                errh.add(r.getMessageCode(i), r.getMessageText(i));
            } else {
                errh.add(r.getMessageText(i));
            }
        }
        m_errh = errh;
        return r;
    }

    /** As call, but a failed reply is thrown as an IOException holding the server's messages. */
    private RPCChannel.Reply callOrFail(int funcno, RPCArg... in) throws IOException {
        RPCChannel.Reply r = call(funcno, in);
        if (!r.isSuccess()) {
            StringBuilder sb = new StringBuilder("Function " + funcno + " failed with code " + r.getReturnCode());
            for (int i = 0; i < r.getMessageCount(); i++) {
                sb.append(i == 0 ? ": " : "; ").append(r.getMessageText(i));
            }
            throw new IOException(sb.toString());
        }
        return r;
    }

    /**
     * Answers a request of the server through the request handler. The messages the handler
     * reports go back with the answer.
     */
    private RPCChannel.Reply answerServerRequest(int funcno, RPCArg[] inargs) throws IOException {
        MSGErrHandler saved = m_rpcSrvErrh;
        m_rpcSrvErrh = new MSGErrHandlerImpl();
        try {
            RPCChannel.Reply reply;
            if (funcno == RPC.GET_ENCRYPT_CHALLENGE && m_spec.getCertificateProver() != null) {
                reply = signChallenge(inargs);
            } else if (m_reqHandler != null) {
                reply = m_reqHandler.handleRequest(this, funcno, inargs);
            } else {
                reply = null;
            }
            if (reply == null) {
                reply = RPCChannel.Reply.error(RPC.LCNET_RPC_FAILED, null, "The client does not handle function " + funcno);
            }
            String text = m_rpcSrvErrh.get();
            if (text != null && text.length() > 0) {
                reply.addMessage(null, text);
            }
            return reply;
        } finally {
            m_rpcSrvErrh = saved;
        }
    }

    /** Signs the challenge of a certificate login with the spec's prover. */
    private RPCChannel.Reply signChallenge(RPCArg[] inargs) throws IOException {
        byte[] challenge = inargs.length > 0 ? inargs[0].getBytes() : null;
        if (challenge == null) {
            return RPCChannel.Reply.error(RPC.LCNET_RPC_FAILED, null, "No challenge to sign");
        }
        try {
            CertificateProver.SignResult signed = m_spec.getCertificateProver().sign(challenge);
            return RPCChannel.Reply.ok(RPCArg.intArg(signed.getSignMethod()), RPCArg.blobArg(signed.getBytes()));
        } catch (Exception e) {
            return RPCChannel.Reply.error(RPC.LCNET_RPC_FAILED, null, "The challenge could not be signed: " + e.getMessage());
        }
    }

    /** The context of the call in progress, or null. */
    RemoteCommandContext getRemoteCommandContext() {
        return m_context;
    }

    public void setClientOS(int os) {
        m_clientOS = os;
    }

    public void setClientSwitches(int switches) {
        m_clientSwitches = switches;
    }

    public int getClientSwitches() {
        return m_clientSwitches;
    }

    public int getRemoteOS() {
        return m_remoteOS;
    }

    public int getRemoteCaps() {
        return m_remoteCaps;
    }

    /** The character encoding the server named at login. */
    public String getCharEncoding() {
        return m_charEncoding;
    }

    public boolean connectedToDimensions() {
        return m_connected;
    }

    /** The messages of the last reply. */
    public MSGErrHandler getErrorHandler() {
        return m_errh;
    }

    /** Collects the messages for the server while a request of the server is answered. */
    public MSGErrHandler getRPCSrvErrorHandler() {
        return m_rpcSrvErrh;
    }

    /** The licence type the server granted at login; 0 when it granted none. */
    public int getLicenseType() {
        return m_licenseType;
    }

    /** True when the server speaks an older protocol version than this client. */
    public boolean isServerTooOld() {
        return m_serverTooOld;
    }

    public DmClntConnectionSpec getConnectionSpec() {
        return m_spec;
    }

    public LCNetClnt getParentAPPSRVConnection() {
        return m_parent;
    }

    public PLCDManager getPLCDManager() {
        return m_plcdManager;
    }

    public void setPLCDManager(PLCDManager manager) {
        m_plcdManager = manager;
    }

    public void setPLCDClientStatus(int status) {
        m_plcdClientStatus = status;
        m_spec.setPLCDClientStatus(status);
    }

    public int getPLCDClientStatus() {
        return m_plcdClientStatus;
    }

    public RPCReqHandler getRPCReqHandler() {
        return m_reqHandler;
    }

    public void setRPCReqHandler(RPCReqHandler handler) {
        m_reqHandler = handler;
    }

    /**
     * Ends the session: the socket is closed, which the server takes as the end of the session.
     * File server connections opened through this one are closed too.
     *
     * @param sendStop true to tell the server with STOP first, when the connection still works
     */
    public synchronized void close(boolean sendStop) {
        for (LCNetClnt child : m_fileServers.values()) {
            child.close(sendStop);
        }
        m_fileServers.clear();
        if (sendStop && m_connected && m_channel != null) {
            try {
                m_channel.call(RPC.STOP, new RPCArg[0], m_dispatcher);
            } catch (IOException e) {
                // the socket is closed below anyway
            }
        }
        m_connected = false;
        closeSocket();
    }

    private void closeSocket() {
        if (m_socket != null) {
            try {
                m_socket.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
        m_socket = null;
        m_channel = null;
    }

    /**
     * Returns a connection to the file server of the spec, opening it the first time; the
     * connection is shared with later calls for the same server and user.
     */
    public synchronized LCNetClnt findConnection(DmClntConnectionSpec spec) throws IOException {
        String key = spec.getConnectionKey();
        LCNetClnt con = m_fileServers.get(key);
        if (con != null && con.connectedToDimensions()) {
            return con;
        }
        if (con != null) {
            m_fileServers.remove(key);
            con.close(false);
        }
        con = newConnection(spec);
        con.m_parent = this;
        if (con.connectedToDimensions()) {
            m_fileServers.put(key, con);
        }
        return con;
    }

    /**
     * Runs a command on the server (PCMSREMOTECMD). A command whose cancel monitor is already
     * cancelled is not sent. While it runs, the server's progress requests reach the progress
     * listener, and the server learns from their answers whether the monitor was cancelled.
     *
     * @param command the command text
     * @param authData the password of an auth point, or null
     * @param structuredResult whether the server should also return a structured result
     * @return the result: a success line, or null with the reasons in the error handler
     */
    public synchronized RemoteCmdResult rpcPcmsRemoteCmd(String command, AuthData authData, boolean structuredResult,
            ProgressListener progressListener, CancelMonitor cancelMonitor) throws IOException {
        ContextImpl context = new ContextImpl(progressListener, cancelMonitor);
        if (context.isCancelled()) {
            m_errh = new MSGErrHandlerImpl();
            return new RemoteCmdResultImpl(null, 0, true);
        }
        String password = authData instanceof AuthPasswordData ? ((AuthPasswordData) authData).getPassword() : null;

        RemoteCommandContext saved = m_context;
        m_context = context;
        try {
            RPCChannel.Reply r = call(RPC.PCMSREMOTECMD, RPCArg.stringArg(command), RPCArg.stringArg(password),
                    RPCArg.intArg(structuredResult));
            if (r.getValueCount() < 3) {
                return new RemoteCmdResultImpl(null, 0, context.isCancelled());
            }
            String success = r.isSuccess() ? r.getValue(0).getString() : null;
            int signatureCode = r.getValue(1).getInt();
            boolean cancelled = r.getValue(2).getBoolean() || context.isCancelled();
            return new RemoteCmdResultImpl(success, signatureCode, cancelled);
        } finally {
            m_context = saved;
        }
    }

    /** Runs a command with no auth point data, progress listener or cancel monitor. */
    public RemoteCmdResult rpcPcmsRemoteCmd(String command, AuthData authData) throws IOException {
        return rpcPcmsRemoteCmd(command, authData, false, null, null);
    }

    /**
     * Reads a version value of the server (PCMSGETVERSION).
     *
     * @param which RPC.VERSION_DIMENSIONS_SERVER, VERSION_DATABASE_SCHEMA,
     *        YEAR_VERSION_DIMENSIONS_SERVER or VERSION_DATABASE_SCHEMA_REVISION
     * @return the value, or null when the server has none
     */
    public String rpcPcmsGetVersion(int which) throws IOException {
        RPCChannel.Reply r = call(RPC.PCMSGETVERSION, RPCArg.intArg(which));
        return r.isSuccess() ? r.getValue(0).getString() : null;
    }

    /**
     * Reads a symbol of the server (PCMSGETSYMBOL).
     *
     * @return the value, or null when the symbol is not defined
     */
    public String rpcPcmsGetSymbol(String name) throws IOException {
        RPCChannel.Reply r = call(RPC.PCMSGETSYMBOL, RPCArg.stringArg(name), RPCArg.intArg(RPC.OPT_IGNORE_INVALID));
        return r.isSuccess() ? r.getValue(0).getString() : null;
    }

    /**
     * Asks the server for a symbol without keeping the value, which also tells whether the
     * connection still works.
     *
     * @param ignoreInvalid true to accept a symbol that is not defined
     * @throws IOException when the connection fails, or the symbol is not defined and
     *         ignoreInvalid is false
     */
    public void rpcPcmsGetSymbol(String name, boolean ignoreInvalid) throws IOException {
        callOrFail(RPC.PCMSGETSYMBOL, RPCArg.stringArg(name), RPCArg.intArg(ignoreInvalid ? RPC.OPT_IGNORE_INVALID : 0));
    }

    /**
     * Runs a super query (SUPERQUERY).
     *
     * @param sqml the query document
     * @return the result lines, or null when the server failed it (reasons in the error handler)
     */
    public String[] rpcSuperQuery(String sqml) throws IOException {
        RPCChannel.Reply r = call(RPC.SUPERQUERY, RPCArg.stringArg(sqml));
        return r.isSuccess() ? r.getValue(0).getStrings() : null;
    }

    /**
     * Loads a saved super query (LOADQUERY); its tokens and values are appended to the lists.
     */
    public void rpcLoadSuperQuery(int queryUid, List tokens, List values) throws IOException {
        RPCChannel.Reply r = callOrFail(RPC.LOADQUERY, RPCArg.intArg(queryUid));
        String[] t = r.getValue(0).getStrings();
        String[] v = r.getValue(1).getStrings();
        for (int i = 0; t != null && i < t.length; i++) {
            tokens.add(t[i]);
            values.add(v != null && i < v.length ? v[i] : null);
        }
    }

    /**
     * Saves a super query (SAVEQUERY).
     *
     * @return 0 on success, the server's code otherwise
     */
    public int rpcSaveSuperQuery(int queryUid, long objType, boolean publicQuery, String title, String sqml) throws IOException {
        RPCArg[] type = RPCArg.toInt64Inargs(this, new long[] { objType });
        RPCChannel.Reply r = call(RPC.SAVEQUERY, RPCArg.intArg(queryUid), type[0], type[1], RPCArg.intArg(publicQuery),
                RPCArg.stringArg(title), RPCArg.stringArg(sqml));
        return r.getReturnCode();
    }

    /**
     * Runs a data request (RPC_DATA_REQUEST): sends the inputs of the holder and stores the
     * outputs the server returns in it.
     *
     * @return the extractor of the outputs, already processed
     */
    public DRSOutputDataExtractor rpcDataRequestService(DRSDataHolder holder) throws IOException {
        RPCChannel.Reply r = call(RPC.RPC_DATA_REQUEST,
                RPCArg.intArg(holder.getDrsRpcClientVersion()),
                RPCArg.intArg(holder.getDataRequestId()),
                RPCArg.intArg(holder.getNumberOfIntegerInputs()),
                RPCArg.intArg(holder.getNumberOfStringInputs()),
                RPCArg.intArg(holder.getExpectedNumberOfIntegerOutputs()),
                RPCArg.intArg(holder.getExpectedNumberOfStringOutputs()),
                RPCArg.stringArrayArg(holder.getInputParameterNames()),
                RPCArg.stringArrayArg(holder.getOutputParameterNames()),
                RPCArg.intArrayArg(holder.getNumberOfValuesInEachInputParameter()),
                RPCArg.intArrayArg(holder.getValuesOfAllIntegerInputParameters()),
                RPCArg.stringArrayArg(holder.getValuesOfAllStringInputParameters()));
        if (!r.isSuccess() || r.getValueCount() < 7) {
            holder.setOverAllResult(-1);
        } else {
            holder.setOverAllResult(r.getValue(0).getInt());
            holder.setActualNumberOfIntegerOutputs(r.getValue(1).getInt());
            holder.setActualNumberOfStringOutputs(r.getValue(2).getInt());
            holder.setActualOutputParameterNames(orEmpty(r.getValue(3).getStrings()));
            holder.setNumberOfValuesInEachOutputParameter(orEmpty(r.getValue(4).getInts()));
            holder.setValuesOfAllIntegerOutputParameters(orEmpty(r.getValue(5).getInts()));
            holder.setValuesOfAllStringOutputParameters(orEmpty(r.getValue(6).getStrings()));
        }
        DRSOutputDataExtractor extractor = new DRSOutputDataExtractor(holder);
        extractor.process();
        return extractor;
    }

    private static String[] orEmpty(String[] a) {
        return a != null ? a : new String[0];
    }

    private static int[] orEmpty(int[] a) {
        return a != null ? a : new int[0];
    }

    /**
     * Asks for the request provider of an object (QUERYREQUESTPROVIDER).
     *
     * @return uid (Long), name, short name and the attribute values (Map of String to String), or
     *         null when the object has no provider
     */
    public Object[] rpcGetRequestProviders(long typeUid, long objUid) throws IOException {
        RPCArg[] uids = RPCArg.toInt64Inargs(this, new long[] { typeUid, objUid });
        RPCChannel.Reply r = callOrFail(RPC.QUERYREQUESTPROVIDER, uids[0], uids[1]);
        if (!r.getValue(0).getBoolean()) {
            return null;
        }
        long uid = RPCArg.toLong(r.getValue(1), r.getValue(2));
        String[] names = r.getValue(5).getStrings();
        String[] values = r.getValue(6).getStrings();
        Map<String, String> attrs = new LinkedHashMap<String, String>();
        for (int i = 0; names != null && i < names.length; i++) {
            attrs.put(names[i], values != null && i < values.length ? values[i] : null);
        }
        return new Object[] { Long.valueOf(uid), r.getValue(3).getString(), r.getValue(4).getString(), attrs };
    }

    /**
     * Evaluates the CM rules of a project for item revisions (CMRULES). The per-input arrays have
     * one entry each: the revision uid (-1 for one known only by its spec), its spec uid, its
     * spec, its state and the operation code (CmRulesDetails.CMRULES_*).
     *
     * @param numRequests when not null, the server also returns the requests that satisfy the
     *        rules: the number of requests of each input is appended here, and the requests and
     *        their reason codes, input after input, to requests and reasons
     * @return the required flags, one per input, or null when the server failed the call (reasons
     *         in the error handler)
     */
    public int[] rpcCmRules(long wsUid, int[] itemUids, int[] itemSpecUids, String[] specs, String[] states,
            int[] operationCodes, List<Integer> numRequests, List<String> requests, List<Integer> reasons) throws IOException {
        RPCArg[] uid = RPCArg.toInt64Inargs(this, new long[] { wsUid });
        boolean withRequests = numRequests != null;
        RPCChannel.Reply r = call(RPC.CMRULES, uid[0], uid[1], RPCArg.intArrayArg(itemUids), RPCArg.intArrayArg(itemSpecUids),
                RPCArg.stringArrayArg(specs), RPCArg.stringArrayArg(states), RPCArg.intArrayArg(operationCodes),
                RPCArg.intArg(withRequests));
        if (!r.isSuccess() || r.getValueCount() < 1) {
            return null;
        }
        int[] required = orEmpty(r.getValue(0).getInts());
        if (withRequests && r.getValueCount() >= 4) {
            int[] counts = orEmpty(r.getValue(1).getInts());
            String[] reqs = orEmpty(r.getValue(2).getStrings());
            int[] codes = orEmpty(r.getValue(3).getInts());
            int total = 0;
            for (int count : counts) {
                total += count;
            }
            if (counts.length != required.length || reqs.length != total || codes.length != total) {
                throw new IOException("CMRULES reply: " + counts.length + " request counts for " + required.length
                        + " inputs, " + reqs.length + " requests and " + codes.length + " reasons for " + total);
            }
            for (int count : counts) {
                numRequests.add(Integer.valueOf(count));
            }
            for (int i = 0; i < total; i++) {
                requests.add(reqs[i]);
                reasons.add(Integer.valueOf(codes[i]));
            }
        }
        return required;
    }

    /**
     * Copies upload rules to a project (COPYRULES).
     *
     * @param ideProject the project, as its uid in decimal text or its spec
     * @param partId the part the rules are copied for, or null for the whole project
     * @return the success line, or null when the server failed the call (reasons in the error
     *         handler)
     */
    public String rpcCopyRules(String ruleid, String ideProject, String partId) throws IOException {
        RPCChannel.Reply r = call(RPC.COPYRULES, RPCArg.stringArg(ruleid), RPCArg.stringArg(ideProject), RPCArg.stringArg(partId));
        return successLine(r);
    }

    /**
     * Evaluates upload rules for files of a project work area (DURULES2).
     *
     * @param product the product, or null for the project's own
     * @param contextRoot the directory the file names are relative to, or null for the work area
     *        root
     * @return one map of rule value names ($ITEM_ID, $TYPE, ...) to values per file, in the order
     *         of the file names, null for a file no rule covers; or null when the server failed
     *         the call (reasons in the error handler)
     */
    public Map<String, String>[] rpcDuRules2(String ruleid, String project, String product, String workset, String worksetRoot,
            String contextRoot, String[] filenames) throws IOException {
        return duRules(call(RPC.DURULES2, RPCArg.stringArg(ruleid), RPCArg.stringArg(project), RPCArg.stringArg(product),
                RPCArg.stringArg(workset), RPCArg.stringArg(worksetRoot), RPCArg.stringArg(contextRoot),
                RPCArg.stringArrayArg(filenames)), filenames);
    }

    /**
     * As rpcDuRules2, with substitution variables for the rules (DURULES3). A file that cannot be
     * uploaded gets a map holding its error code under $UPLOAD_ERROR.
     *
     * @param variables "NAME=value" texts, or null
     */
    public Map<String, String>[] rpcDuRules3(String ruleid, String project, String product, String workset, String worksetRoot,
            String contextRoot, String[] filenames, String[] variables) throws IOException {
        return duRules(call(RPC.DURULES3, RPCArg.stringArg(ruleid), RPCArg.stringArg(project), RPCArg.stringArg(product),
                RPCArg.stringArg(workset), RPCArg.stringArg(worksetRoot), RPCArg.stringArg(contextRoot),
                RPCArg.stringArrayArg(filenames), RPCArg.stringArrayArg(variables)), filenames);
    }

    /**
     * The per-file maps of an upload rules reply: the number of values of each file (-1 for a file
     * no rule covers), then the names and the values of all files, file after file.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, String>[] duRules(RPCChannel.Reply r, String[] filenames) throws IOException {
        if (!r.isSuccess() || r.getValueCount() < 3) {
            return null;
        }
        int[] counts = orEmpty(r.getValue(0).getInts());
        String[] names = orEmpty(r.getValue(1).getStrings());
        String[] values = orEmpty(r.getValue(2).getStrings());
        int n = filenames != null ? filenames.length : 0;
        if (counts.length != n) {
            throw new IOException("Upload rules reply: " + counts.length + " results for " + n + " files");
        }
        Map<String, String>[] maps = new Map[n];
        int pos = 0;
        for (int i = 0; i < n; i++) {
            if (counts[i] < 0) {
                continue;
            }
            if (pos + counts[i] > names.length || pos + counts[i] > values.length) {
                throw new IOException("Upload rules reply: too few names or values for file " + filenames[i]);
            }
            maps[i] = new LinkedHashMap<String, String>();
            for (int j = 0; j < counts[i]; j++, pos++) {
                maps[i].put(names[pos], values[pos]);
            }
        }
        return maps;
    }

    /**
     * Creates a vault object baseline (CREATE_RV_OBJECT) from a config file, or from a config item
     * of a project, into a user directory or a baseline. The options not wanted are null.
     *
     * @return the success line and the spec of the baseline the server created or filled (null
     *         when there is none), or null when the server failed the call (reasons in the error
     *         handler)
     */
    public String[] rpcCreateRVObject(String configFile, String configItem, String workset, String userDirectory,
            String baseline, String logFile, String description, String stage, Boolean clean, Boolean dml, Boolean dryRun)
            throws IOException {
        RPCChannel.Reply r = call(RPC.CREATE_RV_OBJECT, RPCArg.stringArg(configFile), RPCArg.stringArg(configItem),
                RPCArg.stringArg(workset), RPCArg.stringArg(userDirectory), RPCArg.stringArg(baseline), RPCArg.stringArg(logFile),
                RPCArg.stringArg(description), RPCArg.stringArg(stage), option(clean), option(dml), option(dryRun));
        String line = successLine(r);
        if (line == null) {
            return null;
        }
        return new String[] { line, r.getValueCount() > 1 ? r.getValue(1).getString() : null };
    }

    /** An option that may be unset travels as -1 (unset), 0 or 1. */
    private static RPCArg option(Boolean value) {
        return RPCArg.intArg(value == null ? -1 : value.booleanValue() ? 1 : 0);
    }

    /**
     * Hands mail messages to the server, which sends them (PCMSMAILS2PROCESS). Message i has the
     * recipients to[i], cc[i] and bcc[i] (each may be empty), subjects[i], bodies[i] and
     * contentTypes[i] (null for the server's default).
     *
     * @return the success line, or null when the server failed the call (reasons in the error
     *         handler)
     */
    public String rpcSendEmail(String[][] to, String[][] cc, String[][] bcc, String[] subjects, String[] bodies,
            String[] contentTypes) throws IOException {
        RPCArg[] toArgs = recipientArgs(to);
        RPCArg[] ccArgs = recipientArgs(cc);
        RPCArg[] bccArgs = recipientArgs(bcc);
        RPCChannel.Reply r = call(RPC.PCMSMAILS2PROCESS, toArgs[0], toArgs[1], ccArgs[0], ccArgs[1], bccArgs[0], bccArgs[1],
                RPCArg.stringArrayArg(subjects), RPCArg.stringArrayArg(bodies), RPCArg.stringArrayArg(contentTypes));
        return successLine(r);
    }

    /** The recipient lists of the messages: the number of each message's recipients, then all of them. */
    private static RPCArg[] recipientArgs(String[][] lists) {
        int[] counts = new int[lists.length];
        List<String> all = new ArrayList<String>();
        for (int i = 0; i < lists.length; i++) {
            counts[i] = lists[i] != null ? lists[i].length : 0;
            for (int j = 0; j < counts[i]; j++) {
                all.add(lists[i][j]);
            }
        }
        return new RPCArg[] { RPCArg.intArrayArg(counts), RPCArg.stringArrayArg(all.toArray(new String[all.size()])) };
    }

    /** The first value of a successful reply as its success line ("" when it has none); null for a failed reply. */
    private static String successLine(RPCChannel.Reply r) throws IOException {
        if (!r.isSuccess()) {
            return null;
        }
        String line = r.getValueCount() > 0 ? r.getValue(0).getString() : null;
        return line != null ? line : "";
    }

    /**
     * Opens a database read (DBREADSTART).
     *
     * @param sql the statement, its values as bind markers
     * @param binds the bind values in order (null, numbers, text; other objects as their text)
     * @return the cursor id for rpcDbReadFetch and rpcDbClose
     */
    public int rpcDbReadStart(String sql, List<Object> binds) throws IOException {
        RPCArg[] in = bindArgs(sql, binds);
        return callOrFail(RPC.DBREADSTART, in).getValue(0).getInt();
    }

    /**
     * Fetches the next rows of a read (DBREADFETCH).
     *
     * @return up to maxRows rows, each cell as text or null; an empty list at the end
     */
    public List<String[]> rpcDbReadFetch(int cursor, int maxRows) throws IOException {
        RPCChannel.Reply r = callOrFail(RPC.DBREADFETCH, RPCArg.intArg(cursor), RPCArg.intArg(maxRows));
        int columns = r.getValue(0).getInt();
        String[] cells = r.getValue(1).getStrings();
        List<String[]> rows = new ArrayList<String[]>();
        if (columns <= 0 || cells == null) {
            return rows;
        }
        if (cells.length % columns != 0) {
            throw new IOException(cells.length + " cells do not fill rows of " + columns + " columns");
        }
        for (int i = 0; i < cells.length; i += columns) {
            String[] row = new String[columns];
            System.arraycopy(cells, i, row, 0, columns);
            rows.add(row);
        }
        return rows;
    }

    /** Closes a read (DBCLOSE). */
    public void rpcDbClose(int cursor) throws IOException {
        callOrFail(RPC.DBCLOSE, RPCArg.intArg(cursor));
    }

    /**
     * Runs a database write (DBWRITE).
     *
     * @return the number of rows affected
     */
    public int rpcDbWrite(String sql, List<Object> binds) throws IOException {
        return callOrFail(RPC.DBWRITE, bindArgs(sql, binds)).getValue(0).getInt();
    }

    /** Commits the writes of the session (DBCOMMIT). */
    public void rpcDbCommit() throws IOException {
        callOrFail(RPC.DBCOMMIT);
    }

    /**
     * The statement and its binds: the kind of each bind (ARG_NULL, ARG_INT_L for a whole number
     * of up to 64 bits, ARG_FLOAT for another number, ARG_VARCHAR otherwise), the high and low
     * halves of the whole numbers, and the text of the others.
     */
    private RPCArg[] bindArgs(String sql, List<Object> binds) {
        int n = binds != null ? binds.size() : 0;
        int[] kinds = new int[n];
        long[] numbers = new long[n];
        String[] texts = new String[n];
        for (int i = 0; i < n; i++) {
            Object b = binds.get(i);
            if (b == null) {
                kinds[i] = RPC.ARG_NULL;
            } else if (b instanceof Long || b instanceof Integer || b instanceof Short || b instanceof Byte) {
                kinds[i] = RPC.ARG_INT_L;
                numbers[i] = ((Number) b).longValue();
            } else if (b instanceof Number) {
                kinds[i] = RPC.ARG_FLOAT;
                texts[i] = b.toString();
            } else {
                kinds[i] = RPC.ARG_VARCHAR;
                texts[i] = b.toString();
            }
        }
        RPCArg[] halves = RPCArg.toInt64Inargs(this, numbers);
        return new RPCArg[] { RPCArg.stringArg(sql), RPCArg.intArrayArg(kinds), halves[0], halves[1], RPCArg.stringArrayArg(texts) };
    }

    /**
     * Asks the library cache to copy files into the work area (READFILES). While it runs, the
     * cache sends the files back as requests that the request handler writes.
     */
    public RFBulkDirectWriteBackResults rpcFetchFilesFromCache(String[] userFilenames, int[] userDirnameKeys, String[] userDirnames,
            int[] userFileEncKeys, String[] userFileEncodings, String[] flags, String[] fileMetadatas, int[] codepageKeys,
            String[] codepageTables, String[] currGens, String[] nextGens, int[] fileinfoLens, byte[] fileinfos,
            String[] libcacheFilenames, int[] libcacheDirnameKeys, String[] libcacheDirnames, String[] realLibNodes,
            String[] realLibPorts, String[] realLibUsers, String[] realLibPwds, String[] realLibFilenames, int[] realLibNameKeys,
            String[] realLibDirnames, int[] realLibOpenFlags, int[] realLibFlags, RPCArg realLibLengthsHigh,
            RPCArg realLibLengthsLow, int[] realLibChecksums, int[] realLibConnKeys, int[] fileOps, int[] fileOpFlags,
            String[] sourceNames, int[] fromDirKeys, int[] extraIData, String[] extraSData, String remoteAreaRoot,
            String remoteAreaPath, int options, RemoteCommandContext context) throws IOException {
        return bulkCall(RPC.READFILES, context,
                RPCArg.stringArrayArg(userFilenames), RPCArg.intArrayArg(userDirnameKeys), RPCArg.stringArrayArg(userDirnames),
                RPCArg.intArrayArg(userFileEncKeys), RPCArg.stringArrayArg(userFileEncodings), RPCArg.stringArrayArg(flags),
                RPCArg.stringArrayArg(fileMetadatas), RPCArg.intArrayArg(codepageKeys), RPCArg.stringArrayArg(codepageTables),
                RPCArg.stringArrayArg(currGens), RPCArg.stringArrayArg(nextGens), RPCArg.intArrayArg(fileinfoLens),
                RPCArg.blobArg(fileinfos), RPCArg.stringArrayArg(libcacheFilenames), RPCArg.intArrayArg(libcacheDirnameKeys),
                RPCArg.stringArrayArg(libcacheDirnames), RPCArg.stringArrayArg(realLibNodes), RPCArg.stringArrayArg(realLibPorts),
                RPCArg.stringArrayArg(realLibUsers), RPCArg.stringArrayArg(realLibPwds), RPCArg.stringArrayArg(realLibFilenames),
                RPCArg.intArrayArg(realLibNameKeys), RPCArg.stringArrayArg(realLibDirnames), RPCArg.intArrayArg(realLibOpenFlags),
                RPCArg.intArrayArg(realLibFlags), realLibLengthsHigh, realLibLengthsLow, RPCArg.intArrayArg(realLibChecksums),
                RPCArg.intArrayArg(realLibConnKeys), RPCArg.intArrayArg(fileOps), RPCArg.intArrayArg(fileOpFlags),
                RPCArg.stringArrayArg(sourceNames), RPCArg.intArrayArg(fromDirKeys), RPCArg.intArrayArg(extraIData),
                RPCArg.stringArrayArg(extraSData), RPCArg.stringArg(remoteAreaRoot), RPCArg.stringArg(remoteAreaPath),
                RPCArg.intArg(options));
    }

    /**
     * Asks an item library node to write library files back into the PLCD (BULKDIRECTCOPY).
     */
    public RFBulkDirectWriteBackResults rpcRFBulkDirectWriteBack(String[] fileMetadatas, String[] codepages, String[] libFilenames,
            String[] libDirnames, String[] libCurrGens, String[] libNextGens, String[] userFilenames, String[] userFileSystems,
            String[] userFileEncodings, String[] flags, int[] fileinfoLens, byte[] fileinfos, RemoteCommandContext context)
            throws IOException {
        return bulkCall(RPC.BULKDIRECTCOPY, context,
                RPCArg.stringArrayArg(fileMetadatas), RPCArg.stringArrayArg(codepages), RPCArg.stringArrayArg(libFilenames),
                RPCArg.stringArrayArg(libDirnames), RPCArg.stringArrayArg(libCurrGens), RPCArg.stringArrayArg(libNextGens),
                RPCArg.stringArrayArg(userFilenames), RPCArg.stringArrayArg(userFileSystems),
                RPCArg.stringArrayArg(userFileEncodings), RPCArg.stringArrayArg(flags), RPCArg.intArrayArg(fileinfoLens),
                RPCArg.blobArg(fileinfos));
    }

    /**
     * As rpcRFBulkDirectWriteBack, but asks the server to fetch from the item library node of the
     * connection spec on the client's behalf (BULKDIRECTCOPYEX).
     */
    public RFBulkDirectWriteBackResults rpcRFBulkDirectWriteBackViaDMAPPSRV(EmbeddedPLCDManager.ConnSpec cs, boolean checkin,
            boolean local, boolean remoteLibraryCache, String[] fileMetadatas, String[] codepages, String[] libFilenames,
            String[] libDirnames, String[] libCurrGens, String[] libNextGens, String[] userFilenames, String[] userFileSystems,
            String[] userFileEncodings, String[] flags, int[] fileinfoLens, byte[] fileinfos, RemoteCommandContext context)
            throws IOException {
        return bulkCall(RPC.BULKDIRECTCOPYEX, context,
                RPCArg.stringArg(cs.node), RPCArg.stringArg(cs.port), RPCArg.stringArg(cs.user), RPCArg.stringArg(cs.pass),
                RPCArg.intArg(checkin), RPCArg.intArg(local), RPCArg.intArg(remoteLibraryCache),
                RPCArg.stringArrayArg(fileMetadatas), RPCArg.stringArrayArg(codepages), RPCArg.stringArrayArg(libFilenames),
                RPCArg.stringArrayArg(libDirnames), RPCArg.stringArrayArg(libCurrGens), RPCArg.stringArrayArg(libNextGens),
                RPCArg.stringArrayArg(userFilenames), RPCArg.stringArrayArg(userFileSystems),
                RPCArg.stringArrayArg(userFileEncodings), RPCArg.stringArrayArg(flags), RPCArg.intArrayArg(fileinfoLens),
                RPCArg.blobArg(fileinfos));
    }

    /**
     * A file transfer call. Its reply holds the call status, then per file the result code, the
     * checksum and the length (as high and low halves).
     */
    private synchronized RFBulkDirectWriteBackResults bulkCall(int funcno, RemoteCommandContext context, RPCArg... in) throws IOException {
        RemoteCommandContext saved = m_context;
        m_context = context;
        try {
            RPCChannel.Reply r = call(funcno, in);
            if (r.getValueCount() < 4) {
                return new BulkResultsImpl(r.getReturnCode() != 0 ? r.getReturnCode() : RPC.LCNET_RPC_FAILED,
                        new int[0], new int[0], new long[0]);
            }
            int[] results = orEmpty(r.getValue(0).getInts());
            int[] crcs = orEmpty(r.getValue(1).getInts());
            long[] lens = RPCArg.toInt64(r.getValue(2), r.getValue(3));
            return new BulkResultsImpl(r.getReturnCode(), results, crcs, lens != null ? lens : new long[0]);
        } finally {
            m_context = saved;
        }
    }

    /**
     * The outcome of a file transfer call: the call status, and per file the result code, the
     * checksum and the length.
     */
    public interface RFBulkDirectWriteBackResults {
        int getRetVal();
        int[] getResults();
        int[] getCrcs();
        long[] getLens();
    }

    private static class BulkResultsImpl implements RFBulkDirectWriteBackResults {
        private final int m_retVal;
        private final int[] m_results;
        private final int[] m_crcs;
        private final long[] m_lens;

        BulkResultsImpl(int retVal, int[] results, int[] crcs, long[] lens) {
            m_retVal = retVal;
            m_results = results;
            m_crcs = crcs;
            m_lens = lens;
        }

        public int getRetVal() {
            return m_retVal;
        }

        public int[] getResults() {
            return m_results;
        }

        public int[] getCrcs() {
            return m_crcs;
        }

        public long[] getLens() {
            return m_lens;
        }
    }

    private static class RemoteCmdResultImpl implements RemoteCmdResult {
        private String m_success;
        private final int m_signatureCode;
        private final boolean m_cancelled;

        RemoteCmdResultImpl(String success, int signatureCode, boolean cancelled) {
            m_success = success;
            m_signatureCode = signatureCode;
            m_cancelled = cancelled;
        }

        public String getSuccess() {
            return m_success;
        }

        public void setSuccess(String success) {
            m_success = success;
        }

        public int getSignatureCode() {
            return m_signatureCode;
        }

        public boolean wasCancelled() {
            return m_cancelled;
        }
    }

    /**
     * The progress listener and cancel monitor of a call. Cancelling through setCancelled sticks
     * even when the monitor is not cancelled; a listener set through setListener replaces the
     * progress listener.
     */
    static class ContextImpl implements RemoteCommandContext {
        private ProgressListener m_listener;
        private final CancelMonitor m_monitor;
        private boolean m_cancelled;

        ContextImpl(ProgressListener listener, CancelMonitor monitor) {
            m_listener = listener;
            m_monitor = monitor;
        }

        public boolean isCancelled() {
            return m_cancelled || (m_monitor != null && m_monitor.isCancelled());
        }

        public CancelMonitor getCancelMonitor() {
            return m_monitor;
        }

        public void setCancelled(boolean cancelled) {
            m_cancelled = cancelled;
        }

        public ProgressListener getProgressListener() {
            return m_listener;
        }

        public void setListener(PLCDTransferMonitor monitor) {
            m_listener = monitor;
        }
    }
}
