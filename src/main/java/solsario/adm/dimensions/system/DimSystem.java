package solsario.adm.dimensions.system;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import solsario.adm.dimensions.cmds.AdmCmdFactory;
import solsario.adm.dimensions.session.BaseSession;
import solsario.adm.framework.CmdFactory;

/**
 * The client system: binds a session to each calling thread, so that commands run on that thread
 * reach the session's server, and hands out the command factory.
 */
public class DimSystem {

    private static final DimSystem s_system = new DimSystem();

    /** Session bound to each thread; every access synchronizes on the map. */
    private final Map<Thread, BaseSession> m_sessions = new HashMap<Thread, BaseSession>();

    private final CmdFactory m_cmdFactory = new AdmCmdFactory();

    private DimSystem() {
    }

    public static DimSystem getSystem() {
        return s_system;
    }

    /**
     * Binds {@code session} to the calling thread, replacing any session bound to it before.
     */
    public void registerSession(BaseSession session) {
        synchronized (m_sessions) {
            m_sessions.put(Thread.currentThread(), session);
        }
    }

    /**
     * Releases the calling thread from its session, if any.
     */
    public void unregisterSession() {
        synchronized (m_sessions) {
            m_sessions.remove(Thread.currentThread());
        }
    }

    /**
     * Releases every thread bound to {@code session}.
     */
    public void unregisterAllThreadsForSession(BaseSession session) {
        synchronized (m_sessions) {
            for (Iterator<BaseSession> it = m_sessions.values().iterator(); it.hasNext();) {
                if (it.next() == session) {
                    it.remove();
                }
            }
        }
    }

    public CmdFactory getAdmCmdFactory() {
        return m_cmdFactory;
    }

    /**
     * Returns the session bound to the calling thread, or null.
     */
    public BaseSession getSession() {
        synchronized (m_sessions) {
            return m_sessions.get(Thread.currentThread());
        }
    }

    /**
     * Returns the session bound to the calling thread, or null.
     */
    public BaseSession getSessionBean() {
        return getSession();
    }
}
