package com.fenmemex.dmnet.delta;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

import com.fenmemex.dmnet.MultiCrc16;

/**
 * Builds a binary delta that turns a source file into a target file, and applies one.
 * <p>
 * The delta is a stream of big-endian values:
 * <pre>
 *   header  "DMDL" (4 bytes), format version 1 (1 byte), library name (2-byte length + UTF-8),
 *           source length (8 bytes), target length (8 bytes)
 *   ops     'C' offset (8 bytes) length (4 bytes)  - copy that range of the source
 *           'I' length (4 bytes) bytes              - insert these bytes
 *   end     'E' CRC-32 of the target (8 bytes)
 * </pre>
 * Matches are found by indexing the source in windows of {@value #MATCH_SIZE} bytes with a
 * rolling checksum, then scanning the target byte by byte; a match is extended both ways as far
 * as the bytes agree.
 * <p>
 * The engine writes into its sink in pushes of at most the block size, and each
 * {@link #process()} call returns as soon as the sink blocks, so a blocking sink receives the
 * delta one block per call. With a sink that never blocks one call builds the whole delta.
 */
public class DeltaEngine {

    /**
     * Result of an engine, window or sink step.
     */
    public enum deltaRC {
        /** The step succeeded. */
        ok,
        /** The step succeeded and the sink now holds a full block. */
        blocked,
        /** The step failed. */
        fail
    }

    /** Smallest match; also the distance between indexed source windows. */
    static final int MATCH_SIZE = 32;

    static final byte[] MAGIC = { 'D', 'M', 'D', 'L' };
    static final int FORMAT_VERSION = 1;
    static final int OP_COPY = 'C';
    static final int OP_INSERT = 'I';
    static final int OP_END = 'E';

    private static final int DEFAULT_BLOCK_SIZE = 65536;
    private static final int MAX_INDEX_SIZE = 1 << 22;

    private final String m_srcFile;
    private final String m_dstFile;
    private final IDeltaSink m_sink;

    private int m_blockSize = DEFAULT_BLOCK_SIZE;
    private String m_libraryName;
    private MultiCrc16 m_multiCrc;
    private boolean m_onlyInitialize;
    private DeltaRunOpts m_runOpts;

    private boolean m_valid = true;
    private String m_err;
    private boolean m_initialized;
    private boolean m_closed;

    private ByteBuffer m_src;
    private ByteBuffer m_dst;
    private int[] m_index;
    private int m_indexMask;

    // scan state: next target position, start of the pending literal run, hash of m_dst[pos..pos+MATCH_SIZE)
    private int m_pos;
    private int m_literalStart;
    private int m_hashA;
    private int m_hashB;
    private boolean m_scanDone;
    private final CRC32 m_dstCrc = new CRC32();

    // output not yet pushed to the sink
    private final ByteArrayOutputStream m_pendingBytes = new ByteArrayOutputStream();
    private final DataOutputStream m_pending = new DataOutputStream(m_pendingBytes);
    private byte[] m_outBuf;
    private int m_outPos;
    private int m_outLen;
    private long m_deltaSize;

    /**
     * @param srcFile the file the delta starts from (the version the receiver holds)
     * @param dstFile the file the delta produces
     * @param sink receives the delta
     */
    public DeltaEngine(String srcFile, String dstFile, IDeltaSink sink) {
        m_srcFile = srcFile;
        m_dstFile = dstFile;
        m_sink = sink;
    }

    /**
     * Sets the largest push into the sink; values below 1 are ignored.
     */
    public void setBlocksize(int blockSize) {
        if (blockSize > 0) {
            m_blockSize = blockSize;
        }
    }

    /**
     * Sets the name under which the receiver holds the source; it is written in the header.
     */
    public void setLibraryName(String libraryName) {
        m_libraryName = libraryName;
    }

    /**
     * Keeps the caller's checksum set with the engine. The engine itself verifies its output
     * with the CRC-32 in the end mark.
     */
    public void setMultiCrc(MultiCrc16 multiCrc) {
        m_multiCrc = multiCrc;
    }

