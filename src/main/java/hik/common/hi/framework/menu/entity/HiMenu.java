package hik.common.hi.framework.menu.entity;

/**
 * A menu of a module: its key (the menu's name key), image keys, its index in the module's menu
 * list and the module that owns it.
 */
public class HiMenu {

    private String key;

    private String imageKey;

    private String tabImageKey;

    private int index;

    private String moduleName;

    public HiMenu(String key, String imageKey, String tabImageKey, int index, String moduleName) {
        this.key = key;
        this.imageKey = imageKey;
        this.tabImageKey = tabImageKey;
        this.index = index;
        this.moduleName = moduleName;
    }

    public String getKey() {
        return key;
    }

    public String getImageKey() {
        return imageKey;
    }

    public String getTabImageKey() {
        return tabImageKey;
    }

    public int getIndex() {
        return index;
    }

    public String getModuleName() {
        return moduleName;
    }
}
