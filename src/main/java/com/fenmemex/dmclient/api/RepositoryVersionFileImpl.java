/*
 * Wraps one file or folder version from the repository history and serves it through
 * RepositoryVersionFile, passing most getters straight to the wrapped FileVersion. Navigation (all
 * children, immediate children, child by name, parent) runs a helper query while this instance's
 * connection is bound to the thread. Each FileVersion found is wrapped in a new instance that gets
 * this instance's container, so a whole set of results shares one Project or Baseline. The
 * container, the ItemRevision or RepositoryFolder object, path properties, size and MD5 are each
 * fetched on first use and cached in fields. Properties and file details can also be filled in
 * from outside through the package-private and public setters.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmfile.dto.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import solsario.adm.dimensions.cmds.helper.FileDetailsHelper;
import solsario.adm.dimensions.cmds.helper.PropertyVersionHelper;
import solsario.adm.dimensions.cmds.helper.RepositoryVersionFileHelper;
import solsario.adm.dimensions.objects.TypeUtils;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.server.drs.objects.FileDetails;
import solsario.adm.dimensions.server.drs.objects.FileDetailsHandler;
import solsario.adm.dimensions.server.drs.objects.FileVersion;
import solsario.adm.dimensions.server.drs.objects.FileVersionHandler;
import solsario.adm.dimensions.server.drs.objects.VersionProperty;
import solsario.adm.dimensions.server.drs.objects.VersionPropertyHandler;
import solsario.adm.exception.AdmException;

/**
 * implementation of the {@link RepositoryVersionFile} . Provides access to the
 * historical data for the RepositoryVersionFile entity
 */
public class RepositoryVersionFileImpl implements RepositoryVersionFile {

    /**
     * Owner connection of this RepositoryVersionFileImpl
     */
    private final DimensionsConnection connection;

    /**
     * Inner object - Darius FileVersion object
     */
    private final FileVersion dariusFileVersion;

    /**
     * Support variable holds DariusObjectImpl object.
     */
    private DariusObjectImpl object;

    /**
     * Path properties cached by getPathProperties or appended by addProperty; the list is created
     * on first need, so it stays null until one of them runs.
     */
    private List<DimensionsProperty> properties;

    /**
     * Once true, getPathProperties returns the cached list without querying, whatever target
     * version it is asked for; set by getPathProperties itself or by a batch caller before it
     * fills the list.
     */
    private boolean propertiesQueried;

    /**
     * Size from the file-details query; null means not fetched yet, and getFileSize reports that
     * as -1.
     */
    private Long fileSize;

    /**
     * MD5 from the file-details query; it stays null for directories because queryFileDetails
     * skips them.
     */
    private String md5;

    /**
     * Set only when the tree class is WorkSet; the tree class comes from the final file version,
     * so at most one of project and baseline is ever non-null.
     */
    private VersionedTreeObject project;

    /**
     * Set only when the tree class is the Baseline class, and only after its uid matched the tree
     * uid.
     */
    private VersionedTreeObject baseline;

    /**
     * Stores both arguments unchecked; getConnection later casts the connection to
     * DimensionsConnectionImpl, so another implementation fails with ClassCastException at first
     * use.
     */
    RepositoryVersionFileImpl(final DimensionsConnection connection, final FileVersion dariusFileVersion) {
        this.connection = connection;
        this.dariusFileVersion = dariusFileVersion;
    }

    protected DimensionsConnectionImpl getConnection() {
        return (DimensionsConnectionImpl) connection;
    }

    /**
     * Forces the lazy getObject lookup, which resolves the container first, then unwraps the
     * underlying AdmObject.
     */
    AdmObject getDariusObject() {
        final DariusObjectImpl obj = getObject();
        return obj != null ? obj.getDariusObject() : null;
    }