    /**
     * Makes the first {@link #process()} call only open and index the files.
     */
    public void setOnlyInitialize() {
        m_onlyInitialize = true;
    }

    /**
     * Returns the options set with {@link #setRuntimeOptions}, or null.
     */
    public DeltaRunOpts getRuntimeOptions() {
        return m_runOpts;
    }

    public void setRuntimeOptions(DeltaRunOpts runOpts) {
        m_runOpts = runOpts;
    }

    /**
     * Runs the engine: the first call opens and indexes the files (and returns then when
     * {@link #setOnlyInitialize()} was called); later work pushes delta into the sink until the
     * sink blocks or the delta is complete. Calls after completion do nothing.
     *
     * @return ok, or fail when a file or the sink failed (valid() is then false)
     */
    public deltaRC process() {
        if (!m_valid || m_closed) {
            return deltaRC.fail;
        }
        if (!m_initialized) {
            if (!initialize()) {
                return deltaRC.fail;
            }
            if (m_onlyInitialize) {
                return deltaRC.ok;
            }
        }
        try {
            while (true) {
                if (m_outPos < m_outLen) {
                    deltaRC rc = pushPiece();
                    if (rc == deltaRC.fail) {
                        return fail("sink error: " + m_sink.err());
                    }
                    if (rc == deltaRC.blocked) {
                        return deltaRC.ok;
                    }
                    continue;
                }
                if (m_scanDone) {
                    return deltaRC.ok;
                }
                scanStep();
                takePending();
            }
        } catch (IOException e) {
            return fail(e.getMessage());
        }
    }

    /** Returns false once a step has failed. */
    public boolean valid() {
        return m_valid;
    }

    /** Returns the text of the failure, or null. */
    public String err() {
        return m_err;
    }

    /**
     * Returns {target size, delta size so far}.
     */
    public long[] getStats() {
        long dstSize = (m_dst != null) ? m_dst.limit() : 0L;
        return new long[] { dstSize, m_deltaSize };
    }

    /**
     * Releases the files and the index. The sink is the caller's to close.
     */
    public void close() {
        m_closed = true;
        m_src = null;
        m_dst = null;
        m_index = null;
    }

    /**
     * Applies a delta built by this engine: writes to out the target it describes, reading
     * copied ranges from srcFile.
     *
     * @throws IOException when the delta is malformed, does not fit the source, or the result's
     *         length or checksum is not the one the delta announces
     */
    public static void apply(String srcFile, InputStream delta, OutputStream out) throws IOException {
        DataInputStream in = new DataInputStream(delta);
        byte[] magic = new byte[MAGIC.length];
        in.readFully(magic);
        if (!java.util.Arrays.equals(magic, MAGIC) || in.readUnsignedByte() != FORMAT_VERSION) {
            throw new IOException("not a delta of a known format");
        }
        in.readFully(new byte[in.readUnsignedShort()]);
        long srcLen = in.readLong();
        long dstLen = in.readLong();

        try (RandomAccessFile src = new RandomAccessFile(srcFile, "r")) {
            if (src.length() != srcLen) {
                throw new IOException("source length " + src.length() + " is not the delta's " + srcLen);
            }
            CRC32 crc = new CRC32();
            byte[] buf = new byte[65536];
            long written = 0;
            while (true) {
                int op = in.read();
                if (op == OP_END) {
                    break;
                }
                if (op == OP_COPY) {
                    long offset = in.readLong();
                    int len = in.readInt();
                    if (offset < 0 || len < 0 || offset + len > srcLen) {
                        throw new IOException("copy outside the source: " + offset + "+" + len);
                    }
                    src.seek(offset);
                    copy(src, len, buf, out, crc);
                    written += len;
                } else if (op == OP_INSERT) {
                    int len = in.readInt();
                    if (len < 0) {
                        throw new IOException("negative insert length");
                    }
                    copy(in, len, buf, out, crc);
                    written += len;
                } else if (op < 0) {
                    throw new EOFException("delta ends without its end mark");
                } else {
                    throw new IOException("unknown delta operation " + op);
                }
            }
            long expectedCrc = in.readLong();
            if (written != dstLen || crc.getValue() != expectedCrc) {
                throw new IOException("the result does not match the delta's length or checksum");
            }
        }
    }

