package solsario.adm.session;

public interface SessionInterface {
    void decrementReferenceCount();
    void incrementReferenceCount();
    boolean isLoggedOut();
    boolean isReadyForLogout();
    boolean login(String p0, String p1, String p2, String p3) throws Exception, solsario.adm.dimensions.exception.DimInvalidUserException, solsario.adm.dimensions.exception.DimNoDefaultWorksetException, solsario.adm.dimensions.exception.DimDatabaseConnectException, solsario.adm.dimensions.exception.DimInvalidPropertyException, solsario.adm.dimensions.exception.DimBaseCmdException, solsario.adm.exception.AdmObjectException, solsario.adm.framework.AttrException, solsario.adm.dimensions.exception.MessageFileNotFoundException, solsario.adm.dimensions.exception.MessageNotFoundException, solsario.adm.dimensions.exception.DBIOException, java.io.IOException, solsario.adm.exception.AdmException;
    void logout();
    void setIsExpired();
    boolean isConnectionToServerActive();
}
