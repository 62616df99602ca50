/*
 * Round-trips an ItemMetadata through MetadataStrings.write and readItemMetadata, using a sample
 * that sets many fields, including XML-special characters, a checksum with a high-bit byte, a size
 * past 2 GiB and a free key. The second test stores metadata through a MetadataProvider and finds
 * it in the metadata directory beside the file. It then writes WorkAreaMetadata at the root and
 * checks that findWorkareaRoot walks up to that root from a subdirectory that was never created.
 */
package com.fenmemex.dmfile;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;

import com.fenmemex.dmfile.metadb.MetadataProvider;

class MetadataStringsTest {

    private static ItemMetadata sample() {
        ItemMetadata im = new ItemMetadata();
        im.setVersion("10.2");
        im.setItemUid(42);
        // The spec holds '<', '>' and '&', so the round trip shows these characters survive the
        // written form.
        im.setItemSpec("PRJ:A <x> & B.C-SRC;1");
        im.setItemSpecUid(7);
        im.setFileVersion(3);
        // 0xAB is negative as a Java byte, so the checksum must keep a sign-bit byte intact.
        im.setChecksum(new byte[] { 1, (byte) 0xAB, 0x7F });
        im.setFetchSize(1234);
        im.setModTime(new Date(1500000000000L));
        im.setExtracted(true);
        im.setRevisionList(Arrays.asList("r1", "r2"));
        im.setProject("PRJ:MAIN");
        im.setProjectUid(99);
        im.setProjectVer(5);
        im.setBaseline("BL1");
        im.setBaselineUid(8);
        im.setRelPath("src/a.c");
        // The backslash here comes back as "/" because the write uses WF_REPLACE_FILE_SEPARATOR.
        im.setMovedFrom("old\\a.c");
        im.setDiffType(2);
        im.put("userfile-mtime", "17");
        return im;
    }

    @Test
    void itemMetadataRoundTrip() {
        String blob = MetadataStrings.write(sample(), MetadataStrings.WF_REPLACE_FILE_SEPARATOR, BaseMetadata.MBK_FORMAT.MBF_THIS);
        ItemMetadata back = MetadataStrings.readItemMetadata(blob);
        assertEquals("10.2", back.getVersion());
        assertEquals(42, back.getItemUid());
        assertEquals("PRJ:A <x> & B.C-SRC;1", back.getItemSpec());
        assertEquals(7, back.getItemSpecUid());
        assertEquals(3, back.getFileVersion());
        assertArrayEquals(new byte[] { 1, (byte) 0xAB, 0x7F }, back.getChecksum());
        assertEquals(1234, back.getFetchSize());
        assertEquals(1500000000000L, back.getModTime().getTime());
        assertTrue(back.isExtracted());
        assertEquals(Arrays.asList("r1", "r2"), back.getRevisionList());
        assertEquals(99, back.getProjectUid());
        assertEquals(5, back.getProjectVer());
        assertEquals("BL1", back.getBaseline());
        assertEquals(8, back.getBaselineUid());
        assertEquals("old/a.c", back.getMovedFrom());
        assertEquals(2, back.getDiffType());
        assertEquals("17", back.get("userfile-mtime"));
        // a file of 2 GiB or more keeps its size
        ItemMetadata large = sample();
        // 3L << 30 is 3,221,225,472, above Integer.MAX_VALUE of 2,147,483,647, so a 32-bit size
        // would not survive.
        large.setFetchSize(3L << 30);
        assertEquals(3L << 30, MetadataStrings.readItemMetadata(MetadataStrings.write(large,
                MetadataStrings.WF_REPLACE_FILE_SEPARATOR, BaseMetadata.MBK_FORMAT.MBF_THIS)).getFetchSize());
        // not directory metadata, and not XML at all
        assertNull(MetadataStrings.readDirectoryMetadata(blob));
        assertNull(MetadataStrings.readItemMetadata("garbage"));
    }

    @Test
    void providerStoresMetadataBesideTheFile() throws Exception {
        File root = Files.createTempDirectory("wa").toFile();
        File file = new File(root, "a.c");
        MetadataProvider mdp = MetadataProvider.providerFor(file.getPath(), Boolean.TRUE);
        // Nothing has been written yet, so there is no item metadata.
        assertNull(mdp.getItemMetadata(file.getPath()));
        // write returns 0 on success.
        assertEquals(0, mdp.write(file.getPath(), sample()));
        assertEquals(42, mdp.getItemMetadata(file.getPath()).getItemUid());
        // The stored form lives in a subdirectory named by metadataDirname, under the file's name
        // plus ".item".
        assertTrue(new File(new File(root, mdp.metadataDirname()), "a.c.item").isFile());

        WorkAreaMetadata wa = new WorkAreaMetadata();
        wa.setProject("PRJ:MAIN");
        // Workarea metadata is written against the directory path, marking root as the workarea
        // root.
        mdp.write(root.getPath(), wa);
        File sub = new File(root, "x/y");
        com.fenmemex.dmfile.dto.Unit<File> holder = new com.fenmemex.dmfile.dto.Unit<File>();
        // x/y does not exist on disk, but the lookup still climbs from it, returns 0 and puts the
        // absolute root in the holder.
        assertEquals(0, MetadataProvider.findWorkareaRoot(sub, holder));
        assertEquals(root.getAbsoluteFile(), holder.getValue());
        assertTrue(MetadataUtils.isProjectRoot(mdp, root));
    }
}
