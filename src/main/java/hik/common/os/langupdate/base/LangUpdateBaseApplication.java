/*
 * Application base that, while StringResManager reports the feature enabled, hands out one lazily
 * created WrapStringResources around the application's own resources. It forwards each
 * configuration change to StringResManager after the framework has handled it.
 */
package hik.common.os.langupdate.base;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import hik.common.os.langupdate.StringResManager;
import hik.common.os.langupdate.WrapStringResources;

public class LangUpdateBaseApplication extends Application {

    /**
     * Once created, reused for the application's lifetime.
     */
    private WrapStringResources mResources;

    @Override
    public Resources getResources() {
        Resources r = super.getResources();

        if (!StringResManager.getInstance().isEnable()) {
            return r;
        }
        if (mResources == null) {
            mResources = new WrapStringResources(r);
        }
        return mResources;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        StringResManager.getInstance().onConfigurationChanged(newConfig);
    }
}
