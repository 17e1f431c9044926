/*
 * Kotlin Function1 that hands a failure Throwable, with the stored provider and key, to a static
 * failure handler of RalmeNoProviderImpl. Kind 0 routes to onFileUrlInfoFailure; any other kind
 * routes to onPackageUrlFailure.
 */
package app.ralmeno;

import hik.business.os.convergence.feature.device.ralmeno.device.arouter.RalmeNoProviderImpl;

import kotlin.jvm.functions.Function1;

public final class RalmeNoErrorHandler implements Function1 {

    public final String key;

    public final RalmeNoProviderImpl provider;
    public final int kind;

    public RalmeNoErrorHandler(RalmeNoProviderImpl ralmeNoProviderImpl, String str, int i) {
        this.kind = i;
        this.provider = ralmeNoProviderImpl;
        this.key = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A non-Throwable argument throws ClassCastException here.
                return RalmeNoProviderImpl.onFileUrlInfoFailure(this.provider, this.key, (Throwable) obj);
            default:
                return RalmeNoProviderImpl.onPackageUrlFailure(this.provider, this.key, (Throwable) obj);
        }
    }
}