    // Copies len bytes from one input to out through buf, adding them to the checksum.
    private static void copy(DataInput from, int len, byte[] buf, OutputStream out, CRC32 crc) throws IOException {
        while (len > 0) {
            int n = Math.min(len, buf.length);
            from.readFully(buf, 0, n);
            out.write(buf, 0, n);
            crc.update(buf, 0, n);
            len -= n;
        }
    }

    // Opens both files, indexes the source and queues the header.
    private boolean initialize() {
        m_initialized = true;
        boolean mapped = (m_runOpts == null) || m_runOpts.get(DeltaRunOpts.MMAP_ENABLED, 1) != 0;
        try {
            m_src = load(m_srcFile, mapped);
            m_dst = load(m_dstFile, mapped);
        } catch (IOException e) {
            fail(e.getMessage());
            return false;
        }
        buildIndex();

        try {
            byte[] name = (m_libraryName != null ? m_libraryName : "").getBytes(StandardCharsets.UTF_8);
            m_pending.write(MAGIC);
            m_pending.writeByte(FORMAT_VERSION);
            m_pending.writeShort(Math.min(name.length, 0xFFFF));
            m_pending.write(name, 0, Math.min(name.length, 0xFFFF));
            m_pending.writeLong(m_src.limit());
            m_pending.writeLong(m_dst.limit());
        } catch (IOException e) {
            fail(e.getMessage());
            return false;
        }
        m_pos = 0;
        m_literalStart = 0;
        if (m_dst.limit() >= MATCH_SIZE) {
            initHash(m_dst, 0);
        }
        takePending();
        return true;
    }

    private static ByteBuffer load(String path, boolean mapped) throws IOException {
        if (path == null) {
            throw new IOException("no file name given");
        }
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            FileChannel channel = file.getChannel();
            long size = channel.size();
            if (size > Integer.MAX_VALUE) {
                throw new IOException("file too large for a delta: " + path);
            }
            if (mapped) {
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
            byte[] data = new byte[(int) size];
            file.readFully(data);
            return ByteBuffer.wrap(data);
        } catch (IOException e) {
            throw new IOException("cannot read " + path + ": " + e.getMessage(), e);
        }
    }

    // Hash table of source windows at multiples of MATCH_SIZE; slot holds offset + 1, 0 if empty.
    // Colliding windows keep the first one; a lookup is only a hint that the scan verifies.
    private void buildIndex() {
        int windows = m_src.limit() / MATCH_SIZE;
        int size = Math.min(Integer.highestOneBit(Math.max(16, windows * 2 - 1)) << 1, MAX_INDEX_SIZE);
        m_index = new int[size];
        m_indexMask = size - 1;
        for (int off = 0; off + MATCH_SIZE <= m_src.limit(); off += MATCH_SIZE) {
            initHash(m_src, off);
            int slot = hash() & m_indexMask;
            if (m_index[slot] == 0) {
                m_index[slot] = off + 1;
            }
        }
    }

