package solsario.adm.dimensions.server.drs.objects;

public interface SdaProcess {
    String getName();
    String getId() throws solsario.adm.exception.AdmObjectException;
}
