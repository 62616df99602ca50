/*
 * Wraps one server-side ItemFile as an ItemRevision and runs fetch, check-out, check-in, revise,
 * export, delegation, stage, merge and deployment commands against it. Nearly every public method
 * follows the same path. It binds the connection to the current thread, builds a named Cmd and
 * fills its arguments from the parameters and from the project or baseline captured at
 * construction. It then executes the command, wraps the outcome in a DimensionsResult, hands any
 * AdmException to ExceptionHandler and unbinds the connection in a finally block. Check-out,
 * check-in and revise first query attribute definitions so that user attribute values can be
 * attached to the main command.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.AdmClassNames;
import com.fenmemex.dmclient.impl.util.Escaper;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.cmds.AdmResult;
import solsario.adm.dimensions.objects.DimActionHistory;
import solsario.adm.dimensions.objects.DimDirectory;
import solsario.adm.dimensions.objects.DimRevisionHistory;
import solsario.adm.dimensions.objects.ItemFile;
import solsario.adm.dimensions.objects.RelationshipType;
import solsario.adm.dimensions.objects.RoleDefinition;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.collections.FilterCriterion;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.dimensions.objects.core.AdmUidObject;
import solsario.adm.dimensions.objects.userattrs.Attribute;
import solsario.adm.dimensions.objects.userattrs.FilterImpl;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.dimensions.util.BranchRevisions;
import solsario.adm.dimensions.util.Encoding;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrDef;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.Cmd;

/**
 * Instances exist only over a base id that resolves to an ItemFile. Every constructor checks this
 * after calling super and throws IllegalArgumentException otherwise. The mProject and mBaseline
 * fields then decide which workset each command runs against.
 */
class ItemRevisionImpl extends DariusLcObjectImpl implements ItemRevision {

    /**
     * Messages for the argument and state checks below. Each one is used as the text of a
     * NullPointerException or an IllegalArgumentException.
     */
    private static final String ILLEGAL_BASE_ID = "The object was created with a base id that does not resolve to an ItemFile object.";
    private static final String NULL_EXPORT_PROJECT_MSG = "Cannot export to a null project.";
    private static final String INVALID_EXPORT_PROJECT_MSG = "An invalid project was specified.";
    private static final String NO_FILE_NAME = "User file name has to be provided for check in/out.";
    private static final String NULL_PROJECT_MSG = "The item hasn't got a related project and the project parameter is null. One of them has to be not null.";
    private static final String INVALID_PATH = "The path uses the \\ character as separator but should use the /";
    private static final String NULL_PATH = "The new repository path may not be null.";
    private static final String FILENAME_MISSING = "The path must end with the filename. It may not end with the separator /";


    /**
     * Project this revision was obtained in. When set, it is sent as the Workset of most commands.
     * promote, demote, deploy and getLatestRevision require it, and removeFromProject falls back
     * to it. No method here reassigns it after construction.
     */
    private Project mProject = null;
    /**
     * Baseline this revision was obtained from, set only by the baseline and container
     * constructors. No constructor sets both fields. Check-out sends it as the Baseline argument,
     * and getParentFolder uses it when there is no project.
     */
    private Baseline mBaseline = null;


    /**
     * Constructor
     *
     * @param admBaseId
     * @param connection
     */
    protected ItemRevisionImpl(AdmBaseId admBaseId,
                               DimensionsConnectionImpl connection) {
        // Leaves both mProject and mBaseline null. Later commands then take their project-less
        // paths; getCopyInternal, for example, falls back to the global project.
        super(admBaseId, connection);

        // Rejects any base id whose resolved object is not an ItemFile. The commands below are all
        // built for ItemFile and receive getDariusObject as their AdmObject.
        if (!(getDariusObject() instanceof ItemFile))
            throw new IllegalArgumentException(ILLEGAL_BASE_ID);

    }

    /**
     * Constructor
     *
     * @param admBaseId
     * @param connection
     * @param workset
     */
    protected ItemRevisionImpl(AdmBaseId admBaseId,
                               DimensionsConnectionImpl connection, Project workset) {
        super(admBaseId, connection);
        if (!(getDariusObject() instanceof ItemFile))
            throw new IllegalArgumentException(ILLEGAL_BASE_ID);

        // workset may be null. The instance then behaves like one built without a project.
        mProject = workset;

    }


    /**
     * Constructor
     *
     * @param admBaseId
     * @param connection
     * @param baseline
     */
    protected ItemRevisionImpl(AdmBaseId admBaseId,
                               DimensionsConnectionImpl connection, Baseline baseline) {
        super(admBaseId, connection);
        if (!(getDariusObject() instanceof ItemFile))
            throw new IllegalArgumentException(ILLEGAL_BASE_ID);

        // mProject stays null here, so promote, demote, deploy and getLatestRevision refuse to run
        // on a revision built this way.
        mBaseline = baseline;
    }


    /**
     * Constructor
     *
     * @param admBaseId
     * @param connection
     * @param container
     */
    protected ItemRevisionImpl(AdmBaseId admBaseId,
                               DimensionsConnectionImpl connection, DimensionsLcObject container) {
        super(admBaseId, connection);
        if (!(getDariusObject() instanceof ItemFile))
            throw new IllegalArgumentException(ILLEGAL_BASE_ID);

        // Dispatches on the runtime type of container. A Project fills mProject and a Baseline
        // fills mBaseline. Anything else, including null (which fails both instanceof tests),
        // throws IllegalArgumentException, so this constructor always leaves exactly one of the
        // two fields set.
        if (container instanceof Project)
            mProject = (Project) container;
        else if (container instanceof Baseline)
            mBaseline = (Baseline) container;
        else
            throw new IllegalArgumentException("Illegal container type.");
    }

    /* (non-Javadoc)
      * @see com.fenmemex.dmclient.api.ItemRevision#getProject()
      */
    public Project getProject() {
        return mProject;
    }


