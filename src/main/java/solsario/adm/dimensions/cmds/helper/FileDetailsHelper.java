package solsario.adm.dimensions.cmds.helper;

import com.fenmemex.dmnet.drs.DRSIndex;
import com.fenmemex.dmnet.drs.DRSParams;

import solsario.adm.dimensions.server.drs.objects.DariusItemLockInfoHandler;
import solsario.adm.dimensions.server.drs.objects.FileDetails;
import solsario.adm.dimensions.server.drs.objects.FileDetailsHandler;
import solsario.adm.exception.AdmException;

/**
 * Queries of the details of files in the repository (checksum, size) and of their locks,
 * through data requests.
 */
public class FileDetailsHelper {

    /** Integer outputs of one lock per row. */
    private static final String[] LOCK_INTS = { DRSParams.OBJ_UIDS, DRSParams.EXTRACTED };
    /** Text outputs of one lock per row. */
    private static final String[] LOCK_STRINGS = { DRSParams.FULL_PATHS, DRSParams.USERS, DRSParams.DATES };

    private FileDetailsHelper() {
    }

    /**
     * Hands the checksum and size of each item revision to the handler.
     *
     * @param treeUid the project or baseline the revisions are in
     * @param objUids the uids of the item revisions
     */
    public static void getFileDetails(long treeUid, Long[] objUids, FileDetailsHandler handler) throws AdmException {
        if (objUids == null || objUids.length == 0) {
            return;
        }
        DRSCall call = new DRSCall(DRSIndex.DRS_QUERY_ITEMS_MD5)
                .in(DRSParams.WSET_UID, treeUid)
                .in(DRSParams.OBJ_UIDS, objUids)
                .outInts(DRSParams.OBJ_UIDS, DRSParams.LENGTHS)
                .outStrings(DRSParams.CHECKSUMS)
                .run();
        int rows = call.rows(DRSParams.OBJ_UIDS);
        for (int i = 0; i < rows; i++) {
            handler.handleFileDetails(new Details(Long.valueOf(call.intAt(DRSParams.OBJ_UIDS, i)),
                    call.stringAt(DRSParams.CHECKSUMS, i), Long.valueOf(call.intAt(DRSParams.LENGTHS, i))));
        }
    }

    /**
     * Hands each lock on the files under a path of a project (the path alone unless
     * {@code recursive}) to the handler.
     */
    public static void getFileLockDetails(long projectUid, String path, boolean recursive, DariusItemLockInfoHandler handler) throws AdmException {
        DRSCall call = new DRSCall(DRSIndex.DRS_QUERY_DIRECTORY_LOCKS)
                .in(DRSParams.WSET_UID, projectUid)
                .in(DRSParams.FULL_PATH, path)
                .in(DRSParams.IS_RECURSIVE, recursive)
                .outInts(LOCK_INTS)
                .outStrings(LOCK_STRINGS)
                .run();
        int rows = call.rows(DRSParams.FULL_PATHS);
        for (int i = 0; i < rows; i++) {
            handler.handleItemLockInfo(new DRSRecord(call, i, LOCK_INTS, LOCK_STRINGS));
        }
    }

    /**
     * The checksum and size of one item revision.
     */
    private static final class Details implements FileDetails {

        private final Long m_itemUid;
        private final String m_md5;
        private final Long m_size;

        Details(Long itemUid, String md5, Long size) {
            m_itemUid = itemUid;
            m_md5 = md5;
            m_size = size;
        }

        @Override
        public String getMd5() {
            return m_md5;
        }

        @Override
        public Long getSize() {
            return m_size;
        }

        /** @return the uid (a Long) of the item revision */
        @Override
        public Object getItemUid() {
            return m_itemUid;
        }
    }
}
