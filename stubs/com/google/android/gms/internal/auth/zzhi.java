// Stand-in for Google's zzhi (see README): a boolean is one byte of its aligned 4-byte word, big- or little-endian.
package com.google.android.gms.internal.auth;

import java.lang.reflect.Field;
import java.nio.ByteOrder;
import sun.misc.Unsafe;

final class zzhi {
    static final boolean zza = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
    private static final Unsafe unsafe;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            unsafe = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** How far the byte at j lies from its word's low end, in bits. */
    private static int shift(long j, boolean bigEndian) {
        return (int) (bigEndian ? 3 - (j & 3) : j & 3) * 8;
    }

    private static void putByte(Object obj, long j, boolean z, int shift) {
        int word = unsafe.getInt(obj, j & ~3L);
        unsafe.putInt(obj, j & ~3L, (word & ~(0xFF << shift)) | ((z ? 1 : 0) << shift));
    }

    static void access$2400(Object obj, long j, boolean z) {
        putByte(obj, j, z, shift(j, true));
    }

    static void access$3100(Object obj, long j, boolean z) {
        putByte(obj, j, z, shift(j, false));
    }

    static boolean zzq(Object obj, long j) {
        return ((unsafe.getInt(obj, j & ~3L) >>> shift(j, true)) & 0xFF) != 0;
    }

    static boolean zzr(Object obj, long j) {
        return ((unsafe.getInt(obj, j & ~3L) >>> shift(j, false)) & 0xFF) != 0;
    }
}
