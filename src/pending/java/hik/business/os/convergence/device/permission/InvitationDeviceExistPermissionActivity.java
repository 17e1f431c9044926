/*
 * Lets the user apply for a device permission of the type given to start(), with a chosen validity
 * period and an optional note of at most 128 characters. start() stores the device, callback,
 * permission type, refresh flag and requested validity in static fields before launching. init()
 * then loads the validity to show, preferring the one saved for this device serial and type,
 * builds the validity picker and binds the clicks. Sending builds a request for this single
 * device, logs events through FlurryReporter and passes the request to the presenter.
 * onApplySuccess saves the chosen validity, shows a toast, reports to the callback and closes;
 * onDestroy drops the callback.
 */
package hik.business.os.convergence.device.permission;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.bean.param.DevicePermissionRequestParam;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.device.permission.presenter.DevicePermissionPresenter;
import hik.business.os.convergence.device.permission.contract.DevicePermissionType;
import hik.business.os.convergence.device.permission.contract.apply.PermissionApplyView;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.event.rule.model.PermissionValidityType;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.utils.InputMethodHelper;
import hik.business.os.convergence.utils.ScreenUtils;
import hik.business.os.convergence.utils.DebouncedClickListener;
import hik.business.os.convergence.widget.OptionPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class InvitationDeviceExistPermissionActivity extends BaseMvpActivity<DevicePermissionPresenter> implements PermissionApplyView {

    /**
     * Static hand-off from start(), like the other static fields below; each launch overwrites
     * them, and init() and the send handler dereference deviceModel, so start() must have set it
     * first.
     */
    private static SiteDeviceModel deviceModel;

    private TextView validityText;
    private Button sendButton;
    private EditText noteEdit;

    private RelativeLayout rootLayout;
    /**
     * Current selection, which feeds the label, the picker's highlighted row, the request's time
     * type and the logged period; it stays FOR_EVER until loadSavedValidity or the picker replaces
     * it.
     */
    private PermissionValidityType validity = PermissionValidityType.FOR_EVER;
    private OptionPopupWindow validityPicker;
    private static PermissionResultCallback resultCallback;

    /**
     * DEVICE_CONFIG only until start() sets it; being static, it keeps the last launch's type.
     */
    private static DevicePermissionType permissionType = DevicePermissionType.DEVICE_CONFIG;

    /**
     * Not read by this screen except to be passed back unchanged through the result callback.
     */
    private static boolean needsRefresh = false;

    /**
     * Fallback for loadSavedValidity when nothing is saved for this device and type; may be null.
     */
    private static PermissionValidityType requestedValidity;

    public static void start(Context context, SiteDeviceModel deviceModel, PermissionResultCallback callback, DevicePermissionType type, boolean refresh, PermissionValidityType validity) {
        InvitationDeviceExistPermissionActivity.deviceModel = deviceModel;
        resultCallback = callback;
        permissionType = type;
        needsRefresh = refresh;
        requestedValidity = validity;
        Intent intent = new Intent(context, InvitationDeviceExistPermissionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.invitation_device_exist_permission_activity;
    }

    @Override
    public void init() {
        presenter = new DevicePermissionPresenter();
        presenter.attachView(this);
        validityText = (TextView) findViewById(R.id.typeTv);
        sendButton = (Button) findViewById(R.id.ok_btn);
        sendButton.setText(getString(R.string.kOSCVGSendApplication));
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        noteEdit = (EditText) findViewById(R.id.note);
        noteEdit.addTextChangedListener(new NoteLengthWatcher(noteEdit));
        // Order matters: validityText is found before loadSavedValidity sets its label, and the
        // validity is loaded before initValidityPicker highlights it.
        loadSavedValidity();
        initTitleBar();
        initValidityPicker();
        bindClickListeners();
    }

    private void initValidityPicker() {
        validityPicker = new OptionPopupWindow<>(this, new OptionPopupWindow.OnItemSelectListener() {
            @Override
            public void onSelect(int position) {
                // The picker lists PermissionValidityType.values() in enum order, so a position
                // indexes that array directly; a position past its end leaves the validity
                // unchanged.
                if (position >= PermissionValidityType.values().length) {
                    return;
                }
                setValidity(PermissionValidityType.values()[position]);
            }
        }, getString(R.string.kOSCVGPermissionValidity), Arrays.asList(PermissionValidityType.values()));
        // Only live view, playback and config get a highlighted row at creation; for other types
        // the first click sets it, because the click handler always reselects the current
        // validity.
        switch (permissionType) {
            case DEVICE_LIVE_VIEW:
            case DEVICE_PLAYBACK:
            case DEVICE_CONFIG:
                validityPicker.setSelectedIndex(PermissionValidityType.getIndex(validity.getType()));
                break;
            default:
                break;
        }
    }

    private void setValidity(PermissionValidityType validity) {
        this.validity = validity;
        // A null validity is stored, but the label keeps its previous text.
        if (validity != null) {
            validityText.setText(validity.getName());
        }
    }

    private void bindClickListeners() {
        validityText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                InputMethodHelper.hideSoftInput(v);
                // Reselects the current validity before each show, so the highlighted row is right
                // even for types not highlighted in initValidityPicker.
                validityPicker.setSelectedIndex(PermissionValidityType.getIndex(validity.getType()));
                // With a navigation bar, the popup is raised by the bar's height as reported by
                // ScreenUtils; otherwise it sits at the bottom edge.
                if (ScreenUtils.hasNavigationBar(InvitationDeviceExistPermissionActivity.this)) {
                    validityPicker.showAtLocation(rootLayout, Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeight((Context) InvitationDeviceExistPermissionActivity.this));
                } else {
                    validityPicker.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
                }
            }
        });
        sendButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                DevicePermissionRequestParam requestParam = new DevicePermissionRequestParam();
                requestParam.setGroupId(deviceModel.getGroupId());
                // The request carries the permission type's code as a string, the trimmed note, a
                // one-element list with this device's serial, and the validity's type code.
                requestParam.setPermission(String.valueOf(permissionType.getType()));
                String trim = Objects.requireNonNull(noteEdit.getText()).toString()
                        .trim();
                requestParam.setDescribe(trim);
                List<String> devices = new ArrayList<>();
                devices.add(deviceModel.getDeviceSerial());
                requestParam.setDevices(devices);
                requestParam.setTimeType(validity.getType());
                // Events are logged before the request is sent, so an apply that later fails is
                // still counted.
                reportApplyEvent();
                presenter.applyPermission(requestParam, validity);
            }
        });
    }

    private void reportApplyEvent() {
        // Only config and live view are reported; any other type, playback included, logs nothing.
        // Each branch logs the apply event, then the validity period, then the note event if there
        // is a note.
        if (permissionType.equals(DevicePermissionType.DEVICE_CONFIG)) {
            FlurryReporter.logEvent(FlurryAnalysisEnum.DEVICE_CONFIGURATION_PERMISSION_APPLY_FUNCTION);
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> parms = new HashMap<>();
            // Each listed validity maps to its period constant; a value not listed here leaves the
            // params map empty, and the period event is still logged.
            if (validity.equals(PermissionValidityType.FOR_EVER)) {
                parms.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.PERMANENT);
            } else if (validity.equals(PermissionValidityType.ONE_HOUR)) {
                parms.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ONE_HOUR);
            } else if (validity.equals(PermissionValidityType.TWO_HOUR)) {
                parms.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.TWO_HOURS);
            } else if (validity.equals(PermissionValidityType.FOUR_HOUR)) {
                parms.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.FOUR_HOURS);
            } else if (validity.equals(PermissionValidityType.EIGHT_HOUR)) {
                parms.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.EIGHT_HOURS);
            }
            FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_CONFIGURATION_PERMISSION_VALIDATION_PERIOD, parms);
            // Checks the untrimmed note, so a note of only spaces counts as present here while the
            // request sends it empty.
            if (!noteEdit.getText().toString().isEmpty()) {
                FlurryReporter.logEvent(FlurryAnalysisEnum.DEVICE_CONFIGURATION_PERMISSION_WITH_ADDITIONAL_NOTE);
            }
        } else if (permissionType.equals(DevicePermissionType.DEVICE_LIVE_VIEW)) {
            FlurryReporter.logEvent(FlurryAnalysisEnum.PREVIEW_PERMISSION_APPLY_FUNCTION);
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> parms = new HashMap<>();
            if (validity.equals(PermissionValidityType.FOR_EVER)) {
                parms.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.PERMANENT);
            } else if (validity.equals(PermissionValidityType.ONE_HOUR)) {
                parms.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ONE_HOUR);
            } else if (validity.equals(PermissionValidityType.TWO_HOUR)) {
                parms.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.TWO_HOURS);
            } else if (validity.equals(PermissionValidityType.FOUR_HOUR)) {
                parms.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.FOUR_HOURS);
            } else if (validity.equals(PermissionValidityType.EIGHT_HOUR)) {
                parms.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.EIGHT_HOURS);
            }
            FlurryReporter.logEventWithParams(FlurryAnalysisEnum.PREVIEW_PERMISSION_VALIDATION_PERIOD, parms);
            if (!noteEdit.getText().toString().isEmpty()) {
                FlurryReporter.logEvent(FlurryAnalysisEnum.PREVIEW_VALIDATION_WITH_ADDITIONAL_NOTE);
            }
        }
    }

    /**
     * Caps the note at 128 characters by rolling back any edit that would go past the limit.
     */
    private class NoteLengthWatcher implements TextWatcher {
        private final EditText mEditText;
        private boolean isModifyFiled = true;
        private String tempString;

        NoteLengthWatcher(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Snapshot of the text before each edit, used as the rollback target.
            tempString = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skips exactly one callback, the one fired by the rollback's own setText, and then
            // resumes normal checking.
            if (!isModifyFiled) {
                isModifyFiled = true;
                return;
            }

            // Example: with 126 characters, pasting 5 gives 131, which is over 128, so the text
            // reverts to the 126-character snapshot and the paste is dropped whole rather than cut
            // short.
            if (mEditText == noteEdit) {
                if (s.toString()
                        .length() > 128) {
                    setChangeWithOutListener();
                }
            }
        }

        private void setChangeWithOutListener() {
            // Set before setText because setText fires the watcher again synchronously; the flag
            // makes that nested afterTextChanged return at once. The cursor then moves to the end
            // of the restored text.
            isModifyFiled = false;
            mEditText.setText(tempString);
            mEditText.setSelection(mEditText.length());
        }
    }

    /**
     * The saved choice, kept per device serial and permission type, is used when present;
     * otherwise the validity passed to start(); with neither the current value (FOR_EVER unless
     * changed) stays, and the label is set either way.
     */
    private void loadSavedValidity() {
        PermissionValidityType valueIntValue = ConvergenceManager.getInstance()
                .getPermissionValidity(deviceModel.getDeviceSerial(), permissionType);
        if (valueIntValue == null) {
            valueIntValue = requestedValidity;
        }
        if (valueIntValue != null) {
            validity = valueIntValue;
        }
        setValidity(validity);
    }

    private void initTitleBar() {
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        // Raises the title bar in its parent's drawing order so that it draws above overlapping
        // siblings.
        titleBar.bringToFront();
        TextView title = (TextView) titleBar.findViewById(R.id.hi_portal_title_text);
        title.setText(getString(R.string.kOSCVGToApplyForPermission));
        ImageView back = (ImageView) titleBar.findViewById(R.id.hi_portal_title_left_image);
        back.setImageResource(R.drawable.ic_icon_nav_close_n);
        back.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static callback keeps a later result from reaching it; the other static
        // fields keep their values until the next start().
        resultCallback = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showError17(ErrorInfo info) {
        showError(info);
    }

    @Override
    public void onApplySuccess(PermissionValidityType validityType) {
        // Stores the applied validity under this device's serial and permission type, so the next
        // loadSavedValidity for the same pair shows it.
        ConvergenceManager.getInstance()
                .savePermissionValidity(deviceModel.getDeviceSerial(), permissionType, validityType);
        showSuccessToast(getString(R.string.kOSCVGSendApplyForSuccess));
        // The callback receives success, this launch's permission type, the refresh flag from
        // start() and the applied validity.
        if (resultCallback != null) {
            resultCallback.onResult(true, permissionType, needsRefresh, validityType);
        }
        finish();
    }

    /**
     * Within this activity it is invoked only from onApplySuccess, so isSuccess is always true
     * here and validityType is the value onApplySuccess received.
     */
    public interface PermissionResultCallback {
        /**
         * 申请结果
         *
         * @param isSuccess  申请成功，true；否则，false
         * @param type       权限类型
         * @param isNeedInit 是否需要更新权限
         */
        void onResult(boolean isSuccess, DevicePermissionType type, boolean isNeedInit, PermissionValidityType validityType);
    }

}
