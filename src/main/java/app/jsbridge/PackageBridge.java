/*
 * Forwards the JsFunction hpchcb_didChangePackages to CommonService.notifyPackagesChanged on one
 * shared instance.
 */
package app.jsbridge;

import app.lazy.LazyValueProvider;

import hik.common.os.webview.annotation.JsFunction;
import hik.hpc.webview.arouter.CommonService;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PackageBridge {

    /**
     * LazyKt.lazy runs the provider on the first getValue and caches its result for later calls;
     * didChangePackages casts that result to CommonService.
     */
    public static final Lazy service = LazyKt.lazy(new LazyValueProvider(6));
    public static final PackageBridge instance;

    static {
        instance = new PackageBridge();
    }

    @JsFunction(value = "hpchcb_didChangePackages")
    public final void didChangePackages() {
        CommonService commonService = (CommonService) service.getValue();
        commonService.notifyPackagesChanged();
    }
}
