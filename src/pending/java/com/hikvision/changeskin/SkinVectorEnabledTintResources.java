/*
 * Wraps an app's Resources so that most lookups by id are first answered by the current skin and
 * otherwise fall back to the normal resources. Each such lookup turns the id into an entry name
 * and a type name through getResourceEntryName and getResourceTypeName, which pass the id through
 * FontScaleUtils.filterResourceId and yield null instead of throwing. The names go to the resource
 * manager of the SkinManager singleton. A null result, or -1 for colors, means the skin has no
 * value, and then the superclass runs with the original id. The Resources passed in is kept so
 * that configuration updates reach it as well.
 */
package com.hikvision.changeskin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.AnyRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleableRes;
import androidx.appcompat.widget.VectorEnabledTintResources;

import com.hikvision.changeskin.utils.FontScaleUtils;

import java.io.InputStream;

public class SkinVectorEnabledTintResources extends VectorEnabledTintResources {

    /**
     * The Resources given to the constructor, kept so that updateConfiguration can forward to it
     * as well as to the superclass.
     */
    private Resources baseResources;
    /**
     * The resource manager is fetched from this singleton on every call and is not cached here.
     */
    private SkinManager skinManager;

    @SuppressLint("RestrictedApi")
    public SkinVectorEnabledTintResources(@NonNull Context context, @NonNull Resources res) {
        super(context, res);
        this.baseResources = res;
        skinManager = SkinManager.getInstance();
    }

