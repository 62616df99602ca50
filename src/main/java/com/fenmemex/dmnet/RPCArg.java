package com.fenmemex.dmnet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * One argument of a request or one value of a reply. An argument is a vector of values of one
 * base type (one of the RPC.ARG_ codes): a scalar is a vector of one value, and ARG_NULL carries
 * no value at all.
 *
 * On the wire (big-endian) an argument is its type word, the number of values, then the values:
 * 2 bytes for ARG_INT_S/ARG_UINT_S, 4 bytes for ARG_INT_L/ARG_UINT_L, 8 bytes for ARG_FLOAT, and
 * for the character and byte types a 4-byte length (-1 for a null value) followed by the bytes.
 * Character values travel as UTF-8. The TYPE_ bits of the type word are kept but do not change
 * the encoding.
 */
public class RPCArg
{
    /** Upper bound of one value's length; a longer length means a broken stream. */
    private static final int MAX_VALUE_LEN = 512 * 1024 * 1024;

    private final int m_type;
    private final Object m_value;   // int[], short[], double[], String[], byte[][] or null

    private RPCArg(int type, Object value)
    {
        m_type = type;
        m_value = value;
    }

    public static RPCArg nullArg()
    {
        return new RPCArg(RPC.ARG_NULL, null);
    }

    public static RPCArg intArg(int value)
    {
        return new RPCArg(RPC.ARG_INT_L, new int[] { value });
    }

    /** A boolean travels as an ARG_INT_L of 1 or 0. */
    public static RPCArg intArg(boolean value)
    {
        return intArg(value ? 1 : 0);
    }

    public static RPCArg intArrayArg(int[] values)
    {
        return values == null ? nullArg() : new RPCArg(RPC.ARG_INT_L, values.clone());
    }

    public static RPCArg stringArg(String value)
    {
        return new RPCArg(RPC.ARG_VARCHAR, new String[] { value });
    }

    public static RPCArg stringArrayArg(String[] values)
    {
        return values == null ? nullArg() : new RPCArg(RPC.ARG_VARCHAR, values.clone());
    }

    public static RPCArg blobArg(byte[] value)
    {
        return new RPCArg(RPC.ARG_BLOB, new byte[][] { value });
    }

    /**
     * Splits 64-bit values into the two ARG_INT_L arguments they travel as: the first holds the
     * high 32 bits of every value, the second the low 32 bits. {@link #toInt64} joins them again.
     *
     * @param conn the connection the arguments are meant for
     * @param values the values to split; null gives two ARG_NULL arguments
     * @return the high and the low argument
     */
    public static RPCArg[] toInt64Inargs(LCNetClnt conn, long[] values)
    {
        if (values == null)
        {
            return new RPCArg[] { nullArg(), nullArg() };
        }
        int[] high = new int[values.length];
        int[] low = new int[values.length];
        for (int i = 0; i < values.length; i++)
        {
            high[i] = (int) (values[i] >>> 32);
            low[i] = (int) values[i];
        }
        return new RPCArg[] { new RPCArg(RPC.ARG_INT_L, high), new RPCArg(RPC.ARG_INT_L, low) };
    }

    /** The 64-bit arguments for a single value. */
    public static RPCArg[] toInt64Inargs(long value)
    {
        return toInt64Inargs(null, new long[] { value });
    }

    /**
     * Joins the pair that {@link #toInt64Inargs} made. Two ARG_NULL arguments give null.
     */
    public static long[] toInt64(RPCArg high, RPCArg low) throws IOException
    {
        if (high.isNull() && low.isNull())
        {
            return null;
        }
        int[] h = high.getInts();
        int[] l = low.getInts();
        if (h.length != l.length)
        {
            throw new IOException("Mismatched 64-bit argument halves: " + h.length + " and " + l.length);
        }
        long[] values = new long[h.length];
        for (int i = 0; i < h.length; i++)
        {
            values[i] = ((long) h[i] << 32) | (l[i] & 0xFFFFFFFFL);
        }
        return values;
    }

    /** Joins a pair holding a single 64-bit value. */
    public static long toLong(RPCArg high, RPCArg low) throws IOException
    {
        long[] values = toInt64(high, low);
        if (values == null || values.length != 1)
        {
            throw new IOException("A single 64-bit value was expected");
        }
        return values[0];
    }

    /** The type word as sent, including any TYPE_ bits. */
    public int getType()
    {
        return m_type;
    }

    /** The ARG_ code without the TYPE_ bits. */
    public int getBaseType()
    {
        return m_type & ~RPC.TYPE_MASK;
    }

    public boolean isNull()
    {
        return getBaseType() == RPC.ARG_NULL;
    }

    /** Number of values; 0 for ARG_NULL. */
    public int size()
    {
        switch (getBaseType())
        {
            case RPC.ARG_NULL:
                return 0;
            case RPC.ARG_INT_S:
            case RPC.ARG_UINT_S:
                return ((short[]) m_value).length;
            case RPC.ARG_INT_L:
            case RPC.ARG_UINT_L:
                return ((int[]) m_value).length;
            case RPC.ARG_FLOAT:
                return ((double[]) m_value).length;
            case RPC.ARG_BLOB:
                return ((byte[][]) m_value).length;
            default:
                return ((String[]) m_value).length;
        }
    }

