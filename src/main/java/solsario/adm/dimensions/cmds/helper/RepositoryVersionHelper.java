package solsario.adm.dimensions.cmds.helper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.fenmemex.dmnet.drs.DRSClientFindChangesets;
import com.fenmemex.dmnet.drs.DRSClientFindChangesetsByPath;
import com.fenmemex.dmnet.drs.DRSIndex;
import com.fenmemex.dmnet.drs.DRSParams;

import solsario.adm.dimensions.server.drs.DRSUtils;
import solsario.adm.dimensions.server.drs.objects.ChangeSet;
import solsario.adm.dimensions.server.drs.objects.ChangeSetHandler;
import solsario.adm.dimensions.server.drs.objects.ChangeStep;
import solsario.adm.dimensions.server.drs.objects.ImportedChangeStep;
import solsario.adm.dimensions.server.drs.objects.TreeBranchLinkHandler;
import solsario.adm.dimensions.server.drs.objects.TreeVersion;
import solsario.adm.dimensions.server.drs.objects.TreeVersionHandler;
import solsario.adm.exception.AdmException;

/**
 * Queries of the versions of the repository forest: tree versions, the change sets that made
 * them and the links between branches, through data requests.
 */
public class RepositoryVersionHelper {

    /** Integer outputs describing one tree version per row. */
    private static final String[] TREE_VERSION_INTS = { DRSParams.FOREST_VERSIONS, DRSParams.CHANGESET_UIDS,
            DRSParams.TREE_UIDS, DRSParams.OBJ_CLASSES, DRSParams.TREE_VERSIONS };

    private RepositoryVersionHelper() {
    }

    /**
     * @return the version of the repository at the date (the last forest version made at or
     *         before it), or null when there is none
     */
    public static TreeVersion getRepositoryVersion(Date date) throws AdmException {
        DRSCall call = new DRSCall(DRSIndex.DRS_QUERY_REPOSITORY_VERSION)
                .in(DRSParams.TO_DATE, DRSCall.formatDate(date));
        List<TreeVersion> versions = treeVersions(call);
        return versions.isEmpty() ? null : versions.get(0);
    }

    /**
     * @return the given version of a tree, or null when it does not exist
     */
    public static TreeVersion getRepositoryVersion(long treeUid, long treeVersion) throws AdmException {
        DRSCall call = new DRSCall(DRSIndex.DRS_QUERY_TREE_VERSIONS)
                .in(DRSParams.WSET_UID, treeUid)
                .in(DRSParams.TREE_VERSIONS, new Long[] { Long.valueOf(treeVersion) });
        List<TreeVersion> versions = treeVersions(call);
        return versions.isEmpty() ? null : versions.get(0);
    }

    /**
     * Hands every version of a tree to the handler.
     */
    public static void findTreeVersions(long treeUid, TreeVersionHandler handler) throws AdmException {
        DRSCall call = new DRSCall(DRSIndex.DRS_QUERY_TREE_VERSIONS).in(DRSParams.WSET_UID, treeUid);
        for (TreeVersion version : treeVersions(call)) {
            handler.handleTreeVersion(version);
        }
    }

    /**
     * Hands the tree version of each forest version to the handler.
     */
    public static void findTreeVersions(Long[] forestVersions, TreeVersionHandler handler) throws AdmException {
        if (forestVersions == null || forestVersions.length == 0) {
            return;
        }
        DRSCall call = new DRSCall(DRSIndex.DRS_QUERY_FOREST_VERSIONS).in(DRSParams.FOREST_VERSIONS, forestVersions);
        for (TreeVersion version : treeVersions(call)) {
            handler.handleTreeVersion(version);
        }
    }

    /**
     * Hands the latest version of each tree within the forest versions start..end (-1: no bound)
     * to the handler; null tree uids stand for all trees.
     */
    public static void findLatestTreeVersions(long start, long end, Long[] treeUids, TreeVersionHandler handler, int options) throws AdmException {
        DRSCall call = new DRSCall(DRSIndex.DRS_LIST_LATEST_REPOSITORY_VERSIONS)
                .in(DRSParams.FROM_FOREST_VERSION, start)
                .in(DRSParams.TO_FOREST_VERSION, end)
                .in(DRSParams.TREE_UIDS, treeUids)
                .in(DRSParams.OPTIONS, options);
        for (TreeVersion version : treeVersions(call)) {
            handler.handleTreeVersion(version);
        }
    }

