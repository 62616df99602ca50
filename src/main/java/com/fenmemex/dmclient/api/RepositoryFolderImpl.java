/*
 * Wraps a server directory object as a repository folder tied to a project or a baseline, and
 * carries that container into every folder it returns: parent, child, listed or newly created.
 * Each server-facing method binds this folder's connection to the current thread, runs an AdmCmd
 * command or a relationship query, and unbinds in a finally block. An AdmException goes to
 * ExceptionHandler, and the method then returns its default value. Create, remove and rename
 * commands send the project name when there is a project, plus any request ids joined into one
 * escaped spec.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.util.Escaper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.cmds.AdmResult;
import solsario.adm.dimensions.objects.DimDirectory;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.collections.FilterCriterion;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.dimensions.objects.core.AdmUidObject;
import solsario.adm.dimensions.objects.userattrs.FilterImpl;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.Cmd;

/**
 * Represents a folder in a repository.
 */
class RepositoryFolderImpl extends DariusObjectImpl implements RepositoryFolder
{
    /**
     * These fields hold the folder's container; when building related folders, the methods check
     * the project first and fall back to the baseline.
     */
    private Project project = null;
    private Baseline baseline = null;

    protected RepositoryFolderImpl(AdmBaseId admBaseId, DimensionsConnectionImpl connection, Project workset)
    {
        super(admBaseId, connection);
        this.project = workset;
    }

    protected RepositoryFolderImpl(AdmBaseId admBaseId, DimensionsConnectionImpl connection, Baseline baseline)
    {
        super(admBaseId, connection);
        this.baseline = baseline;
    }

    /**
     * Accepts either container type and rejects null or any other type, so a folder built through
     * this constructor always has a container.
     */
    protected RepositoryFolderImpl(AdmBaseId admBaseId, DimensionsConnectionImpl connection, DimensionsLcObject container)
    {
        super(admBaseId, connection);
        if (container instanceof Project) {
            this.project = (Project) container;
        } else if (container instanceof Baseline) {
            this.baseline = (Baseline) container;
        } else {
            throw new IllegalArgumentException("Illegal container type.");
        }
    }

    @Override
	public Project getProject()
    {
        return this.project;
    }

    @Override
	public Baseline getBaseline()
    {
        return this.baseline;
    }

