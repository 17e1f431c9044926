/*
 * Serves two roles with one held Context. As a SupportSQLiteOpenHelper.Factory, it passes each
 * configuration, together with that context, to WorkDatabase.Companion's a to obtain the open
 * helper. As a dialog click callback, it resumes the download task through the auto-install
 * delegate.
 */
package app.db.factory;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.WorkDatabase;

import ezpm.dialog10.ClickCallback;

import hik.business.os.convergence.app.update.distribution.HiMobilePlatformForAutoInstallDelegate;

/**
 * Creates open helpers for the work database and forwards clicks to the auto-install delegate.
 */
public final class WorkDbOpenHelperFactory implements ClickCallback, SupportSQLiteOpenHelper.Factory {

    public final Context context;

    public WorkDbOpenHelperFactory(Context context) {
        this.context = context;
    }

    @Override // androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return ((WorkDatabase.Companion) null).a(context, configuration);
    }

    @Override
    public void onClick() {
        HiMobilePlatformForAutoInstallDelegate.resumeDownloadTask(context);
    }
}
