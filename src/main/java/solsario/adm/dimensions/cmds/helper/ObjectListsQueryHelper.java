package solsario.adm.dimensions.cmds.helper;

import java.util.List;

import com.fenmemex.dmnet.drs.DRSIndex;
import com.fenmemex.dmnet.drs.DRSParams;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.objects.TypeUtils;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.exception.AdmException;

/**
 * The favourite, recent and all lists of the current user for one class of object (projects),
 * read and updated through the container lists data request. The request's list flags name the
 * lists: {@link #LIST_FAVOURITES}, {@link #LIST_RECENT} and {@link #LIST_ALL}, OR-ed, plus
 * {@link #LIST_BY_PRODUCT} when the lists are restricted to one product.
 */
public class ObjectListsQueryHelper {

    /** List flag of the favourites. */
    public static final int LIST_FAVOURITES = 1;
    /** List flag of the objects used recently. */
    public static final int LIST_RECENT = 2;
    /** List flag of all objects. */
    public static final int LIST_ALL = 4;
    /** List flag telling that the product id given restricts the lists. */
    public static final int LIST_BY_PRODUCT = 8;

    /** Operation of the request: read the lists. */
    private static final int OP_QUERY = 0;
    /** Operation of the request: add the objects to the list. */
    private static final int OP_ADD = 1;
    /** Operation of the request: remove the objects from the list. */
    private static final int OP_REMOVE = 2;

    private ObjectListsQueryHelper() {
    }

    /**
     * Receives the objects of the lists queried, each through the method of the list it is on.
     */
    public interface ListsQueryHandler {

        void handleFavourite(AdmObject admObject) throws AdmException;

        void handleRecent(AdmObject admObject) throws AdmException;

        void handleOther(AdmObject admObject) throws AdmException;
    }

    /**
     * Reads the lists named by {@code listFlags} in one request and hands every object returned to
     * the handler. An object on several of the lists asked for is handed once per list.
     *
     * @param objClass       the server class number of the objects listed
     * @param listFlags      the lists to read, OR-ed list flags
     * @param objFlags       the kinds of object to list (for projects a workset type, 0 for all)
     * @param productId      the product the lists are restricted to with
     *                       {@link #LIST_BY_PRODUCT}, or null
     * @param recentMaxCount the maximum size of the recent list, 0 for the server's default
     */
    public static void query(int objClass, int listFlags, int objFlags, String productId, int recentMaxCount,
            ListsQueryHandler handler) throws AdmException {
        Class<?> admClass = TypeUtils.getClassFromInt(objClass);
        if (admClass == null) {
            throw new DimBaseException("Error: objects of class " + objClass + " have no lists");
        }
        DRSCall call = new DRSCall(DRSIndex.DRS_CONTAINER_LISTS)
                .in(DRSParams.OPTIONS, OP_QUERY)
                .in(DRSParams.OBJ_CLASS, objClass)
                .in(DRSParams.LIST_FLAGS, listFlags)
                .in(DRSParams.OBJ_FLAGS, objFlags)
                .in(DRSParams.PRODUCT_ID, productId)
                .in(DRSParams.RECENT_MAX_COUNT, recentMaxCount)
                .outInts(DRSParams.UIDS, DRSParams.LIST_FLAGS)
                .outStrings(DRSParams.SPECS)
                .run();
        int rows = call.rows(DRSParams.UIDS);
        for (int i = 0; i < rows; i++) {
            AdmUid id = new AdmUid(call.intAt(DRSParams.UIDS, i), admClass);
            String spec = call.stringAt(DRSParams.SPECS, i);
            if (spec != null) {
                id.setTwin(new AdmSpec(spec, admClass));
            }
            // Each row carries the flags of the lists its object is on.
            dispatch(AdmCmd.newAdmObject(id), call.intAt(DRSParams.LIST_FLAGS, i) & listFlags, handler);
        }
    }

    /**
     * Hands the object to the handler method of each list whose flag is set: favourites first,
     * then recent, then all.
     */
    static void dispatch(AdmObject admObject, int listFlags, ListsQueryHandler handler) throws AdmException {
        if ((listFlags & LIST_FAVOURITES) != 0) {
            handler.handleFavourite(admObject);
        }
        if ((listFlags & LIST_RECENT) != 0) {
            handler.handleRecent(admObject);
        }
        if ((listFlags & LIST_ALL) != 0) {
            handler.handleOther(admObject);
        }
    }

    /**
     * Marks one object favourite or not.
     *
     * @param objClass  the server class number of the object
     * @param uid       the object's uid
     * @param favourite true to add it to the favourites, false to remove it
     */
    public static void setFavoriteUid(int objClass, long uid, boolean favourite) throws AdmException {
        update(objClass, new Long[] { Long.valueOf(uid) }, LIST_FAVOURITES, favourite ? OP_ADD : OP_REMOVE);
    }

    /**
     * Marks the objects favourite or not, in one request.
     */
    public static void setFavoriteUids(int objClass, List<Long> uids, boolean favourite) throws AdmException {
        update(objClass, uids.toArray(new Long[uids.size()]), LIST_FAVOURITES, favourite ? OP_ADD : OP_REMOVE);
    }

    /**
     * Puts one object on top of the recent list.
     */
    public static void setRecentUid(int objClass, long uid) throws AdmException {
        update(objClass, new Long[] { Long.valueOf(uid) }, LIST_RECENT, OP_ADD);
    }

    /**
     * Puts the objects on the recent list, in one request.
     */
    public static void setRecentUids(int objClass, List<Long> uids) throws AdmException {
        update(objClass, uids.toArray(new Long[uids.size()]), LIST_RECENT, OP_ADD);
    }

    private static void update(int objClass, Long[] uids, int listFlag, int operation) throws AdmException {
        if (uids.length == 0) {
            return;
        }
        new DRSCall(DRSIndex.DRS_CONTAINER_LISTS)
                .in(DRSParams.OPTIONS, operation)
                .in(DRSParams.OBJ_CLASS, objClass)
                .in(DRSParams.LIST_FLAGS, listFlag)
                .in(DRSParams.UIDS, uids)
                .run();
    }
}
