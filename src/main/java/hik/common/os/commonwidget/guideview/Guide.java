/*
 * Builds a guide overlay (GuideView) that highlights the rectangle of a target view and hosts a
 * component layout on top of an Activity's DecorView or a Fragment's root view, then moves a guide
 * sequence forward when the overlay is tapped. setConfiguration and setComponent must run first,
 * because the show and update variants read the target view and anchor from the configuration and
 * inflate the component through GenerateComponentView. The show variants reuse an existing
 * mGuideView: they replace its highlight rectangle and add one more component view to it. The
 * update variants build a new overlay, attach it and then remove the old one. Overlay taps reach
 * the private handlers through the static forward methods, which call onSkip or onStep on the
 * component's listener and then GuideViewHelper.skip().
 */
package hik.common.os.commonwidget.guideview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.guide.ui.GuideClickListener;

import hik.common.os.commonwidget.guideview.component.Component;
import hik.common.os.commonwidget.guideview.configuration.GuideViewConfiguration;
import hik.common.os.commonwidget.guideview.util.DimenUtil;
import hik.common.os.commonwidget.guideview.util.RectUtil;

/**
 * @className: Guide
 * @description: show and manage GuideView and its components.
 */
public class Guide {
    /**
     * Only the accessor pair below reads or writes this flag; no other method in this class checks
     * it.
     */
    private boolean isSupportImmersive = false;

    /**
     * Holds the target view, anchor, colours and dp sizes. dismiss clears it, and after that
     * onCreateView returns null until setConfiguration is called again.
     */
    private GuideViewConfiguration mGuideViewConfiguration;

    /**
     * Supplies the guide info and the visibility listener. Every show and update overload that
     * takes an Activity returns early while this is null.
     */
    private Component mComponent;

    /**
     * Null until the first successful show or update. It goes back to null only when dismiss
     * removes an attached overlay.
     */
    private GuideView mGuideView;

    public Guide() {
    }

    /**
     * 构造GuideView
     *
     * @param activity Activity
     * @param targetRect 高亮区域
     * @param component 布局
     * @return 引导蒙层GuideView
     */
    private GuideView onCreateView(Activity activity, Rect targetRect, View component) {

        // With no configuration there is nothing to style, so callers get null and skip attaching.
        if (null == mGuideViewConfiguration) {
            return null;
        }

        GuideView guideView = new GuideView(activity);
        guideView.setFullingColor(activity.getResources().getColor(mGuideViewConfiguration.mFullingColorId));
        guideView.setHighTargetCorner(DimenUtil.dpToPx(activity, mGuideViewConfiguration.mCorner));
        guideView.setContentPaddingLeft(DimenUtil.dpToPx(activity, mGuideViewConfiguration.mContentPaddingLeft));
        guideView.setContentPaddingRight(DimenUtil.dpToPx(activity, mGuideViewConfiguration.mContentPaddingRight));
        guideView.setContentPaddingTop(DimenUtil.dpToPx(activity, mGuideViewConfiguration.mContentPaddingTop));
        guideView.setContentPaddingBottom(DimenUtil.dpToPx(activity, mGuideViewConfiguration.mContentPaddingRBottom));

        // 高亮区域内边距
        guideView.setPadding(DimenUtil.dpToPx(activity, mGuideViewConfiguration.mPadding));
        // The per-side paddings are set after the uniform padding. How GuideView combines them is
        // up to GuideView.
        guideView.setPaddingLeft(DimenUtil.dpToPx(activity, mGuideViewConfiguration.mPaddingLeft));
        guideView.setPaddingRight(DimenUtil.dpToPx(activity, mGuideViewConfiguration.mPaddingRight));
        guideView.setPaddingTop(DimenUtil.dpToPx(activity, mGuideViewConfiguration.mPaddingTop));
        guideView.setPaddingBottom(DimenUtil.dpToPx(activity, mGuideViewConfiguration.mPaddingBottom));

        // 高亮区域描边
        guideView.setNeedDrawStroke(mGuideViewConfiguration.mDrawTargetStroke);
        // The stroke colour and width are read only when a stroke is requested, so their resource
        // ids can be left unset otherwise.
        if (mGuideViewConfiguration.mDrawTargetStroke) {
            guideView.setStrokeColor(activity.getResources().getColor(mGuideViewConfiguration.mStrokeColorId));
            guideView.setStrokeWidth(DimenUtil.dpToPx(activity, mGuideViewConfiguration.mStrokeWidth));
        }

        // 高亮区域
        if (null != targetRect) {
            // Moves the caller's Rect in place and keeps its height: top 100 and bottom 160 with
            // mTopOffset 20 become 120 and 180. With a null rect no highlight is set at all.
            targetRect.top += mGuideViewConfiguration.mTopOffset;
            targetRect.bottom += mGuideViewConfiguration.mTopOffset;
            guideView.setTargetRect(targetRect);
        }
        // The component view goes in last, after all styling, as a child of the overlay.
        guideView.addView(component);
        return guideView;
    }

