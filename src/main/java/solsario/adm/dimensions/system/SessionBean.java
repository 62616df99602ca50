package solsario.adm.dimensions.system;

public interface SessionBean {
}
