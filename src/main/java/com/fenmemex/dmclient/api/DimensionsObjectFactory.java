package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.BaselineDifferencesHolder;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.RequestProvider;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The <code>DimensionsObjectFactory</code> interface provides methods that operate
 * across one or more Dimensions objects, including methods for creating
 * new Dimensions objects.
 * 
 */
public interface DimensionsObjectFactory {

	// Baseline type constants
	/**
	 * Baseline is revised
	 */
	public final static int BL_REVISED = 1;

	/**
	 * Part is design part
	 */
	public final static int BL_DESIGN_PART = 2;

	/**
	 * Baseline is project
	 */
	public final static int BL_PROJECT = 3;

	// Item attributes
	/**
	 * DUR check-in comment
	 */
	public final static java.lang.String DUR_ATTR_COMMENT = "$COMMENT";
	/**
	 * DUR file description
	 */
	public final static java.lang.String DUR_ATTR_DESCRIPTION = "$DESCRIPTION";
	/**
	 * DUR file load directory
	 */
	public final static java.lang.String DUR_ATTR_DIRPATH = "$DIRPATH";
	/**
	 * DUR filename
	 */
	public final static java.lang.String DUR_ATTR_FILENAME = "$FILENAME";
	/**
	 * DUR check-in format
	 */
	public final static java.lang.String DUR_ATTR_FORMAT = "$FORMAT";
	/**
	 * DUR item id
	 */
	public final static java.lang.String DUR_ATTR_OBJ_ID = "$ITEM_ID";
	/**
	 * DUR Library filename
	 */
	public final static java.lang.String DUR_ATTR_LIB_FILENAME = "$LIB_FILENAME";
	/**
	 * Design part id
	 */
	public final static java.lang.String DUR_ATTR_OWNING_PART_ID = "$OWNING_PART_ID";
	/**
	 * Design part pcs
	 */
	public final static java.lang.String DUR_ATTR_OWNING_PART_PCS = "$OWNING_PART_PCS";
	/**
	 * DUR design part variant
	 */
	public final static java.lang.String DUR_ATTR_OWNING_PART_VARIANT = "$OWNING_PART_VARIANT";
	/**
	 * DUR product id
	 */
	public final static java.lang.String DUR_ATTR_PRODUCT_ID = "$PRODUCT_ID";
	/**
	 * DUR item revision
	 */
	public final static java.lang.String DUR_ATTR_REVISION = "$REVISION";
	/**
	 * DUR item status
	 */
	public final static java.lang.String DUR_ATTR_STATUS = "$STATUS";
	/**
	 * DUR item type
	 */
	public final static java.lang.String DUR_ATTR_TYPE_NAME = "$TYPE";
	/**
	 * DUR item variant
	 */
	public final static java.lang.String DUR_ATTR_VARIANT = "$VARIANT";
	/**
	 * DUR workpath
	 */
	public final static java.lang.String DUR_ATTR_PROJECTPATH = "$WSPATH";

	/**
	 * Gets current base database connection.
	 * 
	 * @return current base database connection
	 */
	public DimensionsDatabaseAdmin getBaseDatabaseAdmin();

	/**
	 * Gets current base database.
	 * 
	 * @return current base database
	 */
	public DimensionsDatabase getBaseDatabase();

	/**
	 * Gets current Dimensions net system database.
	 * 
	 * @return current Dimensions net system database.
	 */
	public DimensionsObject getNetSysDatabase();

	/**
	 * Gets current Dimensions user.
	 * 
	 * @return current Dimensions user
	 */
	public User getCurrentUser();

	/**
	 * Creates a bulk operator.
	 * 
	 * @param items
	 *            list of items to perform bulk operation on
	 * 
	 * @return new bulk operator
	 */
	public BulkOperator getBulkOperator(List items);

	/**
	 * Creates a LC bulk operator.
	 * 
	 * @param items
	 *            list of items to perform LC bulk operation on
	 * 
	 * @return new LC bulk operator
	 */
	public DimensionsLcBulkOperator getDimensionsLcBulkOperator(List<? extends DimensionsLcObject> items);

