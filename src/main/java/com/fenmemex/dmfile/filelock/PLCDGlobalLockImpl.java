/*
 * Takes a shared or exclusive java.nio lock on the whole lock file, and keeps the file open only
 * while the lock is held. An exclusive release can first overwrite the file with the current time
 * in seconds, which getLastTime reads back through the open channel or a fresh read-only open.
 */
package com.fenmemex.dmfile.filelock;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.OverlappingFileLockException;
import java.util.concurrent.TimeUnit;

/**
 * PLCDGlobalLock through java.nio. The lock file holds the last time as eight bytes (seconds
 * since the epoch).
 */
public class PLCDGlobalLockImpl extends NioLockFile implements PLCDGlobalLock {

    private final boolean shared;
    private boolean updateLastTime;

    /**
     * @param path the lock file
     * @param lockType PLCDFileLock.LockType.SHARED or EXCLUSIVE
     */
    public PLCDGlobalLockImpl(String path, int lockType) {
        super(path);
        this.shared = (lockType == PLCDFileLock.LockType.SHARED);
    }

    public synchronized boolean tryLock() {
        if (lock != null) {
            return true;
        }
        try {
            openFile();
            // Covers offsets 0 to Long.MAX_VALUE, so the whole file is locked however it grows;
            // tryLock gives null when another process holds a conflicting lock.
            lock = raf.getChannel().tryLock(0L, Long.MAX_VALUE, shared);
        } catch (IOException e) {
            lock = null;
        } catch (OverlappingFileLockException e) {
            lock = null;
        }
        // No file handle is kept after a failed attempt.
        if (lock == null) {
            closeFile();
            return false;
        }
        return true;
    }

    public synchronized void release() {
        if (lock == null) {
            return;
        }
        try {
            // Only an exclusive holder writes the time; a shared release leaves the file as it
            // was.
            if (updateLastTime && !shared) {
                ByteBuffer buf = ByteBuffer.allocate(8);
                buf.putLong(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                buf.flip();
                FileChannel ch = raf.getChannel();
                // Truncating first leaves exactly the eight big-endian bytes, and force(true) puts
                // them on disk before the lock is released.
                ch.truncate(0);
                ch.write(buf, 0);
                ch.force(true);
            }
            lock.release();
        } catch (IOException e) {
            // the file is closed below anyway
        }
        lock = null;
        closeFile();
    }

    public synchronized long getLastTime() {
        try {
            FileChannel ch = (raf != null) ? raf.getChannel() : null;
            if (ch != null) {
                return readTime(ch);
            }
            if (!file.isFile()) {
                return 0L;
            }
            RandomAccessFile r = new RandomAccessFile(file, "r");
            try {
                return readTime(r.getChannel());
            } finally {
                r.close();
            }
        } catch (IOException e) {
            return 0L;
        }
    }

    private static long readTime(FileChannel ch) throws IOException {
        // A file shorter than eight bytes reads as 0.
        if (ch.size() < 8) {
            return 0L;
        }
        ByteBuffer buf = ByteBuffer.allocate(8);
        // Positional reads fill the buffer across short reads; a read returning 0 or -1 stops the
        // loop, and an incomplete buffer gives 0.
        while (buf.hasRemaining() && ch.read(buf, buf.position()) > 0) {
            // keep reading
        }
        buf.flip();
        return buf.remaining() == 8 ? buf.getLong() : 0L;
    }

    public synchronized void setShouldUpdateLastTime(boolean update) {
        this.updateLastTime = update;
    }
}
