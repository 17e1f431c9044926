package ezpm.composeui;

import android.content.DialogInterface;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.log.Logger2;
import ezpm.dialog10.PositiveClickListener;

import hik.business.os.convergence.feature.web.service.WebServiceImpl;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Written from its callers. One listener object per kind: 6 is TransRemoteConfigActivity's
 * edge-to-edge insets listener (Android 15 and later), 26 the OK button of RegisterCallbacks'
 * auth-code hint prompt; the (WebServiceImpl) form is the log sink of that service's HTTP
 * logging interceptor.
 */
public final class DelegateListener implements PositiveClickListener, OnApplyWindowInsetsListener, HttpLoggingInterceptor.Logger {
    public final int kind;
    public final WebServiceImpl service;

    public DelegateListener(int kind) {
        this.kind = kind;
        this.service = null;
    }

    public DelegateListener(WebServiceImpl service) {
        this.kind = -1;
        this.service = service;
    }

    /**
     * The hint prompt has only this button; DialogBuilder's button listener dismisses the dialog
     * right after this call, so there is nothing more to do here.
     */
    @Override
    public final void onConfirm(DialogInterface dialog) {
    }

    /**
     * Pads the root by the system bars, as the other activities' Android 15 edge-to-edge listeners
     * do, and returns the insets unconsumed so child views still see them.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }

    /**
     * Each line of the web service's HTTP log goes to the app log.
     */
    @Override
    public final void log(String message) {
        Logger2.debug("WebServiceImpl", message);
    }
}
