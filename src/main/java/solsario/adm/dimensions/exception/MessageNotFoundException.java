package solsario.adm.dimensions.exception;

public class MessageNotFoundException extends solsario.adm.dimensions.exception.DimBaseException {
    public MessageNotFoundException() {
    }
}
