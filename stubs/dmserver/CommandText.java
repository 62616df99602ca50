// Stand-in for the configuration-management server, which can't be had here: the parser of the
// command texts it is sent.
package dmserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A command text: a verb, then parameters and /QUALIFIERS (with an optional =value, quoted with
 * double quotes, in parentheses or bare) in any order, separated by blanks.
 */
final class CommandText {

    private final String m_verb;
    private final List<String> m_qualifiers = new ArrayList<String>();
    private final List<String> m_parameters = new ArrayList<String>();

    private CommandText(String verb) {
        m_verb = verb;
    }

    String getVerb() {
        return m_verb;
    }

    /** The qualifier names, upper case with their slash, in text order. */
    List<String> getQualifiers() {
        return Collections.unmodifiableList(m_qualifiers);
    }

    /** What was parsed, as the success line of the command. */
    String describe() {
        StringBuilder sb = new StringBuilder("Stand-in server parsed ").append(m_verb);
        if (m_qualifiers.isEmpty()) {
            sb.append(" with no qualifiers");
        } else {
            sb.append(" with qualifiers ").append(String.join(", ", m_qualifiers));
        }
        sb.append(" and ").append(m_parameters.size()).append(m_parameters.size() == 1 ? " parameter" : " parameters");
        return sb.append('.').toString();
    }

    /**
     * @throws IllegalArgumentException for an empty text, a text that does not start with a verb,
     *         an empty qualifier name or value, or an unclosed quote or parenthesis
     */
    static CommandText parse(String text) {
        if (text == null || text.trim().length() == 0) {
            throw new IllegalArgumentException("Empty command.");
        }
        String s = text.trim();
        int i = 0;
        if (!Character.isLetter(s.charAt(0))) {
            throw new IllegalArgumentException("The command does not start with a verb: " + s);
        }
        while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_' || s.charAt(i) == '-')) {
            i++;
        }
        if (i < s.length() && !Character.isWhitespace(s.charAt(i)) && s.charAt(i) != '/') {
            throw new IllegalArgumentException("The command does not start with a verb: " + s);
        }
        CommandText cmd = new CommandText(s.substring(0, i).toUpperCase(Locale.ENGLISH));

        while (true) {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
            if (i >= s.length()) {
                return cmd;
            }
            if (s.charAt(i) == '/') {
                int start = ++i;
                while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_')) {
                    i++;
                }
                if (i == start) {
                    throw new IllegalArgumentException("A qualifier has no name at position " + start + ".");
                }
                cmd.m_qualifiers.add("/" + s.substring(start, i).toUpperCase(Locale.ENGLISH));
                if (i < s.length() && s.charAt(i) == '=') {
                    i = skipValue(s, i + 1);
                }
            } else {
                int start = i;
                i = skipValue(s, i);
                cmd.m_parameters.add(s.substring(start, i));
            }
        }
    }

    /** Returns the position after the value that starts at i. */
    private static int skipValue(String s, int i) {
        if (i >= s.length() || Character.isWhitespace(s.charAt(i))) {
            throw new IllegalArgumentException("A value is missing at position " + i + ".");
        }
        char c = s.charAt(i);
        if (c == '"') {
            i++;
            while (i < s.length() && s.charAt(i) != '"') {
                // the client's escape character ('@', as the stand-in defines no PCMS_ESCAPE_CHAR)
                i += s.charAt(i) == '@' ? 2 : 1;
            }
            if (i >= s.length()) {
                throw new IllegalArgumentException("A quoted value is not closed.");
            }
            return i + 1;
        }
        if (c == '(') {
            int close = s.indexOf(')', i);
            if (close == -1) {
                throw new IllegalArgumentException("A value list is not closed.");
            }
            return close + 1;
        }
        while (i < s.length() && !Character.isWhitespace(s.charAt(i))) {
            i++;
        }
        return i;
    }
}
