package solsario.adm.dimensions.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Diagnostic output of the Adm layer. Everything goes to one named logger, never to standard
 * output, so the logging configuration decides what is shown.
 */
public class Debug {

    private static final Logger _logger = LoggerFactory.getLogger("solsario.adm.dimensions");

    private Debug() {
    }

    /**
     * Writes at debug level. A null object is written as "null".
     */
    public static void println(Object obj) {
        if (_logger.isDebugEnabled()) {
            _logger.debug(String.valueOf(obj));
        }
    }

    /**
     * Returns whether error output is on, so callers can skip building it.
     */
    public static boolean isErrorEnabled() {
        return _logger.isErrorEnabled();
    }

    /**
     * Writes at error level. A throwable is written with its message and stack trace; any other
     * object as its string form.
     */
    public static void error(Object obj) {
        if (obj instanceof Throwable) {
            Throwable t = (Throwable) obj;
            _logger.error(String.valueOf(t.getMessage()), t);
        } else {
            _logger.error(String.valueOf(obj));
        }
    }

    /**
     * Writes the message and the throwable's stack trace at error level.
     */
    public static void error(String message, Throwable t) {
        _logger.error(message, t);
    }

    /**
     * Writes at warning level.
     */
    public static void warn(String message) {
        _logger.warn(message);
    }
}