    /**
     * 销毁
     */
    public void dismiss() {
        // If the overlay exists but has no parent, nothing is cleared, so the next show reuses it.
        if (null != mGuideView) {
            ViewGroup parent = (ViewGroup) mGuideView.getParent();
            if (null != parent) {
                parent.removeView(mGuideView);
                mGuideView = null;
                mGuideViewConfiguration = null;
            }
        }
    }

    /**
     * 获取GuideView
     *
     * @return 引导蒙层GuideView
     */
    public GuideView getGuideView() {
        return mGuideView;
    }

    /**
     * 供点击监听器回调的蒙层点击入口
     */
    public static void forwardUpdateClick(Guide guide, View view) {
        // Static entry for the click listener. guide must be non-null, and it forwards to the
        // matching private handler.
        guide.onUpdateClick(view);
    }

    /**
     * 蒙层点击事件
     *
     * @param view View
     */
    private void onUpdateClick(View view) {
        // While more steps remain, the listener gets onSkip; on the last step it gets onStep.
        // skip() on the helper runs whether or not a listener exists, and mComponent must be
        // non-null.
        if (mComponent.getOnVisibilityChangedListener() != null) {
            if (GuideViewHelper.getInstance().hasNext()) {
                mComponent.getOnVisibilityChangedListener().onSkip();
            } else {
                //最后一条点击后触发step
                mComponent.getOnVisibilityChangedListener().onStep();
            }
        }
        GuideViewHelper.getInstance().skip();
    }

    /**
     * 供点击监听器回调的蒙层点击入口
     */
    public static void forwardShowClick(Guide guide, View view) {
        guide.onShowClick(view);
    }

    /**
     * 供点击监听器回调的蒙层点击入口
     */
    public static void forwardShowOffsetYClick(Guide guide, View view) {
        guide.onShowOffsetYClick(view);
    }

    /**
     * 供点击监听器回调的蒙层点击入口
     */
    public static void forwardUpdateClickAlt(Guide guide, View view) {
        guide.onUpdateClickAlt(view);
    }

    /**
     * 供点击监听器回调的蒙层点击入口
     */
    public static void forwardShowClickAlt(Guide guide, View view) {
        guide.onShowClickAlt(view);
    }

    /**
     * 供点击监听器回调的蒙层点击入口
     */
    public static void forwardUpdateOffsetYClick(Guide guide, View view) {
        guide.onUpdateOffsetYClick(view);
    }

    /**
     * 蒙层点击事件
     *
     * @param view View
     */
    private void onShowClickAlt(View view) {
        // Same body as onUpdateClick. The separate method only gives each forward entry its own
        // target.
        if (mComponent.getOnVisibilityChangedListener() != null) {
            if (GuideViewHelper.getInstance().hasNext()) {
                mComponent.getOnVisibilityChangedListener().onSkip();
            } else {
                //最后一条点击后触发step
                mComponent.getOnVisibilityChangedListener().onStep();
            }
        }
        GuideViewHelper.getInstance().skip();
    }

    /**
     * 蒙层点击事件
     *
     * @param view View
     */
    private void onShowClick(View view) {
        // Same body as onUpdateClick: onSkip or onStep depending on hasNext, then skip().
        if (mComponent.getOnVisibilityChangedListener() != null) {
            if (GuideViewHelper.getInstance().hasNext()) {
                mComponent.getOnVisibilityChangedListener().onSkip();
            } else {
                //最后一条点击后触发step
                mComponent.getOnVisibilityChangedListener().onStep();
            }
        }
        GuideViewHelper.getInstance().skip();
    }

