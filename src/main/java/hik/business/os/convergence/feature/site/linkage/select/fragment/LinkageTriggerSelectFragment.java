/*
 * Bottom dialog that lets the user pick a trigger device or trigger event for a linkage rule. The
 * constructor copies its arguments into static fields, and bindView finds the views and sets the
 * title from selectType. onStart builds the list adapter, hands selection and refresh to helpers
 * built on the host activity's presenter, and asks the presenter to load triggers. Because the
 * state is static, every instance shares it, and it is overwritten whenever another dialog is
 * constructed. onDestroy clears the shared listener only when it still belongs to this instance.
 */
package hik.business.os.convergence.feature.site.linkage.select.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import app.popup.SwitchRunnable;
import app.linkage.presenter.LinkageRuleStepSetPresenter;
import ezpm.linkage.RuleSaveConsumer;
import ezpm.linkage.TriggerChosenListener;
import ezpm.linkage.TriggerSelectAction;
import ezpm.linkage.TriggerSelectListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.linkage.select.adpater.SelectItemAdapter;
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;
import hik.business.os.convergence.feature.site.list.model.SiteModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class LinkageTriggerSelectFragment extends BottomDialog implements View.OnClickListener, DialogInterface {

	@Retention(RetentionPolicy.SOURCE)
	public @interface SelectType {}

	public View rootView;
	/**
	 * These fields are static so the helpers created in onStart and code outside the instance can
	 * read the latest values. A second dialog built while one is open replaces them for both.
	 */
	public static int selectType;
	public static SiteModel site;
	public static SiteDeviceModel device;
	public static String firstName;
	public static String secondName;
	public static int actionType;
	public static String sourceName;
	public static String selectedKey;

	public ImageView closeView;
	public ImageView backView;
	public TextView okView;
	public TextView noDataView;
	public TextView titleView;
	public RefreshRecyclerView typeRecycler;
	public SelectItemAdapter selectAdapter;

	public static TriggerChosenListener chosenListener;
	/**
	 * Kept per instance so onDestroy can tell whether a later dialog replaced the static listener.
	 */
	private final TriggerChosenListener ownListener;

	public boolean enabled = true;

	public LinkageTriggerSelectFragment(int selectType, SiteModel site, SiteDeviceModel device,
											   String firstName, String secondName, int actionType,
											   String sourceName, String selectedKey,
											   TriggerChosenListener chosenListener) {

		LinkageTriggerSelectFragment.selectType = selectType;
		LinkageTriggerSelectFragment.firstName = firstName;
		LinkageTriggerSelectFragment.secondName = secondName;
		LinkageTriggerSelectFragment.site = site;
		LinkageTriggerSelectFragment.device = device;
		LinkageTriggerSelectFragment.actionType = actionType;
		LinkageTriggerSelectFragment.sourceName = sourceName;
		LinkageTriggerSelectFragment.selectedKey = selectedKey;
		LinkageTriggerSelectFragment.chosenListener = chosenListener;
		this.ownListener = chosenListener;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing only this instance's listener stops a closing dialog from discarding the
		// listener of a newer one that is already showing.
		if (chosenListener == ownListener) {
			chosenListener = null;
		}
	}

	@Override
	public final void bindView(View rootView) {
		this.rootView = rootView;
		titleView = rootView.findViewById(R.id.titleTv);
		closeView = rootView.findViewById(R.id.closeIv);
		backView = rootView.findViewById(R.id.backIv);
		okView = rootView.findViewById(R.id.okTv);
		closeView.setOnClickListener(this);
		backView.setVisibility(View.INVISIBLE);
		okView.setVisibility(View.GONE);
		/**
		 * 1.自动化规则-触发器, 标题为“触发设备”
		 * 2.自动化规则-触发事件, 标题为“触发事件”
		 */
		switch (selectType) {
			case 0: {
				titleView.setText(getString(R.string.kOSCVGTriggerDevice));
				break;
			}
			case 1: {
				titleView.setText(getString(R.string.kOSCVGTriggerEvent));
				break;
			}
		}
		noDataView = rootView.findViewById(R.id.noDataTv);
		typeRecycler = rootView.findViewById(R.id.typeSelectRv);
		rootView.post(new SwitchRunnable(this,2));
	}


	@Override
	public final void onStart() {
		super.onStart();
		// The host must be LinkageRuleStepSetActivity: the cast fails otherwise, and
		// requireNonNull throws if the fragment is detached. With a null presenter the adapter is
		// never built and the list stays empty.
		LinkageRuleStepSetPresenter presenter = ((LinkageRuleStepSetActivity) Objects.requireNonNull(getActivity())).getPresenter();
		if (presenter == null) {
			return;
		}
		// Runs on every start, so a restart creates a fresh adapter and reloads the triggers.
		// rootView and typeRecycler must already have been set by bindView.
		selectAdapter = new SelectItemAdapter(rootView.getContext(),
				new TriggerSelectListener(this));
		typeRecycler.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
		typeRecycler.setAdapter(selectAdapter);
		selectAdapter.selectDelegate = new RuleSaveConsumer(presenter);
		selectAdapter.hintText = getString(R.string.kOSCVGRuleSelectHint);
		// selectedKey and parentKey (initialKey / currentKey in the old form) both start at the
		// previous selection. A null or empty key leaves the adapter's defaults.
		if (!TextUtils.isEmpty(selectedKey)) {
			selectAdapter.selectedKey = selectAdapter.parentKey = selectedKey;
		}
		presenter.loadTriggers(selectType ,site, device, firstName, secondName);
		typeRecycler.setRefreshAction(new TriggerSelectAction(this, presenter));
	}


	@Override
	public final int getLayoutRes() {
		return R.layout.fragment_linkage_trigger_select;
	}

	// DialogInterface.cancel: as in SetTimePopFragment beside it, nothing to do (its effect is in no file).
	@Override
	public final void cancel() {
	}

	@Override
	public void onClick(View v) {
		if (v == closeView) {
			dismiss();
		} else if (v == backView) {
			dismiss();
		}
	}
}