    /* (non-Javadoc)
      * @see com.fenmemex.dmclient.api.ItemRevision#getParentFolder()
      */
    public RepositoryFolder getParentFolder() {
        // As in every server-facing method here, the connection is bound to the thread first, and
        // the value returned is given back to unsetThreadConnection in finally. This undoes the
        // binding on every exit path, including exceptions.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        RepositoryFolderImpl parentFolder = null;
        try {
            // Asks for this item's DimDirectory parent before the parent list is read. Only the
            // first entry of that list is used to build the folder.
            queryDariusParent(DimDirectory.class, null);
            List parentFolders = getDariusParentObjects(DimDirectory.class, null, false);
            AdmObject admDirectory = (AdmObject) parentFolders.get(0);
            // The folder inherits this revision's context: the project when there is one,
            // otherwise the baseline, which may itself be null.
            if (getProject() != null)
                parentFolder = new RepositoryFolderImpl(admDirectory.getAdmBaseId(), getConnection(), getProject());
            else
                parentFolder = new RepositoryFolderImpl(admDirectory.getAdmBaseId(), getConnection(), getBaseline());
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        // Stays null when the lookup raised an AdmException and ExceptionHandler returned
        // normally.
        return parentFolder;
    }

    /*
    * (non-Javadoc)
    * @see com.fenmemex.dmclient.api.ItemRevision#getBaseline()
    */
    public Baseline getBaseline() {
        return mBaseline;
    }

    /* (non-Javadoc)
      * @see com.fenmemex.dmclient.api.ItemRevision#getCopy(java.lang.String, boolean, boolean, boolean)
      */
    public DimensionsResult getCopy(String fileName,
                                    boolean expandSubstitutionVariables, boolean overwriteWritableFiles,
                                    boolean applySystemTime) {

        // Delegates with copyMetadata true and no perms value. The raw command result is turned
        // into a string for the DimensionsResult.
        return new DimensionsResult(getCopyInternal(fileName,
                expandSubstitutionVariables, overwriteWritableFiles,
                applySystemTime, true, null).toString());
    }

    /* (non-Javadoc)
      * @see com.fenmemex.dmclient.api.ItemRevision#getCopyNoMetadata(java.lang.String, boolean, boolean, boolean)
      */
    public DimensionsResult getCopyNoMetadata(String fileName,
                                              boolean expandSubstitutionVariables,
                                              boolean overwriteWritableFiles,
                                              boolean applySystemTime) {

        // Same fetch as getCopy, except that writeMetadata is sent as false.
        return new DimensionsResult(getCopyInternal(fileName,
                expandSubstitutionVariables, overwriteWritableFiles,
                applySystemTime, false, null).toString());
    }

    /* (non-Javadoc)
      * @see com.fenmemex.dmclient.api.ItemRevision#getTempCopy(java.lang.String, boolean, boolean, boolean)
      */
    public DimensionsResult getTempCopy(String destinationFileName,
                                        boolean expandSubstitutionVariables,
                                        boolean overwriteWritableFiles,
                                        boolean applySystemTime) {

        // Fetches without metadata and passes the string "WRITABLE" as the perms argument.
        // getCopyInternal sends perms only when the value is non-null, so this is the only copy
        // method that sets it.
        return new DimensionsResult(getCopyInternal(destinationFileName,
                expandSubstitutionVariables, overwriteWritableFiles,
                applySystemTime, false, "WRITABLE").toString());
    }

    /* (non-Javadoc)
      * @see com.fenmemex.dmclient.api.ItemRevision#getCopyToFolder(java.lang.String, boolean, boolean, boolean)
      */
    public DimensionsResult getCopyToFolder(String destinationFolder,
                                            boolean expandSubstitutionVariables,
                                            boolean overwriteWritableFiles,
                                            boolean applySystemTime) {

        // Reads the item's full_path_name attribute first, then builds the target file name from
        // it, then runs the same fetch as getCopy.
        String worksetFileName = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            AdmObject dariusItem = getDariusObject();
            List attrNames = new ArrayList();
            attrNames.add("-AdmAttrNames.full_path_name");
            // The attribute is fetched from the server onto the object before getAttrValue reads
            // it on the next line.
            AdmCmd.getAttributeValue(dariusItem, "-AdmAttrNames.full_path_name", true);
            worksetFileName = (String) dariusItem.getAttrValue("-AdmAttrNames.full_path_name");
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        // the project path of the item is appended to the destination folder
        String fileName = destinationFolder + worksetFileName;
        // No separator is inserted. With destinationFolder "/tmp/out/" and a path "src/Main.java",
        // the copy goes to "/tmp/out/src/Main.java", so the folder needs its own trailing
        // separator when the path has no leading one. Metadata is written, as in getCopy.
        return new DimensionsResult(getCopyInternal(fileName,
                expandSubstitutionVariables, overwriteWritableFiles,
                applySystemTime, true, null).toString());
    }


    /**
     * Implements the behaviour of the getCopy, getCopyNoMetadata and getTempCopy methods
     *
     * @param fileName                   - User file name of the copy on disk
     * @param expandSubstitutionVars     -
     * @param overwriteWritableCopies    -
     * @param applySystemTime            -
     * @param copyMetadata               -
     * @param fileAttributesToBeRemoved - Only used by the copy to temp operation.
     */
    public Object getCopyInternal(String fileName,
                                  boolean expandSubstitutionVars, boolean overwriteWritableCopies,
                                  boolean applySystemTime, boolean copyMetadata, String fileAttributesToBeRemoved) {

        // Returns the raw result of the WithBody.Fetch command, or null when it failed and
        // ExceptionHandler returned. The three public copy methods call toString on this value.
        Object result = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // Each boolean parameter becomes a Boolean.TRUE or Boolean.FALSE argument:
            // expandSubstitutionVars maps to userFileExpand, overwriteWritableCopies to overwrite,
            // copyMetadata to writeMetadata and applySystemTime to touch.
            Cmd cmd = AdmCmd.getCmd("WithBody.Fetch", ItemFile.class);
            cmd.setAttrValue("-CmdArguments.AdmObject", getDariusObject()); // the related DariusObject is an ItemFile
            cmd.setAttrValue("-CmdArguments.userFilename", fileName);
            cmd.setAttrValue("-CmdArguments.userFileExpand", (expandSubstitutionVars ? Boolean.TRUE : Boolean.FALSE));
            cmd.setAttrValue("-CmdArguments.overwrite",
                    (overwriteWritableCopies ? Boolean.TRUE : Boolean.FALSE));
            cmd.setAttrValue("-CmdArguments.writeMetadata",
                    (copyMetadata ? Boolean.TRUE : Boolean.FALSE));

            // perms is sent only for a non-null value, so getCopy, getCopyNoMetadata and
            // getCopyToFolder never send it.
            if (fileAttributesToBeRemoved != null)
                cmd.setAttrValue("-CmdArguments.perms", fileAttributesToBeRemoved);

            // The fetch always names a workset: this revision's project when it has one, otherwise
            // the generic global project. A baseline-bound revision also takes the global path,
            // since only mProject is tested.
            if (mProject != null) {
                cmd.setAttrValue("-CmdArguments.Workset",
                        ((ProjectImpl) mProject).getDariusObject());
            } else { // no related project: use the global project
                Project globWorkset = null;
                // The global workset is built from the spec $GENERIC:$GLOBAL and wrapped in a
                // ProjectImpl just to obtain its Darius object for the Workset argument.
                AdmSpec spec = new AdmSpec("$GENERIC:$GLOBAL", WorkSet.class);
                AdmUidObject workset = new WorkSet(spec);
                globWorkset = new ProjectImpl(workset.getAdmBaseId(),
                        getConnection());
                cmd.setAttrValue("-CmdArguments.Workset",
                        ((ProjectImpl) globWorkset).getDariusObject());
            }
            cmd.setAttrValue("-CmdArguments.touch",
                    (applySystemTime ? Boolean.TRUE : Boolean.FALSE));
            result = cmd.execute();
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DariusLcObjectImpl#getObjectScope()
     */
    protected Class getObjectScope() {
        // Reports ItemRevision.class as this object's scope to DariusLcObjectImpl.
        return ItemRevision.class;
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#exportToProject(com.fenmemex.dmclient.api.Project)
     */
    public DimensionsResult exportToProject(Project project) {
        // The three shorter exportToProject overloads forward to the four-argument form, passing
        // null for the omitted path or request ids. Null and empty values are both treated as
        // absent there.
        return exportToProject(project, null, null);
    }

    /*
    * (non-Javadoc)
    * @see com.fenmemex.dmclient.api.ItemRevision#exportToProject(com.fenmemex.dmclient.api.Project, java.lang.String[])
    */
    public DimensionsResult exportToProject(Project project, String[] requestIds) {
        return exportToProject(project, null, requestIds);
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#exportToProject(com.fenmemex.dmclient.api.Project, java.lang.String)
     */
    public DimensionsResult exportToProject(Project project, String projectPath) {
        return exportToProject(project, projectPath, null);
    }

    /* (non-Javadoc)
      * @see com.fenmemex.dmclient.api.ItemRevision#exportToProject(com.fenmemex.dmclient.api.Project, java.lang.String, java.lang.String[])
      */
    public DimensionsResult exportToProject(Project project, String projectPath, String[] requestIds) {
        // Arguments are checked before any connection binding. A null project throws
        // NullPointerException. A project that checkProject rejects throws
        // IllegalArgumentException.
        if (project == null)
            throw new NullPointerException(NULL_EXPORT_PROJECT_MSG);

        if (!checkProject(project))
            throw new IllegalArgumentException(INVALID_EXPORT_PROJECT_MSG);

        DimensionsResult result = null;
        try {
            // The AdmException is caught here rather than in the helper. exportToProjectInternal
            // throws it only after its finally blocks have unbound the connection and restored the
            // current project.
            result = new DimensionsResult(exportToProjectInternal(project, projectPath, requestIds));
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        }

        return result;
    }

    /**
     * @throws AdmException
     */
    private String exportToProjectInternal(Project workset, String projectPath, String[] requestIds) throws AdmException {

        // Temporarily makes this revision's project the user's current project, relates the item
        // to workset with Relatable.Relate, and then restores the previously current project. The
        // original current project is read first so the second finally block can put it back by
        // name, whether the relate command succeeded or threw.
        String result = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        DimensionsObjectFactory objFactory = getConnection().getObjectFactory();
        Project currentProject;
        // prepared records whether the setup block finished. If reading or switching the current
        // project throws, the first finally unbinds the thread connection itself. The second try,
        // whose finally normally does that, is never entered in that case.
        boolean prepared = false;
        try {
            currentProject = objFactory.getCurrentUser().getCurrentProject();
            // The switch happens only when the revision has a project; it is set as a non-default
            // current project with reset enabled. Without a project the current project is left
            // alone, and the restore below sets it back to the same name.
            if (mProject != null) {
                SetProjectDetails details = new SetProjectDetails(mProject.getName());
                details.setIsDefault(false);
                details.setReset(true);
                objFactory.setCurrentProject(details);
            }
            prepared = true;
        } finally {
            if (!prepared)
                DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        try {
            Cmd cmd = AdmCmd.getCmd("Relatable.Relate", getDariusObject());
            // Our item derives from the related dariusObject
            cmd.setAttrValue("-CmdArguments.AdmParentObject",
                    ((ProjectImpl) workset).getDariusObject()); // Our project derives from the related
            // DariusObject
            if ((projectPath != null) && (projectPath.length() > 0)) {
                cmd.setAttrValue("-CmdArguments.wsFilename", projectPath);
            }
            if ((requestIds != null) && (requestIds.length > 0)) {
                cmd.setAttrValue("-CmdArguments.relatedChdocs", Escaper.makeSpec(requestIds));
            }
            result = cmd.execute().toString();
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
            // The restore sets isDefault false but, unlike the switch above, does not set reset.
            SetProjectDetails details = new SetProjectDetails(currentProject.getName());
            details.setIsDefault(false);
            objFactory.setCurrentProject(details);
        }

        return result;
    }

    /**
     * Accepts any DariusObjectImpl; null fails the instanceof test and so is rejected as well.
     */
    private boolean checkProject(Project workset) {
        return workset instanceof DariusObjectImpl;
    }

    /*
    * (non-Javadoc)
    * @see com.fenmemex.dmclient.api.ItemRevision#checkOut(java.lang.String, boolean, boolean, java.lang.String[], com.fenmemex.dmclient.api.ItemRevisionDetails, com.fenmemex.dmclient.api.Project, java.lang.String, java.lang.String, boolean)
    */
    public DimensionsResult checkOut(String fileName, boolean overwriteWritableFiles, boolean applySystemTime, String[] chdocIds, ItemRevisionDetails details, Project project, String revision, String codepage, boolean metadata) {
        // Passes every argument through. The AdmResult may be null when the command failed and
        // ExceptionHandler returned.
        AdmResult admResult = checkOutInternal(fileName, overwriteWritableFiles, applySystemTime, chdocIds, details, project, revision, codepage, metadata);
        return new DimensionsResult(admResult);
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#checkOut(java.lang.String, boolean, boolean,
     *      java.lang.String[], com.fenmemex.dmclient.api.ItemRevisionDetails)
     */
    public DimensionsResult checkOut(String fileName, boolean overwriteWritableFiles, boolean applySystemTime, String[] chdocIds, ItemRevisionDetails details) {
        // Short form: no explicit project, revision or codepage, and metadata is written.
        return new DimensionsResult(checkOutInternal(fileName, overwriteWritableFiles, applySystemTime, chdocIds, details, null, null, null, true));
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#getAnnotations(java.lang.String, java.lang.String)
     */
    public DimensionsResult getAnnotations(String destinationFileName, String format) {
        // Uses "id" as the user name format.
        return getAnnotations(destinationFileName, format, "id");
    }

    /*
    * (non-Javadoc)
    * @see com.fenmemex.dmclient.api.ItemRevision#getAnnotations(java.lang.String, java.lang.String, java.lang.String)
    */
    public DimensionsResult getAnnotations(String destinationFileName, String format, String userNameFormat) {
        // Runs WithBody.Annotate on the item, writing the output to destinationFileName in the
        // given format. The command's result, cast to String, becomes the DimensionsResult; it is
        // null after a failure that ExceptionHandler absorbed.
        String result = null;

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            Cmd cmd = AdmCmd.getCmd("WithBody.Annotate", ItemFile.class);
            cmd.setAttrValue("-CmdArguments.AdmObject", getDariusObject());
            cmd.setAttrValue("-CmdArguments.userFilename", destinationFileName);
            cmd.setAttrValue("-CmdArguments.blameFormat", format);
            cmd.setAttrValue("-CmdArguments.userNameFormat", userNameFormat);
            result = (String) cmd.execute();
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return new DimensionsResult(result);
    }

    /**
     * Implementing the behaviour of the checkOut method.
     *
     * @param fileName             - user file name for the checked out copy
     * @param overwriteWritable    - there may be an issue occurring if the copy on disk is write protected.
     * @param applySystemTime      - will the system time be applied to the copy on disk
     * @param chdocIds             - document ids
     * @param details              - revision details with the attributes, branch and revision to use
     * @param project              - the project the object shall be checked out from.
     * @param revision             - The revision to be locked, or to create a branch from
     * @param codepage             - code page of the copy on disk
     * @param metadata             - whether metadata is written for the copy on disk
     * @return result of the check out operation
     */
    private AdmResult checkOutInternal(String fileName, boolean overwriteWritable, boolean applySystemTime, String[] chdocIds,
                                       ItemRevisionDetails details, Project project, String revision, String codepage, boolean metadata) {

        // Runs two commands in order: WithAttrs.QueryDefs for the user attributes named in
        // details, then Versionable.CheckOut. The second command carries the file, flags,
        // revision, workset, baseline, requests, codepage and the attribute values.
        AdmResult result = null;
        // A null file name is rejected before the connection is bound, so there is nothing to
        // unbind on this path.
        if (fileName == null)
            throw new NullPointerException(NO_FILE_NAME);

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        // chdocs is replaced only when chdocIds is given. Without ids, the relatedChdocs argument
        // is skipped by the length check below.
        String chdocs = "";
        if (chdocIds != null)
            chdocs = Escaper.makeSpec(chdocIds);
        try {
            ArrayList attrNames = new ArrayList();
            ArrayList attrNums = new ArrayList();
            // Each key of the details attribute map is an Integer attribute number, converted to a
            // name by the connection's attribute mapper. attrNames and attrNums grow together, so
            // index i in one matches index i in the other for the value loop further down. The
            // map's iteration order sets the attribute order.
            if (details != null) {
                Map attributeMap = details.getAttributeMap();
                Set set = attributeMap.entrySet();
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Integer key = (Integer) entry.getKey();

                    String attributeName = getConnection().getAttributeMapper().getAttributeName(key.intValue(), ItemRevision.class);
                    attrNames.add(attributeName);
                    attrNums.add(key);

                }
            }

            // The definitions query runs even when attrNames is empty. It is issued on the same
            // object before getAttrDef is called in the value loop.
            Cmd cmd = AdmCmd.getCmd("WithAttrs.QueryDefs", getDariusObject());
            cmd.setAttrValue("-CmdArguments.attributeNames", attrNames);
            cmd.execute();

            cmd = AdmCmd.getCmd("Versionable.CheckOut", ItemFile.class);
            cmd.setAttrValue("-CmdArguments.AdmObject", getDariusObject()); // the related DariusObject is an ItemFile
            cmd.setAttrValue("-CmdArguments.userFilename", fileName);
            cmd.setAttrValue("-CmdArguments.overwrite", (overwriteWritable ? Boolean.TRUE : Boolean.FALSE));
            cmd.setAttrValue("-CmdArguments.touch", (applySystemTime ? Boolean.TRUE : Boolean.FALSE));
            cmd.setAttrValue("-CmdArguments.writeMetadata", (metadata ? Boolean.TRUE : Boolean.FALSE));
            // userFileExpand is sent only when details exist, and details.getExpand() is passed
            // exactly as returned.
            if (details != null) {
                cmd.setAttrValue("-CmdArguments.userFileExpand", details.getExpand());
            }


            // An explicit revision argument wins. Otherwise, if details carries a branch or a
            // revision, BranchRevisions.getNextBranchRevision computes the value from this object
            // and those two parts, either of which may be null. With neither, no revision argument
            // is sent.
            if (revision != null && revision.length() > 0) {
                cmd.setAttrValue("-CmdArguments.revision", revision);
            } else if (details != null && (details.getBranch() != null || details.getRevision() != null)) {
                cmd.setAttrValue("-CmdArguments.revision", BranchRevisions.getNextBranchRevision(getDariusObject(), details.getBranch(),
                        details.getRevision()));
            }

            // This revision's own project takes precedence over the project parameter, which is
            // used only when mProject is null. The baseline is set independently, so a
            // baseline-bound revision sends Baseline and, if given, the project parameter as
            // Workset.
            if (getProject() != null) {
                cmd.setAttrValue("-CmdArguments.Workset", ((ProjectImpl) getProject()).getDariusObject());
            } else if (project != null) {
                cmd.setAttrValue("-CmdArguments.Workset", ((ProjectImpl) project).getDariusObject());
            }
            if (getBaseline() != null) {
                cmd.setAttrValue("-CmdArguments.Baseline", ((BaselineImpl) getBaseline()).getDariusObject());
            }

            if ((chdocs != null) && (chdocs.length() > 0)) {
                cmd.setAttrValue("-CmdArguments.relatedChdocs", chdocs);
            }
            if ((codepage != null) && (codepage.length() > 0))
                cmd.setAttrValue("-CmdArguments.codePage", codepage);


            // The loop runs only when details was non-null, because attrNames is filled only from
            // it; details.getAttribute is therefore never reached with null details. Each
            // attribute gets its definition and a fresh Attribute, filled by setAttrValues from
            // the value stored under the matching number.
            for (int i = 0; i < attrNames.size(); i++) {
                String attrName = (String) attrNames.get(i);
                AttrDef attrDef = getDariusObject().getAttrDef(attrName);
                Attribute attr = new Attribute();
                Object attrObj = details.getAttribute(((Integer) attrNums.get(i)).intValue());
                setAttrValues(attr, attrObj);
                cmd.setAttrDef(attrName, attrDef);
                cmd.setAttrValue(attrName, attr);
            }


            // The CheckOut result is cast to AdmResult, which both checkOut overloads wrap
            // directly.
            result = (AdmResult) cmd.execute();
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return result;
    }

    /**
     * Queries the branch and revision to be used for a new revision derived from this item revision.
     * If branchName is null, the next revision in the current branch is queried.
     *
     * @param branchName branch to derive from, or null
     * @return the branch and revision as split by Encoding.splitRevision
     */
    public String[] getNextRevision(String branchName) {

        String branchAndRevision = "";
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // Auditable.QueryNewRev returns branch and revision as one string.
            // Encoding.splitRevision then divides that string into the returned array.
            Cmd cmd = AdmCmd.getCmd("Auditable.QueryNewRev");
            cmd.setAttrValue("-CmdArguments.AdmObject",
                    getDariusObject());
            // If a branch is specified, query the next revision for a new
            // container derived from that branch
            // Otherwise query the next revision in its current branch
            if (branchName != null) {
                cmd.setAttrValue("-CmdArguments.Branch", branchName);
            }

            branchAndRevision = (String) cmd.execute();

        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        String[] branchRevision = Encoding.splitRevision(branchAndRevision);
        return branchRevision;
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#checkIn(java.lang.String, java.lang.String, boolean, boolean, java.lang.String, int[])
     */
    public DimensionsResult checkIn(String fileName, String comment, boolean keepCopy, boolean forceUpdate, String status, int[] attrNums) {
        // Defaults: no content encoding, no codepage, and cancelUnchanged true.
        return checkIn(fileName, comment, keepCopy, forceUpdate, status, attrNums, null, null, true);
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#checkIn(java.lang.String, java.lang.String, boolean, boolean, java.lang.String, int[], java.lang.String)
     */
    public DimensionsResult checkIn(String fileName, String comment, boolean keepCopy, boolean forceUpdate, String status, int[] attrNums, String contentEncoding) {
        // Same defaults as the shorter form, but with the given content encoding.
        return checkIn(fileName, comment, keepCopy, forceUpdate, status, attrNums, contentEncoding, null, true);
    }

    /* (non-Javadoc)
      * @see com.fenmemex.dmclient.api.ItemRevision#checkIn(java.lang.String, java.lang.String, boolean, boolean, java.lang.String, int[], java.lang.String, java.lang.String, boolean)
      */
    public DimensionsResult checkIn(String fileName, String comment, boolean keepCopy, boolean forceUpdate, String status, int[] attrNums, String contentEncoding, String codepage, boolean cancelUnchanged) {
        // Unlike checkOut and revise, the attribute values sent here come from the object's own
        // current values via getDariusAttribute, not from caller-supplied details. attrNums only
        // selects which attributes go along.
        DimensionsResult result = null;
        if (fileName == null)
            throw new NullPointerException(NO_FILE_NAME);

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            ArrayList attrNames = new ArrayList();
            // The definitions query runs only when attrNums is given. With null, attrNames stays
            // empty and no attribute arguments are added.
            if (attrNums != null) {
                for (int i = 0; i < attrNums.length; i++) {
                    String attributeName = getConnection().getAttributeMapper().getAttributeName(attrNums[i], ItemRevision.class);
                    attrNames.add(attributeName);
                }
                Cmd cmd = AdmCmd.getCmd("WithAttrs.QueryDefs", getDariusObject());
                cmd.setAttrValue("-CmdArguments.attributeNames", attrNames);
                cmd.execute();
            }


            Cmd cmd = AdmCmd.getCmd("Versionable.CheckIn", ItemFile.class);
            cmd.setAttrValue("-CmdArguments.AdmObject", getDariusObject()); // the related DariusObject is an ItemFile
            cmd.setAttrValue("-CmdArguments.userFilename", fileName);

            if (comment != null) {
                cmd.setAttrValue("-CmdArguments.comment", comment);
            }

            cmd.setAttrValue("-CmdArguments.keep", (keepCopy ? Boolean.TRUE : Boolean.FALSE));
            cmd.setAttrValue("-CmdArguments.forceUpdate",
                    (forceUpdate ? Boolean.TRUE : Boolean.FALSE));
            // cancelUnchanged is always sent as the cancel_unchanged argument.
            cmd.setAttrValue("-CmdArguments.cancel_unchanged",
                    (cancelUnchanged ? Boolean.TRUE : Boolean.FALSE));

            // Only this revision's project can become the Workset, since this method has no
            // project parameter. A revision without a project checks in with no Workset argument.
            if (mProject != null) {
                cmd.setAttrValue("-CmdArguments.Workset", ((ProjectImpl) mProject).getDariusObject());
            }

            if (status != null) {
                cmd.setAttrValue("-CmdArguments.status", status);
            }


            // codepage and contentEncoding are each skipped when null or empty.
            if ((codepage != null) && (codepage.length() > 0))
                cmd.setAttrValue("-CmdArguments.codePage", codepage);


            if ((contentEncoding != null) && (contentEncoding.length() > 0)) {
                cmd.setAttrValue("-CmdArguments.content_encoding", contentEncoding);
            }


            // For each selected attribute, its definition and an Attribute built from the object's
            // current value are attached to the command under the attribute's name.
            for (int i = 0; i < attrNames.size(); i++) {
                String attrName = (String) attrNames.get(i);
                AttrDef attrDef = getDariusObject().getAttrDef(attrName);
                Attribute attr = new Attribute();
                Object attrObj = getDariusAttribute(attrName);
                setAttrValues(attr, attrObj);
                cmd.setAttrDef(attrName, attrDef);
                cmd.setAttrValue(attrName, attr);
            }
            AdmResult admResult = (AdmResult) cmd.execute();
            // The AdmResult is wrapped as is; result stays null if the command failed and
            // ExceptionHandler returned.
            result = new DimensionsResult(admResult);
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#revise( java.lang.String, java.lang.String, boolean, boolean, java.lang.String, java.lang.String[], com.fenmemex.dmclient.api.ItemRevisionDetails)
     */
    public DimensionsResult revise(String fileName,
                                   String comment, boolean keepCopy, boolean forceUpdate,
                                   String status, String[] chdocIds, ItemRevisionDetails details) {
        // Short form with no content encoding.
        return revise(fileName, comment, keepCopy, forceUpdate,
                status, chdocIds, details, null);
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#update( java.lang.String, java.lang.String, boolean, boolean, java.lang.String, java.lang.String[], com.fenmemex.dmclient.api.ItemRevisionDetails, java.lang.String)
     */
    @Deprecated
    public DimensionsResult update(String fileName,
                                   String comment, boolean keepCopy, boolean forceUpdate,
                                   String status, String[] chdocIds, ItemRevisionDetails details,
                                   String contentEncoding) {
        // Deprecated alias; forwards every argument unchanged to revise.
        return revise(fileName, comment, keepCopy, forceUpdate,
                status, chdocIds, details, contentEncoding);
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#update( java.lang.String, java.lang.String, boolean, boolean, java.lang.String, java.lang.String[], com.fenmemex.dmclient.api.ItemRevisionDetails)
     */
    @Deprecated
    public DimensionsResult update(String fileName, String comment, boolean keepCopy, boolean forceUpdate, String status, String[] chdocIds, ItemRevisionDetails details) {
        // Deprecated alias; forwards to revise with no content encoding.
        return revise(fileName, comment, keepCopy, forceUpdate,
                status, chdocIds, details, null);
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#revise( java.lang.String, java.lang.String, boolean, boolean, java.lang.String, java.lang.String[], com.fenmemex.dmclient.api.ItemRevisionDetails, java.lang.String)
     */
    public DimensionsResult revise(String fileName,
                                   String comment, boolean keepCopy, boolean forceUpdate,
                                   String status, String[] chdocIds, ItemRevisionDetails details, String contentEncoding) {
        // Creates a new revision from the user file with WithBody.Update, after querying
        // definitions for the user attributes in details. Returns the command result's string form
        // in a DimensionsResult.
        DimensionsResult result = null;
        String rev = null;
        if (fileName == null)
            throw new NullPointerException(NO_FILE_NAME);

        // chdocs is replaced only when chdocIds is given, and the length check below then decides
        // whether relatedChdocs is sent.
        String chdocs = "";
        if (chdocIds != null)
            chdocs = Escaper.makeSpec(chdocIds);

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {


            ArrayList attrNames = new ArrayList();
            ArrayList attrNums = new ArrayList();
            if (details != null) {
                Map attributeMap = details.getAttributeMap();
                Set set = attributeMap.entrySet();
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Integer key = (Integer) entry.getKey();
                    // Keys that AttributeMapper marks as system attributes are skipped here,
                    // whereas checkOutInternal keeps every key. System attributes in details are
                    // therefore never sent as attribute values on revise.
                    if (!AttributeMapper.isSystemAttribute(key.intValue())) {
                        String attributeName = getConnection().getAttributeMapper().getAttributeName(key.intValue(), ItemRevision.class);
                        attrNames.add(attributeName);
                        attrNums.add(key);
                    }
                }
            }

            Cmd cmd = AdmCmd.getCmd("WithAttrs.QueryDefs", getDariusObject());
            cmd.setAttrValue("-CmdArguments.attributeNames", attrNames);
            cmd.execute();

            cmd = AdmCmd.getCmd("WithBody.Update", ItemFile.class);
            cmd.setAttrValue("-CmdArguments.AdmObject", getDariusObject()); // the related DariusObject is an ItemFile
            cmd.setAttrValue("-CmdArguments.userFilename", fileName);
            if (comment != null) {
                cmd.setAttrValue("-CmdArguments.comment", comment);
            }
            cmd.setAttrValue("-CmdArguments.keep", (keepCopy ? Boolean.TRUE : Boolean.FALSE));
            cmd.setAttrValue("-CmdArguments.forceUpdate",
                    (forceUpdate ? Boolean.TRUE : Boolean.FALSE));

            // The target revision is computed only when details name a branch or a revision. If
            // exactly one of the two is given and there is a project,
            // mProject.setCurrentProject(false) runs before getNextBranchRevision. For example,
            // branch "main" with a null revision triggers the call; both values set, or a revision
            // without a project, does not.
            if (details != null && (details.getBranch() != null || details.getRevision() != null)) {
                if ((details.getBranch() == null || details.getRevision() == null) && mProject != null) {
                    mProject.setCurrentProject(false);
                }
                rev = BranchRevisions.getNextBranchRevision(getDariusObject(), details.getBranch(),
                        details.getRevision());
            }

            // userFileExpand is sent only when details specify a value, and the Boolean is
            // normalised to Boolean.TRUE or Boolean.FALSE.
            if (details != null && details.getExpand() != null) {

                cmd.setAttrValue("-CmdArguments.userFileExpand", details.getExpand().booleanValue() ? Boolean.TRUE : Boolean.FALSE);

            }
            // A null or empty computed revision leaves the revision argument off the command.
            if (rev != null && rev.length() > 0) {
                cmd.setAttrValue("-CmdArguments.revision", rev);
            }
            if (mProject != null) {
                cmd.setAttrValue("-CmdArguments.Workset",
                        ((ProjectImpl) mProject).getDariusObject());
            }
            if (status != null) {
                cmd.setAttrValue("-CmdArguments.status", status);
            }
            if ((chdocs != null) && (chdocs.length() > 0)) {
                cmd.setAttrValue("-CmdArguments.relatedChdocs", chdocs);
            }

            if ((contentEncoding != null) && (contentEncoding.length() > 0)) {
                cmd.setAttrValue("-CmdArguments.content_encoding", contentEncoding);
            }

            // As in checkOutInternal, this loop runs only with non-null details, because attrNames
            // is filled only from them.
            for (int i = 0; i < attrNames.size(); i++) {
                String attrName = (String) attrNames.get(i);
                AttrDef attrDef = getDariusObject().getAttrDef(attrName);
                Attribute attr = new Attribute();
                Object attrObj = details.getAttribute(((Integer) attrNums.get(i)).intValue());
                setAttrValues(attr, attrObj);
                cmd.setAttrDef(attrName, attrDef);
                cmd.setAttrValue(attrName, attr);
            }
            Object object = cmd.execute();
            // The raw command result is reduced to its string form for the DimensionsResult.
            result = new DimensionsResult(object.toString());
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#undoCheckout()
     */
    public DimensionsResult undoCheckout() {
        // Defaults: keep the local copy, and pass no user file name.
        return undoCheckout(true, null);
    }

    /*
    * (non-Javadoc)
    * @see com.fenmemex.dmclient.api.ItemRevision#undoCheckout(boolean, java.lang.String)
    */
    public DimensionsResult undoCheckout(boolean keep, String userFileName) {
        // Runs Versionable.Cancel on the item with an optional Workset from mProject and an
        // optional userFileName. The keep flag is sent every time, autoboxed from the primitive.
        DimensionsResult result = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            Cmd cmd = AdmCmd.getCmd("Versionable.Cancel", ItemFile.class);
            cmd.setAttrValue("-CmdArguments.AdmObject", getDariusObject()); // the related DariusObject is an ItemFile

            if (mProject != null) {
                cmd.setAttrValue("-CmdArguments.Workset", ((ProjectImpl) mProject).getDariusObject());
            }

            if (userFileName != null) {
                cmd.setAttrValue("-CmdArguments.userFilename", userFileName);
            }
            cmd.setAttrValue("-CmdArguments.keep", keep);

            Object object = cmd.execute();

            result = new DimensionsResult(object.toString());
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return result;

    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#delegateTo(java.util.List, java.lang.String, java.lang.String, boolean)
     */
    public DimensionsResult delegateTo(List users, String role, String capability, boolean replace) {
        // Finds the RoleDefinition whose id equals role among the RoleDefinition children of the
        // current base database root object. It then runs Assignable.Assign on this item with that
        // role, the capability, the users list and the replace flag.
        DimensionsResult result = null;
        Object status = null;
        RoleDefinition roleDef = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            AdmObject baseDatabase = AdmCmd.getCurRootObj(AdmClassNames.ADM_BASEDATABASE_CLASS);

            Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", baseDatabase);
            cmd.setAttrValue("-CmdArguments.SecAdmObjectClass", RoleDefinition.class);

            solsario.adm.dimensions.objects.collections.Filter filter = new FilterImpl();
            // The filter has a single criterion, so the role id must match exactly.
            filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", role));

            cmd.setAttrValue("-CmdArguments.filter", filter);
            List roleIds = (List) cmd.execute();

            // Exactly one match is required. A null result, no match or several matches all throw
            // DimensionsRuntimeException.
            if (roleIds == null || roleIds.size() != 1)
                throw new DimensionsRuntimeException("Cannot find RoleDefinition for role on objects lifecycle");

            List attrNames = new ArrayList();
            attrNames.add("-AdmAttrNames.id");
            // The role object is loaded with only its id attribute requested before it is passed
            // as the role argument.
            roleDef = (RoleDefinition) AdmHelperCmd.getObject((AdmBaseId) roleIds.get(0), attrNames);

            Cmd assignCmd = AdmCmd.getCmd("Assignable.Assign", getDariusObject());
            assignCmd.setAttrValue("-CmdArguments.role", roleDef);
            assignCmd.setAttrValue("-CmdArguments.capability", capability);
            assignCmd.setAttrValue("-CmdArguments.user_list_ids", users);
            // replace is autoboxed from the primitive.
            assignCmd.setAttrValue("-CmdArguments.replace", replace);

            status = assignCmd.execute();
            // status.toString() becomes the text of the DimensionsResult.
            result = new DimensionsResult(status.toString());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#removeDelegation(java.util.List, java.lang.String, java.lang.String)
     */
    public DimensionsResult removeDelegation(List users, String role, String capability) {
        // Uses the same role lookup as delegateTo, but the Assign command gets remove set to TRUE
        // and no replace flag.
        DimensionsResult result = null;
        Object status = null;
        RoleDefinition roleDef = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            AdmObject baseDatabase = AdmCmd.getCurRootObj(AdmClassNames.ADM_BASEDATABASE_CLASS);

            Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", baseDatabase);
            cmd.setAttrValue("-CmdArguments.SecAdmObjectClass", RoleDefinition.class);

            solsario.adm.dimensions.objects.collections.Filter filter = new FilterImpl();
            filter.criteria().add(new FilterCriterion("-AdmAttrNames.id", role));

            cmd.setAttrValue("-CmdArguments.filter", filter);
            List roleIds = (List) cmd.execute();

            if (roleIds == null || roleIds.size() != 1)
                throw new DimensionsRuntimeException("Cannot find RoleDefinition for role on objects lifecycle");

            List attrNames = new ArrayList();
            attrNames.add("-AdmAttrNames.id");
            roleDef = (RoleDefinition) AdmHelperCmd.getObject((AdmBaseId) roleIds.get(0), attrNames);

            Cmd assignCmd = AdmCmd.getCmd("Assignable.Assign", getDariusObject());
            assignCmd.setAttrValue("-CmdArguments.role", roleDef);
            assignCmd.setAttrValue("-CmdArguments.capability", capability);
            assignCmd.setAttrValue("-CmdArguments.user_list_ids", users);
            assignCmd.setAttrValue("-CmdArguments.remove", Boolean.TRUE);

            status = assignCmd.execute();
            result = new DimensionsResult(status.toString());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return result;
    }


    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#removeFromProject(com.fenmemex.dmclient.api.Project, boolean)
     */
    public DimensionsResult removeFromProject(Project workset, boolean all) {
        // Short form with no request ids.
        return removeFromProject(workset, all, null);
    }

    /* (non-Javadoc)
      * @see com.fenmemex.dmclient.api.ItemRevision#removeFromProject(com.fenmemex.dmclient.api.Project, boolean, java.lang.String[])
      */
    public DimensionsResult removeFromProject(Project workset, boolean all, String[] requestIds) {
        // The explicit workset wins. When it is null, the revision's own project is used, and with
        // neither a NullPointerException is thrown before the connection is bound.
        DimensionsResult result = null;
        Project theWorkset = null;
        if (workset != null) {
            theWorkset = workset;
        } else {
            if (mProject == null)
                throw new NullPointerException(NULL_PROJECT_MSG);
            theWorkset = mProject;
        }
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            Cmd cmd = AdmCmd.getCmd("Relatable.Unrelate", ItemFile.class);
            cmd.setAttrValue("-CmdArguments.AdmObject", getDariusObject());
            cmd.setAttrValue("-CmdArguments.AdmParentObject", ((ProjectImpl) theWorkset).getDariusObject());
            // all is sent as a Boolean argument; request ids are sent only when the array is
            // non-empty.
            cmd.setAttrValue("-CmdArguments.all", (all ? Boolean.TRUE : Boolean.FALSE));
            if ((requestIds != null) && (requestIds.length > 0)) {
                cmd.setAttrValue("-CmdArguments.relatedChdocs", Escaper.makeSpec(requestIds));
            }

            Object object = cmd.execute();

            result = new DimensionsResult(object.toString());
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#setRepositoryPath(java.lang.String)
     */
    public DimensionsResult setRepositoryPath(String newRepositoryPath) {
        // Short form with no request ids.
        return setRepositoryPath(newRepositoryPath, null);
    }

    /*
    * (non-Javadoc)
    * @see com.fenmemex.dmclient.api.ItemRevision#setRepositoryPath(java.lang.String, java.lang.String[])
    */
    public DimensionsResult setRepositoryPath(String newRepositoryPath, String[] requestIds) {
        // The new path is validated locally before any server call. Null throws
        // NullPointerException. Any backslash, an empty path, or a path ending in / throws
        // IllegalArgumentException. For example, "src/app/Main.java" passes, while
        // "src\app\Main.java" and "src/app/" are rejected.
        DimensionsResult result = null;

        /*
      * Perform some checks of the new path and throw exceptions if necessary
      */
        if (newRepositoryPath == null)
            throw new NullPointerException(NULL_PATH);
        if (newRepositoryPath.indexOf("\\") != -1)
            throw new IllegalArgumentException(INVALID_PATH);
        // The empty test comes first, so charAt is never called with index -1.
        if (newRepositoryPath.length() == 0 || newRepositoryPath.charAt(newRepositoryPath.length() - 1) == '/')
            throw new IllegalArgumentException(FILENAME_MISSING);
        // TODO compare the name to the filename.

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // The new path travels as the id attribute of Creatable.SetWorksetFilename, scoped to
            // mProject's workset when there is one.
            Cmd cmd = AdmCmd.getCmd("Creatable.SetWorksetFilename");
            cmd.setAttrValue("-CmdArguments.AdmObject", getDariusObject()); // the ItemFile
            cmd.setAttrValue("-AdmAttrNames.id", newRepositoryPath);
            if (mProject != null) {
                cmd
                        .setAttrValue("-CmdArguments.Workset",
                                ((ProjectImpl) mProject)
                                        .getDariusObject());
            }

            // Request ids are joined into one spec and sent only when the array is non-empty.
            if ((requestIds != null) && (requestIds.length > 0)) {
                cmd.setAttrValue("-CmdArguments.relatedChdocs", Escaper.makeSpec(requestIds));
            }

            Object object = cmd.execute();

            result = new DimensionsResult(object.toString());
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return result;
    }


    /*
    * (non-Javadoc)
    * @see com.fenmemex.dmclient.api.ItemRevision#getType()
    */
    public Type getType() {
        // Reads the item's type attribute as an AdmObject and wraps it in ItemTypeImpl. Returns
        // null if the lookup failed and ExceptionHandler returned.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        AdmObject item = getDariusObject();
        Type itemType = null;
        try {
            AdmObject type = (AdmObject) AdmCmd.getAttributeValue(item,
                    "-AdmAttrNames.type");
            itemType = new ItemTypeImpl(type, getConnection());
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return itemType;
    }

    /*
    * (non-Javadoc)
    * @see com.fenmemex.dmclient.api.ItemRevision#getActionHistory()
    */
    public List getActionHistory() {
        // Fetches the item's history restricted to DimActionHistory records and copies six
        // attributes of each into an ActionHistoryRec, keeping the order in which the records
        // arrive. The result list is created up front, so a failed history call yields an empty
        // list rather than null.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        Vector histObjList = null;
        List resultList = new ArrayList();
        AdmObject obj = getDariusObject();

        try {
            Cmd getHistoryCmd = AdmCmd.getCmd("Auditable.GetHistory",
                    obj);
            getHistoryCmd.setAttrValue("-CmdArguments.AdmScopeObject",
                    DimActionHistory.class);
            histObjList = (Vector) getHistoryCmd
                    .execute();

            // Every element is cast to DimActionHistory, matching the scope class passed to the
            // history command.
            for (int i = 0; i < histObjList.size(); i++) {
                DimActionHistory histRecord = (DimActionHistory) histObjList.get(i);
                ActionHistoryRec histRec = new ActionHistoryRec();
                histRec.setActionNo((Integer) histRecord
                        .getAttrValue("-AdmAttrNames.history_action_num"));
                histRec
                        .setDate((String) histRecord
                                .getAttrValue("-AdmAttrNames.history_date_time"));
                histRec
                        .setOldStatus((String) histRecord
                                .getAttrValue("-AdmAttrNames.action_history_old_status"));
                histRec
                        .setNewStatus((String) histRecord
                                .getAttrValue("-AdmAttrNames.action_history_new_status"));
                histRec.setUser((String) histRecord
                        .getAttrValue("-AdmAttrNames.history_user_name"));
                histRec.setComment((String) histRecord
                        .getAttrValue("-AdmAttrNames.history_comment"));

                resultList.add(histRec);
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return resultList;
    }

    /*
    * (non-Javadoc)
    * @see com.fenmemex.dmclient.api.ItemRevision#getRevisionHistory(boolean)
    */
    public List getRevisionHistory(boolean all) {
        // Same pattern as getActionHistory, but scoped to DimRevisionHistory. The all argument is
        // sent only when all is true.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        Vector histObjList = null;
        List resultList = new ArrayList();
        AdmObject obj = getDariusObject();

        try {
            Cmd getHistoryCmd = AdmCmd.getCmd("Auditable.GetHistory", obj);
            getHistoryCmd.setAttrValue("-CmdArguments.AdmScopeObject",
                    DimRevisionHistory.class);
            if (all)
                getHistoryCmd.setAttrValue("-CmdArguments.all", Boolean.TRUE);
            histObjList = (Vector) getHistoryCmd
                    .execute();

            for (int i = 0; i < histObjList.size(); i++) {
                DimRevisionHistory histRecord = (DimRevisionHistory) histObjList.get(i);
                ItemRevisionHistoryRec histRec = new ItemRevisionHistoryRec();
                histRec.setActionNo((Integer) histRecord
                        .getAttrValue("-AdmAttrNames.history_action_num"));
                histRec.setDate((String) histRecord
                        .getAttrValue("-AdmAttrNames.history_date_time"));
                histRec
                        .setActionType((String) histRecord
                                .getAttrValue("-AdmAttrNames.revision_history_type"));
                histRec
                        .setNewRevision((String) histRecord
                                .getAttrValue("-AdmAttrNames.revision_history_revision"));
                histRec
                        .setPreviousRevision((String) histRecord
                                .getAttrValue("-AdmAttrNames.revision_history_prev_rev"));
                histRec.setStatus((String) histRecord
                        .getAttrValue("-AdmAttrNames.history_status"));
                histRec.setUser((String) histRecord
                        .getAttrValue("-AdmAttrNames.history_user_name"));
                histRec.setComment((String) histRecord
                        .getAttrValue("-AdmAttrNames.history_comment"));

// now set the new and prev UIDS
                Long newUid = (Long) histRecord
                        .getAttrValue("-AdmAttrNames.history_uid");
                Long prevUid = (Long) histRecord
                        .getAttrValue("-AdmAttrNames.history_prev_uid");
//TODO assuming here that the new and previous uids are for an itemFile.
                AdmBaseId newBaseId = AdmCmd.newAdmBaseId(newUid
                        .longValue(),
                        ItemFile.class);
                AdmBaseId prevBaseId = AdmCmd.newAdmBaseId(prevUid
                        .longValue(),
                        ItemFile.class);
                // The global project is fetched from the object factory on every iteration. Both
                // revision objects built below are bound to it, not to this revision's project.
                Project globalProject = getConnection()
                        .getObjectFactory().getGlobalProject();
                // history_uid and history_prev_uid are turned into ItemFile base ids and wrapped
                // as ItemRevisionImpl objects. The constructor's check throws
                // IllegalArgumentException if either uid does not resolve to an ItemFile.
                ItemRevision newItemRevision = new ItemRevisionImpl(
                        newBaseId, getConnection(), globalProject);
                ItemRevision prevItemRevision = new ItemRevisionImpl(
                        prevBaseId, getConnection(), globalProject);
                histRec.setNewItemRevision(newItemRevision);
                histRec.setPrevItemRevision(prevItemRevision);

                resultList.add(histRec);
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return resultList;
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#promote(java.lang.String, java.lang.String)
     */
    public DimensionsResult promote(String stage, String comment) {

        // A revision without a project cannot be promoted. Otherwise Actionable.PromoteToStage
        // runs with stage as stage_id, the project as Workset and an optional comment.
        if (mProject == null)
            throw new UnsupportedOperationException(
                    "Item was retrieved from a baseline. Single items in a baseline cannot be "
                            + "promoted. Promote the baseline instead.");

        else {
            DimensionsResult result = null;
            DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
            try {
                Cmd cmd = AdmCmd.getCmd("Actionable.PromoteToStage",
                        getDariusObject());
                cmd.setAttrValue("-AdmAttrNames.stage_id", stage);
                if (mProject != null) {
                    cmd.setAttrValue("-CmdArguments.Workset",
                            ((ProjectImpl) mProject)
                                    .getDariusObject());
                }
                if (comment != null) {
                    cmd.setAttrValue("-CmdArguments.comment", comment);
                }

                Object res = cmd.execute();
                result = new DimensionsResult(res.toString());
            } catch (AdmException admException) {
                ExceptionHandler.handleException(admException);
            } finally {
                DimensionsConnectionManager.unsetThreadConnection(dc);
            }
            return result;
        }
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#demote(java.lang.String, java.lang.String)
     */
    public DimensionsResult demote(String stage, String comment) {
        // Mirrors promote with Actionable.DemoteToStage; a revision without a project throws
        // UnsupportedOperationException.
        if (mProject == null) {
            throw new UnsupportedOperationException(
                    "Item was retrieved from a baseline. Single items in a baseline cannot be "
                            + "demoted. Demote the baseline instead.");
        }

        else {
            DimensionsResult result = null;
            DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
            try {
                Cmd cmd = AdmCmd.getCmd("Actionable.DemoteToStage", getDariusObject());
                cmd.setAttrValue("-AdmAttrNames.stage_id", stage);
                if (mProject != null) {
                    cmd.setAttrValue("-CmdArguments.Workset",
                            ((ProjectImpl) mProject)
                                    .getDariusObject());
                }
                if (comment != null) {
                    cmd.setAttrValue("-CmdArguments.comment", comment);
                }
                Object res = cmd.execute();
                result = new DimensionsResult(res.toString());
            } catch (AdmException admException) {
                ExceptionHandler.handleException(admException);
            } finally {
                DimensionsConnectionManager.unsetThreadConnection(dc);
            }
            return result;
        }
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#deploy(java.lang.String, java.lang.String)
     */
    @Deprecated
    public DimensionsResult deploy(String stage, String comment) {
        // Deprecated stage move through DeployToStageCmd. Unlike promote and demote, the comment
        // argument is set even when it is null.
        if (mProject == null) {
            throw new UnsupportedOperationException(
                    "Item was retrieved from a baseline. Single items in a baseline cannot be "
                            + "deployed to a stage. Deploy the baseline to a stage instead.");
        }

        else {
            DimensionsResult result = null;
            DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
            try {
                Cmd cmd = AdmCmd.getCmd("DeployToStageCmd",
                        getDariusObject());
                cmd.setAttrValue("-AdmAttrNames.stage_id", stage);
                cmd.setAttrValue("-CmdArguments.comment", comment);
                if (mProject != null) {
                    cmd.setAttrValue("-CmdArguments.Workset",
                            ((ProjectImpl) mProject)
                                    .getDariusObject());
                }

                Object res = cmd.execute();
                result = new DimensionsResult(res.toString());
            } catch (AdmException admException) {
                ExceptionHandler.handleException(admException);
            } finally {
                DimensionsConnectionManager.unsetThreadConnection(dc);
            }
            return result;
        }
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#getAllStages()
     */
    public List getAllStages() {
        // Runs DBIO query 1701 with no bound inputs and returns its values as Strings. A failure
        // that ExceptionHandler absorbs leaves the empty list created first.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        List results = new ArrayList();
        try {
            DBIO dbio = new DBIO(1701);
            dbio.readStart();
            results = dbio.readResultList(1, String.class);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return results;
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#getNextStages(java.lang.String)
     */
    public List getNextStages(String currentStage) {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        List results = new ArrayList();
        try {
            // A null or blank currentStage falls back to the first entry returned by getAllStages.
            if (currentStage == null || currentStage.trim().length() == 0)
                currentStage = (String) this.getAllStages().get(0);

            // Query 1702 binds two inputs in this order: the literal "LC_DM_STAGE", then the
            // stage. Its results are read with readResultList(2, String.class).
            DBIO dbio = new DBIO(1702);
            dbio.bindInput("LC_DM_STAGE");
            dbio.bindInput(currentStage);
            dbio.readStart();
            results = dbio.readResultList(2, String.class);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return results;

    }


    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#getPreviousStage(java.lang.String)
     */
    public String getPreviousStage(String currentStage) {
        // Walks the stage list from getAllStages in reverse. When the current stage matches at
        // index i, previousStageIndex becomes i+1 and the next iteration returns that entry, the
        // stage just before the current one in the original order. With stages [A, B, C], reversed
        // to [C, B, A], current B matches at index 1, so A is returned at index 2. For A, or an
        // unknown stage, the loop ends and null is returned.
        List results = new ArrayList();
        int previousStageIndex = -1;


        // A null or blank stage returns null without querying. Only the getAllStages call binds
        // the thread connection; this method does not bind it itself.
        if (currentStage != null && currentStage.trim().length() != 0) {
            results = getAllStages();
            Collections.reverse(results);
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).equals(currentStage)) {
                    previousStageIndex = i + 1;
                }
                if (previousStageIndex == i)
                    return (String) results.get(i);

            }
        } else {

            return null;


        }

        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#mergeItemRevisions(java.util.List, java.lang.String, java.lang.String, java.lang.String, java.util.List, boolean)
     */
    public DimensionsResult mergeItemRevisions(List revisionsToMerge, String newRevision, String userFileName, String comment, List requestIds, boolean keep) {
        // Short form with no content encoding.
        return mergeItemRevisions(revisionsToMerge, newRevision, userFileName, comment, requestIds, keep, null);
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#mergeItemRevisions(java.util.List, java.lang.String, java.lang.String, java.lang.String, java.util.List, boolean, java.lang.String)
     */
    public DimensionsResult mergeItemRevisions(List revisionsToMerge, String newRevision, String userFileName, String comment, List requestIds, boolean keep, String contentEncoding) {
        // Runs Versionable.MergeItem on this item with the revisions to merge, the new revision,
        // user file, comment and keep flag. relatedChdocs is always set: to the spec built from
        // requestIds, or to its initial value when they are null.
        DimensionsResult result = null;

        String projectId = null;
        if (mProject != null) {

            // Attribute -1102 of the project is read as a String before the connection is bound.
            // When it is non-null, it is sent as the project attribute; without a project nothing
            // is sent.
            projectId = (String) mProject.getAttribute(-1102);
        }
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        String requests = "";
        if (requestIds != null)
            requests = Escaper.makeSpec(requestIds);
        try {
            Cmd cmd = AdmCmd.getCmd("Versionable.MergeItem");
            cmd.setAttrValue("-CmdArguments.AdmObject", getDariusObject());
            cmd.setAttrValue("-CmdArguments.revision_list", revisionsToMerge);
            cmd.setAttrValue("-CmdArguments.userFilename", userFileName);
            cmd.setAttrValue("-CmdArguments.comment", comment);
            cmd.setAttrValue("-CmdArguments.relatedChdocs", requests);
            cmd.setAttrValue("-CmdArguments.revision", newRevision);
            cmd.setAttrValue("-CmdArguments.keep", (keep ? Boolean.TRUE : Boolean.FALSE));
            if (projectId != null)
                cmd.setAttrValue("-AdmAttrNames.project", projectId);
            if ((contentEncoding != null) && (contentEncoding.length() > 0)) {
                cmd.setAttrValue("-CmdArguments.content_encoding", contentEncoding);
            }
            Object status = cmd.execute();
            result = new DimensionsResult(
                    status.toString());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#reviseExtractedRevision(java.lang.String, java.lang.String)
     */
    public DimensionsResult reviseExtractedRevision(String userFileName, String newRevision) {
        // Delegates to the deprecated updateExtractedRevision, which holds the implementation.
        return updateExtractedRevision(userFileName, newRevision);
    }

    /*
    * (non-Javadoc)
    * @see com.fenmemex.dmclient.api.ItemRevision#updateExtractedRevision(java.lang.String, java.lang.String)
    */
    @Deprecated
    public DimensionsResult updateExtractedRevision(String userFileName, String newRevision) {
        // Runs Versionable.UpdateExtractedItem with the user file and the new revision. It adds
        // the same -1102-based project id as mergeItemRevisions when this revision has a project.
        DimensionsResult result = null;

        String projectId = null;
        if (mProject != null) {

            projectId = (String) mProject.getAttribute(-1102);
        }
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            Cmd cmd = AdmCmd.getCmd("Versionable.UpdateExtractedItem");
            cmd.setAttrValue("-CmdArguments.AdmObject", getDariusObject());
            cmd.setAttrValue("-CmdArguments.userFilename", userFileName);
            cmd.setAttrValue("-CmdArguments.revision", newRevision);
            if (projectId != null)
                cmd.setAttrValue("-AdmAttrNames.project", projectId);
            Object status = cmd.execute();
            result = new DimensionsResult(
                    status.toString());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DariusLcObjectImpl#setProjectOnCommand(solsario.adm.framework.Cmd, com.fenmemex.dmclient.objects.DimensionsObject)
     */
    protected void setProjectOnCommand(Cmd cmd,
                                       DimensionsObject relatedObject) throws AttrException {
        // Picks the project name sent with a command involving relatedObject. For an ItemRevision
        // or Part it is always the global project. For a Project it is this revision's project or,
        // without one, the global project. For anything else it is this revision's project, or the
        // initial value when there is none. Relating to another ItemRevision therefore uses the
        // global project even when mProject is set.
        String projectId = "";
        if ((relatedObject instanceof ItemRevision) || (relatedObject instanceof Part)) {
            projectId = getConnection().getObjectFactory().getGlobalProject()
                    .getName();
        } else if (relatedObject instanceof Project) {
            if (mProject == null) {
                projectId = getConnection().getObjectFactory().getGlobalProject()
                        .getName();
            } else {
                projectId = mProject.getName();
            }
        } else { // not an ItemRevision, not a Part and not a Project
            if (mProject != null) { // the current Item is associated with a
                // project, so set the project as well.
                projectId = mProject.getName();
            }

        }

        cmd.setAttrValue("-AdmAttrNames.project", projectId);

    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#delete()
     */
    public DimensionsResult delete() {
        // Runs Deletable.Delete on the item. When there is a project, its name, not its Darius
        // object, is sent as the project attribute.
        DimensionsResult result = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            Cmd deleteCmd = AdmCmd.getCmd("Deletable.Delete", getDariusObject());

            if (mProject != null) {
                deleteCmd.setAttrValue("-AdmAttrNames.project", mProject.getName());
            }
            String resultText = deleteCmd.execute().toString();
            result = new DimensionsResult(resultText);
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }

    /*
    * (non-Javadoc)
    * @see com.fenmemex.dmclient.api.ItemRevision#getLatestRevision()
    */
    public ItemRevision getLatestRevision() {
        ItemRevision result = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // Requires a project. Both this check and the type check below throw inside the try,
            // so the finally still unbinds the connection.
            if (mProject == null)
                throw new DimensionsRuntimeException("ItemRevision doesn't have associated Project");
            Cmd cmd = AdmCmd.getCmd("GetLatestItemRevisionCmd");
            cmd.setAttrValue("-CmdArguments.Item", getDariusObject());
            cmd.setAttrValue("-CmdArguments.Workset", ((ProjectImpl) mProject).getDariusObject());
            Object itemObject = cmd.execute();
            // The command must return an AdmObject. The new revision is built from its AdmSpec and
            // keeps this revision's project for further project-scoped calls.
            if (!(itemObject instanceof AdmObject))
                throw new DimensionsRuntimeException("Couldn't determine latest revision of Item");
            result = new ItemRevisionImpl(((AdmObject) itemObject).getAdmSpec(), getConnection(), mProject);
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;

    }


    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#getParentIDMRequests()
     */
    public List getParentIDMRequests() {
        // Reads child objects of the IDM request class and their relationships as two lists and
        // pairs them by index. Each pair's rel_type uid is mapped to a SystemRelationship and
        // combined with a new IDMRequestImpl into a DimensionsRelatedObject.
        List childObjects = new ArrayList();
        List changeDocs = new ArrayList();
        DimensionsObject relObj = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            changeDocs.addAll(getDariusChildObjects(AdmClassNames.ADM_IDMREQUEST_CLASS, null, true));
            List relationships = getDariusChildRelationships(AdmClassNames.ADM_IDMREQUEST_CLASS);

            // create relationship objects to contain to get the relationship details
            for (int i = 0; i < changeDocs.size(); i++) {
                AdmObject admCd = (AdmObject) changeDocs.get(i);
                AdmObject rel = (AdmObject) relationships.get(i);
                RelationshipType relType = (RelationshipType) rel.getAttrValue("-AdmAttrNames.rel_type");
                AdmUid admUid = relType.getAdmUid();
                long uid = admUid.getUid();

                IDMRequest cd = new IDMRequestImpl(admCd.getAdmBaseId(), getConnection());
                relObj = SystemRelationship.getSystemRelationship(uid);
                DimensionsRelatedObject relatedObj = new DimensionsRelatedObjectImpl(relObj, cd);
                childObjects.add(relatedObj);
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return childObjects;
    }

    /*
    * (non-Javadoc)
    * @see com.fenmemex.dmclient.api.ItemRevision#lockLatestRevision()
    */
    public DimensionsResult lockLatestRevision() {
        DimensionsResult result = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // Works only in a stream project: wset_is_stream is read from mProject, and false
            // throws DimensionsRuntimeException.
            Boolean isStream = (Boolean) AdmHelperCmd.getAttributeValue(((ProjectImpl) mProject).getDariusObject(), "-AdmAttrNames.wset_is_stream");
            if (!isStream.booleanValue())
                throw new DimensionsRuntimeException("The method cannot be applied to a non-stream item");
            // The lock runs as WithAttrs.LockUnlock on the project, with locked TRUE and this item
            // as Item. The result is cast to String for the DimensionsResult.
            Cmd lockCmd = AdmCmd.getCmd("WithAttrs.LockUnlock", ((ProjectImpl) mProject).getDariusObject());
            lockCmd.setAttrValue("-AdmAttrNames.locked", Boolean.TRUE);
            lockCmd.setAttrValue("-CmdArguments.Item", getDariusObject());
            Object status = lockCmd.execute();
            result = new DimensionsResult((String) status);
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#unlockLatestRevision()
     */
    public DimensionsResult unlockLatestRevision() {
        DimensionsResult result = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // Same stream check as lockLatestRevision before unlocking.
            Boolean isStream = (Boolean) AdmHelperCmd.getAttributeValue(((ProjectImpl) mProject).getDariusObject(), "-AdmAttrNames.wset_is_stream");
            if (!isStream.booleanValue())
                throw new DimensionsRuntimeException("The method cannot be applied to a non-stream item");
            Cmd lockCmd = AdmCmd.getCmd("WithAttrs.LockUnlock", ((ProjectImpl) mProject).getDariusObject());
            // Identical to lockLatestRevision except that locked is sent as FALSE.
            lockCmd.setAttrValue("-AdmAttrNames.locked", Boolean.FALSE);
            lockCmd.setAttrValue("-CmdArguments.Item", getDariusObject());
            Object status = lockCmd.execute();
            result = new DimensionsResult((String) status);
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#submitDeployment(com.fenmemex.dmclient.api.DeploymentDetails)
     */
    public DimensionsResult submitDeployment(DeploymentDetails submitDeployDetails) {
        DimensionsResult result = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // Runs Actionable.DeployToAreas on the item, with every argument taken from
            // submitDeployDetails.
            Cmd cmd = AdmCmd.getCmd("Actionable.DeployToAreas",
                    getDariusObject());
            List<FileArea> fileAreas = submitDeployDetails.getFileAreas();
            if (fileAreas != null) {
                List<AdmObject> areas = new ArrayList<AdmObject>();
                // Each FileArea is cast to DariusObjectImpl so that its Darius object can go into
                // the deploy_areas list. A null area list leaves the argument unset.
                for (int i = 0; i < fileAreas.size(); i++) {
                    areas.add(((DariusObjectImpl) (fileAreas.get(i))).getDariusObject());
                }
                cmd.setAttrValue("-CmdArguments.deploy_areas", areas);
            }
            if (submitDeployDetails.getProject() != null) {
                cmd.setAttrValue("-CmdArguments.Workset",
                        ((ProjectImpl) submitDeployDetails.getProject()).getDariusObject());
            }
            if (submitDeployDetails.getComment() != null) {
                cmd.setAttrValue("-CmdArguments.comment", submitDeployDetails.getComment());
            }
            if (submitDeployDetails.getDeployStartTime() != null) {
                // Project, comment and start time are sent only when set. The time is converted to
                // an ISO 8601 string first.
                cmd.setAttrValue("-CmdArguments.schedDatetime", DimensionsUtils.convertDateToISO8601(submitDeployDetails.getDeployStartTime()));
            }
            Object res = cmd.execute();
            result = new DimensionsResult(res.toString());
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ItemRevision#submitRollback(com.fenmemex.dmclient.api.DeploymentDetails)
     */
    public DimensionsResult submitRollback(DeploymentDetails submitRollbackDetails) {
        DimensionsResult result = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // Same argument handling as submitDeployment, but through
            // Actionable.RollbackFromAreas; the areas still go in the deploy_areas argument.
            Cmd cmd = AdmCmd.getCmd("Actionable.RollbackFromAreas",
                    getDariusObject());
            List<FileArea> fileAreas = submitRollbackDetails.getFileAreas();
            if (fileAreas != null) {
                List<AdmObject> areas = new ArrayList<AdmObject>();
                for (int i = 0; i < fileAreas.size(); i++) {
                    areas.add(((DariusObjectImpl) (fileAreas.get(i))).getDariusObject());
                }
                cmd.setAttrValue("-CmdArguments.deploy_areas", areas);
            }
            if (submitRollbackDetails.getProject() != null) {
                cmd.setAttrValue("-CmdArguments.Workset",
                        ((ProjectImpl) submitRollbackDetails.getProject()).getDariusObject());
            }
            if (submitRollbackDetails.getComment() != null) {
                cmd.setAttrValue("-CmdArguments.comment", submitRollbackDetails.getComment());
            }
            if (submitRollbackDetails.getDeployStartTime() != null) {
                cmd.setAttrValue("-CmdArguments.schedDatetime", DimensionsUtils.convertDateToISO8601(submitRollbackDetails.getDeployStartTime()));
            }
            Object res = cmd.execute();
            result = new DimensionsResult(res.toString());
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return result;
    }

    /**
     * Fills attr from a value taken from details or from the object. A String becomes the single
     * value. A List becomes the value list: the same Vector when it already is one, otherwise a
     * copy in a new Vector. Any other type, including null, leaves attr without a value, and the
     * callers still set it on the command.
     */
    private static void setAttrValues(Attribute attr, Object attrObj) {
        if (attrObj instanceof String) {
            attr.setAttrValue((String) attrObj);
        } else if (attrObj instanceof List) {
            Vector attrVector = attrObj instanceof Vector ? (Vector) attrObj : new Vector((List) attrObj);
            attr.setAttrValues(attrVector);
        }
    }
}