    /**
     * Set container(Baseline or Project) for this file version. If it's invoked
     * with wrong container type, or container is not the owner container of
     * this file version, IllegalArgumentException will be thrown
     */
    void setContainer(final VersionedTreeObject container) {
        // The tree class stored on the file version, not the container, picks the branch; the
        // container must then be of the matching kind and carry the same uid as getTreeUid.
        final Class<?> clazz = TypeUtils.getClassFromInt(dariusFileVersion.getTreeClass());

        if (clazz == WorkSet.class) {
            if (!(container instanceof Project)) {
                throw new IllegalArgumentException("Incompatible type of the container.");
            }
            // Example: a file version with tree uid 42 accepts only a Project whose getUid() is
            // 42; a Project with uid 43 is rejected.
            final long projectId = container.getUid();
            if (projectId != dariusFileVersion.getTreeUid()) {
                throw new IllegalArgumentException("Project with uid " + projectId + " could not be related with the current item.");
            }

            project = container;

        } else if (clazz == solsario.adm.dimensions.objects.Baseline.class) {
            if (!(container instanceof Baseline)) {
                throw new IllegalArgumentException("Incompatible type of the container.");
            }
            final long baselineId = container.getUid();
            if (baselineId != dariusFileVersion.getTreeUid()) {
                throw new IllegalArgumentException("Baseline with uid " + baselineId + " could not be related with the current item.");
            }
            baseline = container;
        } else {
            // Reached when the file version's tree class is neither WorkSet nor Baseline; in the
            // other branches a null container fails the instanceof test and reports an
            // incompatible type instead.
            throw new IllegalArgumentException("Passed container is null or has invalid type.");
        }
    }

    /**
     * Get container(Baseline or Project) for this file version. If not
     * setContainer before, container will be created automatically.
     */
    private VersionedTreeObject getContainer() {
        // The scope of the file version's own AdmBaseId is used to build a missing container,
        // which then passes through setContainer's type and uid checks.
        final Class<?> clazz = TypeUtils.getClassFromInt(dariusFileVersion.getTreeClass());
        final AdmBaseId scope = dariusFileVersion.getAdmBaseId().getScope();

        if (clazz == WorkSet.class) {
            if (project == null) {
                setContainer(new ProjectImpl(scope, getConnection()));
            }
            return project;

        } else if (clazz == solsario.adm.dimensions.objects.Baseline.class) {
            if (baseline == null) {
                setContainer(new BaselineImpl(scope, getConnection()));
            }
            return baseline;
        }
        // Any other tree class has no container; unlike setContainer, this throws
        // IllegalStateException with no message.
        throw new IllegalStateException();
    }

    /**
     * return RepositoryFolder or ItemRevision based on the darius fileversion
     * object
     *
     */
    private DariusObjectImpl getObject() {
        // The ItemRevision or RepositoryFolder wrapper is built once and reused by
        // getItemRevision, getRepositoryFolder and getDariusObject.
        if (object != null) {
            return object;
        }

        // Binds this instance's connection to the current thread while the object is built; the
        // returned value goes to unsetThreadConnection in the finally block, so the binding is
        // undone even if construction throws, and every query method below follows the same
        // pattern.
        final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            final VersionedTreeObject container = getContainer();
            // Anything that is not a file becomes a RepositoryFolderImpl; the container is cast to
            // DimensionsLcObject, so both ProjectImpl and BaselineImpl must be of that type for
            // the cast to succeed.
            if (dariusFileVersion.isFile()) {
                object = new ItemRevisionImpl(dariusFileVersion.getAdmBaseId(), getConnection(), (DimensionsLcObject) container);
            } else {
                object = new RepositoryFolderImpl(dariusFileVersion.getAdmBaseId(), getConnection(), (DimensionsLcObject) container);
            }
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return object;
    }

    @Override
    public Class<?> getTreeClass() {

        // Maps the numeric tree class: code 4 gives Baseline and every other code gives Project;
        // getChild and RepositoryVersionImpl turn this back into 4 or 64.
        return dariusFileVersion.getTreeClass() == 4 ? Baseline.class : Project.class;
    }

