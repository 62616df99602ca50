package solsario.adm.dimensions.objects.core;

public interface AdmTwin {
}
