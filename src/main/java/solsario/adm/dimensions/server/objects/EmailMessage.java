package solsario.adm.dimensions.server.objects;

public class EmailMessage {
    public EmailMessage() {
    }
    public EmailMessage(Object p0, Object p1, Object p2, Object p3, Object p4) {
    }
    public void setContentType(com.fenmemex.dmclient.objects.Type p0) {
    }
}
