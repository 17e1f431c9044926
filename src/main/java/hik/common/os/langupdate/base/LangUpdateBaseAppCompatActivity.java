/*
 * Base activity that, while StringResManager reports the feature enabled, sends string lookups
 * through a WrapStringResources wrapper and puts a WrapStringInflaterFactory on the activity's
 * LayoutInflater. onCreate installs the factory before super.onCreate, so it is in place before
 * AppCompat sets up its own. It then sets the title through LangManager. getResources creates the
 * wrapper lazily, and onConfigurationChanged keeps the wrapper in step with new configurations.
 */
package hik.common.os.langupdate.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;

import hik.common.os.langupdate.StringResManager;
import hik.common.os.langupdate.WrapStringInflaterFactory;
import hik.common.os.langupdate.WrapStringResources;
import hik.common.os.langupdate.internal.LangManager;

import java.lang.reflect.Field;

public class LangUpdateBaseAppCompatActivity extends AppCompatActivity {

    /**
     * Clears LayoutInflaterCompat's static sCheckedField, then writes one wrapper directly into
     * the inflater's mFactory2 and mFactory fields, replacing any factory already set instead of
     * going through the one-factory check. If any reflective step throws, for example because a
     * field is missing, it falls back to LayoutInflaterCompat.setFactory2 with a fresh wrapper; a
     * failure there is only logged.
     */
    private void setupLayoutInflaterFactory() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        try {
            Field sCheckedField = LayoutInflaterCompat.class.getDeclaredField(
                    "sCheckedField");
            sCheckedField.setAccessible(true);
            sCheckedField.set(null, Boolean.FALSE);

            // The wrapper receives this activity's AppCompat delegate.
            WrapStringInflaterFactory wrapFactory = new WrapStringInflaterFactory(getDelegate());
            Field f2 = LayoutInflater.class.getDeclaredField("mFactory2");
            f2.setAccessible(true);
            f2.set(layoutInflater, wrapFactory);

            Field f = LayoutInflater.class.getDeclaredField("mFactory");
            f.setAccessible(true);
            f.set(layoutInflater, wrapFactory);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                LayoutInflaterCompat.setFactory2(layoutInflater,
                        new WrapStringInflaterFactory(getDelegate()));
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
    }

    /**
     * Created on the first getResources call made while the feature is enabled, then reused; it
     * stays null if the feature is never enabled.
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
        // Updates the wrapper before calling super, so the framework handling that follows sees
        // the new configuration; display metrics come from the underlying resources.
        if (null != mResources) {
            mResources.updateConfiguration(newConfig, super.getResources().getDisplayMetrics());
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The factory has to exist before super.onCreate, while the title is set after it.
        if (StringResManager.getInstance().isEnable()) {
            setupLayoutInflaterFactory();
        }
        super.onCreate(savedInstanceState);
        if (StringResManager.getInstance().isEnable()) {
            LangManager.setActivityTitle(this);
        }
    }
}
