package hik.common.hi.framework.modulecompiler.proxy;

/**
 * Found as "&lt;module package&gt;.HiApplicationDelegate$$HiProxy"; names the module's
 * application delegate class.
 */
public interface IHiApplicationDelegateProxy {

    String getCanonicalName();
}
