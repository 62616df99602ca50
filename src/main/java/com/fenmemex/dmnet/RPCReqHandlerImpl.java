package com.fenmemex.dmnet;

import com.fenmemex.dmfile.BaseMetadata;
import com.fenmemex.dmfile.MSGErrHandler;
import com.fenmemex.dmfile.metadb.MetadataProvider;
import com.fenmemex.dmfile.progress.ProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import com.fenmemex.dmnet.listeners.RPCReqHandlerMergePointsEventListener;

/**
 * The client's answers to the requests a server sends while a call waits for its reply: progress
 * and cancel checks, and the local metadata work that RPCReqHandlerHelper does (writing item,
 * directory and work area metadata, updating project metadata, scanning a work area).
 *
 * Each request's arguments and values are listed at the function that answers it.
 */
public class RPCReqHandlerImpl implements RPCReqHandler {

    /** Listeners told of every merge point write. */
    private final List<RPCReqHandlerMergePointsEventListener> m_mergePointListeners =
            new ArrayList<RPCReqHandlerMergePointsEventListener>();

    public RPCReqHandlerImpl() {
    }

    public RPCChannel.Reply handleRequest(LCNetConnection conn, int funcno, RPCArg[] inargs) throws IOException {
        switch (funcno) {
            case RPC.TEST:
                return RPCChannel.Reply.ok(RPCArg.stringArg(RPC.TEST_MESSAGE));
            case RPC.PROGRESS:
                return progress(conn, inargs);
            case RPC.RFWRITEMETADATA:
                return writeMetadata(conn, inargs);
            case RPC.RFUPDATEPROJECTVERSIONINAREA:
                return updateProjectVersionInArea(conn, inargs);
            case RPC.RFREADAREACHANGES:
                return readAreaChanges(conn, inargs);
            default:
                return null;
        }
    }

    /**
     * PROGRESS: [stage (RPC.PROGRESS_*), total high, total low] gives [cancelled]. The start of a
     * stage passes the total to the progress listener, and status units reach the PLCD transfer
     * monitor when it is the listener.
     */
    private RPCChannel.Reply progress(LCNetConnection conn, RPCArg[] in) throws IOException {
        RemoteCommandContext context = getDownloadContext(conn);
        int stage = in[0].getInt();
        long amount = RPCArg.toLong(in[1], in[2]);
        ProgressListener listener = context.getProgressListener();
        if (stage == RPC.PROGRESS_STAGE_START && listener != null) {
            listener.start(amount);
        }
        if (listener instanceof PLCDTransferMonitor) {
            if (stage == RPC.PROGRESS_START_STATUS_UNIT) {
                ((PLCDTransferMonitor) listener).startStateUnit((int) amount);
            } else if (stage == RPC.PROGRESS_END_STATUS_UNIT) {
                ((PLCDTransferMonitor) listener).endStateUnit((int) amount, 0);
            }
        }
        return RPCChannel.Reply.ok(RPCArg.intArg(context.isCancelled()));
    }

    /**
     * RFWRITEMETADATA: [file names, flags, metadata] (one entry per file) gives [result per
     * file]; the return code is the first non-zero result.
     */
    private RPCChannel.Reply writeMetadata(LCNetConnection conn, RPCArg[] in) throws IOException {
        String[] names = in[0].getStrings();
        int[] flags = in[1].getInts();
        String[] metadata = in[2].getStrings();
        int n = names != null ? names.length : 0;
        int[] results = new int[n];
        int rc = 0;
        MessageDigest md5 = md5();
        byte[] buffer = new byte[64 * 1024];
        for (int i = 0; i < n; i++) {
            PathInfo pi = new PathInfo();
            pi.filename = names[i];
            pi.flag = flags[i];
            pi.metadata = metadata[i];
            results[i] = RPCReqHandlerHelper.RFWriteMetadataImpl(conn, pi, md5, buffer, null, m_mergePointListeners);
            if (rc == 0 && results[i] != 0) {
                rc = results[i];
            }
        }
        return new RPCChannel.Reply(rc).addValue(RPCArg.intArrayArg(results));
    }

