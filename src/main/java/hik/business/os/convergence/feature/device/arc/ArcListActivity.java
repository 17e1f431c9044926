/*
 * Lists the ARCs available for a site and lets the user search them by keyword. initView wires the
 * views, attaches a new ArcListPresenter and asks it to load ARCs. Loaded and searched data is
 * shown through showArcList, showSearchResults and showNoSearchResults. showArcList puts ARCs
 * already in use first, behind a blank ArcModel that serves as a marker row, and the rest after
 * them; a search replaces this with a flat list. Text, focus, editor-action and item events go to
 * listener objects built with this activity and a numeric code, and the public static methods and
 * fields give code holding the activity reference access to the search box, presenter and lists.
 */
package hik.business.os.convergence.feature.device.arc;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ezpm.arc.ArcListPresenter;
import ezpm.arc.device.ArcListClearHistoryClickListener;
import ezpm.arcview.ArcListView;
import ezpm.dispatch.CallbackDispatcher;
import app.feedback.FocusChangeHandler;
import app.process.EditorActionListener;
import ezpm.util6.SystemUtils;
import app.hosting.siteid.MultiTextWatcher;

import cn.allenex.view.RefreshRecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.component.widget.ClearEditText;
import hik.business.os.convergence.feature.device.arc.adapter.ArcListAdapter;
import hik.business.os.convergence.feature.device.arc.adapter.ArcSearchAdapter;
import hik.business.os.convergence.feature.device.arc.model.ArcModel;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

public class ArcListActivity extends BaseMvpActivity<ArcListPresenter> implements ArcListView {
    /**
     * Base for the numeric codes given to the listener objects below; each code is DEFAULT_FLAG
     * plus an offset.
     */
    private final static int DEFAULT_FLAG = 0;
    public ClearEditText searchEditText;
    public RefreshRecyclerView arcRecyclerView;
    public TextView noDataView;

    public ConstraintLayout searchHistoryLayout;
    public RecyclerView searchHistoryRecyclerView;
    public TextView clearAllView;

    public TextView cancelView;

