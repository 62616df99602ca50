package solsario.adm.dimensions.objects;

public interface Type extends solsario.adm.dimensions.objects.core.AdmObject {
}
