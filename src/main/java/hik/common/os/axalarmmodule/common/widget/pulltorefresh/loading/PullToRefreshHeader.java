/*
 * A pull-to-refresh header that changes its hint text, arrow and progress bar as the base layout
 * moves through its states, and can show a co-branding logo. Style picks the hint strings and how
 * the time row is hidden. The static fields cache the last logo settings passed to refreshLogo,
 * and a static list of weak references lets refreshLogo push those settings to each header that
 * opted in. Logo changes are posted to the view's UI thread and then applied in
 * updateCompanyLogoView, which skips reloading when the logo ID has not changed.
 */
package hik.common.os.axalarmmodule.common.widget.pulltorefresh.loading;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import hik.common.os.axalarmmodule.common.R;
import hik.common.os.axalarmmodule.common.widget.CoBrandingView;
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshBase;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PullToRefreshHeader extends LoadingLayout {

    private CoBrandingView mCompanyLogoView;
    private TextView mArrowTv;
    private TextView mHintTextView;
    private TextView mHeaderTimeView;
    /**
     * Hidden when the header is built; only setLastRefreshTime makes it visible.
     */
    private ViewGroup mHeaderTimelayout;
    private ProgressBar mProgressBar;
    private TextView mHintMoreView;

    public enum Style {
        NORMAL, NO_TIME, MORE;
    }

    private String mLogoPath = null;
    /**
     * ID of the logo last loaded, compared against incoming IDs to avoid loading the same logo
     * twice.
     */
    private String mLogoID = null;
    private Style mStyle = Style.NORMAL;

    /**
     * Last visibility applied by updateCompanyLogoView; refreshing() reapplies it to the logo
     * view.
     */
    private boolean showLogo = false;
    /**
     * Weak references let headers be garbage collected; refreshLogo skips entries whose referent
     * is gone.
     */
    private static ArrayList<WeakReference<PullToRefreshHeader>> sLogoRefreshHeaders = new
            ArrayList<>();
    private static boolean initListener = false;
    /**
     * Last settings given to refreshLogo; the constructor reads them so headers created later
     * start with the current logo.
     */
    public static String sLogoPath = null;
    public static String sLogoID = null;
    public static String sTextLogo = null;
    public static Boolean sShowLogo = false;


    public PullToRefreshHeader(Context context) {
        this(context, Style.NORMAL);
    }

    public PullToRefreshHeader(Context context, Style style) {
        this(context, style, true);
    }

    public PullToRefreshHeader(Context context, Style style, boolean isUseCoBrandingResource) {
        super(context, true, PullToRefreshBase.Orientation.VERTICAL);
        setContentView(R.layout.pull_to_refresh_header_axalarmmodule_common);
        mCompanyLogoView = (CoBrandingView) findViewById(R.id.logo);
        mArrowTv = (TextView) findViewById(R.id.arrow_tv);

        mHintTextView = (TextView) findViewById(R.id.header_hint);
        mHeaderTimeView = (TextView) findViewById(R.id.header_time);
        mProgressBar = (ProgressBar) findViewById(R.id.header_progress);
        mHeaderTimelayout = (ViewGroup) findViewById(R.id.header_time_layout);
        mHintMoreView = (TextView) findViewById(R.id.header_hint_more);

        // NO_TIME and MORE use GONE, so the row takes no space; NORMAL uses INVISIBLE, keeping its
        // space until a time is set.
        if(style == Style.NO_TIME) {
            mHeaderTimelayout.setVisibility(View.GONE);
        } else if(style == Style.MORE) {
            mHeaderTimelayout.setVisibility(View.GONE);
        } else {
            mHeaderTimelayout.setVisibility(View.INVISIBLE);
        }
        mStyle = style;

        // Only headers built with this flag join the broadcast list and receive the cached logo
        // settings.
        if (isUseCoBrandingResource) {
            sLogoRefreshHeaders.add(new WeakReference<PullToRefreshHeader>(PullToRefreshHeader.this));
            refreshCompanyLogoView(sShowLogo, sLogoPath, sTextLogo, sLogoID);
        }

        // Sets a static flag the first time any header is built; later calls return at once.
        registerCoBrandingListener();
    }

    private String mCurrentLogoUrl = null;
    private String mLastLogoUrl = null;

    // Called from the runnable posted by refreshCompanyLogoView.
    public static void forwardCompanyLogoRefresh(PullToRefreshHeader coBrand,
                                                 Boolean showLogo, String logoID, String logopath, String textLogo) {
        coBrand.updateCompanyLogoView(showLogo, logoID, logopath, textLogo);
    }

    private void updateCompanyLogoView(Boolean showLogo, String logoId, String logoPath, String textLogo) {
        this.showLogo = showLogo;
        if (showLogo) {
            mCompanyLogoView.setVisibility(View.VISIBLE);
            // For example, two updates with ID "a" load the logo once. A null ID never matches, so
            // it reloads every time.
            if (mLogoID != null && mLogoID.equals(logoId)) {
                return;
            }
            String url = logoPath;
            mCompanyLogoView.loadingCoBrandingLogo(true, url, textLogo);
            mLogoID = logoId;
        } else {
            // mLogoID is kept, so showing the logo again with the same ID does not reload it.
            mCompanyLogoView.setVisibility(View.GONE);
        }

    }

    public void refreshCompanyLogoView(final Boolean showLogo, final String logopath, final String textLogo, final String logoId) {
        // The parameter order differs from forwardCompanyLogoRefresh: logoId moves ahead of the
        // path and text here.
        post(() -> forwardCompanyLogoRefresh(this, showLogo, logoId, logopath, textLogo));
    }

    public static void refreshLogo(Boolean showLogo, String logopath, String textLogo, String logoID) {
        // The cache is updated before the loop, so a header built during or after this call still
        // gets these values.
        sLogoPath = logopath;
        sLogoID = logoID;
        sShowLogo = showLogo;
        sTextLogo = textLogo;
        for (Reference<PullToRefreshHeader> loadingLayout : sLogoRefreshHeaders) {
            if (loadingLayout.get() != null) {
                loadingLayout.get().refreshCompanyLogoView(showLogo, logopath, textLogo, logoID);
            }
        }
    }

    public static void registerCoBrandingListener() {
        if (initListener) {
            return;
        }
        initListener = true;
    }

    @Override
    public void disableRefresh() {
        // Only MORE style reacts; the extra hint stays visible until reset() hides it.
        if(mStyle == Style.MORE) {
            mHintMoreView.setVisibility(View.VISIBLE);
            mHintTextView.setText(R.string.xlistview_footer_no_more);
        }
    }

    @Override
    public void pullToRefresh() {
        if (mStyle == Style.MORE) {
            mHintTextView.setText(R.string.xlistview_header_hint_more);
        } else {
            mHintTextView.setText(R.string.xlistview_header_hint_normal);
        }
        // The arrow is VISIBLE while pulling, GONE while refreshing and INVISIBLE after reset.
        mArrowTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPull(float scale) {
    }

    @Override
    public void refreshing() {
        mHintTextView.setText(R.string.xlistview_header_hint_loading);
        mArrowTv.setVisibility(View.GONE);
        if (showLogo) {
            mCompanyLogoView.setVisibility(View.VISIBLE);
        } else {
            mCompanyLogoView.setVisibility(View.GONE);
        }
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void releaseToRefresh() {
        if (mStyle == Style.MORE) {
            mHintTextView.setText(R.string.xlistview_footer_hint_ready);
        } else {
            mHintTextView.setText(R.string.xlistview_header_hint_ready);
        }
    }

    @Override
    public void reset() {
        if (mStyle == Style.MORE) {
            mHintTextView.setText(R.string.xlistview_header_hint_more);
        } else {
            mHintTextView.setText(R.string.xlistview_header_hint_normal);
        }
        mArrowTv.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mHintMoreView.setVisibility(View.GONE);
    }

    public void setLastRefreshTime(CharSequence lastRefreshTime) {
        mHeaderTimeView.setText(lastRefreshTime);
        // Makes the time row visible even for NO_TIME and MORE, which hid it at construction.
        mHeaderTimelayout.setVisibility(View.VISIBLE);
    }

}
