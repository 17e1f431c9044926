package hik.common.hi.framework.modulecompiler.info;

/**
 * One menu declared by a module: the keys of its name, its image and its tab image.
 */
public class MenuProxyInfo {

    public String menuNameKey;

    public String menuImageKey;

    public String menuTabImageKey;
}
