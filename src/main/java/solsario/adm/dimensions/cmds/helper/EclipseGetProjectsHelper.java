package solsario.adm.dimensions.cmds.helper;

import java.util.ArrayList;
import java.util.List;

import com.fenmemex.dmnet.drs.DRSIndex;
import com.fenmemex.dmnet.drs.DRSParams;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.Baseline;
import solsario.adm.dimensions.objects.Item;
import solsario.adm.dimensions.objects.TypeUtils;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.core.AdmAttrNames;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.exception.AdmException;

/**
 * The projects, baselines and project markers an IDE shows, read through the IDE projects data
 * request. The request is told the kind of objects to return ({@link WorkSetType#ALL_WORKSETS}
 * or {@link WorkSetType#ALL_BASELINES}) and the list to return them from (the IDE containers,
 * the single projects, the project groups, ...); the favourites and the recent projects come
 * from the user's lists ({@link ObjectListsQueryHelper}).
 * <p>
 * Closed projects and baselines are left out unless the filter of closed objects says otherwise:
 * a text holding {@link #INCLUDE_CLOSED_WORKSETS} keeps the closed projects, one holding
 * {@link #INCLUDE_CLOSED_BASELINES} keeps the closed baselines.
 */
public class EclipseGetProjectsHelper {

    /** Letter of the filter of closed objects that keeps the closed projects. */
    static final String INCLUDE_CLOSED_WORKSETS = "w";
    /** Letter of the filter of closed objects that keeps the closed baselines. */
    static final String INCLUDE_CLOSED_BASELINES = "b";

    // Lists of the request, numbered on from WorkSetType.ECLIPSE_CONTAINERS and OTHER.

    /** List of the projects that hold IDE projects of other projects (containers). */
    private static final int LIST_CONTAINER_PROJECTS = 3;
    /** List of the projects holding one IDE project. */
    private static final int LIST_SINGLE_PROJECTS = 4;
    /** List of the projects grouping other projects. */
    private static final int LIST_PROJECT_GROUPS = 5;
    /** List of the baselines of the containers, each scoped to its container. */
    private static final int LIST_CONTAINER_CHILDREN = 6;
    /** List of the IDE project markers of a project. */
    private static final int LIST_PROJECT_MARKERS = 7;

    /** File names of the IDE project markers. */
    private static final String PROJECT_MARKER_MASK = "%.ecl";

    /** Integer outputs of one object per row. */
    private static final String[] OBJECT_INTS = { DRSParams.OBJ_UIDS, DRSParams.ECLIPSE_OUT_TYPES, DRSParams.PARENT_UIDS,
            DRSParams.IDE_UIDS };
    /** Text outputs of one object per row. */
    private static final String[] OBJECT_STRINGS = { DRSParams.SPECS, DRSParams.PARENT_CLASS, DRSParams.FULL_PATHS };

    private EclipseGetProjectsHelper() {
    }

    /**
     * The kinds of objects and the lists the IDE queries take.
     */
    public interface WorkSetType {
        /** Objects: projects and streams. */
        int ALL_WORKSETS = 1;
        /** Objects: baselines. */
        int ALL_BASELINES = 2;
        /** List: the objects of the IDE containers. */
        int ECLIPSE_CONTAINERS = 1;
        /** List: the objects not in any IDE container. */
        int OTHER = 2;
    }

    /**
     * @param worksetUid      the uid of the project
     * @param productId       the product of the project
     * @param typeOfContainer the kind of the container the markers are asked for ("PROJECT")
     * @return the IDE project markers (item revisions) of the project, each with its product,
     *         file name, folder and spec uid
     */
    public static List<AdmObject> getEclMarkers(int worksetUid, String productId, String typeOfContainer) throws AdmException {
        DRSCall call = new DRSCall(DRSIndex.DRS_ECLIPSE_GET_PROJECTS)
                .in(DRSParams.ECLIPSE_CONTAINER_TYPE, LIST_PROJECT_MARKERS)
                .in(DRSParams.WSET_UID, worksetUid)
                .in(DRSParams.PRODUCT_ID, productId)
                .in(DRSParams.TYPE_NAME, typeOfContainer)
                .in(DRSParams.FILTER_SPEC, PROJECT_MARKER_MASK)
                .outInts(DRSParams.ECLIPSE_PROJECT_MARKER_UID, DRSParams.ECLIPSE_PROJECT_MARKER_SPEC_UID)
                .outStrings(DRSParams.SPECS, DRSParams.PRODUCT_NAME, DRSParams.FILENAMES, DRSParams.DIR_NAMES)
                .run();
        int rows = call.rows(DRSParams.ECLIPSE_PROJECT_MARKER_UID);
        List<AdmObject> markers = new ArrayList<AdmObject>(rows);
        for (int i = 0; i < rows; i++) {
            AdmObject marker = AdmCmd.newAdmObject(newId(call.intAt(DRSParams.ECLIPSE_PROJECT_MARKER_UID, i), Item.class,
                    call.stringAt(DRSParams.SPECS, i), null));
            marker.setAttrValue(AdmAttrNames.PRODUCT_NAME, call.stringAt(DRSParams.PRODUCT_NAME, i));
            marker.setAttrValue(AdmAttrNames.ITEMFILE_FILENAME, call.stringAt(DRSParams.FILENAMES, i));
            marker.setAttrValue(AdmAttrNames.PARENT_DIR_NAME, call.stringAt(DRSParams.DIR_NAMES, i));
            marker.setAttrValue(AdmAttrNames.SPEC_UID, Long.valueOf(call.intAt(DRSParams.ECLIPSE_PROJECT_MARKER_SPEC_UID, i)));
            markers.add(marker);
        }
        return markers;
    }