	/**
	 * Returns attribute number for specified attribute name.
	 * 
	 * @param attrName
	 *            attribute name
	 * @param objectType
	 *            object type
	 * 
	 * @return attribute number (-1 if no such attribute exists)
	 */
	public int getAttributeNumber(String attrName, Class objectType);

	/**
	 * Finds a request by its name (ID).
	 * 
	 * @param name
	 *            request name
	 * @return request object
	 */
	public Request findRequest(String name);

	/**
	 * Finds a security request by its name (ID).
	 * 
	 * @param name
	 *            request name
	 * @return security request object
	 */
	public SecRequest findSecRequest(String name);

	/**
	 * Creates a new request using the request details object.
	 * 
	 * @param details
	 *            request details object
	 * @return dimensions result
	 */
	public DimensionsResult createRequest(RequestDetails details);

	/**
	 * Looks up an IDMRequest from a database, project, item, item type and item revision.
	 */
	public IDMRequest findIDMRequestBySpec(String database, String project, String item, String itemType, String itemRevision);

	/**
	 * Takes a list of names and returns the matching IDM requests as a List.
	 */
	public List findIDMRequestsByName(List<String> names);

	/**
	 * Returns the VersionedRepository for this factory.
	 */
	public VersionedRepository getVersionedRepository();

	/**
	 * Gets list of projects, optionally with specified filter attributes.
	 * 
	 * @param filterAttrs
	 *            filter on attributes
	 * @return list of projects
	 */
	public List getProjects(Filter filterAttrs);

	/**
	 * Gets list of baselines, optionally with specified filter attributes.
	 * 
	 * @param filterAttrs
	 *            filter on attributes
	 * @return list of baselines
	 */
	public List getBaselines(Filter filterAttrs);

	// current project

	/**
	 * Sets current project.
	 * 
	 * @param projectName
	 *            project name
	 * @param bCurrent
	 *            true if current
	 * @param path
	 *            project path
	 */
	public void setCurrentProject(String projectName, boolean bCurrent, String path, String template,
			String rereqid, boolean bDynamicWork);
	
	/**
	 * Overload that takes the current-project settings as one SetProjectDetails object instead of
	 * six separate arguments.
	 */
	public void setCurrentProject(SetProjectDetails details);

	// request lists

	/**
	 * Creates a new request list.
	 * 
	 * @param details
	 *            request list details
	 * @return dimensions result
	 */
	public DimensionsResult createRequestList(RequestListDetails details);

	/**
	 * Like createRequestList, takes RequestListDetails and returns a DimensionsResult. The name
	 * targets the working IDM request list.
	 */
	public DimensionsResult createWorkingIDMRequestList(RequestListDetails details);

	/**
	 * Like createWorkingIDMRequestList, but the name targets the working CM request list.
	 */
	public DimensionsResult createWorkingCMRequestList(RequestListDetails details);

	// projects

	/**
	 * Gets a project specifying with name.
	 * 
	 * @param name
	 *            project name
	 * @return project
	 */
	public Project getProject(String name);

	/**
	 * Creates a new project.
	 * 
	 * @param details
	 *            project details
	 * @return DimensionsResult object containing new project id
	 */
	public DimensionsResult createProject(ProjectDetails details);

	/**
	 * Creates a new baseline.
	 * 
	 * @param details
	 *            baseline details
	 * @param baselineType
	 *            type of baseline
	 * @return DimensionsResult object containing new baseline id
	 */
	public DimensionsResult createBaseline(BaselineDetails details, int baselineType);

	// items

	/**
	 * Creates a new item revision.
	 * 
	 * @param details
	 *            item details
	 * @param reusableProject
	 *            project or baseline reusable for item
	 * @param considerLibs
	 *            if true create lib/master, false create master only
	 * @return dimensions result
	 */
	public DimensionsResult createItem(ItemRevisionDetails details, Project reusableProject, boolean considerLibs);

