package com.fenmemex.dmfile.filelock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

/**
 * What the java.nio locks share (PLCDFileLockImpl, PLCDGlobalLockImpl): the lock file, opened
 * for reading and writing while the lock is tried and held, and the lock taken on it.
 */
abstract class NioLockFile {

    final File file;
    RandomAccessFile raf;
    FileLock lock;

    NioLockFile(String path) {
        this.file = new File(path);
    }

    public synchronized boolean isLocked() {
        return lock != null && lock.isValid();
    }

    /** Opens the lock file, creating it and its parent directories when missing. */
    void openFile() throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        raf = new RandomAccessFile(file, "rw");
    }

    void closeFile() {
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
