package solsario.adm.framework;

public interface AttrDef {
}
