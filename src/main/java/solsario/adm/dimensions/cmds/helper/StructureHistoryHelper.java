package solsario.adm.dimensions.cmds.helper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.api.StructureHistoryDetails;
import com.fenmemex.dmnet.drs.DRSIndex;
import com.fenmemex.dmnet.drs.DRSParams;

import solsario.adm.dimensions.objects.AdmUidObjectImpl;
import solsario.adm.dimensions.objects.ChangeDocument;
import solsario.adm.dimensions.objects.DimRevisionHistory;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.core.AdmAttrNames;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.exception.AdmException;

/**
 * The projects requests were used in and the changes made under a request to the structure
 * (folders and item locations) of projects, through data requests.
 */
public class StructureHistoryHelper {

    /** Integer outputs of one structure change per row. */
    private static final String[] HISTORY_INTS = { DRSParams.HISTORY_UID, DRSParams.HISTORY_SPEC_UID, DRSParams.HISTORY_PREV_UID,
            DRSParams.REVISION_HISTORY_PREV_OBJ_CLASS, DRSParams.HISTORY_TYPE, DRSParams.HISTORY_ACTION_NUM, DRSParams.WSET_UIDS };
    /** Text outputs of one structure change per row. */
    private static final String[] HISTORY_STRINGS = { DRSParams.HISTORY_TYPE_STR, DRSParams.REVISION_HISTORY_REVISION,
            DRSParams.HISTORY_STATUS, DRSParams.HISTORY_USER_NAME, DRSParams.HISTORY_DATE_TIME, DRSParams.HISTORY_COMMENT,
            DRSParams.WSET_NAMES, DRSParams.FULL_PATHS };

    private StructureHistoryHelper() {
    }

    /**
     * @param requestSpecs the specs of the requests
     * @return for each request spec the projects and streams the request is related to (an
     *         empty list for one related to none)
     */
    public static Map<String, List<WorkSet>> getRequestProjectRelationsBySpecs(Set<String> requestSpecs) throws AdmException {
        Map<String, List<WorkSet>> relations = new LinkedHashMap<String, List<WorkSet>>();
        if (requestSpecs == null || requestSpecs.isEmpty()) {
            return relations;
        }
        for (String spec : requestSpecs) {
            relations.put(spec, new ArrayList<WorkSet>());
        }
        DRSCall call = new DRSCall(DRSIndex.DRS_QUERY_REQUESTS_TO_WORKSETS)
                .in(DRSParams.REQUEST_IDS, requestSpecs.toArray(new String[requestSpecs.size()]));
        runRelations(call);
        int rows = call.rows(DRSParams.WSET_UIDS);
        for (int i = 0; i < rows; i++) {
            String spec = call.stringAt(DRSParams.REQUEST_IDS, i);
            List<WorkSet> worksets = relations.get(spec);
            if (worksets == null) {
                worksets = new ArrayList<WorkSet>();
                relations.put(spec, worksets);
            }
            worksets.add(newWorkSet(call, i));
        }
        return relations;
    }

    /**
     * @param requests the requests (change documents and external requests)
     * @return for each request the projects and streams it is related to (an empty list for one
     *         related to none)
     */
    public static Map<AdmUidObjectImpl, List<WorkSet>> getRequestProjectRelations(Set<AdmUidObjectImpl> requests) throws AdmException {
        Map<AdmUidObjectImpl, List<WorkSet>> relations = new LinkedHashMap<AdmUidObjectImpl, List<WorkSet>>();
        if (requests == null || requests.isEmpty()) {
            return relations;
        }
        Map<Long, AdmUidObjectImpl> byUid = new LinkedHashMap<Long, AdmUidObjectImpl>();
        for (AdmUidObjectImpl request : requests) {
            byUid.put(Long.valueOf(request.getUid()), request);
            relations.put(request, new ArrayList<WorkSet>());
        }
        DRSCall call = new DRSCall(DRSIndex.DRS_QUERY_REQUESTS_TO_WORKSETS)
                .in(DRSParams.REQUEST_UIDS, byUid.keySet().toArray(new Long[byUid.size()]));
        runRelations(call);
        int rows = call.rows(DRSParams.WSET_UIDS);
        for (int i = 0; i < rows; i++) {
            AdmUidObjectImpl request = byUid.get(Long.valueOf(call.intAt(DRSParams.REQUEST_UIDS, i)));
            if (request != null) {
                relations.get(request).add(newWorkSet(call, i));
            }
        }
        return relations;
    }

