/*
 * Checks that an AntPatternSet matches forward-slash relative paths by Ant-style rules: "**" spans
 * directories, "*" and "?" stay within one segment, and a trailing "/" takes in everything below.
 * An empty set behaves differently depending on its first constructor argument. The last test puts
 * an inclusion set and an exclusion set on a FileMetadataResults and runs a recursive
 * DirectoryScanner over a temporary tree. The names list given to that results object then shows
 * which files the scan accepted.
 */
package com.fenmemex.dmfile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fenmemex.dmfile.metadb.MetadataProvider;

class AntPatternSetTest {

    /**
     * The first argument tells the set whether it holds inclusions; every test passes true as the
     * second argument. A null varargs array is also accepted, as the empty-set test shows.
     */
    private static AntPatternSet set(boolean inclusions, String... patterns) {
        AntPatternSet s = new AntPatternSet(inclusions, true);
        s.addPatterns(patterns);
        return s;
    }

    @Test
    void doubleStarSpansAnyNumberOfDirectories() {
        AntPatternSet s = set(true, "src/**/*.java");
        assertTrue(s.matches("src/A.java"));
        assertTrue(s.matches("src/a/b/A.java"));
        // The pattern is anchored at its first segment, so "src" one level down under "lib" does
        // not match.
        assertFalse(s.matches("lib/src/A.java"));
    }

    @Test
    void starAndQuestionMarkStayWithinOneSegment() {
        AntPatternSet s = set(true, "src/*.java", "doc/?.txt");
        assertTrue(s.matches("src/Main.java"));
        assertFalse(s.matches("src/a/Main.java"));
        assertTrue(s.matches("doc/a.txt"));
        // "?" stands for exactly one character, so the two-character "ab" fails, and so does the
        // empty name before ".txt" on the next line.
        assertFalse(s.matches("doc/ab.txt"));
        assertFalse(s.matches("doc/.txt"));
    }

    @Test
    void trailingSeparatorMatchesEverythingBelow() {
        AntPatternSet s = set(true, "gen/");
        assertTrue(s.matches("gen/x/y.c"));
        assertFalse(s.matches("src/gen.c"));
    }

    @Test
    void emptySetMatchesAllAsInclusionsAndNothingAsExclusions() {
        assertTrue(set(true).matches("any/path"));
        // With no patterns, an inclusion set lets every path through, while an exclusion set
        // matches nothing and so excludes nothing.
        assertFalse(set(false, (String[]) null).matches("any/path"));
    }

    @Test
    void exclusionsWinOverInclusionsInAScan(@TempDir Path root) throws Exception {
        Files.createDirectories(root.resolve("src/gen"));
        Files.write(root.resolve("src/A.java"), new byte[1]);
        Files.write(root.resolve("src/gen/B.java"), new byte[1]);
        Files.write(root.resolve("src/C.txt"), new byte[1]);
        // Only this list is read back; the scan fills it with the relative path of each accepted
        // file, and the other lists start empty.
        List<String> names = new ArrayList<String>();
        FileMetadataResults fmr = new FileMetadataResults(BaseMetadata.MBK_FORMAT.MBF_THIS, new ArrayList<Integer>(),
                new ArrayList<String>(), names, new ArrayList<Long>(), new ArrayList<Integer>(), new MSGErrHandlerImpl());
        fmr.setAreaRoot(root.toString());
        fmr.setInclusions(set(true, "**/*.java"));
        fmr.setExclusions(set(false, "**/gen/**"));
        DirectoryScanner dsc = new DirectoryScanner(root.toString(), null, null, fmr, new MSGErrHandlerImpl(),
                MetadataProvider.providerFor(root.toString(), Boolean.FALSE));
        dsc.setRecursive(true);
        dsc.setIncludeFiles(true);
        assertTrue(dsc.scan());
        assertEquals(Arrays.asList("src/A.java"), names);
    }
}
