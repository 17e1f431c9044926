/*
 * Pairs each loading state with an int code read through getType. Default's -1 lies outside the
 * two login codes.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

/**
 * 加载类型
 */
public enum PartLoadingType {
    /**
     * 默认状态
     */
    Default(-1),
    /**
     * 手动登陆
     */
    Login(0),
    /**
     * 自动登陆
     */
    AutoLogin(1);

    int type;

    PartLoadingType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
