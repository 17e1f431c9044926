/*
 * A screen for picking one area from a list supplied by the presenter, with a search box and a
 * side index bar. init attaches the presenter and wires the views and title bar, then reads the
 * preselected "areaId" from the intent before presenter.loadData, whose result arrives in
 * showAreas. Tapping the search field enters search mode, where the adapter hides check marks and
 * each text change refilters the full list. Picking an item in that mode, or tapping cancel or the
 * shadow, leaves search mode. selectedArea is shared between list taps and the Done button, which
 * returns the chosen id as "areaId" with RESULT_OK.
 */
package hik.business.os.convergence.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.login.adapter.AreaListAdapter;
import hik.business.os.convergence.login.contract.AreaListContract;
import hik.business.os.convergence.login.model.AreaItem;
import hik.business.os.convergence.login.presenter.AreaListPresenter;
import hik.business.os.convergence.widget.ClearEditText;
import hik.business.os.convergence.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 选择区域
 */
public class AreaListActivity extends BaseMvpActivity<AreaListPresenter> implements AreaListContract.IView {
    /**
     * Assigned in initTitleBar rather than in init's lookups, so it is null until initTitleBar
     * runs.
     */
    private RelativeLayout titleLayout;

    private ClearEditText searchEt;
    private TextView cancelTv;

    private RecyclerView areaListView;
    private AreaListAdapter adapter;
    /**
     * The full list from the presenter. filterAreas only changes the adapter's items and never
     * replaces this list.
     */
    private List<AreaItem> areas;

    private LinearLayout emptyLayout;
    private TextView noResultText;

    private SideBar sideBar;
    private TextView indexText;
    private View shadowView;

    private TextView rightTitleText;

