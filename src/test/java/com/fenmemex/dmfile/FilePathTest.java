/*
 * Tests FilePath's static OS-type lookup from operating-system names, its subtraction of a
 * portable relative path from a Windows path, and the splitting of a path into front, tail and
 * file part, including conversion between platforms.
 */
package com.fenmemex.dmfile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FilePathTest {

    @Test
    void osTypeFromOsNames() {
        assertEquals(FilePlatforms.WINDOWS, FilePath.getOSType("Windows 10"));
        assertEquals(FilePlatforms.UNIX, FilePath.getOSType("Linux"));
        assertEquals(FilePlatforms.UNIX, FilePath.getOSType("Mac OS X"));
        assertEquals(FilePlatforms.VMS, FilePath.getOSType("OpenVMS"));
        // A numeric text comes back as that number, and null falls back to the platform the test
        // runs on.
        assertEquals(6, FilePath.getOSType("6"));
        assertEquals(FilePlatforms.getPlatform(), FilePath.getOSType(null));
    }

    @Test
    void subtractRelativePathGivesAreaRoot() {
        FilePath full = new FilePath("C:\\ws\\Src\\lib", FilePlatforms.WINDOWS);
        FilePath rel = new FilePath("src/lib", FilePlatforms.PORTABLE);
        full.makeDir();
        rel.makeDir();
        // "Src" in the Windows path matches "src" in the portable one, so the comparison ignores
        // case here; removing the trailing "src/lib" leaves "C:\ws".
        assertEquals("C:\\ws", full.subtract(rel).toOS(FilePlatforms.WINDOWS, false));
        // no match: unchanged
        assertEquals("C:\\ws\\Src\\lib", full.subtract(new FilePath("x/lib", 10)).toOS(FilePlatforms.WINDOWS, false));
    }

    @Test
    void frontAndTailOfFileAndDirectoryPaths() {
        FilePath p = new FilePath("/a/b/c.txt", FilePlatforms.UNIX);
        assertEquals("/a/b", p.getPathFront());
        assertEquals("c.txt", p.getPathTail());
        assertEquals("\\a\\b\\c.txt", p.toOS(FilePlatforms.WINDOWS, false));
        FilePath d = new FilePath("/a/b/", FilePlatforms.UNIX);
        // The trailing separator marks d as a directory, so its front drops that separator and its
        // file part is empty.
        assertEquals("/a/b", d.getPathFront());
        assertEquals("", d.getFile());
        // An empty path converts to "." when the last argument is true.
        assertEquals(".", new FilePath("", FilePlatforms.UNIX).toOS(FilePlatforms.UNIX, true));
    }
}
