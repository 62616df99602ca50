/*
 * Fetches Dimensions worksets, baselines and child items for Eclipse project views through
 * EclipseGetProjectsHelper, and turns each returned AdmObject into a caller-defined T. Subclasses
 * supply createProject and createBaseline; the public getters pick a WorksetType and delegate to
 * getListOfObjects, getListBaselines or getChild. Each of these three binds the shared connection
 * as the thread connection before any helper call and unbinds it in a finally block, so the helper
 * calls must run inside that window. Any AdmException goes to ExceptionHandler, which always
 * rethrows it as a runtime exception, and a max count of zero or less is replaced by 10.
 */
package com.fenmemex.dmclient.api;

import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.cmds.helper.EclipseGetProjectsHelper;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;

/**
 * Subclasses decide what a project or baseline looks like to the caller; the query logic, count
 * defaulting and connection binding stay here.
 */
abstract class EclipseProjectsFetcherImpl<T> implements EclipseProjectsFetcher<T> {

    /**
     * Single connection shared by every fetch; it is installed as the thread connection only for
     * the duration of each call.
     */
    private final DimensionsConnectionImpl conn;
    /**
     * Used as the blank filter, product, object and project arguments of the container, single and
     * group queries, and as the required full path value in deleteParentProjects.
     */
    private static final String EMPTY_STRING = "";
    /**
     * Substituted when a caller passes a count of zero or less, e.g. getRecent(0) asks the helper
     * for 10 recents.
     */
    private static final int DEFAULT_MAX_COUNT = 10;
    /**
     * Passed as the parent uid for other baselines; the OTHER_BASELINES branch of
     * getBaselinesInternal never reads the parent uid.
     */
    private static final int NO_PARENT_CONTAINER = 0;
    /**
     * Type of workset: </br> - FAVOURITE /* Favourites /* - RECENT /* Recents /*
     * - CONTAINERS_PROJECT /* Containers /* - SINGLE_PROJECT /* Single Project /*
     * - GROUP_PROJECT /* Group Projects /* - TYPE_PROJECT /* Get Artifact /*
     * - OTHER_BASELINES /* Other Baselines /*
     */
    private enum WorksetType {
        /**
         * Each constant carries a string that toString returns in place of the constant name.
         */
        FAVOURITE("FAVOURITE"), 
        RECENT("RECENT"), 
        CONTAINERS_PROJECT("CONTAINERS_PROJECT"), 
        SINGLE_PROJECT("SINGLE_PROJECT"), 
        GROUP_PROJECT("GROUP_PROJECT"), 
        OTHER_BASELINES("OTHER_BASELINES"), 
        CONTAINER_BASELINES("CONTAINER_BASELINES"), 
        OTHER_PROJECTS("OTHER_PROJECTS"), 
        /**
         * Its string is "PROJECT", not the constant name; getChild compares the caller's
         * typeOfContainer against this string to choose the marker query.
         */
        TYPE_PROJECT("PROJECT"), 
        SCC_ECLIPSE_PROJECT_MARKER_MASK("%.ecl");

        private final String name;

        WorksetType(String s) {
            name = s;
        }

        /**
         * Returns the constructor string, so TYPE_PROJECT prints as "PROJECT" and
         * SCC_ECLIPSE_PROJECT_MARKER_MASK as its mask text.
         */
        @Override
        public String toString() {
            return name;
        }
    };

    /**
     * Constructor
     * 
     * @param conn
     */
    public EclipseProjectsFetcherImpl(DimensionsConnectionImpl conn) {
        this.conn = conn;

    }

    /**
     * get DimensionsConnectionImpl
     * 
     * @return DimensionsConnectionImpl
     */
    protected DimensionsConnectionImpl getConnection() {
        return this.conn;
    }

    @Override
	public List<T> getFavourites(int recentMaxCount) {
        // The FAVOURITE branch calls getFavorites with no arguments, so neither recentMaxCount nor
        // the fixed "bw" filter changes the result.
        List<T> favourites = getListOfObjects(WorksetType.FAVOURITE, recentMaxCount, "bw");
        return favourites;
    }

    @Override
	public List<T> getRecent(int recentMaxCount) {
        // The count reaches getRecents after defaulting; the "bw" filter only feeds the container,
        // single and group branches, so it has no effect here.
        List<T> recent = getListOfObjects(WorksetType.RECENT, recentMaxCount, "bw");
        return recent;
    }

    @Override
	public List<T> getOtherBaselines(int recentMaxCount, final String includeClosedFilter) {
        // Other baselines are queried with no parent container; the result is not narrowed by any
        // uid.
        List<T> otherb = getListBaselines(WorksetType.OTHER_BASELINES, recentMaxCount, NO_PARENT_CONTAINER, includeClosedFilter);
        return otherb;
    }

