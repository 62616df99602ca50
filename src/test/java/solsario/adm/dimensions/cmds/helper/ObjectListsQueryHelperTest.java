/*
 * Checks that dispatch hands one object to the handler once for each list it belongs to. The
 * handler only records which of its three methods was called. Two dispatch calls, each with two
 * flags set, must together produce exactly three calls in a fixed order.
 */
package solsario.adm.dimensions.cmds.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmUid;

/**
 * An object returned by the lists query reaches the handler method of each list flag its row
 * carries.
 */
class ObjectListsQueryHelperTest {

    @Test
    void objectOnTwoListsIsHandedToBoth() throws Exception {
        // Holds the handler method names in call order, so the final ordered comparison also
        // checks the sequence.
        final List<String> calls = new ArrayList<String>();
        ObjectListsQueryHelper.ListsQueryHandler handler = new ObjectListsQueryHelper.ListsQueryHandler() {
            @Override
            public void handleFavourite(AdmObject admObject) {
                calls.add("favourite");
            }

            @Override
            public void handleRecent(AdmObject admObject) {
                calls.add("recent");
            }

            @Override
            public void handleOther(AdmObject admObject) {
                calls.add("other");
            }
        };
        // Only the object's identity matters here: uid 7 of class WorkSet, built without a spec.
        WorkSet project = new WorkSet(new AdmUid(7, WorkSet.class));

        ObjectListsQueryHelper.dispatch(project, ObjectListsQueryHelper.LIST_FAVOURITES | ObjectListsQueryHelper.LIST_ALL, handler);
        ObjectListsQueryHelper.dispatch(project, ObjectListsQueryHelper.LIST_RECENT | ObjectListsQueryHelper.LIST_BY_PRODUCT, handler);

        // List.of compares order as well, so favourite must come before other within the first
        // dispatch.
        assertEquals(List.of("favourite", "other", "recent"), calls);
    }
}