    /**
     * Read from the "site_id" extra; stays null when the Intent lacks it.
     */
    public String siteId;
    public FlexboxLayoutManager flexboxLayoutManager;
    public ArcSearchAdapter searchAdapter;
    public ArcListAdapter arcListAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_arc_list;
    }

    @Override
    public final void initView() {
        mPresenter = new ArcListPresenter();
        mPresenter.attachView(this);
        RelativeLayout titleLayout = findViewById(R.id.titleLayout);
        TextView titleTv = titleLayout.findViewById(R.id.hi_portal_title_text);
        titleTv.setText(getString(R.string.kOSCVGArcCenter));
        ImageView backIv = titleLayout.findViewById(R.id.hi_portal_title_left_image);
        // ArcListClearHistoryClickListener codes here: 2 is back, 0 cancel search, 1 clear all history. Codes
        // passed to the other listener classes below belong to those classes and do not share this
        // numbering.
        backIv.setOnClickListener(new ArcListClearHistoryClickListener(this, DEFAULT_FLAG + 2));
        searchEditText = findViewById(R.id.searchEt);
        arcRecyclerView = findViewById(R.id.arcRv);
        noDataView = findViewById(R.id.noDataTv);

        searchHistoryLayout = findViewById(R.id.search_history_layout);
        searchHistoryRecyclerView = findViewById(R.id.search_history_rv);
        clearAllView = findViewById(R.id.clear_all_tv);
        cancelView = findViewById(R.id.search_cancel);


        Intent intent = getIntent();
        if (intent != null) {
            siteId = intent.getStringExtra("site_id");
        }
        arcRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        arcListAdapter = new ArcListAdapter(this);
        arcRecyclerView.setAdapter(arcListAdapter);

        // Loading starts only after the adapter is attached, so any result has an adapter to fill.
        mPresenter.loadArcs();

        cancelView.setOnClickListener(new ArcListClearHistoryClickListener(this, DEFAULT_FLAG));
        clearAllView.setOnClickListener(new ArcListClearHistoryClickListener(this, DEFAULT_FLAG + 1));


        searchEditText.setOnFocusChangeListener(new FocusChangeHandler(this, DEFAULT_FLAG + 4));
        //点击键盘的搜索键，开始根据输入的关键字进行ARC搜索
        searchEditText.setOnEditorActionListener(new EditorActionListener(this, DEFAULT_FLAG + 2));


        searchEditText.addTextChangedListener(new MultiTextWatcher(this, DEFAULT_FLAG + 18));

        // Item taps in the ARC list go to a CallbackDispatcher with code 7.
        arcListAdapter.itemListener = new CallbackDispatcher(this, DEFAULT_FLAG + 7);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1001 with RESULT_OK passes success on to this screen's caller and
        // closes the list; other results leave the page open.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 处理搜索动作
     * 输入关键字为空时，点击虚拟键盘的搜索键的动作，不响应；输入关键字不为空时，点击虚拟键盘的搜索键，开始根据输入的关键字进行ARC搜索
     */
    public static boolean handleSearchAction(ArcListActivity activity, int actionId) {
        // Keyboard search works only when SystemUtils.isItalyCountry() is true; otherwise false is
        // returned, telling the caller the action was not handled.
        if (SystemUtils.isItalyCountry()) {
            // Focus is cleared before the keyword and action checks, so in that case even an empty
            // search or another action id drops focus.
            activity.searchEditText.clearFocus();
            String keyword = activity.getSearchText();
            // Example: "  abc " is trimmed to "abc" and searched only for IME_ACTION_SEARCH; an
            // all-space entry gives "" and nothing is searched.
            if (!keyword.isEmpty()) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    activity.mPresenter.loadArcDetail(keyword);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 处理取消动作，重新显示全量的数据
     */
    public static void resetSearch(ArcListActivity activity) {
        // Clearing focus and text and hiding history comes before showArcList, which rebuilds the
        // used-first full list from the presenter's stored data without a new load.
        activity.searchEditText.clearFocus();
        activity.searchEditText.setText("");
        activity.searchHistoryLayout.setVisibility(View.GONE);
        activity.arcRecyclerView.setVisibility(View.VISIBLE);
        activity.showArcList(activity.mPresenter.getUsedArcModels(), activity.mPresenter.arcList);
    }

    /**
     * 处理历史搜索关键字点击动作
     */
    public static void searchKeyword(ArcListActivity activity, String item) {
        // The chosen history item is shown in the box and searched exactly as stored, without the
        // trimming getSearchText applies.
        activity.searchEditText.clearFocus();
        activity.searchEditText.setText(item);
        activity.mPresenter.loadArcDetail(item);
    }


    //-------------Presenter回调方法开始------------------------------------------------------------

    @Override
    public final void onError(ErrorInfo info) {
        // Failures are shown through the base activity's showError; the lists are left as they
        // were.
        showError(info);
    }

    //-------------Presenter回调方法结束------------------------------------------------------------

    //-------------业务方法开始-----------------------------------------------------------------------

    /**
     * 获取输入框的内容，去除头尾空格，结果为""或者输入内容
     */
    public final String getSearchText() {
        // Returns "" for null, empty or all-space input, so callers can test the result with
        // isEmpty alone.
        String keyword = "";
        Editable editable = searchEditText.getText();
        if (editable != null && !editable.toString().trim().isEmpty()) {
            keyword = editable.toString().trim();
        }
        return keyword;
    }


    /**
     * 显示ARC列表，已关联的ARC排在前面，其余ARC排在后面
     */
    public final void showArcList(List<ArcModel> usedArcList, List<ArcModel> allArcList) {
        arcListAdapter.loading = false; // the adapter names search mode "loading"
        arcListAdapter.items = usedArcList; // the adapter names the used ARCs "items"
        // Rows are rebuilt from scratch on each call, so repeated calls never duplicate entries.
        arcListAdapter.clear();
        if (!usedArcList.isEmpty()) {
            // The marker row is added only when at least one ARC is in use, so an empty used list
            // starts directly with the other ARCs.
            arcListAdapter.add(new ArcModel());
        }
        arcListAdapter.addAll(usedArcList);
        // A copy keeps the caller's allArcList unchanged; each remove drops the first element
        // equal to a used ARC under ArcModel's equals.
        List<ArcModel> newList = new ArrayList<>(allArcList);
        for (ArcModel usedArc : usedArcList) {
            newList.remove(usedArc);
        }
        // Example: used [A] and all [A, B, C] give rows [marker, A, B, C]; used [] and all [B]
        // give [B].
        arcListAdapter.addAll(newList);
        arcListAdapter.notifyDataSetChanged();
        // Empty only when both lists are empty, since the marker row always comes with at least
        // one used ARC.
        if (arcListAdapter.getData().isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
            // This "no ARC" message differs from kOSCVGNoData, which showSearchResults uses for an
            // empty search.
            noDataView.setText(R.string.kOSCVGNoInvalidArcCenter);
            noDataView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_empty_96px, 0, 0);
        } else {
            noDataView.setVisibility(View.GONE);
        }

    }

    /**
     * 显示搜索结果
     */
    public final void showSearchResults(List<ArcModel> result) {
        // Search results are shown flat, with no marker row and no related-first ordering.
        // items keeps the value from the last showArcList.
        arcListAdapter.loading = true;
        // Replacing the rows here drops the marker row; resetSearch brings it back through
        // showArcList.
        arcListAdapter.clear();
        arcListAdapter.addAll(result);
        arcListAdapter.notifyDataSetChanged();
        if (arcListAdapter.getData().isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText(R.string.kOSCVGNoData);
            noDataView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_empty_96px, 0, 0);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * 没有搜索到结果的处理
     */
    public final void showNoSearchResults() {
        // Unlike showSearchResults, this leaves the adapter rows as they are; it only hides the
        // history panel and shows the no-result message and image.
        searchHistoryLayout.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        noDataView.setText(R.string.hpp_no_search_results_msg);
        noDataView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.default_no_result, 0, 0);
    }

}