    /**
     * Returns null in place of NotFoundException, both when filterResourceId gives 0 and when the
     * superclass can't resolve the filtered id, so the skin lookups below can call it with any id.
     * Any other exception is printed and also ends in null.
     */
    @Override
    public String getResourceEntryName(@AnyRes int resId) {
        int id = FontScaleUtils.filterResourceId(resId);
        if (id == 0) {
            return null;
        }
        try {
            return super.getResourceEntryName(id);
        } catch (NotFoundException e) {
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same filter-and-swallow rule as getResourceEntryName, so despite the throws
     * clause it returns null rather than throwing.
     */
    @Override
    public String getResourceTypeName(@AnyRes int resId) throws NotFoundException {
        int id = FontScaleUtils.filterResourceId(resId);
        if (id == 0) {
            return null;
        }
        try {
            return super.getResourceTypeName(id);
        } catch (NotFoundException e) {
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * When the skin has no text, super.getText(id) decides, and that call can still throw
     * NotFoundException for an unknown id.
     */
    @NonNull
    @Override
    public CharSequence getText(@StringRes int id) throws NotFoundException {
        CharSequence text = skinManager.getResourceManager().getText(getResourceEntryName(id),
                getResourceTypeName(id));
        return (text == null ? super.getText(id) : text);
    }

    /**
     * def goes to the skin lookup as well, and only a null result from it falls back to
     * super.getText(id, def).
     */
    @Override
    public CharSequence getText(@StringRes int id, CharSequence def) {
        CharSequence text = skinManager.getResourceManager().getText(getResourceEntryName(id), getResourceTypeName(id), def);
        return (text == null ? super.getText(id, def) : text);
    }


    @NonNull
    @Override
    public CharSequence[] getTextArray(@ArrayRes int id) throws NotFoundException {
        CharSequence[] text = skinManager.getResourceManager().getTextArray(getResourceEntryName(id), getResourceTypeName(id));
        return text == null ? super.getTextArray(id) : text;
    }

    @NonNull
    @Override
    public String[] getStringArray(@ArrayRes int id) {
        String[] str = skinManager.getResourceManager().getStringArray(getResourceEntryName(id),
                getResourceTypeName(id));
        return str == null ? super.getStringArray(id) : str;
    }

    @Override
    public Drawable getDrawableForDensity(@DrawableRes int id, int density, @Nullable Theme theme) {
        Drawable drawable = skinManager.getResourceManager().getDrawableForDensity(getResourceEntryName(id),
                getResourceTypeName(id), density, theme);
        return drawable == null ? super.getDrawableForDensity(id, density, theme) : drawable;
    }

    @Override
    public Drawable getDrawableForDensity(@DrawableRes int resId, int density) {
        Drawable drawable = skinManager.getResourceManager().getDrawableForDensity(getResourceEntryName(resId), getResourceTypeName
                (resId), density);
        return drawable == null ? super.getDrawableForDensity(resId, density) : drawable;
    }

    /**
     * The caller must close the returned stream, whichever source it came from.
     */
    @Override
    public InputStream openRawResource(@RawRes int id, TypedValue value) throws
            NotFoundException {
        InputStream inputStream = skinManager.getResourceManager().openRawResource(getResourceEntryName(id),
                getResourceTypeName(id), value);
        return inputStream == null ? super.openRawResource(id, value) : inputStream;
    }

    /**
     * A result of -1 is read as no skin color. Since -1 is also 0xFFFFFFFF, opaque white, that
     * exact value is always taken from the base resources.
     */
    @ColorInt
    @Override
    public int getColor(@ColorRes int id, @Nullable Theme theme) throws NotFoundException {
        int color = skinManager.getResourceManager().getColor(getResourceEntryName(id), getResourceTypeName(id), theme);
        return color == -1 ? super.getColor(id, theme) : color;
    }

    @ColorInt
    @Override
    public int getColor(@ColorRes int id) throws NotFoundException {
        int color = skinManager.getResourceManager().getColor(getResourceEntryName(id), getResourceTypeName(id));
        return (color == -1 ? super.getColor(id) : color);
    }

    @Nullable
    @Override
    public ColorStateList getColorStateList(@ColorRes int id) throws NotFoundException {
        final ColorStateList colorStateList = skinManager.getResourceManager().getColorStateList(getResourceEntryName(id), getResourceTypeName(id));
        return (colorStateList == null ? super.getColorStateList(id) : colorStateList);
    }

    @Nullable
    @Override
    public ColorStateList getColorStateList(@ColorRes int id, @Nullable Theme theme) throws NotFoundException {
        ColorStateList colorStateList = skinManager.getResourceManager().getColorStateList(getResourceEntryName(id),
                getResourceTypeName(id), theme);
        return colorStateList == null ? super.getColorStateList(id, theme) : colorStateList;
    }

    @Override
    public XmlResourceParser getLayout(@LayoutRes int id) throws NotFoundException {
        XmlResourceParser layout = skinManager.getResourceManager().getLayout(getResourceEntryName(id),
                getResourceTypeName(id));
        return layout == null ? super.getLayout(id) : layout;
    }

    /**
     * Unlike the other lookups, only entry names are sent, one per attribute id in attrs order, so
     * entryNames[i] matches attrs[i]. An id that doesn't resolve leaves null at its index. A null
     * TypedArray from the skin falls back to the superclass with the original ids.
     */
    @Override
    public TypedArray obtainAttributes(AttributeSet set, @StyleableRes int[] attrs) {
        String[] entryNames = new String[attrs.length];
        for (int i = 0; i < attrs.length; i++) {
            entryNames[i] = getResourceEntryName(attrs[i]);
        }
        TypedArray ta = skinManager.getResourceManager().obtainAttributes(set, entryNames);
        return ta == null ? super.obtainAttributes(set, attrs) : ta;
    }

    /**
     * The caller owns the returned TypedArray and should recycle it when done, as with any
     * TypedArray.
     */
    @NonNull
    @Override
    public TypedArray obtainTypedArray(@ArrayRes int id) throws NotFoundException {
        TypedArray typedArray = skinManager.getResourceManager().obtainTypedArray(getResourceEntryName(id),
                getResourceTypeName(id));
        return typedArray == null ? super.obtainTypedArray(id) : typedArray;
    }

    /**
     * super updates this wrapper, and baseResources then gets the same config and metrics.
     * baseResources is null until the constructor body assigns it, so the check covers a call that
     * arrives while the superclass is still being built.
     */
    @Override
    @Deprecated
    public void updateConfiguration(Configuration config, DisplayMetrics metrics) {
        super.updateConfiguration(config, metrics);
        if (baseResources != null) {
            baseResources.updateConfiguration(config, metrics);
        }
    }
}
