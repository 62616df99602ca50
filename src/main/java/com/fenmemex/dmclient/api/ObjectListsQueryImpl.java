/*
 * Fetches the favourite, recent and all-objects lists for one object class and records favourite
 * and recent marks on the server. The class is fixed at construction: getDariusClassFromClass maps
 * it to an ADM class, which is converted to the class number kept in objectClass, and only Project
 * is accepted. getLists combines the requested list types into one flag word, runs a single
 * ObjectListsQueryHelper query, and fills three lists through handler callbacks that wrap each ADM
 * object with the subclass's createListObject. Every server call installs this query's connection
 * as the thread connection and restores the previous one in finally.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmfile.dto.Triplet;

import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.cmds.helper.ObjectListsQueryHelper;
import solsario.adm.dimensions.objects.TypeUtils;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.util.StringUtils;
import solsario.adm.exception.AdmException;

/**
 * Base implementation of the favourite, recent and all objects lists query.
 */
abstract class ObjectListsQueryImpl< T extends DimensionsFavouriteObject > implements ObjectListsQuery< T > {

    /**
     * The connection is installed as the thread connection around every server call made by this
     * class.
     */
    private final DimensionsConnectionImpl conn;
    /**
     * Computed once from clazz and passed to every list query.
     */
    private final int objectClass;
    private final Class< T > clazz;

    public ObjectListsQueryImpl( DimensionsConnectionImpl conn, Class< T > clazz ) {
        this.conn = conn;
        this.clazz = clazz;
        // Throws DimensionsRuntimeException here for any class other than Project, so only Project
        // queries can be constructed.
        this.objectClass = TypeUtils.getClassInt( getDariusClassFromClass( clazz ) );
    }

    /**
     * Subclasses turn each ADM object returned by the query into the public list object type T.
     */
    protected abstract T createListObject( AdmObject admObject ) throws AdmException;

