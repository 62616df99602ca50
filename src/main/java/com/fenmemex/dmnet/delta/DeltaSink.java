/*
 * Writes each pushed block to a file through the output stream's channel. Push returns ok or fail,
 * never blocked, so peek and unblock have no block to show or release. A failure marks the sink
 * not valid, keeps its text for err(), and closes the file, so every later push fails.
 */
package com.fenmemex.dmnet.delta;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * A sink that writes every block pushed to a file. It never blocks, so peek shows nothing.
 */
public class DeltaSink implements IDeltaSink {

    private FileOutputStream m_out;
    private FileChannel m_channel;
    private boolean m_valid = true;
    private String m_err;

    /**
     * Creates (or truncates) the file. Failures are not thrown: the sink is then not valid and
     * err() tells why.
     */
    public static IDeltaSink newFileSink(String path) {
        return new DeltaSink(path);
    }

    private DeltaSink(String path) {
        try {
            m_out = new FileOutputStream(path);
            m_channel = m_out.getChannel();
        } catch (IOException e) {
            fail("cannot create " + path + ": " + e.getMessage());
        }
    }

    public DeltaEngine.deltaRC push(DeltaBuffer.DeltaBufferData data) {
        if (!m_valid || m_channel == null) {
            return DeltaEngine.deltaRC.fail;
        }
        ByteBuffer buf = data.buf;
        // A push without a buffer counts as an empty push and succeeds.
        if (buf == null) {
            return DeltaEngine.deltaRC.ok;
        }
        try {
            // A channel write may take fewer bytes than remain, so this loops until the buffer's
            // position reaches its limit.
            while (buf.hasRemaining()) {
                m_channel.write(buf);
            }
        } catch (IOException e) {
            fail("write error: " + e.getMessage());
            return DeltaEngine.deltaRC.fail;
        }
        return DeltaEngine.deltaRC.ok;
    }

    public void peek(DeltaBuffer.DeltaBufferData data) {
        data.buf = ByteBuffer.allocate(0);
        data.len = 0;
        data.more = false;
    }

    public void unblock() {
    }

    public void close() {
        m_channel = null;
        if (m_out != null) {
            try {
                m_out.close();
            } catch (IOException e) {
                // The close error is recorded only when no failure came first, so err() keeps the
                // first failure, such as one raised through fail().
                if (m_valid) {
                    m_valid = false;
                    m_err = "close error: " + e.getMessage();
                }
            }
            m_out = null;
        }
    }

    public boolean valid() {
        return m_valid;
    }

    public String err() {
        return m_err;
    }

    private void fail(String message) {
        m_valid = false;
        m_err = message;
        close();
    }
}