    /**
     * @return the favourite projects of the user
     */
    public static List<AdmObject> getFavorites() throws AdmException {
        return fromUserList(ObjectListsQueryHelper.LIST_FAVOURITES, 0);
    }

    /**
     * @param maxCount the maximum number of projects returned
     * @return the projects the user used most recently, latest first
     */
    public static List<AdmObject> getRecents(int maxCount) throws AdmException {
        return fromUserList(ObjectListsQueryHelper.LIST_RECENT, maxCount);
    }

    /**
     * @return the projects holding the IDE projects of other projects
     */
    public static List<AdmObject> getProjectContainers(String filter, String productId, String objId, String projectId,
            boolean excludeClosedWorksets, boolean excludeClosedBaselines) throws AdmException {
        return getProjectList(LIST_CONTAINER_PROJECTS, filter, productId, objId, projectId, excludeClosedWorksets, excludeClosedBaselines);
    }

    /**
     * @return the projects holding one IDE project
     */
    public static List<AdmObject> getSingleProjects(String filter, String productId, String objId, String projectId,
            boolean excludeClosedWorksets, boolean excludeClosedBaselines) throws AdmException {
        return getProjectList(LIST_SINGLE_PROJECTS, filter, productId, objId, projectId, excludeClosedWorksets, excludeClosedBaselines);
    }

    /**
     * @return the projects grouping other projects
     */
    public static List<AdmObject> getProjectGroups(String filter, String productId, String objId, String projectId,
            boolean excludeClosedWorksets, boolean excludeClosedBaselines) throws AdmException {
        return getProjectList(LIST_PROJECT_GROUPS, filter, productId, objId, projectId, excludeClosedWorksets, excludeClosedBaselines);
    }

    /**
     * @param objectType a {@link WorkSetType} kind of objects
     * @param maxCount   the maximum number of objects returned
     * @return the objects of the IDE containers, each scoped to (its id's scope is the uid of) its
     *         container
     */
    public static List<AdmObject> getChild(int objectType, int maxCount) throws AdmException {
        DRSCall call = new DRSCall(DRSIndex.DRS_ECLIPSE_GET_PROJECTS)
                .in(DRSParams.ECLIPSE_OBJ_TYPES, objectType)
                .in(DRSParams.ECLIPSE_CONTAINER_TYPE, LIST_CONTAINER_CHILDREN)
                .in(DRSParams.RECENT_MAX_COUNT, maxCount);
        return getObjects(call, objectType, true);
    }

    /**
     * @param objectType          a {@link WorkSetType} kind of objects
     * @param listType            {@link WorkSetType#ECLIPSE_CONTAINERS} or
     *                            {@link WorkSetType#OTHER}
     * @param maxCount            the maximum number of objects returned
     * @param includeClosedFilter the filter of closed objects
     * @return the objects of the list; those of the containers carry the class of their parent
     *         ("B" for a baseline), their path in it (empty at its root) and the uid of the
     *         container
     */
    public static List<AdmObject> getProject(int objectType, int listType, int maxCount, String includeClosedFilter) throws AdmException {
        DRSCall call = new DRSCall(DRSIndex.DRS_ECLIPSE_GET_PROJECTS)
                .in(DRSParams.ECLIPSE_OBJ_TYPES, objectType)
                .in(DRSParams.ECLIPSE_CONTAINER_TYPE, listType)
                .in(DRSParams.RECENT_MAX_COUNT, maxCount)
                .in(DRSParams.ECLIPSE_INCLUDE_CLOSED, includeClosedFilter);
        return getObjects(call, objectType, false);
    }