    /*
     * @see com.fenmemex.dmclient.api.ObjectListsQuery#getLists
     */
    @Override
    public Triplet< List< T >, List< T >, List< T >> getLists(
        ObjectListsQuery.ListType type1, ObjectListsQuery.ListType type2, ObjectListsQuery.ListType type3, String productId,
        int recentMaxCount ) {

        // All three types may be requested at once, but at least one must be given.
        if( ((type1 == null) && (type2 == null)) && (type3 == null) ) {
            throw new IllegalArgumentException( "At least one of '" + ObjectListsQuery.ListType.class
                + "' arguments should not be null." );
        }

        // A negative count is clamped to 0 before it reaches the query.
        if( recentMaxCount < 0 ) {
            recentMaxCount = 0;
        }

        Triplet< List< T >, List< T >, List< T >> result = new Triplet< List< T >, List< T >, List< T >>();
        final List< T > favourites = new ArrayList< T >();
        final List< T > recents = new ArrayList< T >();
        final List< T > all = new ArrayList< T >();
        // The result slots point at the same list instances that the handler fills later, so they
        // hold data after the query runs; asking for the same type twice puts one shared list in
        // two slots.
        result.setFirst( selectFittingList( type1, favourites, recents, all ) );
        result.setSecond( selectFittingList( type2, favourites, recents, all ) );
        result.setThird( selectFittingList( type3, favourites, recents, all ) );

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection( conn );
        // The requested types are ORed into one flag word, for example FAVOURITE.value() |
        // RECENT.value() when the first two types are given and the third is null, so a single
        // query returns every requested list.
        int listType = ((type1 != null ? type1.value() : 0) | (type2 != null ? type2.value()
            : 0)) | (type3 != null ? type3.value() : 0);

        try {
            internalListsExecute( listType, getFilter(), productId, recentMaxCount, new ObjectListsQueryHelper.ListsQueryHandler() {

                @Override
                public void handleFavourite( AdmObject admObject ) throws AdmException {
                    T listObject = createListObject( admObject );
                    // Objects delivered through handleFavourite are marked favourite; objects from
                    // handleRecent and handleOther are marked not favourite.
                    listObject.setFavourite( true, false );
                    favourites.add( listObject );
                }

                @Override
                public void handleRecent( AdmObject admObject ) throws AdmException {
                    T listObject = createListObject( admObject );
                    listObject.setFavourite( false, false );
                    recents.add( listObject );
                }

                @Override
                public void handleOther( AdmObject admObject ) throws AdmException {
                    T listObject = createListObject( admObject );
                    listObject.setFavourite( false, false );
                    all.add( listObject );
                }
            } );

        } catch (AdmException admException) {
            // If the handler returns instead of throwing, the result is still returned and may
            // hold lists that were only partly filled.
            ExceptionHandler.handleException( admException );
        } finally {
            DimensionsConnectionManager.unsetThreadConnection( dc );
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.fenmemex.dmclient.api.ObjectListsQuery#getFavourites(java.lang .String)
     */
    @Override
    public List< T > getFavourites( String productId ) {
        // Each single-list helper asks for one type in the first slot and leaves the other two
        // null; getFavourites and getAll pass a recent count of 0.
        Triplet< List< T >, List< T >, List< T >> favourites = getLists( ObjectListsQuery.ListType.FAVOURITE, null, null,
            productId, 0 );
        return favourites.getFirst();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.fenmemex.dmclient.api.ObjectListsQuery#getRecent(java.lang.String, int)
     */
    @Override
    public List< T > getRecent( String productId, int recentMaxCount ) {
        Triplet< List< T >, List< T >, List< T >> favourites = getLists( ObjectListsQuery.ListType.RECENT, null, null,
            productId, recentMaxCount );
        return favourites.getFirst();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.fenmemex.dmclient.api.ObjectListsQuery#getAll(java.lang.String)
     */
    @Override
    public List< T > getAll( String productId ) {
        Triplet< List< T >, List< T >, List< T >> all = getLists( ObjectListsQuery.ListType.ALL, null, null, productId, 0 );
        return all.getFirst();

    }

    @Override
    public < E extends DimensionsFavouriteObject > void setFavourite( E object, boolean favourite ) {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection( getConnection() );
        try {
            // The class number is computed again from clazz; it equals objectClass.
            ObjectListsQueryHelper.setFavoriteUid( TypeUtils.getClassInt( getDariusClassFromClass( clazz ) ), object.getUid(),
                favourite );
            // The local flag changes only after the server call succeeds, so a failed call leaves
            // the object unchanged.
            object.setFavourite( favourite, false );

        } catch (AdmException admException) {
            ExceptionHandler.handleException( admException );
        } finally {
            DimensionsConnectionManager.unsetThreadConnection( dc );
        }
    }

    @Override
    public < E extends DimensionsFavouriteObject > void setFavourite( List< E > objects, boolean favourite ) {
        // All uids are gathered first so the server is updated in one call; an empty list still
        // makes that call.
        List< Long > uids = new ArrayList< Long >();
        for( E object : objects ) {
            uids.add( object.getUid() );
        }
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection( getConnection() );
        try {
            ObjectListsQueryHelper.setFavoriteUids( TypeUtils.getClassInt( getDariusClassFromClass( clazz ) ), uids, favourite );
            // Local flags are updated only after the batch call succeeds.
            for( E object : objects ) {
                object.setFavourite( favourite, false );
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException( admException );
        } finally {
            DimensionsConnectionManager.unsetThreadConnection( dc );
        }
    }

    @Override
    public < E extends DimensionsFavouriteObject > void setRecent( E object ) {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection( getConnection() );
        try {
            // Marking an object as recent does not change its local favourite flag.
            ObjectListsQueryHelper.setRecentUid( TypeUtils.getClassInt( getDariusClassFromClass( clazz ) ), object.getUid() );
        } catch (AdmException admException) {
            ExceptionHandler.handleException( admException );
        } finally {
            DimensionsConnectionManager.unsetThreadConnection( dc );
        }
    }

    @Override
    public < E extends DimensionsFavouriteObject > void setRecent( List< E > objects ) {
        List< Long > uids = new ArrayList< Long >();
        for( E object : objects ) {
            uids.add( object.getUid() );
        }

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection( getConnection() );
        try {
            ObjectListsQueryHelper.setRecentUids( TypeUtils.getClassInt( getDariusClassFromClass( clazz ) ), uids );
        } catch (AdmException admException) {
            ExceptionHandler.handleException( admException );
        } finally {
            DimensionsConnectionManager.unsetThreadConnection( dc );
        }
    }

    /**
     * Passed to the query as the object flags; 0 unless a subclass overrides it.
     */
    protected int getFilter() {
        return 0;
    }

    protected DimensionsConnectionImpl getConnection() {
        return conn;
    }

    @SuppressWarnings("unchecked")
    protected Class< ? extends AdmObject > getDariusClassFromClass( Class< T > clazz ) {
        if( clazz == Project.class ) {
            return WorkSet.class;
        }
        throw new DimensionsRuntimeException( new IllegalAttributeException( "Invalid type: '" + clazz + "'. Expected: '"
            + DimensionsFavouriteObject.class + "'." ) );
    }

    private void internalListsExecute( int listFlags, int objFlags, String productId, int recentMaxCount,
        ObjectListsQueryHelper.ListsQueryHandler handler ) throws AdmException {
        // a product id adds flag 8 to the list flags
        if( !StringUtils.isBlank( productId ) ) {
            // A null or blank product id leaves the list flags as they were.
            listFlags |= 8;
        }
        ObjectListsQueryHelper.query( objectClass, listFlags, objFlags, productId, recentMaxCount, handler );
    }

    private List< T > selectFittingList( ObjectListsQuery.ListType type, List< T > favourites, List< T > recent, List< T > all ) {
        // A null type gets a fresh list that no callback fills, so its slot in the result stays
        // empty.
        if( type == null ) {
            return new ArrayList< T >();
        }
        switch( type ) {
        case FAVOURITE:
            return favourites;
        case RECENT:
            return recent;
        case ALL:
            return all;
        default:
            return new ArrayList< T >();
        }
    }

}
