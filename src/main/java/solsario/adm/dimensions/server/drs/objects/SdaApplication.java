package solsario.adm.dimensions.server.drs.objects;

public interface SdaApplication {
    String getName();
    String getId() throws solsario.adm.exception.AdmObjectException;
}
