/*
 * Builds a list footer in code, with a small loading spinner above a status line, and switches it
 * between loading, finished and no-more modes through setState. The loading and no-more hints are
 * read when setState runs, so they must be set before the matching state is entered.
 */
package hik.common.os.commonwidget.list.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.horizonui.loading.CWLoadingView;
import hik.common.os.commonwidget.theme.TokenHelper;

public class LoadingMoreFooter extends LinearLayout {

    private CWLoadingView mLoadingView;
    private TextView mStatusTextView;
    /**
     * Hints start null; until they are set, TextView shows empty text for them.
     */
    private String mNoMoreHint;
    private String mLoadingHint;
    private String mLoadingDoneHint;

    /**
     * State codes for setState; any other value leaves the footer unchanged.
     */
    public final static int STATE_LOADING = 0;
    public final static int STATE_COMPLETE = 1;
    public final static int STATE_NOMORE = 2;

    public LoadingMoreFooter(Context context) {
        super(context);
        initView(context);
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void destroy(){
        if (mLoadingView != null){
            mLoadingView.stop();
            mLoadingView = null;
        }
    }

    public void initView(Context context) {
        setGravity(Gravity.CENTER);
        // Uses RecyclerView.LayoutParams with a fixed height from the footer dimension resource.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.os_cw_recyclerview_footer_height)));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        mLoadingView = new CWLoadingView(context);
        // 24 dp is converted by truncation: at density 2.75 this is 66 px.
        int progressBarSize = (int)(24 * getResources().getDisplayMetrics().density);
        LayoutParams progressLp = new LayoutParams(progressBarSize,progressBarSize);
        mLoadingView.setLayoutParams(progressLp);
        mLoadingView.setLoadingColor(TokenHelper.getCIcDis());
        addView(mLoadingView);

        mStatusTextView = new TextView(context);
        LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        textLp.topMargin = (int)(4 * getResources().getDisplayMetrics().density);
        mStatusTextView.setLayoutParams(textLp);
        // The float overload of setTextSize takes scaled pixels, so this is 14 sp.
        mStatusTextView.setTextSize(14);
        mStatusTextView.setTextColor(TokenHelper.getCTxt2th());
        addView(mStatusTextView);
    }

    /**
     * set view state
     */
    public void setState(int state) {
        switch(state){
            case STATE_LOADING:
                this.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadingView.start();
                mStatusTextView.setText(mLoadingHint);
                break;
            case STATE_COMPLETE:
                // Complete hides the whole footer with GONE, so it takes no space in the list; the
                // status text is left as it was.
                this.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                mLoadingView.stop();
                break;
            case STATE_NOMORE:
                // No-more keeps the footer visible but shows only the no-more hint, with the
                // spinner stopped and removed from layout.
                this.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                mLoadingView.stop();
                mStatusTextView.setText(mNoMoreHint);
                break;
        }
    }

    public void setLoadingHint(String hint) {
        mLoadingHint = hint;
    }

    public void setNoMoreHint(String hint) {
        mNoMoreHint = hint;
    }

    public void setLoadingDoneHint(String hint) {
        mLoadingDoneHint = hint;
    }

    public void setTextColor(@ColorInt int color) {
    }
}
