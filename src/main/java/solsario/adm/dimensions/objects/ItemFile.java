package solsario.adm.dimensions.objects;

public interface ItemFile {
    String getFileName();
}
