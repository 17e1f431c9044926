/*
 * Maps view attribute names such as background, textColor or text to code that re-applies a
 * skinned value to a live View. Each constant keeps its attribute name and implements apply, which
 * asks the current SkinResourceManager for the value named by attrValueType and attrValueRefName
 * and sets that value on the view. If the manager returns null, or -1 for a background color, the
 * view is left as it is. The constants that set strings share checkStringValid, which also turns
 * down strings containing % and a fixed list of names.
 */
package com.hikvision.changeskin.attr;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hikvision.changeskin.SkinResourceManager;
import com.hikvision.changeskin.SkinManager;

public enum SkinAttrType {
    /**
     * Tries a drawable first and a color only if no drawable is found. A NotFoundException from
     * the color lookup is printed and leaves the background unchanged.
     */
    BACKGROUND("background") {
        @Override
        public void apply(View view, String attrValueType, String attrValueRefName) {
            Drawable drawable = getResourceManager().getDrawable(attrValueType, attrValueRefName);
            if (drawable != null) {
                view.setBackgroundDrawable(drawable);
            } else {
                try {
                    int color = getResourceManager().getColor(attrValueType, attrValueRefName);
                    if (color != -1) {
                        view.setBackgroundColor(color);
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    },
    /**
     * Applies a ColorStateList, so each view state gets its skinned color. The view must be a
     * TextView, because the cast is unchecked.
     */
    COLOR("textColor") {
        @Override
        public void apply(View view, String attrValueType, String attrValueRefName) {
            ColorStateList ColorStateList = getResourceManager().getColorStateList(attrValueType, attrValueRefName);
            if (ColorStateList == null) {
                return;
            }
            ((TextView) view).setTextColor(ColorStateList);
        }
    },
    SRC("src") {
        @Override
        public void apply(View view, String attrValueType, String attrValueRefName) {
            if (view instanceof ImageView) {
                Drawable drawable = getResourceManager().getDrawable(attrValueType, attrValueRefName);
                if (drawable == null) {
                    return;
                }
                ((ImageView) view).setImageDrawable(drawable);
            }
        }
    },
    /**
     * Only ListView has setDivider, so other list views are skipped here.
     */
    DIVIDER("divider") {
        @Override
        public void apply(View view, String attrValueType, String attrValueRefName) {
            if (view instanceof ListView) {
                Drawable drawable = getResourceManager().getDrawable(attrValueType, attrValueRefName);
                if (drawable == null) {
                    return;
                }
                ((ListView) view).setDivider(drawable);
            }
        }
    },
    /**
     * Checks for AbsListView rather than ListView, so grid views get the selector too.
     */
    LISTSELECTOR("listSelector") {
        @Override
        public void apply(View view, String attrValueType, String attrValueRefName) {
            if (view instanceof AbsListView) {
                Drawable drawable = getResourceManager().getDrawable(attrValueType, attrValueRefName);
                if (drawable == null) {
                    return;
                }
                ((AbsListView) view).setSelector(drawable);
            }
        }
    },
    /**
     * checkStringValid runs first, so a skin string such as "%d items" is never set as raw text.
     */
    TEXT("text") {
        @Override
        public void apply(View view, String attrValueType, String attrValueRefName) {
            if (view instanceof TextView) {
                String text = getResourceManager().getString(attrValueType, attrValueRefName);
                if (!checkStringValid(attrValueType, text)) {
                    return;
                }
                ((TextView) view).setText(text);
            }
        }
    },
    HINT("hint") {
        @Override
        public void apply(View view, String attrValueType, String attrValueRefName) {
            if (view instanceof TextView) {
                String text = getResourceManager().getString(attrValueType, attrValueRefName);
                if (!checkStringValid(attrValueType, text)) {
                    return;
                }
                ((TextView) view).setHint(text);
            }
        }
    },
    /**
     * API >= 26
     * autofillHints 属性换肤
     */
    AUTOFILLHINTS("autofillHints") {
        // TargetApi only silences lint. setAutofillHints still needs API 26 at run time, so
        // older versions are skipped.
        @TargetApi(26)
        @Override
        public void apply(View view, String attrValueType, String attrValueRefName) {
            if (Build.VERSION.SDK_INT >= 26 && view instanceof TextView) {
                String text = getResourceManager().getString(attrValueType, attrValueRefName);
                if (!checkStringValid(attrValueType, text)) {
                    return;
                }
                ((TextView) view).setAutofillHints(text);
            }
        }
    },
    /**
     * Any View accepts a content description, so no type check is made.
     */
    CONTENTDESCRIPTION("contentDescription") {
        @Override
        public void apply(View view, String attrValueType, String attrValueRefName) {
            String text = getResourceManager().getString(attrValueType, attrValueRefName);
            if (!checkStringValid(attrValueType, text)) {
                return;
            }
            view.setContentDescription(text);
        }
    },
    /**
     * imeActionLabel 属性换肤
     */
    IMEACTIONLABEL("imeActionLabel") {
        // Keeps the view's current IME action id and replaces only the label. The view must be a
        // TextView, because the cast is unchecked.
        @Override
        public void apply(View view, String attrValueType, String attrValueRefName) {
            String text = getResourceManager().getString(attrValueType, attrValueRefName);
            if (!checkStringValid(attrValueType, text)) {
                return;
            }
            TextView textView = (TextView) view;
            textView.setImeActionLabel(text, textView.getImeActionId());
        }
    },

    /**
     * API >= 21 TRANSITIONNAME 属性换肤
     */
    TRANSITIONNAME("transitionName") {
        // setTransitionName is defined on View, so no type check is made, and TargetApi only
        // affects lint.
        @TargetApi(21)
        @Override
        public void apply(View view, String attrValueType, String attrValueRefName) {
            String text = getResourceManager().getString(attrValueType, attrValueRefName);
            if (!checkStringValid(attrValueType, text)) {
                return;
            }
            view.setTransitionName(text);
        }
    };

    /**
     * attrType is the bare attribute name, for example "textColor" for COLOR.
     */
    SkinAttrType(String attrType) {
        this.attrType = attrType;
    }

    String attrType;

    public String getAttrType() {
        return attrType;
    }

    public abstract void apply(View view, String attrValueType, String attrValueRefName);

    /**
     * Looked up on each call rather than stored, so apply uses whichever manager SkinManager holds
     * at that moment.
     */
    public SkinResourceManager getResourceManager() {
        return SkinManager.getInstance().getResourceManager();
    }

    // Resource names whose skin strings are never applied
    private static final String[] resNames = {
            "unknown_device"
    };

    /**
     * Returns false for null, for any value containing '%', and when attrValueType matches a
     * resNames entry, ignoring case. For example, "Retry in %d s" fails, and so does every value
     * fetched with attrValueType "UNKNOWN_DEVICE", whatever its text.
     */
    private static boolean checkStringValid(String attrValueType, String stringValue) {
        if (stringValue == null || stringValue.contains("%")) {
            return false;
        }
        for (String resName : resNames) {
            if (resName.equalsIgnoreCase(attrValueType)) {
                return false;
            }
        }
        return true;
    }
}
