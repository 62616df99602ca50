package solsario.adm.dimensions.cmds.helper;

import com.fenmemex.dmfile.dto.Triplet;
import com.fenmemex.dmnet.drs.DRSIndex;
import com.fenmemex.dmnet.drs.DRSParams;

import solsario.adm.exception.AdmException;

/**
 * Queries about projects and streams, through data requests.
 */
public class ProjectHelper {

    private ProjectHelper() {
    }

    /**
     * Asks the server for the initial values of a stream derived from another one for a work
     * area (and folder).
     *
     * @return the stream id, the branch id and the description the server proposes (each may be
     *         null)
     */
    public static Triplet<String, String, String> queryDerivedStreamInitials(String fromStream, String workArea, String folder) throws AdmException {
        DRSCall call = new DRSCall(DRSIndex.DRS_GENERATE_STREAM_INITIALS)
                .in(DRSParams.WSET_SPEC, fromStream)
                .in(DRSParams.WORKAREA, workArea)
                .in(DRSParams.FOLDER, folder)
                .outStrings(DRSParams.STREAM_ID, DRSParams.BRANCH_ID, DRSParams.DESC)
                .run();
        Triplet<String, String, String> result = new Triplet<String, String, String>();
        result.setFirst(call.stringAt(DRSParams.STREAM_ID, 0));
        result.setSecond(call.stringAt(DRSParams.BRANCH_ID, 0));
        result.setThird(call.stringAt(DRSParams.DESC, 0));
        return result;
    }
}