    /**
     * Reads the changes made under the request to the structure of a project, or of every project
     * when none is given, oldest first. Each change is a revision history record holding, by
     * attribute name, the uid and spec uid of the object moved, its class and revision, the uid
     * it had before, the kind of change, the project, the path, the user, the date and the
     * comment.
     *
     * @param request the request
     * @param project the project, or null for all
     * @return the changes, each a {@link StructureHistoryDetails}
     * @throws DimensionsRuntimeException when the server cannot be asked or fails the request
     */
    public static List<StructureHistoryDetails> getStructureHistory(ChangeDocument request, WorkSet project) {
        try {
            DRSCall call = new DRSCall(DRSIndex.QUERY_WORKSET_DIM_REVISION_HISTORY)
                    .in(DRSParams.CHDOC_UID, request.getUid())
                    .in(DRSParams.WSET_UID, project != null ? project.getUid() : 0)
                    .outInts(HISTORY_INTS)
                    .outStrings(HISTORY_STRINGS)
                    .run();
            int rows = call.rows(DRSParams.HISTORY_UID);
            List<StructureHistoryDetails> history = new ArrayList<StructureHistoryDetails>(rows);
            for (int i = 0; i < rows; i++) {
                history.add(newHistoryRecord(call, i));
            }
            return history;
        } catch (AdmException e) {
            // The client API calls this without a checked exception.
            throw new DimensionsRuntimeException(e);
        }
    }

    private static void runRelations(DRSCall call) throws AdmException {
        call.outInts(DRSParams.REQUEST_UIDS, DRSParams.WSET_UIDS)
                .outStrings(DRSParams.REQUEST_IDS, DRSParams.WSET_NAMES)
                .run();
    }

    /**
     * @return the project or stream of the row: its uid, carrying its spec as twin
     */
    private static WorkSet newWorkSet(DRSCall call, int row) {
        AdmUid id = new AdmUid(call.intAt(DRSParams.WSET_UIDS, row), WorkSet.class);
        String spec = call.stringAt(DRSParams.WSET_NAMES, row);
        if (spec != null) {
            id.setTwin(new AdmSpec(spec, WorkSet.class));
        }
        return new WorkSet(id);
    }

    private static StructureHistoryRecord newHistoryRecord(DRSCall call, int row) throws AdmException {
        StructureHistoryRecord record = new StructureHistoryRecord(new AdmUid(call.intAt(DRSParams.HISTORY_UID, row),
                DimRevisionHistory.class));
        record.setAttrValue(AdmAttrNames.HISTORY_UID, Long.valueOf(call.intAt(DRSParams.HISTORY_UID, row)));
        record.setAttrValue(AdmAttrNames.HISTORY_SPEC_UID, Long.valueOf(call.intAt(DRSParams.HISTORY_SPEC_UID, row)));
        record.setAttrValue(AdmAttrNames.HISTORY_PREV_UID, Long.valueOf(call.intAt(DRSParams.HISTORY_PREV_UID, row)));
        record.setAttrValue(AdmAttrNames.REVISION_HISTORY_PREV_OBJ_CLASS,
                Integer.valueOf(call.intAt(DRSParams.REVISION_HISTORY_PREV_OBJ_CLASS, row)));
        record.setAttrValue(AdmAttrNames.HISTORY_ACTION_NUM, Integer.valueOf(call.intAt(DRSParams.HISTORY_ACTION_NUM, row)));
        // The kind of change: its text when the server gives one, else its number.
        String type = call.stringAt(DRSParams.HISTORY_TYPE_STR, row);
        record.setAttrValue(AdmAttrNames.REVISION_HISTORY_TYPE, type != null ? type
                : String.valueOf(call.intAt(DRSParams.HISTORY_TYPE, row)));
        record.setAttrValue(AdmAttrNames.REVISION_HISTORY_REVISION, call.stringAt(DRSParams.REVISION_HISTORY_REVISION, row));
        record.setAttrValue(AdmAttrNames.HISTORY_STATUS, call.stringAt(DRSParams.HISTORY_STATUS, row));
        record.setAttrValue(AdmAttrNames.HISTORY_USER_NAME, call.stringAt(DRSParams.HISTORY_USER_NAME, row));
        record.setAttrValue(AdmAttrNames.HISTORY_DATE_TIME, DRSCall.parseDate(call.stringAt(DRSParams.HISTORY_DATE_TIME, row)));
        record.setAttrValue(AdmAttrNames.HISTORY_COMMENT, call.stringAt(DRSParams.HISTORY_COMMENT, row));
        record.setAttrValue(AdmAttrNames.FULL_PATH_NAME, call.stringAt(DRSParams.FULL_PATHS, row));
        if (call.intAt(DRSParams.WSET_UIDS, row) != 0) {
            record.setAttrValue(AdmAttrNames.PROJECT, newWorkSet(call, row));
        }
        return record;
    }

    /**
     * One change to the structure of a project made under a request: a revision history record
     * whose values are held as its attributes.
     */
    private static final class StructureHistoryRecord extends DimRevisionHistory implements StructureHistoryDetails {

        StructureHistoryRecord(AdmUid id) {
            super(id);
        }
    }
}
