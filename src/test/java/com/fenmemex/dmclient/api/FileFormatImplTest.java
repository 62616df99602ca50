/*
 * Reads compression settings through FileFormatImpl from the attributes of its object. The delta
 * flag is stored inverted, so "0" reads as delta on and "1" as off. The level is read from the
 * string "7" as the number 7.
 */
package com.fenmemex.dmclient.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import solsario.adm.dimensions.objects.core.AdmObject;

class FileFormatImplTest {

    /** A format object holding the given attribute values; every other call answers null. */
    private static FileFormatImpl format(final Map<String, Object> attrs) {
        // A JDK dynamic proxy answers getAttrValue from the map, keyed by its first argument, and
        // gives null for every other call, so no server object is needed.
        AdmObject admObj = (AdmObject) Proxy.newProxyInstance(AdmObject.class.getClassLoader(),
                new Class<?>[] { AdmObject.class },
                (proxy, method, args) -> "getAttrValue".equals(method.getName()) ? attrs.get(args[0]) : null);
        return new FileFormatImpl(admObj, null);
    }

    @Test
    void deltaFlagIsReadInvertedAsItIsWritten() {
        Map<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("-AdmAttrNames.format_compression_delta", "0");
        attrs.put("-AdmAttrNames.format_compression", "7");
        FileFormatImpl on = format(attrs);
        assertTrue(on.getDeltaCompressionStatus());
        assertEquals(7, on.getCompressionLevel());

        // The proxy looks the map up on each call, so changing the entry and building a new format
        // tests the other value of the flag.
        attrs.put("-AdmAttrNames.format_compression_delta", "1");
        assertFalse(format(attrs).getDeltaCompressionStatus());
    }
}
