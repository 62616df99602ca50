package com.fenmemex.dmfile;

/**
 * Collects the messages (errors, warnings) produced while a request is handled, so that the
 * caller can show them afterwards as one text.
 */
public interface MSGErrHandler {

    /**
     * Returns every message added since the last call, one per line (each ends with a line
     * feed), and forgets them. An empty string when nothing was added.
     */
    String get();

    /**
     * Adds one message.
     * <ul>
     * <li><code>add(text)</code>: the text is taken as it is (for example what another handler's
     * {@link #get()} returned).</li>
     * <li><code>add(code, message)</code>: the line is "code message".</li>
     * <li><code>add(code, message, throwable)</code>: the throwable's own message is appended after
     * ": ".</li>
     * </ul>
     * Further non-throwable arguments are format arguments of the message
     * ({@link String#format(String, Object...)}).
     *
     * @param code message code, or the whole text when no further argument is given
     * @param args the message text first, then format arguments and/or a Throwable
     */
    void add(String code, Object... args);
}
