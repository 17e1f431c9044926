/*
 * A stand-in for a Google Analytics internal of the tag-manager library
 * (com.google.android.gms.internal.gtm; the name is the one the code imports), written for this
 * project from its callers: the measurement service, which the code only holds a reference to.
 */
package com.google.android.gms.internal.gtm;

public final class zzax {
}
