package solsario.adm.dimensions.objects;

public interface User extends solsario.adm.dimensions.objects.core.AdmUidObject {
    String getId() throws solsario.adm.exception.AdmObjectException;
    int getUsersTotal();
    String getUserName(int p0);
    String getFullName(int p0);
    String getRoleName(int p0);
    String getCapId(int p0);
    String getDeptName(int p0);
    String getPhoneNum(int p0);
    String getSiteName(int p0);
}