    @Override
    public boolean isDirectory() {
        return dariusFileVersion.isFolder();
    }

    @Override
    public boolean isFile() {
        return dariusFileVersion.isFile();
    }

    @Override
    public long getForestVersion() {
        return dariusFileVersion.getForestVersion();
    }

    @Override
    public long getTreeUid() {
        return dariusFileVersion.getTreeUid();
    }

    @Override
    public String getTreeSpec() {
        return dariusFileVersion.getTreeSpec();
    }

    @Override
    public long getTreeVersion() {
        // A missing TreeVersion is reported as -1 instead of throwing.
        if (dariusFileVersion.getTreeVersion() != null) {
            return dariusFileVersion.getTreeVersion().getTreeVersion();
        }
        return -1;
    }

    @Override
    public List<RepositoryVersionFile> getAllChildren(final long targetVersion, final int options) {
        final List<RepositoryVersionFile> rvlist = new ArrayList<>();
        // Non-directories get an empty, modifiable list without any server query.
        if (!isDirectory()) {
            return rvlist;
        }

        final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // Resolved once and handed to every child, so the children share this object's Project
            // or Baseline instead of each building its own; setContainer still rejects a child
            // whose tree uid differs.
            final VersionedTreeObject container = getContainer();

            // The handler runs once per FileVersion the helper reports and appends in delivery
            // order; the true flag here, against false in getImmediateChildren, is the only
            // difference between the two queries.
            RepositoryVersionFileHelper.getChildren(targetVersion, dariusFileVersion, new FileVersionHandler() {
                @Override
                public void handleFileVersion(final FileVersion version) {
                    final RepositoryVersionFileImpl fileImpl = new RepositoryVersionFileImpl(getConnection(), version);
                    fileImpl.setContainer(container);
                    rvlist.add(fileImpl);
                }
            }, true, options);
        } catch (final AdmException admException) {
            // If handleException returns, the list holds only the children collected before the
            // failure.
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return rvlist;
    }

    /**
     * This method will query children of this directory by targetVersion.
     * If it's invoked when this object not representing a directory, empty
     * list will be returned.
     */
    @Override
    public List<RepositoryVersionFile> getAllChildren(final long targetVersion) {
        return getAllChildren(targetVersion, 0);
    }

    @Override
    public List<RepositoryVersionFile> getAllChildren() {
        // Defaults to the forest version this file version was read at.
        return getAllChildren(getForestVersion());
    }

    @Override
    public RepositoryVersionFile getChild(final String name) {
        // Non-directories have no children, so null is returned without a query.
        if (!isDirectory()) {
            return null;
        }
        String path;
        final String myPath = getPath();
        // Example: at the root (path null, empty or "/") with name "a.txt" the lookup path is
        // "a.txt"; under path "src" it becomes "src/a.txt".
        if ((myPath == null) || myPath.isEmpty() || myPath.equals("/")) {
            path = name;
        } else {
            path = myPath + "/" + name;
        }
        final List<RepositoryVersionFile> rvlist = new ArrayList<>();
        final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            final VersionedTreeObject container = getContainer();
            // The container is cast to DariusLcObjectImpl to reach the AdmBaseId that scopes the
            // lookup; a container of another type fails here with ClassCastException.
            final DariusLcObjectImpl lcObject = (DariusLcObjectImpl) container;
            final AdmBaseId admBaseId = lcObject.getDariusObject().getAdmBaseId();

            // Looks up the single path at this object's forest version, turning the tree class
            // back into 4 for Baseline or 64 otherwise.
            RepositoryVersionFileHelper.getFiles(getForestVersion(), getTreeClass() == Baseline.class ? 4 : 64, getTreeUid(),
                    getTreeSpec(), Collections.singletonList(path), admBaseId, new FileVersionHandler() {
                        @Override
                        public void handleFileVersion(final FileVersion version) {
                            final RepositoryVersionFileImpl fileImpl = new RepositoryVersionFileImpl(getConnection(), version);
                            fileImpl.setContainer(container);
                            rvlist.add(fileImpl);
                        }
                    });
        } catch (final AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        // Only the first match is returned; an empty result, including one left by a handled
        // exception, gives null.
        if (rvlist.size() != 0) {
            return rvlist.get(0);
        } else {
            return null;
        }
    }