    /**
     * RFUPDATEPROJECTVERSIONINAREA: [full paths, relative paths, flags, metadata, area root,
     * area path] gives [result per folder]; the return code is the helper's.
     */
    private RPCChannel.Reply updateProjectVersionInArea(LCNetConnection conn, RPCArg[] in) throws IOException {
        int[][] results = new int[1][];
        int rc = RPCReqHandlerHelper.updateProjectMetadataInArea(conn, in[0].getStrings(), in[1].getStrings(), in[2].getInts(),
                in[3].getString(), in[4].getString(), in[5].getString(), results);
        return new RPCChannel.Reply(rc).addValue(RPCArg.intArrayArg(results[0]));
    }

    /**
     * RFREADAREACHANGES: [area path, area root, flags, inclusion patterns, exclusion patterns]
     * gives [work area metadata, metadata results, metadata, file names, file sizes high, file
     * sizes low, merge info keys, merge info metadata]; a failed scan returns LCNET_DISK_ERROR.
     */
    private RPCChannel.Reply readAreaChanges(LCNetConnection conn, RPCArg[] in) throws IOException {
        List<String> workarea = new ArrayList<String>();
        List<Integer> mdResults = new ArrayList<Integer>();
        List<String> blobs = new ArrayList<String>();
        List<String> names = new ArrayList<String>();
        List<Long> sizes = new ArrayList<Long>();
        List<String> mergeKeys = new ArrayList<String>();
        List<String> mergeBlobs = new ArrayList<String>();
        boolean ok = RPCReqHandlerHelper.osRfLocateAreaChanges(null, in[0].getString(), in[1].getString(), in[2].getInt(),
                in[3].getStrings(), in[4].getStrings(), BaseMetadata.MBK_FORMAT.MBF_THIS, conn.getRPCSrvErrorHandler(),
                workarea, mdResults, blobs, names, sizes, mergeKeys, mergeBlobs);
        int[] results = new int[mdResults.size()];
        for (int i = 0; i < results.length; i++) {
            results[i] = mdResults.get(i).intValue();
        }
        long[] lens = new long[sizes.size()];
        for (int i = 0; i < lens.length; i++) {
            lens[i] = sizes.get(i).longValue();
        }
        RPCArg[] halves = RPCArg.toInt64Inargs(null, lens);
        return new RPCChannel.Reply(ok ? RPC.LCNET_SUCCESS : RPC.LCNET_DISK_ERROR)
                .addValue(RPCArg.stringArg(workarea.isEmpty() ? null : workarea.get(0)))
                .addValue(RPCArg.intArrayArg(results))
                .addValue(RPCArg.stringArrayArg(blobs.toArray(new String[0])))
                .addValue(RPCArg.stringArrayArg(names.toArray(new String[0])))
                .addValue(halves[0])
                .addValue(halves[1])
                .addValue(RPCArg.stringArrayArg(mergeKeys.toArray(new String[0])))
                .addValue(RPCArg.stringArrayArg(mergeBlobs.toArray(new String[0])));
    }