    /**
     * 由 intent 传入的初始选中区域id
     */
    private int selectedAreaId = -1;
    /**
     * The area the Done button will return. Done does nothing while this is null.
     */
    private AreaItem selectedArea = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_area_list;
    }

    @Override
    public void init() {
        // The presenter must be attached before loadAreas calls presenter.loadData.
        presenter = new AreaListPresenter();
        presenter.attachView(this);

        searchEt = findViewById(R.id.search_et);
        cancelTv = findViewById(R.id.cancel_tv);
        areaListView = findViewById(R.id.area_list);
        sideBar = findViewById(R.id.area_select_sidebar);
        noResultText = findViewById(R.id.no_result_tv);
        indexText = findViewById(R.id.index_text);
        emptyLayout = findViewById(R.id.area_empty_ll);
        shadowView = findViewById(R.id.area_shadow);
        adapter = new AreaListAdapter(this);
        areaListView.setLayoutManager(new LinearLayoutManager(this));
        areaListView.setAdapter(adapter);
        sideBar.setTextView(indexText);
        sideBar.setListView(areaListView);
        // Must run before loadAreas and initListeners, because it assigns titleLayout and
        // rightTitleText, which showAreas and the listeners use.
        initTitleBar();
        loadAreas();
        initListeners();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initListeners() {
            // Returns the selected area's id to the caller and closes. With no selection the tap
            // is ignored.
            rightTitleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedArea != null) {
                        Intent intent = new Intent();
                        intent.putExtra("areaId", selectedArea.getId());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        adapter.setItemClickListener(new AreaListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull View view, @NotNull AreaItem areaItemData) {
                // In search mode (checks hidden) a tap always selects. exitSearch then scrolls the
                // full list to the tapped item.
                if (adapter.getHideChecks()) {
                    // 搜索模式下选中后退出搜索
                    selectedArea = areaItemData;
                    adapter.setSelectedItem(areaItemData);
                    exitSearch(areaItemData);
                } else {
                    // In normal mode a tap toggles: tapping the area that is already selected
                    // (same id) clears the selection, and tapping any other area replaces it.
                    if (selectedArea != null && selectedArea.getId() == areaItemData.getId()) {
                        selectedArea = null;
                        adapter.setSelectedItem(null);
                    } else {
                        selectedArea = areaItemData;
                        adapter.setSelectedItem(areaItemData);
                    }
                }
                // Done is enabled exactly when a selection exists after the tap.
                setViewEnabled(rightTitleText, selectedArea != null);
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit refilters from the full list, so removing characters widens the result
                // again.
                filterAreas(s.toString());
            }
        });

        searchEt.setOnClickListener(this::onSearchClick);
        cancelTv.setOnClickListener(this::onCancelClick);
        shadowView.setOnClickListener(this::onShadowClick);

    }

    private void onSearchClick(View v) {
        // Needed because exitSearch turns off focusable-in-touch-mode. The requests give the field
        // focus so the keyboard shown below has a target.
        searchEt.setFocusableInTouchMode(true);
        searchEt.requestFocus();
        searchEt.requestFocus();
        searchEt.requestFocusFromTouch();
        titleLayout.setVisibility(View.GONE);
        // Cancel must be visible before filterAreas("") runs, since filterAreas shows the shadow
        // only while cancel is visible.
        cancelTv.setVisibility(View.VISIBLE);
        adapter.setHideChecks(true);
        // An empty keyword shows every area and, in search mode, the shadow overlay.
        filterAreas("");
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(searchEt, 0);
    }

    private void onCancelClick(View v) {
        exitSearch((AreaItem) null);
    }

    private void onShadowClick(View v) {
        exitSearch((AreaItem) null);
    }

    /**
     * Leaves search mode. Clearing the text goes through the TextWatcher, so filterAreas("")
     * restores the full list. The shadow and side bar are set after that call, overriding what
     * filterAreas chose while cancel was still visible. Cancel and the shadow pass null, which
     * keeps the current selection and skips scrolling.
     */
    private void exitSearch(AreaItem areaItem) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
        searchEt.setText("");
        searchEt.setFocusableInTouchMode(false);
        shadowView.setVisibility(View.GONE);
        sideBar.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.VISIBLE);
        cancelTv.setVisibility(View.GONE);
        adapter.setHideChecks(false);
        // Finds the item's position in the full list by id, enables Done and scrolls there.
        if (this.areas != null && !this.areas.isEmpty() && areaItem != null) {
            int i = 0;
            for (AreaItem item : areas) {
                if (areaItem.getId() == item.getId()) {
                    setViewEnabled(rightTitleText, true);
                    scrollToPosition(i);
                    break;
                }
                i++;
            }
        }
    }

    private void scrollToPosition(int position) {
        areaListView.scrollToPosition(position);
        ((LinearLayoutManager) areaListView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    private void loadAreas() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to -1 when the extra is absent. It must be set before loadData, because
            // showAreas matches items against it.
            selectedAreaId = intent.getIntExtra("areaId", -1);
        }
        presenter.loadData();
    }

    private void initTitleBar() {
        titleLayout = findViewById(R.id.titleLayout);
        TextView titleText = titleLayout.findViewById(R.id.hi_portal_title_text);
        titleText.setText(R.string.kOSCVGCountryArea);
        ImageView leftImage = titleLayout.findViewById(R.id.hi_portal_title_left_image);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightTitleText = titleLayout.findViewById(R.id.common_title_right_text);
        rightTitleText.setVisibility(View.VISIBLE);
        rightTitleText.setTextColor(Color.parseColor("#e6000000"));
        rightTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        rightTitleText.setText(R.string.kOSCVGDone);
    }

    /**
     * Case-insensitive substring match on area names. For example, "an" keeps "Canada" and
     * "Japan". When areas is null or empty the result is empty, which shows the no-result text.
     */
    private void filterAreas(String keyword) {
        List<AreaItem> areaItems = new ArrayList<>();
        if (this.areas == null || this.areas.isEmpty()) {
            if (this.areas != null) {
                areaItems.addAll(areas);
            }
        } else {
            for (AreaItem item : areas) {
                if (item.getName().toLowerCase().contains(keyword.toLowerCase())) {
                    areaItems.add(item);
                }
            }
        }
        // The side index is shown only for an empty keyword, and only when there are results.
        if (TextUtils.isEmpty(keyword)) {
            sideBar.setVisibility(View.VISIBLE);
        } else {
            sideBar.setVisibility(View.GONE);
        }
        if (areaItems.size() != 0) {
            adapter.setItems(areaItems);
            emptyLayout.setVisibility(View.GONE);
            noResultText.setVisibility(View.GONE);
            areaListView.setVisibility(View.VISIBLE);
        } else {
            noResultText.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            areaListView.setVisibility(View.GONE);
            sideBar.setVisibility(View.GONE);
        }
        // The shadow appears only in search mode with nothing typed yet. Tapping it leaves search
        // mode.
        if (TextUtils.isEmpty(keyword) && cancelTv.getVisibility() == View.VISIBLE) {
            shadowView.setVisibility(View.VISIBLE);
        } else {
            shadowView.setVisibility(View.GONE);
        }
    }

    /**
     * The presenter's callback. It disables Done, then selects and scrolls to the first area whose
     * id equals selectedAreaId. With the -1 default, or an id not in the list, nothing is selected
     * and Done stays disabled.
     */
    @Override
    public void showAreas(List<AreaItem> areaItems) {
        setViewEnabled(rightTitleText, false);
        areas = areaItems;
        int index = 0;
        for (AreaItem item : areas) {
            if (selectedAreaId == item.getId()) {
                selectedArea = item;
                setViewEnabled(rightTitleText, true);
                scrollToPosition(index);
                break;
            }
            index++;
        }
        // The selection is passed to the adapter before the items so the matching row is marked
        // when the list is built.
        adapter.setSelectedItem(selectedArea);
        adapter.setItems(areaItems);
        if (areaItems != null && !areaItems.isEmpty()) {
            shadowView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            noResultText.setVisibility(View.GONE);
            areaListView.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);
        } else {
            shadowView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            noResultText.setVisibility(View.VISIBLE);
            areaListView.setVisibility(View.GONE);
            sideBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(ErrorInfo errorInfo) {

    }
}