    @Override
	public List<T> getContainersBaselines(int parentUid, int recentMaxCount, final String includeClosedFilter) {
        // Container baselines are narrowed by deleteParentProjects to entries whose ide_dm_uid
        // equals parentUid.
        List<T> otherb = getListBaselines(WorksetType.CONTAINER_BASELINES, recentMaxCount, parentUid, includeClosedFilter);
        return otherb;
    }

    @Override
	public List<T> getOtherProjects(int recentMaxCount, String includeClosedFilter) {
        // Unlike the container, single and group queries, this branch hands the raw filter string
        // and the count straight to the helper.
        List<T> other = getListOfObjects(WorksetType.OTHER_PROJECTS, recentMaxCount, includeClosedFilter);
        return other;
    }

    @Override
	public List<T> getContainersProjects(int recentMaxCount, final String includeClosedFilter) {
        // The container query takes no count, so recentMaxCount only matters if it is used by
        // another branch; the filter letters become the two exclude flags.
        List<T> containers = getListOfObjects(WorksetType.CONTAINERS_PROJECT, recentMaxCount, includeClosedFilter);
        return containers;
    }

    @Override
	public List<T> getSingleProjects(int recentMaxCount, final String includeClosedFilter) {
        List<T> containers = getListOfObjects(WorksetType.SINGLE_PROJECT, recentMaxCount, includeClosedFilter);
        return containers;
    }

    @Override
	public List<T> getGroupProjects(int recentMaxCount, String includeClosedFilter) {
        List<T> groups = getListOfObjects(WorksetType.GROUP_PROJECT, recentMaxCount, includeClosedFilter);
        return groups;
    }

    @Override
	public List<T> getChildren(int recentMaxCount, DimensionsArObject container, String typeOfContainer) {
        List<T> children;
        children = getChild(recentMaxCount, container, typeOfContainer);
        return children;
    }

