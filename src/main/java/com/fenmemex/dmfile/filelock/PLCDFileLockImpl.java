package com.fenmemex.dmfile.filelock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

/**
 * PLCDFileLock through java.nio: an exclusive lock on the lock file, created if missing. The file
 * stays open from tryLock() until release(), also when another holder has the lock.
 */
public class PLCDFileLockImpl implements PLCDFileLock {

    private final File file;
    private RandomAccessFile raf;
    private FileLock lock;
    private boolean deleteOnClose;

    public PLCDFileLockImpl(String path) {
        this.file = new File(path);
    }

    public synchronized void tryLock() {
        if (lock != null) {
            return;
        }
        try {
            if (raf == null) {
                File parent = file.getAbsoluteFile().getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                raf = new RandomAccessFile(file, "rw");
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

    public synchronized boolean isLocked() {
        return lock != null && lock.isValid();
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

    private void closeFile() {
        if (raf != null) {
            try {
                raf.close();
            } catch (IOException e) {
                // nothing more to do
            }
            raf = null;
        }
    }
}
