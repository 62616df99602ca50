package solsario.adm.dimensions.objects;

public interface Product extends solsario.adm.dimensions.objects.core.AdmObject {
}
