package solsario.adm.dimensions.cmds.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.fenmemex.dmnet.drs.DRSIndex;
import com.fenmemex.dmnet.drs.DRSParams;

import solsario.adm.dimensions.server.drs.objects.ChangeSet;
import solsario.adm.dimensions.server.drs.objects.ChangeSetFilterDataHolder;
import solsario.adm.dimensions.server.drs.objects.ChangeSetOrbiterStatus;
import solsario.adm.dimensions.server.drs.objects.ChangeStep;
import solsario.adm.exception.AdmException;

/**
 * Queries of change sets, their details, statuses and steps, through data requests.
 */
public class ChangeSetsHelper {

    /** Integer outputs of one change step per row. */
    private static final String[] STEP_INTS = { DRSParams.CHANGESET_UIDS, DRSParams.OPERATIONS, DRSParams.OBJ_UIDS,
            DRSParams.OBJ_CLASSES };
    /** Text outputs of one change step per row. */
    private static final String[] STEP_STRINGS = { DRSParams.PROJ_PATHS, DRSParams.REVISIONS };

    private ChangeSetsHelper() {
    }

    /**
     * @return the id of the repository database (the uri of the repository the change sets
     *         belong to)
     */
    public static String getScmUri() throws AdmException {
        DRSCall call = new DRSCall(DRSIndex.DRS_GET_DATABASE_ID).outStrings(DRSParams.DATABASE).run();
        return call.stringAt(DRSParams.DATABASE, 0);
    }

    /**
     * @return the change sets of a project or stream (by uid, or by spec when the uid is 0); with
     *         {@code includePropertyChangeSets} the change sets that only set properties too. The
     *         flags are sent as the request's options; the filter is not sent (see README).
     */
    public static List<ChangeSet> queryChangeSets(long worksetUid, String worksetSpec, ChangeSetFilterDataHolder filter,
            boolean includePropertyChangeSets, int flags) throws AdmException {
        DRSCall call = new DRSCall(DRSIndex.DRS_QUERY_CHANGESETS)
                .in(DRSParams.WSET_UID, worksetUid)
                .in(DRSParams.WSET_SPEC, worksetSpec)
                .in(DRSParams.INCLUDE_PROPERTIES, includePropertyChangeSets)
                .in(DRSParams.OPTIONS, flags)
                .outInts(DRSParams.CHANGESET_UIDS, DRSParams.TYPES, DRSParams.FOREST_VERSIONS, DRSParams.TREE_UIDS,
                        DRSParams.TREE_VERSIONS, DRSParams.OBJ_CLASSES)
                .outStrings(DRSParams.WSET_NAMES, DRSParams.DATE_TIMES, DRSParams.USERS, DRSParams.COMMENTS)
                .run();
        int rows = call.rows(DRSParams.CHANGESET_UIDS);
        List<ChangeSet> changeSets = new ArrayList<ChangeSet>(rows);
        for (int i = 0; i < rows; i++) {
            changeSets.add(RepositoryVersionHelper.newChangeSet(call.intAt(DRSParams.CHANGESET_UIDS, i),
                    call.intAt(DRSParams.FOREST_VERSIONS, i), call.intAt(DRSParams.TREE_UIDS, i), call.intAt(DRSParams.OBJ_CLASSES, i),
                    call.intAt(DRSParams.TREE_VERSIONS, i), call.stringAt(DRSParams.WSET_NAMES, i), call.intAt(DRSParams.TYPES, i),
                    call.stringAt(DRSParams.USERS, i), call.stringAt(DRSParams.COMMENTS, i), call.stringAt(DRSParams.DATE_TIMES, i)));
        }
        return changeSets;
    }

