package hik.common.hi.framework.modulecompiler.proxy;

import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;

import java.util.List;

/**
 * Found as "&lt;module package&gt;.HiModuleInfo$$HiProxy"; describes one module and its menus.
 */
public interface IHiModuleInfoProxy {

    String getModuleName();

    String getModulePackage();

    List<MenuProxyInfo> getMenuProxyInfoList();
}
