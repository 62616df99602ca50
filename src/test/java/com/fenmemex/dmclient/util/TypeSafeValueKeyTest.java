package com.fenmemex.dmclient.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class TypeSafeValueKeyTest {

    @Test
    void keysAreIdentifiedByNameOnly() {
        Map<TypeSafeValueKey<?>, Object> map = new HashMap<TypeSafeValueKey<?>, Object>();
        map.put(new TypeSafeValueKey<String>("stage"), "DEV");

        // Another key object with the same name reaches the same entry ...
        assertEquals("DEV", map.get(new TypeSafeValueKey<String>("stage")));
        // ... and replaces it instead of adding a second value under the name.
        map.put(new TypeSafeValueKey<Boolean>("stage"), Boolean.TRUE);
        assertEquals(1, map.size());
        assertNull(map.get(new TypeSafeValueKey<String>("filter")));
    }
}