	/**
	 * Creates a new item and establishes it as the root of a new part in the
	 * specified project
	 * 
	 * @param details
	 *            item details
	 * @param reusableProject
	 *            project or baseline reusable for item
	 * @param considerLibs
	 *            if true create lib/master, false create master only
	 * @param documentationType
	 * @return dimensions result
	 */
	public DimensionsResult createItem(ItemRevisionDetails details, Project reusableProject, boolean considerLibs,
			String documentationType);

	// design parts

	/**
	 * Creates a new design part.
	 * 
	 * @param details
	 *            design part details
	 * @return DimensionsResult object containing new design part id
	 */
	public DimensionsResult createDesignPart(DesignPartDetails details);

	// Workpath/DUR integration

	/**
	 * Copies each file specified in the durules to the client workpath area for
	 * the project/rereqid and initiates a DIMENSIONS_SYNCDIR attribute for each
	 * durules file.
	 * 
	 * @param durRulesList
	 *            Durules update information for the specified durules file
	 * @param triggerObj
	 *            User-defined object that will be returned to the Update
	 *            routine.
	 * @param checkInComment
	 *            Default check-in comment for this trigger. This comment will
	 *            apply to the files operated on by all durules in the
	 *            DURUles.xml file.
	 * @return true for success, false for failure.
	 */
	public boolean copyDurules(String durRulesList, Object triggerObj, String checkInComment);

	/**
	 * Queries for items defined by the Dimensions DURUles.xml file. If a field
	 * is specified (the value is not null) in the UpdateItemDetails object, it
	 * must match the value on the server for the item to be returned.
	 * 
	 * @param durRulesList
	 *            Durules update information for the specified durules file
	 * @param machineAddress
	 *            Machine address for this client machine
	 * @param eoldomain
	 *            Database to query
	 * @param eolproject
	 *            Project to query
	 * @param eolrereqid
	 *            Rereqid under the queried project
	 * @param eolvariant
	 *            Variant to use for the queried project
	 * @param extendedAttrs
	 *            list of extended attributes to include in the result
	 * @return array of ItemRevisionDetails objects, one for each item found to that matched the search criteria
	 * @deprecated
	 */
	@Deprecated
	public ItemRevisionDetails[] queryDurules(String durRulesList, String machineAddress,
			String eoldomain, String eolproject, String eolrereqid, String eolvariant, String[] extendedAttrs) ;

	/**
	 * Queries for items defined by the Dimensions DURUles.xml file. If a field
	 * is specified (the value is not null) in the UpdateItemDetails object, it
	 * must match the value on the server for the item to be returned.
	 * 
	 * @param durRulesList
	 *            Durules update information for the specified durules file
	 * @param machineAddress
	 *            Machine address for this client machine
	 * @param eoldomain
	 *            Database to query
	 * @param eolproject
	 *            Project to query
	 * @param eolrereqid
	 *            Rereqid under the queried project
	 * @param eolvariant
	 *            Variant to use for the queried project
	 * @param extendedAttrs
	 *            list of extended attributes to include in the result
	 * @return array of UploadItemDetails objects, one for each item found to that matched the search criteria
	 */
	public UploadItemDetails[] queryDurulesEx(String durRulesList, String machineAddress, String eoldomain,
		        String eolproject, String eolrereqid, String eolvariant, String[] extendedAttrs);

	/**
	 * Overload of queryDurulesEx that also takes sortAttrs. The other parameters are the same as
	 * in the seven-argument form.
	 */
	public UploadItemDetails[] queryDurulesEx(String durRulesList, String machineAddress, String eoldomain,
	        String eolproject, String eolrereqid, String eolvariant, String[] extendedAttrs, String[] sortAttrs);

	// server command
	/**
	 * Runs a server command specified with a string.
	 * 
	 * @param command
	 *            server command string
	 * @return result of running server command
	 */
	public DimensionsResult runCommand(String command);

