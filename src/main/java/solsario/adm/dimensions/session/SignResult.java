package solsario.adm.dimensions.session;

public interface SignResult {
}
