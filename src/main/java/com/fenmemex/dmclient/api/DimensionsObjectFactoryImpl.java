/*
 * Creates, finds and lists server objects for one DimensionsConnectionImpl: requests, projects,
 * baselines, item revisions, design parts, request lists, scheduled jobs, mail and related
 * helpers. Most public methods bind the factory's connection to the current thread, build a named
 * command through AdmCmd, fill its attributes from a details object, execute it, and restore the
 * earlier binding in a finally block. The private ...Internal helpers run inside that binding and
 * let AdmException escape to their caller. Bad arguments raise NullPointerException or
 * IllegalArgumentException. AdmException goes to ExceptionHandler; if that returns, the method
 * yields null, false, or an empty or partial collection.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.AdmClassNames;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.impl.util.Escaper;
import com.fenmemex.dmclient.objects.BaselineDifferencesHolder;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.RequestProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.cmds.AdmResult;
import solsario.adm.dimensions.cmds.RPCCopyRulesCmd;
import solsario.adm.dimensions.cmds.RPCCreateRVObjectCmd;
import solsario.adm.dimensions.cmds.RPCDuRulesCmd2;
import solsario.adm.dimensions.cmds.RPCSendEmailCmd;
import solsario.adm.dimensions.cmds.helper.DeploymentCheckpointHelper;
import solsario.adm.dimensions.cmds.helper.StructureHistoryHelper;
import solsario.adm.dimensions.cmds.server.RunCmd;
import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.dimensions.objects.AdmObjectImpl;
import solsario.adm.dimensions.objects.AdmUidObjectImpl;
import solsario.adm.dimensions.objects.BaseDatabase;
import solsario.adm.dimensions.objects.ChangeDocument;
import solsario.adm.dimensions.objects.ExternalRequest;
import solsario.adm.dimensions.objects.UserList;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.WorkingCMList;
import solsario.adm.dimensions.objects.WorkingIDMList;
import solsario.adm.dimensions.objects.collections.FilterCriterion;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.dimensions.objects.core.AdmUidObject;
import solsario.adm.dimensions.objects.userattrs.Attribute;
import solsario.adm.dimensions.objects.userattrs.FilterImpl;
import solsario.adm.dimensions.server.objects.EmailMessage;
import solsario.adm.dimensions.session.BaseSession;
import solsario.adm.dimensions.system.DimSystem;
import solsario.adm.dimensions.util.ArrayGrid;
import solsario.adm.dimensions.util.Encoding;
import solsario.adm.dimensions.util.Grid;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrDef;
import solsario.adm.framework.Cmd;

/**
 * The implementation of DimensionsObjectFactory.
 */
class DimensionsObjectFactoryImpl implements DimensionsObjectFactory
{
  /**
   * Messages for the NullPointerException and IllegalArgumentException instances thrown when
   * arguments or details objects fail validation. Several are raised inside the private helpers
   * while a command is being assembled, after the thread connection has been bound; those
   * exceptions are not AdmException, so they propagate, and the finally blocks still restore the
   * binding.
   */
  private static final String NULL_PROJECT_NAME_MSG = "projectName must not be null.";
  private static final String INVALID_PROJECT_SPEC_MSG = "projectName must be of the form PRODUCT_NAME:PROJECT_NAME";
  private static final String INVALID_PROJECT_MSG = "Based on projectworkset must be a valid project";
  private static final String INVALID_BASELINE_MSG = "Based on baseline must be a valid baseline";
  private static final String NULL_PROJECT_DETAILS_MSG = "Project details must not be null";
  private static final String INVALID_OWNING_PART_MSG = "Owning part specification must be a valid design part";
  private static final String NULL_BASELINE_DETAILS_MSG = "Baseline details must not be null";
  private static final String NULL_ITEM_DETAILS_MSG = "Item revision details musvt not be null";
  private static final String NULL_DESIGN_PART_DETAILS_MSG = "DesignPart details must not be null";
  private static final String NULL_OBJ_ID_MSG = "ObjectId must not be null";
  private static final String NULL_PRODUCT_MSG = "Product name must not be null";
  private static final String NULL_TYPE_MSG = "Type name must not be null";
  private static final String NULL_VARIANT_MSG = "Variant must not be null";
  private static final String NULL_PART_MSG = "Owning design part must not be null";
  private static final String NULL_PROJECTFILENAME_MSG = "Project filename must not be null";
  private static final String NULL_BASELINE_TYPE_MSG = "Type name must not be null when specifying attributes to update.";
  private static final String NULL_DURULESID_MSG = "DuRules RuleId name must not be null.";
  private static final String NULL_DURULESPROJ_MSG = "DuRules ProjectId name must not be null.";
  private static final String DURULESPROJCLASS_MSG = "DuRules ProjectId must be either a String or a Project.";
  private static final String NULL_DURULESPROJECTID_MSG = "DuRules Project Id must not be null.";
  private static final String NULL_DURULESPROJECTROOT_MSG = "DuRules Project Root must not be null.";
  private static final String NULL_DURULESFILES_MSG = "DuRules Filenames must not be null.";
  private static final String NULL_RUNCOMMAND_MSG = "Command for runCommand must not be null.";
  private static final String NULL_SENDEMAIL_MSG = "Mail message for sendEmail must not be null.";
  private static final String NULL_SENDEMAIL_MSG2 = "Mail message list for sendEmail must not be null.";
  private static final String NULL_DESCRIPTION_MSG = "Description must not be null";
  private static final String NULL_PARENT_SPEC_MSG = "Parent SpecId must not be null";
  private static final String REV_BASELINE_UPDATE_MSG = "For revised baselines you have to specify BasedOnBaseline and at least one request to update or remove.";
  private static final String BASELINE_PROJECT_MSG = "For project baselines you cannot specify a BasedOnBaseline.";
  private static final String BASELINE_PROJECT_MSG1 = "For project baselines you have to specify a BasedOnProject.";
  private static final String BASELINE_PROJECT_MSG2 = "For non-project baselines you cannot specify a file list or a user filter filename or a filter.";
  private static final String BASELINE_DP_MSG = "For design part baselines you have to specify a OwningDesignPartSpecifictaion.";
  private static final String REV_BASELINE_UPDATE_MSG2 = "For non revised baselines you cannot specify requests to update or remove or a BasedOnBaseline.";
  private static final String REV_BASELINE_TEMPL_MSG = "For revised baselines you cannot specify a baseline template.";
  private static final String ATTR_NO_TYPE_MSG = "If attributes are passed in for the creation of an object, the type has to be set on the details object.";
  private static final String INVALID_PART_MSG = "Owning PartSpecification is invalid. Must at least have the form ProductId:PartId.";
  private static final String NOT_UNIQUE_PART_MSG = "The given design part specification is not uniquely identifying a design part.";
  private static final String INVALID_PRODUCT_ID_MSG = "Could not find product with specified Id";
  private static final String NULL_SHCEDULE_JOB_DETAILS_MSG = "Schedule job details must not be null";
  private static final String INVALID_TYPE_MSG = "Type is invalid.";
  private static final String CRVO_NO_CONFIG = "No location for the configuration file has been specified.";
  private static final String CRVO_NO_DATA = "No location for data to be transferred to the vault has been specified.";

  /**
   * Connection that every server-facing method binds to the current thread before issuing
   * commands; it is also handed to each wrapper object this factory creates, so all wrappers use
   * the same connection.
   */
  private DimensionsConnectionImpl connection = null;
  private DimensionsDatabase baseDatabase = null;
  private DimensionsDatabaseAdmin baseDatabaseAdmin = null;
  private DimensionsObject netSysDatabase = null;
  /**
   * Holds the user built by the last successful getCurrentUser call; it is overwritten on each
   * call rather than reused as a cache.
   */
  private User user = null;

  /**
   * Builds the database and database-admin wrappers once, so getBaseDatabase and
   * getBaseDatabaseAdmin hand out the same instances for the life of this factory, and
   * clearBaseDatabaseAdminCaches acts on the instance callers already hold.
   */
  DimensionsObjectFactoryImpl(DimensionsConnectionImpl connection) {
	this.connection = connection;
	baseDatabase = new DimensionsDatabaseImpl(connection);
	baseDatabaseAdmin = new DimensionsDatabaseAdminImpl(connection);
  }

  public DimensionsDatabaseAdmin getBaseDatabaseAdmin() {
  	return baseDatabaseAdmin;
  }

  public DimensionsDatabase getBaseDatabase() {
    return baseDatabase;
  }

  public DimensionsObject getNetSysDatabase() {
    return netSysDatabase;
  }

  /**
   * Reads the user root object through AdmCmd after binding the connection, then wraps its base id
   * in a new UserImpl on every call. If construction throws and ExceptionHandler returns normally,
   * the value left in the field by an earlier call, or null, is returned.
   */
  public User getCurrentUser() {
    // setThreadConnection returns the binding it replaced; handing that value to
    // unsetThreadConnection in the finally block puts the earlier binding back, so a nested call
    // such as the one in createRequestList leaves the caller's binding intact.
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
    AdmObject userInternal = AdmCmd.getCurRootObj(AdmClassNames.ADM_USER_CLASS);

    try {
      user = new UserImpl(userInternal.getAdmBaseId(), (DimensionsConnectionImpl)connection);
    } catch(AdmException admException) {
      ExceptionHandler.handleException(admException);
    } finally {
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }

    return user;
  }

  /**
   * Each call returns a new operator over the caller's list; the factory keeps no reference to it.
   */
  public BulkOperator getBulkOperator(List objects)
  {
  	return new BulkOperatorImpl(connection, objects);
  }
  
  /**
   * Same as getBulkOperator, but for lifecycle objects and returning the typed bulk operator.
   */
  public DimensionsLcBulkOperator getDimensionsLcBulkOperator(List<? extends DimensionsLcObject> objects)
  {
  	return new DimensionsLcBulkOperatorImpl(connection, objects);
  }
  
  /**
   * Translates an attribute name into its number through the connection's attribute mapper, scoped
   * by objectScope, the same kind of class argument the create methods pass when mapping numbers
   * back to names. Returns 0 when the lookup throws and ExceptionHandler returns normally. Unlike
   * the other methods, it catches any Exception, not only AdmException.
   */
  public int getAttributeNumber(String attributeName, Class objectScope)
  {
    int result = 0;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);

    try {
      result = ((DimensionsConnectionImpl)connection).getAttributeMapper().getAttributeNumber(attributeName, objectScope);
    } catch(Exception exception) {
      ExceptionHandler.handleException(exception);
    } finally {
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }

