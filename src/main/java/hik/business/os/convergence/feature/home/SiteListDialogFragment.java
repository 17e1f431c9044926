/*
 * Bottom-sheet dialog that lists sites for the user to pick. bindView must run first: it registers
 * with EventBus, creates and attaches the presenter, wires each view to a listener object bound to
 * this fragment, and posts a TaskRunnable to the list. Every way of choosing a site that is shown
 * here ends the same way: the host activity, cast to SiteListCallback, gets onSiteSelected(site,
 * true), and then resetAndDismiss closes the dialog and clears the search text. onDestroy undoes
 * the EventBus registration.
 */
package hik.business.os.convergence.feature.home;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.widget.MultiCallbackAdapter;
import ezpm.accountui.ClickActionHandler;
import ezpm.consumers.ChimeSuccessConsumer;
import ezpm.editoractions.SearchEditorActionListener;
import app.navigation.EntryProvider;
import app.ui.manualadd.MultiCallback;
import app.callbacks.ConfirmListener;
import app.callbacks.StringPairListener;
import ezpm.dispatch16.SiteListClickListener;
import ezpm.sitelistdialog.SiteListLoadingListener;
import ezpm.dispatch16.TaskRunnable;
import app.sitelist.SiteListPresenter;
import ezpm.sitelist.SiteListCallback;
import app.ui.LayoutMarginTask;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.component.mvp.MvpBottomDialogFragment;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.home.adapter.SimpleSiteAdapter;
import hik.business.os.convergence.model.bean.SiteListBean;
import hik.business.os.convergence.model.bean.eventbus.CreateSiteEvent;
import hik.common.os.commonwidget.list.xrecyclerview.XRecyclerView;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SiteListDialogFragment extends MvpBottomDialogFragment<SiteListPresenter>
        implements StringPairListener, ConfirmListener {
    /**
     * Must be set, and must implement SiteListCallback, before onCreateSiteEvent or
     * onPairSubmitted runs, because both cast it without a check.
     */
    public BaseMvpActivity activity;

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_home_all_site_list;
    }

    public XRecyclerView siteRecyclerView;
    public SimpleSiteAdapter siteAdapter;
    public EditText searchEt;
    public TextView cancelTv;
    public int selectedIndex = -1;
    /**
     * Read only once in bindView and copied into siteAdapter.selectedId, so it must be set before
     * the view is bound; later changes do not reach the adapter.
     */
    public String selectedSiteId;
    public SiteListBean.RowsBean selectedSite;
    public TextView createSiteTv;
    public LoadingButton selectBtn;

    @Override
    public final void bindView(View view) {
        // Because onCreateSiteEvent is sticky, a CreateSiteEvent posted before this call is still
        // delivered right after it.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        presenter = new SiteListPresenter();
        presenter.attachView(this);
        // requireNonNull throws if the fragment has no dialog, but the dialog can still return a
        // null window, hence the check below.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        if (window != null) {
            // Keeps the soft keyboard closed when the dialog opens, even though it contains a
            // search field.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        TextView titleTv = view.findViewById(R.id.titleTv);
        ImageView closeIv = view.findViewById(R.id.closeIv);
        titleTv.setText(R.string.kOSCVGAddToSite);
        closeIv.setOnClickListener(new SiteListClickListener(this, 3));
        siteRecyclerView = view.findViewById(R.id.siteRv);
        TextView noDataTv = view.findViewById(R.id.noDataTv);

        view.post(new LayoutMarginTask(view, 3));

        createSiteTv = view.findViewById(R.id.create_site_tv);
        // The click listener is still attached below, but a GONE view takes no clicks, so users
        // without the permission cannot reach it.
        if (!LoginServer.getInstance().hasPermission2Or7()) {
            createSiteTv.setVisibility(View.GONE);
        }
        createSiteTv.setOnClickListener(new SiteListClickListener(this, 0));

        selectBtn = view.findViewById(R.id.select_btn);
        selectBtn.setOnClickListener(new SiteListClickListener(this, 1));
        ChimeSuccessConsumer.register(requireActivity(), new MultiCallback(this, 20));
        searchEt = view.findViewById(R.id.search_et);
        searchEt.setOnEditorActionListener(new SearchEditorActionListener(this, 1));
        searchEt.setOnClickListener(new SiteListClickListener(this, 2));

        cancelTv = view.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new ClickActionHandler(this, 8));
        siteRecyclerView.setLoadingListener(new SiteListLoadingListener(this));
        siteAdapter = new SimpleSiteAdapter(view.getContext());
        // Set before any rows arrive, so that addAll can match the incoming row with this id.
        siteAdapter.selectedId = selectedSiteId;
        siteAdapter.listener = new MultiCallbackAdapter(this, 27);
        siteRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        siteRecyclerView.setAdapter(siteAdapter);
        siteRecyclerView.setEmptyText(R.string.kOSCVGNoData);
        siteRecyclerView.setEmptyImage(R.drawable.icon_empty_96px);

        // Posting to the RecyclerView's queue runs the task after the current pass, once the
        // adapter and layout manager above are in place.
        siteRecyclerView.post(new TaskRunnable(this, 0));
    }

    /**
     * Runs on the main thread. The event stays stored in EventBus after delivery, since nothing
     * here removes it.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCreateSiteEvent(CreateSiteEvent event) {
        EntryProvider.getNativeToFlutterEntry().onSiteCreated();
        ((SiteListCallback) activity).onSiteSelected(event.getSite(), true);
        resetAndDismiss();
    }

    @Override
    public final void onPairSubmitted(String name, String pix) {
        SiteListBean.RowsBean siteBean = new SiteListBean.RowsBean();
        siteBean.setId(name);
        siteBean.setSiteName(pix);
        ((SiteListCallback) activity).onSiteSelected(siteBean, true);
        resetAndDismiss();
    }

    @Override
    public final void onDestroy() {
        // The isRegistered check keeps unregister from failing when bindView never ran and the
        // fragment was never registered.
        super.onDestroy();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    public final void resetAndDismiss() {
        // Clearing the text after dismiss means a reused instance reopens with an empty query; the
        // null check covers a dismiss that comes before bindView.
        dismiss();
        if (searchEt != null) {
            searchEt.setText("");
        }
    }

    @Override
    public final String getFragmentTag() {
        // The simple class name is the tag, so every instance of this dialog shares the same tag.
        return this.getClass().getSimpleName();
    }
}
