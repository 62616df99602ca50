package solsario.adm.dimensions.exception;

public class MessageFileNotFoundException extends solsario.adm.dimensions.exception.DimBaseException {
    public MessageFileNotFoundException() {
    }
}