    // Scans the target until at least one operation is queued or the target is done.
    private void scanStep() throws IOException {
        int dstLen = m_dst.limit();
        int srcLen = m_src.limit();
        while (m_pos + MATCH_SIZE <= dstLen) {
            int cand = m_index[hash() & m_indexMask] - 1;
            if (cand >= 0 && regionMatches(cand, m_pos, MATCH_SIZE)) {
                int start = m_pos;
                int len = MATCH_SIZE;
                while (cand + len < srcLen && start + len < dstLen && m_src.get(cand + len) == m_dst.get(start + len)) {
                    len++;
                }
                // Take back bytes of the pending literal run that match too.
                while (start > m_literalStart && cand > 0 && m_src.get(cand - 1) == m_dst.get(start - 1)) {
                    start--;
                    cand--;
                    len++;
                }
                writeInsert(m_literalStart, start);
                m_pending.writeByte(OP_COPY);
                m_pending.writeLong(cand);
                m_pending.writeInt(len);
                updateCrc(start, start + len);
                m_pos = start + len;
                m_literalStart = m_pos;
                if (m_pos + MATCH_SIZE <= dstLen) {
                    initHash(m_dst, m_pos);
                }
                return;
            }
            if (m_pos + MATCH_SIZE < dstLen) {
                rollHash(m_dst.get(m_pos), m_dst.get(m_pos + MATCH_SIZE));
            }
            m_pos++;
            // Bounds the queued output of a long run without a match.
            if (m_pos - m_literalStart >= Math.max(m_blockSize, MATCH_SIZE)) {
                writeInsert(m_literalStart, m_pos);
                m_literalStart = m_pos;
                return;
            }
        }
        writeInsert(m_literalStart, dstLen);
        m_literalStart = dstLen;
        m_pos = dstLen;
        m_pending.writeByte(OP_END);
        m_pending.writeLong(m_dstCrc.getValue());
        m_scanDone = true;
    }

    private void writeInsert(int from, int to) throws IOException {
        if (to <= from) {
            return;
        }
        m_pending.writeByte(OP_INSERT);
        m_pending.writeInt(to - from);
        ByteBuffer range = m_dst.duplicate();
        range.position(from);
        byte[] bytes = new byte[to - from];
        range.get(bytes);
        m_pending.write(bytes);
        updateCrc(from, to);
    }

    private void updateCrc(int from, int to) {
        ByteBuffer range = m_dst.duplicate();
        range.position(from);
        range.limit(to);
        m_dstCrc.update(range);
    }

    private boolean regionMatches(int srcOff, int dstOff, int len) {
        if (srcOff + len > m_src.limit()) {
            return false;
        }
        for (int i = 0; i < len; i++) {
            if (m_src.get(srcOff + i) != m_dst.get(dstOff + i)) {
                return false;
            }
        }
        return true;
    }

    // Rolling checksum of a MATCH_SIZE window: a = sum of bytes, b = sum of a over the window.
    private void initHash(ByteBuffer data, int off) {
        int a = 0;
        int b = 0;
        for (int i = 0; i < MATCH_SIZE; i++) {
            a += data.get(off + i) & 0xFF;
            b += a;
        }
        m_hashA = a;
        m_hashB = b;
    }

    private void rollHash(byte out, byte in) {
        int o = out & 0xFF;
        m_hashA += (in & 0xFF) - o;
        m_hashB += m_hashA - MATCH_SIZE * o;
    }

    private int hash() {
        return (m_hashB * 31) ^ (m_hashA << 16) ^ m_hashA;
    }

    // Moves queued operations into the output buffer.
    private void takePending() {
        if (m_pendingBytes.size() == 0) {
            return;
        }
        byte[] more = m_pendingBytes.toByteArray();
        m_pendingBytes.reset();
        int left = m_outLen - m_outPos;
        if (left == 0) {
            m_outBuf = more;
            m_outLen = more.length;
        } else {
            byte[] joined = new byte[left + more.length];
            System.arraycopy(m_outBuf, m_outPos, joined, 0, left);
            System.arraycopy(more, 0, joined, left, more.length);
            m_outBuf = joined;
            m_outLen = joined.length;
        }
        m_outPos = 0;
    }

    // Pushes up to one block of output; the push that empties a finished delta is the last.
    private deltaRC pushPiece() {
        int n = Math.min(m_blockSize, m_outLen - m_outPos);
        DeltaBuffer.DeltaBufferData piece = new DeltaBuffer.DeltaBufferData();
        piece.buf = ByteBuffer.wrap(m_outBuf, m_outPos, n);
        piece.len = n;
        piece.more = !(m_scanDone && m_outPos + n == m_outLen);
        deltaRC rc = m_sink.push(piece);
        if (rc != deltaRC.fail) {
            m_outPos += n;
            m_deltaSize += n;
        }
        return rc;
    }

    private deltaRC fail(String message) {
        m_valid = false;
        m_err = message;
        return deltaRC.fail;
    }
}