    return result;
  }

  /**
   * Looks the request up by id under catalog type 1, which selects the ordinary request class, and
   * wraps the first match in a RequestImpl; returns null when nothing matches.
   */
  public Request findRequest(String id) {
    // get current connection for this thread
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
    Request changeDocument = null;

    try {
      AdmObject changeDocInternal = getRequestByNameInternal(id, 1);
      if (changeDocInternal != null)
      {
	    changeDocument = new RequestImpl(changeDocInternal.getAdmBaseId(), (DimensionsConnectionImpl)connection);
	  }
    } catch(AdmException admException) {
      ExceptionHandler.handleException(admException);
    } finally {
      // reset thread connection to old value
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }

    return changeDocument;
  }
  
  /**
   * Same lookup as findRequest but with catalog type 2, which switches the queried class to the
   * secondary request class; returns null when nothing matches.
   */
  public SecRequest findSecRequest(String id) {
    // get current connection for this thread
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
    SecRequest changeDocument = null;

    try {
      AdmObject changeDocInternal = getRequestByNameInternal(id, 2);
      if (changeDocInternal != null)
      {
	    changeDocument = new SecRequestImpl(changeDocInternal.getAdmBaseId(), (DimensionsConnectionImpl)connection);
	  }
    } catch(AdmException admException) {
      ExceptionHandler.handleException(admException);
    } finally {
      // reset thread connection to old value
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }

    return changeDocument;
  }

  /**
   * Runs Relatable.QueryChildren on the base database root, filtered by id; catalogType 2 selects
   * the secondary request class and any other value the ordinary request class. The query yields
   * ids, which AdmHelperCmd.getObjects turns into objects. Only the first is returned, so further
   * objects sharing the id are ignored, and a null or empty result gives null. The caller must
   * already have bound the thread connection.
   */
  private AdmObject getRequestByNameInternal(String changeDocumentId, int catalogType) throws AdmException
  {
    AdmObject changeDoc = null;
    AdmObject baseDatabaseInternal = AdmCmd.getCurRootObj(AdmClassNames.ADM_BASEDATABASE_CLASS);
    Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", baseDatabaseInternal);
    
    if (catalogType == 2)
	{
      cmd.setAttrValue("-CmdArguments.SecAdmObjectClass", AdmClassNames.ADM_SEC_REQUEST_CLASS);
	}
	else
	{
	  cmd.setAttrValue("-CmdArguments.SecAdmObjectClass", AdmClassNames.ADM_REQUEST_CLASS);
	}
	FilterImpl filter = new FilterImpl();
	filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", changeDocumentId));
	cmd.setAttrValue("-CmdArguments.filter", filter);
	List changeDocIds = (List)cmd.execute();
	List changeDocObjs = AdmHelperCmd.getObjects(changeDocIds);
	if (changeDocObjs != null && changeDocObjs.size() > 0)
	{
      changeDoc = (AdmObject)changeDocObjs.get(0);
	}
	return changeDoc;
  }
  
  /**
   * Resolves a design part from a spec. An object is first built from the spec, parseSpec fills
   * its product, id, variant and revision attributes, and those four values become filter criteria
   * for a single-child query on the base database. The query fetches only product, id and variant,
   * and its answer, possibly null, is returned as is; findPart treats null as not found.
   */
  private AdmObject getPartByNameInternal(String designPartSpec) throws AdmException
  {
  	AdmObject designPart = AdmCmd.getObject(AdmCmd.newAdmBaseId(designPartSpec, AdmClassNames.ADM_DESIGN_PART_CLASS));
  	
  	AdmObjectImpl.parseSpec(designPartSpec, designPart, true, true, true, false, true);
  	solsario.adm.dimensions.objects.collections.Filter filter = new FilterImpl();
  	filter.criteria().add(new FilterCriterion("-AdmAttrNames.product_name", designPart.getAttrValue("-AdmAttrNames.product_name")));
  	filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", designPart.getAttrValue("-AdmAttrNames.id")));
  	filter.criteria().add(new FilterCriterion("-AdmAttrNames.variant", designPart.getAttrValue("-AdmAttrNames.variant")));
  	filter.criteria().add(new FilterCriterion("-AdmAttrNames.revision", designPart.getAttrValue("-AdmAttrNames.revision")));
  	
  	List attrNames = new ArrayList();
  	attrNames.add("-AdmAttrNames.product_name");
  	attrNames.add("-AdmAttrNames.id");
  	attrNames.add("-AdmAttrNames.variant");
  	
  	AdmObject admPartObj = AdmGetter.queryChild(AdmGetter.getBaseDatabase(), AdmClassNames.ADM_DESIGN_PART_CLASS, filter, attrNames);
  	
  	return admPartObj;
  }

  /**
   * Creates a request with one Creatable.Create command. Related baselines are joined into a name
   * string, and parts are passed as their underlying objects. The detailed description text or its
   * file is attached, attachments go into a grid, and user attributes travel through the request
   * type object. A missing product throws DimensionsRuntimeException. The baseline, part and
   * attachment collections from details must be non-null, because their size or length is read.
   */
  public DimensionsResult createRequest(RequestDetails details) {
    // get current connection for this thread
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
    List partObjects = new ArrayList();
    List attrNames = new ArrayList();
    Grid grid = null;
    DimensionsResult result = null;

    String productName = details.getProductName();
    String typeName = details.getTypeName();
    List parts = details.getRelatedParts();
    List baselines = details.getRelatedBaselines();
    String project = details.getRelatedProject();
    String baselineString = "";
    int i = 0;

    try {
      // Each baseline name is followed by a comma, so baselines A and B give "A,B," and no
      // baselines give an empty string.
      for(i = 0; i < baselines.size(); i++)
      {
        Baseline baseline = (Baseline)baselines.get(i);
        baselineString += baseline.getName() + ",";
      }

      // get product and type
      AdmObject productObject = AdmGetter.getProductById(productName);
	  if (productObject == null) {
        throw new DimensionsRuntimeException(INVALID_PRODUCT_ID_MSG);
	  }
	  // The type is looked up under the request class within the found product; later it carries
	  // the attribute definitions and values copied onto the command.
	  AdmObject typeObject = AdmGetter.getTypeById(typeName, AdmClassNames.ADM_REQUEST_CLASS, productObject);

      // prepare list of parts
      for(i = 0; i < parts.size(); i++)
      {
        Part part = (Part)parts.get(i);
        // Parts must be DariusLcObjectImpl instances; the command takes their underlying objects
        // from getDariusObject, not the API wrappers.
        partObjects.add(((DariusLcObjectImpl)part).getDariusObject());
      }

      String relationshipName = details.getBasedOnRelationship();

      Cmd cmd = AdmCmd.getCmd("Creatable.Create", ChangeDocument.class);
      cmd.setAttrValue("-AdmAttrNames.product_name", details.getProductName());
      cmd.setAttrValue("-AdmAttrNames.type_name", details.getTypeName());
      cmd.setAttrValue("-CmdArguments.relatedBaselines", baselineString);
      cmd.setAttrValue("-CmdArguments.PrimeBasedOnChangeDocument", details.getBasedOnRequest());
      cmd.setAttrValue("-CmdArguments.AdmRelType", relationshipName);
      cmd.setAttrValue("-CmdArguments.affectedParts", partObjects);
      cmd.setAttrValue("-CmdArguments.Workset", project);

      // Hold is sent only when requested; a false flag leaves the argument unset instead of
      // sending FALSE.
      if (details.getHeld()) {
        cmd.setAttrValue("-CmdArguments.hold", Boolean.TRUE);
      }

      // set description, and either a detailed description or a filename for this description
      cmd.setAttrValue("-AdmAttrNames.description", details.getDescription());
      // A non-empty detailed description wins, and the description file name is used only when the
      // text is empty. Both getters must return non-null strings, since length() is called on
      // them.
      if (details.getDetailedDescription().length() > 0)
      {
        cmd.setAttrValue("-CmdArguments.detailedDesc", details.getDetailedDescription());
      }
      else
      {
        if (details.getDetailedDescriptionFileName().length() > 0)
        {
          cmd.setAttrValue("-CmdArguments.userFilename", details.getDetailedDescriptionFileName());
        }
      }

      // prepare attachments
      RequestAttachmentDetails[] attachments = details.getAttachments();

      // Each attachment fills one grid column: row 0 holds the name, row 1 the file name and row 2
      // the description. With attachments A and B, column 0 holds A's values and column 1 holds
      // B's. The grid is created only when there is at least one attachment, so an empty array
      // sends no attachmentsGrid argument.
      for(i = 0; i < attachments.length; i++)
      {
        RequestAttachmentDetails attDetails = (RequestAttachmentDetails)attachments[i];

        if (grid == null) {
          grid = new ArrayGrid();
        }
        grid.set(0, i, attDetails.getName());
        grid.set(1, i, attDetails.getFileName());
        grid.set(2, i, attDetails.getDescription());
      }

      if (grid != null) {
        cmd.setAttrValue("-CmdArguments.attachmentsGrid", grid);
      }

      // Attribute map keys are attribute numbers. Only keys of 2 or more are converted to names
      // and collected, so zero, negative keys and 1 stay out of the attribute request and are
      // never sent.
      Map attributeMap = details.getAttributeMap();
      Set set = attributeMap.entrySet(); 
      Iterator it1 = set.iterator(); 
      while ( it1.hasNext() ) { 
          String attributeName;
    	  Map.Entry entry1 = (Map.Entry) it1.next(); 
          Integer key = (Integer)entry1.getKey(); 
          if (key > 0 && key != -1601 && key != 1) {
        	  attributeName = ((DimensionsConnectionImpl)connection).getAttributeMapper().getAttributeName(key.intValue(), Request.class);
        	  attrNames.add(attributeName);
        	 }
      } 
      Cmd cmd2;
      // WithAttrs.Get fetches the named attributes of the request type object. Each returned
      // Attribute then receives the caller's value, looked up again by its own attribute number. A
      // Vector is set as a multi-value list, any other value is cast to String, and a null entry
      // in the reply is skipped.
      cmd2 = AdmCmd.getCmd("WithAttrs.Get", typeObject);
	  cmd2.setAttrValue("-CmdArguments.attributeNames", attrNames);
	  
	  List attrs = (List)cmd2.execute();
      for(i = 0; i < attrs.size(); i++)
      {
        Attribute attr = (Attribute)attrs.get(i);
        if(attr != null) {
        	Object value = attributeMap.get(new Integer(attr.getAttrNo()));
        	if(value instanceof Vector)
        		attr.setAttrValues((Vector)value);
        	else
        		attr.setAttrValue((String)value);
        }
      }

      // prepare attributes
      for(i = 0; i < attrNames.size(); i++)
      {
        String attributeName = (String)attrNames.get(i);
        AttrDef attrDef = typeObject.getAttrDef(attributeName);
        if (attrDef != null)
        {
	      cmd.setAttrDef(attributeName, attrDef);
	      cmd.setAttrValue(attributeName, typeObject.getAttrValue(attributeName));
		}
      }

      // On success the AdmResult becomes the DimensionsResult. If the command throws AdmException
      // and ExceptionHandler returns normally, null is returned.
      AdmResult admResult = (AdmResult)cmd.execute();
      result = new DimensionsResult(admResult);
    } catch(AdmException e) {
      ExceptionHandler.handleException(e);
    } finally {
      // reset thread connection to old value
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }

    return result;
  }
  
  /**
   * Returns a new repository wrapper per call, sharing this factory's connection.
   */
  public VersionedRepository getVersionedRepository()
  {
  	return new VersionedRepositoryImpl(connection);
  }

  /**
   * Lists projects matching an optional filter; a null filter is passed on to the query as null.
   * Only the id attribute is fetched for each workset before it is wrapped in a ProjectImpl.
   * Returns an empty list when nothing matches, or when the query fails and ExceptionHandler
   * returns normally.
   */
  public List getProjects(Filter filter) {
    // get current connection for this thread
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
    List worksets = new ArrayList();

    try {
      solsario.adm.dimensions.objects.collections.Filter dariusFilter = null;
      if (filter != null)
      {
	    // getDariusFilter receives Project.class as the scope for translating the API filter into
	    // the command-layer filter.
	    dariusFilter = filter.getDariusFilter(connection, Project.class);
	  }
	  List worksetsInternal = getProjectsInternal(dariusFilter);
      if (worksetsInternal != null)
      {
      	for (int i = 0; i < worksetsInternal.size(); i++)
      	{
          AdmObject worksetInternal = (AdmObject)worksetsInternal.get(i);
          Project workset = new ProjectImpl(worksetInternal.getAdmBaseId(), (DimensionsConnectionImpl)connection);
          worksets.add(workset);
		}
	  }
    } catch(AdmException admException) {
      ExceptionHandler.handleException(admException);
    } finally {
      // reset thread connection to old value
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }

    return worksets;
  }

  /**
   * Queries the WorkSet children of the base database root with the given filter, which may be
   * null, and fetches only the id of each. The caller must already have bound the thread
   * connection.
   */
  private List getProjectsInternal(solsario.adm.dimensions.objects.collections.Filter filter) throws AdmException
  {
    List attrList = new ArrayList();
    attrList.add("-AdmAttrNames.id");
    List wsetObjs = null;
    wsetObjs = AdmLister.queryChildren(AdmCmd.getCurRootObj(AdmClassNames.ADM_BASEDATABASE_CLASS), WorkSet.class, filter, attrList);
    return wsetObjs;
  }

  /**
   * Same pattern as getProjects, applied to baselines: an optional filter translated against
   * Baseline.class, an id-only fetch, and each result wrapped in a BaselineImpl. Returns an empty
   * list when nothing matches or after a handled failure.
   */
  public List getBaselines(Filter filter) {
    // get current connection for this thread
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
    List baselinse = new ArrayList();

    try {
      solsario.adm.dimensions.objects.collections.Filter dariusFilter = null;
      if (filter != null)
      {
	    dariusFilter = filter.getDariusFilter(connection, Baseline.class);
	  }
	  List baselinesInternal = getBaselinesInternal(dariusFilter);
      if (baselinesInternal != null)
      {
      	for (int i = 0; i < baselinesInternal.size(); i++)
      	{
          AdmObject baselineInternal = (AdmObject)baselinesInternal.get(i);
          Baseline baseline = new BaselineImpl(baselineInternal.getAdmBaseId(), (DimensionsConnectionImpl)connection);
          baselinse.add(baseline);
		}
	  }
    } catch(AdmException admException) {
      ExceptionHandler.handleException(admException);
    } finally {
    // reset thread connection to old value
    DimensionsConnectionManager.unsetThreadConnection(dc);
    }

    return baselinse;
  }

  /**
   * Baseline counterpart of getProjectsInternal. The create helpers also use it to resolve a
   * based-on baseline by product and id.
   */
  private List getBaselinesInternal(solsario.adm.dimensions.objects.collections.Filter filter) throws AdmException {
    List attrList = new ArrayList();
    attrList.add("-AdmAttrNames.id");
    List blObjs = null;
    blObjs = AdmLister.queryChildren(AdmCmd.getCurRootObj(AdmClassNames.ADM_BASEDATABASE_CLASS), AdmClassNames.ADM_BASELINE_CLASS, filter, attrList);
    return blObjs;
  }

  /**
   * Convenience overload that packs its arguments into SetProjectDetails and delegates; no library
   * cache area is set on the details here. This overload is synchronized on the factory, while the
   * details overload is not.
   */
  public synchronized void setCurrentProject(String projectName, boolean isDefault, String directory, String defaultRequest, String defaultBranch, boolean reset) {
    if (projectName == null)
    {
      throw new NullPointerException(NULL_PROJECT_NAME_MSG);
    }

    SetProjectDetails details = new SetProjectDetails(projectName);
    details.setDefaultBranch(defaultBranch);
    details.setDefaultRequest(defaultRequest);
    details.setDirectory(directory);
    details.setIsDefault(isDefault);
    details.setReset(reset);
    setCurrentProject(details);
  }

  /**
   * Makes the named project current for the connecting user by relating the workset to the user
   * root object with Relatable.Relate. The name must have the form PRODUCT:PROJECT.
   * StringTokenizer skips empty tokens, so "P:W" and "P::W" both give two tokens. "P" and "P:W:X"
   * throw IllegalArgumentException before the connection is bound.
   */
  public void setCurrentProject(SetProjectDetails details) {
    String projectName = details.getProjectName();
    String directory = details.getDirectory();
    String defaultRequest = details.getDefaultRequest();
    String defaultBranch = details.getDefaultBranch();
    String libraryCacheArea = details.getLibraryCacheArea();
    if (projectName == null)
    {
      throw new NullPointerException(NULL_PROJECT_NAME_MSG);
    }
    String productName = null;
    String worksetName = null;

    StringTokenizer tokenizer= new StringTokenizer(projectName, ":");
    if (tokenizer.countTokens() != 2)
    {
      throw new IllegalArgumentException(INVALID_PROJECT_SPEC_MSG);
    }
    productName = (String)tokenizer.nextToken();
    worksetName = (String)tokenizer.nextToken();
    // get current connection for this thread
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);

    try {
      AdmObject worksetInternal = getProjectByNameInternal(productName, worksetName);

      Cmd cmd = AdmCmd.getCmd("Relatable.Relate", worksetInternal);
      cmd.setAttrValue("-AdmAttrNames.rel_is_default", details.getIsDefault());
      cmd.setAttrValue("-CmdArguments.reset",details.getReset());
      // Directory, default request, branch and library cache area follow one rule: null leaves the
      // argument unset, an empty string is sent as ".", and any other value is sent as given. For
      // example, a directory of "" sends ".", and "build" sends "build".
      if (directory != null)
      {
        if (directory.length() == 0)
        {
          cmd.setAttrValue("-AdmAttrNames.wset_user_dir", ".");
        }
        else
        {
          cmd.setAttrValue("-AdmAttrNames.wset_user_dir", directory);
        }
      }
      if (defaultRequest != null)
      {
        if (defaultRequest.length() == 0)
        {
          cmd.setAttrValue("-CmdArguments.default_chdoc", ".");
        }
        else
        {
          cmd.setAttrValue("-CmdArguments.default_chdoc", defaultRequest);
        }
      }
      if (defaultBranch != null)
      {
        if (defaultBranch.length() == 0)
        {
          cmd.setAttrValue("-CmdArguments.Branch", ".");
        }
        else
        {
          cmd.setAttrValue("-CmdArguments.Branch", defaultBranch);
        }
      }
      if (libraryCacheArea != null)
      {
        if (libraryCacheArea.length() == 0)
        {
          cmd.setAttrValue("-CmdArguments.library_cache_area", ".");
        }
        else
        {
          cmd.setAttrValue("-CmdArguments.library_cache_area", libraryCacheArea);
        }
      }
      // The parent object is the current user root, so the relation is made for the connecting
      // user.
      cmd.setAttrValue("-CmdArguments.AdmParentObject", AdmCmd.getCurRootObj(AdmClassNames.ADM_USER_CLASS));
      cmd.execute();
    } catch(AdmException admException) {
      ExceptionHandler.handleException(admException);
    } finally {
      // reset thread connection to old value
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }
  }

  /**
   * Finds a workset by product name and id with a QueryChildren on the base database root. Returns
   * the first object, or null when none match. getProject, setCurrentProject and the project and
   * baseline create helpers all rely on it.
   */
  private AdmObject getProjectByNameInternal(String productName, String worksetName) throws AdmException {
    AdmObject workset = null;
    AdmObject baseDatabaseInternal = AdmCmd.getCurRootObj(AdmClassNames.ADM_BASEDATABASE_CLASS);
    Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", baseDatabaseInternal);
    cmd.setAttrValue("-CmdArguments.SecAdmObjectClass", WorkSet.class);
    FilterImpl filter = new FilterImpl();
    filter.criteria().add(new FilterCriterion("-AdmAttrNames.product_name", productName));
    filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", worksetName));
    cmd.setAttrValue("-CmdArguments.filter", filter);
    List wsetIds = (List)cmd.execute();
    List wsetObjs = AdmHelperCmd.getObjects(wsetIds);
	if (wsetObjs != null && wsetObjs.size() > 0)
	{
      workset = (AdmObject)wsetObjs.get(0);
	}
	return workset;
  }

  /**
   * Creates a user request list named from the details and owned by the current user. When the
   * details also carry requests, the new list is fetched back by name and the requests are added
   * to it. The add reply's message is appended to the create message after a newline. If the list
   * cannot be found by name, the requests are not added and only the create message is returned.
   */
  public DimensionsResult createRequestList(RequestListDetails detail) {
    // get current connection for this thread
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
    AdmObject userInternal = AdmCmd.getCurRootObj(AdmClassNames.ADM_USER_CLASS);
    DimensionsResult result = null;

    try {
      Cmd cmd;
      cmd = AdmCmd.getCmd("Creatable.Create", UserList.class);
      cmd.setAttrValue("-AdmAttrNames.user_name", userInternal.getId());
      cmd.setAttrValue("-AdmAttrNames.id", detail.getName());
      Object status = cmd.execute();
      String message = status.toString();

      // if we try to create a list with add requests we don't want to return an error if one of the
      // add fails. But we want to know if the overall procedure failed
      if ((detail.getRequestList() != null) && (detail.getRequestList().size() > 0)) {
        List changeDocuments = detail.getRequestList();
        // get the newly created list object and add the requests to it
        Filter filter = new Filter();
        Filter.Criterion criterion = new Filter.Criterion();
        criterion.setAttribute(-1101);
        criterion.setValue(detail.getName());
        filter.criteria().add(criterion);
        // The list is looked up by name through the connection's object factory and its current
        // user; a null answer skips adding the requests.
        RequestList customList = connection.getObjectFactory().getCurrentUser().getRequestList(detail.getName());
        if (customList != null) {
          DimensionsResult result2 = customList.addRequests(changeDocuments);
          message = message + "\n" + result2.getMessage();
        }
      }

      result = new DimensionsResult(message);
    } catch(AdmException admException) {
      ExceptionHandler.handleException(admException);
    } finally {
      // reset thread connection to old value
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }

    return result;
  }

  /**
   * Returns the project for a PRODUCT:PROJECT spec, or null when no workset matches. The early
   * return inside the try still runs the finally block, so the thread binding is restored. A spec
   * that does not split into exactly two tokens throws IllegalArgumentException before any
   * binding.
   */
  public Project getProject(String worksetSpec) {
    if (worksetSpec == null) {
      throw new NullPointerException(NULL_PROJECT_NAME_MSG);
    }

    String productName = null;
    String worksetName = null;

    StringTokenizer tokenizer = new StringTokenizer(worksetSpec, ":");
    if (tokenizer.countTokens() != 2) {
      throw new IllegalArgumentException(INVALID_PROJECT_SPEC_MSG);
    }
    productName = (String)tokenizer.nextToken();
    worksetName = (String)tokenizer.nextToken();

    Project workset = null;
    // get current connection for this thread
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);

    try {
      AdmObject worksetInternal = getProjectByNameInternal(productName, worksetName);
      if (worksetInternal == null)
      {
        return null;
      }
      workset = new ProjectImpl(worksetInternal.getAdmBaseId(), (DimensionsConnectionImpl)connection);
    } catch(AdmException admException) {
      ExceptionHandler.handleException(admException);
    } finally {
      // reset thread connection to old value
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }

    return workset;
  }

  /**
   * Checks up front that a non-empty attribute map comes with a type name, because the attributes
   * are resolved through that type. The remaining checks run in createProjectInternal and can
   * throw IllegalArgumentException after the binding is made; the finally block still restores it.
   */
  public DimensionsResult createProject(ProjectDetails details) {
    if (details == null)
    {
      throw new NullPointerException(NULL_PROJECT_DETAILS_MSG);
    }
    if (details.getAttributeMap().size() > 0 &&
    	(details.getTypeName() == null || details.getTypeName().length() == 0))
    {
      throw new IllegalArgumentException(ATTR_NO_TYPE_MSG);
    }

    // get current connection for this thread
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);

    DimensionsResult result = null;

    try {
      AdmResult admResult = createProjectInternal(details);
      result = new DimensionsResult(admResult);
    } catch(AdmException admException) {
      ExceptionHandler.handleException(admException);
    } finally {
      // reset thread connection to old value
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }

    return result;
  }

  /**
   * Builds one Creatable.Create command for the project class from ProjectDetails and executes it.
   * Optional values are sent only when present. The based-on project and baseline are resolved to
   * server objects first, and both product and type must exist before the user attributes are
   * attached through the type object. The caller must have bound the thread connection.
   */
  private AdmResult createProjectInternal(ProjectDetails details) throws AdmException {
    Cmd createCmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_PROJECT_CLASS);
    createCmd.setAttrValue("-AdmAttrNames.product_name", details.getProductName());
    createCmd.setAttrValue("-AdmAttrNames.id", details.getName());
    createCmd.setAttrValue("-CmdArguments.description", details.getDescription());
    createCmd.setAttrValue("-AdmAttrNames.type_name", details.getTypeName());
    if (details.getBranchList() != null) {
      createCmd.setAttrValue("-CmdArguments.branches", details.getBranchList());
    }
    if (details.getDefaultBranch() != null) {
      createCmd.setAttrValue("-CmdArguments.Branch", details.getDefaultBranch());
    }
    // This SimpleDateFormat uses the JVM's default time zone and locale, unlike formatDate, which
    // fixes GMT, a US locale and a day-first pattern.
    if (details.getCreationDate() != null) {
      // convert Date to String in format: "yyyy-MM-dd HH:mm:ss"
      SimpleDateFormat sdt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      String creationDate = sdt.format(details.getCreationDate());
      createCmd.setAttrValue("-AdmAttrNames.create_date", creationDate);
    }
    createCmd.setAttrValue("-AdmAttrNames.wset_is_branch", details.getBranchFlag());
    createCmd.setAttrValue("-AdmAttrNames.wset_is_enforced_rev", details.getNewRevisionForcedFlag());
    createCmd.setAttrValue("-AdmAttrNames.locked", details.getLockedFlag());
    // A deployment model of -1 leaves the manual-deployment attribute unset; any other value is
    // sent as is.
    if (details.getDeploymentModel() != -1) {
      createCmd.setAttrValue("-AdmAttrNames.wset_is_manual_deployment", details.getDeploymentModel());
   }
    
    if (details.getRequestDeploymentMethod() != null) {
      createCmd.setAttrValue("-AdmAttrNames.wset_deploy_method", details.getRequestDeploymentMethod());
    }

    // Deployment transfer has three cases: 1 sends TRUE, 0 sends FALSE, and any other value leaves
    // the copy-on-deploy attribute unset.
    if (details.getDeploymentTransfer() == 1) {
      createCmd.setAttrValue("-AdmAttrNames.wset_is_copy_on_deploy", Boolean.TRUE);
    } else if (details.getDeploymentTransfer() == 0) {
      createCmd.setAttrValue("-AdmAttrNames.wset_is_copy_on_deploy", Boolean.FALSE);
    }
    	
    createCmd.setAttrValue("-AdmAttrNames.wset_is_keep_stage", details.getKeepStage());
    // The CM rules flag is a char and is sent as a one-character string.
    createCmd.setAttrValue("-AdmAttrNames.wset_cm_rules_usage", Character.toString(details.getCMRulesFlag()));
    createCmd.setAttrValue("-AdmAttrNames.path_control", details.getRequestRequiredToRefactorFlag());
	createCmd.setAttrValue("-CmdArguments.wset_is_stream", details.getIsStream());
	createCmd.setAttrValue("-CmdArguments.wset_is_topic_stream", details.getIsTopicStream());
	// Visibility is sent only when false; a visible project sends nothing for this attribute.
	if (!details.isVisible())
	{
	  createCmd.setAttrValue("-AdmAttrNames.visible", Boolean.FALSE);
	}
	// The user list and the topic request list are sent only when non-null; an empty list is still
	// sent.
	List<String> usersList = details.getUsers();
	if (usersList != null)
	{
	  createCmd.setAttrValue("-CmdArguments.topic_stream_visibility_users_list", usersList);
	}
	List<String> requestList = details.getTopicRequests();
	if (requestList != null)
	{
  	  createCmd.setAttrValue("-CmdArguments.relatedChdocs", requestList);
	}
	createCmd.setAttrValue("-CmdArguments.copy_build_configuration", details.getCopyBuildConfigFlag());
	createCmd.setAttrValue("-CmdArguments.import_all_revisions", details.getImportAllRevisionsFlag());
    createCmd.setAttrValue("-CmdArguments.force", details.getForceFlag());
	
	// Code to help set based on prjoject.
    String basedOnWorkset = details.getBasedOnProject();
    if (basedOnWorkset != null) {
      String basedOnWSProdName = null;
      String basedOnWSName = null;
      // The based-on spec is split on both ':' and ';', so it may carry a workset version. "P:WS"
      // gives product P and workset WS, while "P:WS;3" also sends version 3. Fewer than two or
      // more than three tokens throw IllegalArgumentException, and a non-numeric third token makes
      // Integer.valueOf throw NumberFormatException.
      StringTokenizer tokenizer = new StringTokenizer(basedOnWorkset, ":;");
      if (tokenizer.countTokens() < 2 || tokenizer.countTokens() > 3) {
        throw new IllegalArgumentException(INVALID_PROJECT_SPEC_MSG);
      }
      basedOnWSProdName = (String)tokenizer.nextToken();
      basedOnWSName = (String)tokenizer.nextToken();
      if (tokenizer.hasMoreTokens()) 
      {
        String basedOnWSVersion =  (String)tokenizer.nextToken();
        createCmd.setAttrValue("-CmdArguments.WorksetVersion", Integer.valueOf(basedOnWSVersion));
      }

      // The found object is cast to WorkSet and sent as the based-on project; null means no such
      // project and throws IllegalArgumentException.
      WorkSet ws = (WorkSet)getProjectByNameInternal(basedOnWSProdName, basedOnWSName);
      if (ws == null) {
        throw new IllegalArgumentException(INVALID_PROJECT_MSG);
      }
      createCmd.setAttrValue("-CmdArguments.Workset", ws);
    }
	
    String basedOnBaseline = details.getBasedOnBaseline();
    if (basedOnBaseline != null) {
      String basedOnBLProdName = null;
      String basedOnBLName = null;
      
      // The based-on baseline must split into exactly PRODUCT:BASELINE. It is resolved with
      // getBaselinesInternal and the first match is used; no match throws
      // IllegalArgumentException.
      StringTokenizer tokenizer = new StringTokenizer(basedOnBaseline, ":");
      if (tokenizer.countTokens() != 2) {
        throw new IllegalArgumentException(INVALID_PROJECT_SPEC_MSG);
      }
      basedOnBLProdName = (String)tokenizer.nextToken();
      basedOnBLName = (String)tokenizer.nextToken();

      FilterImpl filter = new FilterImpl();
      filter.criteria().add(new FilterCriterion("-AdmAttrNames.product_name", basedOnBLProdName));
      filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", basedOnBLName));
      List blines = getBaselinesInternal(filter);
      if (blines == null || blines.size() < 1) {
        throw new IllegalArgumentException(INVALID_BASELINE_MSG);
      }
      solsario.adm.dimensions.objects.Baseline bl = (solsario.adm.dimensions.objects.Baseline)blines.get(0);
      createCmd.setAttrValue("-CmdArguments.Baseline", bl);
    }

    // get product and type
    AdmObject productObject = AdmGetter.getProductById(details.getProductName());
	if (productObject == null) {
          throw new IllegalArgumentException(INVALID_PRODUCT_ID_MSG);
	}
	AdmObject typeObject = AdmGetter.getTypeById(details.getTypeName(), AdmClassNames.ADM_PROJECT_CLASS, productObject);
	if (typeObject == null) {
      throw new IllegalArgumentException(INVALID_TYPE_MSG);
	}
	setAttrsOnCommandInternal(createCmd, details.getAttributeMap(), typeObject, Project.class);
    AdmResult admResult = (AdmResult)createCmd.execute();
    return admResult;
  }

  /**
   * Checks the details against the baseline kind before any server call. Flag 1 needs a based-on
   * baseline and no template. Any other flag forbids a based-on baseline and any requests or
   * requirements to update or remove. Only flag 3 may carry a file list, user filter or filter,
   * and it needs a based-on project. Flag 2 needs an owning part. For example, flag 2 with a file
   * list fails the file-list check.
   */
  public DimensionsResult createBaseline(BaselineDetails details, int baselineFlag) {
	if (details == null)
	{
      throw new NullPointerException(NULL_BASELINE_DETAILS_MSG);
	}
	// 1: revised baseline
	if (baselineFlag == 1)
	{
      if (details.getBasedOnBaseline() == null)
	  {
      	throw new IllegalArgumentException(REV_BASELINE_UPDATE_MSG);
	  }
	  if (details.getTemplateName() != null)
	  {
      	throw new IllegalArgumentException(REV_BASELINE_TEMPL_MSG);
	  }
	}
	if (baselineFlag != 1 &&
	    (details.getBasedOnBaseline() != null ||
	    details.getUpdateRequests() != null || details.getRemoveRequests() != null ||
	    details.getUpdateRequirements() != null || details.getRemoveRequirements() != null))
	{
      throw new IllegalArgumentException(REV_BASELINE_UPDATE_MSG2);
	}
	// 3: project baseline
	if (baselineFlag == 3)
	{
	  if (details.getBasedOnBaseline() != null)
	  {
		throw new IllegalArgumentException(BASELINE_PROJECT_MSG);
	  }
	  if (details.getBasedOnProject() == null)
	  {
		throw new IllegalArgumentException(BASELINE_PROJECT_MSG1);
	  }
	} 
	else
	{
	  if (details.getFileList() != null || details.getUserFilter() != null || details.getFilter() != null)
	  {
	    throw new IllegalArgumentException(BASELINE_PROJECT_MSG2);
	  }
	}
    // 2: design part baseline
    if (baselineFlag == 2 &&
        details.getOwningPartSpecification() == null) {
      throw new IllegalArgumentException(BASELINE_DP_MSG);
    }

    // get current connection for this thread
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);

    DimensionsResult result = null;

    try {
      AdmResult admResult = createBaselineInternal(details, baselineFlag);
      result = new DimensionsResult(admResult);
    } catch(AdmException admException) {
      ExceptionHandler.handleException(admException);
    } finally {
      // reset thread connection to old value
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }

    return result;
  }

  /**
   * Assembles one Creatable.Create command for the baseline class and resolves referenced objects
   * along the way. The owning part comes from a single-child query, the based-on project and
   * baseline from the lookup helpers, and requests and requirements from AdmSpec lists. User
   * attributes are attached only when the map has a positive key. The caller must have bound the
   * thread connection and checked the flag combination.
   */
  private AdmResult createBaselineInternal(BaselineDetails details, int baselineFlag) throws AdmException {
    Cmd createCmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_BASELINE_CLASS);
    createCmd.setAttrValue("-AdmAttrNames.product_name", details.getProductName());
    if (details.getTypeName() != null) {
      createCmd.setAttrValue("-AdmAttrNames.type_name", details.getTypeName());
    }
    createCmd.setAttrValue("-AdmAttrNames.id", details.getName());
    if (details.getTemplateName() != null) {
      createCmd.setAttrValue("-CmdArguments.template", details.getTemplateName());
    }
    if (details.getRelatedRequests() != null) {
      createCmd.setAttrValue("-CmdArguments.relatedChdocs", Escaper.makeSpec(details.getRelatedRequests()));
    }
    // The part level is sent as its decimal string; for example, 2 becomes "2".
    createCmd.setAttrValue("-CmdArguments.level", (new Integer(details.getPartLevel()).toString()));
    createCmd.setAttrValue("-CmdArguments.cancelTraverse", details.getCancelTraverse());
    createCmd.setAttrValue("-CmdArguments.includeInfo", details.getIncludeInfo());
    createCmd.setAttrValue("-CmdArguments.includeClosed", details.getIncludeClosed());
    if (details.getStartingBaselineSpecification() != null) {
      createCmd.setAttrValue("-CmdArguments.StartingBaseline", details.getStartingBaselineSpecification());
    }
    
    // The owning part is matched by its full object spec with Relatable.QueryChild, which yields
    // one base id; null means no such part and throws. The part is then loaded with only id,
    // variant and product name.
    String owningPartSpec = details.getOwningPartSpecification();
    if (owningPartSpec != null) {
      solsario.adm.dimensions.objects.collections.Filter filter = new FilterImpl();
      filter.criteria().add(new FilterCriterion("-AdmAttrNames.object_spec", owningPartSpec));
      List attrNames = new ArrayList();
      attrNames.add("-AdmAttrNames.id");
      attrNames.add("-AdmAttrNames.variant");
      attrNames.add("-AdmAttrNames.product_name");
              
      Cmd getPartCmd = AdmCmd.getCmd("Relatable.QueryChild", AdmCmd.getCurRootObj(AdmClassNames.ADM_BASEDATABASE_CLASS), AdmClassNames.ADM_DESIGN_PART_CLASS);
      getPartCmd.setAttrValue("-CmdArguments.filter", filter);                
              
			AdmBaseId partId = (AdmBaseId)getPartCmd.execute();
			if (partId == null) {
        throw new IllegalArgumentException(INVALID_OWNING_PART_MSG);
	  		}
			AdmObject admPartObj = AdmCmd.getObject(partId, attrNames);
      createCmd.setAttrValue("-CmdArguments.part", admPartObj);
	}

    // The based-on project is split on ':' alone, so a ';' suffix stays part of the project name
    // and must match an existing workset. File list, user filter and filter are sent only inside
    // this branch. That matches createBaseline, which allows them only for project baselines,
    // where a based-on project is required.
    String basedOnWorkset = details.getBasedOnProject();
    if (basedOnWorkset != null) {
      String basedOnWSProdName = null;
      String basedOnWSName = null;
      StringTokenizer tokenizer = new StringTokenizer(basedOnWorkset, ":");
      if (tokenizer.countTokens() != 2) {
        throw new IllegalArgumentException(INVALID_PROJECT_SPEC_MSG);
      }
      basedOnWSProdName = (String)tokenizer.nextToken();
      basedOnWSName = (String)tokenizer.nextToken();

      WorkSet ws = (WorkSet)getProjectByNameInternal(basedOnWSProdName, basedOnWSName);
      if (ws == null) {
        throw new IllegalArgumentException(INVALID_PROJECT_MSG);
      }
      createCmd.setAttrValue("-CmdArguments.Workset", ws);
      String fileList = details.getFileList();
      if (fileList != null) {
        createCmd.setAttrValue("-CmdArguments.file_list", fileList);
      }
      String userFilterFilename = details.getUserFilter();
      if (userFilterFilename != null) {
        createCmd.setAttrValue("-CmdArguments.user_filter", userFilterFilename);
      }
      String filterName = details.getFilter();
      if (filterName != null) {
        createCmd.setAttrValue("-CmdArguments.filter", filterName);
      }
    }

    String basedOnBaseline = details.getBasedOnBaseline();
    if (basedOnBaseline != null) {
      String basedOnBLProdName = null;
      String basedOnBLName = null;
      
      StringTokenizer tokenizer = new StringTokenizer(basedOnBaseline, ":");
      if (tokenizer.countTokens() != 2) {
        throw new IllegalArgumentException(INVALID_PROJECT_SPEC_MSG);
      }
      basedOnBLProdName = (String)tokenizer.nextToken();
      basedOnBLName = (String)tokenizer.nextToken();

      FilterImpl filter = new FilterImpl();
      filter.criteria().add(new FilterCriterion("-AdmAttrNames.product_name", basedOnBLProdName));
      filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", basedOnBLName));

      List blines = getBaselinesInternal(filter);
      if (blines == null || blines.size() < 1) {
        throw new IllegalArgumentException(INVALID_BASELINE_MSG);
      }

      AdmObject bl = (AdmObject)blines.get(0);
      createCmd.setAttrValue("-CmdArguments.Baseline", bl);
      // Request names for update and removal are wrapped as AdmSpec of the request class and
      // loaded with one getObjects call per list. If loading throws and ExceptionHandler returns
      // normally, that argument is left unset and creation continues with the rest.
      if (details.getUpdateRequests() != null) {
        List updateChdocNames = details.getUpdateRequests();
        List admSpec = new ArrayList(updateChdocNames.size());
        for (int i = 0; i < updateChdocNames.size(); i++) {
          admSpec.add(new AdmSpec((String)updateChdocNames.get(i), ChangeDocument.class));
        }
        List updateChdocs = null;
        try {
          updateChdocs = AdmHelperCmd.getObjects(admSpec);
          createCmd.setAttrValue("-CmdArguments.updateChdocs", updateChdocs);
        } catch(AdmException ae) {
          ExceptionHandler.handleException(ae);
        }
      }
      if (details.getRemoveRequests() != null) {
        List removeChdocNames = details.getRemoveRequests();
        List admSpec = new ArrayList(removeChdocNames.size());
        for (int i = 0; i < removeChdocNames.size(); i++) {
          admSpec.add(new AdmSpec((String)removeChdocNames.get(i), ChangeDocument.class));
        }
        List removeChdocs = null;
        try {
          removeChdocs = AdmHelperCmd.getObjects(admSpec);
          createCmd.setAttrValue("-CmdArguments.removeChdocs", removeChdocs);
        } catch(AdmException ae) {
          ExceptionHandler.handleException(ae);
        }
      }
      // Requirements are loaded like requests but sent as a comma-separated string of ids, each
      // passed through Encoding.escapeDMCLI. The comma is added only before the second and later
      // ids, so ids R1 and R2 give "R1,R2" once escaped.
      if (details.getUpdateRequirements() != null) {
        List updateRequirementNames = details.getUpdateRequirements();
        List admSpec = new ArrayList(updateRequirementNames.size());
        for (int i = 0; i < updateRequirementNames.size(); i++) {
          admSpec.add(new AdmSpec((String)updateRequirementNames.get(i), solsario.adm.dimensions.objects.Requirement.class));
        }
        List updateRequirements = null;
        try {
          updateRequirements = AdmHelperCmd.getObjects(admSpec);
          String updateRequirementsCmd = "";
          for (int i = 0; i < updateRequirements.size(); i++) {
           updateRequirementsCmd = updateRequirementsCmd + (i > 0 ? "," : "") + Encoding.escapeDMCLI(((AdmObject)updateRequirements.get(i)).getId());
          }
          createCmd.setAttrValue("-CmdArguments.updateRequirements", updateRequirementsCmd);
        } catch(AdmException ae) {
          ExceptionHandler.handleException(ae);
        }
      }
      if (details.getRemoveRequirements() != null) {
        List removeRequirementNames = details.getRemoveRequirements();
        List admSpec = new ArrayList(removeRequirementNames.size());
        for (int i = 0; i < removeRequirementNames.size(); i++) {
          admSpec.add(new AdmSpec((String)removeRequirementNames.get(i), solsario.adm.dimensions.objects.Requirement.class));
        }
        List removeRequirements = null;
        try {
          removeRequirements = AdmHelperCmd.getObjects(admSpec);
          String removeRequirementsCmd = "";
          for (int i = 0; i < removeRequirements.size(); i++) {
           removeRequirementsCmd = removeRequirementsCmd + (i > 0 ? "," : "") + Encoding.escapeDMCLI(((AdmObject)removeRequirements.get(i)).getId());
          }
          createCmd.setAttrValue("-CmdArguments.removeRequirements", removeRequirementsCmd);
        } catch(AdmException ae) {
          ExceptionHandler.handleException(ae);
        }
      }
	}
    // Related requirements are allowed for every baseline kind. They use the same comma-joined,
    // escaped id string as the update and remove lists.
    if (details.getRequirements() != null) {
      List requirementNames = details.getRequirements();
      List admSpec = new ArrayList(requirementNames.size());
      for (int i = 0; i < requirementNames.size(); i++) {
        admSpec.add(new AdmSpec((String)requirementNames.get(i), solsario.adm.dimensions.objects.Requirement.class));
      }
      List requirements = null;
      try {
        requirements = AdmHelperCmd.getObjects(admSpec);
        String requirementsCmd = "";
        for (int i = 0; i < requirements.size(); i++) {
         requirementsCmd = requirementsCmd + (i > 0 ? "," : "") + Encoding.escapeDMCLI(((AdmObject)requirements.get(i)).getId());
        }
        createCmd.setAttrValue("-CmdArguments.relatedRequirements", requirementsCmd);
      } catch(AdmException ae) {
        ExceptionHandler.handleException(ae);
      }
    }
    Map attributeMap = details.getAttributeMap();
    Set attributeSet = attributeMap.entrySet();
    Iterator attributeIter = attributeSet.iterator(); 

    // Only the presence of a positive key matters. At the first one, product and type are checked
    // and resolved, every attribute in the map is set in one setAttrsOnCommandInternal call, and
    // the loop stops. A map with only zero or negative keys skips the type lookup and sends no
    // user attributes.
    while ( attributeIter.hasNext() ) { 
      Map.Entry entry1 = (Map.Entry) attributeIter.next(); 
      Integer key = (Integer)entry1.getKey(); 
      if (key > 0)
      {
    	if (details.getProductName() == null || details.getTypeName() == null || details.getTypeName().length() == 0)
    	{
          throw new IllegalArgumentException(NULL_BASELINE_TYPE_MSG);
    	}
        // get product and type
        AdmObject productObject = AdmGetter.getProductById(details.getProductName());
		if (productObject == null)
		{
            throw new IllegalArgumentException(INVALID_PRODUCT_ID_MSG);
		}

		AdmObject typeObject = AdmGetter.getTypeById(details.getTypeName(), AdmClassNames.ADM_BASELINE_CLASS, productObject);
		setAttrsOnCommandInternal(createCmd, attributeMap, typeObject, Baseline.class);
        break;
	  }
    }

    AdmResult admResult = (AdmResult)createCmd.execute();
    return admResult;
  }

  /**
   * Delegates with a null content encoding, so no content_encoding argument is sent.
   */
  public DimensionsResult createItem(ItemRevisionDetails details, Project workset, boolean keepCopy)
  {
    return createItem(details, workset, keepCopy, null);
  }

  /**
   * Creates an item revision after checking that details, product, type, variant, owning part and
   * project file name are all non-null; these checks run before the thread connection is bound.
   * keepCopy and contentEncoding are passed through to the create command.
   */
  public DimensionsResult createItem(ItemRevisionDetails details, Project workset, boolean keepCopy, String contentEncoding)
  {
    if (details == null)
    {
      throw new NullPointerException(NULL_ITEM_DETAILS_MSG);
    }

    if (details.getProductName() == null)
    {
      throw new NullPointerException(NULL_PRODUCT_MSG);
    }

    if (details.getTypeName() == null)
    {
      throw new NullPointerException(NULL_TYPE_MSG);
    }

    if (details.getVariant() == null)
    {
      throw new NullPointerException(NULL_VARIANT_MSG);
    }

    if (details.getOwningPartSpecification() == null)
    {
      throw new NullPointerException(NULL_PART_MSG);
    }

    if (details.getProjectFileName() == null)
    {
      throw new NullPointerException(NULL_PROJECTFILENAME_MSG);
    }

    // get current connection for this thread
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);

    DimensionsResult result = null;

    try {
      AdmResult admResult = createItemRevisionInternal(details, workset, keepCopy, contentEncoding);
      result = new DimensionsResult(admResult);
    } catch(AdmException admException) {
      ExceptionHandler.handleException(admException);
    } finally {
      // reset thread connection to old value
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }

    return result;
  }

  /**
   * Builds the item Creatable.Create command. It resolves the owning part from its spec, composes
   * the branch#revision string, and sets the item's identity and optional fields. User attributes
   * are attached through the item type of the product.
   */
  private AdmResult createItemRevisionInternal(ItemRevisionDetails details, Project workset, boolean keepCopy, String contentEncoding) throws AdmException
  {
    Cmd createCmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_ITEM_CLASS);

    String owningPartSpec = details.getOwningPartSpecification();
    if (owningPartSpec != null) {
      String product = "";
      String part = "";
      String variant = "";
      String pcs = "";
      
      solsario.adm.dimensions.objects.collections.Filter filter = new FilterImpl();

      // The spec is cut at its first ':' into product and rest, and the rest decides the filter.
      // "P:PART.VAR;1" is matched by full object spec, "P:PART.VAR" by product, id and variant,
      // and "P:PART" by product and id. Without a ';' segment, pcs stays empty and only parts with
      // status OPEN are matched.
      if (owningPartSpec.indexOf(":") == -1) {
        throw new IllegalArgumentException(INVALID_PART_MSG);
      }

      int index = owningPartSpec.indexOf(":");
      product = owningPartSpec.substring(0, index);
      owningPartSpec = owningPartSpec.substring(index + 1, owningPartSpec.length());
      if (owningPartSpec.indexOf(".") != -1) {
        index = owningPartSpec.indexOf(".");
        part = owningPartSpec.substring(0, index);
        owningPartSpec = owningPartSpec.substring(index + 1, owningPartSpec.length());
        index = owningPartSpec.indexOf(";");
        if (index != -1) {
          variant = owningPartSpec.substring(0, index);
          pcs = owningPartSpec.substring(index + 1, owningPartSpec.length());
          owningPartSpec = product + ":" + part + "." + variant + ";" + pcs;
          filter.criteria().add(new FilterCriterion("-AdmAttrNames.object_spec", owningPartSpec));
        }
        else {
          variant = owningPartSpec;
          filter.criteria().add(new FilterCriterion("-AdmAttrNames.product_name", product));
          filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", part));
          filter.criteria().add(new FilterCriterion("-AdmAttrNames.variant", variant));
        }
      }
      else {
        // With no '.', everything after ':' is taken as the part id. "P:PART;1" therefore looks
        // for a part whose id is "PART;1", with the OPEN filter added because pcs is empty.
        part = owningPartSpec;
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.product_name", product));
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", part));
      }

      if (pcs.length() == 0)
      {
        filter.criteria().add(new FilterCriterion("-AdmAttrNames.status", "OPEN"));
      }

      List attrNames = new ArrayList();
      attrNames.add("-AdmAttrNames.id");
      attrNames.add("-AdmAttrNames.variant");
      attrNames.add("-AdmAttrNames.product_name");

      Cmd getPartCmd = AdmCmd.getCmd("Relatable.QueryChildren", AdmCmd.getCurRootObj(AdmClassNames.ADM_BASEDATABASE_CLASS), AdmClassNames.ADM_DESIGN_PART_CLASS);
      getPartCmd.setAttrValue("-CmdArguments.filter", filter);

      // More than one match throws, so a spec that fits several parts fails rather than picking
      // one; no match also throws. The single base id is then loaded with only id, variant and
      // product name.
      List result = (List)getPartCmd.execute();
      if (result.size() > 1) {
        throw new IllegalArgumentException(NOT_UNIQUE_PART_MSG);
      }

      AdmBaseId partId = result.isEmpty() ? null : (AdmBaseId)result.get(0);
      if (partId == null) {
        throw new IllegalArgumentException(INVALID_OWNING_PART_MSG);
      }
      AdmObject admPartObj = AdmCmd.getObject(partId, attrNames);
      createCmd.setAttrValue("-CmdArguments.part", admPartObj);
    }

    String chdocString = null;
    if (details.getRelatedRequests() != null) {
      chdocString = Escaper.makeSpec(details.getRelatedRequests());
    }
    // The revision is composed as branch + "#" + revision. Branch "main" with revision "2" gives
    // "main#2", revision "3" alone gives "#3", and branch "main" alone gives "main#". With
    // neither, the result is "#", which is turned into an empty string.
    String revision = "";
    if (details.getBranch() != null)
    {
      revision = details.getBranch();
    }
    revision = revision + "#";
    if (details.getRevision() != null)
    {
      revision = revision + details.getRevision();
    }
    if (revision.equals("#"))
    {
      revision = "";
    }
    // An empty encoding string is treated like null and not sent.
    if (contentEncoding != null && contentEncoding.length() > 0)
    {
      createCmd.setAttrValue("-CmdArguments.content_encoding", contentEncoding);
    }
    createCmd.setAttrValue("-AdmAttrNames.product_name", details.getProductName());
    createCmd.setAttrValue("-AdmAttrNames.type_name", details.getTypeName());
    createCmd.setAttrValue("-AdmAttrNames.variant", details.getVariant());
    createCmd.setAttrValue("-AdmAttrNames.revision", revision);
    createCmd.setAttrValue("-CmdArguments.wsFilename", details.getProjectFileName());
    createCmd.setAttrValue("-CmdArguments.keep", keepCopy);
    if (details.getItemId() != null) {
      createCmd.setAttrValue("-AdmAttrNames.id", details.getItemId());
    }
    if (details.getFormat() != null) {
      createCmd.setAttrValue("-AdmAttrNames.format", details.getFormat());
    }
    if (details.getDescription() != null) {
      createCmd.setAttrValue("-AdmAttrNames.description", details.getDescription());
    }
    if (details.getLibraryFileName() != null) {
      createCmd.setAttrValue("-AdmAttrNames.item_lib_file_name", details.getLibraryFileName());
    }
    // The project must be a ProjectImpl; its underlying object is sent as the workset.
    if (workset != null) {
      createCmd.setAttrValue("-CmdArguments.Workset", ((ProjectImpl)workset).getDariusObject());
    }
    if (chdocString != null) {
      createCmd.setAttrValue("-CmdArguments.relatedChdocs", chdocString);
    }
    if (details.getComment() != null) {
      createCmd.setAttrValue("-CmdArguments.comment", details.getComment());
    }
    if (details.getUserFileName() != null) {
      createCmd.setAttrValue("-CmdArguments.userFilename", details.getUserFileName());
    }
    // get product and type
    AdmObject productObject = AdmGetter.getProductById(details.getProductName());
    AdmObject typeObject = AdmGetter.getTypeById(details.getTypeName(), AdmClassNames.ADM_ITEM_CLASS, productObject);
    Map attributeMap = details.getAttributeMap();
    setAttrsOnCommandInternal(createCmd, attributeMap, typeObject, ItemRevision.class);

    AdmResult admResult = (AdmResult)createCmd.execute();
    return admResult;
  }

  /**
   * Requires product, id, type, description and parent part spec to be non-null and non-empty, and
   * throws NullPointerException for empty strings as well. Variant and revision are passed through
   * unchecked.
   */
  public DimensionsResult createDesignPart(DesignPartDetails details) {
    if (details == null) {
      throw new NullPointerException(NULL_DESIGN_PART_DETAILS_MSG);
    }

    if (details.getProductName() == null || details.getProductName().length() == 0) {
      throw new NullPointerException(NULL_PRODUCT_MSG);
    }

    if (details.getId() == null || details.getId().length() == 0) {
      throw new NullPointerException(NULL_OBJ_ID_MSG);
    }

    if (details.getTypeName() == null || details.getTypeName().length() == 0) {
      throw new NullPointerException(NULL_TYPE_MSG);
    }

    if (details.getDescription() == null || details.getDescription().length() == 0) {
      throw new NullPointerException(NULL_DESCRIPTION_MSG);
    }
 
    if (details.getParentPartSpec() == null || details.getParentPartSpec().length() == 0) {
      throw new NullPointerException(NULL_PARENT_SPEC_MSG);
    }

    // get current connection for this thread
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);

    DimensionsResult result = null;

    try {
      AdmResult admResult = createDesignPartInternal(details);
      result = new DimensionsResult(admResult);
    } catch(AdmException admException) {
      ExceptionHandler.handleException(admException);
    } finally {
      // reset thread connection to old value
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }

    return result;
  }

  /**
   * The parent part is loaded from its spec under the design part class and sent as an object.
   * Product and type must both exist, or IllegalArgumentException is thrown before any attributes
   * are applied.
   */
  private AdmResult createDesignPartInternal(DesignPartDetails details) throws AdmException
  {
    Cmd createCmd = AdmCmd.getCmd("Creatable.Create", AdmClassNames.ADM_DESIGN_PART_CLASS);
    createCmd.setAttrValue("-AdmAttrNames.product_name",details.getProductName());
    createCmd.setAttrValue("-AdmAttrNames.id", details.getId());
    createCmd.setAttrValue("-AdmAttrNames.variant", details.getVariant());
    createCmd.setAttrValue("-AdmAttrNames.revision", details.getRevision());
    createCmd.setAttrValue("-AdmAttrNames.type_name", details.getTypeName());
    createCmd.setAttrValue("-AdmAttrNames.description", details.getDescription());
    String parentPartSpec = details.getParentPartSpec();
    AdmObject parentPart = AdmCmd.getObject(AdmCmd.newAdmBaseId(parentPartSpec, AdmClassNames.ADM_DESIGN_PART_CLASS));
    createCmd.setAttrValue("-CmdArguments.parentPart", parentPart);

    // get product and type
    AdmObject productObject = AdmGetter.getProductById(details.getProductName());
	if (productObject == null) {
      throw new IllegalArgumentException(INVALID_PRODUCT_ID_MSG);
	}
	AdmObject typeObject = AdmGetter.getTypeById(details.getTypeName(), AdmClassNames.ADM_DESIGN_PART_CLASS, productObject);
	if (typeObject == null) {
      throw new IllegalArgumentException(INVALID_TYPE_MSG);
	}
	setAttrsOnCommandInternal(createCmd, details.getAttributeMap(), typeObject, Part.class);
    AdmResult admResult = (AdmResult)createCmd.execute();
    return admResult;
  }

  /**
   * Shared attribute path for the create helpers. Positive map keys become attribute names for
   * objectScope. The type object's attributes with those names are fetched with WithAttrs.Get and
   * given the caller's values. Each name's definition and value are then copied from the type
   * object onto cmd. Unlike createRequest, any attribute the type lacks fails the whole call.
   */
  private void setAttrsOnCommandInternal(Cmd cmd, Map attributeMap, AdmObject typeObject, Class objectScope) throws AdmException
  {
    Set set = attributeMap.entrySet(); 
    Iterator it1 = set.iterator(); 
    List attrNames = new ArrayList();
    while ( it1.hasNext() ) { 
  	  Map.Entry entry1 = (Map.Entry) it1.next(); 
      Integer key = (Integer)entry1.getKey(); 
      if (key > 0)
      {
        String attributeName = ((DimensionsConnectionImpl)connection).getAttributeMapper().getAttributeName(key.intValue(), objectScope);
        attrNames.add(attributeName);
	  }
	}
    Cmd cmd2 = AdmCmd.getCmd("WithAttrs.Get", typeObject);
	cmd2.setAttrValue("-CmdArguments.attributeNames", attrNames);

	List attrs = (List)cmd2.execute();
	for (int i = 0; i < attrs.size(); i++)
	{
	  Attribute attr = (Attribute)attrs.get(i);
	  // A null entry means the type has no such attribute. The message names it by the same index
	  // in attrNames, so a null at index 1 reports attrNames.get(1).
	  if (attr == null)
	  {
	    String message = "Attribute " + attrNames.get(i) + " does not exist on object type " + 
	      typeObject.getId();
	    throw new IllegalArgumentException(message);
	  }
	  // Values are looked up again by the attribute's own number. A Vector becomes a multi-value
	  // list and any other value is cast to String, so a value of another type raises
	  // ClassCastException.
	  Object value = attributeMap.get(new Integer(attr.getAttrNo()));
      if (value instanceof Vector)
      {
        attr.setAttrValues((Vector)value);
      }
      else
      {
        attr.setAttrValue((String)value);
      }
	}
    for (int i = 0; i < attrNames.size(); i++)
    {
      String attributeName = (String)attrNames.get(i);
      AttrDef attrDef = typeObject.getAttrDef(attributeName);
      cmd.setAttrDef(attributeName, attrDef);
      cmd.setAttrValue(attributeName, typeObject.getAttrValue(attributeName));
    }
  }

  /**
   * Asks the server, through RPCCopyRulesCmd, to copy the rules for a rule id into a project
   * context. The project may be given as a string, as a Project (sent as its uid), or as an item
   * revision (sent as its spec_uid). Returns true only when the reply starts with "SUCCESS: ", and
   * false otherwise, including after a handled AdmException.
   */
  public boolean copyDurules(String ruleid, Object projectId, String partId)
  {
    boolean retval = false;
    if (ruleid == null)
    {
      throw new NullPointerException(NULL_DURULESID_MSG);
    }
    if (projectId == null)
    {
      throw new NullPointerException(NULL_DURULESPROJ_MSG);
    }
    if (!(projectId instanceof String ||
    	  projectId instanceof Project ||
          projectId instanceof ItemRevision))
    {
      throw new IllegalArgumentException(DURULESPROJCLASS_MSG);
    }
    // get current connection for this thread
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
    try
    {
      Cmd cmd = new RPCCopyRulesCmd();
      // A null or empty part id leaves partId unset.
      if (partId != null && partId.length() != 0)
      {
        cmd.setAttrValue("partId", partId);
      }
      cmd.setAttrValue("ruleid", ruleid);
      String projectIdToUse = null;
      // For a Project, the uid of its underlying AdmUidObject is sent as a decimal string; a uid
      // of 42 is sent as "42".
      if (projectId instanceof Project)
      {
      	ProjectImpl wi = (ProjectImpl)projectId;
      	long uid = -1;
      	uid = ((AdmUidObject)wi.getDariusObject()).getUid();
      	projectIdToUse = Long.toString(uid);
      }
      else if (projectId instanceof ItemRevisionImpl)
      {
      	Object Suid = null;
        try
        {
          AdmObject dariusItem = ((ItemRevisionImpl)projectId).getDariusObject();
          // The spec_uid attribute is read with the third argument true, then converted from Long
          // to its decimal string.
          Suid = AdmCmd.getAttributeValue(dariusItem, "-AdmAttrNames.spec_uid", true);
        }
        catch (AdmException admException)
        {
          ExceptionHandler.handleException(admException);
        }
      	projectIdToUse = Long.toString(((Long)Suid).longValue());
      }
      else
      {
      	// String
      	projectIdToUse = (String)projectId;
      }
      cmd.setAttrValue("ideProject", projectIdToUse);

      String return_s = (String) cmd.execute();
      if (return_s.startsWith("SUCCESS: "))
      {
        retval = true;
      }
    }
    catch(AdmException admException)
    {
      ExceptionHandler.handleException(admException);
    } finally {
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }
    return retval;
  }

  /**
   * @deprecated
   */
  public ItemRevisionDetails[] queryDurules(String ruleid, String projectId, String productId, String worksetId, String worksetRoot, String contextRoot, String[] filenames)
  {
  	// Runs RPCDuRulesCmd2 for the given files and turns each reply map into ItemRevisionDetails,
  	// reading the $-prefixed keys. The result has one slot per reply entry, and null entries stay
  	// null. A null reply, or a handled AdmException, returns null. Product id and context root are
  	// sent only when non-empty.
  	ItemRevisionDetails[] retval = null;
    if (ruleid == null)
    {
      throw new NullPointerException(NULL_DURULESID_MSG);
    }
    if (projectId == null)
    {
      throw new NullPointerException(NULL_DURULESPROJ_MSG);
    }
    if (worksetId == null)
    {
      throw new NullPointerException(NULL_DURULESPROJECTID_MSG);
    }
    if (worksetRoot == null)
    {
      throw new NullPointerException(NULL_DURULESPROJECTROOT_MSG);
    }
    if (filenames == null)
    {
      throw new NullPointerException(NULL_DURULESFILES_MSG);
    }
    // get current connection for this thread
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
    try
    {
      Cmd cmd = new RPCDuRulesCmd2();
      if (productId != null && productId.length() != 0)
      {
        cmd.setAttrValue("product", productId);
      }
      if (contextRoot != null && contextRoot.length() != 0)
      {
        cmd.setAttrValue("contextRoot", contextRoot);
      }
      cmd.setAttrValue("ruleid", ruleid);
      cmd.setAttrValue("project", projectId);
      cmd.setAttrValue("workset", worksetId);
      cmd.setAttrValue("worksetRoot", worksetRoot);
      cmd.setAttrValue("filenames", filenames);

      Map[] cmdret = (Map[])cmd.execute();
      if (cmdret != null)
      {
      	retval = new ItemRevisionDetails[cmdret.length];
      	for (int m = 0; m < cmdret.length; m++)
      	{
      	  if (cmdret[m] != null)
      	  {
            ItemRevisionDetails det = new ItemRevisionDetails();
            det.setComment((String) cmdret[m].get("$COMMENT"));
            det.setDescription((String) cmdret[m].get("$DESCRIPTION"));
            det.setProductName((String) cmdret[m].get("$PRODUCT_ID"));
            det.setItemId((String) cmdret[m].get("$ITEM_ID"));
            det.setVariant((String) cmdret[m].get("$VARIANT"));
            det.setTypeName((String) cmdret[m].get("$TYPE"));
            det.setFormat((String) cmdret[m].get("$FORMAT"));
            det.setLibraryFileName((String) cmdret[m].get("$LIB_FILENAME"));
            det.setProjectFileName((String) cmdret[m].get("$WSPATH"));
            // The owning part spec is composed as product:part.variant; product P, part PART and
            // variant VAR give "P:PART.VAR".
            StringBuffer sb = new StringBuffer((String) cmdret[m].get("$PRODUCT_ID"));
            sb.append(":");
            sb.append((String) cmdret[m].get("$OWNING_PART_ID"));
            sb.append(".");
            sb.append((String) cmdret[m].get("$OWNING_PART_VARIANT"));
            det.setOwningPartSpecification(sb.toString());
            retval[m] = det;
          }
          else
          {
          	retval[m] = null;
          }
      	}
      }
    }
    catch(AdmException admException)
    {
      ExceptionHandler.handleException(admException);
    } finally {
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }
    return retval;
  }

  /**
   * Delegates to the extended overload with no variables.
   */
  public UploadItemDetails[] queryDurulesEx(String ruleid, String projectId, String productId, String worksetId, String worksetRoot, String contextRoot, String[] filenames)
  {
  	return queryDurulesEx(ruleid, projectId, productId, worksetId, worksetRoot, contextRoot, filenames, null);
  }

  /**
   * Extended form of queryDurules: it also sends extended=TRUE and the variables array. It returns
   * one UploadItemDetails per reply entry, with no null slots. Entries without $UPLOAD_ERROR are
   * filled in and marked uploadable; the rest are marked not uploadable and carry an error code. A
   * null reply or a handled AdmException returns null.
   */
  public UploadItemDetails[] queryDurulesEx(String ruleid, String projectId, String productId, String worksetId, String worksetRoot, String contextRoot, String[] filenames, String[] variables)
  {
  	UploadItemDetails[] retval = null;
    if (ruleid == null)
    {
      throw new NullPointerException(NULL_DURULESID_MSG);
    }
    if (projectId == null)
    {
      throw new NullPointerException(NULL_DURULESPROJ_MSG);
    }
    if (worksetId == null)
    {
      throw new NullPointerException(NULL_DURULESPROJECTID_MSG);
    }
    if (worksetRoot == null)
    {
      throw new NullPointerException(NULL_DURULESPROJECTROOT_MSG);
    }
    if (filenames == null)
    {
      throw new NullPointerException(NULL_DURULESFILES_MSG);
    }
    // get current connection for this thread
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
    try
    {
      Cmd cmd = new RPCDuRulesCmd2();
      if (productId != null && productId.length() != 0)
      {
        cmd.setAttrValue("product", productId);
      }
      if (contextRoot != null && contextRoot.length() != 0)
      {
        cmd.setAttrValue("contextRoot", contextRoot);
      }
      cmd.setAttrValue("ruleid", ruleid);
      cmd.setAttrValue("project", projectId);
      cmd.setAttrValue("workset", worksetId);
      cmd.setAttrValue("worksetRoot", worksetRoot);
      cmd.setAttrValue("filenames", filenames);
      cmd.setAttrValue("extended", Boolean.TRUE);
      cmd.setAttrValue("variables", variables);

      Map[] cmdret = (Map[])cmd.execute();
      if (cmdret != null)
      {
      	retval = new UploadItemDetails[cmdret.length];
      	for (int m = 0; m < cmdret.length; m++)
      	{
      	  UploadItemDetails det = new UploadItemDetails();
      	  if (cmdret[m] != null)
          {
      	    String errcode = (String) cmdret[m].get("$UPLOAD_ERROR");
      	    if (errcode == null)
      	    {
              det.setComment((String) cmdret[m].get("$COMMENT"));
              det.setDescription((String) cmdret[m].get("$DESCRIPTION"));
              det.setProductName((String) cmdret[m].get("$PRODUCT_ID"));
              det.setItemId((String) cmdret[m].get("$ITEM_ID"));
              det.setVariant((String) cmdret[m].get("$VARIANT"));
              det.setTypeName((String) cmdret[m].get("$TYPE"));
              det.setFormat((String) cmdret[m].get("$FORMAT"));
              det.setLibraryFileName((String) cmdret[m].get("$LIB_FILENAME"));
              det.setProjectFileName((String) cmdret[m].get("$WSPATH"));
              // The owning part spec is set only when product, part id and variant are all
              // present; P, PART and VAR give "P:PART.VAR". If part id or variant is missing, the
              // spec is left unset.
              if (det.getProductName() != null)
              {
                StringBuffer sb = new StringBuffer((String) cmdret[m].get("$PRODUCT_ID"));
                sb.append(":");
                String opid = (String) cmdret[m].get("$OWNING_PART_ID");
                if (opid != null)
                {
                  sb.append(opid);
                  sb.append(".");
                  String opv = (String) cmdret[m].get("$OWNING_PART_VARIANT");
                  if (opv != null)
                  {
                    sb.append(opv);
                    det.setOwningPartSpecification(sb.toString());
                  }
                }
              }
              det.setAbleToUpload(true);
      	    }
      	    else
      	    {
      	      // A non-numeric error code leaves errVal at -2, the same code given to a null reply
      	      // entry; "7" would give 7.
      	      int errVal = -2;
      	      try
      	      {
      	        errVal = Integer.parseInt(errcode);
      	      }
      	      catch (NumberFormatException nfexception)
      	      {
      	      }
      	      det.setAbleToUpload(false);
      	      det.setUploadErrorCode(errVal);
      	    }
          }
          else
          {
          	det.setAbleToUpload(false);
          	det.setUploadErrorCode(-2);
          }
          retval[m] = det;
      	}
      }
    }
    catch(AdmException admException)
    {
      ExceptionHandler.handleException(admException);
    } finally {
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }
    return retval;
  }

  /**
   * Sends a raw command line through RunCmd and wraps the text reply; a null reply or a handled
   * AdmException gives null.
   */
  public DimensionsResult runCommand(String command)
  {
  	DimensionsResult retval = null;
    if (command == null)
    {
      throw new NullPointerException(NULL_RUNCOMMAND_MSG);
    }
    // get current connection for this thread
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
    try
    {
      Cmd cmd = new RunCmd();
      cmd.setAttrValue("-CmdArguments.command", command);

      String cmdret = (String)cmd.execute();
      if (cmdret != null)
      {
      	retval = new DimensionsResult(cmdret);
      }
    }
    catch(AdmException admException)
    {
      ExceptionHandler.handleException(admException);
    } finally {
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }
    return retval;
  }

  /**
   * Wraps the single message in a list and uses the batch overload, so one path sends all mail.
   */
  public DimensionsResult sendEmail(DimensionsMailMessage message)
  {
    if (message == null) {
      throw new NullPointerException(NULL_SENDEMAIL_MSG);
    }

    List<DimensionsMailMessage> messages = new ArrayList<DimensionsMailMessage>();
    messages.add(message);

    return sendEmail(messages);
  }

  /**
   * Converts every message to EmailMessage form and sends all of them in one RPCSendEmailCmd; an
   * empty iterable sends an empty list. Returns the reply text as a result, or null on a null
   * reply or after a handled AdmException.
   */
  public DimensionsResult sendEmail(Iterable<DimensionsMailMessage> messages) {
    if (messages == null) {
      throw new NullPointerException(NULL_SENDEMAIL_MSG);
    }
    DimensionsResult retval = null;
    // get current connection for this thread
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
    try
    {
      Cmd cmd = new RPCSendEmailCmd();
      cmd.setAttrValue("-CmdArguments.emailMessages", toDariusFormat(messages));

      String cmdret = (String)cmd.execute();
      if (cmdret != null)
      {
      	retval = new DimensionsResult(cmdret);
      }
    }
    catch(AdmException admException)
    {
      ExceptionHandler.handleException(admException);
    } finally {
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }
    return retval;
  }

  /**
   * Copies the to, cc and bcc recipients, subject, message data and content type of each message,
   * keeping the iteration order.
   */
  private List<EmailMessage> toDariusFormat(Iterable<DimensionsMailMessage> messages)
  {
    List<EmailMessage> dariusEmails = new ArrayList<EmailMessage>();
    for (DimensionsMailMessage dimensionsMailMessage : messages) {
      EmailMessage dariusEmailMessage = new EmailMessage(dimensionsMailMessage.getToRecipients(),
          		dimensionsMailMessage.getCcRecipients(),
          		dimensionsMailMessage.getBccRecipients(),
          		dimensionsMailMessage.getSubject(),
          		dimensionsMailMessage.getMessageData());

      dariusEmailMessage.setContentType(dimensionsMailMessage.getContentType());
      dariusEmails.add(dariusEmailMessage);
    }
    return dariusEmails;    
  }

  /**
   * Builds the global project from a fixed WorkSet spec and wraps its base id. Returns null if
   * building it throws AdmObjectException and ExceptionHandler returns normally.
   */
  public Project getGlobalProject()
  {
  	WorkSet workset = null;
  	Project globWorkset = null;
  	AdmSpec spec = new AdmSpec("$GENERIC:$GLOBAL", WorkSet.class);
    try {
      workset = new WorkSet(spec);
      globWorkset = new ProjectImpl(workset.getAdmBaseId(), (DimensionsConnectionImpl)connection);
    }
    catch (AdmObjectException e)
    {
      ExceptionHandler.handleException(e);
    }
    return globWorkset;
  }

  /**
   * Reads a named server symbol with the GetSymbol command and returns the reply cast to String,
   * or null after a handled failure.
   */
  public String getServerSymbol(String symbolName)
  {
  	String result = null;
  	DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);

    try {
      Cmd cmd = AdmCmd.getCmd("GetSymbol");
      cmd.setAttrValue("symbol", symbolName);
      result = (String)cmd.execute();
    } catch(AdmException admException) {
      ExceptionHandler.handleException(admException);
    } finally {
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }

    return result;
  }

  /* (non-Javadoc)
   * @see com.fenmemex.dmclient.api.DimensionsObjectFactory#getRequestProvider(com.fenmemex.dmclient.api.DimensionsArObject)
   */
  public RequestProvider getRequestProvider(DimensionsArObject arObj)
  {
    // Finds the request provider for an object, or for the base database root when arObj is null.
    // The reply must be an array of exactly four values in this order: a Number, two Strings and a
    // Map. Any other shape yields null rather than an exception.
    RequestProvider result = null;
    AdmObject dariusObj = null;
  	DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);

    try {
      if (arObj != null)
      {
          // arObj must be a DariusObjectImpl so that its underlying object can be sent.
          dariusObj = ((DariusObjectImpl)arObj).getDariusObject();
      }
      else
      {
          dariusObj = ((BaseSession)DimSystem.getSystem().getSession()).getCurRootObj(BaseDatabase.class);
      }
      Cmd cmd = AdmCmd.getCmd("GetRequestProviders");
      cmd.setAttrValue("-CmdArguments.AdmObject", dariusObj);
      Object[] data = (Object[]) cmd.execute();
      if(data != null && data.length == 4 && data[0] instanceof Number && 
         data[1] instanceof String && data[2] instanceof String && data[3] instanceof Map)
      {
    	result = new RequestProviderImpl(((Number)data[0]).longValue(),
    			                         (String)data[1],
    			                         (String)data[2],
    			                         (Map) data[3]);
      }
    } catch(AdmException admException) {
      ExceptionHandler.handleException(admException);
    } finally {
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }

    return result;
  }

  /**
   * Returns an IDM request for the spec. When the server knows it, the wrapper is built from the
   * stored object's uid. When the lookup throws AdmException, a wrapper not backed by the database
   * is built from spec and ttid instead. Connection failures are rethrown as
   * DimensionsConnectionException. URL, title and report UUID are set on either result.
   */
  public IDMRequest findIDMRequestBySpec(String spec, String ttid, String url, String title, String reportUUID)
  {
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
	try
	{
	  //check for Dimensions IDMRequest object 
      AdmBaseId baseId = AdmCmd.newAdmBaseId(spec, AdmClassNames.ADM_IDMREQUEST_CLASS);
        // uid stays -1 when the returned object is not an AdmUidObject; the base id is then built
        // with -1 and the original base id.
        long uid = -1;
        Cmd cmd = AdmCmd.getCmd("Creatable.GetObject", baseId.getObjType());
        cmd.setAttrValue("-CmdArguments.AdmBaseId", baseId);		
	    Object obj = cmd.execute();
        if (obj instanceof AdmUidObject)
        {
      	  uid = ((AdmUidObject)obj).getAdmUid().getUid();
        }	  
        IDMRequestImpl res = new IDMRequestImpl(AdmCmd.newAdmBaseId(uid, AdmClassNames.ADM_IDMREQUEST_CLASS, null, baseId), (DimensionsConnectionImpl)connection);
        res.setItemUrl(url);
        res.setTitle(title);
        res.setReportUUID(reportUUID);
        return res;
	}
    catch (DimConnectionException e)
    {
      throw new DimensionsConnectionException(e);
    }
    catch (AdmException e)
    {
      //exception thrown when there is no IDMRequest in Dimensions
    }
    finally
    {
      // The binding is restored before the fallback below runs, so the fallback wrapper is built
      // without this connection bound to the thread.
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }    
    
    //return dummy non-db IDM request
    IDMRequestImpl res = new IDMRequestImpl(spec, ttid, (DimensionsConnectionImpl)connection);
    res.setItemUrl(url);
    res.setTitle(title);
    res.setReportUUID(reportUUID);
    return res;
  }

  /**
   * Looks up many IDM requests with one GetIDMRequests call. The reply holds one int uid per
   * entry, and a uid of -1 adds a null, so the list length and positions follow the reply. A
   * handled AdmException returns whatever was added before it, possibly an empty list; a
   * connection failure is rethrown.
   */
  public List<IDMRequest> findIDMRequestsByName(List<String> requestNames)
  {
	List<IDMRequest> requestList = new ArrayList<IDMRequest>();
	DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
	try
    {
	  //check for Dimensions IDMRequest object
      Cmd cmd = AdmCmd.getCmd("GetIDMRequests");
      // requestNames must be non-null; it is sent as a String array.
      cmd.setAttrValue("-CmdArguments.request_names", requestNames.toArray(new String[requestNames.size()]));
      int[] requestUids = (int[])cmd.execute();
      if(requestUids != null) 
      {
    	for (int i = 0; i < requestUids.length; i++)
    	{
    	  long uid = (long)requestUids[i];
    	  IDMRequestImpl res = uid == -1 ? null : new IDMRequestImpl(AdmCmd.newAdmBaseId(uid, AdmClassNames.ADM_IDMREQUEST_CLASS), (DimensionsConnectionImpl)connection);
    	  requestList.add(res);
    	}
      }
      return requestList;        
    }
    catch (DimConnectionException e)
	{
      throw new DimensionsConnectionException(e);
	}
	catch (AdmException e)
    {
	  //exception thrown when there is no IDMRequest in Dimensions
	}
	finally
	{
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }
    
	return requestList;
  }
  
  /**
   * Creates a working CM list, named from the details, for the current user. Unlike
   * createRequestList, any requests in the details are not added. The toString of the reply
   * becomes the result message.
   */
  public DimensionsResult createWorkingCMRequestList(RequestListDetails detail) {
	    // get current connection for this thread
	    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
	    AdmObject userInternal = AdmCmd.getCurRootObj(AdmClassNames.ADM_USER_CLASS);
	    DimensionsResult result = null;

	    try {
	      Cmd cmd;
	      cmd = AdmCmd.getCmd("Creatable.Create", WorkingCMList.class);
	      cmd.setAttrValue("-AdmAttrNames.user_name", userInternal.getId());
	      cmd.setAttrValue("-AdmAttrNames.id", detail.getName());
	      Object status = cmd.execute();
	      String message = status.toString();

	      result = new DimensionsResult(message);
	    } catch(AdmException admException) {
	      ExceptionHandler.handleException(admException);
	    } finally {
	      // reset thread connection to old value
	      DimensionsConnectionManager.unsetThreadConnection(dc);
	    }

	    return result;
	  }
  
  /**
   * Same as createWorkingCMRequestList, but creates a working IDM list.
   */
  public DimensionsResult createWorkingIDMRequestList(RequestListDetails detail) {
	    // get current connection for this thread
	    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
	    AdmObject userInternal = AdmCmd.getCurRootObj(AdmClassNames.ADM_USER_CLASS);
	    DimensionsResult result = null;

	    try {
	      Cmd cmd;
	      cmd = AdmCmd.getCmd("Creatable.Create", WorkingIDMList.class);
	      cmd.setAttrValue("-AdmAttrNames.user_name", userInternal.getId());
	      cmd.setAttrValue("-AdmAttrNames.id", detail.getName());
	      Object status = cmd.execute();
	      String message = status.toString();

	      result = new DimensionsResult(message);
	    } catch(AdmException admException) {
	      ExceptionHandler.handleException(admException);
	    } finally {
	      // reset thread connection to old value
	      DimensionsConnectionManager.unsetThreadConnection(dc);
	    }

	    return result;
	  }
  
  /**
   * Queries the server version of the given kind, sent as an Integer, and returns the reply list,
   * or null after a handled failure.
   */
  public List getServerVersion(int typeOfServerVersion)
  {
  	DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
  	List result = null;

    try {
      Cmd cmd;
      cmd = AdmCmd.getCmd("Server.QueryVersion");
      cmd.setAttrValue("-CmdArguments.typeOfServerVersion", new Integer(typeOfServerVersion));
      result = (List) cmd.execute();
    } catch(AdmException admException) {
      ExceptionHandler.handleException(admException);
    } finally {
      // reset thread connection to old value
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }

    return result;
  }

  /**
   * Checks the details for null before binding, then delegates to createScheduleJobInternal;
   * returns null after a handled AdmException.
   */
  public DimensionsResult createScheduleJob(ScheduleJobDetails sjDetails) {
    if (sjDetails == null) {
      throw new NullPointerException(NULL_SHCEDULE_JOB_DETAILS_MSG);
    }

    // get current connection for this thread
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);

    DimensionsResult result = null;

    try {
      AdmResult admResult = createScheduleJobInternal(sjDetails);
      result = new DimensionsResult(admResult);
    } catch(AdmException admException) {
      ExceptionHandler.handleException(admException);
    } finally {
      // reset thread connection to old value
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }

    return result;
  }
  
  /**
   * GMT zone used by formatDate, so scheduled start times are rendered the same whatever the JVM's
   * default time zone.
   */
  private static TimeZone UTC = TimeZone.getTimeZone( "GMT" );
  
  /**
   * Formats day-month-year with a 24-hour clock in GMT and a US locale. A new SimpleDateFormat is
   * built on each call, so concurrent calls never share one; SimpleDateFormat is not thread-safe.
   */
  private static String formatDate(Date date) throws IllegalArgumentException {
    DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
    df.setTimeZone(UTC);
    return df.format(date);
  }
  
  /**
   * Creates the job with Creatable.CreateScheduledJob. Name and start time are always sent;
   * repeat, status and description are sent only when non-null. getStartTime must be non-null,
   * because its getTime() supplies the Date that formatDate renders.
   */
  private AdmResult createScheduleJobInternal(ScheduleJobDetails sjDetails) throws AdmException {
    Cmd createCmd = AdmCmd.getCmd("Creatable.CreateScheduledJob", AdmClassNames.ADM_SCHEDULE_JOB_CLASS);
    createCmd.setAttrValue("-AdmAttrNames.id", sjDetails.getJobName());
    String startTime = formatDate(sjDetails.getStartTime().getTime());
    createCmd.setAttrValue("-AdmAttrNames.start_time", startTime);
    if (sjDetails.getRepeat() != null)
    {
      createCmd.setAttrValue("-AdmAttrNames.repeat_every", sjDetails.getRepeat());
    }
    if (sjDetails.getJobStatus() != null)
    {
      createCmd.setAttrValue("-AdmAttrNames.status", sjDetails.getJobStatus());
    }
    if (sjDetails.getJobDescription() != null)
    {
      createCmd.setAttrValue("-AdmAttrNames.description", sjDetails.getJobDescription());
    }
    
    return (AdmResult)createCmd.execute();
  }

  /**
   * Lists scheduled jobs. When a filter is given, it is translated against ScheduledJob.class and
   * no attribute list is requested; without one, the plain two-argument query is used. Each result
   * is wrapped in a ScheduledJobImpl, and a handled failure leaves the list empty.
   */
  public List<ScheduledJob> getScheduledJobs(Filter filter) {
    List<ScheduledJob> schedJobList = new ArrayList<ScheduledJob>();
    // get current connection for this thread
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
    try {
      List jobList = null;
      if (filter != null) {
        jobList = AdmLister.queryChildren(AdmGetter.getBaseDatabase(), solsario.adm.dimensions.objects.ScheduledJob.class, (solsario.adm.dimensions.objects.collections.Filter)filter.getDariusFilter(connection, ScheduledJob.class), null);
      }
      else {
        jobList = AdmLister.queryChildren(AdmGetter.getBaseDatabase(), solsario.adm.dimensions.objects.ScheduledJob.class);
      }

      for(int i = 0; i < jobList.size(); i++) {
        ScheduledJob sjd = new ScheduledJobImpl(((AdmObject)jobList.get(i)).getAdmBaseId(), (DimensionsConnectionImpl)connection);
        schedJobList.add(sjd);
      }

    } catch(AdmException admException) {
      ExceptionHandler.handleException(admException);
    } finally {
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }

    return schedJobList;
  }

  /**
   * Wraps the deployment checkpoint from DeploymentCheckpointHelper, or returns null after a
   * handled AdmException.
   */
  public DeploymentCheckpoint getDeploymentCheckpoint()
  {
    DeploymentCheckpointImpl depCheckPointObj = null;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
    try {
      solsario.adm.dimensions.objects.DeploymentCheckpoint depCheckPoint = DeploymentCheckpointHelper.getDeploymentCheckPoint(); 
      depCheckPointObj = new DeploymentCheckpointImpl(depCheckPoint, connection);
    } catch(AdmException e) {
      ExceptionHandler.handleException(e);
    } finally {
      // reset thread connection to old value
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }
    return depCheckPointObj;
  }

  /**
   * Null-checks the details, runs the vault-object creation, and wraps the reply in a
   * DimensionsResultBaselineImpl bound to this connection.
   */
  public DimensionsResultBaseline createVaultObjectBaseline(VaultObjectDetails details)
  {
    if (details == null)
    {
      throw new NullPointerException(NULL_BASELINE_DETAILS_MSG);
    }
    // get current connection for this thread
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);

    DimensionsResultBaseline result = null;

    try {
      AdmResult admResult = createVaultObjectBaselineInternal(details);
      result = new DimensionsResultBaselineImpl((DimensionsConnectionImpl)connection, admResult);
    } catch(AdmException admException) {
      ExceptionHandler.handleException(admException);
    } finally {
      // reset thread connection to old value
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }

    return result;
  }

  /**
   * Builds RPCCreateRVObjectCmd from two required choices and some optional flags. The
   * configuration comes from the config file if set, otherwise from an item revision (its spec and
   * its project's spec). The data comes from the user directory if set, otherwise from a
   * baseline's spec. When both options are set, config file and user directory win. Lacking either
   * source throws IllegalArgumentException.
   */
  private AdmResult createVaultObjectBaselineInternal(VaultObjectDetails details) throws AdmException {
    Cmd cmd = new RPCCreateRVObjectCmd();
    if (details.getConfigFile() != null)
    {
      cmd.setAttrValue("-CmdArguments.config_file", details.getConfigFile());
    }
    else
    {
      if (details.getItemRevision() != null)
      {
        ItemRevisionImpl itemRevisionImpl = (ItemRevisionImpl)details.getItemRevision();
        cmd.setAttrValue("-CmdArguments.config_item", itemRevisionImpl.getDariusObject().getAdmSpec().getSpec());
        ProjectImpl projectImpl = (ProjectImpl)itemRevisionImpl.getProject();
        cmd.setAttrValue("-CmdArguments.Workset", projectImpl.getDariusObject().getAdmSpec().getSpec());
      }
      else
      {
        throw new IllegalArgumentException(CRVO_NO_CONFIG);
      }
    }
    if (details.getUserDirectory() != null)
    {
      cmd.setAttrValue("-CmdArguments.user_directory", details.getUserDirectory());
    }
    else
    {
      if (details.getBaseline() != null)
      {
        cmd.setAttrValue("-CmdArguments.Baseline", ((BaselineImpl)details.getBaseline()).getDariusObject().getAdmSpec().getSpec());
      }
      else
      {
        throw new IllegalArgumentException(CRVO_NO_DATA);
      }
    }
    // Log file, description, stage, cleanup, DML and dry-run are each sent only when non-null.
    if (details.getLogFile() != null)
    {
      cmd.setAttrValue("-CmdArguments.logFile", details.getLogFile());
    }
    if (details.getDescription() != null)
    {
      cmd.setAttrValue("-CmdArguments.description", details.getDescription());
    }
    if (details.getStage() != null)
    {
      cmd.setAttrValue("-CmdArguments.Stage", details.getStage());
    }
    if (details.getCleanup() != null)
    {
      cmd.setAttrValue("-CmdArguments.clean", details.getCleanup());
    }
    if (details.getDml() != null)
    {
      cmd.setAttrValue("-CmdArguments.dml", details.getDml());
    }
    if (details.getDryRun() != null)
    {
      cmd.setAttrValue("-CmdArguments.dry_run", details.getDryRun());
    }

    AdmResult admResult = (AdmResult)cmd.execute();
    return admResult;
  }

  /**
   * Asks GetBaselineDifferences about the given baseline specs and scope. The first four elements
   * of the reply are read as arrays, in this order: file names, change type codes, item uids and
   * design part strings. All four go to BaselineDifferencesHolderImpl. Returns null after a
   * handled AdmException.
   */
  public BaselineDifferencesHolder getBaselineDifferences(String[] baselineSpecs, String scope) {
    BaselineDifferencesHolder differencesHolder = null;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
    try {
      Cmd cmd = AdmCmd.getCmd("GetBaselineDifferences");
      cmd.setAttrValue("-CmdArguments.Baseline", baselineSpecs);
      cmd.setAttrValue("-CmdArguments.baseline_diff_scope", scope);

      Object[] differences = (Object[]) cmd.execute();

      String[] fileNames = (String[]) differences[0];
      int[] changeTypes = (int[]) differences[1];
      int[] itemUIDs = (int[]) differences[2];
      String[] designParts = (String[]) differences[3];

      differencesHolder = new BaselineDifferencesHolderImpl(fileNames,changeTypes,itemUIDs, designParts);

    } catch(AdmException admException) {
      ExceptionHandler.handleException(admException);
    } finally {
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }

    return differencesHolder;
  }

  
  /**
   * Maps each request spec to the set of projects it relates to, using one StructureHistoryHelper
   * call. Null or empty input returns an empty map without a server call. Each returned workset is
   * wrapped in a ProjectImpl, and specs absent from the helper's reply are absent from the result.
   */
  public Map< String,Set<Project> > getRequestProjectRelationsBySpec(Set<String> requestSpecs)
  {
	  
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
    Map<String, Set<Project>> result = new HashMap<String, Set<Project>>();
	
	  if (requestSpecs == null || requestSpecs.isEmpty())
	  {
	    // This early exit happens before the try, so it must restore the binding itself.
	    DimensionsConnectionManager.unsetThreadConnection(dc);
	    return result;
	  }
	  try
	  {
	    Map<String, List<WorkSet>> drsResult = StructureHistoryHelper.getRequestProjectRelationsBySpecs(requestSpecs);
	    
	    for (Map.Entry<String, List<WorkSet>> e : drsResult.entrySet())
	    {
		    List<WorkSet> worksets = e.getValue();  
		    Set<Project> projects = new HashSet<Project>(worksets.size());
		    for (WorkSet workset : worksets)
		    {
		      Project project = new ProjectImpl(workset.getAdmBaseId(), (DimensionsConnectionImpl)connection);
		      projects.add(project);
		    }
		    result.put(e.getKey(), projects);
	    }
	  }
	  catch (AdmException e)
	  {
	    ExceptionHandler.handleException(e);
	  }
	  finally {
	    DimensionsConnectionManager.unsetThreadConnection(dc);
	  }
	  return result;
  }
  
  /**
   * Delegates; the keys of the result are the new RequestImpl objects built by the helper, not the
   * caller's Request objects.
   */
  public Map<Request, Set<Project>> getRequestProjectRelations(Set<Request> requests) {
    return getRequestProjectRelationsFromDimensionsArObjects(requests);	  
  }
  
  /**
   * Keeps only those objects whose underlying object is a ChangeDocument or an ExternalRequest,
   * and asks StructureHistoryHelper for their projects in one call. Each key in the reply becomes
   * a new RequestImpl, and each workset a ProjectImpl. Other objects are dropped without error.
   * Null or empty input returns an empty map without a server call.
   */
  public Map<Request, Set<Project>> getRequestProjectRelationsFromDimensionsArObjects(Set<? extends DimensionsArObject> requests)
  {
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
    Map<Request, Set<Project>> result = new HashMap<Request, Set<Project>>();
    
    if (requests == null || requests.isEmpty())
    {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      return result;
    }
    
    Set<AdmUidObjectImpl> queryData = new HashSet<AdmUidObjectImpl>(requests.size());
    for (DimensionsArObject dimensionsArObject : requests)
    {
      // Every element must be a DariusObjectImpl, or the cast throws ClassCastException.
      AdmObject admObj = ((DariusObjectImpl)dimensionsArObject).getDariusObject();

      if ((admObj instanceof ChangeDocument) || (admObj instanceof ExternalRequest))
      {
        queryData.add((AdmUidObjectImpl) admObj);
      }
    }
    
    try {
      Map<AdmUidObjectImpl, List<WorkSet>> drsResult = StructureHistoryHelper.getRequestProjectRelations(queryData);
      
      for (Map.Entry<AdmUidObjectImpl, List<WorkSet>> e : drsResult.entrySet())
	    {
		    List<WorkSet> worksets = e.getValue();  
		    Set<Project> projects = new HashSet<Project>(worksets.size());
		    for (WorkSet workset : worksets)
		    {
		      Project project = new ProjectImpl(workset.getAdmBaseId(), (DimensionsConnectionImpl)connection);
		      projects.add(project);
		    }
		    result.put(new RequestImpl(e.getKey().getAdmBaseId(), (DimensionsConnectionImpl)connection), projects);
	    }
    }
    catch (AdmException e)
    {
      ExceptionHandler.handleException(e);
    }
    finally {
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }
    return result;
  }
  
  /**
   * Like the other helper getters below, returns a new object per call, bound to this connection.
   */
  public ChangeSetsQuery getChangeSetsQuery()
  {
    return new ChangeSetsQueryImpl(connection);
  }

  public ObjectListsQueryFactory getObjectListsQueryFactory()
  {
    return new ObjectListsQueryFactoryImpl(connection);
  }

  public EclipseProjectsFetcherFactory getEclipseProjectsFetcherFactory()
  {
    return new EclipseProjectsFetcherFactoryImpl(connection);
  }

  public PersonalStreamHelper getPersonalStreamHelper() {
    return new PersonalStreamHelperImpl(this.connection);
  }

  public PulseHelper getPulseHelper()
  {
    return new PulseHelperImpl(connection);
  }
  
  public SdaHelper getSdaHelper()
  {
    return new SdaHelperImpl(connection);
  }
  
  /**
   * Clears caches on the admin wrapper made in the constructor, the same instance
   * getBaseDatabaseAdmin returns.
   */
  public void clearBaseDatabaseAdminCaches() {
  	this.baseDatabaseAdmin.clearCaches();
  }

  /**
   * Returns the design part for a spec, or null when the query finds none.
   */
  public Part findPart(String spec) {
	{
	  // get current connection for this thread
	  DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
	  
	  Part designPart = null;
	
	  try {
		AdmObject partInternal = getPartByNameInternal(spec);
		if (partInternal != null)
		{
		  designPart = new PartImpl(partInternal.getAdmBaseId(), (DimensionsConnectionImpl)connection);
		}
	  } catch(AdmException admException) {
	    ExceptionHandler.handleException(admException);
	  } finally {
	    // reset thread connection to old value
	    DimensionsConnectionManager.unsetThreadConnection(dc);
	  }
	
	  return designPart;
	}
  }

  /* (non-Javadoc)
   * @see com.fenmemex.dmclient.api.DimensionsObjectFactory#getStreamGroups(com.fenmemex.dmclient.api.Filter)
   */
  public List<StreamGroup> getStreamGroups(Filter filter)
  {
    // Lists stream groups and fetches creation date, description and originator for each. The API
    // filter is translated against StreamGroup.class when given, and a null filter queries all
    // groups. Each result is wrapped in a StreamGroupImpl.
    List<StreamGroup> groupList = new ArrayList<StreamGroup>();
    // get current connection for this thread
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
    try {
      List<String> attrList = new ArrayList<String>();
      attrList.add("-AdmAttrNames.create_date");
      attrList.add("-AdmAttrNames.description");
      attrList.add("-AdmAttrNames.originator");
      
      List list = null;
      if (filter != null) {
        list = AdmLister.queryChildren(AdmGetter.getBaseDatabase(), solsario.adm.dimensions.objects.StreamGroup.class, (solsario.adm.dimensions.objects.collections.Filter)filter.getDariusFilter(connection, StreamGroup.class), attrList);
      }
      else {
        list = AdmLister.queryChildren(AdmGetter.getBaseDatabase(), solsario.adm.dimensions.objects.StreamGroup.class, null, attrList);
      }

      for(int i = 0; i < list.size(); i++) {
        StreamGroup sjd = new StreamGroupImpl(((AdmObject)list.get(i)).getAdmBaseId(), (DimensionsConnectionImpl)connection);
        groupList.add(sjd);
      }
    } catch(AdmException admException) {
      ExceptionHandler.handleException(admException);
    } finally {
      DimensionsConnectionManager.unsetThreadConnection(dc);
    }

    return groupList;    
  }

  /* (non-Javadoc)
   * @see com.fenmemex.dmclient.api.DimensionsObjectFactory#getUWPCmdHelper()
   */
  public UWPCmdHelper getUWPCmdHelper()
  {
    // Returns a new helper per call, bound to this connection.
    return new UWPCmdHelper(connection);
  }
}
