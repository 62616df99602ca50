package solsario.adm.dimensions.system;

public class DimSystem {
    public DimSystem() {
    }
    public static solsario.adm.dimensions.system.DimSystem getSystem() {
        return null;
    }
    public void registerSession(solsario.adm.dimensions.session.BaseSession p0) {
    }
    public void unregisterSession() {
    }
    public void unregisterAllThreadsForSession(solsario.adm.dimensions.session.BaseSession p0) {
    }
    public solsario.adm.framework.CmdFactory getAdmCmdFactory() {
        return null;
    }
    public Object getSession() {
        return null;
    }
    public solsario.adm.dimensions.session.BaseSession getSessionBean() {
        return null;
    }
}