	/**
	 * Send email
	 * 
	 * @param message
	 *            the email to send
	 * @return result of sending email
	 */
	public DimensionsResult sendEmail(DimensionsMailMessage message);

	/**
	 * Send a sequence of emails. Each is considered a separate email. The first email's
	 * result will be returned
	 * 
	 * @param messages a sequence of DimensionsMailMessage objects
	 */
	public DimensionsResult sendEmail(Iterable<DimensionsMailMessage> messages);

	/**
	 * Gets global project.
	 * 
	 * @return global project
	 */
	public Project getGlobalProject();

	/**
	 * Takes a symbol name and returns its server-side value as a String.
	 */
	public String getServerSymbol(String symbol);

	/**
	 * Returns a RequestProvider for the given DimensionsArObject.
	 */
	public RequestProvider getRequestProvider(DimensionsArObject arObj);

	/**
	 * The installType argument selects what is queried. The result is an untyped List.
	 */
	public List getServerVersion(int installType);

	/**
	 * Creates a scheduled job from ScheduleJobDetails and reports the outcome as a
	 * DimensionsResult.
	 */
	public DimensionsResult createScheduleJob(ScheduleJobDetails details);

	/**
	 * Returns scheduled jobs matching the given Filter.
	 */
	public List<ScheduledJob> getScheduledJobs(Filter filter);
	
	/**
	 * Returns the DeploymentCheckpoint for this factory.
	 */
	public DeploymentCheckpoint getDeploymentCheckpoint();
	
	/**
	 * Compares the given object specs within the named project. The result is returned in a
	 * BaselineDifferencesHolder.
	 */
	public BaselineDifferencesHolder getBaselineDifferences(String[] objects, String project);

	/**
	 * Unlike the other create methods, this one returns a DimensionsResultBaseline.
	 */
	public DimensionsResultBaseline createVaultObjectBaseline(VaultObjectDetails details);

	/**
	 * Keyed by request spec string. Each key maps to a set of related projects.
	 */
	public Map<String, Set<Project>> getRequestProjectRelationsBySpec(Set<String> requestIdList);

	/**
	 * Same lookup as above, but keyed by Request objects instead of spec strings.
	 */
	public Map<Request, Set<Project>> getRequestProjectRelations(Set<Request> ids);
	
	/**
	 * Same lookup, starting from any DimensionsArObject items. The resulting map is still keyed by
	 * Request.
	 */
	public Map<Request, Set<Project>> getRequestProjectRelationsFromDimensionsArObjects(Set<? extends DimensionsArObject> items);

	/**
	 * Gets changesets query handler
	 * @return Changesets query
	 */
	
	public ChangeSetsQuery getChangeSetsQuery();
	
	/**
	 * Gets object lists query factory
	 * @return Object lists query factory
	 */
	public ObjectListsQueryFactory getObjectListsQueryFactory();

	/**
	 * Gets helper with personal stream named by specified prefix and owned by current 
	 * user
	 * @return personal stream helper
	 */
	public PersonalStreamHelper getPersonalStreamHelper();
	
	/**
	 * Returns an EclipseProjectsFetcherFactory.
	 */
	public EclipseProjectsFetcherFactory getEclipseProjectsFetcherFactory();
	
	/**
	 * Gets Pulse services helper
	 * @return Pulse services helper
	 */
	public PulseHelper getPulseHelper();
	
	/**
	 * Returns the SdaHelper for this factory.
	 */
	public SdaHelper getSdaHelper();
	
	/**
	 * Clears caches held by the base database admin object. Later calls must reload the data.
	 */
	public void clearBaseDatabaseAdminCaches();
	
	/**
	 * Looks up a Part by its part id.
	 */
	public Part findPart(String partId);

	/**
	 * Returns stream groups matching the given Filter.
	 */
	public List<StreamGroup> getStreamGroups(Filter filter);

	/**
	 * Returns the UWPCmdHelper for this factory.
	 */
	public UWPCmdHelper getUWPCmdHelper();
}
