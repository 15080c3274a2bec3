/*
 * Checks that two zzhh subclasses, zzhf and zzhg, each write a double, a float and a boolean into
 * this object's own fields and read them back. Field offsets come from Unsafe.objectFieldOffset,
 * so the accessors work on the very memory that holds d, f and b. Each value is checked twice:
 * directly through the field and through the accessor's own read.
 */
package com.google.android.gms.internal.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import sun.misc.Unsafe;

public class UnsafeAccessorTest {
    double d;
    float f;
    boolean b;
    /**
     * Starts true and is checked after every boolean write, so a write that spills beyond b into a
     * neighbouring field fails the test.
     */
    boolean neighbour = true;

    @Test
    public void zzhfAndZzhgWriteAndReadBackADoubleAFloatAndABoolean() throws Exception {
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        long dAt = unsafe.objectFieldOffset(getClass().getDeclaredField("d"));
        long fAt = unsafe.objectFieldOffset(getClass().getDeclaredField("f"));
        long bAt = unsafe.objectFieldOffset(getClass().getDeclaredField("b"));
        // A NaN carrying payload bits: a path that went through double arithmetic or
        // Double.doubleToLongBits could collapse it to the canonical NaN, so comparing raw bits
        // proves the exact bits survived.
        long nanWithPayload = 0x7ff8000000000123L;

        for (zzhh accessor : new zzhh[] {new zzhf(unsafe), new zzhg(unsafe)}) {
            accessor.zzd(this, dAt, Double.longBitsToDouble(nanWithPayload));
            assertEquals(nanWithPayload, Double.doubleToRawLongBits(d));
            assertEquals(nanWithPayload, Double.doubleToRawLongBits(accessor.zza(this, dAt)));
            accessor.zze(this, fAt, 2.5f);
            // A delta of 0 demands the exact value, which works because 2.5 is exactly
            // representable as a float.
            assertEquals(2.5f, f, 0f);
            assertEquals(2.5f, accessor.zzb(this, fAt), 0f);
            // Writing true and then false means an accessor that always reads or writes one fixed
            // value cannot pass both checks.
            accessor.zzc(this, bAt, true);
            assertTrue(b && accessor.zzf(this, bAt));
            accessor.zzc(this, bAt, false);
            assertFalse(b || accessor.zzf(this, bAt));
            assertTrue(neighbour);
        }
    }
}
