/*
 * Gives API callers a handle on one server-side baseline, identified by the AdmBaseId passed to
 * the constructor. Most public methods follow one pattern: bind this object's connection to the
 * current thread, build and run a server Cmd (or a DBIO query, or a text command through the
 * object factory), turn the result into API objects, and release the thread binding in a finally
 * block. AdmExceptions go to ExceptionHandler.handleException, and the method then returns
 * whatever it had built so far, which is often null or an empty list. All download overloads fill
 * a DownloadCommandDetails and pass it to download(DownloadCommandDetails), which picks either the
 * resolution command carried by a MergeCommonCommandDetails or the plain "WithBody.Download"
 * command. Promote, demote, deploy, rollback and build each set their own command attributes but
 * follow the same bind, execute and release order.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.Type;
import com.fenmemex.dmfile.FileToTransfer;
import com.fenmemex.dmfile.ItemMetadata;
import com.fenmemex.dmfile.dto.Pair;
import com.fenmemex.dmfile.progress.CancelMonitor;
import com.fenmemex.dmfile.progress.ProgressListener;
import com.fenmemex.dmfile.sync.SyncMode;
import com.fenmemex.dmfile.xml.DetectedResolutionsContainer;
import com.fenmemex.dmfile.xml.UserResolutionsContainer;
import com.fenmemex.dmfile.xml.WorkareaScanContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.cmds.helper.ChildStructureHelper;
import solsario.adm.dimensions.cmds.helper.ItemLocation;
import solsario.adm.dimensions.exception.CancelMonitorIsCancelledException;
import solsario.adm.dimensions.objects.BaselineActionHistory;
import solsario.adm.dimensions.objects.DimDirectory;
import solsario.adm.dimensions.objects.DimRevisionHistory;
import solsario.adm.dimensions.objects.Item;
import solsario.adm.dimensions.objects.ItemFile;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.dimensions.objects.core.AdmUidObject;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.dimensions.server.drs.objects.FolderInfo;
import solsario.adm.dimensions.util.Encoding;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.Cmd;

/**
 * The implementation of the Baseline interface.
 * 
 */
class BaselineImpl extends DariusLcObjectImpl implements Baseline {
    private boolean favourite = false;

    /**
     * The constructor.
     * 
     * @param baseId
     *            The AdmBaseId object that can be used to instantiate the object that represents this Baseline when
     *            needed.
     * @param conn
     *            The connection to the Dimensions server.
     */
    BaselineImpl(AdmBaseId baseId, DimensionsConnectionImpl conn) {
        super(baseId, conn);
    }

