package solsario.adm.dimensions.objects;

public interface BaseDatabase extends solsario.adm.dimensions.objects.core.AdmObject {
}
