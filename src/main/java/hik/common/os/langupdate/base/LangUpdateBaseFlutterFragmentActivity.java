/*
 * Applies the string-replacement setup to a Flutter host activity. While StringResManager is
 * enabled, onCreate installs a WrapStringInflaterFactory on the inflater before super.onCreate and
 * sets the title through LangManager afterwards. getResources returns a lazily made
 * WrapStringResources, and configuration changes are pushed into that wrapper first. The factory
 * is built with a null delegate, because this activity type has no AppCompat delegate.
 */
package hik.common.os.langupdate.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.LayoutInflaterCompat;

import hik.common.os.langupdate.StringResManager;
import hik.common.os.langupdate.WrapStringInflaterFactory;
import hik.common.os.langupdate.WrapStringResources;
import hik.common.os.langupdate.internal.LangManager;

import io.flutter.embedding.android.FlutterFragmentActivity;

import java.lang.reflect.Field;

public class LangUpdateBaseFlutterFragmentActivity extends FlutterFragmentActivity {

    /**
     * Used only when the reflective route fails; if a factory is already set, setFactory2 throws,
     * and that is caught and logged here.
     */
    private void fallbackToCompatFactory(LayoutInflater layoutInflater) {
        try {
            LayoutInflaterCompat.setFactory2(layoutInflater,
                    new WrapStringInflaterFactory(null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets LayoutInflaterCompat's static sCheckedField and writes the same wrapper into both
     * mFactory2 and mFactory, overwriting any existing factory. Any exception switches to
     * fallbackToCompatFactory.
     */
    private void setupLayoutInflaterFactory() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        try {
            Field sCheckedField = LayoutInflaterCompat.class.getDeclaredField(
                    "sCheckedField");
            sCheckedField.setAccessible(true);
            sCheckedField.set(null, Boolean.FALSE);

            WrapStringInflaterFactory wrapFactory = new WrapStringInflaterFactory(null);
            Field f2 = LayoutInflater.class.getDeclaredField("mFactory2");
            f2.setAccessible(true);
            f2.set(layoutInflater, wrapFactory);

            Field f = LayoutInflater.class.getDeclaredField("mFactory");
            f.setAccessible(true);
            f.set(layoutInflater, wrapFactory);
        } catch (Exception e) {
            e.printStackTrace();
            fallbackToCompatFactory(layoutInflater);
        }
    }

    /**
     * Null until getResources runs with the feature enabled; after that, the same wrapper is
     * returned every time the feature is on.
     */
    private WrapStringResources mResources;

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (!StringResManager.getInstance().isEnable()) {
            return res;
        }
        if (mResources == null) {
            mResources = new WrapStringResources(res);
        }
        return mResources;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Skipped while no wrapper exists, such as when the feature was off for every lookup so
        // far.
        if (null != mResources) {
            mResources.updateConfiguration(newConfig, super.getResources().getDisplayMetrics());
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Checked on both sides of super.onCreate: the factory must be installed before it, and
        // the title is set after it.
        if (StringResManager.getInstance().isEnable()) {
            setupLayoutInflaterFactory();
        }
        super.onCreate(savedInstanceState);
        if (StringResManager.getInstance().isEnable()) {
            LangManager.setActivityTitle(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
