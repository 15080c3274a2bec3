// Stand-in for Google's zzhh (see README): reads and writes an object's memory through sun.misc.Unsafe.
package com.google.android.gms.internal.auth;

import sun.misc.Unsafe;

abstract class zzhh {
    final Unsafe unsafe;

    zzhh(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract double zza(Object obj, long j);

    public abstract float zzb(Object obj, long j);

    public abstract void zzc(Object obj, long j, boolean z);

    public abstract void zzd(Object obj, long j, double d);

    public abstract void zze(Object obj, long j, float f);

    public abstract boolean zzf(Object obj, long j);

    public final int zzi(Object obj, long j) {
        return unsafe.getInt(obj, j);
    }

    public final long zzj(Object obj, long j) {
        return unsafe.getLong(obj, j);
    }

    public final void zzm(Object obj, long j, int i) {
        unsafe.putInt(obj, j, i);
    }

    public final void zzn(Object obj, long j, long j2) {
        unsafe.putLong(obj, j, j2);
    }
}
