package com.fenmemex.dmnet.delta;

import java.nio.ByteBuffer;

/**
 * A sink that hands its stream out in blocks of a fixed size. It blocks once it holds a full
 * block; the block is then taken with peek and released with unblock.
 */
public class DeltaSinkBlock implements IDeltaSink {

    private final int m_blockSize;
    private byte[] m_data;
    private int m_count;
    private boolean m_finished;
    private boolean m_closed;

    /**
     * @param blockSize the size of the blocks handed out; at least 1
     */
    public DeltaSinkBlock(int blockSize) {
        m_blockSize = Math.max(1, blockSize);
        m_data = new byte[m_blockSize];
    }

    public DeltaEngine.deltaRC push(DeltaBuffer.DeltaBufferData data) {
        if (m_closed) {
            return DeltaEngine.deltaRC.fail;
        }
        ByteBuffer buf = data.buf;
        if (buf != null && buf.hasRemaining()) {
            int n = buf.remaining();
            if (m_count + n > m_data.length) {
                byte[] grown = new byte[Math.max(m_data.length * 2, m_count + n)];
                System.arraycopy(m_data, 0, grown, 0, m_count);
                m_data = grown;
            }
            buf.get(m_data, m_count, n);
            m_count += n;
        }
        if (!data.more) {
            m_finished = true;
        }
        return (m_count >= m_blockSize) ? DeltaEngine.deltaRC.blocked : DeltaEngine.deltaRC.ok;
    }

    public void peek(DeltaBuffer.DeltaBufferData data) {
        int n = Math.min(m_count, m_blockSize);
        data.buf = ByteBuffer.wrap(m_data, 0, n).slice();
        data.len = n;
        data.more = !(m_finished && m_count <= m_blockSize);
    }

    public void unblock() {
        int n = Math.min(m_count, m_blockSize);
        System.arraycopy(m_data, n, m_data, 0, m_count - n);
        m_count -= n;
    }

    public void close() {
        m_closed = true;
        m_count = 0;
    }

    public boolean valid() {
        return !m_closed;
    }

    public String err() {
        return m_closed ? "sink closed" : null;
    }
}
