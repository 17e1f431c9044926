/*
 * Implements the framework's application-delegate proxy by returning the fully qualified class
 * name of the app's delegate implementation.
 */
package hik.business.os.convergence;

import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;

public class HiApplicationDelegate$$HiProxy implements IHiApplicationDelegateProxy {

    @Override
    public String getCanonicalName() {
        return "hik.business.os.convergence.app.AppDelegateImpl";
    }
}
