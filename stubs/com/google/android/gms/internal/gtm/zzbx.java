/*
 * A stand-in for a Google Analytics internal of the tag-manager library
 * (com.google.android.gms.internal.gtm; the name is the one the code imports), written for this
 * project from its callers: the raw data of a measurement. zze() gives the consent statuses and
 * zzi() a pair whose second string (zzb) fills an empty zze() of the hit's zzbg.
 */
package com.google.android.gms.internal.gtm;

public final class zzbx {

    private final zzbk zze;
    private final zzbk zzi;

    public zzbx(zzbk zze, zzbk zzi) {
        this.zze = zze;
        this.zzi = zzi;
    }

    public zzbk zze() {
        return zze;
    }

    public zzbk zzi() {
        return zzi;
    }
}
