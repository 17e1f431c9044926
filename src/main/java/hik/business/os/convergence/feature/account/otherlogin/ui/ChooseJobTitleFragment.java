/*
 * A bottom dialog that lets the user pick a job title from six preset localized strings or type a
 * custom one. bindView looks up the views, builds the preset list and uses the incoming jobTitle
 * to decide whether OK starts enabled and whether the custom field is pre-filled. The adapter gets
 * the current title and a dispatcher bound to this fragment. Focus and text changes in the custom
 * field go to further handlers bound to this fragment. jobTitle has to be assigned before bindView
 * runs, because that is where it is read.
 */
package hik.business.os.convergence.feature.account.otherlogin.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import ezpm.batchadd.CallbackDispatcher;
import ezpm.ui.DispatchRunnable;
import app.feedback.FocusChangeHandler;
import app.login.JobTitleDismissListener;
import app.hosting.siteid.MultiTextWatcher;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog;
import hik.business.os.convergence.feature.account.otherlogin.adapter.ChooseJobTitleAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseJobTitleFragment extends BottomDialog {
    public EditText customJobTitleEt;
    public View rootView;
    public ImageView customJobTitleIv;
    public RefreshRecyclerView typesRecyclerView;
    public ChooseJobTitleAdapter adapter;
    public LoadingButton okButton;
    public String jobTitle;

    @Override
    public final void bindView(View v) {
        rootView = v;

        TextView titleTv = rootView.findViewById(R.id.titleTv);
        ImageView closeIv = rootView.findViewById(R.id.closeIv);
        titleTv.setText(R.string.kOSCVGUserJobTitle);
        // set close click listener
        closeIv.setOnClickListener(new JobTitleDismissListener(this, 1));

        customJobTitleEt = rootView.findViewById(R.id.custom_choose_job_et);
        customJobTitleIv = rootView.findViewById(R.id.custom_choose_job_iv);
        typesRecyclerView = rootView.findViewById(R.id.typesRv);
        okButton = rootView.findViewById(R.id.ok_button);
        // OK and close share JobTitleDismissListener and differ only in the second argument: 0 for
        // OK and 1 for close.
        okButton.setOnClickListener(new JobTitleDismissListener(this, 0));
        // The runnable is queued on the view's handler, so it runs on the UI thread after bindView
        // has returned.
        rootView.post(new DispatchRunnable(this, 27));

        // The order added here is the order of the rows in the list. The same list is also used
        // below to tell preset titles from custom ones.
        List<String> jobTitles = new ArrayList<>();
        jobTitles.add(getString(R.string.kOSCVGFinance));
        jobTitles.add(getString(R.string.kOSCVGHR));
        jobTitles.add(getString(R.string.kOSCVGInstallationAndMaintenance));
        jobTitles.add(getString(R.string.kOSCVGPurchase));
        jobTitles.add(getString(R.string.kOSCVGMarket));
        jobTitles.add(getString(R.string.kOSCVGTechnicalSupport));

        // A null or empty title disables OK. A title that is not a preset, such as a previously
        // typed "Engineer", is put back into the edit text and the custom icon is shown. Matching
        // is exact equality against the localized strings, so a preset saved under another locale
        // counts as custom.
        if (TextUtils.isEmpty(jobTitle)) {
            okButton.setEnabled(false);
        } else {
            okButton.setEnabled(true);
            if (!jobTitles.contains(jobTitle)) {
                customJobTitleEt.setText(jobTitle);
                customJobTitleIv.setVisibility(View.VISIBLE);
            }
        }
        adapter = new ChooseJobTitleAdapter(rootView.getContext());
        adapter.selectedTitle = jobTitle;
        adapter.listener = new CallbackDispatcher(this, 25);
        adapter.clear();
        adapter.addAll(jobTitles);

        adapter.notifyDataSetChanged();
        typesRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        typesRecyclerView.setAdapter(adapter);
        // The focus and text listeners are attached only after the setText above, so the pre-fill
        // does not reach the text watcher.
        customJobTitleEt.setOnFocusChangeListener(new FocusChangeHandler(this, 1));
        customJobTitleEt.addTextChangedListener(new MultiTextWatcher(this, 6));
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_choose_job_title;
    }
}
