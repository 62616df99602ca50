package solsario.adm.dimensions.objects;

public interface ChangeDocument {
}
