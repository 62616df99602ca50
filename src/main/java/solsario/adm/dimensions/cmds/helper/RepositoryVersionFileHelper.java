package solsario.adm.dimensions.cmds.helper;

import java.util.List;
import java.util.Map;

import com.fenmemex.dmfile.dto.Pair;
import com.fenmemex.dmnet.drs.DRSClientQueryTreeVersionsInRange;
import com.fenmemex.dmnet.drs.DRSIndex;
import com.fenmemex.dmnet.drs.DRSParams;

import solsario.adm.dimensions.objects.TypeUtils;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.dimensions.server.core.Constants;
import solsario.adm.dimensions.server.drs.DRSUtils;
import solsario.adm.dimensions.server.drs.objects.FileVersion;
import solsario.adm.dimensions.server.drs.objects.FileVersionHandler;
import solsario.adm.dimensions.server.drs.objects.TreeVersion;
import solsario.adm.dimensions.server.drs.objects.TreeVersionHandler;
import solsario.adm.exception.AdmException;

/**
 * Queries of the files and folders of a project, stream or baseline at a version of the
 * repository, through data requests. A file version's tree is the project (or baseline) it is in,
 * its class the class of the file (item) or folder (directory).
 */
public class RepositoryVersionFileHelper {

    /** Integer outputs of one file version per row. */
    private static final String[] FILE_INTS = { DRSParams.OBJ_UIDS, DRSParams.SPEC_UIDS, DRSParams.OBJ_CLASSES,
            DRSParams.FOREST_VERSIONS, DRSParams.CHANGESET_UIDS, DRSParams.TREE_VERSIONS };
    /** Text outputs of one file version per row. */
    private static final String[] FILE_STRINGS = { DRSParams.NAMES, DRSParams.FULL_PATHS, DRSParams.USERS, DRSParams.DATE_TIMES };

    private RepositoryVersionFileHelper() {
    }

    /**
     * @return the uid id of the tree (class number 4 baseline, 64 project), carrying its spec
     *         as twin
     */
    public static AdmBaseId createScopeObject(int treeTypeId, String treeSpec, long treeUid) throws AdmException {
        Class<?> objClass = TypeUtils.getClassFromInt(treeTypeId);
        AdmUid id = new AdmUid(treeUid, objClass);
        if (treeSpec != null) {
            id.setTwin(new AdmSpec(treeSpec, objClass));
        }
        return id;
    }

    /**
     * @return the root folder of the tree at the forest version (uid 0)
     */
    public static FileVersion getRootDirectory(long forestVersion, int treeTypeId, long treeUid, String treeSpec, AdmBaseId scope) throws AdmException {
        TreeVersion tv = new TreeVersion();
        tv.setForestVersion(forestVersion);
        tv.setTreeUid(treeUid);
        tv.setTreeClass(Constants.DIRECTORY_CLASS);
        tv.setTreeSpec(treeSpec);
        FileVersion root = new FileVersion(tv);
        root.setRoot(true);
        root.setUid(0L);
        root.setName("");
        root.setPath("");
        return root;
    }

    /**
     * Hands the children of a folder at the forest version to the handler; with
     * {@code recursive} the whole subtree.
     */
    public static void getChildren(long forestVersion, FileVersion folder, FileVersionHandler handler, boolean recursive, int options) throws AdmException {
        DRSCall call = new DRSCall(DRSIndex.DRS_QUERY_DIRECTORY_VERSION_CHILDREN)
                .in(DRSParams.TO_FOREST_VERSION, forestVersion)
                .in(DRSParams.WSET_UID, folder.getTreeUid())
                .in(DRSParams.DIR_UID, folder.getUid())
                .in(DRSParams.IS_RECURSIVE, recursive)
                .in(DRSParams.OPTIONS, options);
        handleFiles(call, folder.getTreeUid(), folder.getTreeSpec(), handler);
    }

    /**
     * Hands the versions of the tree's files within the forest versions start..end to the
     * handlers: each tree version to {@code versionHandler}, then the files it changed to
     * {@code fileHandler}.
     */
    public static void getChildren(FileVersion root, long start, long end, TreeVersionHandler versionHandler, FileVersionHandler fileHandler, int options) throws AdmException {
        DRSClientQueryTreeVersionsInRange client = new DRSClientQueryTreeVersionsInRange();
        client.setTreeUid(root.getTreeUid());
        client.setFromForestVersion(start);
        client.setToForestVersion(end);
        client.setOptions(options);
        DRSUtils.execute(client);
        if (!client.hasData()) {
            return;
        }
        int[] forestVersions = client.getForestVersions();
        int[] counts = client.getElementCounts();
        String[] names = client.getNames();
        Map<Integer, Pair<String, String>> info = client.getUniqueChangeSetInfo();
        int next = 0;
        for (int i = 0; forestVersions != null && i < forestVersions.length; i++) {
            int changeSetUid = client.getChangeSetUids()[i];
            TreeVersion tv = RepositoryVersionHelper.newTreeVersion(forestVersions[i], changeSetUid, root.getTreeUid(),
                    root.getTreeClass(), client.getTreeVersions()[i], root.getTreeSpec());
            versionHandler.handleTreeVersion(tv);
            Pair<String, String> userDate = info != null ? info.get(Integer.valueOf(changeSetUid)) : null;
            int count = counts != null && i < counts.length ? counts[i] : 0;
            for (int n = 0; n < count && names != null && next < names.length; n++, next++) {
                TreeVersion fileTree = RepositoryVersionHelper.newTreeVersion(forestVersions[i], changeSetUid, root.getTreeUid(),
                        Constants.ITEM_CLASS, client.getTreeVersions()[i], root.getTreeSpec());
                FileVersion fv = new FileVersion(fileTree);
                fv.setPath(names[next]);
                fv.setName(baseName(names[next]));
                if (userDate != null) {
                    fv.setUser(userDate.getFirst());
                    fv.setDate(DRSCall.parseDate(userDate.getSecond()));
                }
                fileHandler.handleFileVersion(fv);
            }
        }
    }

