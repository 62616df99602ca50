package com.fenmemex.dmnet;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The framing of the protocol, shared by both ends of a connection.
 *
 * Every message is a frame: the RPC.HEADER_SIZE (64) byte header, big-endian, then the arguments
 * (see {@link RPCArg}). The header holds the function number, RPC.VERSION, the number of in
 * arguments (request) or out arguments (reply), an empty encryption key, the code page of the
 * character values (65001, UTF-8), the sender's capability bits, the session id the server gave at
 * login, the byte length of the arguments after the header, and at {@link #HEADER_KIND} whether
 * the frame is a request or a reply.
 *
 * Either end may send a request while it waits for the reply to one of its own: calls nest like a
 * stack, so the next reply that arrives always answers the innermost open call, and a request
 * that arrives meanwhile is answered at once through the {@link Dispatcher} given to
 * {@link #call}.
 *
 * The out arguments of a reply are, in this order: the return code (ARG_INT_L, 0 for success,
 * negative LCNET_ codes for errors), the message codes and the message texts (two ARG_VARCHAR
 * vectors of the same length), then the values of the function. {@link Reply} holds them.
 */
public final class RPCChannel
{
    /** Header offset of the frame kind, after the fields RPC names. */
    public static final int HEADER_KIND = RPC.HEADER_UNCOMPRESSEDTOTAL + 4;
    static final int KIND_REQUEST = 0;
    static final int KIND_REPLY = 1;

    /** Code page number announced for the UTF-8 character values. */
    static final int CODEPAGE_UTF8 = 65001;

    /** Upper bound of the arguments of one frame. */
    private static final int MAX_PAYLOAD = 1024 * 1024 * 1024;

    /**
     * Positions of the in arguments of the four *_AND_START logins and of START. A login sends all
     * of them; what a kind of login does not use travels as a null value.
     */
    public static final int LOGIN_ARG_USER = 0;
    public static final int LOGIN_ARG_PASSWORD = 1;
    public static final int LOGIN_ARG_SSO_TOKEN = 2;
    public static final int LOGIN_ARG_CERTIFICATE = 3;
    public static final int LOGIN_ARG_IMPERSONATED_USER = 4;
    public static final int LOGIN_ARG_DB_NAME = 5;
    public static final int LOGIN_ARG_DB_PASSWORD = 6;
    public static final int LOGIN_ARG_DB_CONN_ALIAS = 7;
    public static final int LOGIN_ARG_LICENSE_TYPES = 8;
    public static final int LOGIN_ARG_APP_NAME = 9;
    public static final int LOGIN_ARG_APP_VERSION = 10;
    public static final int LOGIN_ARG_CHAR_ENCODING = 11;
    public static final int LOGIN_ARG_CLIENT_NODE = 12;
    public static final int LOGIN_ARG_CLIENT_IP = 13;
    public static final int LOGIN_ARG_PLCD_STATUS = 14;
    public static final int LOGIN_ARG_COMPAT_FLAGS = 15;
    public static final int LOGIN_ARG_COUNT = 16;

    /** Positions of the values of a login reply. */
    public static final int LOGIN_VAL_LICENSE_TYPE = 0;
    public static final int LOGIN_VAL_REMOTE_OS = 1;
    public static final int LOGIN_VAL_CHAR_ENCODING = 2;
    public static final int LOGIN_VAL_SSO_TOKEN = 3;
    public static final int LOGIN_VAL_COUNT = 4;

    /** Answers the requests the peer sends. */
    public interface Dispatcher
    {
        /**
         * @param funcno the RPC function number
         * @param inargs the in arguments
         * @return the reply to send back
         * @throws IOException when the connection fails while answering
         */
        Reply dispatch(int funcno, RPCArg[] inargs) throws IOException;
    }

    /** A request read from the peer. */
    public static final class Request
    {
        public final int funcno;
        public final RPCArg[] args;
        public final int peerCaps;

        Request(int funcno, RPCArg[] args, int peerCaps)
        {
            this.funcno = funcno;
            this.args = args;
            this.peerCaps = peerCaps;
        }
    }

    /** The return code, messages and values of a reply. */
    public static final class Reply
    {
        private final int m_rc;
        private final List<String> m_codes = new ArrayList<String>();
        private final List<String> m_texts = new ArrayList<String>();
        private final List<RPCArg> m_values = new ArrayList<RPCArg>();
        private int m_peerVersion = RPC.VERSION;
        private int m_peerCaps;

        public Reply(int rc)
        {
            m_rc = rc;
        }

        public static Reply ok(RPCArg... values)
        {
            Reply r = new Reply(RPC.LCNET_SUCCESS);
            for (RPCArg v : values)
            {
                r.addValue(v);
            }
            return r;
        }

        /** A failed reply carrying one message. */
        public static Reply error(int rc, String code, String text)
        {
            return new Reply(rc).addMessage(code, text);
        }

        public Reply addMessage(String code, String text)
        {
            m_codes.add(code);
            m_texts.add(text);
            return this;
        }

        public Reply addValue(RPCArg value)
        {
            m_values.add(value);
            return this;
        }

        public int getReturnCode()
        {
            return m_rc;
        }

        public boolean isSuccess()
        {
            return m_rc >= 0;
        }

        public int getMessageCount()
        {
            return m_codes.size();
        }

        /** The code of message i; may be null when the sender had a text only. */
        public String getMessageCode(int i)
        {
            return m_codes.get(i);
        }

        public String getMessageText(int i)
        {
            return m_texts.get(i);
        }

        public int getValueCount()
        {
            return m_values.size();
        }

        /** Value i; reading past the values sent is a protocol error. */
        public RPCArg getValue(int i) throws IOException
        {
            if (i >= m_values.size())
            {
                throw new IOException("The reply holds " + m_values.size() + " values, value " + i + " was expected");
            }
            return m_values.get(i);
        }

        /** The protocol version in the header of the reply. */
        public int getPeerVersion()
        {
            return m_peerVersion;
        }

        /** The capability bits in the header of the reply. */
        public int getPeerCaps()
        {
            return m_peerCaps;
        }

        RPCArg[] toArgs()
        {
            RPCArg[] args = new RPCArg[3 + m_values.size()];
            args[0] = RPCArg.intArg(m_rc);
            args[1] = RPCArg.stringArrayArg(m_codes.toArray(new String[0]));
            args[2] = RPCArg.stringArrayArg(m_texts.toArray(new String[0]));
            for (int i = 0; i < m_values.size(); i++)
            {
                args[3 + i] = m_values.get(i);
            }
            return args;
        }

        static Reply fromArgs(RPCArg[] args) throws IOException
        {
            if (args.length < 3)
            {
                throw new IOException("A reply needs at least 3 out arguments, " + args.length + " arrived");
            }
            Reply r = new Reply(args[0].getInt());
            String[] codes = args[1].getStrings();
            String[] texts = args[2].getStrings();
            int n = texts == null ? 0 : texts.length;
            for (int i = 0; i < n; i++)
            {
                r.addMessage(codes != null && i < codes.length ? codes[i] : null, texts[i]);
            }
            for (int i = 3; i < args.length; i++)
            {
                r.addValue(args[i]);
            }
            return r;
        }
    }

    private static final class Frame
    {
        int kind;
        int funcno;
        int version;
        int caps;
        int sessionId;
        RPCArg[] args;
    }

    private final DataInputStream m_in;
    private final DataOutputStream m_out;
    private final int m_localCaps;
    private int m_sessionId;

    /**
     * @param in the stream from the peer
     * @param out the stream to the peer
     * @param localCaps the capability bits this end announces in every header
     */
    public RPCChannel(InputStream in, OutputStream out, int localCaps)
    {
        m_in = new DataInputStream(new BufferedInputStream(in));
        m_out = new DataOutputStream(new BufferedOutputStream(out));
        m_localCaps = localCaps;
    }

    /** The session id put in every header; the server sets it, the client learns it from the login reply. */
    public synchronized void setSessionId(int sessionId)
    {
        m_sessionId = sessionId;
    }

    public synchronized int getSessionId()
    {
        return m_sessionId;
    }

    /**
     * Sends a request and waits for its reply. Requests the peer sends meanwhile are answered
     * through the dispatcher.
     *
     * @param funcno the RPC function number
     * @param inargs the in arguments
     * @param dispatcher answers the peer's requests; null answers them with LCNET_RPC_FAILED
     * @return the reply
     * @throws IOException when the connection fails or the peer closes it
     */
    public synchronized Reply call(int funcno, RPCArg[] inargs, Dispatcher dispatcher) throws IOException
    {
        writeFrame(KIND_REQUEST, funcno, inargs);
        while (true)
        {
            Frame f = readFrame();
            if (f == null)
            {
                throw new EOFException("The connection was closed while waiting for the reply to function " + funcno);
            }
            if (f.kind == KIND_REPLY)
            {
                if (f.funcno != funcno)
                {
                    throw new IOException("Reply to function " + f.funcno + " arrived while waiting for function " + funcno);
                }
                if (m_sessionId == 0)
                {
                    m_sessionId = f.sessionId;
                }
                Reply r = Reply.fromArgs(f.args);
                r.m_peerVersion = f.version;
                r.m_peerCaps = f.caps;
                return r;
            }
            serve(new Request(f.funcno, f.args, f.caps), dispatcher);
        }
    }

    /**
     * Reads the next request, for an end that waits for calls.
     *
     * @return the request, or null when the peer closed the connection
     * @throws IOException when the connection fails or a reply arrives with no call open
     */
    public synchronized Request readRequest() throws IOException
    {
        Frame f = readFrame();
        if (f == null)
        {
            return null;
        }
        if (f.kind != KIND_REQUEST)
        {
            throw new IOException("A reply to function " + f.funcno + " arrived with no call open");
        }
        return new Request(f.funcno, f.args, f.caps);
    }

    /**
     * Answers one request through the dispatcher and sends the reply. A dispatcher failure other
     * than an IOException is sent back as an LCNET_RPC_FAILED reply, so the peer never waits in
     * vain.
     */
    public synchronized void serve(Request request, Dispatcher dispatcher) throws IOException
    {
        Reply reply;
        if (dispatcher == null)
        {
            reply = Reply.error(RPC.LCNET_RPC_FAILED, null, "No handler for function " + request.funcno);
        }
        else
        {
            try
            {
                reply = dispatcher.dispatch(request.funcno, request.args);
            }
            catch (RuntimeException e)
            {
                reply = Reply.error(RPC.LCNET_RPC_FAILED, null, "Function " + request.funcno + " failed: " + e);
            }
            if (reply == null)
            {
                reply = Reply.error(RPC.LCNET_RPC_FAILED, null, "Function " + request.funcno + " is not supported");
            }
        }
        writeFrame(KIND_REPLY, request.funcno, reply.toArgs());
    }

    private void writeFrame(int kind, int funcno, RPCArg[] args) throws IOException
    {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        DataOutputStream p = new DataOutputStream(payload);
        for (RPCArg a : args)
        {
            (a != null ? a : RPCArg.nullArg()).write(p);
        }
        p.flush();

        ByteBuffer h = ByteBuffer.allocate(RPC.HEADER_SIZE);
        h.putInt(RPC.HEADER_FUNCNO, funcno);
        h.putInt(RPC.HEADER_VERSION, RPC.VERSION);
        h.putInt(RPC.HEADER_NOINARGS, kind == KIND_REQUEST ? args.length : 0);
        h.putInt(RPC.HEADER_NOOUTARGS, kind == KIND_REPLY ? args.length : 0);
        h.putInt(RPC.HEADER_CODEPAGE, CODEPAGE_UTF8);
        h.putInt(RPC.HEADER_REMOTECAPS, m_localCaps);
        h.putInt(RPC.HEADER_SESSIONID, m_sessionId);
        h.putInt(RPC.HEADER_UNCOMPRESSEDTOTAL, payload.size());
        h.putInt(HEADER_KIND, kind);

        m_out.write(h.array());
        payload.writeTo(m_out);
        m_out.flush();
    }

    private Frame readFrame() throws IOException
    {
        byte[] header = new byte[RPC.HEADER_SIZE];
        int first = m_in.read();
        if (first < 0)
        {
            return null;
        }
        header[0] = (byte) first;
        m_in.readFully(header, 1, header.length - 1);
        ByteBuffer h = ByteBuffer.wrap(header);

        Frame f = new Frame();
        f.funcno = h.getInt(RPC.HEADER_FUNCNO);
        f.version = h.getInt(RPC.HEADER_VERSION);
        f.caps = h.getInt(RPC.HEADER_REMOTECAPS);
        f.sessionId = h.getInt(RPC.HEADER_SESSIONID);
        f.kind = h.getInt(HEADER_KIND);
        int nargs = h.getInt(f.kind == KIND_REPLY ? RPC.HEADER_NOOUTARGS : RPC.HEADER_NOINARGS);
        int len = h.getInt(RPC.HEADER_UNCOMPRESSEDTOTAL);
        if ((f.kind != KIND_REQUEST && f.kind != KIND_REPLY) || nargs < 0 || len < 0 || len > MAX_PAYLOAD)
        {
            throw new IOException("Malformed frame header (kind " + f.kind + ", " + nargs + " arguments, " + len + " bytes)");
        }
        byte[] payload = new byte[len];
        m_in.readFully(payload);
        DataInputStream p = new DataInputStream(new ByteArrayInputStream(payload));
        List<RPCArg> args = new ArrayList<RPCArg>();
        for (int i = 0; i < nargs; i++)
        {
            args.add(RPCArg.read(p));
        }
        f.args = args.toArray(new RPCArg[0]);
        if (p.available() != 0)
        {
            throw new IOException("Frame of function " + f.funcno + " has " + p.available() + " bytes after its arguments");
        }
        return f;
    }
}
