package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.AdmClassNames;
import com.fenmemex.dmclient.impl.util.Escaper;
import com.fenmemex.dmclient.objects.BuildStage;
import com.fenmemex.dmclient.objects.Product;
import com.fenmemex.dmclient.objects.Type;
import com.fenmemex.dmfile.BuildSourceInfo;
import com.fenmemex.dmfile.BuildTargetInfo;
import com.fenmemex.dmfile.BuildTargetsResult;
import com.fenmemex.dmfile.FileToTransfer;
import com.fenmemex.dmfile.ItemMetadata;
import com.fenmemex.dmfile.ObjectToTransfer;
import com.fenmemex.dmfile.StringPath;
import com.fenmemex.dmfile.VersionedProperties;
import com.fenmemex.dmfile.progress.CancelMonitor;
import com.fenmemex.dmfile.progress.ProgressListener;
import com.fenmemex.dmfile.sync.SyncMode;
import com.fenmemex.dmfile.xml.DetectedResolutionsContainer;
import com.fenmemex.dmfile.xml.UserResolutionsContainer;
import com.fenmemex.dmfile.xml.WorkareaScanContainer;
import com.fenmemex.dmfile.xml.commit.ResultList;
import com.fenmemex.dmfile.xml.ide.OutgoingIdeProject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.cmds.AdmResult;
import solsario.adm.dimensions.cmds.RPCCmRulesCmd;
import solsario.adm.dimensions.cmds.helper.ChangeSetsHelper;
import solsario.adm.dimensions.cmds.helper.ChildStructureHelper;
import solsario.adm.dimensions.cmds.helper.FileDetailsHelper;
import solsario.adm.dimensions.cmds.helper.ItemLocation;
import solsario.adm.dimensions.cmds.withbody.MergeCmd;
import solsario.adm.dimensions.exception.CancelMonitorIsCancelledException;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.exception.DimMergeCmdException;
import solsario.adm.dimensions.objects.Branch;
import solsario.adm.dimensions.objects.DimDirectory;
import solsario.adm.dimensions.objects.DimRevisionHistory;
import solsario.adm.dimensions.objects.Item;
import solsario.adm.dimensions.objects.ItemFile;
import solsario.adm.dimensions.objects.RelationshipType;
import solsario.adm.dimensions.objects.Stage;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.WorksetActionHistory;
import solsario.adm.dimensions.objects.collections.FilterCriterion;
import solsario.adm.dimensions.objects.collections.FilterOrder;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.dimensions.objects.core.AdmUidObject;
import solsario.adm.dimensions.objects.userattrs.FilterImpl;
import solsario.adm.dimensions.server.drs.objects.DariusItemLockInfo;
import solsario.adm.dimensions.server.drs.objects.DariusItemLockInfoHandler;
import solsario.adm.dimensions.server.drs.objects.FolderInfo;
import solsario.adm.dimensions.system.DimSystem;
import solsario.adm.dimensions.util.Encoding;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.Cmd;

/**
 * Project repository object.
 */
