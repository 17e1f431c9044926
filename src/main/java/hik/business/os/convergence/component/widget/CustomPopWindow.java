/*
 * Wraps a PopupWindow whose settings live in public fields of a CustomPopWindow that a
 * PopupWindowBuilder creates. A caller sets contentView or layoutId, and optionally width, height,
 * focusable and outsideTouchable, on the builder's popWindow, then calls build. build turns those
 * fields into a configured PopupWindow stored back on the same object. The wrapper also registers
 * itself as that window's dismiss listener.
 */
package hik.business.os.convergence.component.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow封装类
 */
public final class CustomPopWindow implements PopupWindow.OnDismissListener {

    public final Context context;
    /**
     * 弹出窗的显示view
     */
    public View contentView;
    /**
     * 弹出窗的真正实现
     */
    public PopupWindow popupWindow;
    /**
     * 窗口的宽度
     */
    public int width;
    /**
     * 窗口高度
     */
    public int height;
    /**
     * 是否可获取焦点
     */
    public boolean focusable = true;
    /**
     * 是否裁剪到屏幕内
     */
    public final boolean clippingEnabled = true;
    /**
     * 是否点击Outside可消失
     */
    public boolean outsideTouchable = true;
    /**
     * 是否可触摸
     */
    public final boolean touchable = true;
    /**
     * 自定义动画效果
     */
    public final int animationStyle = -1;
    /**
     * 软键盘模式
     */
    public final int softInputMode = -1;
    /**
     * 自定义的布局文件
     */
    public int layoutId = -1;
    /**
     * 输入法模式
     */
    public final int inputMethodMode = -1;

    /**
     * 为false时自行处理按键与触摸事件
     */
    public final boolean customTouchMode = true;

    /**
     * Only stores the context; no window exists until PopupWindowBuilder.build runs, so dismiss
     * before that does nothing.
     */
    public CustomPopWindow(Context context) {
        this.context = context;
    }

    /**
     * 关闭popWindow
     */
    public void dismiss() {
        // The isShowing check also stops recursion: onDismiss calls back here after the window has
        // closed, when isShowing is already false.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    /**
     * Holds one CustomPopWindow for its whole life, so calling build again replaces the
     * PopupWindow on that same object.
     */
    public static class PopupWindowBuilder {
        public final CustomPopWindow popWindow;

        public PopupWindowBuilder(Context context) {
            popWindow = new CustomPopWindow(context);
        }


        /**
         * Needs either contentView or layoutId set first: with neither, layoutId keeps its default
         * -1 and inflating it fails.
         */
        public CustomPopWindow build() {
            //处理自定义view以及各种属性
            if (popWindow.contentView == null) {
                //非自定义view
                popWindow.contentView = LayoutInflater.from(popWindow.context).inflate(popWindow.layoutId, null);
            }

            //处理popWindow 显示内容处理
            Context context = popWindow.contentView.getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
            } else if (context instanceof ContextWrapper) {
                ContextWrapper contextWrapper = (ContextWrapper) context;
                context = contextWrapper.getBaseContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                }
            }

            //创建popWindow
            if (popWindow.width != 0 && popWindow.height != 0) {
                // A fixed size is used only when both width and height are non-zero; otherwise the
                // window wraps its content.
                popWindow.popupWindow = new PopupWindow(popWindow.contentView, popWindow.width, popWindow.height);
            } else {
                popWindow.popupWindow = new PopupWindow(popWindow.contentView,
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            if (popWindow.animationStyle != -1) {
                popWindow.popupWindow.setAnimationStyle(popWindow.animationStyle);
            }

            PopupWindow popupWindow = popWindow.popupWindow;
            //设置属性
            popupWindow.setClippingEnabled(popWindow.clippingEnabled);
            if (popWindow.inputMethodMode != -1) {
                popupWindow.setInputMethodMode(popWindow.inputMethodMode);
            }
            if (popWindow.softInputMode != -1) {
                popupWindow.setSoftInputMode(popWindow.softInputMode);
            }
            popupWindow.setTouchable(popWindow.touchable);

            // Fills in the size by measuring the content with no constraints, and replaces both
            // values even if only one was zero; e.g. width 300 with height 0 yields a wrap-content
            // window whose width and height both become the measured content size.
            if (popWindow.width == 0 || popWindow.height == 0) {
                popWindow.popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                //如果外面没有设置宽高的情况下,计算宽高并赋值
                popWindow.width = popWindow.popupWindow.getContentView().getMeasuredWidth();
                popWindow.height = popWindow.popupWindow.getContentView().getMeasuredHeight();
            }

            // Registers the wrapper itself, so the window's dismiss event routes through onDismiss
            // to dismiss.
            popWindow.popupWindow.setOnDismissListener(popWindow);

            if (!popWindow.customTouchMode) {
                popWindow.popupWindow.setFocusable(true);
                popWindow.popupWindow.setOutsideTouchable(false);
                popWindow.popupWindow.setBackgroundDrawable(null);
                popWindow.popupWindow.getContentView().setFocusable(true);
                popWindow.popupWindow.getContentView().setFocusableInTouchMode(true);
                popWindow.popupWindow.getContentView().setOnKeyListener(new PopWindowKeyListener(popWindow));
                popWindow.popupWindow.setTouchInterceptor(new PopWindowTouchInterceptor(popWindow));
            } else {
                //设置可以获取焦点
                popupWindow.setFocusable(popWindow.focusable);
                //设置弹窗外可点击
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                // The transparent background is set together with outsideTouchable so touches
                // outside the window can close it.
                popupWindow.setOutsideTouchable(popWindow.outsideTouchable);
            }
            //更新属性
            popupWindow.update();
            // Returns the builder's own instance, now holding the configured and updated
            // PopupWindow, ready for the caller to show.
            return popWindow;
        }


    }
}