    /**
     * 蒙层点击事件
     *
     * @param view View
     */
    private void onShowOffsetYClick(View view) {
        // Same body as onUpdateClick, reached through forwardShowOffsetYClick.
        if (mComponent.getOnVisibilityChangedListener() != null) {
            if (GuideViewHelper.getInstance().hasNext()) {
                mComponent.getOnVisibilityChangedListener().onSkip();
            } else {
                //最后一条点击后触发step
                mComponent.getOnVisibilityChangedListener().onStep();
            }
        }
        GuideViewHelper.getInstance().skip();
    }

    /**
     * 蒙层点击事件
     *
     * @param view View
     */
    private void onUpdateClickAlt(View view) {
        // Same body as onUpdateClick, reached through forwardUpdateClickAlt.
        if (mComponent.getOnVisibilityChangedListener() != null) {
            if (GuideViewHelper.getInstance().hasNext()) {
                mComponent.getOnVisibilityChangedListener().onSkip();
            } else {
                //最后一条点击后触发step
                mComponent.getOnVisibilityChangedListener().onStep();
            }
        }
        GuideViewHelper.getInstance().skip();
    }

    /**
     * 蒙层点击事件
     *
     * @param view View
     */
    private void onUpdateOffsetYClick(View view) {
        // Same body as onUpdateClick, reached through forwardUpdateOffsetYClick.
        if (mComponent.getOnVisibilityChangedListener() != null) {
            if (GuideViewHelper.getInstance().hasNext()) {
                mComponent.getOnVisibilityChangedListener().onSkip();
            } else {
                //最后一条点击后触发step
                mComponent.getOnVisibilityChangedListener().onStep();
            }
        }
        GuideViewHelper.getInstance().skip();
    }

    /**
     * 重建引导蒙层，高亮区域按DecorView的顶部内边距偏移
     */
    public void updateGuideViewOffsetY(Activity activity) {
        // The old overlay is captured before mGuideView is replaced, so it can be detached once
        // the new one is attached.
        GuideView oldGuideView = mGuideView;
        if (null == activity || null == mComponent) {
            return;
        }
        // mGuideViewConfiguration is used here without a null check, so setConfiguration must have
        // been called before this method.
        View targetView = mGuideViewConfiguration.mTargetView;
        View componentView = GenerateComponentView.INSTANCE.componentToView(activity.getLayoutInflater(), mComponent,mGuideViewConfiguration.mAnchor);
        // In Android, setOnClickListener makes a view clickable even with a null listener. Taps on
        // the component are therefore consumed there and never reach the overlay's listener.
        componentView.setOnClickListener(null);

        //添加辅助布局
        if (null != targetView) {
            ViewGroup mDecorView = (ViewGroup) activity.getWindow().getDecorView();
            // A DecorView with positive top padding moves the highlight down by that padding
            // through getViewRectOffsetY. onCreateView then adds mTopOffset on top of it.
            if (null != mDecorView && mDecorView.getPaddingTop() > 0) {
                mGuideView = onCreateView(activity, RectUtil.getViewRectOffsetY(targetView, mDecorView.getPaddingTop()),
                        componentView);
            } else {
                mGuideView = onCreateView(activity, RectUtil.getViewRect(targetView), componentView);
            }
            if (null != mGuideView) {
                boolean isTouchOutside = mComponent.getGuideInfo().isCancelableOnTouchOutside();
                if (isTouchOutside) {
                    // Outside taps dismiss or advance only when the guide info allows it.
                    // Otherwise the overlay keeps a null listener and, being clickable, swallows
                    // the taps.
                    mGuideView.setOnClickListener(new GuideClickListener(this, 1));
                } else {
                    mGuideView.setOnClickListener(null);
                }
                // The new overlay is added before the old one is removed, so the DecorView never
                // shows neither of them.
                if (null != mDecorView && mGuideView.getParent() == null) {
                    mDecorView.addView(mGuideView);
                    mDecorView.removeView(oldGuideView);
                }
            }
        }
    }

