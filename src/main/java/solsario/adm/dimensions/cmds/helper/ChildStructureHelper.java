package solsario.adm.dimensions.cmds.helper;

import java.util.ArrayList;
import java.util.List;

import com.fenmemex.dmnet.drs.DRSIndex;
import com.fenmemex.dmnet.drs.DRSParams;

import solsario.adm.dimensions.server.drs.objects.FolderInfo;
import solsario.adm.exception.AdmException;

/**
 * Queries of the folders of a baseline or of a project version, through data requests.
 */
public class ChildStructureHelper {

    private ChildStructureHelper() {
    }

    /**
     * @return all folders of the baseline
     */
    public static List<FolderInfo> queryBaselineChildFoldersInfo(Long baselineUid) throws AdmException {
        DRSCall call = new DRSCall(DRSIndex.DRS_GET_BLNDIRS_RECURSIVE).in(DRSParams.BASELINE_UID, baselineUid.longValue());
        return folders(call);
    }

    /**
     * @return all folders of the project or stream at its version
     */
    public static List<FolderInfo> queryWorksetVersionChildFoldersInfo(Long worksetUid, Long worksetVersion) throws AdmException {
        DRSCall call = new DRSCall(DRSIndex.DRS_QUERY_WSET_VERSION_DIRS)
                .in(DRSParams.WSET_UID, worksetUid.longValue())
                .in(DRSParams.WSET_VERSION, worksetVersion.longValue());
        return folders(call);
    }

    private static List<FolderInfo> folders(DRSCall call) throws AdmException {
        call.outStrings(DRSParams.FULL_PATHS).run();
        List<FolderInfo> folders = new ArrayList<FolderInfo>();
        for (final String path : call.strings(DRSParams.FULL_PATHS)) {
            folders.add(new FolderInfo() {
                @Override
                public String getFullPath() {
                    return path;
                }
            });
        }
        return folders;
    }
}
