/*
 * ParentPathWalker lists the parent directories of a path below an area root, top-down or
 * bottom-up, into a FileMetadataResults. The helper returns that object's names list. The flags
 * decide whether the root "/" is listed and whether directories missing on disk are skipped.
 */
package com.fenmemex.dmfile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParentPathWalkerTest {

    /**
     * A fresh results object for each call keeps one walk's names out of the next; walk must
     * return true.
     */
    private static List<String> walk(Path root, String areaPath, int style, boolean withRoot, boolean existingOnly) {
        List<String> names = new ArrayList<String>();
        FileMetadataResults fmr = new FileMetadataResults(BaseMetadata.MBK_FORMAT.MBF_THIS, new ArrayList<Integer>(),
                new ArrayList<String>(), names, new ArrayList<Long>(), new ArrayList<Integer>(), new MSGErrHandlerImpl());
        fmr.setAreaRoot(root.toString());
        ParentPathWalker ppw = new ParentPathWalker(null, BaseMetadata.MBK_FORMAT.MBF_THIS, root.toString(),
                root.resolve(areaPath).toString(), new MSGErrHandlerImpl());
        ppw.setIncludeRootPath(withRoot);
        ppw.setIncludeExistingOnly(existingOnly);
        assertTrue(ppw.walk(fmr, style, null));
        return names;
    }

    @Test
    void walksTheParentsTopDownOrBottomUpWithoutThePathItself(@TempDir Path root) throws Exception {
        Files.createDirectories(root.resolve("a/b/c"));
        // For a/b/c the parents are a/ and a/b/, each ending in "/"; c itself is never listed, and
        // the root is left out because withRoot is false.
        assertEquals(Arrays.asList("a/", "a/b/"), walk(root, "a/b/c", ParentPathWalker.WALK_STYLE.TOP_DOWN, false, true));
        // Bottom-up reverses the order, and with the root included the list ends at "/".
        assertEquals(Arrays.asList("a/b/", "a/", "/"), walk(root, "a/b/c", ParentPathWalker.WALK_STYLE.BOTTOM_UP, true, true));
    }

    @Test
    void existingOnlyLeavesOutMissingDirectories(@TempDir Path root) throws Exception {
        Files.createDirectories(root.resolve("a"));
        // Only a exists, so a/x/ is dropped here but appears on the next line, where existingOnly
        // is false.
        assertEquals(Arrays.asList("a/"), walk(root, "a/x/y", ParentPathWalker.WALK_STYLE.TOP_DOWN, false, true));
        assertEquals(Arrays.asList("a/", "a/x/"), walk(root, "a/x/y", ParentPathWalker.WALK_STYLE.TOP_DOWN, false, false));
    }
}