    /**
     * Hands the versions the paths of the tree have at the forest version to the handler.
     *
     * @param treeTypeId 4 for a baseline, 64 for a project or stream
     */
    public static void getFiles(long forestVersion, int treeTypeId, long treeUid, String treeSpec, List<String> paths, AdmBaseId scope,
            FileVersionHandler handler) throws AdmException {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        DRSCall call = new DRSCall(DRSIndex.DRS_QUERY_FILE_VERSIONS)
                .in(DRSParams.TO_FOREST_VERSION, forestVersion)
                .in(DRSParams.OBJ_CLASS, treeTypeId)
                .in(DRSParams.WSET_UID, treeUid)
                .in(DRSParams.FULL_PATHS, paths.toArray(new String[paths.size()]));
        handleFiles(call, treeUid, treeSpec, handler);
    }

    /**
     * @return the folder holding the file version, or null when it has none
     */
    public static FileVersion getParent(FileVersion version) throws AdmException {
        DRSCall call = new DRSCall(DRSIndex.DRS_QUERY_FILE_VERSION_PARENT)
                .in(DRSParams.TO_FOREST_VERSION, version.getForestVersion())
                .in(DRSParams.WSET_UID, version.getTreeUid())
                .in(DRSParams.OBJ_UID, version.getUid());
        final FileVersion[] parent = { null };
        handleFiles(call, version.getTreeUid(), version.getTreeSpec(), new FileVersionHandler() {
            @Override
            public void handleFileVersion(FileVersion fv) {
                if (parent[0] == null) {
                    parent[0] = fv;
                }
            }
        });
        return parent[0];
    }

    /**
     * @return the project spec and the path the file version has at the target forest version
     */
    public static Pair<String, String> getPathByForestVersion(FileVersion version, long targetForestVersion) throws AdmException {
        return getPathByForestVersion(targetForestVersion, version.getForestVersion(), version.getUid(), version.getTreeUid(),
                version.isFile());
    }

    /**
     * @return the project spec and the path an item (or folder) has at the target forest
     *         version
     */
    public static Pair<String, String> getPathByForestVersion(long targetForestVersion, long itemForestVersion, long itemUid, long treeUid,
            boolean isFile) throws AdmException {
        DRSCall call = new DRSCall(DRSIndex.DRS_QUERY_FILE_PATH_BY_FOREST_VERSION)
                .in(DRSParams.TO_FOREST_VERSION, targetForestVersion)
                .in(DRSParams.FROM_FOREST_VERSION, itemForestVersion)
                .in(DRSParams.OBJ_UID, itemUid)
                .in(DRSParams.WSET_UID, treeUid)
                .in(DRSParams.OBJ_CLASS, isFile ? Constants.ITEM_CLASS : Constants.DIRECTORY_CLASS)
                .outStrings(DRSParams.WSET_SPEC, DRSParams.FULL_PATH)
                .run();
        String project = call.stringAt(DRSParams.WSET_SPEC, 0);
        String path = call.stringAt(DRSParams.FULL_PATH, 0);
        return new Pair<String, String>(project != null ? project : "", path != null ? path : "");
    }

    /**
     * Runs a file version query and hands one file version per row to the handler.
     */
    private static void handleFiles(DRSCall call, long treeUid, String treeSpec, FileVersionHandler handler) throws AdmException {
        call.outInts(FILE_INTS).outStrings(FILE_STRINGS).run();
        int rows = call.rows(DRSParams.OBJ_UIDS);
        for (int i = 0; i < rows; i++) {
            TreeVersion tv = RepositoryVersionHelper.newTreeVersion(call.intAt(DRSParams.FOREST_VERSIONS, i),
                    call.intAt(DRSParams.CHANGESET_UIDS, i), treeUid, call.intAt(DRSParams.OBJ_CLASSES, i),
                    call.intAt(DRSParams.TREE_VERSIONS, i), treeSpec);
            FileVersion fv = new FileVersion(tv);
            fv.setUid(call.intAt(DRSParams.OBJ_UIDS, i));
            fv.setSpecUid(call.intAt(DRSParams.SPEC_UIDS, i));
            fv.setName(call.stringAt(DRSParams.NAMES, i));
            fv.setPath(call.stringAt(DRSParams.FULL_PATHS, i));
            fv.setUser(call.stringAt(DRSParams.USERS, i));
            fv.setDate(DRSCall.parseDate(call.stringAt(DRSParams.DATE_TIMES, i)));
            handler.handleFileVersion(fv);
        }
    }

    private static String baseName(String path) {
        int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return slash >= 0 ? path.substring(slash + 1) : path;
    }
}
