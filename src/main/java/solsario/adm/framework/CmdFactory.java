package solsario.adm.framework;

public interface CmdFactory {
    Object getCmd(String p0);
}
