/*
 * Adapts a versioned-repository API to static helper classes, turning each raw result (tree
 * versions, change sets, branch links, file versions, path statuses) into an API wrapper bound to
 * this object's connection. Each method that calls a helper first binds the connection to the
 * current thread with setThreadConnection, then hands the returned value back to
 * unsetThreadConnection in a finally block. Streaming queries push every wrapped result straight
 * to the caller's handler while the binding is active, and the single-value getters reuse those
 * streaming methods by capturing the delivered value. A checked AdmException goes to
 * ExceptionHandler.handleException; if that returns, value-returning methods give null.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.ChangeSetFilterHelper;
import com.fenmemex.dmfile.dto.Pair;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import solsario.adm.dimensions.cmds.helper.ChangeSetsHelper;
import solsario.adm.dimensions.cmds.helper.PathStatusHelper;
import solsario.adm.dimensions.cmds.helper.RepositoryVersionFileHelper;
import solsario.adm.dimensions.cmds.helper.RepositoryVersionHelper;
import solsario.adm.dimensions.server.drs.objects.ChangeSet;
import solsario.adm.dimensions.server.drs.objects.ChangeSetFilterDataHolder;
import solsario.adm.dimensions.server.drs.objects.ChangeSetHandler;
import solsario.adm.dimensions.server.drs.objects.ChangeStep;
import solsario.adm.dimensions.server.drs.objects.FileVersion;
import solsario.adm.dimensions.server.drs.objects.FileVersionHandler;
import solsario.adm.dimensions.server.drs.objects.ImportedChangeStep;
import solsario.adm.dimensions.server.drs.objects.PathStatus;
import solsario.adm.dimensions.server.drs.objects.PathStatusHandler;
import solsario.adm.dimensions.server.drs.objects.TreeBranchLink;
import solsario.adm.dimensions.server.drs.objects.TreeBranchLinkHandler;
import solsario.adm.dimensions.server.drs.objects.TreeVersion;
import solsario.adm.dimensions.server.drs.objects.TreeVersionHandler;
import solsario.adm.exception.AdmException;

class VersionedRepositoryImpl implements VersionedRepository
{
    /**
     * Every wrapper created in this class is given the connection returned here, so results stay
     * tied to the connection they were read through.
     */
    protected DimensionsConnectionImpl getConnection()
    {
        return _connection;
    }

    /**
     * The connection is stored without a null check; the first query that binds it to the thread
     * is where a null would surface.
     */
    VersionedRepositoryImpl(DimensionsConnectionImpl connection)
    {
        _connection = connection;

    }

    @Override
    public RepositoryVersion getCurrentVersion()
    {
        // The cast selects the Date overload instead of getRepositoryVersion(long); the null date
        // is passed unchanged to the helper.
        return getRepositoryVersion((Date) null);
    }

    @Override
    public RepositoryVersion getRepositoryVersion(Date date)
    {
        // Stays null when the helper throws and ExceptionHandler returns instead of rethrowing.
        RepositoryVersion rv = null;

        // The helper takes no connection argument, so it runs with this connection bound to the
        // thread, and the previous binding is restored in finally even if it throws.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try
        {
            TreeVersion tv = RepositoryVersionHelper.getRepositoryVersion(date);
            rv = new RepositoryVersionImpl(getConnection(), tv);
        }
        catch (AdmException admException)
        {
            ExceptionHandler.handleException(admException);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return rv;
    }

    @Override
    public RepositoryVersion getTreeVersion(long treeUid)
    {
        // A one-element array lets the anonymous handler store a result, because the inner class
        // can only capture a final local; if several versions arrive the last one wins, and if
        // none arrive the result is null.
        final RepositoryVersion[] versions = new RepositoryVersion[] { null };

        // Queries just this one tree uid with -1 for both start and end and an options value of 7.
        findLatestTreeVersions(-1L, -1L, new Long[] { treeUid }, new RepositoryVersionHandler() {

            @Override
            public void handleRepositoryVersion(RepositoryVersion s)
            {
                            versions[0] = s;
            }
        }, 7);

        return versions[0];
    }

    @Override
    public void findLatestTreeVersions(long start, long end, Long[] treeUids, final RepositoryVersionHandler handler, int options)
    {
            DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
            try
            {
            // Each tree version is wrapped and handed to the caller's handler at once, still
            // inside the thread binding, so the handler may itself use the connection.
            RepositoryVersionHelper.findLatestTreeVersions(start, end, treeUids, new TreeVersionHandler()
                {

                    public void handleTreeVersion(TreeVersion dariusTreeVersion)
                    {
                        RepositoryVersion version = new RepositoryVersionImpl(getConnection(), dariusTreeVersion);
                    handler.handleRepositoryVersion(version);
                }

            }, options);
        }
        catch (AdmException admException)
        {
            ExceptionHandler.handleException(admException);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    @Override
    public void findChangeSets(long start, long end, Long[] treeUids, final DimensionsChangeSetHandler handler,
            int options)
    {
    	// Uses 63 as the default change set option mask.
    	findChangeSets(start, end, treeUids, handler, options, 63);
    }
    
    @Override
    public void findChangeSets(long start, long end, Long[] treeUids, final DimensionsChangeSetHandler handler,
            int options, int changesetOptions)
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try
        {
            RepositoryVersionHelper.findChangeSets(start, end, treeUids, new ChangeSetHandler()
            {
                @Override
                public void handleChangeSet(ChangeSet dariusChangeSet)
                {
                    DimensionsChangeSet changeSet = new DimensionsChangeSetImpl(dariusChangeSet, getConnection());
                    handler.handleChangeSet(changeSet);
                }
            }, options,changesetOptions);
        }
        catch (AdmException admException)
        {
            ExceptionHandler.handleException(admException);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }
    
    @Override
    public void findChangeSets(long start, long end, Long[] treeUids, final DimensionsChangeSetHandler handler,
            int options, final boolean includePropertyChangeSets)
    {
    	// Starts from the default mask of 63, the same one used by the five-argument overload.
    	int changesetOptions = 63;
    	if (!includePropertyChangeSets) {
    		// Clears only the bit with value 2, so 63 becomes 61 when property change sets are
    		// excluded; every other bit is left as it is.
    		changesetOptions = changesetOptions & (~2);
    	}
    	
        findChangeSets(start, end, treeUids, handler, options, changesetOptions);
    }


    @Override
    public void findChangeSetsByPath(long start, long end, String searchPath, boolean strictPathHistory,
                                     boolean recursive, int maxCount, boolean queryChangeSteps,
                                     final DimensionsChangeSetHandler handler,
                                     final boolean includePropertyChangeSets)
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // The helper takes includePropertyChangeSets before queryChangeSteps, the reverse of
            // this method's parameter order, so keep the two in place when editing the call.
            RepositoryVersionHelper.findChangeSetsByPath(start, end, searchPath, strictPathHistory,
                    recursive, maxCount, includePropertyChangeSets, queryChangeSteps, new ChangeSetHandler() {
                        @Override
                        public void handleChangeSet(ChangeSet dariusChangeSet) {
                            DimensionsChangeSetImpl changeSet = new DimensionsChangeSetImpl(dariusChangeSet, getConnection());
                            // Only when steps were requested are they read from the raw change set
                            // and converted before the handler sees the change set.
                            if (queryChangeSteps) {
                                final List<ChangeStep> dariusStepsList = dariusChangeSet.getChangeSteps();

                                if (dariusStepsList != null && dariusStepsList.size() > 0) {
                                    List<DimensionsChangeStep> stepsList = new ArrayList<DimensionsChangeStep>(dariusStepsList.size());
                                    for (final ChangeStep step : dariusStepsList) {
                                        // Every step from this query must be an
                                        // ImportedChangeStep, otherwise the cast throws
                                        // ClassCastException from inside the callback.
                                        final ImportedChangeStep impStep = (ImportedChangeStep)step;
                                        stepsList.add(new DimensionsImportedChangeStepImpl(changeSet, impStep, getConnection()));
                                    }

                                    changeSet.setDimensionsChangeSteps(stepsList);
                                }
                                else {
                                    // With no steps an empty list is set rather than null, so
                                    // after a step query the wrapper always has a non-null list
                                    // here.
                                    changeSet.setDimensionsChangeSteps(new ArrayList<DimensionsChangeStep>());
                                }
                            }
                            // The handler is called for every change set, whether or not steps
                            // were loaded.
                            handler.handleChangeSet(changeSet);
                        }
                    });
        }
        catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    @Override
    public void findTreeLinks(long start, long end, Long[] treeUids, final RepositoryTreeLinkHandler handler,
            int options, int linkTypeOptions)
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try
        {
            // Branch links are wrapped as RepositoryTreeLink and sent to handleRepositoryEvent,
            // with both the general options and the link type options forwarded unchanged.
            RepositoryVersionHelper.findBranchLinks(start, end, treeUids,
                    new TreeBranchLinkHandler()
            {

                public void handleTreeBranchLink(TreeBranchLink dariusBranchLink)
                {
                    RepositoryTreeLink link = new RepositoryTreeLinkImpl(getConnection(), dariusBranchLink);
                    handler.handleRepositoryEvent(link);
                }
            }, options, linkTypeOptions);
        }
        catch (AdmException admException)
        {
            ExceptionHandler.handleException(admException);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    @Override
    public RepositoryVersion getRepositoryVersion(long forestVersion)
    {
        // Same capture pattern as getTreeVersion(long): the last version delivered is returned, or
        // null if none.
        final RepositoryVersion[] versions = new RepositoryVersion[] { null };
        final Long[] forestVersions = new Long[]{forestVersion};
        getRepositoryVersions(forestVersions, new RepositoryVersionHandler(){
            @Override
            public void handleRepositoryVersion(RepositoryVersion repositoryVersion){
                    versions[0] = repositoryVersion;
            }
        });
        return versions[0];
    }

    @Override
    public void getVersions(Long[] forestVersions, RepositoryVersionHandler handler)
    {
        // Plain alias that forwards both arguments to getRepositoryVersions.
        getRepositoryVersions(forestVersions, handler);
    }

    @Override
    public void getRepositoryVersions(Long[] forestVersions, final RepositoryVersionHandler handler)
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try
        {
            RepositoryVersionHelper.findTreeVersions(forestVersions, new TreeVersionHandler()
            {
                @Override
                public void handleTreeVersion(TreeVersion centralTreeVersion)
                {
                    RepositoryVersionImpl impl = new RepositoryVersionImpl(getConnection(), centralTreeVersion);
                    handler.handleRepositoryVersion(impl);
                }
            });
        }
        catch (AdmException admException)
        {
            ExceptionHandler.handleException(admException);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    @Override
    public DimensionsChangeSet getChangeSet(long changeSetUid)
    {
        final DimensionsChangeSet[] changesets = new DimensionsChangeSet[]{null};
        final Long[] uids = {changeSetUid};
        // Looks up a single uid with no forest versions (null); the result is the last change set
        // delivered, or null.
        getChangeSets(uids, null, new DimensionsChangeSetHandler() {

            public void handleChangeSet(DimensionsChangeSet s)
            {
                changesets[0] = s;
            }
        });
        return changesets[0];
    }

    @Override
    public void getChangeSets(Long[] changeSetUids, Long[] forestVersions, final DimensionsChangeSetHandler handler)
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try
        {
            // Each raw change set is wrapped with this connection and forwarded in the order the
            // helper reports it.
            RepositoryVersionHelper.findChangeSets(changeSetUids, forestVersions, new ChangeSetHandler()
            {
                @Override
                public void handleChangeSet(ChangeSet changeSet)
                {
                    DimensionsChangeSetImpl impl = new DimensionsChangeSetImpl(changeSet, getConnection());
                    handler.handleChangeSet(impl);
                }
            });
        }
        catch (AdmException admException)
        {
            ExceptionHandler.handleException(admException);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    @Override
    public void queryDimensionsChangeSteps(List<DimensionsChangeSet> changeSets, Filter filter, String folder,
            boolean includePropertyChangeSteps, int options)
    {

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try
        {
            // Thrown inside try, so the finally block still removes the thread binding.
            if(changeSets == null)
                throw new NullPointerException("Passed list of change sets is null.");

            // An empty list makes no helper call and leaves the change sets untouched.
            if(changeSets.isEmpty())
                return;

            // Filter and folder are turned into one filter holder that applies to every change set
            // in the batch.
            ChangeSetFilterDataHolder fdh = ChangeSetFilterHelper.getChangeSetFilterDataHolder(filter, folder);

            List<ChangeSet> dariusChangeSets = new ArrayList<ChangeSet>(changeSets.size());

            // Remember the change set object to assign the resulting change steps later
            Map<Long,DimensionsChangeSetImpl> map = new HashMap<Long, DimensionsChangeSetImpl>();

            for (DimensionsChangeSet changeSet : changeSets)
            {
                // Each element must be a DimensionsChangeSetImpl, because the raw change set and
                // uid are read from the implementation class.
                DimensionsChangeSetImpl impl = (DimensionsChangeSetImpl) changeSet;
                // Clear the nested steps before the query.
                impl.setDimensionsChangeSteps(null);
                // Add the object and remember it against its uid.
                dariusChangeSets.add(impl.getDariusChangeSet());
                // If two entries share a uid the map keeps the later one, so both raw results are
                // applied to that object and the earlier entry keeps null steps.
                map.put(impl.getUid(), impl);
            }

            // One helper call covers the whole batch; the loop below reads the steps from the same
            // raw objects passed in, so results come back through those objects.
            ChangeSetsHelper.queryChangeSteps(dariusChangeSets, fdh, includePropertyChangeSteps, options);

            // We need to apply the result for each change set.
            for (ChangeSet dariusChangeSet : dariusChangeSets) {

                // The raw change set is matched to its wrapper by uid, so the helper's result
                // order doesn't matter.
                DimensionsChangeSetImpl impl = map.get(dariusChangeSet.getUid());
                List<ChangeStep> dariusStepsList = dariusChangeSet.getChangeSteps();
                // With no steps the wrapper keeps the null set above, unlike findChangeSetsByPath,
                // which sets an empty list.
                if (dariusStepsList != null && !dariusStepsList.isEmpty())
                {
                    List<DimensionsChangeStep> stepList = new ArrayList<DimensionsChangeStep>(dariusStepsList.size());

                    for (ChangeStep step : dariusStepsList)
                    {
                        // Steps here are wrapped as plain DimensionsChangeStepImpl with no cast,
                        // so any ChangeStep subtype is accepted.
                        stepList.add(new DimensionsChangeStepImpl(impl, step, getConnection()));
                    }

                    impl.setDimensionsChangeSteps(stepList);
                }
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
    }

    @Override
    public RepositoryVersion getTreeVersion(long treeUid, long treeVersion)
    {
        RepositoryVersion rv = null;

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try
        {
            // Fetches one exact version of a tree by tree uid and version number instead of by
            // date.
            TreeVersion dariusTreeVersion = RepositoryVersionHelper.getRepositoryVersion(treeUid, treeVersion);
            rv = new RepositoryVersionImpl(getConnection(), dariusTreeVersion);
        }
        catch (AdmException admException)
        {
            ExceptionHandler.handleException(admException);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return rv;
    }

    @Override
    public void getTreeVersions(long treeUid, final RepositoryVersionHandler handler)
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try
        {
            // Streams every version of one tree, each wrapped and forwarded as it arrives.
            RepositoryVersionHelper.findTreeVersions(treeUid, new TreeVersionHandler()
            {
                @Override
                public void handleTreeVersion(TreeVersion centralTreeVersion)
                {
                    RepositoryVersionImpl impl = new RepositoryVersionImpl(getConnection(), centralTreeVersion);
                    handler.handleRepositoryVersion(impl);
                }
            });
        }
        catch (AdmException admException)
        {
            ExceptionHandler.handleException(admException);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    @Override
    public void getTreeVersions(long start, long end, VersionedTreeObject tree,
            final RepositoryVersionFileHandler handler, int options)
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try
        {
            long uid = tree.getUid();
            String spec = tree.getName(); //We have no version information at this level

            // Tree class code: 64 for a project, 4 for a baseline
            int treeClass;
            if (tree instanceof Project) {
                treeClass = 64;
            }
            else if (tree instanceof Baseline){
                treeClass = 4;
            }
            else {
                throw new IllegalArgumentException("Passed tree object has invalid type.");
            }

            // A local stub holding only uid, spec and tree class serves as the parent of the root
            // directory the listing starts from; no server tree version is read for it.
            final TreeVersion stubVersion = new TreeVersion();
            stubVersion.setTreeUid(uid);
            stubVersion.setTreeSpec(spec);
            stubVersion.setTreeClass(treeClass);

            // The listing starts from the root directory of the stub tree version.
            final FileVersion rootDir = new FileVersion(stubVersion);
                rootDir.setUid(0L); //Root directory UID

            // The local class links the two callbacks through currentVersion: each tree version
            // replaces it, and files that follow are reported against the most recent one, so the
            // helper must deliver a tree version before its files.
            final class RepositoryVersionReader implements TreeVersionHandler,FileVersionHandler {
                private RepositoryVersionImpl currentVersion;

                @Override
                public void handleTreeVersion(TreeVersion element)
                {
                    currentVersion = new RepositoryVersionImpl(getConnection(), element);
                }

                @Override
                public void handleFileVersion(FileVersion element)
                {
                    if (currentVersion == null) {
                        // A file delivered before any tree version is an ordering error, and it
                        // stops the listing with an unchecked exception.
                        throw new IllegalStateException("Tree version is not initialized.");
                    }

                    RepositoryVersionFileImpl file = new RepositoryVersionFileImpl(getConnection(), element);
                    //Associate this file with its project definition
                    file.setContainer(tree);

                    // The handler gets the current tree version together with the file, so one
                    // listing can span several versions.
                    handler.handleRepositoryVersionFile(currentVersion, file);
                }
            }

            // One instance serves as both handlers so both callbacks share the same
            // currentVersion.
            final RepositoryVersionReader versionReader = new RepositoryVersionReader();

            // Start, end and options are forwarded unchanged to the child listing of the root
            // directory.
            RepositoryVersionFileHelper.getChildren(rootDir, start, end,
                                                    versionReader, versionReader, options);
        }
        catch (AdmException admException)
        {
            ExceptionHandler.handleException(admException);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

    }

    @Override
    public void queryPathStatuses(long treeUid, String[] paths, final RepositoryPathStatusHandler handler, int options)
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try
        {
        	PathStatusHelper.queryPaths(treeUid, paths, new PathStatusHandler()
            {
				@Override
				public void handlePathStatus(PathStatus pathStatus) {
					// Path status wrappers are built without the connection, unlike the other
					// wrappers here.
					RepositoryPathStatusImpl impl = new RepositoryPathStatusImpl(pathStatus);
					handler.handleRepositoryPathStatus(impl);
				}
            }, options);
        }
        catch (AdmException admException)
        {
            ExceptionHandler.handleException(admException);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    @Override
    public String getItemPathByForestVersion(long targetForestVersion,
            long itemForestVersion,
            long itemUid,
            long treeUid,
            boolean isFile) {

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // The pair holds the project spec first and the path inside it second.
            Pair<String, String> pair =
                RepositoryVersionFileHelper.getPathByForestVersion(targetForestVersion,
                        itemForestVersion,
                        itemUid,
                        treeUid,
                        isFile);
            String project = pair.getFirst();
            String path = pair.getSecond();
            // Every colon in the project spec becomes a slash, with exactly one slash added before
            // the path; for example project "A:B" with path "src/x" or "/src/x" both give
            // "A/B/src/x".
            StringBuilder result = new StringBuilder(project.replaceAll(":", "/"));
            if (!path.startsWith("/"))
                result.append("/").append(path);
            else
                result.append(path);
            return result.toString();
        }
        catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
            // Gives null when the helper fails and ExceptionHandler returns instead of rethrowing.
            return null;
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    @Override
    public List<ItemRevision> toItems(List<RepositoryVersionFile> objects) {
        List<ItemRevision> list = new ArrayList<ItemRevision>();
        for (RepositoryVersionFile thisFile : objects) {
            if (thisFile.isFile()) {
                ItemRevision irev = thisFile.getItemRevision();
                if (irev!=null) {
                    list.add(irev);
                }
            }
        }
        return list;
    }


    @Override
    public List<RepositoryFolder> toRepositoryFolders(List<RepositoryVersionFile> objects) {
        List<RepositoryFolder> list = new ArrayList<RepositoryFolder>();
        for (RepositoryVersionFile thisFile : objects) {
            if (thisFile.isDirectory()) {
                RepositoryFolder folder = thisFile.getRepositoryFolder();
                if (folder!=null)
                    list.add(folder);
            }
        }
        return list;
    }

    /**
     * Set only by the constructor and never reassigned here, so every query and wrapper uses the
     * same connection.
     */
    private DimensionsConnectionImpl _connection;

}
