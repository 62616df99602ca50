package solsario.adm.dimensions.cmds.helper;

public class FileDetailsHelper {
    public FileDetailsHelper() {
    }
    public static void getFileLockDetails(long p0, String p1, boolean p2, solsario.adm.dimensions.server.drs.objects.DariusItemLockInfoHandler p3) throws solsario.adm.exception.AdmException {
    }
    public static void getFileDetails(long p0, Long[] p1, solsario.adm.dimensions.server.drs.objects.FileDetailsHandler p2) throws solsario.adm.exception.AdmException {
    }
}