    /**
     * Hands the change sets made within the forest versions start..end (-1: no bound) to the
     * handler; null tree uids stand for all trees. The bits of {@code changesetOptions} select
     * the change set types; bit value 2 selects the property change sets.
     */
    public static void findChangeSets(long start, long end, Long[] treeUids, ChangeSetHandler handler, int options, int changesetOptions) throws AdmException {
        DRSClientFindChangesets client = new DRSClientFindChangesets();
        client.setStartForestVersion(start);
        client.setEndForestVersion(end);
        client.setFilterTreeUids(treeUids);
        client.setOptions(options);
        client.setIncludeProperties((changesetOptions & 2) != 0);
        List<Long> types = new ArrayList<Long>();
        for (int bit = 1; bit > 0 && bit <= changesetOptions; bit <<= 1) {
            if ((changesetOptions & bit) != 0) {
                types.add(Long.valueOf(bit));
            }
        }
        client.setFilterChangesetTypes(types.toArray(new Long[types.size()]));
        runFindChangesets(client, handler);
    }

    /**
     * Hands the change sets with the given uids, or made in the given forest versions, to the
     * handler.
     */
    public static void findChangeSets(Long[] changeSetUids, Long[] forestVersions, ChangeSetHandler handler) throws AdmException {
        DRSClientFindChangesets client = new DRSClientFindChangesets();
        client.setFilterChangeSetUids(changeSetUids);
        client.setFilterForestVersions(forestVersions);
        runFindChangesets(client, handler);
    }

    /**
     * Hands the change sets that changed a path (its subtree too with {@code recursive}) within
     * the forest versions start..end to the handler, at most {@code maxCount} of them. With
     * {@code queryChangeSteps} each change set carries its steps.
     */
    public static void findChangeSetsByPath(long start, long end, String searchPath, boolean strictPathHistory, boolean recursive,
            int maxCount, boolean includePropertyChangeSets, boolean queryChangeSteps, ChangeSetHandler handler) throws AdmException {
        DRSClientFindChangesetsByPath client = new DRSClientFindChangesetsByPath();
        client.setStartForestVersion(start);
        client.setEndForestVersion(end);
        client.setSearchPath(searchPath);
        client.setStrictPathHistory(strictPathHistory);
        client.setRecursive(recursive);
        client.setMaxCount(maxCount);
        client.setIncludeProperties(includePropertyChangeSets);
        client.setQueryChangeSteps(queryChangeSteps);
        DRSUtils.execute(client);
        if (!client.hasData()) {
            return;
        }
        int[] uids = client.getChangesetUids();
        List<ChangeSet> changeSets = new ArrayList<ChangeSet>();
        for (int i = 0; uids != null && i < uids.length; i++) {
            ChangeSet cs = newChangeSet(uids[i], at(client.getChangesetForestVersions(), i), at(client.getChangesetTreeUids(), i),
                    at(client.getChangesetTreeClasses(), i), at(client.getChangesetTreeVersions(), i), at(client.getChangesetTreeNames(), i),
                    at(client.getChangesetTypes(), i), at(client.getChangesetAuthors(), i), at(client.getComments(), i),
                    at(client.getChangesetDatetimes(), i));
            changeSets.add(cs);
        }
        if (queryChangeSteps) {
            // Each step names its change set by index in the change set outputs.
            int[] index = client.getChangesetIndex();
            for (int s = 0; index != null && s < index.length; s++) {
                if (index[s] >= 0 && index[s] < changeSets.size()) {
                    changeSets.get(index[s]).addChangeStep(new ImportedStep(client, s));
                }
            }
        }
        for (ChangeSet cs : changeSets) {
            handler.handleChangeSet(cs);
        }
    }

    /**
     * Hands the links between branches made within the forest versions start..end to the
     * handler; {@code linkTypeOptions} selects the kinds of link.
     */
    public static void findBranchLinks(long start, long end, Long[] treeUids, TreeBranchLinkHandler handler, int options, int linkTypeOptions) throws AdmException {
        String[] ints = { DRSParams.TREE_UIDS, DRSParams.BRANCH_LINK_CLASSES, DRSParams.BRANCH_LINK_FOLDER_SCOPES,
                DRSParams.BRANCH_LINK_SOURCE_FOREST_VERSIONS, DRSParams.BRANCH_LINK_TARGET_FOREST_VERSIONS, DRSParams.BRANCH_LINK_TYPES };
        DRSCall call = new DRSCall(DRSIndex.DRS_FIND_BRANCH_LINKS)
                .in(DRSParams.FROM_FOREST_VERSION, start)
                .in(DRSParams.TO_FOREST_VERSION, end)
                .in(DRSParams.TREE_UIDS, treeUids)
                .in(DRSParams.OPTIONS, options)
                .in(DRSParams.LINK_TYPE_OPTIONS, linkTypeOptions)
                .outInts(ints)
                .run();
        int rows = call.rows(DRSParams.BRANCH_LINK_TYPES);
        for (int i = 0; i < rows; i++) {
            handler.handleTreeBranchLink(new DRSRecord(call, i, ints, new String[0]));
        }
    }