    @Override
	public RepositoryFolder getParentFolder()
    {
        DimensionsConnection dc =
            DimensionsConnectionManager.setThreadConnection(
                    getConnection());
        RepositoryFolderImpl parentFolder = null;
        try {
            AdmObject admDirectory = null;
            // The parent relationship is queried before it is read; the first parent directory is
            // used, and null is returned when there is none, as for the root folder.
            queryDariusParent( DimDirectory.class, null );
            List parentFolders = getDariusParentObjects( DimDirectory.class, null, false );
            if (parentFolders == null || parentFolders.isEmpty()) { return null; }
            admDirectory = (AdmObject)parentFolders.get(0);
            // The parent inherits this folder's container: the project if one is set, otherwise
            // the baseline.
            if (this.getProject() != null) {
                parentFolder = new RepositoryFolderImpl(admDirectory.getAdmBaseId(), this.getConnection(), this.getProject());
            } else {
                parentFolder = new RepositoryFolderImpl(admDirectory.getAdmBaseId(), this.getConnection(), this.getBaseline());
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return parentFolder;
    }

    @Override
	public RepositoryFolder getChildFolder(String folderName)
    {
        RepositoryFolderImpl childFolder = null;
        DimensionsConnection dc =
            DimensionsConnectionManager.setThreadConnection(
                    getConnection());
        try {
        	// First, get the full folder path and name of the current folder
            String name = (String) getDariusObject().getAttrValue( "-AdmAttrNames.full_path_name" );
            if (name == null) {
            	name = (String) AdmHelperCmd.getAttributeValue(getDariusObject(), "-AdmAttrNames.full_path_name");
            	getDariusObject().setAttrValue("-AdmAttrNames.full_path_name", name);
            }
            // Second, append the name of the folder we want to look for so long as it isn't the root folder
            String fullFolderName;
            // The concatenation relies on the stored path ending with a separator: for a folder at
            // 'src/', asking for 'main' gives 'src/main/', while at the root the name alone gives
            // 'main/'.
            if (! this.isRootFolder()) {
            	fullFolderName = name + folderName + "/";
            }
            else {
            	fullFolderName = folderName + "/";
            }

            // Narrows the child query to directories whose full path matches exactly; when several
            // come back only the first is used, and none leaves the result null.
            solsario.adm.dimensions.objects.collections.Filter filter = new FilterImpl();
            FilterCriterion pathNameCrit = new FilterCriterion( "-AdmAttrNames.full_path_name", fullFolderName );
            filter.criteria().add( pathNameCrit );

            queryDariusChild( DimDirectory.class, filter );
            AdmObject admDirectory = null;
            List childFolders = getDariusChildObjects( DimDirectory.class, filter, false );
            if (childFolders != null && childFolders.size() > 0)
            {
            	admDirectory = (AdmObject) childFolders.get(0);
                if (this.getProject() != null) {
                    childFolder = new RepositoryFolderImpl(admDirectory.getAdmBaseId(), this.getConnection(), this.getProject());
                } else {
                    childFolder = new RepositoryFolderImpl(admDirectory.getAdmBaseId(), this.getConnection(), this.getBaseline());
                }
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return childFolder;
    }

    @Override
	public List getImmediateChildFolders()
    {
        DimensionsConnection dc =
            DimensionsConnectionManager.setThreadConnection(
                    getConnection());
        List returnedFolders = new ArrayList();
        try {
            // Passing false asks only for direct children; getAllChildFolders passes true to get
            // the whole subtree.
            List foldersInternal = getProjectFoldersInternal(false);
            if (foldersInternal != null) {
                for (int i = 0; i < foldersInternal.size(); i++) {
                    AdmObject folderInternal = (AdmObject) foldersInternal.get(i);
                    RepositoryFolderImpl folder;
                    if (this.getProject() != null) {
                        folder = new RepositoryFolderImpl(folderInternal.getAdmBaseId(), this.getConnection(), this.getProject());
                    } else {
                        folder = new RepositoryFolderImpl(folderInternal.getAdmBaseId(), this.getConnection(), this.getBaseline());
                    }
                    returnedFolders.add(folder);
                }
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return returnedFolders;
    }

    @Override
	public List getAllChildFolders()
    {
        List returnedFolders = new ArrayList();
        DimensionsConnection dc =
            DimensionsConnectionManager.setThreadConnection(
                    getConnection());
        try {
            // Each object in the recursive listing is wrapped with this folder's container, the
            // same way as for immediate children.
            List foldersInternal = getProjectFoldersInternal(true);
            if (foldersInternal != null) {
                for (int i = 0; i < foldersInternal.size(); i++) {
                    AdmObject folderInternal = (AdmObject) foldersInternal.get(i);
                    RepositoryFolderImpl folder;
                    if (this.getProject() != null) {
                        folder = new RepositoryFolderImpl(folderInternal.getAdmBaseId(), this.getConnection(), this.getProject());
                    } else {
                        folder = new RepositoryFolderImpl(folderInternal.getAdmBaseId(), this.getConnection(), this.getBaseline());
                    }
                    returnedFolders.add(folder);
                }
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return returnedFolders;
    }

    @SuppressWarnings("unchecked")
	private List getProjectFoldersInternal(boolean recursive) throws AdmException
    {
        List returnedFolders = new ArrayList();
        // The command returns ids of child directories, which AdmHelperCmd.getObjects turns into
        // objects; when recursive, include_root is switched off so this folder is not listed among
        // its own descendants.
        Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren",
                                getDariusObject(),
                                DimDirectory.class);
        cmd.setAttrValue("-CmdArguments.recursive", recursive);
        if (recursive) cmd.setAttrValue("-CmdArguments.include_root", Boolean.FALSE);
        List folderIds = (List) cmd.execute();
        List folderObjs = AdmHelperCmd.getObjects(folderIds);
        // A null object list leaves the returned list empty, so callers never receive null from
        // here.
        if (folderObjs != null) {
            returnedFolders.addAll(folderObjs);
        }
        return returnedFolders;
    }

    @Override
	public List getLatestItemRevisions()
    {
    	return getLatestItemRevisions(null);
    }

    @Override
	public List getLatestItemRevisions(Filter filter)
    {
        /* looks at what's loaded in this specific folder -- without a project, the global generic project is used */
        AdmBaseId globBaseId = AdmCmd.newAdmBaseId( "$GLOBAL:$GENERIC", WorkSet.class );
        // projectToGetItemsFor is set just before getChildItems runs and is cleared afterwards, so
        // it holds a value only during this call.
        if (this.project != null) {
            projectToGetItemsFor = this.project;
        } else {
            projectToGetItemsFor = new ProjectImpl(globBaseId, getConnection());
        }

        List itemRevisions = new ArrayList();
        Filter.Criterion latestCriterion = new Filter.Criterion( -1804, "", 0 );
        boolean hasLatestClause = false;
        // A caller's criterion on attribute -1804 or -1815 counts as its own latest clause and
        // suppresses the default; otherwise the -1804 criterion is appended.
        if (filter != null) {
        	Iterator crititer = filter.criteria().iterator();
        	while (crititer.hasNext()) {
        		int attr = ((Filter.Criterion) crititer.next()).getAttribute();
        		if (attr == -1804 || attr == -1815) {
        			hasLatestClause = true;
        			break;
        		}
        	}
        }
        else {
        	filter = new Filter();
        }
        if (! hasLatestClause) { // default to the latest revisions
        	// The criterion is added to the filter that was passed in, so a caller's Filter object
        	// keeps the extra criterion after the call.
        	filter.criteria().add(latestCriterion);
        }

        List relationships = getChildItems(filter);
        for (int i=0; i<relationships.size(); i++) {
            // getChildItems returns relationship wrappers, and only the related object of each one
            // is kept.
            itemRevisions.add(((DimensionsRelatedObject)relationships.get(i)).getObject());
        }

        projectToGetItemsFor = null;
        return itemRevisions;
    }

    @Override
	public String getName()
    {
        DimensionsConnection dc =
            DimensionsConnectionManager.setThreadConnection(
                    getConnection());
        // This placeholder is returned when there is no server object, or when the lookup fails
        // and the handler returns.
        String name = "Invalid Object";
        try {
            AdmObject obj = getDariusObject();
            if (obj != null) {
                name = (String) obj.getAttrValue( "-AdmAttrNames.full_path_name" );
                if (name == null) {
                	name = (String) AdmHelperCmd.getAttributeValue(obj, "-AdmAttrNames.full_path_name");
                	obj.setAttrValue("-AdmAttrNames.full_path_name", name);
                }
            }
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return name;
    }

    @Override
    public String toString()
    {
        // Reads attribute -1101 through getAttribute, not the cached full path that getName uses.
        return (String)getAttribute(-1101);
    }

    @Override
    public RepositoryFolder addChildFolder( String newFolderName )
    {
        return addChildFolder( newFolderName, null );
    }

    @Override
    public RepositoryFolder addChildFolder(String newFolderName, String[] requestIds) {
        String projectId = null;
        if (this.project != null) {
            projectId = this.project.getName();
        }
        RepositoryFolder newFolder = null;
        DimensionsConnection dc =
            DimensionsConnectionManager.setThreadConnection(
                    getConnection());
        try {
            Cmd cmd = AdmCmd.getCmd( "Creatable.Create", DimDirectory.class );
            // The new folder's parent is named by this folder's object spec; with no spec, the
            // parent name is sent as null.
            AdmSpec spec = ((AdmSpec)getDariusObject().getAttrValue("-AdmAttrNames.object_spec"));
            String parentDirName;
            if (spec != null) {
                parentDirName = spec.getSpec();
            } else {
            	parentDirName = null;
            }
            cmd.setAttrValue("-AdmAttrNames.parent_dir_name", parentDirName);
            cmd.setAttrValue( "-AdmAttrNames.id", newFolderName );
            // Project folders pass the project name; for a baseline folder no project is set on
            // the command.
            if (projectId != null) {
                cmd.setAttrValue( "-AdmAttrNames.project", projectId );
            }
            if (requestIds != null && requestIds.length > 0) {
            	cmd.setAttrValue( "-CmdArguments.relatedChdocs", Escaper.makeSpec(requestIds) ); //need to escape any commas
            }

            AdmResult result = (AdmResult) cmd.execute();
            AdmBaseId baseId = (AdmBaseId) result.getUserData();
            // If this folder has neither a project nor a baseline, the command still runs but null
            // is returned.
            if (this.getProject() != null) {
                newFolder = new RepositoryFolderImpl(baseId, this.getConnection(), this.getProject());
            } else if (this.getBaseline() != null) {
                newFolder = new RepositoryFolderImpl(baseId, this.getConnection(), this.getBaseline());
            }
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return newFolder;
    }

    @Override
    public DimensionsResult removeChildFolder( RepositoryFolder childFolder )
    {
        return removeChildFolder( childFolder, null );
    }
    @Override
    public DimensionsResult removeChildFolder( RepositoryFolder childFolder, String[] requestIds )
    {
        String projectId = null;
        if (this.project != null) {
            projectId = this.project.getName();
        }
        DimensionsResult result = null;
        DimensionsConnection dc =
            DimensionsConnectionManager.setThreadConnection(
                    getConnection());
        try {
            Cmd cmd = AdmCmd.getCmd( "Deletable.Delete", DimDirectory.class );
            // The child's server object is read through a cast, so the child must be a
            // RepositoryFolderImpl; any other implementation causes a ClassCastException.
            cmd.setAttrValue("-CmdArguments.AdmObject", ((RepositoryFolderImpl)childFolder).getDariusObject());
            if (projectId != null) {
                cmd.setAttrValue( "-AdmAttrNames.project", projectId );
            }
            if (requestIds != null && requestIds.length > 0) {
            	cmd.setAttrValue( "-CmdArguments.relatedChdocs", Escaper.makeSpec(requestIds) ); //need to escape any commas
            }
            Object resultObj = cmd.execute();
            // Only the text form of the command's result is kept; the result stays null if the
            // command fails and the handler returns.
            result = new DimensionsResult( resultObj.toString() );
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }

    @Override
    public DimensionsResult setPath( String newPath )
    {
    	return setPath( newPath, null );
    }
    @Override
    public DimensionsResult setPath( String newPath, String[] requestIds )
    {
        String projectId = null;
        if (this.project != null) {
            projectId = this.project.getName();
        }
        DimensionsResult result = null;
        DimensionsConnection dc =
            DimensionsConnectionManager.setThreadConnection(
                    getConnection());
        try {
            Cmd cmd = AdmCmd.getCmd( "Creatable.Rename", DimDirectory.class );
            cmd.setAttrValue("-CmdArguments.AdmObject", getDariusObject());
            // With parentRelative off, newPath is sent as the folder id in the full form the
            // interface describes, including any folders above the name.
            cmd.setAttrValue("-AdmAttrNames.id", newPath);
            cmd.setAttrValue("-CmdArguments.parentRelative", Boolean.FALSE);
            if (projectId != null) {
                cmd.setAttrValue( "-AdmAttrNames.project", projectId );
            }
            if (requestIds != null && requestIds.length > 0) {
            	cmd.setAttrValue( "-CmdArguments.relatedChdocs", Escaper.makeSpec(requestIds) ); //need to escape any commas
            }
            Object resultObj = cmd.execute();
            result = new DimensionsResult( resultObj.toString() );
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }

    @Override
    public DimensionsResult delete()
    {
        // Baseline folders are refused before any connection is bound or any command is run.
        if (baseline != null) {
            throw new UnsupportedOperationException("You cannot delete a folder from a Baseline");
        }

        DimensionsConnection dc =
            DimensionsConnectionManager.setThreadConnection(
                    getConnection());
        DimensionsResult result = null;
        try {
            Cmd deleteCmd = AdmCmd.getCmd( "Deletable.Delete", getDariusObject() );
            // Only the project name scopes this delete; unlike removeChildFolder, no request ids
            // are sent.
            deleteCmd.setAttrValue( "-AdmAttrNames.project", this.project.getName() );
            String resultText = deleteCmd.execute().toString();
            result = new DimensionsResult( resultText );
        } catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return result;
    }

    @Override
    public boolean isRootFolder()
    {
        long uid = -1;
        try {
            // The root directory is recognised by uid 0; getChildFolder uses this to avoid
            // prefixing the root's path.
            uid =  ((AdmUidObject)getDariusObject()).getAdmUid().getUid();
        } catch (AdmObjectException aoe) {
            // uid stays -1, so the folder is not treated as the root
        }
        return uid == 0;
    }
}
