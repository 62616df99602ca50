package solsario.adm.dimensions.cmds.helper;

import java.util.List;

import com.fenmemex.dmnet.drs.DRSClientQueryVersionProperties;
import com.fenmemex.dmnet.drs.DRSIndex;
import com.fenmemex.dmnet.drs.DRSParams;

import solsario.adm.dimensions.server.drs.DRSUtils;
import solsario.adm.dimensions.server.drs.objects.VersionProperty;
import solsario.adm.dimensions.server.drs.objects.VersionPropertyHandler;
import solsario.adm.exception.AdmException;

/**
 * Queries of the versioned properties (name and value pairs) recorded by change sets, through
 * data requests. Each property found is handed to the handler.
 */
public class PropertyVersionHelper {

    private PropertyVersionHelper() {
    }

    /**
     * Hands the properties set by the change sets to the handler.
     */
    public static void getVersionPropertiesByChangesetUids(Long[] changesetUids, int options, VersionPropertyHandler handler) throws AdmException {
        if (changesetUids == null || changesetUids.length == 0) {
            return;
        }
        DRSClientQueryVersionProperties client = new DRSClientQueryVersionProperties(
                DRSClientQueryVersionProperties.VersionPropertiesQueryContext.QueryByChangeSetsUids);
        client.setChangesetUids(changesetUids);
        client.setOptions(options);
        DRSUtils.execute(client);
        if (client.hasData()) {
            handle(client.getOutChangesetUids(), null, client.getPropertyNames(), client.getPropertyValues(), null, handler);
        }
    }

    /**
     * Hands the properties set in the forest versions to the handler.
     */
    public static void getVersionPropertiesByForestVersions(Long[] forestVersions, int options, VersionPropertyHandler handler) throws AdmException {
        if (forestVersions == null || forestVersions.length == 0) {
            return;
        }
        DRSClientQueryVersionProperties client = new DRSClientQueryVersionProperties(
                DRSClientQueryVersionProperties.VersionPropertiesQueryContext.QueryByForestVersions);
        client.setForestVersions(forestVersions);
        client.setOptions(options);
        DRSUtils.execute(client);
        if (client.hasData()) {
            handle(null, client.getOutForestVersions(), client.getPropertyNames(), client.getPropertyValues(), null, handler);
        }
    }

    /**
     * Hands the properties the paths of a tree hold at a forest version to the handler.
     *
     * @param propertyNames the names of the properties wanted (a List of String or a String[]),
     *                      or null for all
     */
    public static void getPathProperties(long forestVersion, long treeUid, List<String> paths, Object propertyNames, int options,
            VersionPropertyHandler handler) throws AdmException {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        String[] names = null;
        if (propertyNames instanceof List) {
            names = (String[]) ((List) propertyNames).toArray(new String[0]);
        } else if (propertyNames instanceof String[]) {
            names = (String[]) propertyNames;
        }
        DRSCall call = new DRSCall(DRSIndex.DRS_QUERY_PATH_PROPERTIES)
                .in(DRSParams.TO_FOREST_VERSION, forestVersion)
                .in(DRSParams.WSET_UID, treeUid)
                .in(DRSParams.FULL_PATHS, paths.toArray(new String[paths.size()]))
                .in(DRSParams.PROPERTY_NAMES, names)
                .in(DRSParams.OPTIONS, options)
                .outInts(DRSParams.CHANGESET_UIDS, DRSParams.FOREST_VERSIONS)
                .outStrings(DRSParams.FULL_PATHS, DRSParams.PROPERTY_NAMES, DRSParams.PROPERTY_VALUES)
                .run();
        handle(call.ints(DRSParams.CHANGESET_UIDS), call.ints(DRSParams.FOREST_VERSIONS), call.strings(DRSParams.PROPERTY_NAMES),
                call.strings(DRSParams.PROPERTY_VALUES), call.strings(DRSParams.FULL_PATHS), handler);
    }

    /**
     * Hands one property per name to the handler; the other arrays run parallel to the names
     * and may be null or shorter.
     */
    private static void handle(int[] changesetUids, int[] forestVersions, String[] names, String[] values, String[] paths,
            VersionPropertyHandler handler) {
        for (int i = 0; names != null && i < names.length; i++) {
            Property property = new Property();
            property.m_changesetUid = changesetUids != null && i < changesetUids.length ? Long.valueOf(changesetUids[i]) : null;
            property.m_forestVersion = forestVersions != null && i < forestVersions.length ? forestVersions[i] : 0;
            property.m_name = names[i];
            property.m_value = values != null && i < values.length ? values[i] : null;
            property.m_path = paths != null && i < paths.length ? paths[i] : null;
            handler.handlePropertyVersion(property);
        }
    }

    /**
     * A property value as one change set (or forest version) recorded it.
     */
    private static final class Property implements VersionProperty {

        private Long m_changesetUid;
        private long m_forestVersion;
        private String m_name;
        private String m_value;
        private String m_path;

        /** @return the uid (a Long) of the change set, null when the query did not return it */
        @Override
        public Object getChangesetUid() {
            return m_changesetUid;
        }

        @Override
        public String getPath() {
            return m_path;
        }

        @Override
        public String toString() {
            return m_name + "=" + m_value + (m_path != null ? " (" + m_path + ")" : "") + " @" + m_forestVersion;
        }
    }
}
