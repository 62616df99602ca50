package solsario.adm.dimensions.server.drs.objects;

public interface FileDetails {
    String getMd5();
    Long getSize();
    Object getItemUid();
}