    /**
     * @see com.fenmemex.dmclient.api.DariusObjectImpl#getObjectScope()
     */
    @Override
    protected Class getObjectScope() {
        // The scope reported here is the API interface Baseline, not the server-side baseline
        // class that getRevisionHistory uses for its wrappers.
        return Baseline.class;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.fenmemex.dmclient.api.Baseline#getName()
     */
    @Override
    public String getName() {
        // Stays null until the empty-string default below is reached, so an AdmException thrown
        // while the spec is fetched or read makes this method return null rather than "".
        String name = null;
        // The returned value is kept in dc so the finally block can pass it back to
        // unsetThreadConnection; every server call in between runs with this object's connection
        // bound to the thread.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // The spec is fetched from the server only when it is not already set on the object.
            // The read on the next statement relies on that fetch having stored the value on the
            // object.
            if (getDariusObject().getAttrValue("-AdmAttrNames.object_spec") == null) {
                AdmCmd.getAttributeValue(getDariusObject(), "-AdmAttrNames.object_spec", true);
            }
            AdmSpec spec = (AdmSpec) getDariusObject().getAttrValue("-AdmAttrNames.object_spec");
            if (spec != null) {
                name = spec.getSpec();
            }
            if (name == null) {
                // return empty string rather than null
                name = "";
            }

        } catch (AdmException e) {
            // the name obtained so far is returned
        } finally {
            // Runs on success and on a caught exception, so the thread binding never outlives this
            // call.
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return name;

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.fenmemex.dmclient.api.Baseline#getRootFolder()
     */
    @Override
    public RepositoryFolder getRootFolder() {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        RepositoryFolder rootFolder = null;
        try {

            // Null here means the baseline did not have exactly one DimDirectory child, so the
            // caller also gets null.
            AdmObject rootFolderInternal = getRootFolderInternal();
            if (rootFolderInternal != null) {
                // The folder wrapper is given this baseline as its owner, the same way
                // getChildFolders builds its folders.
                rootFolder = new RepositoryFolderImpl(rootFolderInternal.getAdmBaseId(), getConnection(), this);
            }

        } catch (AdmException admException) {
            // If handleException returns instead of throwing, rootFolder stays null, just as in
            // the no-single-root case.
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return rootFolder;
    }

    /**
     * Synchronous call to obtain the repository root folder for this object.
     * 
     * @return the repository root folder, or null if there is not exactly one.
     * @throws DimensionsRuntimeException
     *             if the command to query for the folder threw an AdmException.
     */
    private AdmObject getRootFolderInternal() throws DimensionsRuntimeException {
        // Unlike the public methods, this one does not bind a thread connection itself and depends
        // on the caller having done so, as getRootFolder does.
        AdmObject rootFolderInternal = null;
        try {
            // This is the same child query getChildFolders runs, but with no filter, so every
            // directory directly under the baseline is returned.
            Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", getDariusObject(), DimDirectory.class);

            List folderIds = (List) cmd.execute();
            // The query gives back ids only, and they are turned into full objects before the size
            // check.
            List folderObjs = AdmHelperCmd.getObjects(folderIds);

            if (folderObjs != null) {
                // Only a single top-level directory counts as the root. With zero or with two or
                // more directories the result stays null; no choice is made among several.
                if (folderObjs.size() == 1) {
                    rootFolderInternal = (AdmObject) folderObjs.get(0);
                }
            }
        } catch (AdmException e) {
            // Errors during the query or the object lookup leave rootFolderInternal null if the
            // handler returns.
            ExceptionHandler.handleException(e);
        }

        return rootFolderInternal;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.fenmemex.dmclient.api.Baseline#getChildFolders(com.fenmemex.dmclient.api.Filter)
     */
    @Override
    public List getChildFolders(Filter filter) {
        // filter is used without a null check when the command is built, so callers must pass a
        // Filter. The result starts empty and is returned empty when the query fails or finds
        // nothing.
        List result = new ArrayList();
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());

        try {
            Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", getDariusObject(), DimDirectory.class);
            // The API filter is converted to its server form for the RepositoryFolder scope before
            // the command runs.
            cmd.setAttrValue("-CmdArguments.filter", filter.getDariusFilter(getConnection(),
                    com.fenmemex.dmclient.api.RepositoryFolder.class));
            // The command returns ids, and getObjects turns them into objects whose base ids are
            // needed for the wrappers.
            List dim_directories = AdmHelperCmd.getObjects((List) cmd.execute());
            if (dim_directories != null) {
                for (int i = 0; i < dim_directories.size(); i++) {
                    // Each directory becomes a RepositoryFolderImpl owned by this baseline, in the
                    // order the server returned them.
                    result.add(new RepositoryFolderImpl(((AdmObject) dim_directories.get(i)).getAdmBaseId(),
                            (getConnection()), this));
                }
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.fenmemex.dmclient.api.Baseline#getType()
     */
    @Override
    public Type getType() {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        AdmObject chgDoc = getDariusObject();
        Type baselineType = null;

        try {
            // The type is read through AdmCmd.getAttributeValue, which goes to the server, unlike
            // getName, which first checks the attribute already set on the object.
            AdmObject type = (AdmObject) AdmCmd.getAttributeValue(chgDoc, "-AdmAttrNames.type");
            // After a handled AdmException no type object is created and null is returned.
            baselineType = new BaselineTypeImpl(type, getConnection());
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return baselineType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.fenmemex.dmclient.api.Baseline#findItemRevisionFromSpec(java.lang.String)
     */
    @Override
    @Deprecated
    public ItemRevision findItemRevisionFromSpec(String itemSpec) {
        // Despite the name, nothing is looked up: the call only builds a handle from the spec
        // through createItemRevisionFromSpec.
        return this.createItemRevisionFromSpec(itemSpec);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.fenmemex.dmclient.api.Baseline#findItemRevisionByPath(java.lang.String)
     */
    @Override
    public ItemRevision findItemRevisionByPath(String fileName) {
        ItemRevision file = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());

        try {
            // Server-side lookup that resolves a file name to an item file inside this baseline;
            // the baseline is passed as a command argument rather than as the command target.
            Cmd cmd = AdmCmd.getCmd("GetItemFileFromFilenameCmd");
            cmd.setAttrValue("-CmdArguments.filename", fileName);
            cmd.setAttrValue("-CmdArguments.Baseline", getDariusObject());
            // Only object_uid is requested, so the server returns a lean object; the wrapper is
            // later built from its spec.
            List attrNames = new ArrayList();
            attrNames.add("-AdmAttrNames.object_uid");
            cmd.setAttrValue("-CmdArguments.attributeNames", attrNames);
            Object itemObject = cmd.execute();
            // Any result that is not an AdmObject, null included, ends in
            // DimensionsRuntimeException. That is not an AdmException, so it escapes the catch
            // below, while the finally block still releases the thread binding.
            if (itemObject instanceof AdmObject) {
                file = new ItemRevisionImpl(((AdmObject) itemObject).getAdmSpec(), getConnection(), this);
            } else {
                throw new DimensionsRuntimeException("Couldn't determine file from specified filename");
            }

        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return file;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ItemRevision createItemRevisionFromSpec(String itemSpec) {
        // Establish thread-connection
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        // Builds a handle from a spec without checking that the item exists. A spec with no colon
        // gets the product prefix read into product. For example, with product P, "TYPE/1/dir/a.c"
        // becomes "P:TYPE/1/dir/a.c". There is no catch here, so exceptions from newAdmBaseId
        // reach the caller after the finally block runs.
        ItemRevision item = null;
        try {

        String fullSpec = "";
        // Any colon anywhere in the spec makes it count as already complete, and it is then used
        // unchanged.
        if (itemSpec.indexOf(":") == -1) {
            // Need to reconstruct the full spec as the item file objects don't
            // work very well if you just try to use the partial spec version
            // of the spec.
            String product = (String) getAttribute(-1606);
            // Null means the attribute has not been loaded on this object yet; queryAttribute
            // fetches it and the second getAttribute reads the fetched value. If it is still null
            // after that, string concatenation puts the text "null" before the colon.
            if (product == null) {
                // Need to query attributes
                queryAttribute(-1606);
                product = (String) getAttribute(-1606);
            }

            // Now construct fullspec for the item file
            fullSpec = product + ":" + itemSpec;
        } else {
            // Otherwise a complete product:type/rev#/item_dir/filename spec was provided
            fullSpec = itemSpec;
        }

        // The handle is typed as an ItemFile and built from the spec alone, with no uid and no
        // baseline scope, unlike createItemRevisionFromUid.
        AdmBaseId baseId = AdmCmd.newAdmBaseId(fullSpec, ItemFile.class);
        item = new ItemRevisionImpl(baseId, getConnection(), this);
        } finally {
        // Release thread-connection
        DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return item;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ItemRevision createItemRevisionFromUid(Long uid) {
        // uid must not be null because its longValue is taken. The base id carries only the uid
        // and this baseline's base id as scope, with no spec.
        ItemRevision item = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // Use the alternate factory method to specify our uid when
            // we create the AdmBaseId object.
            // When we specify the uid like that, we don't need to specify an
            // adm spec.
            AdmBaseId baseId = AdmCmd.newAdmBaseId(uid.longValue(), ItemFile.class, getDariusObject().getAdmBaseId());
            item = new ItemRevisionImpl(baseId, getConnection(), this);

        } catch (AdmObjectException e) {
            // If the handler returns after an AdmObjectException, the caller receives null.
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return item;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ItemRevision createItemRevisionFromMetadata(ItemMetadata itemMetadata) {
        // Combines both identifying forms: the uid from the metadata and a spec completed with the
        // product prefix exactly as createItemRevisionFromSpec does it. The metadata's item spec
        // must not be null because indexOf is called on it.
        ItemRevision item = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            String fullSpec = "";
            String itemSpec = itemMetadata.getItemSpec();
            // The colon test and the product fallback repeat createItemRevisionFromSpec, so both
            // methods produce the same full spec for the same input.
            if (itemSpec.indexOf(":") == -1) {
                // Need to reconstruct the full spec as the item file objects don't
                // work very well if you just try to use the partial spec version
                // of the spec.
                String product = (String) getAttribute(-1606);
                if (product == null) {
                    // Need to query attributes
                    queryAttribute(-1606);
                    product = (String) getAttribute(-1606);
                }

                // Now construct fullspec for the item file
                fullSpec = product + ":" + itemSpec;
            } else {
                // Otherwise a complete product:type/rev#/item_dir/filename spec was provided
                fullSpec = itemSpec;
            }

            // Construct a baseId based on the uid and the full spec.
            long uid = itemMetadata.getItemUid();
            // The outer base id holds the uid scoped by this baseline, and the inner one, built
            // from the full spec with no scope, supplies the spec, so the handle can be resolved
            // either way.
            AdmBaseId createdBaseId = AdmHelperCmd.newAdmBaseId(uid, ItemFile.class, getDariusObject().getAdmBaseId(),
                    AdmHelperCmd.newAdmBaseId(fullSpec, ItemFile.class, null, null));
            item = new ItemRevisionImpl(createdBaseId, getConnection(), this);

        } catch (AdmObjectException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return item;
    }

    /**
     * @inheritDoc
     */
    @Override
    public List getActionHistory() {
        // Returns one ActionHistoryRec per server record, in the order the server listed them. On
        // a handled exception the records converted so far are returned.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        Vector histObjList = null;
        List resultList = new ArrayList();
        AdmObject obj = getDariusObject();

        try {
            // The history command is narrowed to baseline action records through the
            // AdmScopeObject argument; the result is cast to a Vector, which this loop depends on.
            Cmd getHistoryCmd = AdmCmd.getCmd("Auditable.GetHistory", obj);
            getHistoryCmd.setAttrValue("-CmdArguments.AdmScopeObject", BaselineActionHistory.class);
            histObjList = (Vector) getHistoryCmd.execute();

            // Wrap the ADM history records in API record objects.
            for (int i = 0; i < histObjList.size(); i++) {
                // Every element must be a BaselineActionHistory; seven attributes are copied
                // across by cast. action_num and cm_phase are read as Integer and the rest as
                // String.
                BaselineActionHistory histRecord = (BaselineActionHistory) histObjList.get(i);
                ActionHistoryRec histRec = new ActionHistoryRec();
                histRec.setActionNo((Integer) histRecord
                        .getAttrValue("-AdmAttrNames.history_action_num"));
                histRec.setDate((String) histRecord.getAttrValue("-AdmAttrNames.history_date_time"));
                histRec.setOldStatus((String) histRecord
                        .getAttrValue("-AdmAttrNames.action_history_old_status"));
                histRec.setNewStatus((String) histRecord
                        .getAttrValue("-AdmAttrNames.action_history_new_status"));
                histRec.setUser((String) histRecord.getAttrValue("-AdmAttrNames.history_user_name"));
                histRec.setComment((String) histRecord.getAttrValue("-AdmAttrNames.history_comment"));
                histRec.setPhase((Integer) histRecord.getAttrValue("-AdmAttrNames.cm_phase"));
                resultList.add(histRec);
            }

        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return resultList;
    }

    /**
     * Queries DM for the list of lifecycle stages.
     * 
     * @return a list of string values representing the stages
     * 
     */
    @Override
    public List getAllStages() {
        // Runs a fixed DBIO query with no input bound, so the list is the same for any baseline.
        // readStart must come before readResultList, which collects the rows as String values.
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

    /**
     * Queries DM for the list of next valid stages based on the input stage.
     * 
     * @param currentStage input stage
     * @return a list of string values representing the next stages
     * 
     */
    @Override
    public List getNextStages(String currentStage) {
        // A null or blank stage is replaced by the first entry of getAllStages. If that list is
        // empty, get(0) throws IndexOutOfBoundsException, which the AdmException catch does not
        // take.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        List results = new ArrayList();
        try {
            if (currentStage == null || currentStage.trim().length() == 0) {
                currentStage = (String) getAllStages().get(0);
            }
            DBIO dbio = new DBIO(1702);
            // Inputs are bound in call order: first the literal "LC_DM_STAGE", then the current
            // stage. Swapping the two calls would bind them to the other positions of the query.
            dbio.bindInput("LC_DM_STAGE");
            dbio.bindInput(currentStage);
            dbio.readStart();
            // Reads with 2 where getAllStages reads with 1, so the two queries are not read the
            // same way.
            results = dbio.readResultList(2, String.class);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return results;

    }

    /**
     * Determines the previous stage based on the input stage.
     * 
     * @param currentStage input stage
     * @return a string representing the previous stage
     * 
     */
    @Override
    public String getPreviousStage(String currentStage) {

        // Binds no thread connection of its own; getAllStages does that for its query. The search
        // runs over the reversed stage list, so the entry after a match is the stage that comes
        // before it in lifecycle order.
        List results = new ArrayList();
        int previousStageIndex = -1;
        // Null or blank input returns null without querying the server.
        if (!(currentStage == null || currentStage.trim().length() == 0)) {
            results = getAllStages();

            // reverse the order so we can iterate through the list to find the
            // previous stage
            Collections.reverse(results);

            // Trace for stages [A, B, C] and input C: reversed as [C, B, A]; i=0 matches and sets
            // the index to 1; i=1 equals it and returns B. Input A matches at i=2 and sets the
            // index to 3, the loop ends, and null comes back. An unknown stage also gives null.
            for (int i = 0; i < results.size(); i++) {

                // here we find the matching input stage and set the previous
                // stage.
                if (results.get(i).equals(currentStage)) {
                    // the list is reversed, so the previous stage follows at i+1
                    previousStageIndex = i + 1;
                }

                // Checked after the match test, so a match at i cannot return on the same step;
                // the next iteration returns the entry at i+1.
                if (previousStageIndex == i) {
                    return (String) results.get(i);
                }
            }
        } else {
            return null;
        }

        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.fenmemex.dmclient.api.Baseline#getRevisionHistory()
     */
    @Override
    public List getRevisionHistory() {
        // Like getActionHistory, but scoped to revision history records. Each record also gets a
        // wrapper for the object it was derived from, when that object is a baseline or a project.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        Vector histObjList = null;
        List resultList = new ArrayList();
        AdmObject obj = getDariusObject();

        try {
            Cmd getHistoryCmd = AdmCmd.getCmd("Auditable.GetHistory", obj);
            getHistoryCmd.setAttrValue("-CmdArguments.AdmScopeObject", DimRevisionHistory.class);
            histObjList = (Vector) getHistoryCmd.execute();

            // Wrap the ADM history records in API record objects.
            for (int i = 0; i < histObjList.size(); i++) {
                DimRevisionHistory histRecord = (DimRevisionHistory) histObjList.get(i);

                RevisionHistoryRec histRec = new RevisionHistoryRec();
                histRec.setActionNo((Integer) histRecord
                        .getAttrValue("-AdmAttrNames.history_action_num"));
                histRec.setDate((String) histRecord.getAttrValue("-AdmAttrNames.history_date_time"));
                histRec.setHistoryType((String) histRecord
                        .getAttrValue("-AdmAttrNames.revision_history_type"));
                histRec.setRevision((String) histRecord
                        .getAttrValue("-AdmAttrNames.revision_history_revision"));

                histRec.setStatus((String) histRecord.getAttrValue("-AdmAttrNames.history_status"));
                histRec.setUser((String) histRecord.getAttrValue("-AdmAttrNames.history_user_name"));
                histRec.setComment((String) histRecord.getAttrValue("-AdmAttrNames.history_comment"));

                // prevObjClass must not be null, because intValue is called on it in the branch
                // below; a null prevObjUid in a matching branch would fail the same way.
                Long prevObjUid = (Long) histRecord.getAttrValue("-AdmAttrNames.history_prev_uid");
                Integer prevObjClass = (Integer) histRecord
                        .getAttrValue("-AdmAttrNames.revision_history_prev_obj_class");

                // If the class is a baseline (4) or a project (64)
                if (prevObjClass.intValue() == 4) {
                    // The server-side Baseline is built from the uid only to obtain a base id for
                    // the API wrapper; this object is not fetched here.
                    AdmUid uid = new AdmUid(prevObjUid.longValue(), solsario.adm.dimensions.objects.Baseline.class);
                    AdmUidObject uidObj = new solsario.adm.dimensions.objects.Baseline(uid);
                    Baseline baseline = new BaselineImpl(uidObj.getAdmBaseId(), getConnection());
                    histRec.setPreviousObject(baseline);
                } else if (prevObjClass.intValue() == 64) {
                    // The project case follows the same steps but uses WorkSet as the server class
                    // and ProjectImpl as the wrapper.
                    AdmUid uid = new AdmUid(prevObjUid.longValue(), WorkSet.class);
                    AdmUidObject uidObj = new WorkSet(uid);
                    Project project = new ProjectImpl(uidObj.getAdmBaseId(), getConnection());
                    histRec.setPreviousObject(project);
                }
                resultList.add(histRec);
            }

        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return resultList;

    }

    /**
     * @inheritDoc
     */
    @Override
    public DimensionsResult downloadExec(String projectDirectory, String userDirectory, String codePage, String logFile,
            boolean recursive, boolean touch, boolean expand, boolean overwrite, boolean checkConflict) {

        // Text-mode download of a project directory. recursive is set explicitly here, unlike the
        // list-based downloadExec. The DimensionsResult returned carries the command's text
        // output, not a file list.
        DownloadCommandDetails det = new DownloadCommandDetails();
        det.setUserDirectory(userDirectory);
        det.setDirectory(projectDirectory);
        det.setCodePage(codePage);
        det.setLogFile(logFile);
        det.setTouch(Boolean.valueOf(touch));
        det.setExpand(Boolean.valueOf(expand));
        det.setOverwrite(Boolean.valueOf(overwrite));
        det.setCheckConflict(Boolean.valueOf(checkConflict));
        det.setRecursive(Boolean.valueOf(recursive));
        // With xml mode off, download builds its result from the command's output string.
        det.setXmlMode(Boolean.FALSE);

        DimensionsResult res = download(det);
        return res;
    }

    /**
     * @inheritDoc
     */
    @Override
    @Deprecated
    public DimensionsResult downloadExec(List filesToDownload, String userDirectory, String codePage, String logFile,
            boolean touch, boolean expand, boolean overwrite, boolean checkConflict) {

        String relativeLocation = null;

        // Passes a null relative location, which download treats as not given because it only sets
        // non-empty strings.
        return downloadExec(filesToDownload, userDirectory, relativeLocation, codePage, logFile, touch, expand,
                overwrite, checkConflict);
    }

    /**
     * @inheritDoc
     */
    @Override
    public DimensionsResult downloadExec(List filesToDownload, String userDirectory, String relativeLocation,
            String codePage, String logFile, boolean touch, boolean expand, boolean overwrite, boolean checkConflict) {

        // recursive is not set here; download sends that flag only when the details hold a
        // non-null value, through setBooleanParameter.
        DownloadCommandDetails det = new DownloadCommandDetails(filesToDownload);
        det.setUserDirectory(userDirectory);
        det.setRelativeLocation(relativeLocation);

        det.setCodePage(codePage);
        det.setLogFile(logFile);
        det.setTouch(Boolean.valueOf(touch));
        det.setExpand(Boolean.valueOf(expand));
        det.setOverwrite(Boolean.valueOf(overwrite));
        det.setCheckConflict(Boolean.valueOf(checkConflict));
        det.setXmlMode(Boolean.FALSE);

        DimensionsResult res = download(det);
        return res;
    }

    /**
     * @inheritDoc
     */
    @Override
    public List download(String projectDirectory, String userDirectory, String codePage, String logFile,
            boolean recursive, boolean touch, boolean expand, boolean overwrite, boolean checkConflict) {

        // XML-mode download of a project directory that returns only the file list from the
        // DimensionsResult built by download.
        DownloadCommandDetails det = new DownloadCommandDetails();
        det.setUserDirectory(userDirectory);
        det.setDirectory(projectDirectory);

        det.setCodePage(codePage);
        det.setLogFile(logFile);
        det.setRecursive(Boolean.valueOf(recursive));
        det.setTouch(Boolean.valueOf(touch));
        det.setExpand(Boolean.valueOf(expand));
        det.setOverwrite(Boolean.valueOf(overwrite));
        det.setCheckConflict(Boolean.valueOf(checkConflict));
        // With xml mode on, download wraps the command's list in DimensionsResult("") and this
        // method returns that list.
        det.setXmlMode(Boolean.TRUE);

        DimensionsResult res = download(det);

        return res.getResultList();
    }

    /**
     * @inheritDoc
     */
    @Override
    public List download(List filesToDownload, String userDirectory, String codePage, String logFile, boolean touch,
            boolean expand, boolean overwrite, boolean checkConflict) {

        // Same as the list-based downloadExec but in XML mode. Here the files are set through
        // setFilesToTransfer rather than the constructor argument, and no relative location is
        // given.
        DownloadCommandDetails det = new DownloadCommandDetails();
        det.setFilesToTransfer(filesToDownload);
        det.setUserDirectory(userDirectory);
        det.setCodePage(codePage);
        det.setLogFile(logFile);
        det.setTouch(Boolean.valueOf(touch));
        det.setExpand(Boolean.valueOf(expand));
        det.setOverwrite(Boolean.valueOf(overwrite));
        det.setCheckConflict(Boolean.valueOf(checkConflict));
        det.setXmlMode(Boolean.TRUE);

        DimensionsResult res = download(det);

        return res.getResultList();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.fenmemex.dmclient.api.Baseline#setIdeInfo(java.lang.String, java.lang.String, java.lang.Long)
     */
    @Override
    public DimensionsResult setIdeInfo(String tag, String baselineName, Long ideUid) {
        // Builds a text command from the baseline name and the given values and runs it through
        // the object factory. For example, with name P:BL1, tag T, baselineName N and ideUid 42
        // the text is "XDATA IDE_INFO /PARAM=(CLASS=BASELINE, NAME=P:BL1, IDE_TAG=T,
        // IDE_PROJECT_NAME=N, IDE_UID=42)".
        DimensionsResult res = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());

        try {
            StringBuffer cmd = new StringBuffer("XDATA IDE_INFO /PARAM=(CLASS=BASELINE, NAME=");
            cmd.append(getName());
            cmd.append(", IDE_TAG=");
            cmd.append(tag);
            cmd.append(", IDE_PROJECT_NAME=");
            cmd.append(baselineName);
            // Set the IDE UID, default to the full 64-bit UID of the baseline
            cmd.append(", IDE_UID=");
            // With no ideUid given, this baseline's own uid is used. If reading it fails and the
            // handler returns, -1 is written into the command instead.
            if (ideUid == null) {
                long myuid = -1;
                try {

                    myuid = ((AdmUidObject) this.getDariusObject()).getUid();

                } catch (AdmException admException) {
                    ExceptionHandler.handleException(admException);
                }

                cmd.append(Long.toString(myuid));
            } else {
                cmd.append(ideUid.toString());
            }
            cmd.append(")");

            // There is no catch in this method, so a failure from runCommand reaches the caller
            // after the finally block releases the binding.
            res = this.getConnection().getObjectFactory().runCommand(cmd.toString());
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return res;
    }

    /**
     * @inheritDoc
     */
    @Override
    public DimensionsResult setIdeInfo(String tag, String baselineName, Project project) {
        // A null project leaves toCallWith null, so the other overload falls back to this
        // baseline's own uid. A non-null project must be a DariusObjectImpl because of the cast.
        Long toCallWith = null;
        if (project != null) {
            long myuid = -1;
            try {

                myuid = ((AdmUidObject) ((DariusObjectImpl) project).getDariusObject()).getUid();

            } catch (AdmException admException) {
                ExceptionHandler.handleException(admException);
            }
            // If the uid lookup failed and the handler returned, -1 is passed as an explicit uid
            // rather than null.
            toCallWith = new Long(myuid);
        }
        return setIdeInfo(tag, baselineName, toCallWith);
    }

    /**
     * @inheritDoc
     */
    @Override
    public DimensionsResult deleteIdeInfo() {
        // Runs the matching delete command for this baseline's name. When runCommand throws
        // DimensionsRuntimeException, the caller gets null rather than an exception.
        DimensionsResult res = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            StringBuffer cmd = new StringBuffer("XDATA DELETE_IDE_INFO /PARAM=(CLASS=BASELINE, NAME=");
            cmd.append(getName());
            cmd.append(")");
            res = this.getConnection().getObjectFactory().runCommand(cmd.toString());
        } catch (DimensionsRuntimeException e) {
            // deliberately not reported
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return res;
    }

    /**
     * A null Boolean means not specified: the attribute is left off the command entirely rather
     * than sent as false, so download can tell an explicit false from an absent value.
     */
    private void setBooleanParameter(Boolean param, Cmd cmd, String name) throws AttrException {
        if (param == null) {
            return;
        }
        boolean b = param.booleanValue();
        cmd.setAttrValue(name, Boolean.valueOf(b));
    }

    /**
     * @inheritDoc
     */
    @Override
    public DimensionsResult download(DownloadCommandDetails det) {

        // This can be either a MergeCommonCommandDetails or DownloadCommandDetails
        boolean newCommands = false;
        // MergeCommonCommandDetails switches the method to the resolution path, which takes its
        // command object from the details instead of creating "WithBody.Download".
        if (det instanceof MergeCommonCommandDetails) {
            newCommands = true;
        }

        // Special case here. If the files to download are null, the download entire
        // baseline case is kicked in
        List filesToDownload = det.getFilesToTransfer();
        List itemList = det.getItemsToDownload();

        // This check runs before the thread connection is bound, so an invalid details object
        // fails without touching the connection.
        if (filesToDownload != null && itemList != null) {
            throw new IllegalArgumentException("FilesToDownload and ItemsToDownload " + "are mutually exclusive");
        }

        // A null xml mode counts as false, which selects the text result and skips the xml-only
        // attributes below.
        boolean xml = (det.getXmlMode() != null) ? det.getXmlMode().booleanValue() : false;

        DimensionsResult ret = null;
        Cmd cmd = null;

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {

            // Every IllegalArgumentException thrown in this block is not an AdmException, so it
            // passes the catch and reaches the caller; the finally block still releases the
            // binding.
            if (newCommands) {
                // Check preconditions: neither FilesToDownload nor ItemsToDownload
                // may be given, and XML must be true

                if (filesToDownload != null || itemList != null) {
                    throw new IllegalArgumentException("FilesToDownload and ItemsToDownload " + "are not allowed for"
                            + " Resolution modes");
                }

                if (!xml) {
                    throw new IllegalArgumentException("Resolution modes require xml mode");
                }

                // set up the appropriate command.
                SyncMode mode = ((MergeCommonCommandDetails) det).getMergeMode();
                // The details object owns the command, and the results are read back from that
                // same command after it runs.
                cmd = ((MergeCommonCommandDetails) det).getCmd();

                // Automerge is only passed on when explicitly set to true.
                boolean automerge = ((MergeCommonCommandDetails) det).isAutoMerge();

                if (automerge) {
                    cmd.setAttrValue("-CmdArguments.auto_merge", Boolean.valueOf(automerge));
                }

                cmd.setAttrValue("-CmdArguments.mode", mode);

                // The log folder is set even when getLogDir is null, unlike the string attributes
                // below, which are skipped when empty.
                cmd.setAttrValue("-CmdArguments.explicit_log_folder", ((MergeCommonCommandDetails) det).getLogDir());

                // Required inputs by mode: DETECT_RESOLUTIONS and NON_INTERACTIVE need a workarea
                // scan; EXECUTE_RESOLUTIONS needs both the detected resolutions and the user
                // resolutions. Any other mode, null included, is rejected.
                if (SyncMode.DETECT_RESOLUTIONS == mode) {
                    WorkareaScanContainer scan = ((MergeCommonCommandDetails) det).getWorkAreaScan();
                    if (scan == null) {
                        throw new IllegalArgumentException("Resolution Detection mode requires Workarea scan");
                    }
                    cmd.setAttrValue("-CmdArguments.workareaScanContainer", scan);
                } else if (SyncMode.EXECUTE_RESOLUTIONS == mode) {
                    DetectedResolutionsContainer drc = ((MergeCommonCommandDetails) det)
                            .getDetectedResolutionsContainer();
                    if (drc == null) {
                        throw new IllegalArgumentException(
                                "Resolution Execution mode requires previously detected resolutions");
                    }
                    cmd.setAttrValue("-CmdArguments.resolutionResults", drc);

                    UserResolutionsContainer urc = ((MergeCommonCommandDetails) det).getUserResolutionsContainer();
                    if (urc == null) {
                        throw new IllegalArgumentException("Resolution Execution mode requires user resolutions");
                    }
                    cmd.setAttrValue("-CmdArguments.resolutionActions", urc);
                } else if (SyncMode.NON_INTERACTIVE == mode) {
                    WorkareaScanContainer scan = ((MergeCommonCommandDetails) det).getWorkAreaScan();
                    if (scan == null) {
                        throw new IllegalArgumentException("Non-Interactive mode requires Workarea scan");
                    }
                    cmd.setAttrValue("-CmdArguments.workareaScanContainer", scan);
                } else {
                    throw new IllegalArgumentException("Invalid mode");
                }
            } else {
                boolean wasFTU = false;
                // Normalises the mixed input list into FileToTransfer objects in input order; a
                // null entry stops the whole call with IllegalArgumentException before any command
                // is built.
                List files = new ArrayList();
                if (filesToDownload != null) {

                    for (int i = 0; i < filesToDownload.size(); i++) {
                        Object fileObj = filesToDownload.get(i);

                        if (fileObj == null) {
                            throw new IllegalArgumentException("The list with files to download may not "
                                    + "contain null entries.");
                        }

                        // A plain String becomes a FileToTransfer with only its file name set. A
                        // FileToUpload is unwrapped through getImpl, and any other entry is cast,
                        // so an unsupported type throws ClassCastException.
                        if (fileObj instanceof String) {
                            FileToTransfer admFile = new FileToTransfer();
                            admFile.setFileName((String) fileObj);
                            files.add(admFile);
                        } else {
                            FileToTransfer admFile = null;

                            if (fileObj instanceof FileToUpload) {
                                wasFTU = true;
                                admFile = ((FileToUpload) fileObj).getImpl();
                            } else {
                                admFile = (FileToTransfer) fileObj;
                            }

                            files.add(admFile);
                        }

                    }
                }

                List locations = new ArrayList();
                if (itemList != null) {
                    for (int i = 0; i < itemList.size(); i++) {
                        // Each entry must be an ItemRevisionLocationDetails whose item revision is
                        // an ItemRevisionImpl, because both are cast; the server Item and the
                        // target location are copied into an ItemLocation.
                        ItemRevisionLocationDetails loc = (ItemRevisionLocationDetails) itemList.get(i);

                        if (loc == null) {
                            throw new IllegalArgumentException("The list with item locations to download may "
                                    + "not contain null entries.");
                        }
                        ItemLocation admItemLocation = new ItemLocation();

                        admItemLocation.setItem((Item) ((ItemRevisionImpl) loc.getItemRevision()).getDariusObject());
                        admItemLocation.setLocation(loc.getLocation());

                        locations.add(admItemLocation);
                    }
                }

                // The plain command is created with no target object; the baseline is supplied
                // later as the Baseline spec argument.
                cmd = AdmCmd.getCmd("WithBody.Download");
                if (filesToDownload != null) {
                    // Only one of the two lists can be non-null here, so at most one of these
                    // arguments is set; with neither set, the baseline or directory named by the
                    // other arguments is downloaded.
                    cmd.setAttrValue("-CmdArguments.filesToUpload", files);
                }

                if (itemList != null) {
                    cmd.setAttrValue("-CmdArguments.itemsToDownload", locations);
                }

            }

            // Now to set the attributes on the command.
            String codePage = det.getCodePage();
            String logFile = det.getLogFile();
            String userDirectory = det.getUserDirectory();
            String directory = det.getDirectory();
            String relativeLocation = det.getRelativeLocation();
            String perms = det.getPerms();
            String filter = det.getFilter();
            String transferScripts = det.getTransferScripts();
            Integer fileCacheSize = det.getFileCachesize();

            ProgressListener progressListener = det.getListener();
            CancelMonitor cancelMonitor = det.getCancelMonitor();

            // Each string option is sent only when non-empty, so an empty string and null behave
            // the same and leave the command's own handling in place.
            if (codePage != null && codePage.length() > 0) {
                cmd.setAttrValue("-CmdArguments.codePage", codePage);
            }

            if (logFile != null && logFile.length() > 0) {
                cmd.setAttrValue("-CmdArguments.logFile", logFile);
            }

            // The user directory goes to CmdArguments.directory, while the project directory below
            // goes to wset_area_dir; the names cross over.
            if (userDirectory != null && userDirectory.length() > 0) {
                cmd.setAttrValue("-CmdArguments.directory", userDirectory);
            }

            if (directory != null && directory.length() > 0) {
                cmd.setAttrValue("-AdmAttrNames.wset_area_dir", directory);
            }

            if (relativeLocation != null && relativeLocation.length() > 0) {
                cmd.setAttrValue("-CmdArguments.relativeLocation", relativeLocation);
            }

            if (perms != null && perms.length() > 0) {
                cmd.setAttrValue("-CmdArguments.perms", perms);
            }

            if (filter != null && filter.length() > 0) {
                cmd.setAttrValue("-CmdArguments.filter", filter);
            }

            if (transferScripts != null && transferScripts.length() > 0) {
                cmd.setAttrValue("-CmdArguments.transfer_scripts", transferScripts);
            }

            if (progressListener != null) {
                cmd.setAttrValue("-CmdArguments.progress", progressListener);
            }

            if (cancelMonitor != null) {
                cmd.setAttrValue("-CmdArguments.cancel_monitor", cancelMonitor);
            }

            if (fileCacheSize != null) {
                cmd.setAttrValue("-CmdArguments.filecache_size", fileCacheSize);
            }

            setBooleanParameter(det.getRecursive(), cmd, "-CmdArguments.recursive");

            // The xml flag is always sent, false included, unlike the optional Booleans handled by
            // setBooleanParameter.
            cmd.setAttrValue("-AdmAttrNames.xml", Boolean.valueOf(xml));

            // The execute flag applies only in xml mode. The workarea scan is sent for the plain
            // command even when getWorkarea returns null.
            if (xml) {

                setBooleanParameter(det.getXmlExecute(), cmd, "-CmdArguments.execute");

                if (!newCommands) {
                    // the workarea scan is only passed for the plain download command
                    cmd.setAttrValue("-CmdArguments.workareaScan", det.getWorkarea());
                }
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

            // The baseline is identified by its spec. For the resolution commands a tree version
            // is appended after a semicolon, for example spec P:BL1 with tree version 3 gives
            // "P:BL1;3".
            String spec = this.getDariusObject().getAdmSpec().getSpec();
            if (newCommands) {
                MergeCommonCommandDetails udet = (MergeCommonCommandDetails) det;
                cmd.setAttrValue("-CmdArguments.Baseline",
                        (udet.getTreeVersion() != null) ? (spec + ";" + udet.getTreeVersion()) : spec);
            } else {
                cmd.setAttrValue("-CmdArguments.Baseline", spec);
            }
            Object oresult = cmd.execute();

            // In xml mode the command result must be a List. For the resolution commands the
            // detected resolutions are read back from the command after execution and stored on
            // the details, where the caller picks them up.
            if (xml) {
                List result = (List) oresult;

                // Special case. We want to return the resolutionResults.
                if (newCommands) {
                    // Set the resolution results on the details.
                    DetectedResolutionsContainer resultsBean = (DetectedResolutionsContainer) cmd
                            .getAttrValue("-CmdArguments.resolutionResults");
                    ((MergeCommonCommandDetails) det).setDetectedResolutionsContainer(resultsBean);
                }

                else {
                    // Each element is cast to FileToTransfer and stored back at the same index, so
                    // the list must hold only FileToTransfer values or a ClassCastException
                    // follows.
                    for (int i = 0; i < result.size(); i++) {
                        FileToTransfer dariusFile = (FileToTransfer) result.get(i);
                        result.set(i, dariusFile); // keep the darius version
                    }
                }
                // In xml mode the message text is empty and the data travels in the list; callers
                // such as the List-returning download overloads read it with getResultList.
                ret = new DimensionsResult("");
                ret.setList(result);
            } else {
                // In text mode the command result must be a String, because it is cast before
                // being wrapped.
                ret = new DimensionsResult((String) oresult);
            }
        } catch (AdmException e) {
            // A cancelled resolution run still hands its partial results to the details. This is
            // done before handleException, so the results are kept even if the handler throws.
            if (newCommands) {
                // A cancelled run still carries detected resolutions; pass them on to the details.
                if ((e instanceof CancelMonitorIsCancelledException)) {
                    CancelMonitorIsCancelledException cancelEx = (CancelMonitorIsCancelledException) e;
                    DetectedResolutionsContainer resultsBean = cancelEx.getXmlResult();
                    ((MergeCommonCommandDetails) det).setDetectedResolutionsContainer(resultsBean);
                }
            }
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        // Null when an AdmException was handled, which callers that call getResultList on the
        // result do not check.
        return ret;
    }

    /**
     * @inheritDoc
     */
    @Override
    public DimensionsResult demote(Project project, String stage, String comment) {
        // Only project, stage and comment are filled in; every other PromotionDetails field keeps
        // its default, and the overload below sends those as they are.
        PromotionDetails demotionDetails = new PromotionDetails();
        demotionDetails.setProject(project);
        demotionDetails.setStage(stage);
        demotionDetails.setComment(comment);
        return demote(demotionDetails);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.fenmemex.dmclient.api.Baseline#demote(com.fenmemex.dmclient.api.PromotionDetails)
     */
    @Override
    public DimensionsResult demote(PromotionDetails demotionDetails) {
        DimensionsResult result = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // Stage and comment are set even when null; only the project and file areas are
            // guarded.
            Cmd cmd = AdmCmd.getCmd("Actionable.DemoteToStage", getDariusObject());

            cmd.setAttrValue("-AdmAttrNames.stage_id", demotionDetails.getStage());

            cmd.setAttrValue("-CmdArguments.comment", demotionDetails.getComment());

            if (demotionDetails.getProject() != null) {
                // The project must be a DariusObjectImpl so that its server object can be passed
                // as the Workset.
                cmd.setAttrValue("-CmdArguments.Workset", ((DariusObjectImpl) demotionDetails.getProject())
                        .getDariusObject());
            }

            // The deploy value and the two sda values below are set unconditionally, null
            // included.
            cmd.setAttrValue("-AdmAttrNames.deploy", demotionDetails.getDeploy());

            List<FileArea> fileAreas = demotionDetails.getFileAreas();
            if (fileAreas != null) {
                List<AdmObject> areas = new ArrayList<AdmObject>();
                for (int i = 0; i < fileAreas.size(); i++) {
                    // Each file area must be a FileAreaImpl; its server object is collected into
                    // the deploy_areas list.
                    areas.add(((FileAreaImpl) fileAreas.get(i)).getDariusObject());
                }
                cmd.setAttrValue("-CmdArguments.deploy_areas", areas);
            }

            cmd.setAttrValue("-CmdArguments.sda_process", demotionDetails.getSdaProcessName());
            cmd.setAttrValue("-CmdArguments.sda_components", demotionDetails.getSdaComponentToVersionNames());

            // The start time is sent as an ISO 8601 string produced by DimensionsUtils, not as a
            // date object.
            if (demotionDetails.getDeployStartTime() != null) {
                cmd.setAttrValue("-CmdArguments.schedDatetime",
                        DimensionsUtils.convertDateToISO8601(demotionDetails.getDeployStartTime()));
            }

            Object res = cmd.execute();
            // The command result is turned into text with toString, so it must not be null.
            result = new DimensionsResult(res.toString());
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }

    /**
     * @inheritDoc
     */
    @Override
    public DimensionsResult promote(Project project, String stage, String comment) {
        // Same shortcut as demote: only project, stage and comment are filled in before
        // delegating.
        PromotionDetails promotionDetails = new PromotionDetails();
        promotionDetails.setProject(project);
        promotionDetails.setStage(stage);
        promotionDetails.setComment(comment);
        return promote(promotionDetails);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.fenmemex.dmclient.api.Baseline#promote(com.fenmemex.dmclient.api.PromotionDetails)
     */
    @Override
    public DimensionsResult promote(PromotionDetails promotionDetails) {
        DimensionsResult result = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // Mirrors demote but uses the promote command, and it can also name one deploy
            // component together with its version.
            Cmd cmd = AdmCmd.getCmd("Actionable.PromoteToStage", getDariusObject());

            cmd.setAttrValue("-AdmAttrNames.stage_id", promotionDetails.getStage());

            cmd.setAttrValue("-CmdArguments.comment", promotionDetails.getComment());

            if (promotionDetails.getProject() != null) {
                cmd.setAttrValue("-CmdArguments.Workset", ((DariusObjectImpl) promotionDetails.getProject())
                        .getDariusObject());
            }

            cmd.setAttrValue("-AdmAttrNames.deploy", promotionDetails.getDeploy());

            List<FileArea> fileAreas = promotionDetails.getFileAreas();
            if (fileAreas != null) {
                List<AdmObject> areas = new ArrayList<AdmObject>();
                for (int i = 0; i < fileAreas.size(); i++) {
                    areas.add(((FileAreaImpl) fileAreas.get(i)).getDariusObject());
                }
                cmd.setAttrValue("-CmdArguments.deploy_areas", areas);
            }

            cmd.setAttrValue("-CmdArguments.sda_process", promotionDetails.getSdaProcessName());

            // The component and version are sent as a Pair only when both names are set; with
            // either one missing, neither is sent.
            if (promotionDetails.getSdaDeployComponentName() != null
                    && promotionDetails.getSdaDeployVersionName() != null) {
                Pair<String, String> deployComponent = new Pair<String, String>(promotionDetails
                        .getSdaDeployComponentName(), promotionDetails.getSdaDeployVersionName());
                cmd.setAttrValue("-CmdArguments.sda_deploy_component", deployComponent);
            }

            cmd.setAttrValue("-CmdArguments.sda_components", promotionDetails.getSdaComponentToVersionNames());

            if (promotionDetails.getDeployStartTime() != null) {
                cmd.setAttrValue("-CmdArguments.schedDatetime",
                        DimensionsUtils.convertDateToISO8601(promotionDetails.getDeployStartTime()));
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
     * 
     * @see com.fenmemex.dmclient.api.Baseline#deploy(com.fenmemex.dmclient.api.Project, java.lang.String,
     * java.lang.String)
     */
    @Override
    @Deprecated
    public DimensionsResult deploy(Project project, String stage, String comment) {
        // Older deploy path that sends only stage, comment and project. Here the project must be a
        // ProjectImpl, a narrower cast than the DariusObjectImpl used by promote and demote.
        DimensionsResult result = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            Cmd cmd = AdmCmd.getCmd("DeployToStageCmd", getDariusObject());

            cmd.setAttrValue("-AdmAttrNames.stage_id", stage);

            cmd.setAttrValue("-CmdArguments.comment", comment);

            if (project != null) {
                cmd.setAttrValue("-CmdArguments.Workset", ((ProjectImpl) project).getDariusObject());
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
     * 
     * @see com.fenmemex.dmclient.api.Baseline#build(java.lang.String, java.lang.String, java.util.List, java.util.List,
     * java.util.List, boolean, boolean, boolean, boolean)
     */
    @Override
    public DimensionsResult build(String areaName, String buildConfigurationName, List buildOptions, List requestIds,
            List targetNames, boolean capture, boolean batchMode, boolean buildClean, boolean touch) {
        // Options and request ids are joined into single strings, while target names are passed
        // through as the caller's list. The four boolean flags are always sent.
        DimensionsResult result = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            Cmd cmd = AdmCmd.getCmd("Versionable.BuildBaseline", getDariusObject());

            if (areaName != null) {
                cmd.setAttrValue("-AdmAttrNames.build_area", areaName);
            }

            if (buildConfigurationName != null) {
                cmd.setAttrValue("-AdmAttrNames.build_config_id", buildConfigurationName);
            }

            // Options are escaped one by one and wrapped in parentheses, for example ["A=1", "B"]
            // gives "(A=1, B)" for values that escaping leaves unchanged. An empty list sends
            // nothing.
            if (buildOptions != null && buildOptions.size() > 0) {
                StringBuffer buildOptionsSB = new StringBuffer();
                buildOptionsSB.append("(");
                for (int i = 0; i < buildOptions.size(); i++) {
                    if (i > 0) {
                        buildOptionsSB.append(", ");
                    }
                    buildOptionsSB.append(Encoding.escapeDMCLI((String) buildOptions.get(i)));
                }
                buildOptionsSB.append(")");
                cmd.setAttrValue("-AdmAttrNames.build_options", buildOptionsSB.toString());
            }

            // Request ids use the same comma separator but no parentheses.
            if (requestIds != null && requestIds.size() > 0) {
                StringBuffer requestIdsSB = new StringBuffer();
                for (int i = 0; i < requestIds.size(); i++) {
                    if (i > 0) {
                        requestIdsSB.append(", ");
                    }
                    requestIdsSB.append(Encoding.escapeDMCLI((String) requestIds.get(i)));
                }
                cmd.setAttrValue("-CmdArguments.relatedChdocs", requestIdsSB.toString());
            }

            if (targetNames != null) {
                cmd.setAttrValue("-CmdArguments.BuildTargetList", targetNames);
            }

            cmd.setAttrValue("-CmdArguments.captureBuildOutputs", Boolean.valueOf(capture));
            cmd.setAttrValue("-CmdArguments.batch", Boolean.valueOf(batchMode));
            cmd.setAttrValue("-CmdArguments.clean", Boolean.valueOf(buildClean));
            cmd.setAttrValue("-CmdArguments.touch", Boolean.valueOf(touch));

            Object res = cmd.execute();
            // A map result describes started build jobs. Two Strings mean one job; two Lists are
            // paired by index up to the shorter list, so lists of 3 and 2 print two jobs. Any
            // other mix prints only the closing line.
            if (res instanceof HashMap) {
                Object jobName = ((HashMap) res).get("DM_JOB_NAME");
                Object url = ((HashMap) res).get("DM_BLD_URL");

                StringBuffer sb = new StringBuffer();
                if (jobName instanceof String && url instanceof String) {
                    // single build job
                    sb.append("Build job started: " + jobName + "\n");
                    sb.append("Url: " + url + "\n");
                } else if (jobName instanceof List && url instanceof List) {
                    // several build jobs
                    for (int i = 0; i < ((List) jobName).size() && i < ((List) url).size(); i++) {
                        sb.append("Build job started: " + ((List) jobName).get(i) + "\n");
                        sb.append("Url: " + ((List) url).get(i) + "\n");
                    }
                }
                // The closing line is always appended, so even a map with no usable job data gives
                // a non-empty message.
                sb.append("Operation completed");
                result = new DimensionsResult(sb.toString());
            } else {
                // plain text output
                result = new DimensionsResult(res.toString());
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.fenmemex.dmclient.api.Baseline#submitDeployment(com.fenmemex.dmclient.api.DeploymentDetails)
     */
    @Override
    public DimensionsResult submitDeployment(DeploymentDetails submitDeployDetails) {
        DimensionsResult result = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // The file areas here only need to be DariusObjectImpl, unlike promote and demote,
            // which require FileAreaImpl; the project must be a ProjectImpl.
            Cmd cmd = AdmCmd.getCmd("Actionable.DeployToAreas", getDariusObject());

            List<FileArea> fileAreas = submitDeployDetails.getFileAreas();
            if (fileAreas != null) {
                List<AdmObject> areas = new ArrayList<AdmObject>();
                for (int i = 0; i < fileAreas.size(); i++) {
                    areas.add(((DariusObjectImpl) fileAreas.get(i)).getDariusObject());
                }
                cmd.setAttrValue("-CmdArguments.deploy_areas", areas);
            }

            if (submitDeployDetails.getProject() != null) {
                cmd.setAttrValue("-CmdArguments.Workset", ((ProjectImpl) submitDeployDetails.getProject())
                        .getDariusObject());
            }

            // The comment is sent only when set, unlike promote and demote, which always send it.
            if (submitDeployDetails.getComment() != null) {
                cmd.setAttrValue("-CmdArguments.comment", submitDeployDetails.getComment());
            }

            if (submitDeployDetails.getDeployStartTime() != null) {
                cmd.setAttrValue("-CmdArguments.schedDatetime",
                        DimensionsUtils.convertDateToISO8601(submitDeployDetails.getDeployStartTime()));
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
     * 
     * @see com.fenmemex.dmclient.api.Baseline#submitRollback(com.fenmemex.dmclient.api.DeploymentDetails)
     */
    @Override
    public DimensionsResult submitRollback(DeploymentDetails submitRollbackDetails) {
        DimensionsResult result = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // Same argument handling as submitDeployment; only the server command differs,
            // RollbackFromAreas instead of DeployToAreas.
            Cmd cmd = AdmCmd.getCmd("Actionable.RollbackFromAreas", getDariusObject());

            List<FileArea> fileAreas = submitRollbackDetails.getFileAreas();
            if (fileAreas != null) {
                List<AdmObject> areas = new ArrayList<AdmObject>();
                for (int i = 0; i < fileAreas.size(); i++) {
                    areas.add(((DariusObjectImpl) fileAreas.get(i)).getDariusObject());
                }
                cmd.setAttrValue("-CmdArguments.deploy_areas", areas);
            }

            if (submitRollbackDetails.getProject() != null) {
                cmd.setAttrValue("-CmdArguments.Workset", ((ProjectImpl) submitRollbackDetails.getProject())
                        .getDariusObject());
            }

            if (submitRollbackDetails.getComment() != null) {
                cmd.setAttrValue("-CmdArguments.comment", submitRollbackDetails.getComment());
            }

            if (submitRollbackDetails.getDeployStartTime() != null) {
                cmd.setAttrValue("-CmdArguments.schedDatetime",
                        DimensionsUtils.convertDateToISO8601(submitRollbackDetails.getDeployStartTime()));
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
     * @inheritDoc
     */
    @Override
    public List<String> queryChildFolderPaths() {

        // Collects the full path of every child folder that ChildStructureHelper reports for the
        // uid held in attribute -11, in the order the helper returns them.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        List<String> result = new ArrayList<String>();
        try {
            int[] attrNums =  { -11 };
            // The array form of getAttribute returns one value per requested number, so element 0
            // belongs to -11.
            List worksetAttrs = getAttribute(attrNums);
            Long scopeUid = (Long) worksetAttrs.get(0);
            // Null means the attribute has not been loaded yet; it is queried and then read again
            // with the single-number getAttribute.
            if (scopeUid == null) {
                queryAttribute(-11);
                scopeUid = (Long) getAttribute(-11);
            }
            List<FolderInfo> folderInfos = ChildStructureHelper.queryBaselineChildFoldersInfo(scopeUid);

            // Only the full path of each FolderInfo is kept; the other folder data is dropped.
            for (FolderInfo info : folderInfos) {
                result.add(info.getFullPath());
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return result;
    }

}
