package solsario.adm.dimensions.cmds;

public class AdmHelperCmd {
    public AdmHelperCmd() {
    }
    public static solsario.adm.dimensions.objects.core.AdmBaseId newAdmBaseId(long p0, Class<?> p1, solsario.adm.dimensions.objects.core.AdmBaseId p2, solsario.adm.dimensions.objects.core.AdmBaseId p3) throws solsario.adm.exception.AdmObjectException {
        return null;
    }
    public static solsario.adm.dimensions.objects.core.AdmBaseId newAdmBaseId(String p0, Class<?> p1, solsario.adm.dimensions.objects.core.AdmBaseId p2, solsario.adm.dimensions.objects.core.AdmBaseId p3) throws solsario.adm.exception.AdmObjectException {
        return null;
    }
    public static solsario.adm.dimensions.objects.core.AdmBaseId newAdmBaseId(Object p0, Class<?> p1) {
        return null;
    }
    public static solsario.adm.dimensions.objects.core.AdmObject getObject(solsario.adm.dimensions.objects.core.AdmBaseId p0) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static Object getObject(solsario.adm.dimensions.objects.core.AdmBaseId p0, java.util.List p1) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static Object getAttributeValue(solsario.adm.dimensions.objects.core.AdmObject p0, String p1, boolean p2) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static void getAttributeValues(solsario.adm.dimensions.objects.core.AdmObject p0, java.util.List p1, boolean p2) throws solsario.adm.exception.AdmException {
    }
    public static Object getAttributeValue(Object p0, String p1) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static java.util.List getObjects(java.util.List p0) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static java.util.List getAttributeValues(solsario.adm.dimensions.objects.core.AdmObject p0, java.util.List p1) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static solsario.adm.dimensions.objects.core.AdmObject getParentType(solsario.adm.dimensions.objects.userattrs.AttributeBlock p0) {
        return null;
    }
}
