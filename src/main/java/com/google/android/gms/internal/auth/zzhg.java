/*
 * Gives zzhh typed access to double, float and boolean values at offset j in obj. Double and float
 * are converted to and from their long and int bits. Boolean reads and writes switch between two
 * zzhi routines on the zzhi.zza flag.
 */
package com.google.android.gms.internal.auth;

import sun.misc.Unsafe;

final class zzhg extends zzhh {
    zzhg(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double zza(Object obj, long j) {
        return Double.longBitsToDouble(zzj(obj, j));
    }

    @Override
    public final float zzb(Object obj, long j) {
        return Float.intBitsToFloat(zzi(obj, j));
    }

    @Override
    public final void zzc(Object obj, long j, boolean z) {
        if (zzhi.zza) {
            zzhi.access$2400(obj, j, z);
        } else {
            zzhi.access$3100(obj, j, z);
        }
    }

    @Override
    public final void zzd(Object obj, long j, double d) {
        zzn(obj, j, Double.doubleToRawLongBits(d));
    }

    @Override
    public final void zze(Object obj, long j, float f) {
        // Unlike the raw double conversion above, this collapses every float NaN to one canonical
        // bit pattern.
        zzm(obj, j, Float.floatToIntBits(f));
    }

    @Override
    public final boolean zzf(Object obj, long j) {
        if (zzhi.zza) {
            return zzhi.zzq(obj, j);
        }
        return zzhi.zzr(obj, j);
    }
}