    /**
     * 添加引导蒙层，高亮区域按DecorView的顶部内边距偏移
     */
    public void showGuideViewOffsetY(Activity activity) {
        if (null == activity || null == mComponent) {
            return;
        }
        View targetView = mGuideViewConfiguration.mTargetView;
        View componentView = GenerateComponentView.INSTANCE.componentToView(activity.getLayoutInflater(), mComponent,mGuideViewConfiguration.mAnchor);
        componentView.setOnClickListener(null);

        //添加辅助布局
        if (null != targetView) {
            ViewGroup mDecorView = (ViewGroup) activity.getWindow().getDecorView();
            // The first call builds the overlay. Later calls take the reuse branch and stack
            // components on the same overlay.
            if (null == mGuideView) {
                if (null != mDecorView && mDecorView.getPaddingTop() > 0) {
                    mGuideView = onCreateView(activity, RectUtil.getViewRectOffsetY(targetView, mDecorView.getPaddingTop()),
                            componentView);
                } else {
                    mGuideView = onCreateView(activity, RectUtil.getViewRect(targetView), componentView);
                }
            } else {
                // The reuse path applies the DecorView padding offset and mTopOffset the same way
                // onCreateView does. The new component is added next to the earlier ones until
                // removeChildView is called.
                Rect targetRect = (null != mDecorView && mDecorView.getPaddingTop() > 0)
                        ? RectUtil.getViewRectOffsetY(targetView, mDecorView.getPaddingTop())
                        : RectUtil.getViewRect(targetView);
                targetRect.top += mGuideViewConfiguration.mTopOffset;
                targetRect.bottom += mGuideViewConfiguration.mTopOffset;
                mGuideView.setTargetRect(targetRect);
                mGuideView.addView(componentView);
            }
            if (null != mGuideView) {
                boolean isTouchOutside = mComponent.getGuideInfo().isCancelableOnTouchOutside();
                if (isTouchOutside) {
                    // Same cancel-on-touch-outside rule as the other entry points, using this
                    // entry's own listener argument.
                    mGuideView.setOnClickListener(new GuideClickListener(this, 2));
                } else {
                    mGuideView.setOnClickListener(null);
                }

                // ViewGroup.addView throws if the child already has a parent, so a reused overlay
                // that is already attached is not added again.
                if (null != mDecorView && mGuideView.getParent() == null) {
                    mDecorView.addView(mGuideView);
                }
            }
        }
    }

    /**
     * 添加引导蒙层
     *
     * @param activity 当前的页面
     */
    public void show(Activity activity) {
        if (null == activity || null == mComponent) {
            return;
        }

        // Unlike the OffsetY variants, the DecorView top padding is not applied here; only
        // mTopOffset moves the rectangle.
        View targetView = mGuideViewConfiguration.mTargetView;
        View componentView = GenerateComponentView.INSTANCE.componentToView(activity.getLayoutInflater(), mComponent,mGuideViewConfiguration.mAnchor);
        componentView.setOnClickListener(null);

        //添加辅助布局
        if (null != targetView) {
            // onCreateView applies mTopOffset on the first call. The reuse branch below must add
            // it itself because onCreateView is skipped there.
            if (null == mGuideView) {
                mGuideView = onCreateView(activity, RectUtil.getViewRect(targetView), componentView);
            } else {
                Rect targetRect = RectUtil.getViewRect(targetView);
                targetRect.top += mGuideViewConfiguration.mTopOffset;
                targetRect.bottom += mGuideViewConfiguration.mTopOffset;
                mGuideView.setTargetRect(targetRect);
                mGuideView.addView(componentView);
            }
            if (null != mGuideView) {
                boolean isTouchOutside = mComponent.getGuideInfo().isCancelableOnTouchOutside();
                if (isTouchOutside) {
                    // Outside taps are listened for only when the guide info says the overlay may
                    // be cancelled by them.
                    mGuideView.setOnClickListener(new GuideClickListener(this, 5));
                } else {
                    mGuideView.setOnClickListener(null);
                }

                ViewGroup mDecorView = (ViewGroup) activity.getWindow().getDecorView();
                // The parent check lets repeated show calls stack components without adding the
                // overlay twice.
                if (null != mDecorView && mGuideView.getParent() == null) {
                    mDecorView.addView(mGuideView);
                }
            }
        }
    }