    /**
     * @return the filter of closed objects that the two exclusions leave
     */
    static String includeClosedFilter(boolean excludeClosedWorksets, boolean excludeClosedBaselines) {
        return (excludeClosedBaselines ? "" : INCLUDE_CLOSED_BASELINES) + (excludeClosedWorksets ? "" : INCLUDE_CLOSED_WORKSETS);
    }

    private static List<AdmObject> getProjectList(int listType, String filter, String productId, String objId, String projectId,
            boolean excludeClosedWorksets, boolean excludeClosedBaselines) throws AdmException {
        DRSCall call = new DRSCall(DRSIndex.DRS_ECLIPSE_GET_PROJECTS)
                .in(DRSParams.ECLIPSE_OBJ_TYPES, WorkSetType.ALL_WORKSETS)
                .in(DRSParams.ECLIPSE_CONTAINER_TYPE, listType)
                .in(DRSParams.FILTER, filter)
                .in(DRSParams.PRODUCT_ID, productId)
                .in(DRSParams.OBJ_OBJID, objId)
                .in(DRSParams.ECLIPSE_PROJECT_ID, projectId)
                .in(DRSParams.ECLIPSE_INCLUDE_CLOSED, includeClosedFilter(excludeClosedWorksets, excludeClosedBaselines));
        return getObjects(call, WorkSetType.ALL_WORKSETS, false);
    }

    /**
     * Runs the request and makes an object of each row: of the class the row names, else
     * baselines or projects as the kind asked for. With {@code scoped} each id is scoped to the
     * uid of the row's container.
     */
    private static List<AdmObject> getObjects(DRSCall call, int objectType, boolean scoped) throws AdmException {
        call.outInts(OBJECT_INTS).outStrings(OBJECT_STRINGS).run();
        Class<?> defaultClass = objectType == WorkSetType.ALL_BASELINES ? Baseline.class : WorkSet.class;
        int rows = call.rows(DRSParams.OBJ_UIDS);
        List<AdmObject> objects = new ArrayList<AdmObject>(rows);
        for (int i = 0; i < rows; i++) {
            Class<?> objClass = TypeUtils.getClassFromInt(call.intAt(DRSParams.ECLIPSE_OUT_TYPES, i));
            if (objClass == null) {
                objClass = defaultClass;
            }
            AdmUid scope = scoped ? new AdmUid(call.intAt(DRSParams.PARENT_UIDS, i), WorkSet.class) : null;
            AdmObject obj = AdmCmd.newAdmObject(newId(call.intAt(DRSParams.OBJ_UIDS, i), objClass, call.stringAt(DRSParams.SPECS, i), scope));
            String parentClass = call.stringAt(DRSParams.PARENT_CLASS, i);
            String fullPath = call.stringAt(DRSParams.FULL_PATHS, i);
            obj.setAttrValue(AdmAttrNames.PARENT_CLASS, parentClass != null ? parentClass : "");
            obj.setAttrValue(AdmAttrNames.FULL_PATH_NAME, fullPath != null ? fullPath : "");
            obj.setAttrValue(AdmAttrNames.IDE_DM_UID, Integer.valueOf(call.intAt(DRSParams.IDE_UIDS, i)));
            objects.add(obj);
        }
        return objects;
    }

    private static List<AdmObject> fromUserList(int listFlag, int maxCount) throws AdmException {
        final List<AdmObject> objects = new ArrayList<AdmObject>();
        ObjectListsQueryHelper.ListsQueryHandler collector = new ObjectListsQueryHelper.ListsQueryHandler() {
            @Override
            public void handleFavourite(AdmObject admObject) {
                objects.add(admObject);
            }

            @Override
            public void handleRecent(AdmObject admObject) {
                objects.add(admObject);
            }

            @Override
            public void handleOther(AdmObject admObject) {
                objects.add(admObject);
            }
        };
        ObjectListsQueryHelper.query(TypeUtils.getClassInt(WorkSet.class), listFlag, 0, null, maxCount, collector);
        return objects;
    }

    /**
     * @return the uid id of the object, carrying its spec as twin
     */
    private static AdmBaseId newId(long uid, Class<?> objClass, String spec, AdmBaseId scope) {
        AdmUid id = new AdmUid(uid, objClass, scope);
        if (spec != null) {
            id.setTwin(new AdmSpec(spec, objClass, scope));
        }
        return id;
    }
}
