/*
 * A stand-in for a Google Analytics internal of the tag-manager library
 * (com.google.android.gms.internal.gtm; the name is the one the code imports), written for this
 * project from its callers: string parameters of one hit. zzj sets what zze reads and zzi sets
 * what zzd reads; zzh takes a value that nothing reads, so it keeps none.
 */
package com.google.android.gms.internal.gtm;

public final class zzbg {

    private String zze;
    private String zzd;

    public String zze() {
        return zze;
    }

    public void zzj(String value) {
        zze = value;
    }

    public String zzd() {
        return zzd;
    }

    public void zzi(String value) {
        zzd = value;
    }

    public void zzh(String value) {
    }
}
