/*
 * Uses reflection to check every field in each nested class of R: its top byte must be 0x7f, each
 * nested class must pair one-to-one with a second-byte value, and no value may repeat.
 */
package com.zalvolix.cdc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void idsAreInTheAppPackageOneTypeByteEachAndUnique() throws Exception {
        Map<Integer, String> typeOf = new HashMap<>();
        Map<String, Integer> byteOf = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            String typeName = type.getSimpleName();
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                String name = typeName + "." + field.getName();
                // The unsigned shift keeps just the top byte, so 0x7f020001 yields 0x7f.
                assertEquals(name, 0x7f, id >>> 24);
                int typeByte = id >> 16 & 0xff;
                // Whichever field is seen first fixes the pairing in both maps, and every later
                // field must match it in both directions.
                assertEquals(name, typeByte, (int) byteOf.computeIfAbsent(typeName, t -> typeByte));
                assertEquals(name, typeName, typeOf.computeIfAbsent(typeByte, t -> typeName));
                assertTrue(name, ids.add(id));
            }
        }
    }
}
