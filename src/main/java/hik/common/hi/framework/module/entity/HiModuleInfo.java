/*
 * Holds a module's name and the menus it declares as plain settable fields. The menu list is
 * stored as given without copying, and it stays null until setHiMenuList is called.
 */
package hik.common.hi.framework.module.entity;

import hik.common.hi.framework.menu.entity.HiMenu;

import java.util.List;

/**
 * A module's name and the menus it declares.
 */
public class HiModuleInfo {

    private String moduleName;

    private List<HiMenu> hiMenuList;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public List<HiMenu> getHiMenuList() {
        return hiMenuList;
    }

    public void setHiMenuList(List<HiMenu> hiMenuList) {
        this.hiMenuList = hiMenuList;
    }
}
