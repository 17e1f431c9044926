/*
 * A stand-in for a Google Analytics internal of the tag-manager library
 * (com.google.android.gms.internal.gtm; the name is the one the code imports), written for this
 * project from its callers: a pair of strings that the hit pipeline reads; as the consent pair of
 * zzbx.zze(), zza is the ad-sharing status and zzb the limited-personalised-ads status.
 */
package com.google.android.gms.internal.gtm;

public final class zzbk {

    private final String zza;
    private final String zzb;

    public zzbk(String zza, String zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }

    public String zza() {
        return zza;
    }

    public String zzb() {
        return zzb;
    }
}
