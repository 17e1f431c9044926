/*
 * Implements IHiApplicationDelegateProxy by returning the fixed class name
 * hik.business.os.ep2.Ep2ApplicationImpl from getCanonicalName.
 */
package hik.business.os.ep2;

import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;

public class HiApplicationDelegate$$HiProxy implements IHiApplicationDelegateProxy {

    public String getCanonicalName() {
        return "hik.business.os.ep2.Ep2ApplicationImpl";
    }
}