    /**
     * Fills the details of the change sets: user, comment, date, the requests they were made for
     * and where they came from.
     */
    public static void queryChangeSetsDetails(List<ChangeSet> changeSets) throws AdmException {
        if (changeSets == null || changeSets.isEmpty()) {
            return;
        }
        DRSCall call = new DRSCall(DRSIndex.DRS_QUERY_CHANGESET_INFO)
                .in(DRSParams.CHANGESET_UIDS, uids(changeSets))
                .outInts(DRSParams.CHANGESET_UIDS, DRSParams.SOURCE_OBJ_CLASS)
                .outStrings(DRSParams.USERS, DRSParams.COMMENTS, DRSParams.DATE_TIMES, DRSParams.REQUEST_IDS,
                        DRSParams.SOURCE_WSETS, DRSParams.SCOPE_PATHS, DRSParams.SOURCE_REQUESTS)
                .run();
        Map<Long, ChangeSet> byUid = byUid(changeSets);
        int rows = call.rows(DRSParams.CHANGESET_UIDS);
        for (int i = 0; i < rows; i++) {
            ChangeSet cs = byUid.get(Long.valueOf(call.intAt(DRSParams.CHANGESET_UIDS, i)));
            if (cs == null) {
                continue;
            }
            cs.setUser(call.stringAt(DRSParams.USERS, i));
            cs.setComment(call.stringAt(DRSParams.COMMENTS, i));
            cs.setDate(DRSCall.parseDate(call.stringAt(DRSParams.DATE_TIMES, i)));
            cs.setSourceObjClass(call.intAt(DRSParams.SOURCE_OBJ_CLASS, i));
            cs.setSourceWsets(call.stringAt(DRSParams.SOURCE_WSETS, i));
            cs.setScopePaths(call.stringAt(DRSParams.SCOPE_PATHS, i));
            cs.setSourceRequests(call.stringAt(DRSParams.SOURCE_REQUESTS, i));
            // The request ids of one change set come as one comma-separated text.
            Set<String> requestIds = new LinkedHashSet<String>();
            String ids = call.stringAt(DRSParams.REQUEST_IDS, i);
            if (ids != null) {
                for (String id : ids.split(",")) {
                    if (id.trim().length() > 0) {
                        requestIds.add(id.trim());
                    }
                }
            }
            cs.setRequestIds(requestIds);
        }
    }

    /**
     * Fills the review and build status of the change sets.
     */
    public static void queryChangesetsStatuses(List<ChangeSet> changeSets) throws AdmException {
        if (changeSets == null || changeSets.isEmpty()) {
            return;
        }
        DRSCall call = new DRSCall(DRSIndex.DRS_QUERY_CHANGESET_STATUS)
                .in(DRSParams.CHANGESET_UIDS, uids(changeSets))
                .outInts(DRSParams.CHANGESET_UIDS, DRSParams.REVIEW_STATUS, DRSParams.BUILD_STATUS)
                .outStrings(DRSParams.BASE_URL, DRSParams.SUFFIX_URL, DRSParams.DETAILS_SUFFIX_URL)
                .run();
        Map<Long, ChangeSet> byUid = byUid(changeSets);
        // The base url is the same for all change sets and may come once.
        String baseUrl = call.stringAt(DRSParams.BASE_URL, 0);
        int rows = call.rows(DRSParams.CHANGESET_UIDS);
        for (int i = 0; i < rows; i++) {
            ChangeSet cs = byUid.get(Long.valueOf(call.intAt(DRSParams.CHANGESET_UIDS, i)));
            if (cs != null) {
                String url = call.stringAt(DRSParams.BASE_URL, i);
                cs.setStatus(new Status(call.intAt(DRSParams.BUILD_STATUS, i), call.intAt(DRSParams.REVIEW_STATUS, i),
                        url != null ? url : baseUrl, call.stringAt(DRSParams.SUFFIX_URL, i),
                        call.stringAt(DRSParams.DETAILS_SUFFIX_URL, i)));
            }
        }
    }

    /**
     * @return the steps of the change set, which also keeps them
     */
    public static List<ChangeStep> queryChangeSteps(ChangeSet changeSet, ChangeSetFilterDataHolder filter,
            boolean includePropertyChangeSets) throws AdmException {
        List<ChangeSet> one = new ArrayList<ChangeSet>(1);
        one.add(changeSet);
        queryChangeSteps(one, filter, includePropertyChangeSets, 0);
        return changeSet.getChangeSteps();
    }

