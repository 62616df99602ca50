package com.fenmemex.dmfile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A path of some platform (see FilePlatforms) split into its root ("/", "C:\", "\\host\share\"
 * or "" for a relative path) and its components. It converts the path to the form of another
 * platform and takes parts of it.
 * <p>
 * A path is either a file path, whose last component is the file, or a directory path (it ended
 * with a separator, or {@link #makeDir()} was called), whose components are all directories.
 */
public class FilePath {

    private int m_os;
    private String m_root = "";
    private final List<String> m_parts = new ArrayList<String>();
    private boolean m_isDir;

    public FilePath() {
        m_os = FilePlatforms.getPlatform();
    }

    /** A native path of this host. */
    public FilePath(String path) {
        this(path, FilePlatforms.getPlatform());
    }

    /** A path of the given platform. */
    public FilePath(String path, int os) {
        m_os = os;
        parse(path == null ? "" : path);
    }

    private static boolean isSep(char c, int os) {
        return c == '/' || (os == FilePlatforms.WINDOWS && c == '\\');
    }

    private void parse(String path) {
        int start = 0;
        if (m_os == FilePlatforms.WINDOWS) {
            if (path.length() >= 2 && isSep(path.charAt(0), m_os) && isSep(path.charAt(1), m_os)) {
                // UNC: \\host\share\ is the root
                int i = 2;
                int seps = 0;
                while (i < path.length() && seps < 2) {
                    if (isSep(path.charAt(i), m_os)) {
                        seps++;
                    }
                    i++;
                }
                m_root = path.substring(0, i).replace('/', '\\');
                if (seps < 2) {
                    m_root = m_root + "\\";
                }
                start = i;
            } else if (path.length() >= 2 && path.charAt(1) == ':' && Character.isLetter(path.charAt(0))) {
                if (path.length() >= 3 && isSep(path.charAt(2), m_os)) {
                    m_root = path.substring(0, 2) + "\\";
                    start = 3;
                } else {
                    m_root = path.substring(0, 2);
                    start = 2;
                }
            } else if (path.length() >= 1 && isSep(path.charAt(0), m_os)) {
                m_root = "\\";
                start = 1;
            }
        } else if (path.length() >= 1 && path.charAt(0) == '/') {
            m_root = "/";
            start = 1;
        }
        StringBuilder cur = new StringBuilder();
        for (int i = start; i < path.length(); i++) {
            char c = path.charAt(i);
            if (isSep(c, m_os)) {
                addPart(cur.toString());
                cur.setLength(0);
            } else {
                cur.append(c);
            }
        }
        addPart(cur.toString());
        m_isDir = path.length() > start && isSep(path.charAt(path.length() - 1), m_os);
    }

    private void addPart(String part) {
        if (part.length() > 0 && !part.equals(".")) {
            m_parts.add(part);
        }
    }

    /**
     * The platform code of an operating system name: a Java "os.name" value ("Windows 10",
     * "Linux", "Mac OS X", "OpenVMS", ...), a short name ("WIN", "UNIX", "VMS") or a number. An
     * unknown name or null gives the platform of this host.
     */
    public static int getOSType(String os) {
        if (os == null || os.trim().length() == 0) {
            return FilePlatforms.getPlatform();
        }
        String s = os.trim().toUpperCase(Locale.ENGLISH);
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            // a name
        }
        if (s.startsWith("WIN")) {
            return FilePlatforms.WINDOWS;
        }
        if (s.contains("VMS")) {
            return FilePlatforms.VMS;
        }
        if (s.contains("UNIX") || s.contains("LINUX") || s.contains("MAC") || s.contains("DARWIN")
                || s.contains("SUNOS") || s.contains("SOLARIS") || s.contains("AIX") || s.contains("HP-UX")
                || s.contains("BSD") || s.contains("IRIX")) {
            return FilePlatforms.UNIX;
        }
        return FilePlatforms.getPlatform();
    }

    /** The directory separator of a platform. */
    public static char getDirSep(int os) {
        return os == FilePlatforms.WINDOWS ? '\\' : '/';
    }

    public static String getDirSepString(int os) {
        return String.valueOf(getDirSep(os));
    }

    /** The directory separator of this host. */
    public static String getThisDirSep() {
        return File.separator;
    }

    /** Marks the path as a directory path: its last component becomes a directory. */
    public void makeDir() {
        m_isDir = true;
    }

    /** The last component of a file path; "" for a directory path. */
    public String getFile() {
        if (m_isDir || m_parts.isEmpty()) {
            return "";
        }
        return m_parts.get(m_parts.size() - 1);
    }

    /** Same as {@link #getFile()}: what follows {@link #getPathFront()}. */
    public String getPathTail() {
        return getFile();
    }

    /**
     * The directory part in this path's own platform form, without a final separator (except a
     * root alone, such as "/"). For a directory path the whole path.
     */
    public String getPathFront() {
        int n = m_isDir ? m_parts.size() : m_parts.size() - 1;
        return join(m_os, n, false);
    }

    /**
     * Removes from the end of this path the components of a relative path. For example
     * "/ws/src/lib/" minus "src/lib/" is "/ws/". When the end does not match (names compared
     * case-insensitively on Windows) the result is a copy of this path.
     */
    public FilePath subtract(FilePath tail) {
        FilePath ret = copy();
        int n = tail.m_parts.size();
        if (n > m_parts.size()) {
            return ret;
        }
        int off = m_parts.size() - n;
        for (int i = 0; i < n; i++) {
            String a = m_parts.get(off + i);
            String b = tail.m_parts.get(i);
            boolean same = (m_os == FilePlatforms.WINDOWS) ? a.equalsIgnoreCase(b) : a.equals(b);
            if (!same) {
                return ret;
            }
        }
        for (int i = 0; i < n; i++) {
            ret.m_parts.remove(ret.m_parts.size() - 1);
        }
        ret.m_isDir = true;
        return ret;
    }

    /** The path in the form of this host, without a final separator. */
    public String toOS() {
        return toOS(FilePlatforms.getPlatform(), false);
    }

    /**
     * The path in the form of the given platform, without a final separator (except a root
     * alone).
     *
     * @param retcurdir whether an empty path is returned as "."
     */
    public String toOS(int os, boolean retcurdir) {
        String ret = join(os, m_parts.size(), false);
        if (ret.length() == 0 && retcurdir) {
            return ".";
        }
        return ret;
    }

    private String join(int os, int count, boolean terminate) {
        char sep = getDirSep(os);
        StringBuilder sb = new StringBuilder();
        String root = m_root;
        if (os != FilePlatforms.WINDOWS) {
            root = root.replace('\\', '/');
        } else {
            root = root.replace('/', '\\');
        }
        sb.append(root);
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(sep);
            }
            sb.append(m_parts.get(i));
        }
        if (terminate && count > 0) {
            sb.append(sep);
        }
        return sb.toString();
    }

    private FilePath copy() {
        FilePath ret = new FilePath();
        ret.m_os = m_os;
        ret.m_root = m_root;
        ret.m_parts.addAll(m_parts);
        ret.m_isDir = m_isDir;
        return ret;
    }

    @Override
    public String toString() {
        return join(m_os, m_parts.size(), m_isDir);
    }
}
