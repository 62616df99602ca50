/*
 * Wraps one version of a project or baseline tree and answers queries against it at its forest
 * version. Each lookup builds a scope object from the tree class, spec and uid and runs a helper
 * query while the connection is bound to the thread. Each FileVersion found is wrapped in a
 * RepositoryVersionFileImpl tied to a newly built Project or Baseline. The two methods that take a
 * list of files work in batch: they collect paths or object uids and issue one server query. They
 * then route each result back to its file through a map and that file's package-private or public
 * setters.
 */
package com.fenmemex.dmclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import solsario.adm.dimensions.cmds.helper.FileDetailsHelper;
import solsario.adm.dimensions.cmds.helper.PropertyVersionHelper;
import solsario.adm.dimensions.cmds.helper.RepositoryVersionFileHelper;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.server.drs.objects.FileDetails;
import solsario.adm.dimensions.server.drs.objects.FileDetailsHandler;
import solsario.adm.dimensions.server.drs.objects.FileVersion;
import solsario.adm.dimensions.server.drs.objects.FileVersionHandler;
import solsario.adm.dimensions.server.drs.objects.TreeVersion;
import solsario.adm.dimensions.server.drs.objects.VersionProperty;
import solsario.adm.dimensions.server.drs.objects.VersionPropertyHandler;
import solsario.adm.exception.AdmException;

/**
 * Implementation of RepositoryVersion class. Provides access to the historical
 * data for the version of the container(Project or Baseline) entity
 *
 */
class RepositoryVersionImpl implements RepositoryVersion {
    /**
     * Inner object - Darius TreeVersion object
     */
    private TreeVersion dariusTreeVersion;

    /**
     * Owner connection of this RepositoryVersionImpl
     */
    private DimensionsConnectionImpl connection;

    protected DimensionsConnectionImpl getConnection() {
        return connection;
    }

    protected RepositoryVersionImpl(final DimensionsConnection connection, final TreeVersion dariusTreeVersion) {
        super();
        // The connection is cast here at construction, so an argument that is not a
        // DimensionsConnectionImpl fails at once with ClassCastException.
        this.connection = (DimensionsConnectionImpl) connection;
        this.dariusTreeVersion = dariusTreeVersion;
    }

    TreeVersion getDariusTreeVersion() {
        return dariusTreeVersion;
    }

    @Override
    public long getForestVersion() {
        return dariusTreeVersion.getForestVersion();
    }

    @Override
    public long getChangeSetUid() {
        return dariusTreeVersion.getChangeSetUid();
    }

    @Override
    public long getTreeUid() {
        return dariusTreeVersion.getTreeUid();
    }

    @Override
    public Class<?> getTreeClass() {
        // Tree class code 4 means Baseline, as in RepositoryVersionFileImpl; any other code is
        // treated as Project, and the methods below turn this back into 4 or 64.
        return dariusTreeVersion.getTreeClass() == 4 ? Baseline.class : Project.class;
    }

    @Override
    public long getTreeVersion() {
        return dariusTreeVersion.getTreeVersion();
    }

    @Override
    public String getTreeSpec() {
        return dariusTreeVersion.getTreeSpec();
    }

