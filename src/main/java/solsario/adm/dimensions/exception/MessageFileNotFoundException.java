package solsario.adm.dimensions.exception;

public class MessageFileNotFoundException extends RuntimeException {
    public MessageFileNotFoundException() {
    }
}
