package solsario.adm.i18n;

public interface PvcsLogDestination {
    void setDestination(String p0) throws java.io.IOException;
}
