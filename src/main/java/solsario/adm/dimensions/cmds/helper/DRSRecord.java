package solsario.adm.dimensions.cmds.helper;

import java.util.LinkedHashMap;
import java.util.Map;

import solsario.adm.dimensions.server.drs.objects.ChangeStep;
import solsario.adm.dimensions.server.drs.objects.DariusItemLockInfo;
import solsario.adm.dimensions.server.drs.objects.ImportedChangeStep;
import solsario.adm.dimensions.server.drs.objects.PathStatus;
import solsario.adm.dimensions.server.drs.objects.TreeBranchLink;

/**
 * One row of a data request handed to the client API as one of the repository records it passes
 * on without reading (a change step, a path status, a lock, a branch link): the row's values by
 * output name.
 */
final class DRSRecord implements ChangeStep, ImportedChangeStep, PathStatus, DariusItemLockInfo, TreeBranchLink {

    private final Map<String, Object> m_values = new LinkedHashMap<String, Object>();

    /**
     * Copies row {@code row} of every integer and text output named.
     */
    DRSRecord(DRSCall call, int row, String[] intNames, String[] stringNames) {
        for (String name : intNames) {
            m_values.put(name, Integer.valueOf(call.intAt(name, row)));
        }
        for (String name : stringNames) {
            m_values.put(name, call.stringAt(name, row));
        }
    }

    @Override
    public String toString() {
        return m_values.toString();
    }
}
