/*
 * Reads R's nested-class constants by reflection: two fixed lookups, then a sweep requiring top
 * byte 0x7f, one class per second byte, and no repeated value.
 */
package com.cydaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {

    /**
     * Reads the static field of nested class R$type by name, hence the null receiver; a missing
     * class or field throws.
     */
    private static int id(String type, String name) throws Exception {
        return Class.forName("com.cydaren.app.R$" + type).getField(name).getInt(null);
    }

    @Test
    public void readsIdByTypeAndName() throws Exception {
        assertEquals(2131427356, id("layout", "activity_main"));
        assertEquals(2131689500, id("string", "app_name"));
    }

    @Test
    public void idsKeepTheirBlocks() throws Exception {
        Map<Integer, String> typeOf = new HashMap<>();
        Map<Integer, String> seen = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int value = field.getInt(null);
                assertEquals(name, 0x7f, value >>> 24);
                // Parses as (value >> 16) & 0xff; putIfAbsent returns the class that first claimed
                // that byte, or null.
                String owner = typeOf.putIfAbsent(value >> 16 & 0xff, type.getSimpleName());
                assertTrue(name, owner == null || owner.equals(type.getSimpleName()));
                assertEquals(name + " stands twice", null, seen.put(value, name));
            }
        }
        // Exactly eight distinct second bytes must appear across all nested classes.
        assertEquals(8, typeOf.size());
    }
}
