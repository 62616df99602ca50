package com.fenmemex.dmnet;

import com.fenmemex.dmfile.progress.ProgressListener;

import java.util.List;

/**
 * Stands between a remote command's progress listener and the PLCD transfer of its files: it
 * replaces the listener in the command's context (RemoteCommandContext.setListener) and passes
 * progress on to it. The files the PLCD serves never travel from the server, so they are counted
 * into the totals the server reports. State units mark the phases of the transfer; the monitor
 * counts those that ended and those that failed.
 */
public class PLCDTransferMonitor implements ProgressListener {

    private final ProgressListener m_listener;
    private final int m_files;
    private int m_currentUnit = -1;
    private int m_unitsDone;
    private int m_unitsFailed;

    public PLCDTransferMonitor() {
        this(null, null);
    }

    /**
     * @param listener the listener progress is passed on to
     * @param requests the files of the transfer
     */
    public PLCDTransferMonitor(ProgressListener listener, List<FileRequest> requests) {
        m_listener = listener;
        m_files = requests != null ? requests.size() : 0;
    }

    /** Passes the start on, with the files of the transfer added to the total. */
    public void start(long total) {
        if (m_listener != null) {
            m_listener.start(total + m_files);
        }
    }

    /** State unit id starts. */
    public synchronized void startStateUnit(int id) {
        m_currentUnit = id;
    }

    /** State unit id ends with a result; a non-zero result counts as failed. */
    public synchronized void endStateUnit(int id, int result) {
        m_unitsDone++;
        if (result != 0) {
            m_unitsFailed++;
        }
        if (m_currentUnit == id) {
            m_currentUnit = -1;
        }
    }

    synchronized int getUnitsDone() {
        return m_unitsDone;
    }

    synchronized int getUnitsFailed() {
        return m_unitsFailed;
    }
}
