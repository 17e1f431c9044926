package hik.business.os.convergence.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.dialog.HandlerHolder;
import ezpm.eventrule4.EventRuleConsumer;
import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleBatchEditActivity;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity;
import hik.business.os.convergence.feature.site.eventrule.dialog.ExceptionClassificationDialog;
import hik.business.os.convergence.feature.site.eventrule.fragment.BatchCopyFragment;
import hik.business.os.convergence.model.bean.EventRuleBean;
import hik.business.os.convergence.model.bean.EventRuleSingleBean;

/**
 * The event rule tests' common start: logged in at the launcher, site-1's rules page open as the universal
 * route opens it, and a device's rule loaded as the rule query's success consumer receives it, or the
 * rules that the cloud server's stand-in answers the rule search with.
 */
public final class EventRuleStart {

    private EventRuleStart() {
    }

    /** Site-1's rules page, opened with the universal route's extra after the launcher's login, set up and idle. */
    public static EventRuleManageActivity rulesPage() throws Exception {
        SavedLogin.logInAtStart();
        EventRuleManageActivity manage = Robolectric.buildActivity(EventRuleManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventRuleManageActivity.class)
                        .putExtra("UNIVERSAL_EXTRA_PARAMS_STR", "{\"siteId\":\"site-1\"}")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return manage;
    }

    /**
     * Site-1's rules page with the rules of the cloud server's rule search answer listed (answer the search
     * before calling).
     */
    public static EventRuleManageActivity rulesPageOnTheServer() throws Exception {
        EventRuleManageActivity manage = rulesPage();
        CloudServerStart.waitFor(() -> !manage.getEventRuleAdapter$convergence().getData().isEmpty());
        return manage;
    }

    /**
     * The batch editor, opened by the loaded rules page's batch button and the class dialog's OK (every class
     * picked), with the first device group chosen on the device step and Next tapped: it shows the exception step
     * (built from the event-type table that the app start's init task loads).
     */
    public static EventRuleBatchEditActivity batchEditExceptionStep(EventRuleManageActivity manage) {
        shadowOf(HandlerHolder.handlerThread.getLooper()).idle();
        manage.findViewById(R.id.notification_batch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExceptionClassificationDialog) ((ExceptionClassificationDialog) f).binding.btnOK.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        EventRuleBatchEditActivity edit = Robolectric.buildActivity(EventRuleBatchEditActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView devices = edit.selectDevicesFragment.deviceListView;
        PhoneScreen.layOut(devices);
        devices.performItemClick(devices.getChildAt(0), 0, 0);
        edit.findViewById(R.id.nextStepBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return edit;
    }

    /** Door camera's rule (rule-1 of site-1, device Q12345678), as the rule query's reply holds it. */
    public static EventRuleSingleBean doorCameraRule() {
        EventRuleSingleBean single = new EventRuleSingleBean();
        single.setId("rule-1");
        single.setSiteId("site-1");
        single.setDeviceId("Q12345678");
        single.setDeviceName("Door camera");
        single.setDeviceCategory(SiteDeviceCategory.IPC);
        return single;
    }

    /** The rules page with the rule as the rule query's one-page reply, received by its success consumer. */
    public static EventRuleManageActivity withRule(EventRuleSingleBean single) throws Exception {
        EventRuleManageActivity manage = rulesPage();
        EventRuleBean.EventRule row = new EventRuleBean.EventRule();
        row.setEventRuleSingle(single);
        EventRuleBean page = new EventRuleBean();
        page.setTotalPage(1);
        page.setRows(Collections.singletonList(row));
        new EventRuleConsumer(manage.mPresenter, 1, 0).accept(page);
        shadowOf(Looper.getMainLooper()).idle();
        return manage;
    }

    /** The rule copy sheet, opened by the rules page's copy button once Door camera's rule is loaded. */
    public static BatchCopyFragment copySheet() throws Exception {
        EventRuleManageActivity manage = withRule(doorCameraRule());
        manage.findViewById(R.id.notification_copy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return manage.getBatchCopyFragment$convergence();
    }
}
