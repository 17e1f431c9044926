/*
 * FragmentActivity base with the same language-update setup. When StringResManager is enabled, a
 * WrapStringInflaterFactory with a null delegate replaces the inflater's factories before
 * super.onCreate, and LangManager sets the title afterwards. getResources wraps the underlying
 * resources once in WrapStringResources, and onConfigurationChanged refreshes that wrapper before
 * the framework handles the change.
 */
package hik.common.os.langupdate.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.LayoutInflaterCompat;
import androidx.fragment.app.FragmentActivity;

import hik.common.os.langupdate.StringResManager;
import hik.common.os.langupdate.WrapStringInflaterFactory;
import hik.common.os.langupdate.WrapStringResources;
import hik.common.os.langupdate.internal.LangManager;

import java.lang.reflect.Field;

public class LangUpdateBaseFragmentActivity extends FragmentActivity {

    /**
     * Fallback through the public compat API; it throws if the inflater already has a factory, and
     * the error is only logged.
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
     * Forces both factory fields to one wrapper instance by reflection, after clearing
     * LayoutInflaterCompat's static sCheckedField. Any reflective failure, for example a missing
     * field, leads to fallbackToCompatFactory.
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
     * Lazily created wrapper shared by every later getResources call made while the feature is
     * enabled.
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
        // Runs before super so later configuration handling reads the updated wrapper; if no
        // wrapper exists yet, nothing needs updating.
        if (null != mResources) {
            mResources.updateConfiguration(newConfig, super.getResources().getDisplayMetrics());
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Factory installation has to precede super.onCreate; the title update follows it.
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