class ProjectImpl extends DariusLcObjectImpl
  implements Project
  {
  /**
   * Constructor
   * 
   * @param admBaseid
   *            base id to instantiate internal object
   * @param dimConnectionInterface
   *            connection
   */
  protected ProjectImpl(AdmBaseId admBaseid, DimensionsConnectionImpl dimConnectionInterface)
    {
    super(admBaseid, dimConnectionInterface);
    }

  /**
   * Retrieves root folder object under the project
   * 
   * @return RepositoryFolder object
   */
  public RepositoryFolder getRootFolder()
    {
    // The connection is bound to this thread for the internal commands. The returned value is
    // handed back to unsetThreadConnection in the finally block, and every method below follows
    // the same pair.
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    RepositoryFolder rootFolder = null;
    try
      {
      // The root lookup returns null unless exactly one directory hangs under the project.
      AdmObject rootFolderInternal = getRootFolderInternal();
      if (rootFolderInternal != null)
        rootFolder = new RepositoryFolderImpl(rootFolderInternal.getAdmBaseId(), getConnection(), this);
      }
    catch (solsario.adm.exception.AdmException admException)
      {
      // If the handler returns instead of throwing, the method returns null.
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }

    return rootFolder;
    }

  /**
   * Returns the base interface for this type.
   * 
   * @return type identifier.
   */
  protected Class getObjectScope()
    {
    return Project.class;
    }

  /**
   * Overrides the toString method to return the item specification.
   * 
   * @return item specification.
   */
  public String toString()
    {
    return getName();
    }

  /**
   * Returns the name of this object
   * 
   * @return name (specification) of this object
   */
  public String getName()
    {
    // The name stays null only when the attribute query fails. A missing spec yields an empty
    // string.
    String name = null;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      AdmObject dariusObject = getDariusObject();
      Object attrValue = dariusObject.getAttrValue("-AdmAttrNames.object_spec");
      // The spec may not be cached yet, so it is fetched once and read again.
      if (attrValue == null)
        { // try to query the attribute value
        AdmCmd.getAttributeValue(dariusObject, "-AdmAttrNames.object_spec", true);
        } // end if
      AdmSpec spec = (AdmSpec)dariusObject.getAttrValue("-AdmAttrNames.object_spec");
      if (spec != null)
        name = spec.getSpec();
      // An empty string stands in for a missing spec, so callers can concatenate the name safely.
      if (name == null)
        name = "";
      }
    catch (solsario.adm.exception.AdmException admException)
      {
      // ignore
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return name;
    }

  /** Error message for null import list. */
  private static final String NULL_IMPORT_LIST_MSG = "Cannot import a null list.";
  /** Error message for empty import list. */
  private static final String EMPTY_IMPORT_LIST_MSG = "Cannot import an empty list.";
  /** Error message for bad import list. */
  private static final String BAD_IMPORT_LIST_MSG = "One or more objects in import list was not a valid ItemRevision object.";
  /** Keeps temporary user filter files when the serena.keepfiles system property is true. */
  private static boolean keepFiles = Boolean.valueOf(System.getProperty("serena.keepfiles"));

  /**
   * Validation runs in this order: a null list throws NullPointerException, an empty list throws
   * IllegalArgumentException, and any element that is not a DariusObjectImpl throws
   * IllegalArgumentException.
   */
  public DimensionsResult importItems(List itemsToImport)
    {
    if (itemsToImport == null)
      {
      throw new NullPointerException(NULL_IMPORT_LIST_MSG);
      }
    if (itemsToImport.size() == 0)
      {
      throw new IllegalArgumentException(EMPTY_IMPORT_LIST_MSG);
      }
    if (!checkImportList(itemsToImport))
      {
      throw new IllegalArgumentException(BAD_IMPORT_LIST_MSG);
      }
    return new DimensionsResult(importItemsInternal(itemsToImport));
    }

  /**
   * Returns a file from a specific location on the repository.
   * 
   * @param itemSpec
   *            file specification
   * @return file object
   * 
   * @deprecated use {@link #createItemRevisionFromSpec(String)}
   */
  public ItemRevision findItemRevisionFromSpec(String itemSpec)
    {
    return createItemRevisionFromSpec(itemSpec);
    }

  /**
   * Returns a file from a specific location on the repository.
   * 
   * @param itemSpec
   *            file specification
   * @return file object
   */
  public ItemRevision createItemRevisionFromSpec(String itemSpec)
    {
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    ItemRevision item = null;
    try
      {
    String fullSpec = "";
    // A spec with no colon is completed with the value of attribute -1606 and a colon. For
    // example, if that value is "P", "a.c" becomes "P:a.c".
    if (itemSpec.indexOf(":") == -1)
      {
      String product = (String)this.getAttribute(-1606);
      if (product == null)
        {
        // The attribute may not be cached yet, so it is queried once before being read again.
        queryAttribute(-1606);
        product = (String)this.getAttribute(-1606);
        }

      fullSpec = product + ":" + itemSpec;
      }
    else
      {
      fullSpec = itemSpec;
      }

    AdmBaseId baseId = AdmCmd.newAdmBaseId(fullSpec, solsario.adm.dimensions.objects.ItemFile.class);
    item = new ItemRevisionImpl(baseId, getConnection(), this);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return item;
    }

  /**
   * Create an item file object from a UID.
   * 
   * @param uid
   *            to create object on
   * @return a new object, null if not found
   */
  public ItemRevision createItemRevisionFromUid(Long uid)
    {
    ItemRevision item = null;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      // uid must not be null, since it is unboxed directly. The revision is scoped to this
      // project's base id.
      AdmBaseId baseId = AdmCmd.newAdmBaseId(uid.longValue(),
        solsario.adm.dimensions.objects.ItemFile.class, getDariusObject().getAdmBaseId());
      item = new ItemRevisionImpl(baseId, getConnection(), this);
      }
    catch (solsario.adm.exception.AdmObjectException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return item;
    }

  /**
   * Return an item revision object from the specified {@link ItemMetadata} object
   * 
   * @param itemMetadata
   * @return an {@link ItemRevision} object linked to this object
   * @throws DimensionsRuntimeException
   */
  public ItemRevision createItemRevisionFromMetadata(ItemMetadata itemMetadata)
    {
    ItemRevision item = null;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      String fullSpec = "";
      String itemSpec = itemMetadata.getItemSpec();
      // This uses the same spec completion rule as createItemRevisionFromSpec.
      if (itemSpec.indexOf(":") == -1)
        {
        String product = (String)this.getAttribute(-1606);
        if (product == null)
          {
          queryAttribute(-1606);
          product = (String)this.getAttribute(-1606);
          }

        fullSpec = product + ":" + itemSpec;
        }
      else
        {
        fullSpec = itemSpec;
        }
      long uid = itemMetadata.getItemUid();

      // The id combines the metadata uid with a spec-based id built from the completed spec, both
      // under this project's scope.
      AdmBaseId createdBaseId = AdmHelperCmd.newAdmBaseId(uid, ItemFile.class, getDariusObject().getAdmBaseId(),
        AdmHelperCmd.newAdmBaseId(fullSpec, ItemFile.class, null, null));
      item = new ItemRevisionImpl(createdBaseId, getConnection(), this);
      }
    catch (AdmObjectException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return item;
    }

  /**
   * Returns a file from a working area path.
   * 
   * @param fileName
   *            filename (absolute or relative according to VM settings)
   * @return file object
   */
  public ItemRevision findItemRevisionByPath(String fileName)
    {
    ItemRevision file = null;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      Cmd cmd = AdmCmd.getCmd("GetItemFileFromFilenameCmd");
      cmd.setAttrValue("-CmdArguments.filename", fileName);
      cmd.setAttrValue("-CmdArguments.Workset", getDariusObject());
      List attrNames = new ArrayList();
      // Only the uid attribute is requested for the matched file.
      attrNames.add("-AdmAttrNames.object_uid");
      cmd.setAttrValue("-CmdArguments.attributeNames", attrNames);
      Object itemObject = cmd.execute();
      // Any result other than an object means the path did not resolve to a file in this project.
      if (itemObject instanceof solsario.adm.dimensions.objects.core.AdmObject)
        {
        file = new ItemRevisionImpl(((solsario.adm.dimensions.objects.core.AdmObject)itemObject).getAdmSpec(),
            getConnection(), this);
        }
      else
        {
        throw new DimensionsRuntimeException("Couldn't determine file from specified filename");
        }
      }
    catch (AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return file;
    }

  /**
   * Imports a list of DimensionsObjects into the Repository Project.
   * 
   * @param itemsToImport
   *            file list to import
   * @return result set of operation, one line per item relation done
   */
  private String importItemsInternal(List itemsToImport)
    {
    String result = null;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      // The wrapped objects are converted to their internal form and related under this project as
      // their parent.
      List itemObjects = BulkOperatorImpl.convertDMClientToDariusObjects(itemsToImport);
      Cmd cmd = AdmCmd.getCmd("Relatable.Relate", itemObjects);
      cmd.setAttrValue("-CmdArguments.AdmParentObject", getDariusObject());
      result = cmd.execute().toString();
      }
    catch (solsario.adm.exception.AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return result;
    }

  /**
   * Retrieves root folder object under the project internal version
   * 
   * @return RepositoryFolder object internal version
   */
  private AdmObject getRootFolderInternal()
      throws solsario.adm.exception.AdmException
    {
    AdmObject rootFolderInternal = null;
    Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", getDariusObject(), DimDirectory.class);
    List folderIds = (List)cmd.execute();
    List folderObjs = AdmHelperCmd.getObjects(folderIds);
    // Zero directories or more than one directory leave the root undefined, and the result is
    // null.
    if (folderObjs != null && folderObjs.size() == 1)
      {
      rootFolderInternal = (solsario.adm.dimensions.objects.core.AdmObject)folderObjs.get(0);
      }
    return rootFolderInternal;
    }

  /**
   * Checks that a list of objects is okay to import into the dimensions repository.
   * 
   * @param importList
   *            list of objects to check
   * @return true if list contains only ItemRevision objects.
   */
  private static boolean checkImportList(List importList)
    {
    boolean valid = true;
    for (int i = 0; i < importList.size(); i++)
      {
      Object object = importList.get(i);
      if (!(object instanceof DariusObjectImpl))
        {
        valid = false;
        // Setting the index to the size ends the loop at the first invalid element.
        i = importList.size();
        }
      }
    return valid;
    }

  // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // LifeCycle Items
  // Include: Branches
  // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  public List getBranchNames()
    {
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    List result = new ArrayList();
    List branchObjs = null;
    try
      {
      // The result holds the ids of Branch children only, and is empty when there are none or when
      // the query fails.
      Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", getDariusObject());
      cmd.setAttrValue("-CmdArguments.SecAdmObjectClass", Branch.class);
      branchObjs = AdmCmd.getObjects((List)cmd.execute());
      if (branchObjs != null)
        {
        for (int i = 0; i < branchObjs.size(); i++)
          {
          result.add(((solsario.adm.dimensions.objects.core.AdmObject)branchObjs.get(i)).getId());
          }
        }
      }
    catch (solsario.adm.exception.AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return result;
    }

  /**
   * Adds the child baseline to this project.
   * 
   * @param admRelationshipType
   *            for this operation
   * @param childBaseline
   *            to insert
   * @param relativeLocation
   *            name of the area mapped into this workset for this workarea mapping
   * @param directory
   *            actual location of the baseline
   * @return result of the relate operation
   */
  public DimensionsResult addChildBaseline(SystemRelationship admRelationshipType, Baseline childBaseline, String relativeLocation,
    String directory)
    {
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    DimensionsResult result = null;
    try
      {
      // The relationship type is rebuilt from its uid alone. childBaseline must be a BaselineImpl
      // from this library.
      long uid = admRelationshipType.getUid();
      AdmObject relAdmObject = new RelationshipType(new AdmUid(uid, RelationshipType.class));
      Object status = addChildInternal(relAdmObject, ((BaselineImpl)childBaseline).getDariusObject(), relativeLocation,
          directory);
      result = new DimensionsResult(status.toString());
      }
    catch (solsario.adm.exception.AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return result;
    }
  

  /**
   * Adds the child workset to this project.
   * 
   * @param admRelationshipType
   *            for this operation
   * @param childWorkset
   *            to insert
   * @param relativeLocation
   *            name of the area mapped into this workset for this workarea mapping
   * @param directory
   *            actual location of the workset directory
   * @return result of the relate operation
   */
  public DimensionsResult addChildProject(SystemRelationship admRelationshipType, Project childWorkset,
      String relativeLocation, String directory)
    {
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    DimensionsResult result = null;
    try
      {
      long uid = admRelationshipType.getUid();
      AdmObject relAdmObject = new RelationshipType(new AdmUid(uid, RelationshipType.class));
      // childWorkset must be a ProjectImpl from this library, otherwise the cast fails.
      Object status = addChildInternal(relAdmObject, ((ProjectImpl)childWorkset).getDariusObject(), relativeLocation,
          directory);
      result = new DimensionsResult(status.toString());
      }
    catch (solsario.adm.exception.AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return result;
    }

  /**
   * Relates the child object to this project.
   * 
   * @param relationshipObject
   *            for this operation, may be null
   * @param childObject
   *            to insert
   * @param relativeLocation
   *            name of the area mapped into this workset for this workarea mapping
   * @param directory
   *            actual location of the workset directory
   * @return result of the relate command
   */
  protected Object addChildInternal(AdmObject relationshipObject, AdmObject childObject, String relativeLocation,
      String directory)
      throws solsario.adm.exception.AdmException
    {

    Cmd cmd = AdmCmd.getCmd("Relatable.Relate");
    cmd.setAttrValue("-CmdArguments.AdmParentObject", getDariusObject());
    cmd.setAttrValue("-CmdArguments.AdmObject", childObject);
    if (relationshipObject != null)
      cmd.setAttrValue("-CmdArguments.AdmRelType", relationshipObject);
    // remove is always FALSE, so this call only adds the relationship.
    cmd.setAttrValue("-CmdArguments.remove", Boolean.FALSE);
    // Null optional arguments are left out. Empty strings are still sent.
    if (relativeLocation != null)
      cmd.setAttrValue("-CmdArguments.areaRelativeLocation", relativeLocation);
    if (directory != null)
      cmd.setAttrValue("-AdmAttrNames.wset_user_dir", directory);
    return cmd.execute();
    } // end addChildInternal

  public void queryChildParts(Filter filter)
    {
    throw new UnsupportedOperationException();
    }

  public void queryParentParts(Filter filter)
    {
    throw new UnsupportedOperationException();
    }

  public List getChildParts(Filter filter)
    {
    throw new UnsupportedOperationException();
    }

  public List getParentParts(Filter filter)
    {
    throw new UnsupportedOperationException();
    }

  // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Repository Items
  // Include: Directories
  // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Retrieve child folders from Workset
   * 
   * @param filter
   *            determine which directories to show
   */
  public List getChildFolders(Filter filter)
    {
    List result = new ArrayList();
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", getDariusObject(),
        solsario.adm.dimensions.objects.DimDirectory.class);
      // filter must not be null because it is dereferenced here.
      cmd.setAttrValue("-CmdArguments.filter",
          filter.getDariusFilter(getConnection(), RepositoryFolder.class));
      List dim_directories = AdmHelperCmd.getObjects((List)cmd.execute());
      if (dim_directories != null)
        {
        for (int i = 0; i < dim_directories.size(); i++)
          {
          result.add(new RepositoryFolderImpl(((solsario.adm.dimensions.objects.core.AdmObject)dim_directories.get(i)).getAdmBaseId(),
              getConnection(), this));
          }
        }
      }
    catch (solsario.adm.exception.AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return result;
    }

  // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Misc
  // Include: type;
  // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * queries the Type object related to this Workset, it is possible that no type is defined.
   * 
   * @return the Type object related to this Workset or Null if no type.
   */
  public Type getType()
    {
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    AdmObject workset = this.getDariusObject();
    Type wsType = null;
    try
      {
      AdmObject type = (AdmObject)AdmCmd.getAttributeValue(workset, "-AdmAttrNames.type");
      if (type != null)
        wsType = new ProjectTypeImpl(type, getConnection());
      }
    catch (solsario.adm.exception.AdmException e)
      {
      ExceptionHandler.handleException(e);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return wsType;
    }

  /**
   * Returns a Repository Folder object on the given path. It accepts . and .. to designate the current location on the
   * root folder of this project.
   * 
   * @param path
   *            folder name or path relative to workset
   * @return RepositoryFolder object related to specified location on this project
   */
  public RepositoryFolder findRepositoryFolderByPath(String path)
    {
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    RepositoryFolder folder = null;
    try
      {
      // The path is resolved relative to this project.
      AdmBaseId baseId = AdmCmd.newAdmBaseId(path, solsario.adm.dimensions.objects.DimDirectory.class, getDariusObject()
          .getAdmBaseId());
      folder = new RepositoryFolderImpl(baseId, getConnection(), this);
      }
    catch (AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return folder;
    }

  /**
   * Sets IDE project information
   * 
   * @param tag
   *            IDE Internal Tag for this relationship
   * @param projectName
   *            display name for this relationship
   * @param uid
   *            of the project to bind, null to use the uid of this project
   * @param isInitial
   *            whether this is the initial IDE binding
   * @return DimensionsResult containing information set into the dimensions engine.
   */
  public DimensionsResult setIdeInfo(String tag, String projectName, Long uid, boolean isInitial)
    {
    DimensionsResult res = null;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      // For example, tag "T", name "N", uid 42 and initial true give the command XDATA IDE_INFO
      // /PARAM=(CLASS=WORKSET, NAME=<project name>, IDE_TAG=T, IDE_PROJECT_NAME=N, IDE_UID=42,
      // IDE_INITIAL=Y).
      StringBuffer cmd = new StringBuffer("XDATA IDE_INFO /PARAM=(CLASS=WORKSET, NAME=");
      cmd.append(this.getName());
      cmd.append(", IDE_TAG=");
      cmd.append(tag);
      cmd.append(", IDE_PROJECT_NAME=");
      cmd.append(projectName);
      cmd.append(", IDE_UID=");
      if (uid == null)
        {
        // If the uid lookup fails and the handler returns, -1 is sent as the uid.
        long myuid = -1;
        try
          {
          myuid = ((solsario.adm.dimensions.objects.core.AdmUidObject)getDariusObject()).getUid();
          }
        catch (solsario.adm.exception.AdmException admException)
          {
          ExceptionHandler.handleException(admException);
          }
        cmd.append(Long.toString(myuid));
        }
      else
        cmd.append(uid.toString());
      cmd.append(", IDE_INITIAL=");
      cmd.append(isInitial ? "Y)" : "N)");
      res = getConnection().getObjectFactory().runCommand(cmd.toString());
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return res;
    }

  /**
   * Sets IDE project information
   * 
   * @param tag
   *            IDE Internal Tag for this relationship
   * @param projectName
   *            display name for this relationship
   * @param project
   *            to bind, null to use this project
   * @param isInitial
   *            whether this is the initial IDE binding
   * @return DimensionsResult containing information set into the dimensions engine.
   */
  public DimensionsResult setIdeInfo(String tag, String projectName, Project project, boolean isInitial)
    {
    Long toCallWith = null;
    // A null project leaves the uid null, so the other overload binds this project's own uid.
    if (project != null)
      {
      long myuid = -1;
      try
        {
        myuid = ((solsario.adm.dimensions.objects.core.AdmUidObject)((DariusObjectImpl)project).getDariusObject())
            .getUid();
        }
      catch (solsario.adm.exception.AdmException admException)
        {
        ExceptionHandler.handleException(admException);
        }
      toCallWith = new Long(myuid);
      }
    return setIdeInfo(tag, projectName, toCallWith, isInitial);
    }

  /**
   * Removes IDE project information
   * 
   * @return DimensionsResult containing information set into the dimensions engine, null if the command failed.
   */
  public DimensionsResult deleteIdeInfo()
    {
    DimensionsResult res = null;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      StringBuffer cmd = new StringBuffer("XDATA DELETE_IDE_INFO /PARAM=(CLASS=WORKSET, NAME=");
      cmd.append(this.getName());
      cmd.append(")");
      // A DimensionsRuntimeException from the command is swallowed, and the method then returns
      // null.
      res = getConnection().getObjectFactory().runCommand(cmd.toString());
      }
    catch (DimensionsRuntimeException e)
      {
      // ignored
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return res;
    }

  /**
   * Uploads files into the repository.
   * 
   * @param filesToUpload
   *            the files to be uploaded
   * @param forceBranch
   *            whether to force a branch
   * @param forceTip
   *            whether to force the tip
   * @param comment
   *            for the upload
   * @param description
   *            for the newly created items
   * @param keep
   *            exclusive lock after upload
   * @param attributes
   *            to associated with the object specified in CSV notation. Values attr name and value need to be string
   *           values
   * @param codePage
   *            to encode this file ASCII|UTF-8
   * @param relatedRequests
   *            in CSV notation list of requests which this relationship relates
   * @param part
   *            associated with this item revision
   * @param logFile
   *            to use for this operation
   * @param userDirectory
   *            to use for this operation
   * @param contentEncoding
   *            to use for this transfer
   * @return a list of uploaded files
   * 
   * @deprecated use {@link #upload(UploadCommandDetails)} instead
   */
  public List upload(List filesToUpload, boolean forceBranch, boolean forceTip, String comment, String description,
      boolean keep, String attributes, String codePage, String relatedRequests, Part part, String logFile,
      String userDirectory, String contentEncoding)
    {
    String relativeLocation = null;
    // The deprecated form always passes forceCheckin false and verbose false.
    return upload(filesToUpload, relativeLocation, forceBranch, forceTip, false, comment, description, keep, attributes,
        codePage, relatedRequests, part, logFile, userDirectory, contentEncoding, false);
    }

  /**
   * Uploads files into the repository.
   * 
   * @param filesToUpload
   *            the files to be uploaded
   * @param relativeLocation
   *            - The fully expanded path for the file upload location.
   * @param forceBranch
   *            whether to force a branch
   * @param forceTip
   *            whether to force the tip
   * @param comment
   *            for the upload
   * @param description
   *            for the newly created items
   * @param keep
   *            exclusive lock after upload
   * @param attributes
   *            to associated with the object specified in CSV notation. Values attr name and value need to be string
   *           values
   * @param codePage
   *            to encode this file ASCII|UTF-8
   * @param relatedRequests
   *            in CSV notation list of requests which this relationship relates
   * @param part
   *            associated with this item revision
   * @param logFile
   *            to use for this operation
   * @param userDirectory
   *            to use for this operation
   * @param contentEncoding
   *            to use for this transfer
   * @param verbose
   *            print verbose error messages
   * @return a list of uploaded files
   * 
   * @deprecated use {@link #upload(UploadCommandDetails)} instead
   */
  public List upload(List filesToUpload, String relativeLocation, boolean forceBranch, boolean forceTip,
      String comment, String description, boolean keep, String attributes, String codePage, String relatedRequests,
      Part part, String logFile, String userDirectory, String contentEncoding, boolean verbose)
    {
    return upload(filesToUpload, relativeLocation, forceBranch, forceTip, false, comment, description, keep,
        attributes, codePage, relatedRequests, part, logFile, userDirectory, contentEncoding, verbose);
    }

  /**
   * Transfers files into the repository.
   * 
   * @param det
   *            details of the file transfer
   * @param isStream
   *            if true - this is a stream transfer (deliver or shelve), false - upload
   * @return result of the operation
   */
  private DimensionsResult transferFileToRepository(TransferToRepositoryCommandDetails det, boolean isStream)
    {
    boolean wasFTU = false; // was the origianl files list comprised of FileToUpload or File?
    UploadCommandDetails uDet = null;
    DeliverCommandDetails dDet = null;
    ShelveCommandDetails sDet = null;
    TransferToRepositoryStreamCommandDetails strDet = null;
    // Exactly one of these three references is set, according to the details subtype. The others
    // stay null.
    if (det instanceof UploadCommandDetails)
      uDet = (UploadCommandDetails)det;
    else if (det instanceof DeliverCommandDetails)
      dDet = (DeliverCommandDetails)det;
    else if (det instanceof ShelveCommandDetails)
      sDet = (ShelveCommandDetails)det;

    // Stream details are a separate kind from the three above. Deliver and shelve are called with
    // isStream true and depend on it.
    if (det instanceof TransferToRepositoryStreamCommandDetails)
      strDet = (TransferToRepositoryStreamCommandDetails)det;

    boolean isDeliver = (dDet != null);
    boolean isShelve = (sDet != null);
    IMultipleIdeProjectsCommandDetails mDet = null;
    boolean isMultiple = det instanceof IMultipleIdeProjectsCommandDetails;
    if (isMultiple)
      mDet = (IMultipleIdeProjectsCommandDetails)det;
    DeliverCommitListCommandDetails cDet = null;
    boolean historyMigration = det instanceof DeliverCommitListCommandDetails;
    if (historyMigration)
      cDet = (DeliverCommitListCommandDetails)det;
    List filesToUpload = null;
    String relativeLocation = null;
    // Multi-project and commit-list details supply their own lists further down, so the plain file
    // list is only read for the other kinds.
    if (!isMultiple && !historyMigration)
      filesToUpload = det.getFilesToTransfer();

    // Multi-project transfers carry locations per project, so the single relative location is not
    // read for them.
    if (!isMultiple)
      relativeLocation = det.getRelativeLocation();
    String itemType = null;
    Boolean forceTip = null;
    Boolean forceCheckin = null;
    Boolean forceBranch = null;
    Boolean keep = null;
    // When isStream is false, det must be an UploadCommandDetails. When it is true, det must be a
    // TransferToRepositoryStreamCommandDetails. The two blocks here dereference uDet and strDet
    // without a null check.
    if (!isStream)
      {
      forceTip = uDet.getForceTip();
      forceCheckin = uDet.getForceCheckin();
      forceBranch = uDet.getForceBranch();
      keep = uDet.getKeep();
      itemType = uDet.getItemType();
      }

    String contributorStreams = null;
    Boolean enableAdd = null;
    Boolean disableAdd = null;
    Boolean enableDelete = null;
    Boolean disableDelete = null;
    if (isStream)
      {
      contributorStreams = strDet.getContributorStreams();
      enableAdd = strDet.isEnableAdd();
      disableAdd = strDet.isDisableAdd();
      enableDelete = strDet.isEnableDelete();
      disableDelete = strDet.isDisableDelete();
      }

    // Deliver takes the item type from its own details. Upload took it from the upload details
    // above.
    if (isDeliver)
      {
      itemType = dDet.getItemType();
      }

    String comment = det.getComment();
    String description = det.getDescription();
    String codePage = det.getCodePage();
    List relatedRequestsList = det.getRelatedRequests();
    String relatedRequests = null;
    // Related requests are sent only when the list is non-empty.
    if (relatedRequestsList != null && relatedRequestsList.size() > 0)
      {
      relatedRequests = Escaper.makeSpec(relatedRequestsList);
      }
    String part = det.getPart();
    String logFile = det.getLogFile();
    String userDirectory = det.getUserDirectory();
    String contentEncoding = det.getContentEncoding();
    Boolean verbose = det.getVerbose();
    Boolean recursive = det.getRecursive();
    String perms = det.getPerms();
    Integer fileCacheSize = det.getFileCachesize();
    CancelMonitor cancelMonitor = det.getCancelMonitor();
    ProgressListener prog = det.getListener();
    Map attrMap = det.getAttributeMap();
    Boolean execute = det.getXmlExecute();
    String uploadRuleset = det.getUploadRuleset();
    VersionedProperties revisionProperties = det.getRevisionProperties();

    // A null XML mode means plain text output.
    boolean xml = det.getXmlMode() != null ? det.getXmlMode().booleanValue() : false;

    DimensionsResult ret = null;

    // forceBranch and forceTip exclude each other, and a null flag counts as false. The check runs
    // before the thread connection is bound, so there is nothing to undo when it throws.
    if (!isStream && (forceBranch != null && forceBranch) && (forceTip != null && forceTip))
      {
      throw new IllegalArgumentException("Only one of the arguments forceBranch" + " and forceTip can be true.");
      }
    // A null file list is allowed only when the multi-project or commit-list list takes its place.
    if ((filesToUpload == null) && !isMultiple && !historyMigration)
      {
      throw new IllegalArgumentException("FilesToTransfer cannot be null.");
      }
    List files = null;
    if (isMultiple)
      files = mDet.getProjectsToTransfer();
    else if (historyMigration)
      files = cDet.getCommitsList();
    else
      {
      // Each entry is normalised to an ObjectToTransfer. A File becomes a FileToTransfer holding
      // its absolute path. A FileToUpload is unwrapped and sets wasFTU, so the results are wrapped
      // back later. Anything else is cast, so an unsupported type fails with ClassCastException. A
      // null entry matches neither instanceof test, so it reaches the cast as null and is rejected
      // by the check that follows.
      files = new ArrayList(filesToUpload.size());
      ObjectToTransfer fileToUpload = null;
      for (int i = 0; i < filesToUpload.size(); i++)
        {
        if (filesToUpload.get(i) instanceof File)
          {
          fileToUpload = new FileToTransfer();
          fileToUpload.setFileName(((File)filesToUpload.get(i)).getAbsolutePath());
          }
        else if (filesToUpload.get(i) instanceof FileToUpload)
          {
          wasFTU = true;
          fileToUpload = ((FileToUpload)filesToUpload.get(i)).getImpl();
          }
        else
          fileToUpload = (ObjectToTransfer)filesToUpload.get(i);
        // This rejects both null list entries and a FileToUpload whose getImpl() returned null.
        if (fileToUpload == null)
          {
          throw new IllegalArgumentException("The list with files to transfer may not contain null entries.");
          }
        files.add(fileToUpload);
        }
      }

    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    String tempUserFilterXml = null;
    try
      {
      // Only deliver, upload and shelve details map to a command. Any other subclass gets null
      // here and fails on the first setAttrValue below.
      Cmd cmd = getCmdByCommandDetails(det);

      // Stream commands receive the same list under a different argument name than upload.
      cmd.setAttrValue(isStream ? "-CmdArguments.files_to_deliver" : "-CmdArguments.filesToUpload", files);
      if (itemType != null && itemType.length() > 0)
        {
        cmd.setAttrValue("-CmdArguments.item_type", itemType);
        }
      if (!isStream)
        {
        setBooleanParameter(forceBranch, cmd, "-CmdArguments.Branch");
        setBooleanParameter(forceTip, cmd, "-CmdArguments.forceTip");
        setBooleanParameter(forceCheckin, cmd, "-CmdArguments.force_checkin");
        setBooleanParameter(keep, cmd, "-CmdArguments.keep");
        }
      else
        {
        if (contributorStreams != null)
          cmd.setAttrValue("-CmdArguments.contributor_streams", contributorStreams);
        setBooleanParameter(enableAdd, cmd, "-CmdArguments.enable_add_new_files");
        setBooleanParameter(disableAdd, cmd, "-CmdArguments.disable_add_new_files");
        setBooleanParameter(enableDelete, cmd, "-CmdArguments.enable_delete_files");
        setBooleanParameter(disableDelete, cmd, "-CmdArguments.disable_delete_files");
        }
      if (isShelve)
        {
        cmd.setAttrValue("-CmdArguments.shelf_name", sDet.getShelfName());
        cmd.setAttrValue("-CmdArguments.shelf_desc", sDet.getShelfDescription());
        cmd.setAttrValue("-CmdArguments.default_name", sDet.getDefaultBranch());
        }
      setBooleanParameter(execute, cmd, "-CmdArguments.execute");
      setBooleanParameter(verbose, cmd, "-CmdArguments.verbose");
      setBooleanParameter(recursive, cmd, "-CmdArguments.recursive");
      setBooleanParameter(det.getSecureChecksum(), cmd, "-CmdArguments.secureChecksum");
      setBooleanParameter(det.getCacheFiles(), cmd, "-CmdArguments.cache_files");
      setBooleanParameter(det.getIgnoreErrors(), cmd, "-CmdArguments.ignore_errors");
      setBooleanParameter(det.getCancelUnchanged(), cmd, "-CmdArguments.cancel_unchanged");
      setBooleanParameter(det.getCheckConflict(), cmd, "-CmdArguments.conflict_check");
      setBooleanParameter(det.getAll(), cmd, "-CmdArguments.all");

      // The XML flag is always sent, including when it is false.
      cmd.setAttrValue("-AdmAttrNames.xml", xml);
      if (xml)
        {
        setBooleanParameter(det.getXmlExecute(), cmd, "-CmdArguments.execute");

        if (!isMultiple && !historyMigration)
          {
          cmd.setAttrValue("-CmdArguments.workareaScan", det.getWorkarea());
          cmd.setAttrValue("-CmdArguments.mergePointsList", det.getMergePoints());
          }
        if (isMultiple)
          cmd.setAttrValue("-CmdArguments.deliver_workarea_type", mDet.getWorkareaType());
        if (isStream && !historyMigration)
          cmd.setAttrValue("-CmdArguments.deliver_shape", strDet.getXmlShape());
        }

      // The nested if has no braces. The work area directory is set only for single-project stream
      // transfers.
      if (isStream)
        if (!isMultiple)
          cmd.setAttrValue("-AdmAttrNames.wset_area_dir", det.getDirectory());
      // The workset is passed by name, not as an object.
      cmd.setAttrValue("-CmdArguments.Workset", getName());
      if (comment != null && comment.length() > 0)
        cmd.setAttrValue("-CmdArguments.comment", comment);
      if (description != null && description.length() > 0)
        cmd.setAttrValue("-CmdArguments.description", description);
      if (perms != null && perms.length() > 0)
        cmd.setAttrValue("-CmdArguments.perms", perms);
      String attributes = getAttributesAsString(attrMap);
      if (attributes != null && attributes.length() > 0)
        {
        cmd.setAttrValue("-CmdArguments.attributesString", attributes);
        }
      if (codePage != null && codePage.length() > 0)
        {
        cmd.setAttrValue("-CmdArguments.codePage", codePage);
        }
      if (relatedRequests != null && relatedRequests.length() > 0)
        {
        cmd.setAttrValue("-CmdArguments.relatedChdocs", relatedRequests);
        }
      if (logFile != null && logFile.length() > 0)
        {
        cmd.setAttrValue("-CmdArguments.logFile", logFile);
        }
      if (userDirectory != null && userDirectory.length() > 0)
        {
        cmd.setAttrValue("-CmdArguments.directory", userDirectory);
        }
      if (part != null && part.length() > 0)
        {
        cmd.setAttrValue("-CmdArguments.Part", part);
        }
      if (contentEncoding != null && contentEncoding.length() > 0)
        {
        cmd.setAttrValue("-CmdArguments.content_encoding", contentEncoding);
        }
      if (relativeLocation != null && relativeLocation.length() > 0)
        {
        cmd.setAttrValue("-CmdArguments.relativeLocation", relativeLocation);
        }
      if (cancelMonitor != null)
        {
        cmd.setAttrValue("-CmdArguments.cancel_monitor", cancelMonitor);
        }
      if (prog != null)
        {
        cmd.setAttrValue("-CmdArguments.progress", prog);
        }
      if (uploadRuleset != null && uploadRuleset.length() > 0)
        {
        cmd.setAttrValue("-CmdArguments.upload_rules", uploadRuleset);
        }
      if (fileCacheSize != null)
        {
        cmd.setAttrValue("-CmdArguments.filecache_size", fileCacheSize);
        }
      if (revisionProperties != null)
        {
        cmd.setAttrValue("-CmdArguments.revision_properties", revisionProperties);
        }
      
      String includes = det.getIncludes();
      String excludes = det.getExcludes();
      String shelfIncludes = null;
      if (sDet != null)
        {
        shelfIncludes = sDet.getShelveIncludes();
        }
      // A user filter file is written only when at least one of includes, excludes or shelf
      // includes is non-empty.
      if ((includes != null && includes.length() > 0)
              || (excludes != null && excludes.length() > 0)
              || (shelfIncludes != null && shelfIncludes.length() > 0))
        {
        try
          {
          // createTempFile needs a prefix of at least three characters, and the millisecond suffix
          // guarantees that. The file is deleted at once because only its unique path is kept.
          // createUserFilterXML then writes the file at that path.
          File tmpFile = File.createTempFile("ul" + System.currentTimeMillis(), ".xml");
          tempUserFilterXml = tmpFile.getAbsolutePath();
          tmpFile.delete();
          }
        catch (IOException e)
          {
          // IOException is wrapped as AdmException so that the shared catch below handles it and
          // the finally block still unbinds the connection.
          throw new AdmException("Error: Cannot create temporary file for includes/excludes");
          }

        try
          {
          DimensionsUtils.createUserFilterXML(tempUserFilterXml, includes, excludes, shelfIncludes);
          }
        catch (ParserConfigurationException e)
          {
          throw new AdmException(e);
          }
        catch (TransformerException e)
          {
          throw new AdmException(e);
          }

        cmd.setAttrValue("-CmdArguments.user_filter", tempUserFilterXml);
        }

      // The result shape depends on the mode. XML commit-list mode returns a ResultList, other XML
      // modes return a List, and non-XML mode returns a String.
      Object oresult = cmd.execute();
      if (xml)
        {
        if (historyMigration)
          {
          ResultList resultList = (ResultList)oresult;
          ret = new DimensionsResult("");
          ret.setList(resultList.getActions());
          }
        else if (isMultiple)
          {
          List<OutgoingIdeProject> result = (List<OutgoingIdeProject>)oresult;
          for (int i = 0; i < result.size(); i++)
            {
            OutgoingIdeProject ideProject = result.get(i);
            result.set(i, ideProject);
            } // end for
          ret = new DimensionsResult("");
          ret.setList(result);
          }
        else
          {
          // wasFTU is set if any input entry was a FileToUpload. In that case every returned
          // FileToTransfer is wrapped into a FileToUpload, so callers get back the type they
          // passed in.
          List result = (List)oresult;
          for (int i = 0; i < result.size(); i++)
            {
            FileToTransfer dariusFile = (FileToTransfer)result.get(i);
            if (wasFTU)
              {
              FileToUpload ftu = new FileToUpload(dariusFile);
              result.set(i, ftu);
              }
            else
              {
              result.set(i, dariusFile);
              }
            } // end for
          ret = new DimensionsResult("");
          ret.setList(result);
          }
        }
      else
        {
        ret = new DimensionsResult((String)oresult);
        }
      }
    catch (solsario.adm.exception.AdmException e)
      {
      ExceptionHandler.handleException(e);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      // The temporary filter file is removed even when the command failed, unless the
      // serena.keepfiles property kept it for inspection.
      if (!keepFiles && (tempUserFilterXml != null))
        {
        File file = new File(tempUserFilterXml);
        file.delete();
        }
      }
    return ret;
    }

  private Cmd getCmdByCommandDetails(TransferToRepositoryCommandDetails det)
      throws AttrException, DimBaseException, AdmObjectException
    {
    // The checks run in this order, so a class implementing more than one of these details types
    // resolves to the first match.
    if (det instanceof DeliverCommandDetails)
      return AdmCmd.getCmd("WithBody.Deliver");
    else if (det instanceof UploadCommandDetails)
      return AdmCmd.getCmd("WithBody.Upload");
    else if (det instanceof ShelveCommandDetails)
      return AdmCmd.getCmd("WithBody.Shelve");
    // Any other details type yields null, and callers do not check for it.
    return null;
    }

  @Override
  public DimensionsResult upload(UploadCommandDetails det)
    {
    // Upload is the only non-stream transfer.
    return transferFileToRepository(det, false);
    }

  @Override
  public DimensionsResult deliver(DeliverCommandDetails det)
    {
    return transferFileToRepository(det, true);
    }

  @Override
  public DimensionsResult undoDeliver(UndoDeliverCommandDetails undoDeliverDetails)
    {
    DimensionsResult dimensionsResult = null;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      Cmd cmd = AdmCmd.getCmd("Versionable.UndoDeliver");
      cmd.setAttrValue("-CmdArguments.WorksetVersion", undoDeliverDetails.getWorksetVersion());
      cmd.setAttrValue("-CmdArguments.Workset", undoDeliverDetails.getWorkset());
      String relatedRequests = undoDeliverDetails.getRelatedRequests();
      if (relatedRequests != null && !relatedRequests.isEmpty())
        {
        cmd.setAttrValue("-CmdArguments.relatedChdocs", relatedRequests);
        }
      String comment = undoDeliverDetails.getComment();
      if (comment != null && !comment.isEmpty())
        {
        cmd.setAttrValue("-CmdArguments.comment", comment);
        }

      AdmResult admResult = (AdmResult)cmd.execute();
      dimensionsResult = new DimensionsResult(admResult);
      }
    catch (AdmException e)
      {
      ExceptionHandler.handleException(e);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return dimensionsResult;
    }

  @Override
  public DimensionsResult shelve(ShelveCommandDetails shelveDetails)
    {
    // Shelve goes through the stream branch, like deliver.
    return transferFileToRepository(shelveDetails, true);
    }

  /**
   * Uploads files into the repository.
   * 
   * @param filesToUpload
   *            the files to be uploaded
   * @param relativeLocation
   *            - The fully expanded path for the file upload location.
   * @param forceBranch
   *            whether to force a branch
   * @param forceTip
   *            whether to force the tip
   * @param forceCheckin
   *            (item-file reuse)
   * @param comment
   *            for the upload
   * @param description
   *            for the newly created items
   * @param keep
   *            exclusive lock after upload
   * @param attributes
   *            to associated with the object specified in CSV notation. Values attr name and value need to be string
   *           values. may be null or empty
   * @param codePage
   *            to encode this file ASCII|UTF-8
   * @param relatedRequests
   *            in CSV notation list of requests which this relationship relates
   * @param part
   *            associated with this item revision
   * @param logFile
   *            to use for this operation
   * @param userDirectory
   *            to use for this operation
   * @param contentEncoding
   *            to use for this transfer
   * @param verbose
   * @return a list of uploaded files
   */
  public List upload(List filesToUpload, String relativeLocation, boolean forceBranch, boolean forceTip,
      boolean forceCheckin, String comment, String description, boolean keep, String attributes, String codePage,
      String relatedRequests, Part part, String logFile, String userDirectory, String contentEncoding, boolean verbose)
    {
    List result = new ArrayList();
    boolean wasFTU = false; // was the origianl files list comprised of FileToUpload or File?
    // Both flags true is rejected, so callers must choose at most one.
    if (forceBranch && forceTip)
      {
      throw new IllegalArgumentException("Only one of the arguments forceBranch" + " and forceTip can be true.");
      }
    // filesToUpload must not be null. Entries must be FileToUpload or FileToTransfer objects.
    List files = new ArrayList(filesToUpload.size());

    for (int i = 0; i < filesToUpload.size(); i++)
      {
      if (null == filesToUpload.get(i))
        {
        throw new IllegalArgumentException("The list with files to upload" + " may not contain null entries.");
        }
      FileToTransfer file = null;
      if (filesToUpload.get(i) instanceof FileToUpload)
        {
        wasFTU = true;
        file = ((FileToUpload)filesToUpload.get(i)).getImpl();
        }
      else
        file = (FileToTransfer)filesToUpload.get(i);
      files.add(file);
      }
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      Cmd cmd = AdmCmd.getCmd("WithBody.Upload");
      // XML mode is always on here, so the command returns a list.
      cmd.setAttrValue("-AdmAttrNames.xml", Boolean.TRUE);
      cmd.setAttrValue("-CmdArguments.filesToUpload", files);
      cmd.setAttrValue("-CmdArguments.Branch", forceBranch);
      cmd.setAttrValue("-CmdArguments.forceTip", forceTip);
      cmd.setAttrValue("-CmdArguments.force_checkin", forceCheckin);
      cmd.setAttrValue("-CmdArguments.Workset", getName());
      if (comment != null && comment.length() > 0)
        cmd.setAttrValue("-CmdArguments.comment", comment);
      if (description != null && description.length() > 0)
        cmd.setAttrValue("-CmdArguments.description", description);
      cmd.setAttrValue("-CmdArguments.keep", keep);
      cmd.setAttrValue("-CmdArguments.verbose", verbose);
      if (attributes != null && attributes.length() > 0)
        {
        cmd.setAttrValue("-CmdArguments.attributesString", attributes);
        }
      if (codePage != null && codePage.length() > 0)
        {
        cmd.setAttrValue("-CmdArguments.codePage", codePage);
        }
      if (relatedRequests != null && relatedRequests.length() > 0)
        {
        cmd.setAttrValue("-CmdArguments.relatedChdocs", relatedRequests);
        }
      if (logFile != null && logFile.length() > 0)
        {
        cmd.setAttrValue("-CmdArguments.logFile", logFile);
        }
      if (userDirectory != null && userDirectory.length() > 0)
        {
        cmd.setAttrValue("-CmdArguments.directory", userDirectory);
        }
      if (part != null)
        {
        // The part must be a DariusObjectImpl. It is sent by its object spec.
        String spec = (String)((DariusObjectImpl)part).getDariusAttribute("-AdmAttrNames.object_spec");
        cmd.setAttrValue("-CmdArguments.Part", spec);
        }
      if (contentEncoding != null && contentEncoding.length() > 0)
        {
        cmd.setAttrValue("-CmdArguments.content_encoding", contentEncoding);
        }
      if (relativeLocation != null && relativeLocation.length() > 0)
        {
        cmd.setAttrValue("-CmdArguments.relativeLocation", relativeLocation);
        }
      result = (List)cmd.execute();
      for (int i = 0; i < result.size(); i++)
        {
        FileToTransfer dariusFile = (FileToTransfer)result.get(i);
        if (wasFTU)
          {
          result.set(i, new FileToUpload(dariusFile));
          }
        else
          {
          result.set(i, dariusFile);
          } // end else
        } // end for
      }
    catch (solsario.adm.exception.AdmException e)
      {
      ExceptionHandler.handleException(e);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return result;
    }

  /**
   * Returns action history update records related to this object
   * 
   * @return list of ActionHistoryRec objects
   */
  public List getActionHistory()
    {
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    Vector histObjList = null;
    List resultList = new ArrayList();
    AdmObject obj = this.getDariusObject();
    try
      {
      Cmd getHistoryCmd = AdmCmd.getCmd("Auditable.GetHistory", obj);
      getHistoryCmd.setAttrValue("-CmdArguments.AdmScopeObject", WorksetActionHistory.class);
      // The history command is expected to return a Vector of WorksetActionHistory records.
      histObjList = (Vector)getHistoryCmd.execute();
      for (int i = 0; i < histObjList.size(); i++)
        {
        WorksetActionHistory histRecord = (WorksetActionHistory)histObjList.get(i);
        ActionHistoryRec histRec = new ActionHistoryRec();
        histRec.setActionNo((Integer)histRecord.getAttrValue("-AdmAttrNames.history_action_num"));
        histRec.setDate((String)histRecord.getAttrValue("-AdmAttrNames.history_date_time"));
        histRec.setOldStatus((String)histRecord.getAttrValue("-AdmAttrNames.action_history_old_status"));
        histRec.setNewStatus((String)histRecord.getAttrValue("-AdmAttrNames.action_history_new_status"));
        histRec.setUser((String)histRecord.getAttrValue("-AdmAttrNames.history_user_name"));
        histRec.setComment((String)histRecord.getAttrValue("-AdmAttrNames.history_comment"));
        histRec.setPhase((Integer)histRecord.getAttrValue("-AdmAttrNames.cm_phase"));
        resultList.add(histRec);
        }
      }
    catch (solsario.adm.exception.AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return resultList;
    }

  /**
   * Returns Revision History update records related to this object
   * 
   * @return list of RevisionHistoryRec objects
   */
  public List getRevisionHistory()
    {
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    Vector histObjList = null;
    List resultList = new ArrayList();
    AdmObject obj = this.getDariusObject();
    try
      {
      Cmd getHistoryCmd = AdmCmd.getCmd("Auditable.GetHistory", obj);
      getHistoryCmd.setAttrValue("-CmdArguments.AdmScopeObject", DimRevisionHistory.class);
      histObjList = (Vector)getHistoryCmd.execute();
      for (int i = 0; i < histObjList.size(); i++)
        {
        DimRevisionHistory histRecord = (DimRevisionHistory)histObjList.get(i);
        RevisionHistoryRec histRec = new RevisionHistoryRec();
        histRec.setActionNo((Integer)histRecord.getAttrValue("-AdmAttrNames.history_action_num"));
        histRec.setDate((String)histRecord.getAttrValue("-AdmAttrNames.history_date_time"));
        histRec.setHistoryType((String)histRecord.getAttrValue("-AdmAttrNames.revision_history_type"));
        histRec.setRevision((String)histRecord.getAttrValue("-AdmAttrNames.revision_history_revision"));
        histRec.setStatus((String)histRecord.getAttrValue("-AdmAttrNames.history_status"));
        histRec.setUser((String)histRecord.getAttrValue("-AdmAttrNames.history_user_name"));
        histRec.setComment((String)histRecord.getAttrValue("-AdmAttrNames.history_comment"));

        // The previous object's uid is stored as an Integer and widened to Long.
        Long prevObjUid = new Long(((Integer)histRecord.getAttrValue("-AdmAttrNames.history_prev_uid")).intValue());
        Integer prevObjClass = (Integer)histRecord
            .getAttrValue("-AdmAttrNames.revision_history_prev_obj_class");
        // 4 - baseline, 64 - project
        if (prevObjClass.intValue() == 4)
          {
          AdmUid uid = new AdmUid(prevObjUid.longValue(), solsario.adm.dimensions.objects.Baseline.class);
          AdmUidObject uidObj = new solsario.adm.dimensions.objects.Baseline(uid);
          Baseline baseline = new BaselineImpl(uidObj.getAdmBaseId(), getConnection());
          histRec.setPreviousObject(baseline);
          }
        else if (prevObjClass.intValue() == 64)
          {
          AdmUid uid = new AdmUid(prevObjUid.longValue(), WorkSet.class);
          AdmUidObject uidObj = new WorkSet(uid);
          Project project = new ProjectImpl(uidObj.getAdmBaseId(), getConnection());
          histRec.setPreviousObject(project);
          }
        // Records with any other previous-object class are kept without a previous object.
        resultList.add(histRec);
        }
      }
    catch (solsario.adm.exception.AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return resultList;
    }

  /**
   * Expand item revisions on the workset
   * 
   * @param itemRevisions
   *            list of items to expand
   * @return list of file objects found on this workset matching the corresponding items.
   */
  public List ExpandItemRevisions(List itemRevisions)
    {
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    List admObjects = new ArrayList();
    List result = new ArrayList();

    for (int i = 0; i < itemRevisions.size(); i++)
      {
      // Each entry must be an ItemRevisionImpl.
      admObjects.add(((ItemRevisionImpl)itemRevisions.get(i)).getDariusObject());
      }

    try
      {
      Cmd cmd = AdmCmd.getCmd("Versionable.ExpandRevisions");
      cmd.setAttrValue("-CmdArguments.AdmObjectList", admObjects);
      cmd.setAttrValue("-CmdArguments.Workset", getDariusObject());
      List baseIds = (List)cmd.execute();
      for (int i = 0; i < baseIds.size(); i++)
        {
        result.add(new ItemRevisionImpl((solsario.adm.dimensions.objects.core.AdmBaseId)baseIds.get(i), getConnection()));
        }
      }
    catch (solsario.adm.exception.AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return result;
    }

  /**
   * Gets the preservation policy of the given build stage.
   * 
   * @param buildStageName
   *            the name of the build stage
   * @return the preservation policy
   */
  public PreservationPolicy getStagePolicy(String buildStageName)
    throws DimensionsRuntimeException
    {
    PreservationPolicy preservationPolicy = null;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      BuildStagesCollection buildStages = (BuildStagesCollection)getConnection().getObjectFactory()
          .getBaseDatabaseAdmin().getBuildStages();
      BuildStage buildStage = (BuildStage)buildStages.get(buildStageName);
      Cmd cmd2 = AdmCmd.getCmd("Relatable.QueryChild", buildStage.getClass());
      cmd2.setAttrValue("-CmdArguments.SecAdmObjectClass",
          solsario.adm.dimensions.objects.PreservationPolicy.class);

      // The build stage is looked up again by name as an internal Stage, to serve as the parent of
      // the policy query.
      solsario.adm.dimensions.objects.core.AdmObject stageObj = AdmHelperCmd.getObject(AdmCmd.newAdmBaseId(
          buildStage.getName(), Stage.class));
      cmd2.setAttrValue("-CmdArguments.AdmObject", stageObj);
      preservationPolicy = new PreservationPolicyImpl(AdmCmd.getObject((AdmBaseId)cmd2.execute()), getConnection());
      }
    catch (solsario.adm.exception.AdmException e)
      {
      ExceptionHandler.handleException(e);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return preservationPolicy;
    }

  /**
   * Gets the preservation policies related to this project.
   * 
   * @return List a list of preservation policies
   */
  public List getRelatedPolicies()
    throws DimensionsRuntimeException
    {
    List ret = new ArrayList();
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", getDariusObject());
      cmd.setAttrValue("-CmdArguments.SecAdmObjectClass",
          solsario.adm.dimensions.objects.PreservationPolicy.class);
      List policies = AdmCmd.getObjects((List)cmd.execute());
      for (int i = 0; i < policies.size(); i++)
        {
        ret.add(new PreservationPolicyImpl((AdmObject)policies.get(i), getConnection()));
        }
      }
    catch (solsario.adm.exception.AdmException e)
      {
      ExceptionHandler.handleException(e);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return ret;
    }

  /**
   * Merges the changes preserved in the builder workset with the target workset.
   * 
   * @param targetWsSpec
   *            is the target workset into which the preservations are merged.
   * @param tmpWsSpec
   *            is the builder workset into which the builds have taken place for the preserved area.
   * @param requests
   *            are the change documents under which the preservations were made.
   * @return boolean true if successful
   */
  public boolean mergeBuilderTargets(String targetWsSpec, String tmpWsSpec, String requests)
    throws DimensionsRuntimeException
    {
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    boolean success = false;
    try
      {
      // MergeBuilderTargets targetWsSpec: workset tmpWsSpec: workset changeDocs: list
      Cmd cmd = AdmCmd.getCmd("MergeBuilderTargets");
      cmd.setAttrValue("targetWsSpec", targetWsSpec);
      cmd.setAttrValue("tmpWsSpec", tmpWsSpec);
      cmd.setAttrValue("changeDocs", requests);
      // The command returns a Boolean, which becomes the method result.
      success = ((Boolean)cmd.execute()).booleanValue();
      }
    catch (solsario.adm.exception.AdmException e)
      {
      ExceptionHandler.handleException(e);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return success;
    }

  /**
   * Preserves build targets into the target workset. The BuildTargetInfo structures contain the artifacts which belong
   * to the build job; the returned BuildTargetsResult contains information for each preserved file.
   * 
   * @param targWset
   *            the target workset for the preservation.
   * @param baselineSpec
   *            the baseline to which the targets are added during preservation.
   * @param srcWset
   *            the workset from which the contents are preserved
   * @param buildAreaName
   *            the build area name
   * @param buildRelPath
   *            the build relative path
   * @param buildPlatform
   *            the build node platform
   * @param stageAlias
   *            the stage alias
   * @param chdocString
   *            the build change documents
   * @param fPreserveOptions
   *            preservation option flags
   * @param targets
   *            the build targets to preserve
   * @param sources
   *            the build sources
   * @param iJobQueueUid
   *            the UID of the build job to which this preservation belongs
   * @param tmpWsSpec
   *            the workset that is to be merged back into target (can be null)
   * @param isStream
   *            stream flag
   * @return BuildTargetsResult, null if the operation fails
   */
  public BuildTargetsResult preserveBuilderTargets(String targWset, String baselineSpec, String srcWset,
    String buildAreaName, String buildRelPath, String buildPlatform, String stageAlias, String chdocString,
    int fPreserveOptions, List<BuildTargetInfo> targets, List<BuildSourceInfo> sources, int iJobQueueUid,
    String tmpWsSpec, int isStream)
    throws DimensionsRuntimeException
    {
    BuildTargetsResult items = null;
    // The primitive arguments are boxed because command attributes take objects.
    Integer iPreserveOptions = fPreserveOptions;
    Integer iJob = iJobQueueUid;
    Integer isStreamInt = isStream;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      Cmd cmd = AdmCmd.getCmd("PreserveBuilderTargets");
      cmd.setAttrValue("targetWorkset", targWset);
      cmd.setAttrValue("baselineSpec", baselineSpec);
      cmd.setAttrValue("sourceWorkset", srcWset);
      cmd.setAttrValue("buildAreaId", buildAreaName);
      cmd.setAttrValue("buildRelPath", buildRelPath);
      cmd.setAttrValue("buildNodePlatform", buildPlatform);
      cmd.setAttrValue("stageAlias", stageAlias);
      cmd.setAttrValue("buildChdocs", chdocString);
      cmd.setAttrValue("fPreserveOptions", iPreserveOptions);
      cmd.setAttrValue("BuildTargetInfo", targets);
      cmd.setAttrValue("BuildSourceInfo", sources);
      cmd.setAttrValue("iJobQueueUid", iJob);
      cmd.setAttrValue("tmpWsSpec", tmpWsSpec);
      cmd.setAttrValue("isStream", isStreamInt);
      items = (BuildTargetsResult)cmd.execute();
      }
    catch (solsario.adm.exception.AdmException e)
      {
      ExceptionHandler.handleException(e);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return items;
    }

  /**
   * Gets the file area objects associated with this project
   * 
   * @return List a list of file areas
   */
  public List getFileAreas()
    throws DimensionsRuntimeException
    {
    List ret = new ArrayList();
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", getDariusObject());
      cmd.setAttrValue("-CmdArguments.SecAdmObjectClass",
          solsario.adm.dimensions.objects.FileArea.class);
      List areas = AdmCmd.getObjects((List)cmd.execute());
      for (int i = 0; i < areas.size(); i++)
        {
        ret.add(new FileAreaImpl(((solsario.adm.dimensions.objects.core.AdmObject)areas.get(i)).getAdmBaseId(),
            getConnection()));
        }
      }
    catch (solsario.adm.exception.AdmException e)
      {
      ExceptionHandler.handleException(e);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return ret;
    }

  /**
   * Gets the file area object with the given name associated with this project
   * 
   * @param name
   *            of the file area to find
   * @return the file area, null if not found
   */
  public FileArea getFileArea(String name)
    throws DimensionsRuntimeException
    {
    // The areas are fetched before this method binds its own connection, since getFileAreas binds
    // and unbinds one itself.
    List areas = getFileAreas();
    FileArea area = null;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      for (int i = 0; i < areas.size(); i++)
        {
        FileAreaImpl fai = (FileAreaImpl)areas.get(i);
        FileArea fileArea = new FileAreaImpl(fai.getDariusObject().getAdmBaseId(), getConnection());
        // Names are matched exactly and case-sensitively, and name must not be null. Without a
        // break, the last matching area wins.
        if (fileArea.getName().compareTo(name) == 0)
          {
          area = fileArea;
          }
        }
      }
    catch (AdmException e)
      {
      ExceptionHandler.handleException(e);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return area;
    }

  /**
   * Check-out files from the repository. Additional flags specify the merge mode for the download operation.
   * 
   * @param projectDirectory
   *            where to download items to (null for default directory per workset)
   * @param userDirectory
   *            absolute path to working area where to place files to (null for default directory)
   * @param codePage
   *            code page to use
   * @param logFile
   *            alternate log file name (null for default)
   * @param recursive
   *            whenever to recursively download objects from the branches.
   * @param touch
   *            updates the file's timestamp to the current local time.
   * @param expand
   *            retrieves files for later delivery this is the default setting.
   * @param overwrite
   *            whenever to overwrite writable files.
   * @param checkConflict
   *            checks whenever the version requested already exists in the directory.
   * 
   * @return List<FileToUpload> of files / excptions raised / detected conflicts returned
   */
  public List download(String projectDirectory, String userDirectory, String codePage, String logFile,
      boolean recursive, boolean touch, boolean expand, boolean overwrite, boolean checkConflict)
    {
    DownloadCommandDetails det = new DownloadCommandDetails();
    det.setUserDirectory(userDirectory);
    det.setDirectory(projectDirectory);
    det.setCodePage(codePage);
    det.setLogFile(logFile);
    det.setRecursive(recursive);
    det.setTouch(touch);
    det.setExpand(expand);
    det.setOverwrite(overwrite);
    det.setCheckConflict(checkConflict);
    // XML mode is forced, so the result list holds file objects rather than text.
    det.setXmlMode(Boolean.TRUE);
    DimensionsResult res = download(det);
    return res.getResultList();
    }

  /**
   * Check-out files from the repository. Additional flags specify the merge mode for the download operation.
   * 
   * @param filesToDownload
   *            is a list of ItemRevisionFile instances
   * @param userDirectory
   *            absolute path to working area where to place files to (null for default directory)
   * @param codePage
   *            code page to use
   * @param logFile
   *            alternate log file name (null for default)
   * @param touch
   *            updates the file's timestamp to the current local time.
   * @param expand
   *            retrieves files for later delivery this is the default setting.
   * @param overwrite
   *            whenever to overwrite writable files.
   * @param checkConflict
   *            checks whenever the version requested already exists in the directory.
   * 
   * @return List<FileToUpload> of files / excptions raised / detected conflicts returned
   */
  public List download(List filesToDownload, String userDirectory, String codePage, String logFile, boolean touch,
      boolean expand, boolean overwrite, boolean checkConflict)
    {
    DownloadCommandDetails det = new DownloadCommandDetails();
    det.setFilesToTransfer(filesToDownload);
    det.setUserDirectory(userDirectory);
    det.setCodePage(codePage);
    det.setLogFile(logFile);
    det.setTouch(touch);
    det.setExpand(expand);
    det.setOverwrite(overwrite);
    det.setCheckConflict(checkConflict);
    det.setXmlMode(Boolean.TRUE);
    DimensionsResult res = download(det);
    return res.getResultList();
    }

  /**
   * Adds to the Cmd a Boolean parameter only if listed is non null.
   * 
   * @param param
   *            the parameter to add
   * @param cmd
   *            the command into which the parameter should be logged
   * @param name
   *            the name of the parameter
   * @throws AttrException
   */
  private void setBooleanParameter(Boolean param, Cmd cmd, String name)
      throws AttrException
    {
    // A null flag leaves the command's argument unset.
    if (param == null)
      return;
    cmd.setAttrValue(name, param);
    }

  /**
   * Downloads files as specified by the details.
   * 
   * @param det
   *            details of the download
   * @return result of the download
   */
  public DimensionsResult download(DownloadCommandDetails det)
    {
    // A plain download has no merge target.
    return download(det, null);
    }
  private DimensionsResult download(DownloadCommandDetails det, Project mergeTarget)
    {
    boolean newCommands = false; // is the new Auto-merge command used.
    if (det instanceof MergeCommonCommandDetails)
      newCommands = true;
    DimensionsResult ret = null;
    boolean wasFTU = false; // was the origianl files list comprised of FileToUpload or File?
    String tempUserFilterXml = null;
    List filesToDownload = det.getFilesToTransfer();
    List itemList = det.getItemsToDownload();
    boolean xml = det.getXmlMode() != null ? det.getXmlMode().booleanValue() : false;

    Cmd cmd = null;

    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      boolean undo = false;
      if (newCommands)
        {
        // Resolution modes work on the whole project. Explicit file or item lists are refused, and
        // the XML result is required to carry the detected resolutions.
        if ((filesToDownload != null) || (itemList != null))
          throw new IllegalArgumentException(
              "FilesToDownload and ItemsToDownload are not allowed for Resolution modes");
        if (!xml)
          throw new IllegalArgumentException("Resolution modes require xml mode");
        MergeCommonCommandDetails mdet = (MergeCommonCommandDetails)det;
        SyncMode mode = mdet.getMergeMode();
        boolean automerge = mdet.isAutoMerge();
        // In resolution mode the details object supplies the command itself. Everything below only
        // adds arguments to it.
        cmd = mdet.getCmd();

        if (automerge)
          cmd.setAttrValue("-CmdArguments.auto_merge", automerge);
        // Request specs are joined with commas and no spaces. For example, three requests give
        // "A,B,C", and the last one gets no trailing comma.
        if ((mdet.getRequests() != null) && (mdet.getRequests().size() > 0))
          {
          cmd.setAttrValue("-CmdArguments.cancelTraverse", mdet.isCancelTraverse());
          if (cmd instanceof MergeCmd)
            cmd.setAttrValue("-CmdArguments.cherrypick", mdet.isCherrypick());
          List<Request> requests = mdet.getRequests();
          StringBuilder sb = new StringBuilder();
          for (Iterator<Request> iterator = requests.iterator(); iterator.hasNext();)
            {
            Request request = iterator.next();
            sb.append(request.getAttribute(-1102));
            if (iterator.hasNext())
              {
              sb.append(',');
              }
            } // end for
          cmd.setAttrValue("-CmdArguments.relatedChdocs", sb.toString());
          }
        if (mdet instanceof UpdateLocalCommandDetails)
          {
          UpdateLocalCommandDetails udet = (UpdateLocalCommandDetails)mdet;
          setBooleanParameter(udet.getReset(), cmd, "-CmdArguments.reset");
          // reset turns auto merge off
          if (Boolean.TRUE.equals(udet.getReset()))
            {
            // This has to come after the auto_merge setting above, so that the forced false value
            // overrides a true one set earlier.
            cmd.setAttrValue("-CmdArguments.clean", udet.isClean());
            cmd.setAttrValue("-CmdArguments.auto_merge", false);
            }
          // undo is kept because it later decides how the workset and its version are passed.
          undo = udet.isUndo();
          cmd.setAttrValue("-CmdArguments.undo", undo);
          setBooleanParameter(det.getRehome(), cmd, "-CmdArguments.rehome");
          }
        if (mdet instanceof MergeCommandDetails)
          {
          if (mergeTarget != null)
            {
            cmd.setAttrValue("-CmdArguments.target_workset", mergeTarget.getName());
            }
          cmd.setAttrValue("-CmdArguments.comment", ((MergeCommandDetails)det).getComment());
          }
        cmd.setAttrValue("-CmdArguments.mode", mode);
        cmd.setAttrValue("-CmdArguments.explicit_log_folder", ((MergeCommonCommandDetails)det).getLogDir());
        // Only the three listed modes are accepted. EXECUTE_RESOLUTIONS also needs both the
        // detected resolutions and the user's answers. Any other mode throws.
        if (SyncMode.DETECT_RESOLUTIONS == mode)
          {
          WorkareaScanContainer scan = ((MergeCommonCommandDetails)det).getWorkAreaScan();
          if (scan != null)
            cmd.setAttrValue("-CmdArguments.workareaScanContainer", scan);
          } // end DETECT_RESOLUTIONS
        else if (SyncMode.EXECUTE_RESOLUTIONS == mode)
          {
          DetectedResolutionsContainer drc = ((MergeCommonCommandDetails)det).getDetectedResolutionsContainer();
          if (drc == null)
            throw new IllegalArgumentException("Resolution Execution mode requires previously detected resolutions");
          cmd.setAttrValue("-CmdArguments.resolutionResults", drc);
          UserResolutionsContainer urc = ((MergeCommonCommandDetails)det).getUserResolutionsContainer();
          if (urc == null)
            throw new IllegalArgumentException("Resolution Execution mode requires user resolutions");
          cmd.setAttrValue("-CmdArguments.resolutionActions", urc);
          } // end EXECUTE_RESOLUTIONS
        else if (SyncMode.NON_INTERACTIVE == mode)
          {
          WorkareaScanContainer scan = ((MergeCommonCommandDetails)det).getWorkAreaScan();
          if (scan != null)
            cmd.setAttrValue("-CmdArguments.workareaScanContainer", scan);
          } // end NON_INTERACTIVE
        else
          throw new IllegalArgumentException("Invalid mode");
        }
      else
        {
        // On the plain download path, explicit files and item locations cannot be combined.
        // Passing neither downloads by project.
        if ((filesToDownload != null) && (itemList != null))
          {
          throw new IllegalArgumentException("FilesToDownload and" + " ItemsToDownload are mutually exclusive");
          }
        List files = new ArrayList();
        if (filesToDownload != null)
          {
          for (int i = 0; i < filesToDownload.size(); i++)
            {
            Object fileObj = filesToDownload.get(i);
            // A String entry is taken as a file name. Null entries are rejected. Entries that are
            // neither FileToUpload nor FileToTransfer are dropped without an error.
            if (fileObj instanceof String)
              {
              FileToTransfer admFile = new FileToTransfer();
              admFile.setFileName((String)fileObj);
              files.add(admFile);
              }
            else
              {
              if (fileObj == null)
                throw new IllegalArgumentException("The list with files to download " + "may not contain null entries.");
              if (fileObj instanceof FileToUpload)
                {
                wasFTU = true;
                files.add(((FileToUpload)fileObj).getImpl());
                }
              else if (fileObj instanceof FileToTransfer)
                files.add(fileObj);
              }
            }
          }

        List locations = new ArrayList();
        if (itemList != null)
          {
          for (int i = 0; i < itemList.size(); i++)
            {
            ItemRevisionLocationDetails loc = (ItemRevisionLocationDetails)itemList.get(i);
            if (loc == null)
              throw new IllegalArgumentException("The list with item locations to download "
                  + "may not contain null entries."); ItemLocation admItemLocation = new ItemLocation();
            admItemLocation.setItem((Item)((ItemRevisionImpl)loc.getItemRevision()).getDariusObject());
            admItemLocation.setLocation(loc.getLocation());
            locations.add(admItemLocation);
            } // end for
          }
        cmd = AdmCmd.getCmd("WithBody.Download");

        // Files to download are passed under the same argument name that the upload command uses.
        if (filesToDownload != null)
          cmd.setAttrValue("-CmdArguments.filesToUpload", files);
        if (itemList != null)
          {
          cmd.setAttrValue("-CmdArguments.itemsToDownload", locations);
          // forceFetch applies only when downloading by item location.
          if (det.isForceFetch())
            cmd.setAttrValue("-CmdArguments.forceFetch", true);
          } // end if
        String transferScripts = det.getTransferScripts();
        if (transferScripts != null && transferScripts.length() > 0)
          {
          cmd.setAttrValue("-CmdArguments.transfer_scripts", transferScripts);
          }
        setBooleanParameter(det.getRehome(), cmd, "-CmdArguments.rehome");
        }
// general command details
      String codePage = det.getCodePage();
      String logFile = det.getLogFile();
      String userDirectory = det.getUserDirectory();
      String directory = det.getDirectory();
      String relativeLocation = det.getRelativeLocation();
      String perms = det.getPerms();
      String filter = det.getFilter();
      Integer fileCacheSize = det.getFileCachesize();
      ProgressListener progressListener = det.getListener();
      CancelMonitor cancelMonitor = det.getCancelMonitor();

      if (codePage != null && codePage.length() > 0)
        {
        cmd.setAttrValue("-CmdArguments.codePage", codePage);
        }
      if (logFile != null && logFile.length() > 0)
        {
        cmd.setAttrValue("-CmdArguments.logFile", logFile);
        }
      if (userDirectory != null && userDirectory.length() > 0)
        {
        cmd.setAttrValue("-CmdArguments.directory", userDirectory);
        }
      if (directory != null && directory.length() > 0)
        cmd.setAttrValue("-AdmAttrNames.wset_area_dir", directory);
      if (relativeLocation != null && relativeLocation.length() > 0)
        cmd.setAttrValue("-CmdArguments.relativeLocation", relativeLocation);
      if (perms != null && perms.length() > 0)
        cmd.setAttrValue("-CmdArguments.perms", perms);
      if (filter != null && filter.length() > 0)
        cmd.setAttrValue("-CmdArguments.filter", filter);

      String includes = det.getIncludes();
      String excludes = det.getExcludes();
      if ((includes != null && includes.length() > 0) || (excludes != null && excludes.length() > 0))
        {
        try
          {
          // This uses the same reserve-name-then-delete pattern as the transfer path, with a "dl"
          // prefix.
          File tmpFile = File.createTempFile("dl" + System.currentTimeMillis(), ".xml");
          tempUserFilterXml = tmpFile.getAbsolutePath();
          tmpFile.delete();
          }
        catch (IOException e)
          {
          throw new AdmException("Error: Cannot create temporary file for includes/excludes");
          }

        try
          {
          DimensionsUtils.createUserFilterXML(tempUserFilterXml, includes, excludes);
          }
        catch (ParserConfigurationException e)
          {
          throw new AdmException(e);
          }
        catch (TransformerException e)
          {
          throw new AdmException(e);
          }

        cmd.setAttrValue("-CmdArguments.user_filter", tempUserFilterXml);
        }

      if (progressListener != null)
        cmd.setAttrValue("-CmdArguments.progress", progressListener);
      if (cancelMonitor != null)
        cmd.setAttrValue("-CmdArguments.cancel_monitor", cancelMonitor);
      if (fileCacheSize != null)
        cmd.setAttrValue("-CmdArguments.filecache_size", fileCacheSize);

      setBooleanParameter(det.getRecursive(), cmd, "-CmdArguments.recursive");
      cmd.setAttrValue("-AdmAttrNames.xml", xml);
      if (xml)
        {
        setBooleanParameter(det.getXmlExecute(), cmd, "-CmdArguments.execute");
        // Only the plain path sends workareaScan. Resolution modes send their scan as
        // workareaScanContainer instead.
        if (!newCommands)
          cmd.setAttrValue("-CmdArguments.workareaScan", det.getWorkarea());
        }

      setBooleanParameter(det.getOverwrite(), cmd, "-CmdArguments.overwrite");
      setBooleanParameter(det.getCheckConflict(), cmd, "-CmdArguments.conflict_check");
      setBooleanParameter(det.getExpand(), cmd, "-CmdArguments.userFileExpand");
      setBooleanParameter(det.getVerbose(), cmd, "-CmdArguments.verbose");
      setBooleanParameter(det.getTouch(), cmd, "-CmdArguments.touch");
      setBooleanParameter(det.getCacheFiles(), cmd, "-CmdArguments.cache_files");
      setBooleanParameter(det.getIgnoreErrors(), cmd, "-CmdArguments.ignore_errors");
      setBooleanParameter(det.getMetadata(), cmd, "-CmdArguments.writeMetadata");
      setBooleanParameter(det.getUpdate(), cmd, "-CmdArguments.update");
      if (det.getEolOptions() != null)
        {
        cmd.setAttrValue("-CmdArguments.eol", det.getEolOptions().toString());
        }

      String spec = getDariusObject().getAdmSpec().getSpec();
      String source = "-CmdArguments.Workset";
      // A stream in resolution mode is named by the stream argument rather than the workset
      // argument.
      if (newCommands && isStream())
        source = "-CmdArguments.stream";
      if (!undo)
        {
        // Rehoming points the source at the topic stream spec given in the details, not at this
        // project's own spec.
        if (Boolean.TRUE.equals(det.getRehome()))
          {
          cmd.setAttrValue(source, det.getTopicStreamSpec());
          setBooleanParameter(det.getReset(), cmd, "-CmdArguments.reset");
          setBooleanParameter(det.getQuiet(), cmd, "-CmdArguments.quiet");
          }
        else
          {
          // A tree version is appended after a semicolon. For example, spec "P:WS" with tree
          // version 5 becomes "P:WS;5".
          cmd.setAttrValue(source, det.getTreeVersion() != null ? spec + ";" + det.getTreeVersion() : spec);
          }
        }
      else
        {
        // Undo passes the plain spec and sends the tree version as a separate WorksetVersion
        // argument.
        cmd.setAttrValue(source, spec);
        cmd.setAttrValue("-CmdArguments.WorksetVersion", det.getTreeVersion());
        }

      Object oresult = cmd.execute();
      if (xml)
        {
        List result = (List)oresult;
        if (!newCommands)
          {
          for (int i = 0; i < result.size(); i++)
            {
            FileToTransfer dariusFile = (FileToTransfer)result.get(i);
            if (wasFTU)
              {
              FileToUpload ftu = new FileToUpload(dariusFile);
              result.set(i, ftu);
              }
            else
              {
              result.set(i, dariusFile);
              }
            } // end for
          }
        else
          {
          // The detected resolutions are read back from the command after it runs. They are stored
          // on the details so that a later EXECUTE_RESOLUTIONS call can pass them in.
          DetectedResolutionsContainer resultsBean = (DetectedResolutionsContainer)cmd
              .getAttrValue("-CmdArguments.resolutionResults");
          ((MergeCommonCommandDetails)det).setDetectedResolutionsContainer(resultsBean);
          } // end else
        ret = new DimensionsResult("");
        ret.setList(result);
        }
      else
        {
        ret = new DimensionsResult((String)oresult);
        } // end else
      } // end try
    catch (DimMergeCmdException e)
      {
      // A failed merge still reports its log results, and they are stored on the details before
      // the exception is handled.
      if (det instanceof MergeCommandDetails)
        ((MergeCommandDetails)det).setDetectedResolutionsContainer(e.getLogResults());
      ExceptionHandler.handleException(e);
      }
    catch (solsario.adm.exception.AdmException e)
      {
      // A cancelled resolution run still carries the partial XML result, which is kept on the
      // details.
      if (newCommands)
        if (e instanceof CancelMonitorIsCancelledException)
          if (det instanceof MergeCommonCommandDetails)
            {
            CancelMonitorIsCancelledException cancelEx = (CancelMonitorIsCancelledException)e;
            DetectedResolutionsContainer resultsBean = cancelEx.getXmlResult();
            ((MergeCommonCommandDetails)det).setDetectedResolutionsContainer(resultsBean);
            } // end if

      ExceptionHandler.handleException(e);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      if (!keepFiles && (tempUserFilterXml != null))
        {
        File file = new File(tempUserFilterXml);
        file.delete();
        }
      }
    return ret;
    }

  @Override
  public DimensionsResult mergeTo(Project target, MergeCommandDetails det)
    {
    // The target is passed to download, which names it only for merge details.
    return download(det, target);
    }

  @Override
  public DimensionsResult rebase(String sourceProjectSpec, Integer version)
    {
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    String result = null;
    try
      {
      Cmd cmd = AdmCmd.getCmd("Versionable.Rebase");
      cmd.setAttrValue("-CmdArguments.Workset", getName());
      cmd.setAttrValue("-CmdArguments.target_workset", sourceProjectSpec);
      cmd.setAttrValue("-CmdArguments.WorksetVersion", version);
      result = (String)cmd.execute();

      }
    catch (AttrException e)
      {
      ExceptionHandler.handleException(e);
      }
    catch (DimBaseException e)
      {
      ExceptionHandler.handleException(e);
      }
    catch (AdmObjectException e)
      {
      ExceptionHandler.handleException(e);
      }
    catch (AdmException e)
      {
      ExceptionHandler.handleException(e);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    // If the command fails and the handler returns, the result wraps a null string.
    return new DimensionsResult(result);
    }

  /**
   * Check-out files from the repository.
   * 
   * @param projectDirectory
   *            where to download items to (null for default directory per workset)
   * @param userDirectory
   *            absolute path to working area where to place files to (null for default directory)
   * @param codePage
   *            code page to use
   * @param logFile
   *            alternate log file name (null for official)
   * @param recursive
   *            whenever to recursively download objects from the branches.
   * @param touch
   *            updates the file's timestamp to the current local time.
   * @param expand
   *            retrieves files for later delivery this is the default setting.
   * @param overwrite
   *            whenever to overwrite writable files.
   * @param checkConflict
   *            checks whenever the version requested already exists in the directory.
   * @return results of the download actions
   */
  public DimensionsResult downloadExec(String projectDirectory, String userDirectory, String codePage, String logFile,
      boolean recursive, boolean touch, boolean expand, boolean overwrite, boolean checkConflict)
    {
    DownloadCommandDetails det = new DownloadCommandDetails();
    det.setUserDirectory(userDirectory);
    det.setDirectory(projectDirectory);
    det.setCodePage(codePage);
    det.setLogFile(logFile);
    det.setTouch(touch);
    det.setExpand(expand);
    det.setOverwrite(overwrite);
    det.setCheckConflict(checkConflict);
    det.setRecursive(recursive);
    // Text mode is forced, so the result carries the command output string.
    det.setXmlMode(Boolean.FALSE);
    DimensionsResult res = download(det);
    return res;
    }

  /**
   * Check-out files from the repository.
   * 
   * @param filesToDownload
   *            is a list of fileIDs of type ItemRevisionImpl
   * @param userDirectory
   *            absolute path to working area where to place files to (null for default directory)
   * @param codePage
   *            code page to use
   * @param logFile
   *            alternate log file name (null for official)
   * @param touch
   *            updates the file's timestamp to the current local time.
   * @param expand
   *            retrieves files for later delivery this is the default setting.
   * @param overwrite
   *            whenever to overwrite writeable files.
   * @param checkConflict
   *            checks whenever the version requested already exists in the directory.
   * 
   * @return a string with the results of the operation
   * 
   * @deprecated use {@link #download(DownloadCommandDetails)}
   */
  public DimensionsResult downloadExec(List filesToDownload, String userDirectory, String codePage, String logFile,
      boolean touch, boolean expand, boolean overwrite, boolean checkConflict)
    {
    String relativeLocation = null;
    return downloadExec(filesToDownload, userDirectory, relativeLocation, codePage, logFile, touch, expand, overwrite,
        checkConflict);

    }

  /**
   * Check-out files from the repository.
   * 
   * @param filesToDownload
   *            is a list of fileIDs of type ItemRevisionImpl
   * @param userDirectory
   *            absolute path to working area where to place files to (null for default directory)
   * @param relativeLocation
   *            if userDirectory is null - this is a relative location to the project directory.
   * @param codePage
   *            code page to use
   * @param logFile
   *            alternate log file name (null for official)
   * @param touch
   *            updates the file's timestamp to the current local time.
   * @param expand
   *            retrieves files for later delivery this is the default setting.
   * @param overwrite
   *            whenever to overwrite writeable files.
   * @param checkConflict
   *            checks whenever the version requested already exists in the directory.
   * 
   * @return a string with the results of the operation
   */
  public DimensionsResult downloadExec(List filesToDownload, String userDirectory, String relativeLocation,
      String codePage, String logFile, boolean touch, boolean expand, boolean overwrite, boolean checkConflict)
    {
    DownloadCommandDetails det = new DownloadCommandDetails(filesToDownload);
    det.setUserDirectory(userDirectory);
    det.setRelativeLocation(relativeLocation);
    det.setCodePage(codePage);
    det.setLogFile(logFile);
    det.setTouch(touch);
    det.setExpand(expand);
    det.setOverwrite(overwrite);
    det.setCheckConflict(checkConflict);
    det.setXmlMode(Boolean.FALSE);
    DimensionsResult res = download(det);
    return res;
    }

  /**
   * Converts the Map into a string where each attribute name= value is concatenated with the next with a comma.
   * 
   * @param attrMap
   * @return the concatenated string
   */
  private String getAttributesAsString(Map attrMap)
    {
    if (attrMap == null)
      return null;
    Set attrSet = attrMap.entrySet();
    ArrayList nameValPairs = new ArrayList();
    Iterator asit = attrSet.iterator();
    while (asit.hasNext())
      {
      Map.Entry m = (Map.Entry)asit.next();
      // Keys must be Integer attribute numbers. Numbers the mapper cannot name for ItemRevision
      // are skipped.
      Integer anum = (Integer)m.getKey();
      // don't bother with non-attributes

      String name = getConnection().getAttributeMapper().getAttributeName(anum.intValue(),
        ItemRevision.class);
      if (name != null)
        {
        Object value = m.getValue();
        String aPair = name + "=" + getAttributeValueAsString(value);
        nameValPairs.add(aPair);
        }
      }
    // For example, pairs "a=1" and "b=2" give "a=1,b=2". An empty map gives an empty string, and a
    // null map gives null.
    String[] arr = new String[nameValPairs.size()];
    arr = (String[])nameValPairs.toArray(arr);
    return toCsvString(arr, false);
    }

  /**
   * This function returns the value of the attribute passed in the val object to a string the string will be with
   * quotes all the way around it and if the string inherently contains a quote it will be escaped.
   * 
   * @param val
   *            is the object that the string value must be stripped from
   * @return String with the string value for the attribute value
   */
  private String getAttributeValueAsString(Object val)
    {
    // Integers are quoted, and lists become bracketed, comma-joined values built recursively. For
    // example, a list of Integers 1 and 2 becomes ["1","2"]. Any other value type, including null,
    // becomes an empty quoted string.
    if (val instanceof String)
      return Encoding.escapeDMCLI((String)val);
    else if (val instanceof Integer)
      return '"' + val.toString() + '"';
    else if (val instanceof List)
      {
      StringBuffer buf = new StringBuffer();
      buf.append('[');
      int i = 0;
      for (Iterator iter = ((List)val).iterator(); iter.hasNext();)
        {
        if (i > 0)
          buf.append(',');
        Object aVal = iter.next();
        buf.append(getAttributeValueAsString(aVal));
        i++;
        }
      buf.append(']');
      return buf.toString();
      }
    return "\"\"";
    }

  /**
   * This method accepts an array of objects and translates each object through its toString() method. It will
   * concatenate them in an appropriate CSV format and return the concatenated String. It contains an optional
   * parameter. When this parameter _beautify_ is set to true then the output will added with spaces after the comma for
   * formating.
   * 
   * @param values
   *            an array of objects to concatenate
   * @param beautify
   *            if true a space will be added after each comma else it will not.
   * @return String with the concatenated values
   */
  private static String toCsvString(Object[] values, boolean beautify)
    {
    StringBuffer buffer = new StringBuffer();

    // A comma goes only between values, never before the first one. With beautify, "a" and "b"
    // give "a, b", and an empty array gives "".
    for (int i = 0; i < values.length; i++)
      {
      if (i > 0)
        {
        buffer.append(',');
        if (beautify)
          buffer.append(' ');
        }
      buffer.append(values[i]);
      }
    return buffer.toString();
    }

  /**
   * CM Rules
   * 
   * @param input
   * @return the required flags per input, null on failure
   */
  public int[] queryCMRules(CmRulesDetails.Input[] input)
    {
    // Returns null on failure. Otherwise the array has one required-flags entry per input.
    return (int[])queryCmRulesImpl(input, false);
    }

  /**
   * CM Rules
   * 
   * @param input
   * @return the extended results per input, null on failure
   */
  public CmRulesDetails.CMResult[] queryCMRulesEx(CmRulesDetails.Input[] input)
    {
    return (CmRulesDetails.CMResult[])queryCmRulesImpl(input, true);
    }

  private Object queryCmRulesImpl(CmRulesDetails.Input[] input, boolean extended)
    {
    Object ret = null;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      // ID - of this project
      AdmObject thisProject = this.getDariusObject();
      // The server expects this project's uid as the context of the rules query.
      long wsUid = ((AdmUidObject)thisProject).getAdmUid().getUid();

      Cmd cmd = new RPCCmRulesCmd();
      cmd.setAttrValue("wsUid", new Long(wsUid));

      int inlen = input.length;
      int[] inUids = new int[inlen];
      int[] inSpecUids = new int[inlen];
      String[] inSpecs = new String[inlen];
      String[] inStates = new String[inlen];
      int[] inCodes = new int[inlen];

      for (int inIdx = 0; inIdx < inlen; inIdx++)
        {
        CmRulesDetails.Input in = input[inIdx];
        inCodes[inIdx] = in.getCode();
        // get ItemRevision and details 
        if (in instanceof CmRulesDetails.RevisionInput)
          {
          ItemRevision rev = ((CmRulesDetails.RevisionInput)in).getItem();
          ItemRevisionImpl revi = (ItemRevisionImpl)rev;
          inUids[inIdx] = (int)((AdmUidObject)revi.getDariusObject()).getAdmUid().getUid();
          // get spec
          String spec = (String)rev.getAttribute(-1102);
          if (spec == null)
            {
            rev.queryAttribute(new int[]{-1102});
            spec = (String)rev.getAttribute(-1102);
            }
          inSpecs[inIdx] = spec;
          inStates[inIdx] = ((CmRulesDetails.RevisionInput)in).getState();
          }
        else
          {
          // Anything that is not a RevisionInput must be a DetailsInput, otherwise the cast fails.
          ItemRevisionDetails inDet = ((CmRulesDetails.DetailsInput)in).getItem();
          // -1 marks an input that has no server uid and is identified only by its spec.
          inUids[inIdx] = -1;
          StringBuffer sb = new StringBuffer();
          // product:id.variant-type;rev
          sb.append(inDet.getProductName() == null ? "" : inDet.getProductName());
          sb.append(":");
          sb.append(inDet.getItemId() == null ? "" : inDet.getItemId());
          sb.append(".");
          sb.append(inDet.getVariant() == null ? "" : inDet.getVariant());
          sb.append("-");
          sb.append(inDet.getTypeName() == null ? "" : inDet.getTypeName());
          sb.append(";");
          sb.append(inDet.getRevision() == null ? "" : inDet.getRevision());
          inSpecs[inIdx] = sb.toString();
          inStates[inIdx] = "";

          }
        }

      cmd.setAttrValue("itemUids", inUids);
      cmd.setAttrValue("itemSpecUids", inSpecUids);
      cmd.setAttrValue("specs", inSpecs);
      cmd.setAttrValue("operationCode", inCodes);
      cmd.setAttrValue("states", inStates);
      // output parameters
      int[] numRequests = null;
      String[] requests = null;
      int[] reasons = null;
      // The non-extended call passes null for all three output arguments.
      if (extended)
        {
        numRequests = new int[0];
        requests = new String[0];
        reasons = new int[0];
        }
      cmd.setAttrValue("numRequests", numRequests);
      cmd.setAttrValue("requests", requests);
      cmd.setAttrValue("reasons", reasons);
      int[] rpcRet = (int[])cmd.execute();

      // check result
      if (rpcRet == null || rpcRet.length != inlen)
        {
        return ret;
        }
      else if (extended)
        {
        CmRulesDetails.CMResult[] resultArr = new CmRulesDetails.CMResult[rpcRet.length];
        // the command returns the requests as the values of its output arguments
        numRequests = (int[])cmd.getAttrValue("numRequests");
        requests = (String[])cmd.getAttrValue("requests");
        reasons = (int[])cmd.getAttrValue("reasons");
        int requestIndex = 0;
        for (int retIdx = 0; retIdx < rpcRet.length; retIdx++)
          {
          // need to pack output
          CmRulesDetails.CMResult res = new CmRulesDetails.CMResult();
          res.setRequired(rpcRet[retIdx]);
          int numReq = numRequests[retIdx];
          CmRulesDetails.CMRequest[] nextReq = new CmRulesDetails.CMRequest[numReq];
          for (int nr = 0; nr < numReq; nr++)
            {
            nextReq[nr] = new CmRulesDetails.CMRequest(null, 0);
            nextReq[nr].setRequest(requests[requestIndex]);
            nextReq[nr].setCode(reasons[requestIndex]);
            requestIndex++; // move to next in list
            }
          res.setRequestData(nextReq);

          resultArr[retIdx] = res;
          ret = resultArr;
          }
        }
      else
        {
        // can just populate an integer array
        int[] retArray = new int[rpcRet.length];
        for (int retIdx = 0; retIdx < rpcRet.length; retIdx++)
          {
          retArray[retIdx] = rpcRet[retIdx];
          }
        ret = retArray;
        }

      }
    catch (solsario.adm.exception.AdmObjectException e)
      {
      ExceptionHandler.handleException(e);
      }
    catch (solsario.adm.framework.AttrException e)
      {
      ExceptionHandler.handleException(e);
      }
    catch (solsario.adm.exception.AdmException e)
      {
      ExceptionHandler.handleException(e);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return ret;
    }

  @Override
  public Requirement findRequirement(String spec)
    {
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    RequirementImpl requirement = null;
    try
      {
      // query requiement by specification
      AdmObject requirementInternal = getRequirementByNameInternal(spec);
      if (requirementInternal != null)
        {
        requirement = new RequirementImpl(requirementInternal.getAdmBaseId(), getConnection());
        // cache container spec
        Object rtm_col_spec = requirementInternal.getAttrValue("-AdmAttrNames.rtm_col_spec");
        // The container spec is copied because the new wrapper is built from the base id only and
        // would not carry it.
        if (rtm_col_spec != null)
          requirement.getDariusObject().setAttrValue("-AdmAttrNames.rtm_col_spec", rtm_col_spec);

        }
      }
    catch (solsario.adm.exception.AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return requirement;
    }

  /**
   * Queries the requirement object by object specification.
   * 
   * @param requirementSpec
   *            an object specification
   * @return the requirement object
   * @throws solsario.adm.exception.AdmException
   */
  private solsario.adm.dimensions.objects.core.AdmObject getRequirementByNameInternal(String requirementSpec)
      throws solsario.adm.exception.AdmException, IllegalArgumentException
    {
    solsario.adm.dimensions.objects.core.AdmObject requirement = null;

    // parse a requirement specification, a requirement specification consists
    // from three part: a class name, a requirement number and
    // an object container name(which is optional).
    int nBeginPos = 0;
    // The spec has the form Class.Id;ObjId{Container}, and the braces part is optional. For
    // example, "REQ.12;R-7{Box}" gives class "REQ", id "12", object id "R-7" and container "Box".
    // A missing '.' or a leading '.' is rejected.
    int nEndPos = requirementSpec.indexOf('.');

    if (nEndPos <= 0)
      {
      throw new IllegalArgumentException("The RequirementSpec is invalid!");
      }
    String sClassName = requirementSpec.substring(0, nEndPos);
    nBeginPos = nEndPos + 1;
    nEndPos = requirementSpec.indexOf(';', nBeginPos);
    if (nEndPos <= 0)
      {
      throw new IllegalArgumentException("The RequirementSpec is invalid!");
      }
    String sId = requirementSpec.substring(nBeginPos, nEndPos);
    nBeginPos = nEndPos + 1;
    nEndPos = requirementSpec.indexOf('{', nBeginPos);

    String sObjId;
    String sContainer;
    // Without an opening brace the rest of the string is the object id, and the container stays
    // empty.
    if (nEndPos <= 0)
      {
      sObjId = requirementSpec.substring(nBeginPos);
      sContainer = "";
      }
    else
      {
      sObjId = requirementSpec.substring(nBeginPos, nEndPos);
      nBeginPos = nEndPos + 1;
      nEndPos = requirementSpec.indexOf('}', nBeginPos);
      if (nEndPos <= 0)
        {
        throw new IllegalArgumentException("The RequirementSpec is invalid!");
        }
      sContainer = requirementSpec.substring(nBeginPos, nEndPos);
      }

    Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", getDariusObject());
    cmd.setAttrValue("-CmdArguments.SecAdmObjectClass",
        AdmClassNames.ADM_REQUIREMENT_CLASS);
    FilterImpl filter = new FilterImpl();
    filter.criteria().add(new FilterCriterion("-AdmAttrNames.object_spec", sId,
        8));

    if ((sClassName != null) && (sClassName.length() > 0))
      {
      filter.criteria().add(
        new FilterCriterion("-AdmAttrNames.class_spec", sClassName,
            8));
      }

    if ((sObjId != null) && (sObjId.length() > 0))
      {
      filter.criteria().add(new FilterCriterion("-AdmAttrNames.rtm_id", sObjId,
          8));
      }

    cmd.setAttrValue("-CmdArguments.filter", filter);

    List changeDocIds = (List)cmd.execute();
    List changeDocObjs = AdmHelperCmd.getObjects(changeDocIds);
    if ((changeDocObjs != null) && (changeDocObjs.size() > 0))
      {
      // The container details are taken to run parallel to the returned objects, so index i in one
      // refers to the same requirement as index i in the other.
      List containerDetails = (List)cmd.getAttrValue("-CmdArguments.containerDetails");
      if (containerDetails != null)
        {
        // With a container, the first entry whose second element matches it, ignoring case,
        // selects the requirement at the same index.
        if ((sContainer != null) && (sContainer.length() > 0))
          {
          for (int i = 0; i < containerDetails.size(); i++)
            {
            String[] RTM_COL_Detail = (String[])containerDetails.get(i);
            if (sContainer.equalsIgnoreCase(RTM_COL_Detail[1]))
              {
              requirement = (solsario.adm.dimensions.objects.core.AdmObject)changeDocObjs.get(i);
              requirement.setAttrValue("-AdmAttrNames.rtm_col_spec", RTM_COL_Detail[1]);
              return requirement;
              }
            }
          }
        else
          {
          // Without a container, a requirement is chosen only when exactly one candidate came
          // back. Several candidates leave the result null.
          if (containerDetails.size() == 1)
            {
            requirement = (solsario.adm.dimensions.objects.core.AdmObject)changeDocObjs.get(0);
            String[] RTM_COL_Detail = (String[])containerDetails.get(0);
            requirement.setAttrValue("-AdmAttrNames.rtm_col_spec", RTM_COL_Detail[1]);
            }
          }
        }
      }
    return requirement;
    }

  // build: starts a build job
  public DimensionsResult build(String areaName, String areaType, String buildConfigurationName, List buildOptions,
      List requestIds, List targetNames, boolean capture, boolean batchMode, boolean buildClean, boolean touch,
      boolean audit, boolean populate, boolean traverseRequests)
    {
    // The short form passes no stage.
    DimensionsResult result = build(areaName, areaType, null, buildConfigurationName, buildOptions, requestIds,
        targetNames, capture, batchMode, buildClean, touch, audit, populate, traverseRequests);
    return result;
    }

  /**
   * Runs an asynchronous build request.
   * 
   * @param areaName
   *            - name of the build area
   * @param areaType
   *            - buildarea type
   * @param stage
   *            name
   * @param buildConfigurationName
   *            name of the buildspace configuration
   * @param buildOptions
   *            - build options as a list of strings
   * @param requestIds
   *            - change document id's as a list of strings
   * @param targetNames
   *            - a String List of BuildTargets to build
   * @param capture
   *            - capture flag
   * @param batchMode
   *            - batch flag
   * @param buildClean
   *            - clean flag
   * @param touch
   *            - touch flag
   * @param audit
   *            - audit flag
   * @param populate
   *            - populate flag
   * @param traverseRequests
   *            - requests to traverse
   * @return string 'job has been started'
   */
  public DimensionsResult build(String areaName, String areaType, String stage, String buildConfigurationName,
      List buildOptions, List requestIds, List targetNames, boolean capture, boolean batchMode, boolean buildClean,
      boolean touch, boolean audit, boolean populate, boolean traverseRequests)
    {
    DimensionsResult result = null;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      Cmd cmd = AdmCmd.getCmd("Versionable.Build", getDariusObject());
      if (areaName != null)
        {
        cmd.setAttrValue("-AdmAttrNames.build_area", areaName);
        }
      if (areaType != null)
        {
        cmd.setAttrValue("-AdmAttrNames.build_area_type", areaType);
        }

      if (stage != null)
        {
        cmd.setAttrValue("-AdmAttrNames.stage_id", stage);
        }

      if (buildConfigurationName != null)
        {
        cmd.setAttrValue("-AdmAttrNames.build_config_id", buildConfigurationName);
        }
      if (buildOptions != null && buildOptions.size() > 0)
        {
        // For example, options a and b become "(a, b)", each escaped. Request ids below are joined
        // the same way but without parentheses.
        StringBuffer buildOptionsSB = new StringBuffer();
        buildOptionsSB.append("(");
        for (int i = 0; i < buildOptions.size(); i++)
          {
          if (i > 0)
            buildOptionsSB.append(", ");
          buildOptionsSB.append(Encoding.escapeDMCLI((String)buildOptions.get(i)));
          }
        buildOptionsSB.append(")");
        cmd.setAttrValue("-AdmAttrNames.build_options", buildOptionsSB.toString());
        }
      if (requestIds != null && requestIds.size() > 0)
        {
        StringBuffer requestIdsSB = new StringBuffer();
        for (int i = 0; i < requestIds.size(); i++)
          {
          if (i > 0)
            requestIdsSB.append(", ");
          requestIdsSB.append(Encoding.escapeDMCLI((String)requestIds.get(i)));
          }
        cmd.setAttrValue("-CmdArguments.relatedChdocs", requestIdsSB.toString());
        }
      if (targetNames != null)
        {
        cmd.setAttrValue("-CmdArguments.BuildTargetList", targetNames);
        }
      cmd.setAttrValue("-CmdArguments.captureBuildOutputs", capture);
      cmd.setAttrValue("-CmdArguments.batch", batchMode);
      cmd.setAttrValue("-CmdArguments.clean", buildClean);
      cmd.setAttrValue("-CmdArguments.touch", touch);
      cmd.setAttrValue("-CmdArguments.audit", audit);
      cmd.setAttrValue("-CmdArguments.populate", populate);
      cmd.setAttrValue("-AdmAttrNames.traverse_child_requests", traverseRequests);

      Object res = cmd.execute();
      // A map result carries either one job name and URL as strings, or parallel lists of them.
      // Lists are paired only up to the shorter one. For example, two jobs give two "Build job
      // started"/"Url" pairs followed by "Operation completed".
      if (res instanceof HashMap)
        {
        Object jobName = ((HashMap)res).get("DM_JOB_NAME");
        Object url = ((HashMap)res).get("DM_BLD_URL");
        StringBuffer sb = new StringBuffer();
        if (jobName instanceof String && url instanceof String)
          {
          sb.append("Build job started: " + jobName + "\n");
          sb.append("Url: " + url + "\n");
          }
        else if (jobName instanceof List && url instanceof List)
          {
          for (int i = 0; i < ((List)jobName).size() && i < ((List)url).size(); i++)
            {
            sb.append("Build job started: " + ((List)jobName).get(i) + "\n");
            sb.append("Url: " + ((List)url).get(i) + "\n");
            }
          }
        sb.append("Operation completed");
        result = new DimensionsResult(sb.toString());
        }
      else
        {
        result = new DimensionsResult(res.toString());
        }

      }
    catch (solsario.adm.exception.AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return result;
    }

  // getImpactedTargets: returns the targets impacted by a list of items
  public List getImpactedTargets(String buildConfigurationName, List items, Request request, boolean traverseRequests,
      boolean includeAll)
    {
    return getImpactedTargetsImpl(buildConfigurationName, null, items, request, traverseRequests, includeAll);
    }

  public List getImpactedTargetsEx(String buildConfigurationName, String areaName, List items, Request request,
      boolean traverseRequests, boolean includeAll)
    {
    if (areaName == null)
      {
      // Unlike getImpactedTargets, this variant requires an area.
      throw new IllegalArgumentException("areaName cannot be null.");// fail on incorrect input
      }
    return getImpactedTargetsImpl(buildConfigurationName, areaName, items, request, traverseRequests, includeAll);
    }

  /**
   * Gets the impacted targets.
   * 
   * @param buildConfigurationName
   *            - name of the buildspace configuration
   * @param areaName
   *            - name of the build area
   * @param items
   *            - a list of ItemRevision objects to filter by.
   * @param request
   *            - a request object used to filter additional information
   * @param traverseRequests
   *            - whenever child requests should also be used as filter for the selection
   * @param includeAll
   *            If FALSE, only export targets matching the configuration name.
   *           If TRUE, include all export targets for the Build Object, regardless of their configuration name
   * @return list of BuildTargetDetails
   */
  private List getImpactedTargetsImpl(String buildConfigurationName, String areaName, List items, Request request,
      boolean traverseRequests, boolean includeAll)
    {
    List result = null;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    // convert the items passed in to their internal objects
    List dariusItems = null;
    if (items != null)
      {
      // Each item must be an ItemRevisionImpl. A null list is passed on as null.
      dariusItems = new ArrayList(items.size());
      for (Iterator iter = items.iterator(); iter.hasNext();)
        dariusItems.add(((ItemRevisionImpl)iter.next()).getDariusObject());
      }
    try
      {
      Cmd cmd = AdmCmd.getCmd("GetDependencies");
      cmd.setAttrValue("-CmdArguments.Workset", getDariusObject());
      cmd.setAttrValue("-AdmAttrNames.build_config_id", buildConfigurationName);
      cmd.setAttrValue("-AdmAttrNames.build_selection_list", dariusItems);

      if (request != null)
        {
        cmd.setAttrValue("-AdmAttrNames.build_request_obj",
          ((DariusObjectImpl)request).getDariusObject());
        }
      cmd.setAttrValue("-AdmAttrNames.traverse_child_requests", traverseRequests);
      cmd.setAttrValue("-CmdArguments.show_targets_config", includeAll);
      
      if (areaName != null)
        {
        cmd.setAttrValue("-AdmAttrNames.build_area", areaName);
        }
      
      result = (List)cmd.execute();
      // An empty result from the dependency query falls back to the build-objects query. In that
      // case the returned list holds the details built from plain target ids.
      if (result == null || result.size() == 0)
        {
        result = getBuildObjects(buildConfigurationName, dariusItems, request, traverseRequests);
        }
      else
        {
        List newResults = new ArrayList(result.size());
        for (Iterator iter = result.iterator(); iter.hasNext();)
          {
          BuildTargetDetails bt = new BuildTargetDetails((AdmObject)iter.next());
          newResults.add(bt);
          }
        result = newResults;
        }

      }
    catch (solsario.adm.exception.AdmException admException)
      {
      // If the handler returns, the fallback query still runs inside the thread binding set above.
      ExceptionHandler.handleException(admException);
      // fall back to querying the build objects
      result = getBuildObjects(buildConfigurationName, dariusItems, request, traverseRequests);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return result;
    }

  /**
   * Gets the build targets through the build objects query.
   * 
   * @param buildConfigurationName
   * @param items
   * @param request
   * @param traverseRequests
   * @return list of BuildTargetDetails, null on failure
   */
  private List getBuildObjects(String buildConfigurationName, List items, Request request, boolean traverseRequests)
    {
    // This method binds no connection itself. Both call sites run before the caller's finally
    // block unbinds its connection.
    List result = null;
    try
      {
      Cmd cmd = AdmCmd.getCmd("GetBuildObjects");
      cmd.setAttrValue("-CmdArguments.rpc_mode", new Integer(3));
      cmd.setAttrValue("-CmdArguments.Workset", getDariusObject());
      cmd.setAttrValue("-AdmAttrNames.build_config_id", buildConfigurationName);
      cmd.setAttrValue("-AdmAttrNames.build_selection_list", items);
      if (request != null)
        {
        cmd.setAttrValue("-AdmAttrNames.build_request_obj",
            ((DariusObjectImpl)request).getDariusObject());
        }
      cmd.setAttrValue("-AdmAttrNames.traverse_child_requests", traverseRequests);
      List bldObj = (List)cmd.execute();
      // the second element holds the target ids
      String[] targetIDs = (String[])bldObj.get(1);
      result = new ArrayList(targetIDs.length);
      String buildConfigDisplay;
      // A null, empty or "%" configuration name is shown as blank in the returned details.
      if (buildConfigurationName == null || buildConfigurationName.length() == 0 || "%".equals(buildConfigurationName))
        buildConfigDisplay = "";
      else
        buildConfigDisplay = buildConfigurationName;

      for (int i = 0; i < targetIDs.length; i++)
        {
        BuildTargetDetails bt = new BuildTargetDetails(targetIDs[i], "", 8, buildConfigDisplay);
        result.add(bt);
        }
      }
    catch (solsario.adm.exception.AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    return result;
    }

  /**
   * retrieves the list of valid build configurations
   * 
   * @return list of strings with the build configurations
   */
  public List getBuildConfigurations()
    {
    List result = null;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    // Mode 2 asks for the configuration names, and they arrive as the first element of the result.
    final int BLD_FIND_WSET_CFS = 2;
    boolean traverseRequests = false;
    try
      {
      Cmd cmd = AdmCmd.getCmd("GetBuildObjects");
      cmd.setAttrValue("-CmdArguments.rpc_mode", new Integer(BLD_FIND_WSET_CFS));
      cmd.setAttrValue("-CmdArguments.Workset", getDariusObject());
      cmd.setAttrValue("-AdmAttrNames.traverse_child_requests", traverseRequests);
      List bldObj = (List)cmd.execute();
      String[] buildConfigurationsNames = (String[])bldObj.get(0);
      result = new ArrayList(buildConfigurationsNames.length);
      for (int i = 0; i < buildConfigurationsNames.length; i++)
        result.add(buildConfigurationsNames[i]);
      }
    catch (solsario.adm.exception.AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return result;
    }

  /**
   * retrieves the list of contributing streams
   * 
   * @return list of {@link ProjectImpl}
   */
  public List getContributerStreams()
    {
    List contributers = null;
    Filter filter = new Filter();
    // The filter holds a single criterion that selects contributing streams among the child
    // projects.
    filter.criteria().add(
        new FilterCriterion("-CmdArguments.filterContributer"));
    contributers = getChildProjects(filter);
    return contributers;
    }

  /**
   * queries the supplied lists, returns the required TO lists populated with data
   * 
   * @param localMetadatas
   *            array of {@link ItemMetadata} FROM
   * @param remoteMetadatas
   *            array of {@link ItemMetadata} TO to populate
   * @return array of {@link ItemMetadata}
   */
  public ItemMetadata[] syncQueryItemInfo(ItemMetadata[] localMetadatas, ItemMetadata[] remoteMetadatas)
    {
    ItemMetadata[] result = null;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      Cmd cmd = AdmCmd.getCmd("SyncQueryItemInfo");
      cmd.setAttrValue("-CmdArguments.Workset", this.getDariusObject());
      cmd.setAttrValue("localMetadatas", localMetadatas);
      cmd.setAttrValue("remoteMetadatas", remoteMetadatas);
      result = (ItemMetadata[])cmd.execute();
      }
    catch (AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return result;
    }

  /**
   * Query the series of child folders for a workset for the specified version. Returns a list of strings representing
   * each of the child folders
   * 
   * @param treeVersion
   *            - version of the workset to query
   * @return list of child folder paths
   */
  public List<String> queryChildFolderPaths(Long treeVersion)
    {
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    List<String> result = new ArrayList<String>();
    try
      {
      // The uid comes first in the returned list. If it is missing, it is queried on its own.
      int[] attrNums =
      { -11, -1102 };
      List worksetAttrs = getAttribute(attrNums);
      Long worksetUid = (Long)worksetAttrs.get(0);
      if (worksetUid == null)
        {
        queryAttribute(-11);
        worksetUid = (Long)getAttribute(-11);
        } // endif

      // A null version is sent as -2.
      if (treeVersion == null)
        {
        treeVersion = -2L;
        } // endif

      List<FolderInfo> folderInfos = ChildStructureHelper.queryWorksetVersionChildFoldersInfo(worksetUid, treeVersion);

      for (FolderInfo info : folderInfos)
        {
        result.add(info.getFullPath());
        } // end for   
      } // end try
    catch (AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      } // end catch
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      } // end finally
    return result;

    } // end queryChildFolder

  /**
   * Retrieves the Pulse base url for the repository
   * 
   * @return the Pulse base url
   */
  public String getPulseBaseUrl()
    {
    String result = null;

    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      Cmd cmd = AdmCmd.getCmd("GetSymbol");
      cmd.setAttrValue("symbol", "DM_PULSE_WEB_URL");
      result = (String)cmd.execute();
      }
    catch (AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }// end catch
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return result;
    }

  @Override
  public String getRepositoryDatabaseId()
    {
    // The result stays empty if the query fails and the handler returns.
    String result = "";

    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      result = ChangeSetsHelper.getScmUri();
      }
    catch (AdmException e)
      {
      ExceptionHandler.handleException(e);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return result;
    }

  /**
   * Sets this project as the current project.
   * 
   * @param forceDefault
   *          if true - command=SCWS {@link #getName()} if false - command=SCWS {@link #getName()} /NODEFAULT - will not affect default settings
   */
  @Override
  public void setCurrentProject(boolean forceDefault)
    {
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      String name = getName();
      // An unnamed project sends no command.
      if (StringPath.isNullorEmpty(name))
        return;
      // For example, the command is "SCWS P:WS", or "SCWS P:WS /NODEFAULT" when forceDefault is
      // false.
      String cmd = "SCWS " + name;
      getConnection().getObjectFactory().runCommand(forceDefault ? cmd :  cmd + " /NODEFAULT");
      // The session's cached current workset is refreshed after the switch.
      DimSystem.getSystem().getSessionBean().refreshRootObj(WorkSet.class);
      }
    catch (solsario.adm.exception.AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    }

  /** Cached favourite state of this project. */
  private boolean favourite;

  /**
   * Query a status if the project is set as favourite
   * 
   * @param forceUpdate
   *          if true - the status is queried from the server, if false the cached status is returned
   * @return whenever the project is set as Favourite
   */
  @Override
  public boolean isFavourite(boolean forceUpdate)
    {
    if (forceUpdate)
      {
      // The product id is the part of the project name before the first colon. A name without a
      // colon is used whole.
      String productId = getName().split(":")[0];
      ObjectListsQueryFactory factory = getConnection().getObjectFactory().getObjectListsQueryFactory();
      ObjectListsQuery<Project> query = factory.createProjectListsQuery(ObjectListsQuery.WorksetType.ALL);
      List<Project> favourites = query.getFavourites(productId);
      // Names are compared exactly, and the cached flag changes only when the server list was
      // read.
      for (Project project : favourites)
        {
        if (getName().equals(project.getName()))
          {
          favourite = true;
          return true;
          }
        }
      favourite = false;
      } // end if
    return favourite;
    }

  /**
   * Sets this project as favourite
   * 
   * @param favourite
   *          whenever to set this project as favourite
   * @param forceCommit
   *          whenever the server should be forced to this settings
   */
  @Override
  public void setFavourite(boolean favourite, boolean forceCommit)
    {
    if (forceCommit)
      {
      ObjectListsQueryFactory factory = getConnection().getObjectFactory().getObjectListsQueryFactory();
      ObjectListsQuery<Project> query = factory.createProjectListsQuery(ObjectListsQuery.WorksetType.ALL);
      query.setFavourite(this, favourite);
      }
    // The local flag is updated even when nothing is sent to the server.
    this.favourite = favourite;
    }

  /**
   * Delegates this personal stream to another user
   * 
   * @param user
   *          new stream delegate
   */
  @Override
  public DimensionsResult delegateTo(User user)
    {
    PersonalStreamHelper helper = getConnection().getObjectFactory().getPersonalStreamHelper();
    // The helper takes a list, so this project is wrapped as a single element.
    return helper.delegateTo(user, Collections.singletonList((Project)this));
    }

  /**
   * Queries the files under the specified path which are locked and passes them to the handler
   */
  public void queryFileLocks(String path, boolean recursive, ItemLockInfoHandler handler)
    {
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      { // creating an adapter to return immutable object back to the user
      // The spec is read once here, so each lock entry gets the same project spec without querying
      // the name again inside the callback.
      final String projectSpec = getName();
      FileDetailsHelper.getFileLockDetails(getUid(), path, recursive, new DariusItemLockInfoHandler()
        {
        @Override
        public void handleItemLockInfo(DariusItemLockInfo details)
          {
          ItemLockInfoImpl impl = new ItemLockInfoImpl(details, projectSpec);
          handler.handleItemLockInfo(impl);
          }
        });
      } // end try
    catch (AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      } // end catch
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      } // end finally
    }

  /**
   * Locks the Workset object
   * 
   * 
   * @return a string with the results of the operation
   */
  public DimensionsResult lock()
    {
    DimensionsResult result = null;

    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      Cmd lockCmd = AdmCmd.getCmd("WithAttrs.LockUnlock", getDariusObject());
      lockCmd.setAttrValue("-AdmAttrNames.locked", Boolean.TRUE);

      Object status = lockCmd.execute();
      result = new DimensionsResult((String)status);
      }
    catch (AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }

    return result;
    }

  /**
   * Unlocks the Workset object
   * 
   * 
   * @return a string with the results of the operation
   */
  public DimensionsResult unlock()
    {
    DimensionsResult result = null;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      Cmd lockCmd = AdmCmd.getCmd("WithAttrs.LockUnlock", getDariusObject());
      lockCmd.setAttrValue("-AdmAttrNames.locked", Boolean.FALSE);
      Object status = lockCmd.execute();
      result = new DimensionsResult((String)status);
      }
    catch (AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return result;
    }

  /**
   * Acquires single user lock upon Workset, this lock is hold session based
   * 
   * @return a string with results of the operation
   */
  public DimensionsResult acquireSingleUserLock()
    {
    DimensionsResult result = null;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      Cmd lockCmd = AdmCmd.getCmd("WithAttrs.LockUnlock", getDariusObject());
      lockCmd.setAttrValue("-AdmAttrNames.locked", Boolean.TRUE);
      // Both acquire and release set session_lock. Only the locked flag tells the two apart.
      lockCmd.setAttrValue("-CmdArguments.session_lock", Boolean.TRUE);
      Object status = lockCmd.execute();
      result = new DimensionsResult((String)status);
      }
    catch (AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return result;
    }

  /**
   * Releases single user lock upon Workset, this lock is hold session based
   * 
   * @return a string with results of the operation
   */
  public DimensionsResult releaseSingleUserLock()
    {
    DimensionsResult result = null;
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      Cmd lockCmd = AdmCmd.getCmd("WithAttrs.LockUnlock", getDariusObject());
      lockCmd.setAttrValue("-AdmAttrNames.locked", Boolean.FALSE);
      lockCmd.setAttrValue("-CmdArguments.session_lock", Boolean.TRUE);
      Object status = lockCmd.execute();
      result = new DimensionsResult((String)status);
      }
    catch (AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    return result;
    }

  /**
   * Queries product information 
   * and returns {@link Product}
   * null if no product related object
   * 
   * @throws DimensionsRuntimeException
   */
  public Product getProduct()
    throws DimensionsRuntimeException
    {
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      String productName = (String)getAttribute(-1606);
      if (productName == null)
        {
        queryAttribute(-1606);
        productName = (String)getAttribute(-1606);
        }
      // Null means the project has no product attribute even after querying it.
      if (productName == null)
        return null;
      return getConnection().getObjectFactory().getBaseDatabaseAdmin().getProducts().get(productName);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      }
    }

  /**
   * Whenever this is a stream project
   * @return true is this object is a stream
   */
  public boolean isStream()
    {
    Boolean isStream = (Boolean)getAttribute(-914);
    if (isStream == null)
      {
      queryAttribute(-914);
      isStream = (Boolean)getAttribute(-914);
      }
    // A missing attribute counts as not a stream.
    return isStream != null ? isStream.booleanValue() : false;
    }

  private AdmObject findBestMatchingPart(List partBaseIds, String partId)
      throws DimensionsRuntimeException
    {
    List attrNames = new ArrayList();
    attrNames.add("-AdmAttrNames.id");
    attrNames.add("-AdmAttrNames.variant");
    attrNames.add("-AdmAttrNames.product_name");
    // Null ids are skipped. The first part whose id equals partId wins, and no match gives null.
    for (int i = 0; i < partBaseIds.size(); i++)
      {
      AdmBaseId thisId = (AdmBaseId)partBaseIds.get(i);
      if (thisId != null)
        {
        try
          {
          AdmObject admPartObj = AdmCmd.getObject(thisId, attrNames);
          if (admPartObj != null && admPartObj.getAttrValue("-AdmAttrNames.id").equals(partId))
            {
            return admPartObj;
            } // endif
          } // end try
        catch (AdmException e)
          {
          // A lookup failure is rethrown unchecked, which ends the search.
          throw new DimensionsRuntimeException(e);
          } // end catch
        } // endif
      } // end for
    return null;
    } // end findBest

  /**
   * Queries the Upload Rules for a given file name.
   * 
   * @param fileName
   *          A full file path.
   * 
   * @return {@link UploadRulesResult} object, the part is null if no matching part was found.
   * 
   * @throws NullPointerException
   *           if Product or Project are null or empty.
   * 
   * @throws DimensionsRuntimeException
   *           if failed to query the upload rules.
   */
  public UploadRulesResult queryMatchingUploadRule(String fileName)
    throws DimensionsRuntimeException
    {
    Product product = getProduct();
    // Both product and name are checked before the thread connection is bound, so nothing needs
    // unwinding when they are missing.
    if (product == null)
      throw new NullPointerException("Error: Product is null");

    String name = getName();
    if (StringPath.isNullorEmpty(name))
      throw new NullPointerException("Error: Project name is null");

    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    AdmObject admPartObj = null;
    String partVariant = null;
    String partId = null;
    String productName = null;
    String itemType = null;
    String itemFormat = null;
    try
      { // query upload rules
      FilterImpl filter = new FilterImpl();
      Collection criteria = filter.criteria();
      criteria.add(new FilterCriterion("-CmdArguments.filename", fileName));
      criteria.add(new FilterCriterion("-AdmAttrNames.product_name", product.getName()));
      criteria.add(new FilterCriterion("-CmdArguments.Workset", name));
      Cmd cmd = AdmCmd.getCmd("Creatable.QueryDefaults");
      cmd.setAttrValue("-CmdArguments.AdmObjectClass", solsario.adm.dimensions.objects.Item.class);
      cmd.setAttrValue("-CmdArguments.filter", filter);
      Hashtable[] ht = (Hashtable[])cmd.execute();
      // Only the first defaults record is used, and a missing or empty result counts as a failure.
      if (ht == null || ht.length < 1 || ht[0] == null)
        throw new DimensionsRuntimeException("Failed to query upload rules.");
      itemType = (String)ht[0].get("-AdmAttrNames.type_name");
      itemFormat = (String)ht[0].get("-AdmAttrNames.format");
      productName = (String)ht[0].get("-AdmAttrNames.product_name");
      partId = (String)ht[0].get("-DefaultValueNames.owning_part_id");
      partVariant = (String)ht[0].get("-DefaultValueNames.owning_part_variant");
      
      // query parts
      filter = new FilterImpl();
      criteria = filter.criteria();
      criteria.add(new FilterCriterion("-AdmAttrNames.product_name", productName));
      criteria.add(new FilterCriterion("-AdmAttrNames.id", partId));
      criteria.add(new FilterCriterion("-AdmAttrNames.variant", partVariant));
      criteria.add(new FilterCriterion("-AdmAttrNames.status", "OPEN"));
      filter.orders().add(new FilterOrder("-AdmAttrNames.object_spec", 1));
      filter.orders().add(new FilterOrder("-AdmAttrNames.create_date", 2));
      List attrNames = new ArrayList();
      attrNames.add("-AdmAttrNames.id");
      attrNames.add("-AdmAttrNames.variant");
      attrNames.add("-AdmAttrNames.product_name");
      Cmd getPartCmd = AdmCmd.getCmd("Relatable.QueryChildren", 
        AdmCmd.getCurRootObj(AdmClassNames.ADM_BASEDATABASE_CLASS), 
        AdmClassNames.ADM_DESIGN_PART_CLASS);
      getPartCmd.setAttrValue("-CmdArguments.filter", filter);
      List result = (List)getPartCmd.execute();

        // use part id
        if (result == null || result.size() == 0)
          { // case -1 or 0 parts
          // No matching part still returns the rule defaults, with a null part.
          return new UploadRulesResult(itemType,itemFormat,productName,partId,partVariant,null);
          }
        else
          { // case n parts
          // When a part matches, the product, id and variant in the result come from the part's
          // own attributes instead of the rule defaults.
          admPartObj = findBestMatchingPart(result, partId);
          if (admPartObj == null)
            return new UploadRulesResult(itemType,itemFormat,productName,partId,partVariant,null);
          Part part = new PartImpl(admPartObj.getAdmBaseId(), getConnection());
          return new UploadRulesResult(itemType,itemFormat,
            (String)part.getAttribute(-1606), (String)part.getAttribute(-1101), 
            (String)part.getAttribute(-1808), part);
          } // end else
      } // end try
    catch (AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      // If the handler returns, the caller gets null instead of a result.
      return null;
      } // end catch
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      } // end finally
    } // end queryMatchingUploadRule
  
  /**
   * Queries users that have particular types of roles.
   * This function can be used to query list of users associated with any role for a specific project/wiriteback project
   * or with workset roles valid for a number of change documents.
   * 
   * @param changeSetUids  array of change documents UIDs
   * @param roleName role name (neat, fullname, uid)
   * @param assignmentType ("canonical", "augmented", "inherited", "workset")
   * @param caps a capability string to filter out users without the given capability. (neat, fullname, uid)
   * @param candidatePat a candidate pattern can specified to filter out users that match the pattern.
   * @param noWorkset worksets to exclude (if the role is a DM_WORKSET_MGR than any connected worksets can be
   *                  filtered out based on associated stage/baseline with a WorkSet list)
   * @return list of {@link User} objects
   */
  public List<User> getUsersWithRole(Long[] changeSetUids, String roleName, 
      String assignmentType, String caps, String candidatePat, String noWorkset)
    throws DimensionsRuntimeException
    {
    DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    try
      {
      List<String> userNames = new ArrayList<String>();
      List<String> fullUserNames = new ArrayList<String>();
      List<String> emails = new ArrayList<String>();
      // The helper fills the three lists in parallel, so index i in each refers to the same user.
      ChangeSetsHelper.queryUsersWithRole(getUid(), changeSetUids, roleName, assignmentType, 
          caps, candidatePat, noWorkset, userNames, fullUserNames, emails);
      List<User> users = new ArrayList<User>();
      for (int i=0;i<userNames.size();i++)
        {
        solsario.adm.dimensions.objects.core.AdmBaseId baseId = 
          AdmCmd.newAdmBaseId(userNames.get(i), solsario.adm.dimensions.objects.User.class);
        UserImpl user = new UserImpl(baseId, getConnection());
        user.setAttribute(-501, fullUserNames.get(i));
        user.setAttribute(-506, emails.get(i));
        users.add(user);
        } // end for
      return users;
      }
    catch (AdmException admException)
      {
      ExceptionHandler.handleException(admException);
      }
    finally
      {
      DimensionsConnectionManager.unsetThreadConnection(dc);
      } // end finally
    // null is returned only when the helper fails and the handler returns.
    return null;
    } // end getUsersWithRole
  } // end ProjectImpl
