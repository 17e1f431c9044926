package app.ui.core;

import android.os.Handler;
import android.os.Looper;

/**
 * 共享的主线程 Handler 容器。
 */
public abstract class MainThreadHolder {

    /**
     * 绑定主线程 Looper 的 Handler。
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
