package com.fenmemex.dmfile;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tiny class for consistent logging
 */
public class SDP {
    /**
     * All output goes through this one named logger, so its configuration governs every method
     * here.
     */
    private static final Logger _logger = LoggerFactory.getLogger("com.fenmemex.dmfile");
    private static DateFormat LOGFORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    private SDP() {
    }

    /**
     * Trace entry, exit and server messages in a consistent format.
     *
     * Parameters facility and entrypoint are written as <> if not provided.
     *
     * @param facility the facility/component/module identifier.
     * @param entrypoint the entry point/section identifier within the component.
     * @param systemError the underlying system error; not included in the output.
     * @param format the format string for the message.
     * @param params for insertion into format
     */
    public static void trace(String facility, String entrypoint, String systemError, String format, Object... params) {
        // Checking the level first skips the timestamp, the concatenation and String.format when
        // trace output is off.
        if (!_logger.isTraceEnabled()) {
            return;
        }
        Date now = new Date();
        // Each line is timestamp, thread name, facility, entrypoint and message, separated by
        // single spaces.
        StringBuilder output;
        synchronized (SDP.class) {
            output = new StringBuilder(LOGFORMAT.format(now));
        }
        output.append(" ");
        output.append(Thread.currentThread().getName()).append(" ");
        output.append(facility != null ? facility : "<>").append(" ");
        output.append(entrypoint != null ? entrypoint : "<>").append(" ");
        // A format specifier without a matching argument makes String.format throw; extra
        // arguments are ignored.
        output.append(String.format(format, params));
        // Only this method locks the logger; the other methods here log without it.
        synchronized (_logger) {
            _logger.trace(output.toString());
        }
    }

    /**
     * Trace entry, exit and server messages in a consistent format, only if
     * trace is true.
     *
     * @param trace true, if enabled otherwise false
     * @param facility the facility/component/module identifier.
     * @param entrypoint the entry point/section identifier within the component.
     * @param systemError the underlying system error; not included in the output.
     * @param format the format string for the message.
     * @param params for insertion into format
     */
    public static void trace(boolean trace, String facility, String entrypoint, String systemError, String format,
            Object... params) {
        // The flag only gates the call; the logger's trace level is still checked inside.
        if (trace) {
            trace(facility, entrypoint, systemError, format, params);
        }
    }

    public static void error(String s, Throwable t) {
        _logger.error(s, t);
    }

    /**
     * Writes at debug level, not to standard output.
     */
    public static void println(String s) {
        _logger.debug(s);
    }

    public static void println(Object obj) {
        // String.valueOf turns a null object into "null" rather than throwing.
        _logger.debug(String.valueOf(obj));
    }

    /**
     * Write the String s to the log at trace level.
     *
     * @param s the message to write
     */
    public static void trace(String s) {
        _logger.trace(s);
    }

    public static Logger getLog() {
        return _logger;
    }

}
