/*
 * DeltaEngine writes the delta from a source file to a destination file into a sink, and
 * DeltaEngine.apply rebuilds the destination from the source plus that delta. makeInBlocks drives
 * a blocking sink: the first process call only initializes, and each later call fills one block.
 * The test peeks at that block, copies it out and unblocks the sink, until the block says no more
 * follows. The tests cover a small delta for an edited file, empty, short and unrelated files, a
 * file sink filled in one call, rejection of a wrong source and failure on a missing source.
 */
package com.fenmemex.dmnet.delta;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeltaEngineTest {

    @TempDir
    Path dir;

    /**
     * A fixed seed gives the same bytes on every run, so sizes and results repeat.
     */
    private static byte[] random(int n, long seed) {
        byte[] b = new byte[n];
        new Random(seed).nextBytes(b);
        return b;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    private Path write(String name, byte[] data) throws IOException {
        Path p = dir.resolve(name);
        Files.write(p, data);
        return p;
    }

    // Builds the delta through a blocking sink of the given block size, block by block.
    private byte[] makeInBlocks(Path src, Path dst, int blockSize) {
        DeltaSinkBlock sink = new DeltaSinkBlock(blockSize);
        DeltaEngine engine = new DeltaEngine(src.toString(), dst.toString(), sink);
        // The engine's block size equals the sink's, which the loop relies on when it checks each
        // block against blockSize.
        engine.setBlocksize(blockSize);
        // After this the first process call only prepares, and delta bytes come from later calls.
        engine.setOnlyInitialize();
        DeltaRunOpts opts = new DeltaRunOpts();
        opts.add("DM_DELTA_MMAP_ENABLED", 0);
        engine.setRuntimeOptions(opts);
        assertEquals(DeltaEngine.deltaRC.ok, engine.process());
        ByteArrayOutputStream delta = new ByteArrayOutputStream();
        DeltaBuffer.DeltaBufferData data = new DeltaBuffer.DeltaBufferData();
        do {
            assertEquals(DeltaEngine.deltaRC.ok, engine.process());
            sink.peek(data);
            // No block may exceed the sink's block size.
            assertTrue(data.len <= blockSize);
            byte[] block = new byte[data.len];
            data.buf.get(block);
            // Each block is copied out before unblock, the order the loop keeps for every block.
            delta.write(block, 0, block.length);
            sink.unblock();
        } while (data.more);
        assertTrue(engine.valid());
        // The second statistic must equal the total number of delta bytes collected.
        assertEquals(delta.size(), engine.getStats()[1]);
        engine.close();
        return delta.toByteArray();
    }

    private byte[] apply(Path src, byte[] delta) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DeltaEngine.apply(src.toString(), new ByteArrayInputStream(delta), out);
        return out.toByteArray();
    }

    @Test
    void editedFileIsRebuiltAndTheDeltaIsSmall() throws IOException {
        // b is 100 new bytes, a[0, 50,000), 777 new bytes, a[60,000, 200,000) and 5 new bytes,
        // 190,882 bytes in all with only 882 new. A delta under 2,000 bytes therefore shows that
        // the shared runs were sent as references to the source.
        byte[] a = random(200_000, 1);
        byte[] b = concat(random(100, 2), java.util.Arrays.copyOfRange(a, 0, 50_000),
                random(777, 3), java.util.Arrays.copyOfRange(a, 60_000, 200_000), random(5, 4));
        Path src = write("a", a);
        Path dst = write("b", b);

        byte[] delta = makeInBlocks(src, dst, 4096);

        assertArrayEquals(b, apply(src, delta));
        assertTrue(delta.length < 2_000, "delta of " + delta.length + " bytes");
    }

    @Test
    void unrelatedShortAndEmptyFilesAreRebuilt() throws IOException {
        Path empty = write("empty", new byte[0]);
        Path small = write("small", "short text".getBytes("UTF-8"));
        Path other = write("other", random(10_000, 9));

        // From the empty file, all 10,000 bytes must travel in the delta. Towards the empty file,
        // the delta rebuilds nothing. Block size 7 splits even the short text's delta over blocks
        // of at most 7 bytes.
        assertArrayEquals(Files.readAllBytes(other), apply(empty, makeInBlocks(empty, other, 1000)));
        assertArrayEquals(new byte[0], apply(other, makeInBlocks(other, empty, 1000)));
        assertArrayEquals(Files.readAllBytes(small), apply(other, makeInBlocks(other, small, 7)));
    }

    @Test
    void fileSinkTakesTheWholeDeltaInOneCallAndApplyRejectsAnotherSource() throws IOException {
        byte[] a = random(5_000, 5);
        // The destination is the source twice, so its second half repeats its first.
        byte[] b = concat(a, a);
        Path src = write("a", a);
        Path dst = write("b", b);
        Path deltaFile = dir.resolve("delta");

        IDeltaSink sink = DeltaSink.newFileSink(deltaFile.toString());
        DeltaEngine engine = new DeltaEngine(src.toString(), dst.toString(), sink);
        // With a file sink a single process call finishes the delta; the sink is closed before the
        // file is read.
        assertEquals(DeltaEngine.deltaRC.ok, engine.process());
        sink.close();
        byte[] delta = Files.readAllBytes(deltaFile);

        assertArrayEquals(b, apply(src, delta));
        Path wrong = write("wrong", random(5_000, 6));
        // A delta applied to a different source throws IOException.
        assertThrows(IOException.class, () -> apply(wrong, delta));
    }

    @Test
    void missingSourceMakesTheEngineInvalid() {
        DeltaEngine engine = new DeltaEngine(dir.resolve("none").toString(), dir.resolve("none2").toString(),
                new DeltaSinkBlock(10));
        // Neither file exists, so process fails and the engine reports itself invalid.
        assertEquals(DeltaEngine.deltaRC.fail, engine.process());
        assertFalse(engine.valid());
    }
}
