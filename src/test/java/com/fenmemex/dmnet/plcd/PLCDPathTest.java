/*
 * PLCDPath makes the paths of data, staged data, staged lock and global lock files under a cache
 * directory, and parse maps a File back to its kind, sid and version. The test parses each made
 * path, an unrelated name, and a path built with no directory.
 */
package com.fenmemex.dmnet.plcd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;

import org.junit.jupiter.api.Test;

class PLCDPathTest {

    @Test
    void parseTellsEachKindOfFileFromTheNamesThePathMakes() {
        PLCDPath path = new PLCDPath("cache");

        PLCDPath.PLCDFileInfo data = path.parse(new File(path.makeDataFilePath(42L, 7)));
        assertEquals(PLCDPath.PLCDFileType.PLCD_DATA_FILE, data.getFileType());
        // The data file's name carries sid 42 and version 7 back through parse.
        assertEquals(Long.valueOf(42L), data.getSid());
        assertEquals(7, data.getVer());

        assertEquals(PLCDPath.PLCDFileType.PLCD_STAGE_FILE, path.parse(new File(path.makeStagedDataFilePath(42L, 7))).getFileType());
        assertEquals(PLCDPath.PLCDFileType.PLCD_STAGE_FILE, path.parse(new File(path.makeStagedLockFilePath(42L, 7))).getFileType());
        assertEquals(PLCDPath.PLCDFileType.PLCD_GLOBAL_LOCK, path.parse(new File(path.makeGlobalLockPath())).getFileType());
        // A name that PLCDPath did not make parses as PLCD_INVALID with a null sid.
        PLCDPath.PLCDFileInfo other = path.parse(new File("cache", "canwrite"));
        assertEquals(PLCDPath.PLCDFileType.PLCD_INVALID, other.getFileType());
        assertNull(other.getSid());
        // With a null directory, the made path is the empty string.
        assertEquals("", new PLCDPath(null).makeDataFilePath(1L, 1));
    }
}