    private static MessageDigest md5() throws IOException {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException("MD5 is not available", e);
        }
    }

    /**
     * The progress and cancel context of the call in progress on the connection; a context with
     * no listener and no monitor when the connection has none.
     */
    public static RemoteCommandContext getDownloadContext(LCNetConnection conn) {
        RemoteCommandContext context = null;
        if (conn instanceof LCNetClnt) {
            context = ((LCNetClnt) conn).getRemoteCommandContext();
        }
        return context != null ? context : new LCNetClnt.ContextImpl(null, null);
    }

    /**
     * Writes a file held by the PLCD into the work area: the bytes come from the entry's buffer
     * when the prefetch read them, otherwise from the PLCD file itself. The written length and
     * checksum are stored in the request, and its metadata is written beside the file.
     *
     * @return 0 when written, -8 when the PLCD copy cannot be read, -2 when the work area file
     *         cannot be written
     */
    public int XBulkDirectWriteProcessFile(LCNetConnection conn, EmbeddedPLCDManager.PLCDFileCache.PLCDCacheEntry pe, FileRequest fr,
            MetadataProvider mph, String remoteAreaPath, String remoteAreaRoot) {
        byte[] data;
        try {
            if (pe != null && pe.cacheBuffer != null && pe.bytesRead >= 0) {
                ByteBuffer b = pe.cacheBuffer.duplicate();
                b.position(pe.offset);
                data = new byte[pe.bytesRead];
                b.get(data);
            } else {
                String plcdFile = pe != null && pe.filename != null ? pe.filename : fr.getPlcdFileName();
                data = java.nio.file.Files.readAllBytes(new File(plcdFile).toPath());
            }
        } catch (IOException | RuntimeException e) {
            conn.getRPCSrvErrorHandler().add("MDHDMN4400010W", "Warning: Cannot read the PLCD file '" + fr.getPlcdFileName() + "': " + e.getMessage());
            return -8;
        }

        File target = new File(fr.getUserFilename());
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            RFErrorMsg(conn.getRPCSrvErrorHandler(), "MDHDMN4400011E", 0, -2, 1, dir.getPath(), null);
            return -2;
        }
        try (OutputStream out = new FileOutputStream(target)) {
            out.write(data);
        } catch (IOException e) {
            RFErrorMsg(conn.getRPCSrvErrorHandler(), "MDHDMN4400012E", 0, -2, 1, dir != null ? dir.getPath() : "", target.getName());
            return -2;
        }
        Crc16 crc = new Crc16();
        crc.doBlock(data, 0, data.length);
        fr.setFileLength(data.length);
        fr.setChecksum(crc.result());

        String metadata = fr.getMetadata();
        if (metadata != null && metadata.length() > 0) {
            PathInfo pi = new PathInfo();
            pi.filename = fr.getUserFilename();
            pi.flag = fr.getFileOpFlags() | 4 | 0x10;
            pi.metadata = metadata;
            try {
                int rc = RPCReqHandlerHelper.RFWriteMetadataImpl(conn, pi, md5(), new byte[64 * 1024], mph, m_mergePointListeners);
                if (rc != 0) {
                    return -2;
                }
            } catch (IOException e) {
                return -2;
            }
        }
        return 0;
    }

    /**
     * Reports a failed file system operation. The text names the object: the directory alone, or
     * the file in it when a file name is given.
     *
     * @param errh where the message goes
     * @param code the message code
     * @param osError the operating system error number, 0 when there is none
     * @param result the result code of the operation
     * @param severity 1 for an error, 0 for a warning
     * @param dirname the directory
     * @param filename the file, or null for the directory itself
     */
    public static void RFErrorMsg(MSGErrHandler errh, String code, int osError, int result, int severity, String dirname, String filename) {
        if (errh == null) {
            return;
        }
        StringBuilder sb = new StringBuilder(severity != 0 ? "Error: " : "Warning: ");
        if (filename != null) {
            sb.append("Operation failed on file '").append(filename).append("' in directory '").append(dirname).append("'");
        } else {
            sb.append("Operation failed on directory '").append(dirname).append("'");
        }
        sb.append(" (result ").append(result);
        if (osError != 0) {
            sb.append(", system error ").append(osError);
        }
        sb.append(").");
        errh.add(code, sb.toString());
    }

    /** A file whose metadata the server asks to write. */
    public static class PathInfo {
        /** The write flags (see RPCReqHandlerHelper.RFWriteMetadataImpl). */
        public int flag;
        public String filename;
        /** The metadata as the server sent it. */
        public String metadata;

        public PathInfo() {
        }
    }
}
