/*
 * Grid split modes: mode N lays out N×N windows (getCount) and carries a fixed ratio value. For
 * example, THREE gives 9 windows with a ratio of 0.75.
 */
package hik.common.os.playwindowgroup;

/**
 * 预览组件分割模式枚举
 *
 */
public enum WindowSplitMode {
    /**
     * 分割模式
     */
    ONE(1, 9f / 16f),
    TWO(2, 9f / 16f),
    THREE(3, 3f / 4f),
    FOUR(4, 1f);
    /**
     * 分割模式
     */
    int mMode;
    /**
     * 分割模式的宽高比
     */
    float mRatio;

    WindowSplitMode(int mode, float ratio) {
        this.mMode = mode;
        this.mRatio = ratio;
    }

    public int getMode() {
        return mMode;
    }

    public float getRatio() {
        return mRatio;
    }
    /**
     * 获取预览窗口个数
     *
     * @return 个数
     */
    public int getCount() {
        return mMode * mMode;
    }
}