    /**
     * Same build-or-reuse flow as show(Activity), but the overlay is attached to the topmost
     * ancestor of the fragment's view instead of the Activity's DecorView.
     */
    public void show(Activity activity, Fragment fragment) {
        if (null == activity || null == mComponent) {
            return;
        }

        View targetView = mGuideViewConfiguration.mTargetView;
        View componentView = GenerateComponentView.INSTANCE.componentToView(activity.getLayoutInflater(), mComponent,mGuideViewConfiguration.mAnchor);
        componentView.setOnClickListener(null);

        //添加辅助布局
        if (null != targetView) {
            if (null == mGuideView) {
                mGuideView = onCreateView(activity, RectUtil.getViewRect(targetView), componentView);
            } else {
                Rect targetRect = RectUtil.getViewRect(targetView);
                targetRect.top += mGuideViewConfiguration.mTopOffset;
                targetRect.bottom += mGuideViewConfiguration.mTopOffset;
                mGuideView.setTargetRect(targetRect);
                mGuideView.addView(componentView);
            }
            if (null != mGuideView) {
                boolean isTouchOutside = mComponent.getGuideInfo().isCancelableOnTouchOutside();
                if (isTouchOutside) {
                    mGuideView.setOnClickListener(new GuideClickListener(this,3));
                } else {
                    mGuideView.setOnClickListener(null);
                }

                // A fragment without a view leaves fragmentView null, and the instanceof test
                // below then fails, so nothing is attached.
                View fragmentView = fragment.getView();
                if (fragmentView != null) {
                    fragmentView = fragment.getView().getRootView();
                }

                if (fragmentView instanceof ViewGroup) {
                    // The overlay is attached only while the fragment is added and visible.
                    // Otherwise mGuideView stays built but detached until a later call.
                    if (fragment.isAdded() && fragment.isVisible() && mGuideView.getParent() == null) {
                        ((ViewGroup) fragmentView).addView(mGuideView);
                    }
                }
            }
        }
    }

    /**
     * Always rebuilds from the current configuration and component instead of reusing the old
     * overlay, then swaps the new overlay in on the DecorView.
     */
    public void update(Activity activity) {
        GuideView oldGuideView = mGuideView;
        if (null == activity || null == mComponent) {
            return;
        }

        View targetView = mGuideViewConfiguration.mTargetView;
        View componentView = GenerateComponentView.INSTANCE.componentToView(activity.getLayoutInflater(), mComponent,mGuideViewConfiguration.mAnchor);
        componentView.setOnClickListener(null);

        //添加辅助布局
        if (null != targetView) {
            // A null result (no configuration) skips everything below, but mGuideView has already
            // been set to null.
            mGuideView = onCreateView(activity, RectUtil.getViewRect(targetView), componentView);
            if (null != mGuideView) {
                boolean isTouchOutside = mComponent.getGuideInfo().isCancelableOnTouchOutside();
                if (isTouchOutside) {
                    mGuideView.setOnClickListener(new GuideClickListener(this,4));
                } else {
                    mGuideView.setOnClickListener(null);
                }

                ViewGroup mDecorView = (ViewGroup) activity.getWindow().getDecorView();
                if (null != mDecorView && mGuideView.getParent() == null) {
                    // The replacement is attached before the previous overlay is removed, which
                    // avoids a frame with no guide.
                    mDecorView.addView(mGuideView);
                    mDecorView.removeView(oldGuideView);
                }
            }
        }
    }

    /**
     * Rebuilds like update(Activity) but swaps the overlay inside the fragment's root view, and
     * only while the fragment is added and visible.
     */
    public void update(Activity activity, Fragment fragment) {
        GuideView oldGuideView = mGuideView;
        if (null == activity || null == mComponent) {
            return;
        }

        View targetView = mGuideViewConfiguration.mTargetView;
        View componentView = GenerateComponentView.INSTANCE.componentToView(activity.getLayoutInflater(), mComponent,mGuideViewConfiguration.mAnchor);
        componentView.setOnClickListener(null);

        //添加辅助布局
        if (null != targetView) {
            mGuideView = onCreateView(activity, RectUtil.getViewRect(targetView), componentView);
            if (null != mGuideView) {
                boolean isTouchOutside = mComponent.getGuideInfo().isCancelableOnTouchOutside();
                if (isTouchOutside) {
                    mGuideView.setOnClickListener(new GuideClickListener(this,0));
                } else {
                    mGuideView.setOnClickListener(null);
                }

                View fragmentView = fragment.getView();
                if (fragmentView != null) {
                    fragmentView = fragment.getView().getRootView();
                }

                if (fragmentView instanceof ViewGroup) {
                    if (fragment.isAdded() && fragment.isVisible()) {
                        ((ViewGroup) fragmentView).addView(mGuideView);
                        ((ViewGroup) fragmentView).removeView(oldGuideView);
                    }
                }
                // If the fragment could not take the new overlay, mGuideView goes back to the old
                // one so it keeps pointing at what is on screen.
                if (mGuideView.getParent() == null) {
                    mGuideView = oldGuideView;
                }
            }
        }
    }

