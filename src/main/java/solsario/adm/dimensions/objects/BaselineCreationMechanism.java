package solsario.adm.dimensions.objects;

public interface BaselineCreationMechanism {
    String getId();
}
