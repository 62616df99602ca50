// Stand-in for the configuration-management server, which can't be had here: one client session,
// answered through the client's own protocol classes.
package dmserver;

import com.fenmemex.dmfile.FilePlatforms;
import com.fenmemex.dmnet.RPC;
import com.fenmemex.dmnet.RPCArg;
import com.fenmemex.dmnet.RPCChannel;

import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Answers the requests of one connection until the client closes it. The licence is always
 * refused (licence type 0); remote commands get a result computed from their text; database reads
 * find no rows; super queries get rows computed from the query.
 */
class StandInSession implements Runnable, RPCChannel.Dispatcher {

    static final String VERSION = "1.0";

    private final Socket m_socket;
    private final int m_sessionId;
    private final Map<Integer, String> m_savedQueries;
    private RPCChannel m_channel;
    private boolean m_loggedIn;
    private int m_nextCursor = 1;

    StandInSession(Socket socket, int sessionId, Map<Integer, String> savedQueries) {
        m_socket = socket;
        m_sessionId = sessionId;
        m_savedQueries = savedQueries;
    }

    int getSessionId() {
        return m_sessionId;
    }

    public void run() {
        try (Socket s = m_socket) {
            m_channel = new RPCChannel(s.getInputStream(), s.getOutputStream(), RPC.REMOTE_CAP_UTF8);
            m_channel.setSessionId(m_sessionId);
            RPCChannel.Request request;
            // the end of the stream ends the session
            while ((request = m_channel.readRequest()) != null) {
                m_channel.serve(request, this);
                if (request.funcno == RPC.STOP) {
                    break;
                }
            }
        } catch (EOFException e) {
            // the client went away in the middle of a frame
        } catch (IOException e) {
            System.err.println("stand-in: session " + m_sessionId + " ended: " + e.getMessage());
        }
    }

    public RPCChannel.Reply dispatch(int funcno, RPCArg[] in) throws IOException {
        switch (funcno) {
            case RPC.AUTH_AND_START:
            case RPC.AUTH_SSO_AND_START:
            case RPC.AUTH_BY_CERT_AND_START:
            case RPC.AUTH_IMPERSONATE_AND_START:
            case RPC.START:
                return logIn(funcno, in);
            case RPC.STOP:
                return RPCChannel.Reply.ok();
            case RPC.TEST:
                return RPCChannel.Reply.ok(RPCArg.stringArg(RPC.TEST_MESSAGE));
        }
        if (!m_loggedIn) {
            return RPCChannel.Reply.error(RPC.LCNET_RPC_FAILED, "DMSTUB0001E", "Error: Not logged in.");
        }
        switch (funcno) {
            case RPC.PCMSGETVERSION:
                return getVersion(in[0].getInt());
            case RPC.PCMSGETSYMBOL:
                return getSymbol(in[0].getString(), in[1].getInt());
            case RPC.PCMSREMOTECMD:
                return remoteCommand(in[0].getString());
            case RPC.DBREADSTART:
                return RPCChannel.Reply.ok(RPCArg.intArg(m_nextCursor++));
            case RPC.DBREADFETCH:
                // no data: no columns, no rows
                return RPCChannel.Reply.ok(RPCArg.intArg(0), RPCArg.stringArrayArg(new String[0]));
            case RPC.DBCLOSE:
            case RPC.DBCOMMIT:
                return RPCChannel.Reply.ok();
            case RPC.DBWRITE:
                return RPCChannel.Reply.ok(RPCArg.intArg(0));
            case RPC.SUPERQUERY:
                return superQuery(in[0].getString());
            case RPC.SAVEQUERY:
                return saveQuery(in[0].getInt(), in[5].getString());
            case RPC.LOADQUERY:
                return loadQuery(in[0].getInt());
            case RPC.RPC_DATA_REQUEST:
                // result 0: no data for any request
                return RPCChannel.Reply.ok(RPCArg.intArg(0), RPCArg.intArg(0), RPCArg.intArg(0),
                        RPCArg.stringArrayArg(new String[0]), RPCArg.intArrayArg(new int[0]),
                        RPCArg.intArrayArg(new int[0]), RPCArg.stringArrayArg(new String[0]));
            case RPC.QUERYREQUESTPROVIDER:
                return RPCChannel.Reply.ok(RPCArg.intArg(false));
            default:
                return RPCChannel.Reply.error(RPC.LCNET_RPC_FAILED, "DMSTUB0002E",
                        "Error: Function " + funcno + " is not supported by the stand-in server.");
        }
    }

