package com.fenmemex.dmfile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers on paths held as strings. A path is "terminated" when it ends with a directory
 * separator ('/' anywhere, and also the separator of this host).
 */
public class StringPath {

    public StringPath() {
    }

    public static boolean isNullorEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private static boolean isSep(char c) {
        return c == '/' || c == File.separatorChar;
    }

    /** Whether the path ends with a directory separator. */
    public static boolean isTerminated(String path) {
        return !isNullorEmpty(path) && isSep(path.charAt(path.length() - 1));
    }

    /** The path with the separator of this host appended, unless it is empty or terminated. */
    public static String terminate(String path) {
        if (isNullorEmpty(path) || isTerminated(path)) {
            return path;
        }
        return path + File.separator;
    }

    /** The path with the separator of the given platform appended unless already terminated. */
    public static String terminateWith(String path, int os) {
        if (path == null) {
            return null;
        }
        if (path.length() > 0 && (path.charAt(path.length() - 1) == '/'
                || path.charAt(path.length() - 1) == FilePath.getDirSep(os))) {
            return path;
        }
        return path + FilePath.getDirSep(os);
    }

    /**
     * Joins a directory and a name with the separator of this host. A null or empty part is
     * skipped; no separator is doubled.
     */
    public static String appendPath(String dir, String name) {
        if (isNullorEmpty(dir)) {
            return name == null ? "" : name;
        }
        if (isNullorEmpty(name)) {
            return dir;
        }
        int start = 0;
        while (start < name.length() && isSep(name.charAt(start))) {
            start++;
        }
        return terminate(dir) + name.substring(start);
    }

    /**
     * Normalizes a path: repeated separators are merged, "." components dropped and ".."
     * components remove the one before them.
     *
     * @param terminate true to end the result with a separator, false to remove a final one
     *        (a root alone keeps it)
     * @param toNative true to write the separators as this host's, false to write '/'
     */
    public static String normalize(String path, boolean terminate, boolean toNative) {
        if (isNullorEmpty(path)) {
            return path;
        }
        char sep = toNative ? File.separatorChar : '/';
        // keep a Windows drive ("C:") or a UNC start ("\\") apart
        String prefix = "";
        int start = 0;
        if (path.length() >= 2 && path.charAt(1) == ':' && Character.isLetter(path.charAt(0))) {
            prefix = path.substring(0, 2);
            start = 2;
        }
        boolean absolute = start < path.length() && isSep(path.charAt(start));
        boolean unc = absolute && start == 0 && path.length() > 1 && isSep(path.charAt(1)) && File.separatorChar == '\\';
        List<String> parts = new ArrayList<String>();
        StringBuilder cur = new StringBuilder();
        for (int i = start; i <= path.length(); i++) {
            if (i == path.length() || isSep(path.charAt(i))) {
                String p = cur.toString();
                cur.setLength(0);
                if (p.length() == 0 || p.equals(".")) {
                    continue;
                }
                if (p.equals("..") && !parts.isEmpty() && !parts.get(parts.size() - 1).equals("..")) {
                    parts.remove(parts.size() - 1);
                } else if (!(p.equals("..") && absolute)) {
                    parts.add(p);
                }
            } else {
                cur.append(path.charAt(i));
            }
        }
        StringBuilder sb = new StringBuilder(prefix);
        if (unc) {
            sb.append(sep);
        }
        if (absolute) {
            sb.append(sep);
        }
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                sb.append(sep);
            }
            sb.append(parts.get(i));
        }
        if (terminate && !parts.isEmpty()) {
            sb.append(sep);
        }
        return sb.toString();
    }

    private static String comparable(String path, int os) {
        if (os == FilePlatforms.WINDOWS) {
            return path.replace('\\', '/').toLowerCase(Locale.ENGLISH);
        }
        return path;
    }

    /**
     * Whether path starts with the directory prefix: equal to it, or continuing with a separator
     * right after it. Names are compared case-insensitively, and '\' taken as '/', for Windows.
     */
    public static boolean pathStartsWith(String path, String prefix, int os) {
        if (path == null || prefix == null) {
            return false;
        }
        String p = comparable(path, os);
        String q = comparable(prefix, os);
        if (!p.startsWith(q)) {
            return false;
        }
        if (p.length() == q.length() || q.length() == 0) {
            return true;
        }
        char last = q.charAt(q.length() - 1);
        char next = p.charAt(q.length());
        return last == '/' || last == File.separatorChar || next == '/' || next == File.separatorChar;
    }

    /**
     * Whether path ends with the given text, compared as {@link #pathStartsWith} compares.
     */
    public static boolean pathEndsWith(String path, String suffix, int os) {
        if (path == null || suffix == null) {
            return false;
        }
        return comparable(path, os).endsWith(comparable(suffix, os));
    }

    /** The strings joined with the separator between them; "" for a null or empty list. */
    public static String join(List<String> list, String separator) {
        if (list == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
