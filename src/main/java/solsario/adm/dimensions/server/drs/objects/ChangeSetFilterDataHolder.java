package solsario.adm.dimensions.server.drs.objects;

public interface ChangeSetFilterDataHolder {
}
