package solsario.adm.dimensions.exception;

public class MessageNotFoundException extends RuntimeException {
    public MessageNotFoundException() {
    }
}
