package solsario.adm.dimensions.cmds.helper;

import com.fenmemex.dmnet.drs.DRSIndex;
import com.fenmemex.dmnet.drs.DRSParams;

import solsario.adm.dimensions.server.drs.objects.PathStatusHandler;
import solsario.adm.exception.AdmException;

/**
 * Query of the status of paths in a project or stream, through a data request.
 */
public class PathStatusHelper {

    private static final String[] STATUS_INTS = { DRSParams.STATUS, DRSParams.OBJ_UIDS };
    private static final String[] STATUS_STRINGS = { DRSParams.FULL_PATHS, DRSParams.REVISIONS };

    private PathStatusHelper() {
    }

    /**
     * Hands the status of each path of the tree to the handler.
     */
    public static void queryPaths(long treeUid, String[] paths, PathStatusHandler handler, int options) throws AdmException {
        if (paths == null || paths.length == 0) {
            return;
        }
        DRSCall call = new DRSCall(DRSIndex.DRS_ECLIPSE_QUERY_PATH_STATUS)
                .in(DRSParams.WSET_UID, treeUid)
                .in(DRSParams.FULL_PATHS, paths)
                .in(DRSParams.OPTIONS, options)
                .outInts(STATUS_INTS)
                .outStrings(STATUS_STRINGS)
                .run();
        int rows = call.rows(DRSParams.FULL_PATHS);
        for (int i = 0; i < rows; i++) {
            handler.handlePathStatus(new DRSRecord(call, i, STATUS_INTS, STATUS_STRINGS));
        }
    }
}
