package solsario.adm.dimensions.objects;

public interface BaselineCreationMechanism {
    String getId() throws solsario.adm.exception.AdmObjectException;
}
