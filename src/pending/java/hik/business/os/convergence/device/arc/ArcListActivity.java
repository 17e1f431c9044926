/*
 * Lists ARC centers for the site whose id arrives in the "site_id" extra, filters them as the user
 * types, and opens a detail screen for the tapped entry. init attaches a new ArcListPresenter and
 * runs setupRecyclerView, which builds the adapter and asks the presenter to load; initListeners
 * runs after that because it needs the adapter. The presenter answers through showArcList for the
 * full list and through showSearchResults for filtered views. A RESULT_OK from the detail screen
 * closes this screen with RESULT_OK too.
 */
package hik.business.os.convergence.device.arc;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.device.arc.adapter.ArcListAdapter;
import hik.business.os.convergence.device.arc.contract.ArcListContract;
import hik.business.os.convergence.device.arc.model.ArcModel;
import hik.business.os.convergence.device.arc.presenter.ArcListPresenter;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.widget.ClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ARC列表界面
 */
public class ArcListActivity extends BaseMvpActivity<ArcListPresenter>
        implements ArcListContract.ArcListView {
    private RefreshRecyclerView arcRecyclerView;
    private TextView noDataText;
    private ArcListAdapter adapter;
    /**
     * Null when the launching intent lacks the "site_id" extra; it is passed on unchanged to the
     * detail screen.
     */
    private String siteId;
    private ClearEditText searchEditText;
    /**
     * Request code shared by onItemClick and onActivityResult; only results that carry it close
     * this screen.
     */
    private final int requestCode = 1001;

    @Override
    public int getLayoutId() {
        return R.layout.activity_arc_list;
    }

    @Override
    public void init() {
        presenter = new ArcListPresenter();
        presenter.attachView(this);
        initTitleBar();
        searchEditText = findViewById(R.id.searchEt);
        arcRecyclerView = findViewById(R.id.arcRv);
        noDataText = findViewById(R.id.noDataTv);

        setupRecyclerView();
        initListeners();
    }

    private void initListeners() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Typing does nothing until the presenter holds a non-empty list, so text entered
                // before loading finishes is applied only on the next edit.
                if (presenter.getArcList() != null && !presenter.getArcList().isEmpty()) {
                    String searchText = Objects.requireNonNull(searchEditText.getText()).toString();
                    // 若未输入任何字符则显示全部
                    if (TextUtils.isEmpty(searchText)) {
                        // Clearing the box shows the presenter's related list first, followed by
                        // every other loaded entry, through the same path as a search result.
                        showSearchResults(presenter.getRelatedArcList(), presenter.getArcList());
                    } else {
                        presenter.search(Objects.requireNonNull(searchText));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // Relies on the adapter created in setupRecyclerView, which init calls first.
        adapter.setOnItemClickListener((parent, itemView, position, id) -> onItemClick(parent, itemView, position, id));
    }

    private void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
        // 跳转到ARC中心详情
        Intent intent = new Intent(this, ArcDetailActivity.class);
        intent.putExtra("site_id", siteId);
        // The entry comes from the adapter's current data, so after a search the position refers
        // to the reordered list, not the presenter's original order.
        intent.putExtra("arc_info", (Serializable) adapter.getData().get(pos));
        intent.putExtra("arc_relate", false);

        startActivityForResult(intent, requestCode);
    }

    private void initTitleBar() {
        RelativeLayout titleLayout = findViewById(R.id.titleLayout);
        TextView titleText = titleLayout.findViewById(R.id.hi_portal_title_text);
        titleText.setText(getString(R.string.kOSCVGArcCenter));

        ImageView leftImage = titleLayout.findViewById(R.id.hi_portal_title_left_image);
        leftImage.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * 初始化列表界面
     */
    private void setupRecyclerView() {
        // 获取传过来的站点id
        Intent intent = getIntent();
        if (intent != null) {
            siteId = intent.getStringExtra("site_id");
        }
        arcRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ArcListAdapter(this);
        arcRecyclerView.setAdapter(adapter);

        // 加载ARC列表
        presenter.loadData();
    }

    @Override
    public void onArcListError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    @Override
    public void showSearchResults(List<ArcModel> models, List<ArcModel> origin) {
        // Matches are passed to setModels and item types are switched off; showArcList switches
        // them back on.
        adapter.setItemTypesEnabled(false);
        adapter.setModels(models);
        adapter.clear();
        if (!models.isEmpty()) {
            // A blank ArcModel goes ahead of the matches, but only when there is at least one
            // match.
            adapter.add(new ArcModel());
        }
        adapter.addAll(models);
        // 将原列表中除搜索结果外的项重新放到Adapter中
        ArrayList<ArcModel> leftModels = new ArrayList<>(origin);
        for (ArcModel model : models) {
            leftModels.remove(model);
        }
        adapter.addAll(leftModels);
        adapter.notifyDataSetChanged();

        // 处理无数据展示
        if (adapter.getData().isEmpty()) {
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText(R.string.kOSCVGNoInvalidArcCenter);
        } else {
            noDataText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showArcList(List<ArcModel> arcModels) {
        adapter.setItemTypesEnabled(true);
        adapter.clear();
        adapter.addAll(arcModels);
        adapter.notifyDataSetChanged();

        // 处理无数据展示
        if (adapter.getData().isEmpty()) {
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText(R.string.kOSCVGNoData);
        } else {
            noDataText.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回RESULT_OK后关闭当前页面并返回RESULT_OK
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            // Passes the success back to the screen that started this one.
            // ArcServiceManageFragment reloads its devices on RESULT_OK.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
