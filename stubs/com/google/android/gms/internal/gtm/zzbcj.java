/*
 * A small replacement for a Google Tag Manager internal (com.google.android.gms.internal.gtm;
 * the name is the one the code imports), written for this project from its callers: the size of
 * an encoded number.
 */
package com.google.android.gms.internal.gtm;

public final class zzbcj {

    private zzbcj() {
    }

    /** Bytes that the value takes as an unsigned 32-bit varint: 1 for 0-127, up to 5. */
    public static int zzJ(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
