package solsario.adm.dimensions.server.drs.objects;

public interface SdaPipeline {
    String getEnvironmentName();
    String getName();
    String getId() throws solsario.adm.exception.AdmObjectException;
}