    /**
     * Checks that the login carries what its kind needs, then answers without a licence. A
     * certificate login first has the client sign a challenge.
     */
    private RPCChannel.Reply logIn(int funcno, RPCArg[] in) throws IOException {
        if (in.length < RPCChannel.LOGIN_ARG_COUNT) {
            return RPCChannel.Reply.error(RPC.LCNET_RPC_FAILED, "DMSTUB0003E", "Error: Incomplete login request.");
        }
        String missing = null;
        switch (funcno) {
            case RPC.AUTH_AND_START:
                missing = isEmpty(in[RPCChannel.LOGIN_ARG_USER].getString()) ? "user ID" : null;
                break;
            case RPC.AUTH_SSO_AND_START:
                missing = isEmpty(in[RPCChannel.LOGIN_ARG_SSO_TOKEN].getString()) ? "SSO token" : null;
                break;
            case RPC.AUTH_IMPERSONATE_AND_START:
                missing = isEmpty(in[RPCChannel.LOGIN_ARG_IMPERSONATED_USER].getString()) ? "impersonated user" : null;
                break;
            case RPC.AUTH_BY_CERT_AND_START:
                missing = in[RPCChannel.LOGIN_ARG_CERTIFICATE].isNull() ? "certificate" : null;
                if (missing == null && !challengeSigned()) {
                    return RPCChannel.Reply.error(RPC.LCNET_RPC_FAILED, "DMSTUB0004E", "Error: The login challenge was not signed.");
                }
                break;
            default:
                break;
        }
        if (missing != null) {
            return RPCChannel.Reply.error(RPC.LCNET_RPC_FAILED, "DMSTUB0005E", "Error: The login has no " + missing + ".");
        }
        m_loggedIn = true;
        int[] wanted = in[RPCChannel.LOGIN_ARG_LICENSE_TYPES].getInts();
        RPCArg[] values = new RPCArg[RPCChannel.LOGIN_VAL_COUNT];
        values[RPCChannel.LOGIN_VAL_LICENSE_TYPE] = RPCArg.intArg(0);
        values[RPCChannel.LOGIN_VAL_REMOTE_OS] = RPCArg.intArg(FilePlatforms.getPlatform());
        values[RPCChannel.LOGIN_VAL_CHAR_ENCODING] = RPCArg.stringArg("UTF-8");
        values[RPCChannel.LOGIN_VAL_SSO_TOKEN] = RPCArg.stringArg(null);
        return RPCChannel.Reply.ok(values).addMessage("DMSTUB0006W",
                "Warning: No licence of the requested types " + Arrays.toString(wanted) + " is available from the stand-in server.");
    }

    /** Sends the client a random challenge to sign (GET_ENCRYPT_CHALLENGE). */
    private boolean challengeSigned() throws IOException {
        byte[] challenge = new byte[RPC.CHALLENGE_LEN];
        new SecureRandom().nextBytes(challenge);
        RPCChannel.Reply r = m_channel.call(RPC.GET_ENCRYPT_CHALLENGE, new RPCArg[] { RPCArg.blobArg(challenge) }, this);
        return r.isSuccess() && r.getValueCount() == 2 && r.getValue(1).getBytes() != null;
    }

    private RPCChannel.Reply getVersion(int which) {
        switch (which) {
            case RPC.VERSION_DIMENSIONS_SERVER:
                return RPCChannel.Reply.ok(RPCArg.stringArg(VERSION));
            case RPC.VERSION_DATABASE_SCHEMA:
                return RPCChannel.Reply.ok(RPCArg.stringArg("1"));
            case RPC.YEAR_VERSION_DIMENSIONS_SERVER:
                return RPCChannel.Reply.ok(RPCArg.stringArg("1"));
            case RPC.VERSION_DATABASE_SCHEMA_REVISION:
                return RPCChannel.Reply.ok(RPCArg.stringArg("0"));
            default:
                return RPCChannel.Reply.error(RPC.LCNET_RPC_FAILED, "DMSTUB0007E", "Error: Unknown version kind " + which + ".");
        }
    }

