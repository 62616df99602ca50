package com.fenmemex.dmclient.api;

import com.fenmemex.dmfile.dto.Triplet;

import java.util.List;

/**
 * Query of the favourite, recent and all lists of one kind of object (projects) of the current
 * user, and updates of the favourite and recent marks.
 *
 * @param <T> the kind of object listed
 */
public interface ObjectListsQuery<T> {

    /**
     * The lists a query can return. The values are bit flags: one query may ask for several
     * lists at once by OR-ing them.
     */
    public static enum ListType {
        FAVOURITE(1), RECENT(2), ALL(4);

        private final int value;

        private ListType(int value) {
            this.value = value;
        }

        /**
         * @return the list's bit flag
         */
        public int value() {
            return value;
        }
    }

    /**
     * Kinds of workset a project lists query returns, passed to
     * {@link ObjectListsQueryFactory#createProjectListsQuery(int)} and sent to the server as the
     * object flags of the query.
     */
    public interface WorksetType {
        /** No restriction: projects and streams alike. */
        int ALL = 0;
    }

    /**
     * Queries up to three lists in one server call. Each returned slot holds the list of the
     * type given in the same position; a null type gives an empty list.
     *
     * @param productId restricts the lists to one product when not blank
     * @param recentMaxCount maximum size of the recent list; negative counts as 0
     */
    Triplet<List<T>, List<T>, List<T>> getLists(ListType type1, ListType type2, ListType type3, String productId,
            int recentMaxCount);

    List<T> getFavourites(String productId);

    List<T> getRecent(String productId, int recentMaxCount);

    List<T> getAll(String productId);

    <E extends DimensionsFavouriteObject> void setFavourite(E object, boolean favourite);

    <E extends DimensionsFavouriteObject> void setFavourite(List<E> objects, boolean favourite);

    <E extends DimensionsFavouriteObject> void setRecent(E object);

    <E extends DimensionsFavouriteObject> void setRecent(List<E> objects);
}