    @Override
    public List<RepositoryVersionFile> getImmediateChildren(final long targetVersion, final int options) {
        final List<RepositoryVersionFile> rvlist = new ArrayList<>();
        if (!isDirectory()) {
            return rvlist;
        }
        final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            final VersionedTreeObject container = getContainer();

            // Same query as getAllChildren except for the false flag, and each child again gets
            // this object's container.
            RepositoryVersionFileHelper.getChildren(targetVersion, dariusFileVersion, new FileVersionHandler() {
                @Override
                public void handleFileVersion(final FileVersion version) {

                    final RepositoryVersionFileImpl fileImpl = new RepositoryVersionFileImpl(getConnection(), version);
                    fileImpl.setContainer(container);
                    rvlist.add(fileImpl);
                }
            }, false, options);
        } catch (final AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return rvlist;
    }

    @Override
    public List<RepositoryVersionFile> getImmediateChildren(final long targetVersion) {
        return getImmediateChildren(targetVersion, 0);
    }

    @Override
    public List<RepositoryVersionFile> getImmediateChildren() {
        return getImmediateChildren(getForestVersion());
    }

    @Override
    public RepositoryVersionFile getParent() {
        // The root has no parent, and this is answered without a query.
        if (isRoot()) {
            return null;
        }
        RepositoryVersionFileImpl parent = null;
        final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            final VersionedTreeObject container = getContainer();
            // The helper supplies the parent FileVersion, which is wrapped with this object's
            // container so it stays in the same project or baseline.
            final FileVersion dariusParent = RepositoryVersionFileHelper.getParent(dariusFileVersion);
            parent = new RepositoryVersionFileImpl(getConnection(), dariusParent);
            parent.setContainer(container);
        } catch (final AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        // Null either for the root or when the helper failed and handleException returned.
        return parent;
    }

    @Override
    public boolean isRoot() {
        return dariusFileVersion.isRoot();
    }

    @Override
    public ItemRevision getItemRevision() {
        // Files only; the cast holds because getObject builds an ItemRevisionImpl whenever isFile
        // is true.
        if (!isFile()) {
            return null;
        }
        return (ItemRevisionImpl) getObject();
    }

    @Override
    public RepositoryFolder getRepositoryFolder() {
        // Directories only; the cast relies on getObject having built a RepositoryFolderImpl,
        // which it does for anything that is not a file.
        if (!isDirectory()) {
            return null;
        }
        return (RepositoryFolderImpl) getObject();
    }

    @Override
    public String getName() {
        return dariusFileVersion.getName();
    }

    @Override
    public String getPath() {
        return dariusFileVersion.getPath();
    }

    @Override
    public long getObjUid() {
        return dariusFileVersion.getUid();
    }

    @Override
    public long getObjSpecUid() {
        return dariusFileVersion.getSpecUid();
    }

    @Override
    public String getUsername() {
        return dariusFileVersion.getUser();
    }

    @Override
    public Date getDateTime() {
        return dariusFileVersion.getDate();
    }

    @Override
    public DimensionsChangeSet getChangeSet() {
        // No exception is caught here; the finally block only undoes the thread binding.
        final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            final VersionedRepository vrs = getConnection().getObjectFactory().getVersionedRepository();
            return vrs.getChangeSet(dariusFileVersion.getChangesetUid());
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

    }

