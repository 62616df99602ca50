package solsario.adm.dimensions.objects;

public class ShowUsers {
    public solsario.adm.dimensions.objects.User user;
    public ShowUsers() {
    }
}