    /**
     * Runs a tree version query, asking for the outputs of TREE_VERSION_INTS and the tree names.
     */
    private static List<TreeVersion> treeVersions(DRSCall call) throws AdmException {
        call.outInts(TREE_VERSION_INTS).outStrings(DRSParams.WSET_NAMES).run();
        List<TreeVersion> versions = new ArrayList<TreeVersion>();
        int rows = call.rows(DRSParams.FOREST_VERSIONS);
        for (int i = 0; i < rows; i++) {
            versions.add(newTreeVersion(call.intAt(DRSParams.FOREST_VERSIONS, i), call.intAt(DRSParams.CHANGESET_UIDS, i),
                    call.intAt(DRSParams.TREE_UIDS, i), call.intAt(DRSParams.OBJ_CLASSES, i),
                    call.intAt(DRSParams.TREE_VERSIONS, i), call.stringAt(DRSParams.WSET_NAMES, i)));
        }
        return versions;
    }

    private static void runFindChangesets(DRSClientFindChangesets client, ChangeSetHandler handler) throws AdmException {
        DRSUtils.execute(client);
        if (!client.hasData()) {
            return;
        }
        int[] uids = client.getChangesetUids();
        for (int i = 0; uids != null && i < uids.length; i++) {
            handler.handleChangeSet(newChangeSet(uids[i], at(client.getChangesetForestVersions(), i), at(client.getChangesetTreeUids(), i),
                    at(client.getChangesetTreeClasses(), i), at(client.getChangesetTreeVersions(), i), at(client.getChangesetTreeNames(), i),
                    at(client.getChangesetTypes(), i), at(client.getChangesetAuthors(), i), at(client.getChangesetComments(), i),
                    at(client.getChangesetDatetimes(), i)));
        }
    }

    static TreeVersion newTreeVersion(long forestVersion, long changeSetUid, long treeUid, int treeClass, long treeVersion, String treeSpec) {
        TreeVersion tv = new TreeVersion();
        tv.setForestVersion(forestVersion);
        tv.setChangeSetUid(changeSetUid);
        tv.setTreeUid(treeUid);
        tv.setTreeClass(treeClass);
        tv.setTreeVersion(treeVersion);
        tv.setTreeSpec(treeSpec);
        return tv;
    }

    static ChangeSet newChangeSet(long uid, int forestVersion, int treeUid, int treeClass, int treeVersion, String treeSpec,
            int type, String user, String comment, String date) {
        ChangeSet cs = new ChangeSet();
        cs.setUid(uid);
        cs.setTreeVersion(newTreeVersion(forestVersion, uid, treeUid, treeClass, treeVersion, treeSpec));
        cs.setOperationType(type);
        cs.setUser(user);
        cs.setComment(comment);
        cs.setDate(DRSCall.parseDate(date));
        return cs;
    }

    private static int at(int[] values, int i) {
        return values != null && i < values.length ? values[i] : 0;
    }

    private static String at(String[] values, int i) {
        return values != null && i < values.length ? values[i] : null;
    }

    /**
     * A change step of a change set found by path: row {@code s} of the step outputs.
     */
    private static final class ImportedStep implements ChangeStep, ImportedChangeStep {

        private final int m_type;
        private final int m_objUid;
        private final String m_path;
        private final String m_revision;

        ImportedStep(DRSClientFindChangesetsByPath client, int s) {
            m_type = at(client.getTypes(), s);
            m_objUid = at(client.getObjUids(), s);
            m_path = at(client.getPaths(), s);
            m_revision = at(client.getRevisions(), s);
        }

        @Override
        public String toString() {
            return m_type + " " + m_path + ";" + m_revision + " (" + m_objUid + ")";
        }
    }
}