    /** The values of an integer argument; ARG_NULL gives null. */
    public int[] getInts() throws IOException
    {
        switch (getBaseType())
        {
            case RPC.ARG_NULL:
                return null;
            case RPC.ARG_INT_L:
            case RPC.ARG_UINT_L:
                return ((int[]) m_value).clone();
            case RPC.ARG_INT_S:
            case RPC.ARG_UINT_S:
                short[] s = (short[]) m_value;
                int[] values = new int[s.length];
                for (int i = 0; i < s.length; i++)
                {
                    values[i] = getBaseType() == RPC.ARG_UINT_S ? (s[i] & 0xFFFF) : s[i];
                }
                return values;
            default:
                throw new IOException("Integer argument expected, found type 0x" + Integer.toHexString(m_type));
        }
    }

    /** The single value of an integer argument. */
    public int getInt() throws IOException
    {
        int[] values = getInts();
        if (values == null || values.length != 1)
        {
            throw new IOException("A single integer value was expected");
        }
        return values[0];
    }

    public boolean getBoolean() throws IOException
    {
        return getInt() != 0;
    }

    /** The values of a character argument; ARG_NULL gives null. */
    public String[] getStrings() throws IOException
    {
        switch (getBaseType())
        {
            case RPC.ARG_NULL:
                return null;
            case RPC.ARG_CHAR:
            case RPC.ARG_VARCHAR:
            case RPC.ARG_STRINGLIT:
            case RPC.ARG_CLOB:
                return ((String[]) m_value).clone();
            default:
                throw new IOException("Character argument expected, found type 0x" + Integer.toHexString(m_type));
        }
    }

    /** The single value of a character argument; ARG_NULL gives null. */
    public String getString() throws IOException
    {
        String[] values = getStrings();
        if (values == null)
        {
            return null;
        }
        if (values.length != 1)
        {
            throw new IOException("A single character value was expected");
        }
        return values[0];
    }

    /** The single value of a byte argument; ARG_NULL gives null. */
    public byte[] getBytes() throws IOException
    {
        if (isNull())
        {
            return null;
        }
        if (getBaseType() != RPC.ARG_BLOB || ((byte[][]) m_value).length != 1)
        {
            throw new IOException("A single byte value was expected, found type 0x" + Integer.toHexString(m_type));
        }
        return ((byte[][]) m_value)[0];
    }

    void write(DataOutputStream out) throws IOException
    {
        out.writeInt(m_type);
        int n = size();
        out.writeInt(n);
        switch (getBaseType())
        {
            case RPC.ARG_NULL:
                break;
            case RPC.ARG_INT_S:
            case RPC.ARG_UINT_S:
                for (short v : (short[]) m_value)
                {
                    out.writeShort(v);
                }
                break;
            case RPC.ARG_INT_L:
            case RPC.ARG_UINT_L:
                for (int v : (int[]) m_value)
                {
                    out.writeInt(v);
                }
                break;
            case RPC.ARG_FLOAT:
                for (double v : (double[]) m_value)
                {
                    out.writeDouble(v);
                }
                break;
            case RPC.ARG_BLOB:
                for (byte[] v : (byte[][]) m_value)
                {
                    writeBytes(out, v);
                }
                break;
            default:
                for (String v : (String[]) m_value)
                {
                    writeBytes(out, v == null ? null : v.getBytes(StandardCharsets.UTF_8));
                }
                break;
        }
    }

    static RPCArg read(DataInputStream in) throws IOException
    {
        int type = in.readInt();
        int n = in.readInt();
        if (n < 0)
        {
            throw new IOException("Negative value count " + n);
        }
        switch (type & ~RPC.TYPE_MASK)
        {
            case RPC.ARG_NULL:
                return new RPCArg(type, null);
            case RPC.ARG_INT_S:
            case RPC.ARG_UINT_S:
                short[] s = new short[n];
                for (int i = 0; i < n; i++)
                {
                    s[i] = in.readShort();
                }
                return new RPCArg(type, s);
            case RPC.ARG_INT_L:
            case RPC.ARG_UINT_L:
                int[] l = new int[n];
                for (int i = 0; i < n; i++)
                {
                    l[i] = in.readInt();
                }
                return new RPCArg(type, l);
            case RPC.ARG_FLOAT:
                double[] d = new double[n];
                for (int i = 0; i < n; i++)
                {
                    d[i] = in.readDouble();
                }
                return new RPCArg(type, d);
            case RPC.ARG_BLOB:
                byte[][] b = new byte[n][];
                for (int i = 0; i < n; i++)
                {
                    b[i] = readBytes(in);
                }
                return new RPCArg(type, b);
            case RPC.ARG_CHAR:
            case RPC.ARG_VARCHAR:
            case RPC.ARG_STRINGLIT:
            case RPC.ARG_CLOB:
                String[] c = new String[n];
                for (int i = 0; i < n; i++)
                {
                    byte[] bytes = readBytes(in);
                    c[i] = bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
                }
                return new RPCArg(type, c);
            default:
                throw new IOException("Unknown argument type 0x" + Integer.toHexString(type));
        }
    }

    private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException
    {
        if (bytes == null)
        {
            out.writeInt(-1);
        }
        else
        {
            out.writeInt(bytes.length);
            out.write(bytes);
        }
    }

    private static byte[] readBytes(DataInputStream in) throws IOException
    {
        int len = in.readInt();
        if (len == -1)
        {
            return null;
        }
        if (len < 0 || len > MAX_VALUE_LEN)
        {
            throw new IOException("Bad value length " + len);
        }
        byte[] bytes = new byte[len];
        in.readFully(bytes);
        return bytes;
    }
}
