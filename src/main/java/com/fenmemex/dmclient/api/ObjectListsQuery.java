package com.fenmemex.dmclient.api;

public interface ObjectListsQuery<T1> {
    com.fenmemex.dmfile.dto.Triplet<java.util.List<T1>, java.util.List<T1>, java.util.List<T1>> getLists(com.fenmemex.dmclient.api.ObjectListsQuery.ListType p0, com.fenmemex.dmclient.api.ObjectListsQuery.ListType p1, com.fenmemex.dmclient.api.ObjectListsQuery.ListType p2, String p3, int p4);
    java.util.List<T1> getFavourites(String p0);
    java.util.List<T1> getRecent(String p0, int p1);
    java.util.List<T1> getAll(String p0);
    <E extends com.fenmemex.dmclient.api.DimensionsFavouriteObject> void setFavourite(E p0, boolean p1);
    <E extends com.fenmemex.dmclient.api.DimensionsFavouriteObject> void setFavourite(java.util.List<E> p0, boolean p1);
    <E extends com.fenmemex.dmclient.api.DimensionsFavouriteObject> void setRecent(E p0);
    <E extends com.fenmemex.dmclient.api.DimensionsFavouriteObject> void setRecent(java.util.List<E> p0);
    void setFavourite(com.fenmemex.dmclient.api.ProjectImpl p0, boolean p1);

    public static enum ListType {
        FAVOURITE, RECENT, ALL;
        public int value() {
            return 0;
        }
    }

    public interface WorksetType {
        int ALL = 0;
    }
}
