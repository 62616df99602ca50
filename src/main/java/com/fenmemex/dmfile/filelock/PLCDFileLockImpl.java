package com.fenmemex.dmfile.filelock;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.OverlappingFileLockException;

/**
 * PLCDFileLock through java.nio: an exclusive lock on the lock file, created if missing. The file
 * stays open from tryLock() until release(), also when another holder has the lock.
 */
public class PLCDFileLockImpl extends NioLockFile implements PLCDFileLock {

    private boolean deleteOnClose;

    public PLCDFileLockImpl(String path) {
        super(path);
    }

    public synchronized void tryLock() {
        if (lock != null) {
            return;
        }
        try {
            if (raf == null) {
                openFile();
            }
            FileChannel ch = raf.getChannel();
            lock = ch.tryLock();
        } catch (IOException e) {
            // the file cannot be opened or locked: not valid
            lock = null;
            closeFile();
        } catch (OverlappingFileLockException e) {
            // held by this process already; the file stays open (valid) until release()
            lock = null;
        }
    }

    public synchronized boolean isValid() {
        return raf != null && raf.getChannel().isOpen();
    }

    public synchronized void deleteOnClose() {
        deleteOnClose = true;
    }

    public synchronized void release() {
        boolean held = lock != null;
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException e) {
                // the channel is closed below anyway
            }
            lock = null;
        }
        closeFile();
        if (held && deleteOnClose) {
            file.delete();
        }
    }
}