    /** PCMS_ROOT is the stand-in's working directory; no other symbol is defined. */
    private RPCChannel.Reply getSymbol(String name, int options) {
        String value = "PCMS_ROOT".equals(name) ? System.getProperty("user.dir") : null;
        if (value == null && (options & RPC.OPT_IGNORE_INVALID) == 0) {
            return RPCChannel.Reply.error(RPC.LCNET_RPC_FAILED, "DMSTUB0008E", "Error: Symbol " + name + " is not defined.");
        }
        return RPCChannel.Reply.ok(RPCArg.stringArg(value));
    }

    /**
     * Parses the command; a parsed one gets a success line naming what was parsed, after a
     * progress request that lets the client cancel it. Values: success line (null on failure),
     * signature code, cancelled.
     */
    private RPCChannel.Reply remoteCommand(String text) throws IOException {
        CommandText cmd;
        try {
            cmd = CommandText.parse(text);
        } catch (IllegalArgumentException e) {
            return RPCChannel.Reply.ok(RPCArg.stringArg(null), RPCArg.intArg(0), RPCArg.intArg(false))
                    .addMessage("DMSTUB0009E", "Error: " + e.getMessage());
        }
        RPCArg[] total = RPCArg.toInt64Inargs(null, new long[] { cmd.getQualifiers().size() + 1 });
        RPCChannel.Reply progress = m_channel.call(RPC.PROGRESS,
                new RPCArg[] { RPCArg.intArg(RPC.PROGRESS_STAGE_START), total[0], total[1] }, this);
        if (progress.isSuccess() && progress.getValue(0).getBoolean()) {
            return RPCChannel.Reply.ok(RPCArg.stringArg(null), RPCArg.intArg(0), RPCArg.intArg(true))
                    .addMessage("DMSTUB0010E", "Error: Command " + cmd.getVerb() + " was cancelled.");
        }
        return RPCChannel.Reply.ok(RPCArg.stringArg(cmd.describe()), RPCArg.intArg(0), RPCArg.intArg(false));
    }

    private RPCChannel.Reply superQuery(String sqml) {
        try {
            return RPCChannel.Reply.ok(RPCArg.stringArrayArg(SuperQueryText.parse(sqml).answer()));
        } catch (IllegalArgumentException e) {
            return RPCChannel.Reply.error(RPC.LCNET_RPC_FAILED, "DMSTUB0011E", "Error: " + e.getMessage());
        }
    }

    private RPCChannel.Reply saveQuery(int uid, String sqml) {
        try {
            SuperQueryText.parse(sqml);
        } catch (IllegalArgumentException e) {
            return RPCChannel.Reply.error(RPC.LCNET_RPC_FAILED, "DMSTUB0011E", "Error: " + e.getMessage());
        }
        synchronized (m_savedQueries) {
            m_savedQueries.put(Integer.valueOf(uid), sqml);
        }
        return RPCChannel.Reply.ok();
    }

    /** The tokens of a saved query are its "request.parameter" names, with their values. */
    private RPCChannel.Reply loadQuery(int uid) {
        String sqml;
        synchronized (m_savedQueries) {
            sqml = m_savedQueries.get(Integer.valueOf(uid));
        }
        if (sqml == null) {
            return RPCChannel.Reply.error(RPC.LCNET_RPC_FAILED, "DMSTUB0012E", "Error: Query " + uid + " was not saved.");
        }
        List<String[]> params = SuperQueryText.parse(sqml).getParams();
        String[] tokens = new String[params.size()];
        String[] values = new String[params.size()];
        for (int i = 0; i < tokens.length; i++) {
            tokens[i] = params.get(i)[0] + "." + params.get(i)[1];
            values[i] = params.get(i)[2];
        }
        return RPCChannel.Reply.ok(RPCArg.stringArrayArg(tokens), RPCArg.stringArrayArg(values));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
