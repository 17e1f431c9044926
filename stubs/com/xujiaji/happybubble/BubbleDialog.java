// A small replacement for the HappyBubble library (com.xujiaji.happybubble), written for this
// project from its callers: a Dialog that shows its content inside a BubbleLayout next to the view
// that was clicked, pointing at it, and flips to the other side when that side lacks room.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows the content view inside a BubbleLayout in a dialog placed beside the clicked view. The
 * setters and their short-name aliases only store settings; show() calls prepare() to put the
 * content into the bubble, then place() to measure it, pick a side, and set the window's position
 * and size. Only the first entry of positions is used. With Auto.UP_AND_DOWN, a TOP or BOTTOM
 * bubble flips to the other side when its own side is shorter than the bubble and the other side
 * is larger. For example, on a 2000 px high screen, a 600 px bubble below an anchor spanning 1500
 * to 1600 has 400 px below and 1500 above, so it flips to TOP. The pointer is then aimed at the
 * anchor's centre, measured from the clamped window.
 */
public class BubbleDialog extends Dialog {

    /** The side of the clicked view that the bubble shows on. */
    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private BubbleLayout bubbleLayout;
    private View contentView;
    private View clickedView;
    private Position[] positions = {Position.TOP};
    private Auto auto;
    private int offsetY;
    private boolean transparentBackground;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    public BubbleDialog setPosition(Position position) {
        positions = new Position[]{position};
        return this;
    }

    public BubbleDialog setPositions(Position... positions) {
        if (positions != null && positions.length > 0) {
            this.positions = positions;
        }
        return this;
    }

    public BubbleDialog autoPosition(Auto auto) {
        this.auto = auto;
        return this;
    }

    public BubbleDialog setAutoPosition(Auto auto) {
        return autoPosition(auto);
    }

    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        return this;
    }

    public BubbleDialog setAnchorView(View view) {
        return setClickedView(view);
    }

    public BubbleDialog a(View view) {
        return setClickedView(view);
    }

    /** Shows the bubble without dimming what lies behind it. */
    public BubbleDialog setTransParentBackground() {
        transparentBackground = true;
        return this;
    }

    public BubbleDialog a() {
        return setTransParentBackground();
    }

    public BubbleDialog setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public BubbleDialog a(int offsetY) {
        return setOffsetY(offsetY);
    }

    public BubbleDialog setBubbleLayout(BubbleLayout layout) {
        bubbleLayout = layout;
        return this;
    }

    public BubbleDialog a(BubbleLayout layout) {
        return setBubbleLayout(layout);
    }

    public BubbleDialog setBubbleContentView(View view) {
        contentView = view;
        return this;
    }

    public BubbleDialog b(View view) {
        return setBubbleContentView(view);
    }

    public void addContentView(View view) {
        setBubbleContentView(view);
    }

    /** Puts the content into the bubble; show() does this too. */
    public BubbleDialog prepare() {
        if (bubbleLayout == null) {
            bubbleLayout = new BubbleLayout(getContext());
        }
        if (contentView != null && contentView.getParent() != bubbleLayout) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            bubbleLayout.removeAllViews();
            bubbleLayout.addView(contentView);
        }
        if (bubbleLayout.getParent() == null) {
            setContentView(bubbleLayout);
        }
        return this;
    }

    public BubbleDialog build() {
        return prepare();
    }

    @Override
    public void show() {
        prepare();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (transparentBackground) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            place(window);
        }
        super.show();
    }

    private void place(Window window) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Rect anchor = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
        if (clickedView != null) {
            int[] loc = new int[2];
            clickedView.getLocationOnScreen(loc);
            anchor.set(loc[0], loc[1], loc[0] + clickedView.getWidth(), loc[1] + clickedView.getHeight());
        }
        Position position = positions[0];
        BubbleLayout.Look look = lookFor(position);
        bubbleLayout.setLook(look);
        bubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        int w = bubbleLayout.getMeasuredWidth();
        int h = bubbleLayout.getMeasuredHeight();
        if (auto == Auto.UP_AND_DOWN && (position == Position.TOP || position == Position.BOTTOM)) {
            int below = dm.heightPixels - anchor.bottom;
            int above = anchor.top;
            if (position == Position.BOTTOM && below < h && above > below) {
                position = Position.TOP;
            } else if (position == Position.TOP && above < h && below > above) {
                position = Position.BOTTOM;
            }
            bubbleLayout.setLook(lookFor(position));
        }
        int x;
        int y;
        switch (position) {
            case BOTTOM:
                x = anchor.centerX() - w / 2;
                y = anchor.bottom + offsetY;
                break;
            case TOP:
                x = anchor.centerX() - w / 2;
                y = anchor.top - h - offsetY;
                break;
            case LEFT:
                x = anchor.left - w;
                y = anchor.centerY() - h / 2 + offsetY;
                break;
            default:
                x = anchor.right;
                y = anchor.centerY() - h / 2 + offsetY;
                break;
        }
        x = Math.max(0, Math.min(x, dm.widthPixels - w));
        y = Math.max(0, Math.min(y, dm.heightPixels - h));
        if (position == Position.TOP || position == Position.BOTTOM) {
            bubbleLayout.setLookPosition(anchor.centerX() - x - bubbleLayout.getPaddingLeft());
        } else {
            bubbleLayout.setLookPosition(anchor.centerY() - y - bubbleLayout.getPaddingTop());
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = x;
        lp.y = y;
        lp.width = w;
        lp.height = h;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    }

    private static BubbleLayout.Look lookFor(Position position) {
        switch (position) {
            case BOTTOM:
                return BubbleLayout.Look.TOP;
            case TOP:
                return BubbleLayout.Look.BOTTOM;
            case LEFT:
                return BubbleLayout.Look.RIGHT;
            default:
                return BubbleLayout.Look.LEFT;
        }
    }
}
