package solsario.adm.i18n;

/**
 * A log whose output can be pointed at a file or a standard stream.
 */
public interface PvcsLogDestination {

    /**
     * Points the log at "stdout", "stderr" or else the file of that path.
     *
     * @throws java.io.IOException when the file cannot be opened
     */
    void setDestination(String destination) throws java.io.IOException;
}
