package solsario.adm.dimensions.objects;

public interface BuildProject {
}