    @Override
    public RepositoryVersionFile getRootDirectory() {
        RepositoryVersionFileImpl rv = null;
        final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {

            final long version = getForestVersion();
            final long treeUid = getTreeUid();
            final String treeSpec = getTreeSpec();
            final int treeTypeId = getTreeClass() == Baseline.class ? 4 : 64;

            // One scope object serves both for the root lookup and to build the container attached
            // to the result.
            final AdmBaseId scopeObject = RepositoryVersionFileHelper.createScopeObject(treeTypeId, treeSpec, treeUid);

            final FileVersion dariusFileVersion = RepositoryVersionFileHelper.getRootDirectory(version, treeTypeId, treeUid, treeSpec, scopeObject);
            rv = new RepositoryVersionFileImpl(getConnection(), dariusFileVersion);
            // setContainer compares the new container's uid with the root's tree uid and throws
            // IllegalArgumentException if they differ.
            rv.setContainer(getContainer(scopeObject));
        } catch (final AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        // Null when the helper failed and handleException returned.
        return rv;
    }

    @Override
    public List<RepositoryVersionFile> getFiles(final List<String> paths) {
        final List<RepositoryVersionFile> rvlist = new ArrayList<>();
        final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            final long treeUid = getTreeUid();
            final String treeSpec = getTreeSpec();
            final Class<?> treeClass = getTreeClass();
            final int treeTypeId = treeClass == Baseline.class ? 4 : 64;

            final AdmBaseId scopeObject = RepositoryVersionFileHelper.createScopeObject(treeTypeId, treeSpec, treeUid);
            // One container is built for the whole batch and shared by every returned file.
            final VersionedTreeObject parent = getContainer(scopeObject);

            // All paths are resolved in one query at this version's forest version, and results
            // are appended in the order the helper reports them.
            RepositoryVersionFileHelper.getFiles(getForestVersion(), treeTypeId, treeUid, treeSpec, paths, scopeObject, new FileVersionHandler() {
                @Override
                public void handleFileVersion(final FileVersion version) {

                    final RepositoryVersionFileImpl fileImpl = new RepositoryVersionFileImpl(getConnection(), version);
                    fileImpl.setContainer(parent);
                    rvlist.add(fileImpl);
                }
            });
        } catch (final AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return rvlist;
    }

    @Override
    public RepositoryVersionFile getFile(final String path) {
        // Only the first result is returned; null when nothing matched or the query failed.
        final List<RepositoryVersionFile> rvlist = getFiles(Collections.singletonList(path));
        if ((rvlist != null) && (rvlist.size() != 0)) {
            return rvlist.get(0);
        }
        return null;
    }

    @Override
    public void queryPathProperties(final List<RepositoryVersionFile> files) {

        final List<String> paths = new ArrayList<>();
        final Map<String, RepositoryVersionFile> path2file = new HashMap<>();
        for (final RepositoryVersionFile file : files) {
            final RepositoryVersionFileImpl impl = (RepositoryVersionFileImpl) file;
            // Only files not yet queried are sent; each is marked before the request, so its
            // properties arrive through addProperty rather than through getPathProperties' own
            // query.
            if (!impl.isPropertiesQueried()) {
                paths.add(impl.getPath());
                // If two files share a path, the map keeps the later one, so only it receives that
                // path's properties.
                path2file.put(impl.getPath(), impl);
                impl.setPropertiesQueried(true);
            }
        }
        final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // Queries every collected path at this version's forest version and tree uid rather
            // than each file's own, and routes each property back by its path.
            PropertyVersionHelper.getPathProperties(getForestVersion(), getTreeUid(), paths, null, 0, new VersionPropertyHandler() {

                @Override
                public void handlePropertyVersion(final VersionProperty version) {
                    final RepositoryVersionFile file = path2file.get(version.getPath());
                    final RepositoryVersionFileImpl impl = (RepositoryVersionFileImpl) file;
                    impl.addProperty(new DimensionsPropertyImpl(version));

                }
            });
        } catch (final AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    @Override
    public List<DimensionsProperty> getRevisionProperties() {
        final List<DimensionsProperty> rvplist = new ArrayList<>();
        final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // A single forest version is passed, so the list holds what the helper reports for
            // this one version, in report order.
            PropertyVersionHelper.getVersionPropertiesByForestVersions(new Long[]{getForestVersion()}, 0, new VersionPropertyHandler() {
                @Override
                public void handlePropertyVersion(final VersionProperty version) {
                    rvplist.add(new DimensionsPropertyImpl(version));
                }
            });
        } catch (final AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return rvplist;
    }

    @Override
    public void queryFileDetails(final List<RepositoryVersionFile> files) {
        final List<Long> objUids = new ArrayList<>();
        final Map<Long, RepositoryVersionFile> uid2file = new HashMap<>();
        // -1 until the first file is seen; 1 once files from different trees are mixed
        long treeUid = -1;
        for (final RepositoryVersionFile file : files) {
            final RepositoryVersionFileImpl impl = (RepositoryVersionFileImpl) file;
            // Directories have no file details and are left untouched.
            if (impl.isDirectory()) {
                continue;
            }
            objUids.add(impl.getObjUid());
            uid2file.put(impl.getObjUid(), impl);
            // Example: files from trees 7, 7 and 9 leave treeUid at 7 after the first two, then
            // switch it to 1 at the third; once it is 1 it no longer changes.
            if ((treeUid != impl.getTreeUid()) && (treeUid != 1L)) {
                if (treeUid == -1) {
                    treeUid = impl.getTreeUid();
                } else {
                    treeUid = 1L;
                }
            }
        }
        // With no files, or only directories, no query is made.
        if (objUids.isEmpty()) {
            return;
        }
        final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // One request covers every collected uid and passes either their shared tree uid or 1
            // for a mix of trees.
            FileDetailsHelper.getFileDetails(treeUid, objUids.toArray(new Long[objUids.size()]), new FileDetailsHandler() {

                @Override
                public void handleFileDetails(final FileDetails details) {
                    // Results are matched by item uid; a file listed twice keeps only its last map
                    // entry, so only that instance receives the details.
                    final RepositoryVersionFile file = uid2file.get(details.getItemUid());
                    final RepositoryVersionFileImpl impl = (RepositoryVersionFileImpl) file;
                    impl.setMd5(details.getMd5());
                    impl.setFileSize(details.getSize());
                }
            });
        } catch (final AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    /**
     * Get container for the version file. A Project or a Baseline is
     * returned based on the tree class.
     */
    private VersionedTreeObject getContainer(final AdmBaseId scopeObject) {
        // Anything that is not Project gets a BaselineImpl; a new container is created on every
        // call, so separate calls never share one.
        final Class<?> treeClass = getTreeClass();
        VersionedTreeObject container;
        if (treeClass == Project.class) {
            container = new ProjectImpl(scopeObject, connection);
        } else {
            container = new BaselineImpl(scopeObject, connection);
        }
        return container;
    }

}