    /**
     * 添加引导蒙层
     *
     * @param activity       当前的页面
     * @param viewRect       高亮区域
     * @param guideComponent component
     */
    public void show(Activity activity, Rect viewRect, View guideComponent) {
        // This overload skips mComponent and GenerateComponentView and sets no click listener. The
        // caller supplies both the rectangle and the view.
        if (null == viewRect || null == guideComponent) {
            return;
        }
        if (null == mGuideView) {
            // On creation onCreateView adds mTopOffset to viewRect. The reuse branch sets viewRect
            // exactly as given.
            mGuideView = onCreateView(activity, viewRect, guideComponent);
        } else {
            mGuideView.setTargetRect(viewRect);
            mGuideView.addView(guideComponent);
        }

        if (null != mGuideView) {
            // activity is used here without a null check, so it must be non-null.
            ViewGroup mDecorView = (ViewGroup) activity.getWindow().getDecorView();
            if (null != mDecorView && mGuideView.getParent() == null) {
                mDecorView.addView(mGuideView);
            }
        }
    }

    /**
     * 更新引导蒙层
     *
     * @param oldView   高亮的目标View
     * @param component component
     */
    public void update(View oldView, View component) {
        // Null arguments or a missing configuration make this a silent no-op. A missing overlay
        // instead throws BuildException below.
        if (null == oldView || null == component || null == mGuideViewConfiguration) {
            return;
        }

        if (null == mGuideView) {
            throw new BuildException("GuideView is null, please rebuild a new one");
        }

        // Clears every earlier component so the overlay shows only the one passed in.
        mGuideView.removeAllViews();
        // A non-zero uniform padding takes priority over the per-side values: mPadding 4 with
        // mPaddingLeft 10 pads all sides by 4. Per-side padding is used only when mPadding is 0
        // and at least one side is non-zero.
        if (mGuideViewConfiguration.mPadding != 0) {
            mGuideView.setTargetRect(RectUtil.getViewRectPadding(oldView, DimenUtil.dpToPx(oldView.getContext(), mGuideViewConfiguration.mPadding)));
        } else if (mGuideViewConfiguration.mPaddingLeft != 0 || mGuideViewConfiguration.mPaddingTop != 0 || mGuideViewConfiguration.mPaddingRight != 0 || mGuideViewConfiguration.mPaddingBottom != 0) {
            mGuideView.setTargetRect(RectUtil.getViewRectPadding(oldView,
                    DimenUtil.dpToPx(oldView.getContext(), mGuideViewConfiguration.mPaddingLeft),
                    DimenUtil.dpToPx(oldView.getContext(), mGuideViewConfiguration.mPaddingTop),
                    DimenUtil.dpToPx(oldView.getContext(), mGuideViewConfiguration.mPaddingRight),
                    DimenUtil.dpToPx(oldView.getContext(), mGuideViewConfiguration.mPaddingBottom)));
        } else {
            // Without any padding the plain view rect is used. mTopOffset is not added anywhere in
            // this method.
            mGuideView.setTargetRect(RectUtil.getViewRect(oldView));
        }
        mGuideView.addView(component);
    }

    /**
     * Must be called before the Activity-based show and update overloads, which return early while
     * the component is null.
     */
    public void setComponent(Component component) {
        this.mComponent = component;
    }

    /**
     * Needed before any show or update. dismiss clears it again once an attached overlay is
     * removed.
     */
    public void setConfiguration(GuideViewConfiguration configuration) {
        this.mGuideViewConfiguration = configuration;
    }

    public boolean isSupportImmersive() {
        return isSupportImmersive;
    }

    public void setSupportImmersive(boolean isSupportImmersive) {
        this.isSupportImmersive = isSupportImmersive;
    }

    /**
     * Drops only the component children. The overlay stays attached and keeps its highlight
     * rectangle, ready for the next show call to add a new component.
     */
    public void removeChildView() {
        if (null == mGuideView) {
            return;
        }
        mGuideView.removeAllViews();
    }
}
