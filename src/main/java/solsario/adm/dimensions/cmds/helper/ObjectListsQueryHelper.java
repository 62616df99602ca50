package solsario.adm.dimensions.cmds.helper;

public class ObjectListsQueryHelper {
    public ObjectListsQueryHelper() {
    }
    public static void query(int p0, int p1, int p2, String p3, int p4, solsario.adm.dimensions.cmds.helper.ObjectListsQueryHelper.ListsQueryHandler p5) throws solsario.adm.exception.AdmException {
    }
    public static void setFavoriteUid(int p0, long p1, boolean p2) throws solsario.adm.exception.AdmException {
    }
    public static void setFavoriteUids(int p0, java.util.List<Long> p1, boolean p2) throws solsario.adm.exception.AdmException {
    }
    public static void setRecentUid(int p0, long p1) throws solsario.adm.exception.AdmException {
    }
    public static void setRecentUids(int p0, java.util.List<Long> p1) throws solsario.adm.exception.AdmException {
    }

    public interface ListsQueryHandler {
        void handleFavourite(solsario.adm.dimensions.objects.core.AdmObject p0) throws solsario.adm.exception.AdmException;
        void handleRecent(solsario.adm.dimensions.objects.core.AdmObject p0) throws solsario.adm.exception.AdmException;
        void handleOther(solsario.adm.dimensions.objects.core.AdmObject p0) throws solsario.adm.exception.AdmException;
    }
}
