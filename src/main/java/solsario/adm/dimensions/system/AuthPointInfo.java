package solsario.adm.dimensions.system;

public interface AuthPointInfo {
}
