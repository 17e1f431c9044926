package app.compose.ui;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ComposeShader;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.os.Binder;
import android.view.SurfaceControl;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

/**
 * 平台适配工厂集合。
 */
public abstract class PlatformFactories {
    /**
     * 创建平台颜色滤镜实例。
     *
     * @param color 目标颜色
     * @param blendMode 混合模式
     * @return 颜色滤镜实例
     */
    public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode blendMode) {
        // Like RenderNode, this constructor exists only from API 29, so callers must check the SDK
        // level first.
        return new BlendModeColorFilter(color, blendMode);
    }

    /**
     * 创建合成着色器。
     *
     * @param middle 第一个着色器
     * @param top 第二个着色器
     * @param mode 混合模式
     * @return 合成着色器实例
     */
    public static ComposeShader createComposeShader(Shader middle, Shader top, BlendMode mode) {
        return new ComposeShader(middle, top, mode);
    }

    /**
     * 创建渲染节点。
     *
     * @return 渲染节点实例
     */
    public static RenderNode createRenderNode() {
        // The name is a debugging label only. Each call returns a separate node.
        return new RenderNode("Compose");
    }

    /**
     * 创建 Binder 实例。
     *
     * @return 绑定实例
     */
    public static Binder createBinder() {
        // The string is the binder's interface descriptor. Every call creates a distinct binder
        // object.
        return new Binder("WINDOW_AREA_REAR_DISPLAY");
    }

    /**
     * 创建事务实例。
     *
     * @return 事务实例
     */
    public static SurfaceControl.Transaction createTransaction() {
        // The new transaction is empty. Nothing it holds takes effect until apply is called on it.
        return new SurfaceControl.Transaction();
    }

    /**
     * 创建窗口插入构造器。
     *
     * @return 构造器实例
     */
    public static WindowInsets.Builder createWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * 基于已有插入复制构造器。
     *
     * @param source 原始插入
     * @return 构造器实例
     */
    public static WindowInsets.Builder createWindowInsetsBuilderFrom(WindowInsets source) {
        return new WindowInsets.Builder(source);
    }

    /**
     * 创建触摸代理信息。
     *
     * @param serviceProviders 触摸区域与代理视图的映射
     * @return 触摸代理信息
     */
    public static AccessibilityNodeInfo.TouchDelegateInfo createTouchDelegateInfo(Map serviceProviders) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(serviceProviders);
    }

    /**
     * 空操作占位。
     */
    public static void noop() {
    }

    /**
     * 创建边缘效应渲染节点。
     *
     * @return 渲染节点实例
     */
    public static RenderNode createEdgeEffectRenderNode() {
        // This name differs from createRenderNode's, so the two kinds of node can be told apart
        // when debugging.
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }
}
