package solsario.adm.dimensions.objects;

public interface SecurityZone extends solsario.adm.dimensions.objects.core.AdmObject {
}
