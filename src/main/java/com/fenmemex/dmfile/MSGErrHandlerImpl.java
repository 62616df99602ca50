package com.fenmemex.dmfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Default MSGErrHandler: keeps the messages in memory until {@link #get()} hands them out.
 * Safe for use from several threads.
 */
public class MSGErrHandlerImpl implements MSGErrHandler {

    /** When true every message is dropped (the caller is not interested in the errors). */
    private final boolean m_ignore;
    private final StringBuilder m_text = new StringBuilder();

    /**
     * @param ignore true to drop every message added
     */
    public MSGErrHandlerImpl(boolean ignore) {
        m_ignore = ignore;
    }

    public MSGErrHandlerImpl() {
        this(false);
    }

    public synchronized String get() {
        String ret = m_text.toString();
        m_text.setLength(0);
        return ret;
    }

    public synchronized void add(String code, Object... args) {
        if (m_ignore) {
            return;
        }
        String line = format(code, args);
        if (line == null || line.length() == 0) {
            return;
        }
        m_text.append(line);
        if (line.charAt(line.length() - 1) != '\n') {
            m_text.append('\n');
        }
    }

    /**
     * Builds the text of one message, see {@link MSGErrHandler#add(String, Object...)}.
     */
    static String format(String code, Object... args) {
        if (args == null || args.length == 0) {
            return code;
        }
        String message = String.valueOf(args[0]);
        Throwable cause = null;
        List<Object> formatArgs = new ArrayList<Object>();
        for (int i = 1; i < args.length; i++) {
            if (args[i] instanceof Throwable && cause == null) {
                cause = (Throwable) args[i];
            } else {
                formatArgs.add(args[i]);
            }
        }
        if (!formatArgs.isEmpty()) {
            try {
                message = String.format(message, formatArgs.toArray());
            } catch (java.util.IllegalFormatException e) {
                // not a format: keep the text as given
            }
        }
        StringBuilder sb = new StringBuilder();
        if (code != null && code.length() > 0) {
            sb.append(code).append(' ');
        }
        sb.append(message);
        if (cause != null) {
            String cm = cause.getMessage();
            sb.append(": ").append(cm != null ? cm : cause.getClass().getName());
        }
        return sb.toString();
    }
}
