package com.fenmemex.dmfile;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of Ant-style path patterns. A path matches the set when it matches any of its patterns.
 * <ul>
 * <li>Paths and patterns are split into segments at '/' and '\'; leading separators and "."
 * segments are ignored, so patterns are taken relative to the directory the paths are relative to.</li>
 * <li><code>**</code> as a whole segment matches zero or more segments (directories).</li>
 * <li><code>*</code> matches zero or more characters within one segment, <code>?</code> exactly one.</li>
 * <li>A pattern ending with a separator matches everything below it (<code>**</code> is appended).</li>
 * </ul>
 * A set without patterns matches every path when it lists inclusions, and none when it lists
 * exclusions.
 */
public class AntPatternSet {

    private final boolean m_inclusions;
    private final boolean m_ignoreCase;
    private boolean m_diskBased;
    private final List<String[]> m_patterns = new ArrayList<String[]>();

    /**
     * @param inclusions true when the set lists inclusions (an empty set then matches everything)
     * @param caseSensitive true to compare case exactly; false to compare as the file system of
     *            this host does (ignoring case on Windows)
     */
    public AntPatternSet(boolean inclusions, boolean caseSensitive) {
        m_inclusions = inclusions;
        m_ignoreCase = !caseSensitive && FilePlatforms.getPlatform() == FilePlatforms.WINDOWS;
    }

    /**
     * Whether the patterns name paths on disk (relative to the work area root), as opposed to the
     * repository paths (relpath) kept in the metadata.
     */
    public void setDiskBasedPattern(boolean diskBased) {
        m_diskBased = diskBased;
    }

    public boolean isDiskBasedPattern() {
        return m_diskBased;
    }

    /** Adds the patterns; null and empty ones are skipped. */
    public void addPatterns(String[] patterns) {
        if (patterns == null) {
            return;
        }
        for (String p : patterns) {
            if (p == null || p.trim().length() == 0) {
                continue;
            }
            p = p.trim();
            List<String> segs = split(p);
            char last = p.charAt(p.length() - 1);
            if (last == '/' || last == '\\') {
                segs.add("**");
            }
            m_patterns.add(segs.toArray(new String[segs.size()]));
        }
    }

    /**
     * Whether the path matches the set.
     *
     * @param path a relative path, segments separated by '/' or '\'
     */
    public boolean matches(String path) {
        if (m_patterns.isEmpty()) {
            return m_inclusions;
        }
        List<String> segs = split(path != null ? path : "");
        String[] p = segs.toArray(new String[segs.size()]);
        for (String[] pattern : m_patterns) {
            if (matchPath(pattern, 0, p, 0)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> split(String path) {
        List<String> ret = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i <= path.length(); i++) {
            if (i == path.length() || path.charAt(i) == '/' || path.charAt(i) == '\\') {
                String seg = path.substring(start, i);
                if (seg.length() > 0 && !seg.equals(".")) {
                    ret.add(seg);
                }
                start = i + 1;
            }
        }
        return ret;
    }

    private boolean matchPath(String[] pattern, int pi, String[] path, int si) {
        while (pi < pattern.length) {
            if (pattern[pi].equals("**")) {
                // skip repeated "**", then try every number of segments for this one
                while (pi + 1 < pattern.length && pattern[pi + 1].equals("**")) {
                    pi++;
                }
                if (pi + 1 == pattern.length) {
                    return true;
                }
                for (int k = si; k <= path.length; k++) {
                    if (matchPath(pattern, pi + 1, path, k)) {
                        return true;
                    }
                }
                return false;
            }
            if (si >= path.length || !matchSegment(pattern[pi], 0, path[si], 0)) {
                return false;
            }
            pi++;
            si++;
        }
        return si == path.length;
    }

    private boolean matchSegment(String pattern, int pi, String name, int ni) {
        while (pi < pattern.length()) {
            char c = pattern.charAt(pi);
            if (c == '*') {
                for (int k = ni; k <= name.length(); k++) {
                    if (matchSegment(pattern, pi + 1, name, k)) {
                        return true;
                    }
                }
                return false;
            }
            if (ni >= name.length()) {
                return false;
            }
            if (c != '?' && !sameChar(c, name.charAt(ni))) {
                return false;
            }
            pi++;
            ni++;
        }
        return ni == name.length();
    }

    private boolean sameChar(char a, char b) {
        if (a == b) {
            return true;
        }
        return m_ignoreCase && Character.toUpperCase(a) == Character.toUpperCase(b);
    }
}
