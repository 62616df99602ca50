package solsario.adm.dimensions.objects;

public class ShowRoles {
    public com.fenmemex.dmclient.objects.Role role;
    public ShowRoles() {
    }
}
