package com.fenmemex.dmnet.delta;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads a file block by block, either through reads or from a memory mapping of the file.
 */
public class DeltaFileWindow implements IDeltaFileWindow {

    private RandomAccessFile m_file;
    private FileChannel m_channel;
    private MappedByteBuffer m_mapped;
    private long m_position;
    private boolean m_valid = true;
    private String m_err;

    /**
     * Opens a file for reading. Failures are not thrown: the window is then not valid and err()
     * tells why.
     *
     * @param path the file
     * @param blockSize the usual block size; blocks for read are allocated at least this large
     * @param mapped map the file into memory rather than read it
     */
    public static IDeltaFileWindow getFileWindow(String path, int blockSize, boolean mapped) {
        return new DeltaFileWindow(path, mapped);
    }

    private DeltaFileWindow(String path, boolean mapped) {
        try {
            m_file = new RandomAccessFile(path, "r");
            m_channel = m_file.getChannel();
            if (mapped) {
                long size = m_channel.size();
                if (size > Integer.MAX_VALUE) {
                    fail("file too large to map: " + path);
                    return;
                }
                m_mapped = m_channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException e) {
            fail("cannot open " + path + ": " + e.getMessage());
        }
    }

    public boolean valid() {
        return m_valid;
    }

    public String err() {
        return m_err;
    }

    public DeltaEngine.deltaRC read(DeltaBuffer.DeltaBufferData data, int size) {
        if (!m_valid || m_channel == null) {
            return DeltaEngine.deltaRC.fail;
        }
        if (size <= 0) {
            fail("invalid block size " + size);
            return DeltaEngine.deltaRC.fail;
        }
        // The caller's buffer is reused when it is large enough.
        ByteBuffer buf = data.buf;
        if (buf == null || buf.capacity() < size || buf.isReadOnly()) {
            buf = ByteBuffer.allocate(size);
        }
        buf.clear();
        buf.limit(size);
        try {
            if (m_mapped != null) {
                int n = (int) Math.min(size, m_mapped.limit() - m_position);
                ByteBuffer src = m_mapped.duplicate();
                src.position((int) m_position);
                src.limit((int) m_position + n);
                buf.put(src);
            } else {
                // Reads until the block is full or the file ends, so only the last block is short.
                while (buf.hasRemaining()) {
                    int n = m_channel.read(buf, m_position + buf.position());
                    if (n < 0) {
                        break;
                    }
                }
            }
        } catch (IOException e) {
            fail("read error: " + e.getMessage());
            return DeltaEngine.deltaRC.fail;
        }
        buf.flip();
        m_position += buf.limit();
        data.buf = buf;
        data.len = buf.limit();
        return DeltaEngine.deltaRC.ok;
    }

    public void close() {
        m_mapped = null;
        m_channel = null;
        if (m_file != null) {
            try {
                m_file.close();
            } catch (IOException e) {
            }
            m_file = null;
        }
    }

    private void fail(String message) {
        m_valid = false;
        m_err = message;
        close();
    }
}
