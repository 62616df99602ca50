package solsario.adm.dimensions.objects;

public interface JobDetails {
    String getID();
    solsario.adm.dimensions.objects.Type getType();
}