    /**
     * Fills the steps of the change sets (each keeps its list; one with no steps gets an empty
     * list).
     */
    public static void queryChangeSteps(List<ChangeSet> changeSets, ChangeSetFilterDataHolder filter,
            boolean includePropertyChangeSets, int options) throws AdmException {
        if (changeSets == null || changeSets.isEmpty()) {
            return;
        }
        DRSCall call = new DRSCall(DRSIndex.DRS_QUERY_CHANGE_STEPS)
                .in(DRSParams.CHANGESET_UIDS, uids(changeSets))
                .in(DRSParams.INCLUDE_PROPERTIES, includePropertyChangeSets)
                .in(DRSParams.OPTIONS, options)
                .outInts(STEP_INTS)
                .outStrings(STEP_STRINGS)
                .run();
        Map<Long, List<ChangeStep>> steps = new HashMap<Long, List<ChangeStep>>();
        for (ChangeSet cs : changeSets) {
            steps.put(Long.valueOf(cs.getUid()), new ArrayList<ChangeStep>());
        }
        int rows = call.rows(DRSParams.CHANGESET_UIDS);
        for (int i = 0; i < rows; i++) {
            List<ChangeStep> list = steps.get(Long.valueOf(call.intAt(DRSParams.CHANGESET_UIDS, i)));
            if (list != null) {
                list.add(new DRSRecord(call, i, STEP_INTS, STEP_STRINGS));
            }
        }
        for (ChangeSet cs : changeSets) {
            cs.setChangeSteps(steps.get(Long.valueOf(cs.getUid())));
        }
    }

    /**
     * Fills three parallel lists (user name, full name, e-mail) with the users holding a role for
     * the change sets in a project or stream.
     *
     * @param assignmentType "canonical", "augmented", "inherited" or "workset"
     * @param caps           a capability the users must have, or null
     * @param candidatePat   a pattern the users must match, or null
     * @param noWorkset      projects or streams whose role holders are left out, or null
     */
    public static void queryUsersWithRole(long worksetUid, Long[] changeSetUids, String roleName, String assignmentType, String caps,
            String candidatePat, String noWorkset, List<String> userNames, List<String> fullUserNames, List<String> emails) throws AdmException {
        DRSCall call = new DRSCall(DRSIndex.DRS_QUERY_USERS_WITH_ROLES_FROM_CHANGESETS)
                .in(DRSParams.WSET_UID, worksetUid)
                .in(DRSParams.CHANGESET_UIDS, changeSetUids)
                .in(DRSParams.ROLES, roleName)
                .in(DRSParams.ASSIGNMENT_TYPE, assignmentType)
                .in(DRSParams.CAPABILITY, caps)
                .in(DRSParams.FILTER, candidatePat)
                .in(DRSParams.WSET_SPEC, noWorkset)
                .outStrings(DRSParams.USERS, DRSParams.FULLNAMES, DRSParams.EMAILS)
                .run();
        int rows = call.rows(DRSParams.USERS);
        for (int i = 0; i < rows; i++) {
            userNames.add(call.stringAt(DRSParams.USERS, i));
            fullUserNames.add(call.stringAt(DRSParams.FULLNAMES, i));
            emails.add(call.stringAt(DRSParams.EMAILS, i));
        }
    }

    private static Long[] uids(List<ChangeSet> changeSets) {
        Long[] uids = new Long[changeSets.size()];
        for (int i = 0; i < uids.length; i++) {
            uids[i] = Long.valueOf(changeSets.get(i).getUid());
        }
        return uids;
    }

    private static Map<Long, ChangeSet> byUid(List<ChangeSet> changeSets) {
        Map<Long, ChangeSet> map = new HashMap<Long, ChangeSet>();
        for (ChangeSet cs : changeSets) {
            map.put(Long.valueOf(cs.getUid()), cs);
        }
        return map;
    }

    /**
     * The review and build status of a change set.
     */
    private static final class Status implements ChangeSetOrbiterStatus {

        private final int m_buildStatus;
        private final int m_reviewStatus;
        private final String m_baseUrl;
        private final String m_peerReviewSuffixUrl;
        private final String m_detailsSuffixUrl;

        Status(int buildStatus, int reviewStatus, String baseUrl, String peerReviewSuffixUrl, String detailsSuffixUrl) {
            m_buildStatus = buildStatus;
            m_reviewStatus = reviewStatus;
            m_baseUrl = baseUrl;
            m_peerReviewSuffixUrl = peerReviewSuffixUrl;
            m_detailsSuffixUrl = detailsSuffixUrl;
        }

        @Override
        public int getBuildStatus() {
            return m_buildStatus;
        }

        @Override
        public int getReviewStatus() {
            return m_reviewStatus;
        }

        @Override
        public String getBaseUrl() {
            return m_baseUrl;
        }

        @Override
        public String getPeerReviewSuffixUrl() {
            return m_peerReviewSuffixUrl;
        }

        @Override
        public String getChangesetDetailsSuffixUrl() {
            return m_detailsSuffixUrl;
        }
    }
}
