package solsario.adm.dimensions.cmds;

public class AdmCmd {
    public AdmCmd() {
    }
    public static solsario.adm.dimensions.objects.core.AdmObject getCurRootObj(Class<?> p0) {
        return null;
    }
    public static Object getAttributeValue(solsario.adm.dimensions.objects.core.AdmObject p0, String p1) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static java.util.List getObjects(java.util.List p0) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static java.util.List getObjects(java.util.List p0, java.util.List p1) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static Object getAttributeValue(solsario.adm.dimensions.objects.core.AdmObject p0, String p1, boolean p2) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static solsario.adm.dimensions.objects.core.AdmBaseId newAdmBaseId(String p0, Class<?> p1) {
        return null;
    }
    public static java.util.List getAttributeValues(solsario.adm.dimensions.objects.core.AdmObject p0, java.util.List<Object> p1) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static solsario.adm.dimensions.objects.core.AdmObject getObject(solsario.adm.dimensions.objects.core.AdmBaseId p0, java.util.List p1) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static java.util.List getAttributeValues(solsario.adm.dimensions.objects.core.AdmObject p0, java.util.List<String> p1, boolean p2) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static solsario.adm.dimensions.objects.core.AdmObject getObject(solsario.adm.dimensions.objects.core.AdmBaseId p0) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static solsario.adm.dimensions.objects.core.AdmObject getDefRootObj(Class p0) {
        return null;
    }
    public static void populateBaseIdFromAdmResult(Object p0, solsario.adm.dimensions.cmds.AdmResult p1, Class<?> p2) throws solsario.adm.exception.AdmException {
    }
    public static void queryAttribute(solsario.adm.dimensions.objects.core.AdmObject p0, String p1) throws solsario.adm.exception.AdmException {
    }
    public static solsario.adm.framework.Cmd getCmd(String p0, Object... p1) throws solsario.adm.exception.AdmObjectException {
        return null;
    }
    public static solsario.adm.dimensions.objects.core.AdmBaseId newAdmBaseId(String p0, Class<?> p1, solsario.adm.dimensions.objects.core.AdmBaseId p2) throws solsario.adm.exception.AdmObjectException {
        return null;
    }
    public static solsario.adm.dimensions.objects.core.AdmBaseId newAdmBaseId(long p0, Object... p1) throws solsario.adm.exception.AdmObjectException {
        return null;
    }
}
