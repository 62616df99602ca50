package solsario.adm.dimensions.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Encodes values for the command text sent to the server, and reads comma separated specs back.
 * <p>
 * A quoted value is written between double quotes; inside it a double quote and the escape
 * character are each preceded by the escape character. The escape character is the server's
 * (looked up at login), '@' until then. For example, with '@', <code>say "hi" @ once</code> is
 * written <code>"say @"hi@" @@ once"</code>.
 */
public class Encoding {

    /** The character that escapes a quote or itself inside a quoted value. */
    private static volatile char m_escapeChar = '@';

    private Encoding() {
    }

    /**
     * Sets the server's escape character.
     */
    public static void setDimensionsEscapeChar(char escapeChar) {
        m_escapeChar = escapeChar;
    }

    /**
     * Returns the value quoted for the command line, always between double quotes. Null is
     * written as "".
     */
    public static String escapeDMCLI(String value) {
        return quote(value == null ? "" : value);
    }

    /**
     * Returns the value as one command line word: unchanged when it is a plain word, else quoted
     * as {@link #escapeDMCLI(String)} does. A value is quoted when it is empty or holds white
     * space, a double quote, a comma, '/', '=' or the escape character. Null is written as "".
     */
    public static String escapeSpec(String value) {
        if (value == null || value.length() == 0) {
            return "\"\"";
        }
        char esc = m_escapeChar;
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (Character.isWhitespace(ch) || ch == '"' || ch == ',' || ch == '/' || ch == '=' || ch == esc) {
                return quote(value);
            }
        }
        return value;
    }

    /**
     * Splits a comma separated spec into its components, undoing {@link #escapeSpec(String)}:
     * commas inside quotes do not split, quotes are removed and escapes undone. Null or ""
     * gives an empty list; a component written "" gives an empty string.
     *
     * @return a list of String
     */
    public static List parseSpecList(String spec) {
        List<String> components = new ArrayList<String>();
        if (spec == null || spec.length() == 0) {
            return components;
        }
        char esc = m_escapeChar;
        StringBuilder current = new StringBuilder();
        boolean inQuotes = false;
        for (int i = 0; i < spec.length(); i++) {
            char ch = spec.charAt(i);
            if (inQuotes) {
                // An escape character takes the next character literally; a lone one at the end
                // is kept.
                if (ch == esc && i + 1 < spec.length()) {
                    current.append(spec.charAt(++i));
                } else if (ch == '"') {
                    inQuotes = false;
                } else {
                    current.append(ch);
                }
            } else if (ch == '"') {
                inQuotes = true;
            } else if (ch == ',') {
                components.add(current.toString());
                current.setLength(0);
            } else {
                current.append(ch);
            }
        }
        components.add(current.toString());
        return components;
    }

    /**
     * Splits "branch#revision" into {branch, revision}. A missing or empty part is null: "1.2"
     * gives {null, "1.2"}, "main#" gives {"main", null}, and null gives {null, null}.
     */
    public static String[] splitRevision(String branchAndRevision) {
        String branch = null;
        String revision = branchAndRevision;
        if (branchAndRevision != null) {
            int hash = branchAndRevision.indexOf('#');
            if (hash != -1) {
                branch = branchAndRevision.substring(0, hash);
                revision = branchAndRevision.substring(hash + 1);
            }
        }
        return new String[] { emptyToNull(branch), emptyToNull(revision) };
    }

    private static String emptyToNull(String str) {
        return (str == null || str.length() == 0) ? null : str;
    }

    private static String quote(String value) {
        char esc = m_escapeChar;
        StringBuilder buf = new StringBuilder(value.length() + 2);
        buf.append('"');
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (ch == '"' || ch == esc) {
                buf.append(esc);
            }
            buf.append(ch);
        }
        buf.append('"');
        return buf.toString();
    }
}
