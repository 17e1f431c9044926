package com.hikvision.hikconnect.axiom2.widget.pulltorefresh.loading;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.CoBrandingView;
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Pull-to-refresh header that shows hint text, an optional last-refresh time and the co-branding
 * logo. The branding fields are shared by all headers: a header built later starts from them, and
 * the branding refresh pushes new values to every live header in {@link #headers}.
 */
public class PullToRefreshHeader extends LoadingLayout {

    public enum Style {
        NORMAL, NO_TIME, MORE
    }

    /** Every header built so far; cleared references stay in the list and are skipped. */
    public static final ArrayList<WeakReference<PullToRefreshHeader>> headers = new ArrayList<>();
    public static boolean brandingEnabled = false;
    public static String brandingLogo = null;
    public static String brandingTitle = null;
    public static String brandingSubtitle = null;

    private final CoBrandingView mCompanyLogoView;
    private final TextView mArrowTv;
    private final TextView mHintTextView;
    private final TextView mHeaderTimeView;
    private final ViewGroup mHeaderTimelayout;
    private final ProgressBar mProgressBar;
    private final TextView mHintMoreView;
    private final Style mStyle;
    private boolean mShowLogo = false;

    public PullToRefreshHeader(Context context) {
        this(context, Style.NORMAL);
    }

    public PullToRefreshHeader(Context context, Style style) {
        super(context, true, PullToRefreshBase.Orientation.VERTICAL);
        setContentView(R.layout.pull_to_refresh_header_axiom2_component);
        mCompanyLogoView = (CoBrandingView) findViewById(R.id.logo);
        mArrowTv = (TextView) findViewById(R.id.arrow_tv);
        mHintTextView = (TextView) findViewById(R.id.header_hint);
        mHeaderTimeView = (TextView) findViewById(R.id.header_time);
        mProgressBar = (ProgressBar) findViewById(R.id.header_progress);
        mHeaderTimelayout = (ViewGroup) findViewById(R.id.header_time_layout);
        mHintMoreView = (TextView) findViewById(R.id.header_hint_more);
        mStyle = style;
        // NO_TIME and MORE drop the time row from layout. NORMAL keeps its space (INVISIBLE) until
        // setLastRefreshTime shows it.
        if (style == Style.NORMAL) {
            mHeaderTimelayout.setVisibility(View.INVISIBLE);
        } else {
            mHeaderTimelayout.setVisibility(View.GONE);
        }
        headers.add(new WeakReference<>(this));
        refreshBranding(brandingEnabled, brandingLogo, brandingTitle, brandingSubtitle);
        reset();
    }

    /**
     * Applies the co-branding state: the logo shows only while co-branding is enabled.
     */
    public void refreshBranding(boolean enabled, String logo, String title, String subtitle) {
        mShowLogo = enabled;
        mCompanyLogoView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void disableRefresh() {
        // Only the MORE style shows the no-more hint.
        if (mStyle == Style.MORE) {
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
        mArrowTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPull(float scale) {
    }

    @Override
    public void refreshing() {
        mHintTextView.setText(R.string.xlistview_header_hint_loading);
        mArrowTv.setVisibility(View.GONE);
        mCompanyLogoView.setVisibility(mShowLogo ? View.VISIBLE : View.GONE);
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
        mHeaderTimelayout.setVisibility(View.VISIBLE);
    }
}