    /**
     * For a "PROJECT" container, reads the workset uid and product from the container and asks for
     * its Eclipse markers; otherwise fetches all baselines up to the count and keeps those scoped
     * to the container's uid. Each result becomes an ItemRevisionImpl carrying product, file name,
     * parent directory and spec uid.
     */
    private List<T> getChild(int recentMaxCount, DimensionsArObject container, String typeOfContainer) {
        // The returned previous connection is kept so the finally block can restore it even if a
        // helper call or the handler throws.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(conn);
        List children = new ArrayList();
        List<AdmObject> itemRevisons = null;
        if(recentMaxCount <= 0) {
            recentMaxCount = DEFAULT_MAX_COUNT;
        }
        try {
            try {
                // typeOfContainer is dereferenced here, so it must not be null.
                if (typeOfContainer.equals(WorksetType.TYPE_PROJECT.toString())) {
                    // Attribute -11 must hold a Long; it is narrowed to int for the marker query.
                    Long workSetUid = (Long) container.getAttribute(-11);
                    String product = (String) container.getAttribute(-1606);
                    itemRevisons = EclipseGetProjectsHelper.getEclMarkers(workSetUid.intValue(), product, typeOfContainer);
                } else {
                    itemRevisons = EclipseGetProjectsHelper.getChild(EclipseGetProjectsHelper.WorkSetType.ALL_BASELINES, recentMaxCount);
                    // Narrows the baseline list to items whose scope uid matches the container's
                    // workset uid.
                    itemRevisons = getContainerItems(itemRevisons, (Long) container.getAttribute(-11));
                }
            } catch (AdmException admException) {
                // The handler always throws, so the loop below only runs once itemRevisons has
                // been assigned.
                ExceptionHandler.handleException(admException);
            }

            for (int i = 0; i < itemRevisons.size(); i++) {
                AdmObject admCd = itemRevisons.get(i);
                // A failure on one item is rethrown by the handler, so it aborts the whole call
                // instead of skipping that item.
                try {
                    ItemRevision itemRevision = new ItemRevisionImpl(admCd.getAdmBaseId(), getConnection());
                    // Attribute values are copied across unchanged from the AdmObject into the
                    // revision under the numeric ids -1606, -1801, -1802 and -5258.
                    itemRevision.setAttribute(-1606, admCd.getAttrValue("-AdmAttrNames.product_name"));
                    itemRevision.setAttribute(-1801, admCd.getAttrValue("-AdmAttrNames.itemfile_filename"));
                    itemRevision.setAttribute(-1802, admCd.getAttrValue("-AdmAttrNames.parent_dir_name"));
                    itemRevision.setAttribute(-5258,
                            admCd.getAttrValue("-AdmAttrNames.spec_uid"));

                    children.add(itemRevision);
                } catch (AdmException admException) {
                    ExceptionHandler.handleException(admException);
                }
            }
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return children;
    }

    /**
     * Checks the included parent container uid for list of baselines
     * 
     * @param list
     *            List of AdmObject
     * @return List of AdmObject
     * @throws AdmObjectException
     */
    private static List<AdmObject> getContainerItems(List<AdmObject> list, long parentUid) throws AdmObjectException {

        // Keeps, in their original order, the objects whose base id scope uid equals parentUid;
        // e.g. with parentUid 42 only items scoped to uid 42 remain, and an empty input yields an
        // empty list.
        List<AdmObject> filterList = new ArrayList<AdmObject>();
        for (AdmObject admObj : list) {
            // The scope must be an AdmUid, otherwise this cast throws ClassCastException.
            final AdmUid wsetUid = (AdmUid)admObj.getAdmBaseId().getScope();
            if (wsetUid.getUid() == parentUid) {
                filterList.add(admObj);
            }

       }
        
        return filterList;
    }

    /**
     * Get list of Workset data (Recent, Favourites, Container Projects, Single
     * Projects, Group Projects, Other Projects)
     * 
     * @param type
     *            Type of workset
     * @param recentMaxCount
     *            max count of returned object
     * @param includeClosedFilter taw a filter
     * @return List< T > Project list
     */
    private List<T> getListOfObjects(WorksetType type, int recentMaxCount, final String includeClosedFilter) {

        // Starts empty so an unmatched type, which falls to the default branch, yields an empty
        // result list.
        List<AdmObject> objectList = new ArrayList<AdmObject>();
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(conn);
        if(recentMaxCount <= 0) {
            recentMaxCount = DEFAULT_MAX_COUNT;
        }
		
		String filter = EclipseProjectsFetcherImpl.EMPTY_STRING;
		String productId = EclipseProjectsFetcherImpl.EMPTY_STRING;
		String objId = EclipseProjectsFetcherImpl.EMPTY_STRING;
		String projectId = EclipseProjectsFetcherImpl.EMPTY_STRING;
		// A "w" in the filter includes closed worksets and a "b" includes closed baselines; e.g.
		// "b" gives excludeClosedWs true and excludeClosedBl false. The filter must not be null.
		boolean excludeClosedWs = !includeClosedFilter.contains("w");
		boolean excludeClosedBl = !includeClosedFilter.contains("b");

		try {
            switch (type) {
                case FAVOURITE:
                    objectList = EclipseGetProjectsHelper.getFavorites();
                    break;
                case RECENT:
                    objectList = EclipseGetProjectsHelper.getRecents(recentMaxCount);
                    break;
                case OTHER_PROJECTS:
                    // Both the workset kind and the OTHER subset are passed, with the defaulted
                    // count and the raw filter string.
                    objectList = EclipseGetProjectsHelper.getProject(EclipseGetProjectsHelper.WorkSetType.ALL_WORKSETS,
							EclipseGetProjectsHelper.WorkSetType.OTHER, recentMaxCount, includeClosedFilter);
                    break;
                case CONTAINERS_PROJECT:
					objectList = EclipseGetProjectsHelper.getProjectContainers(filter, productId, objId, projectId, excludeClosedWs, excludeClosedBl);
                    break;
				case SINGLE_PROJECT:
					objectList = EclipseGetProjectsHelper.getSingleProjects(filter, productId, objId, projectId, excludeClosedWs, excludeClosedBl);
                    break;
                case GROUP_PROJECT:
					objectList = EclipseGetProjectsHelper.getProjectGroups(filter, productId, objId, projectId, excludeClosedWs, excludeClosedBl);
                    break;
                default:
                    break;
            }
            // Conversion runs while the connection is still bound, since createProject may query
            // the server.
            return handleProject(objectList);
        } catch (AdmException admException) {
            // ExceptionHandler rethrows as a runtime exception, so callers see an exception rather
            // than the null below.
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return null;

    }

    /**
     * Get list of baseline objects (Containers, Other Baselines)
     * 
     * @param type
     *            Type of workset
     * @param recentMaxCount
     *            max count of returned object
     * @param parentUid
	 *            the uid of a container (0 == 'no parent')
	 * 			  if it is a container, then should be params != NO_PARENT_CONTAINER
     * @param includeClosedFilter taw a filter
     * @return List< T > List baseline
     */
    private List<T> getListBaselines(WorksetType type, int recentMaxCount, int parentUid, final String includeClosedFilter) {
        // Same connection binding as getListOfObjects; the query and the conversion both run
        // inside it.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(conn);
        List baselinse = new ArrayList();
        List<AdmObject> baselinesInternal = new ArrayList<AdmObject>();
        try {
            baselinesInternal = getBaselinesInternal(type, recentMaxCount, parentUid, includeClosedFilter);
            // Baselines are built through createBaseline, not createProject, so subclasses can map
            // them to a different shape.
            baselinse = handleBaseline(baselinesInternal);
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return baselinse;

    }

    /**
     * create project list
     * 
     * @param listOfAdmObjects
     *            list of AdmObject
     * @return List< T > Project list
     * @throws AdmException
     */
    private List<T> handleProject(List<AdmObject> listOfAdmObjects) throws AdmException {
        // Produces one T per AdmObject in input order; an AdmException from createProject stops
        // the loop and propagates to the caller's catch.
        List<T> resultProjectList = new ArrayList<T>();
        for (AdmObject admObject : listOfAdmObjects) {
            T listObject = createProject(admObject);
            resultProjectList.add(listObject);
        }
        return resultProjectList;
    }

    /**
     * create baseline list
     * 
     * @param listOfAdmObjects
     *            list of AdmObject
     * @return List< T > Baseline list
     * @throws AdmException
     */
    private List<T> handleBaseline(List<AdmObject> listOfAdmObjects) throws AdmException {
        // Same one-to-one, order-preserving mapping as handleProject, using createBaseline.
        List<T> resultBaselineList = new ArrayList<T>();
        for (AdmObject admObject : listOfAdmObjects) {
            T listObject = createBaseline(admObject);
            resultBaselineList.add(listObject);
        }
        return resultBaselineList;
    }

    /**
     * abstract method for project creator;
     * 
     * @param admObject
     *            AdmObject
     * @return Project
     * @throws AdmException
     */
    abstract protected T createProject(AdmObject admObject) throws AdmException;

    /**
     * abstract method for baseline creator;
     * 
     * @param admObject
     *            AdmObject
     * @return Generic object
     * @throws AdmException
     */
    abstract protected T createBaseline(AdmObject admObject) throws AdmException;

    /**
     * Get list of basiline based on WorksetType
     * 
     * @param filter
     *            type of workset
     * @param recentMaxCount
     *            max count of returned object
     * @param includeClosedFilter taw a filter
     * @return list of AdmObject
     * @throws AdmException
     */
    private List<AdmObject> getBaselinesInternal(WorksetType filter, int recentMaxCount, int parentUid, final String includeClosedFilter) throws AdmException {
        // The two checks are independent; a type other than CONTAINER_BASELINES or OTHER_BASELINES
        // returns the empty list.
        List<AdmObject> blObjs = new ArrayList<AdmObject>();
        if(recentMaxCount <= 0) {
            recentMaxCount = DEFAULT_MAX_COUNT;
        }
        if (filter.equals(WorksetType.CONTAINER_BASELINES)) {
            // Only containers are queried, and the list is then cut down to the requested parent.
            blObjs = EclipseGetProjectsHelper.getProject(EclipseGetProjectsHelper.WorkSetType.ALL_BASELINES, EclipseGetProjectsHelper.WorkSetType.ECLIPSE_CONTAINERS,
                    recentMaxCount, includeClosedFilter);
            blObjs = deleteParentProjects(blObjs, parentUid);
        }
        if (filter.equals(WorksetType.OTHER_BASELINES)) {
            blObjs = EclipseGetProjectsHelper.getProject(EclipseGetProjectsHelper.WorkSetType.ALL_BASELINES, EclipseGetProjectsHelper.WorkSetType.OTHER, recentMaxCount, includeClosedFilter);
        }
        return blObjs;
    }

    /**
     * Delete parent project from list ;
     * 
     * @param list
     *            List of AdmObject
     * @param parentUid
     *            uid of parent object
     * @return the filtered List of AdmObject
	 * @throws AdmObjectException
     */
    private static List<AdmObject> deleteParentProjects(List<AdmObject> list, int parentUid) throws AdmObjectException {

        // Despite the method name, this keeps rather than deletes the matching entries: parent
        // class "B", empty full path, and ide_dm_uid equal to parentUid, which is boxed to Integer
        // for the equals comparison.
        List<AdmObject> distinct = new ArrayList<AdmObject>();
        for (AdmObject admObj : list) {
            if (admObj.getAttrValue("-AdmAttrNames.parent_class").toString().equals("B")
                    && admObj.getAttrValue("-AdmAttrNames.full_path_name").equals(EclipseProjectsFetcherImpl.EMPTY_STRING)
                    && admObj.getAttrValue("-AdmAttrNames.ide_dm_uid").equals(parentUid)) {
                distinct.add(admObj);
            }
        }
        return distinct;
    }
}