    @Override
    public String getPathByForestVersion(final long targetVersion) {
        final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // Example: a first part "PROD:APP" and a second part "src/Main.java" give
            // "PROD/APP/src/Main.java"; a second part that already starts with "/" is appended as
            // it is, so no double slash appears.
            final Pair<String, String> pair = RepositoryVersionFileHelper.getPathByForestVersion(dariusFileVersion, targetVersion);
            final String project = pair.getFirst();
            final String path = pair.getSecond();
            final StringBuilder result = new StringBuilder(project.replaceAll(":", "/"));
            if (!path.startsWith("/")) {
                result.append("/").append(path);
            } else {
                result.append(path);
            }
            return result.toString();
        } catch (final AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        // Reached only when the query failed and handleException returned.
        return null;
    }

    @Override
    public List<DimensionsProperty> getPathProperties(final long targetVersion) {
        // The list is created before the cache check, so this method never returns null.
        if (properties == null) {
            properties = new ArrayList<>();
        }
        // Cached results are returned whatever targetVersion is passed, including results filled
        // in by RepositoryVersionImpl.queryPathProperties.
        if (propertiesQueried) {
            return properties;
        }

        final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // Asks for the properties of this single path in this object's tree at targetVersion;
            // each reported property is wrapped and appended.
            PropertyVersionHelper.getPathProperties(targetVersion, getTreeUid(), Collections.singletonList(getPath()), null, 0, new VersionPropertyHandler() {
                @Override
                public void handlePropertyVersion(final VersionProperty version) {
                    properties.add(new DimensionsPropertyImpl(version));
                }
            });
        } catch (final AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        // Marked as queried even when the query failed and handleException returned, so later
        // calls return what was collected instead of retrying.
        propertiesQueried = true;
        return properties;
    }

    @Override
    public List<DimensionsProperty> getPathProperties() {
        return getPathProperties(getForestVersion());
    }

    /* Package-private access methods */
    boolean isPropertiesQueried() {
        // Read and set by RepositoryVersionImpl.queryPathProperties, which marks files before its
        // batch query so that later batches and getPathProperties skip them.
        return propertiesQueried;
    }

    void setPropertiesQueried(final boolean propertiesQueried) {
        this.propertiesQueried = propertiesQueried;
    }

    void addProperty(final DimensionsProperty property) {
        // Null properties are dropped; the list is created on demand because a batch caller may
        // add to it before getPathProperties has run.
        if (property == null) {
            return;
        }
        if (properties == null) {
            properties = new ArrayList<>();
        }
        properties.add(property);
    }

    @Override
    public long getFileSize() {
        // A null size triggers one details query; for directories that query does nothing, so -1
        // is returned for an unknown size.
        if (fileSize == null) {
            queryFileDetails();
        }

        if (fileSize == null) {
            return -1;
        }
        return fileSize;

    }

    public void setFileSize(final Long fileSize) {
        // Public so the batch queryFileDetails in RepositoryVersionImpl can fill the cache; a null
        // value makes getFileSize query again.
        this.fileSize = fileSize;
    }

    @Override
    public String getMd5() {
        if (md5 == null) {
            // md5 stays null for directories, so each call re-enters queryFileDetails, which
            // returns at once for them.
            queryFileDetails();
        }
        return md5;
    }

    public void setMd5(final String md5) {
        this.md5 = md5;
    }

    public void queryFileDetails() {
        if (isDirectory()) {
            return;
        }
        final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // Fetches details for this one object uid in its tree; the handler sets both MD5 and
            // size, so one call fills the caches behind getMd5 and getFileSize.
            FileDetailsHelper.getFileDetails(getTreeUid(), new Long[]{getObjUid()}, new FileDetailsHandler() {
                @Override
                public void handleFileDetails(final FileDetails details) {
                    setMd5(details.getMd5());
                    setFileSize(details.getSize());
                }
            });
        } catch (final AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

}
