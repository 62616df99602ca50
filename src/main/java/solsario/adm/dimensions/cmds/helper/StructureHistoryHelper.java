package solsario.adm.dimensions.cmds.helper;

public class StructureHistoryHelper {
    public StructureHistoryHelper() {
    }
    public static java.util.Map<String, java.util.List<solsario.adm.dimensions.objects.WorkSet>> getRequestProjectRelationsBySpecs(java.util.Set<String> p0) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static java.util.Map<solsario.adm.dimensions.objects.AdmUidObjectImpl, java.util.List<solsario.adm.dimensions.objects.WorkSet>> getRequestProjectRelations(java.util.Set<solsario.adm.dimensions.objects.AdmUidObjectImpl> p0) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static java.util.List getStructureHistory(solsario.adm.dimensions.objects.ChangeDocument p0, solsario.adm.dimensions.objects.WorkSet p1) {
        return null;
    }
}
