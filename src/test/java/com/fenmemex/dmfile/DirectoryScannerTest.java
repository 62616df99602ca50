/*
 * Checks that a recursive DirectoryScanner with a FileMetadataUpdater rewrites the stored relative
 * path of a child file even when no MetadataProvider is passed. The test seeds stale metadata with
 * relpath "old/a.c" beside lib/a.c and scans lib. It then reads the metadata back, expecting the
 * path relative to the root given to the updater.
 */
package com.fenmemex.dmfile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fenmemex.dmfile.metadb.MetadataProvider;

class DirectoryScannerTest {

    // RPCReqHandlerHelper hands the scan of a directory's children the caller's provider, which
    // is mostly null; the child relpaths must still be rewritten.
    @Test
    void withoutAProviderTheChildMetadataIsStillReadAndUpdated(@TempDir Path root) throws Exception {
        Path dir = Files.createDirectories(root.resolve("lib"));
        File file = Files.write(dir.resolve("a.c"), new byte[] { 1 }).toFile();
        ItemMetadata im = new ItemMetadata();
        im.setRelPath("old/a.c");
        // Starting from a relpath that differs from the expected one lets the final assertion tell
        // a rewrite from no change.
        MetadataProvider.providerFor(file.getPath(), Boolean.TRUE).write(file.getPath(), im);

        DirectoryScanner dsc = new DirectoryScanner(dir.toString(), null, null,
                new FileMetadataUpdater(root.toString(), new MSGErrHandlerImpl()), new MSGErrHandlerImpl(), null);
        dsc.setRecursive(true);
        dsc.setIncludeFiles(true);
        dsc.setIncludeDirs(true);
        dsc.setIncludeMetadata(true);
        assertTrue(dsc.scan());

        // The expected value is relative to root, the directory given to the updater, not to the
        // scanned lib directory.
        assertEquals("lib/a.c", MetadataProvider.providerFor(file.getPath(), Boolean.TRUE).getItemMetadata(file.getPath()).getRelPath());
    }
}
