/*
 * Runs change set queries against the server through the connection given at construction: it
 * lists change sets for a project and fills in details, statuses or version properties for change
 * sets already held. Each query binds that connection to the current thread and converts between
 * client change sets and their server counterparts. It then calls a server helper and unbinds the
 * connection in a finally block, and server failures go to ExceptionHandler.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.ChangeSetFilterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import solsario.adm.dimensions.cmds.helper.ChangeSetsHelper;
import solsario.adm.dimensions.cmds.helper.PropertyVersionHelper;
import solsario.adm.dimensions.server.drs.objects.ChangeSet;
import solsario.adm.dimensions.server.drs.objects.ChangeSetFilterDataHolder;
import solsario.adm.dimensions.server.drs.objects.VersionProperty;
import solsario.adm.dimensions.server.drs.objects.VersionPropertyHandler;
import solsario.adm.exception.AdmException;

/**
 * Implementation of {@link ChangeSetsQuery}.
 */
class ChangeSetsQueryImpl implements ChangeSetsQuery {
    private DimensionsConnection conn; // connection associated with this query

    /**
     * Creates a new {@link ChangeSetsQueryImpl}.
     *
     * @param conn {@link DimensionsConnection} associated with this query
     */
    public ChangeSetsQueryImpl(DimensionsConnection conn) {
        this.conn = conn;
    }

    @Override
    public void queryChangeSetsDetails(List<DimensionsChangeSet> changeSets) {

        // Each element must be a DimensionsChangeSetImpl; the unwrapped list keeps the input order
        // and is built before the connection is bound.
        List<ChangeSet> csl = new ArrayList<ChangeSet>();
        for(DimensionsChangeSet dcs: changeSets) {
            csl.add(((DimensionsChangeSetImpl) dcs).getDariusChangeSet());
        }

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(this.conn);
        try {
            ChangeSetsHelper.queryChangeSetsDetails(csl);
        } catch(AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    @Override
    public void queryChangeSetsProperties(final List<DimensionsChangeSet> changeSets) {
        // A null or empty list returns before any connection is bound.
        if (changeSets == null || changeSets.size() == 0) {
            return;
        }

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(this.conn);
        try {
            // prepare map keyed with uid to speedup searches
            final Map<Long, DimensionsChangeSet> uid2ChangeSet = new HashMap<Long, DimensionsChangeSet>(changeSets.size());
            final Long[] csList = new Long[changeSets.size()];

            for (int i=0; i<changeSets.size(); i++) {
                DimensionsChangeSetImpl changeSet = (DimensionsChangeSetImpl)changeSets.get(i);
                csList[i] = changeSet.getUid();
                // The map routes each property the server returns to its change set by uid; if two
                // entries share a uid, only the later one is kept, so it alone receives those
                // properties while the uid is still sent twice.
                uid2ChangeSet.put(changeSet.getUid(), changeSet);
                // Each change set is marked queried before the server call, so the flag is set
                // even if the call fails.
                changeSet.setPropertiesQueried(true);
            }

            PropertyVersionHelper.getVersionPropertiesByChangesetUids(csList, 0, new VersionPropertyHandler() {
                @Override
                public void handlePropertyVersion(VersionProperty version) {
                    // The callback runs once for each returned property; properties whose change
                    // set uid is not in the map are ignored.
                    DimensionsChangeSetImpl changeSet = (DimensionsChangeSetImpl)uid2ChangeSet.get(version.getChangesetUid());
                    if (changeSet!=null) {
                        changeSet.addProperty(new DimensionsPropertyImpl(version));
                    }
                }
            });
        } catch(AdmException admException) {
            ExceptionHandler.handleException(admException);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    @Override
    public void queryChangeSetsStatuses(List<DimensionsChangeSet> changeSets) {
        List<ChangeSet> csl = new ArrayList<ChangeSet>();
        for(DimensionsChangeSet dcs: changeSets) {
            csl.add(((DimensionsChangeSetImpl) dcs).getDariusChangeSet());
        }

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(conn);
        try {
            ChangeSetsHelper.queryChangesetsStatuses(csl);
        } catch(AdmException admException) {
            ExceptionHandler.handleException(admException);

        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    @Override
    public List<DimensionsChangeSet> queryChangeSets(Project project, Filter filter, boolean queryDetails) {
        // The shorter overloads fill defaults in turn: no folder, no property change sets, and
        // flags 0.
        return queryChangeSets(project, filter, null, queryDetails);
    }

    @Override
    public List<DimensionsChangeSet> queryChangeSets(Project project, Filter filter, String folder, boolean queryDetails) {
        return queryChangeSets(project, filter, folder, queryDetails, false);
    }

    @Override
    public List<DimensionsChangeSet> queryChangeSets(Project project, Filter filter, String folder, boolean queryDetails,
        boolean includePropertyChangeSets) {
        return queryChangeSets(project, filter, folder, queryDetails, includePropertyChangeSets, 0);
    }

    @Override
    public List<DimensionsChangeSet> queryChangeSets(Project project, Filter filter, String folder, boolean queryDetails,
        boolean includePropertyChangeSets, int flags) {

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(this.conn);
        try {
            try {
                // workset uid and workset spec attributes
                int[] attrNums = { -11, -1102 };
                // Cached values are read first; each missing one is then fetched from the server
                // and read again.
                List worksetAttrs = project.getAttribute(attrNums);
                Long worksetUid = (Long) worksetAttrs.get(0);
                Object worksetSpec = worksetAttrs.get(1);

                if (worksetUid == null) {
                    project.queryAttribute(-11);
                    worksetUid = (Long) project.getAttribute(-11);
                }

                if (worksetSpec == null) {
                    project.queryAttribute(-1102);
                    worksetSpec = project.getAttribute(-1102);
                }

                // The filter and folder are combined into one server filter holder.
                ChangeSetFilterDataHolder fdh = ChangeSetFilterHelper.getChangeSetFilterDataHolder(filter, folder);
                // worksetUid must be non-null here after the fallback query, and the spec must be
                // a String for this cast.
                List<ChangeSet> dariusChangeSets = ChangeSetsHelper.queryChangeSets(worksetUid.longValue(), (String) worksetSpec,
                    fdh, includePropertyChangeSets, flags);

                // A null or empty server result yields a new empty list rather than null.
                if (dariusChangeSets == null || dariusChangeSets.size() <= 0) {
                    return new ArrayList<DimensionsChangeSet>(0);
                }

                // Details are fetched in one call for the whole server list, before any wrapping.
                if (queryDetails) {
                    ChangeSetsHelper.queryChangeSetsDetails(dariusChangeSets);
                }

                List<DimensionsChangeSet> changeSets = new ArrayList<DimensionsChangeSet>(dariusChangeSets.size());
                for (ChangeSet cs : dariusChangeSets) {
                    // Each wrapper shares this query's connection.
                    changeSets.add(new DimensionsChangeSetImpl(cs, this.conn));
                }

                return changeSets;

            } catch(AdmException admException) {
                // Server errors are handled inside the outer try, so the outer finally still
                // unbinds the connection on every path, including the returns above.
                ExceptionHandler.handleException(admException);
            }
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        // Reached only when handleException returns, so a server failure gives an empty list.
        return new ArrayList<DimensionsChangeSet>(0);
    }
}
