package solsario.adm.dimensions.server.drs.objects;

public interface SdaEnvironment {
    String getName();
    String getId() throws solsario.adm.exception.AdmObjectException;
}
