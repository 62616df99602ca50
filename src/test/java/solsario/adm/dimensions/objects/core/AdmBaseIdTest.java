/*
 * Fixes the equality rules of the two id types. An AdmUid equals another by number and class
 * alone, ignoring scope spec and twin. An AdmSpec equals another by spec text, class and scope.
 * Equal objects give equal hash codes, and a spec does not equal a uid.
 */
package solsario.adm.dimensions.objects.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

import solsario.adm.dimensions.objects.Baseline;
import solsario.adm.dimensions.objects.WorkSet;

class AdmBaseIdTest
{
    @Test
    void uidsAreEqualByNumberAndClassWhateverScopeOrTwin()
    {
        AdmUid a = new AdmUid(42, WorkSet.class, new AdmSpec("PROD", WorkSet.class));
        AdmUid b = new AdmUid(42, WorkSet.class);
        b.setTwin(new AdmSpec("PROD:WS", WorkSet.class));
        // a carries a scope and b a twin, yet they are equal: neither takes part in the
        // comparison.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new AdmUid(42, Baseline.class));
        assertNotEquals(a, new AdmUid(43, WorkSet.class));
    }

    @Test
    void specsAreEqualBySpecClassAndScope() throws CloneNotSupportedException
    {
        AdmSpec a = new AdmSpec("PROD:WS", WorkSet.class);
        assertEquals(a, a.clone());
        assertEquals(a.hashCode(), a.clone().hashCode());
        assertNotEquals(a, new AdmSpec("PROD:WS", Baseline.class));
        // Same text and class, but a scope on one side makes the specs differ, unlike the uids
        // above.
        assertNotEquals(a, new AdmSpec("PROD:WS", WorkSet.class, new AdmSpec("PROD", WorkSet.class)));
        assertNotEquals(a, new AdmUid(1, WorkSet.class));
    }
}
