/*
 * Collects a feedback report and hands it to FeedbackPresenter. A report has a type code, a
 * comment of at least 20 trimmed characters, a contact, a device model for device-compatibility
 * reports, and an optional image given either as a picked file path or as the static
 * previewBitmap. initView binds the views, fills them from the intent extras and the saved login
 * email, and registers the listeners. setFeedbackType recomputes updateSubmitState, which enables
 * submit only when every required field passes. Tapping the preview starts an image picker, and
 * onActivityResult turns its result into a file path.
 */
package hik.business.os.convergence.feature.me.feedback;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ezpm.batchadd.CallbackDispatcher;
import app.feedback.FeedbackLayoutTask;
import app.feedback.FeedbackTextWatcher;
import app.feedback.FocusChangeHandler;
import ezpm.feedback.presenter.FeedbackPresenter;
import app.format.CodeUtils;
import app.util5.AppHelper;
import hik.business.os.convergence.component.permission.PermissionUtils;
import app.callback6.AccountPrefs;
import ezpm.sitecreate.contract.SiteCreateContract;
import ezpm.span.ColorSpan;
import ezpm.span.SpanApplier;
import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.component.widget.ClearEditText;
import hik.common.os.hcc.imageloader.HccImageLoader;
import hik.common.os.hcc.imageloader.core.HccImageOptions;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.Objects;

public class FeedbackActivity extends BaseMvpActivity<FeedbackPresenter> implements SiteCreateContract, View.OnClickListener {

    /**
     * 图片预览
     */
    public static Bitmap previewBitmap;

    /**
     * 问题类型标题
     */
    public TextView typeText;

    /**
     * 评论输入框
     */
    public EditText commentsEdit;

    /**
     * 还可以输入多少字
     */
    public TextView remainBytesText;

    /**
     * 图片预览
     */
    public ImageView picPreview;

    /**
     * 联系方式
     */
    public ClearEditText contactEdit;
    /**
     * 提交按钮
     */
    public Button submitButton;
    /**
     * 显示反馈信息
     */
    public ScrollView feedbackScroll;
    /**
     * 反馈成功后显示反馈结果
     */
    public LinearLayout submitResultLayout;
    /**
     * 是否是从“我”页面进来反馈
     */
    public boolean fromMe;

    /**
     * 返回按钮
     */
    public ImageView backButton;

    /**
     * Holds a FeedbackType code, not an ordinal. initView defaults it to OTHER's code 5, and
     * setFeedbackType updates it.
     */
    public int feedbackType;

    //选择的图片路径
    public String imagePath;

    public String extraInfo;
    /**
     * 设备型号
     */
    public LinearLayout deviceModelLayout;
    public ClearEditText deviceModelEdit;

    public FeedbackActivity() {
        Handler handler = new Handler(Looper.getMainLooper());

        new PermissionUtils("android.permission.READ_MEDIA_IMAGES");

    }

    /**
     * The from_me extra decides in initView whether the feedback event for the "me" entry is
     * logged.
     */
    public static void start(Context context, boolean fromMe) {

        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("from_me", fromMe);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public final void initView() {
        // The presenter is created and attached before the submit listener is set below.
        mPresenter = new FeedbackPresenter();
        mPresenter.attachView(this);
        typeText = findViewById(R.id.typeTv);
        commentsEdit = findViewById(R.id.commentsEt);
        remainBytesText = findViewById(R.id.remainBytesTv);
        picPreview = findViewById(R.id.picPreviewIv);
        contactEdit = findViewById(R.id.contactEt);
        submitButton = findViewById(R.id.submitBtn);
        feedbackScroll = findViewById(R.id.feedbackLayout);
        submitResultLayout = findViewById(R.id.submitResultLayout);
        deviceModelLayout = findViewById(R.id.device_model_layout);
        deviceModelEdit = findViewById(R.id.device_model_et);
        AppHelper.getInstance();
        commentsEdit.setHint(getString(R.string.kOSCVGInputFeedBack));

        RelativeLayout titleBarLayout = findViewById(R.id.title_bar);
        titleBarLayout.bringToFront();
        TextView titleTextView = titleBarLayout.findViewById(R.id.hi_portal_title_text);
        titleTextView.setText(R.string.kOSCVGQuestion);
        backButton = titleBarLayout.findViewById(R.id.hi_portal_title_left_image);
        backButton.setOnClickListener(this);

        String email = AccountPrefs.getInstance().getAutoLoginEmail();
        if (!TextUtils.isEmpty(email)) {
            contactEdit.setText(email);
            // With a saved login email, the contact field is prefilled and FeedbackLayoutTask mode
            // 1 is posted to the field's queue.
            contactEdit.post(new FeedbackLayoutTask(this, 1));
        }
        //反馈类型，默认为其它
        feedbackType = getIntent().getIntExtra("type", FeedbackType.OTHER.getType());
        // Shows the empty counter in red, because 0 is below the 20-character minimum.
        updateRemainBytes(0);
        //从传递过来的建议
        if (getIntent().getStringExtra("suggestions") != null) {
            commentsEdit.setText(getIntent().getStringExtra("suggestions"));
            updateRemainBytes(getIntent().getStringExtra("suggestions").length());
        }

        fromMe = getIntent().getBooleanExtra("from_me", false);
        // Must come after the views are bound; it also runs the first updateSubmitState.
        setFeedbackType(feedbackType);

        // A linkage-rule type logs its own event whatever fromMe is. Otherwise the "me" event is
        // logged only when fromMe is set.
        if (feedbackType == FeedbackType.LINKAGE_RULE.getType()) {
            //联动规则配置中的反馈
            FlurryReporter.logEventKey(FlurryAnalysisEnum.LINKAGE_RULE_CONFIG_FEEDBACK_FUNCTION);
        } else if (fromMe) {
            FlurryReporter.logEventKey(FlurryAnalysisEnum.ME_FEEDBACK_FUNCTION);
        }
        picPreview.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        typeText.setOnClickListener(this);
        commentsEdit.setOnFocusChangeListener(new FocusChangeHandler(this, 0));
        commentsEdit.addTextChangedListener(new FeedbackTextWatcher(this, 0));
        deviceModelEdit.addTextChangedListener(new FeedbackTextWatcher(this, 1));
        picPreview.post(new FeedbackLayoutTask(this, 0));
        // A bitmap left in the static field is loaded into the preview without disk or memory
        // caching.
        if (previewBitmap != null) {
            HccImageOptions options = new HccImageOptions.Builder().centerCrop()
                    .centerInside()
                    .cacheOnDisk(false)
                    .cacheInMemory(false)
                    .build();
            HccImageLoader.getInstance().loadImage(previewBitmap, picPreview, options);
        }
    }

    /**
     * 更新提交按钮状态
     */
    public final void updateSubmitState() {
        // deviceModelNotNull is true when the model row is visible and its text is blank, which
        // blocks submit. A hidden row never blocks submit.
        boolean deviceModelNotNull = false;
        if (deviceModelLayout.getVisibility() == View.VISIBLE) {
            deviceModelNotNull = Objects.requireNonNull(deviceModelEdit.getText()).toString().trim().isEmpty();
        }

        boolean someoneEmpty = Objects.requireNonNull(contactEdit.getText()).toString().trim().isEmpty();
        boolean commentsEmpty = commentsEdit.getText().toString().trim().isEmpty();
        // The type label is empty when FeedbackType.getDesc found no matching code.
        boolean typeEmpty = typeText.getText().toString().isEmpty();
        // Comments must have at least 20 characters after trimming. For example, "hello" (5)
        // disables submit, while 20 characters enable it if the other fields are filled.
        boolean notValid = commentsEdit.getText().toString().trim().length() < 20;
        if (someoneEmpty || commentsEmpty || typeEmpty || deviceModelNotNull || notValid) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }


    /**
     * 更新剩余字节数
     */
    public final void updateRemainBytes(final int length) {
        // Only the colouring depends on the 20-character minimum. Below it, the count is built
        // with CodeUtils.sandwichInt around "<1>" markers and given a red ColorSpan. From 20 on,
        // it is set as plain text from CodeUtils.prefixWith with "/500". Nothing here caps input
        // at 500.
        if (length < 20) {
            String tips = CodeUtils.sandwichInt(length, "<1>", "<1>/500");
            SpanApplier.applySpans(remainBytesText, tips, new ColorSpan(Color.RED));
        } else {
            String tips = CodeUtils.prefixWith(length, "/500");
            remainBytesText.setText(tips);
        }

    }

    /**
     * 设置反馈类型
     *
     * @param type 类型
     */
    public final void setFeedbackType(int type) {
        feedbackType = type;
        String typeStr = FeedbackType.getDesc(type);
        typeText.setText(typeStr);
        // Only DEVICE_COMPATIBILITY (code 7) shows the device-model row, which then also gates
        // submit.
        deviceModelLayout.setVisibility(type == FeedbackType.DEVICE_COMPATIBILITY.getType() ? View.VISIBLE : View.GONE);
        updateSubmitState();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one onClick uses for both picker intents; other results are
        // ignored.
        if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {
            if (data == null) return;
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            // Reset first, so a result that cannot be resolved leaves no path from an earlier
            // pick, though the old preview image stays on screen.
            imagePath = null;
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                String authority = uri.getAuthority();
                if (DocumentsContract.isDocumentUri(this, uri)) {
                    // DocumentProvider
                    String documentId = DocumentsContract.getDocumentId(uri);
                    // Media document ids have the form "type:rowId". The type picks the images,
                    // video or audio table, and the row id is matched on _ID; for example,
                    // "image:42" queries images with _ID 42. Any other type leaves contentUri
                    // null.
                    if ("com.android.providers.media.documents".equals(
                            authority)) {
                        // MediaProvider
                        String id = documentId.split(":")[0];
                        String selection =
                                MediaStore.Images.Media._ID + "=?";
                        String[] selectionArgs = new String[]{documentId.split(":")[1]};
                        Uri contentUri = null;
                        if ("image".equals(id)) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(id)) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(id)) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }

                        imagePath = CommonUtils2.getFilePathFromUri(this,
                                contentUri, selection, selectionArgs);
                    } else if ("com.android.providers.downloads.documents".equals(
                            authority)) {
                        // The downloads document id is parsed as a numeric row id under
                        // public_downloads; a non-numeric id leaves no path.
                        try {
                            Uri contentUri = ContentUris.withAppendedId(Uri.parse(
                                    "content://downloads/public_downloads"), Long.parseLong(documentId));
                            imagePath = CommonUtils2.getFilePathFromUri(this, contentUri,
                                    null, null);
                        } catch (NumberFormatException e) {
                            imagePath = null;
                        }
                    } else if ("com.android.externalstorage.documents".equals(
                            authority)) {
                        String docId = DocumentsContract.getDocumentId(uri);
                        String[] split = docId.split(":");
                        String type = split[0];
                        // Only the primary volume is mapped: "primary:DCIM/a.jpg" becomes the
                        // external storage directory plus "/DCIM/a.jpg". Other volumes give no
                        // path.
                        if ("primary".equalsIgnoreCase(type)) {
                            imagePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                        }
                    }
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    // MediaStore (and general)
                    imagePath = CommonUtils2.getFilePathFromUri(this, uri, null, null);
                } else if ("file".equals(uri.getScheme())) {
                    // File
                    imagePath = uri.getPath();
                }
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                imagePath = uri.getPath();
            }
            // Only a resolved path replaces the preview. It also drops previewBitmap, so the
            // picked file is submitted rather than the old bitmap.
            if (!TextUtils.isEmpty(imagePath)) {
                previewBitmap = null;
                HccImageOptions options = new HccImageOptions.Builder()
                        .centerCrop()
                        .centerInside()
                        .cacheOnDisk(false)
                        .cacheInMemory(false)
                        .build();
                HccImageLoader.getInstance().loadImage(imagePath, picPreview, options);
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v == picPreview) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 1);
            }
        } else if (v == submitButton) {
            String comments = commentsEdit.getText().toString().trim();
            // A blank comment or contact stops here with a toast; the 20-character minimum is not
            // checked again.
            if (TextUtils.isEmpty(comments)) {
                CommonUtils2.showToast(this, getString(R.string.kOSCVGInputFeedBack));
                return;
            }
            String contactStr = contactEdit.getText().toString().trim();
            if (TextUtils.isEmpty(contactStr)) {
                CommonUtils2.showToast(this, getString(R.string.kOSCVGPleaseInputContact));
                return;
            }
            // The device model is sent only while its row is visible; otherwise null is passed.
            String deviceModel = null;
            if (deviceModelLayout.getVisibility() == View.VISIBLE) {
                deviceModel = Objects.requireNonNull(deviceModelEdit.getText()).toString().trim();
            }

            FlurryReporter.logEventKey(FlurryAnalysisEnum.ME_FEEDBACK_SUBMIT_FUNCTION);
            // A static bitmap takes precedence and imagePath is not sent. Without one, the path,
            // possibly null, goes to submit.
            if (previewBitmap != null) {
                mPresenter.submitWithImage(comments, previewBitmap, contactStr, feedbackType, deviceModel);
            } else {

                mPresenter.submit(feedbackType, comments, imagePath, contactStr, deviceModel);
            }
        } else if (v == backButton) {
            finish();
        } else if (v == typeText) {
            // 选择反馈类型对话框
            CallbackDispatcher callback = new CallbackDispatcher(this, 11);
            FeedbackTypeSelectFragment dialogFragment = new FeedbackTypeSelectFragment();
            // The dialog gets the current type code as selectedIndex and CallbackDispatcher mode
            // 11 as its pendingTask.
            dialogFragment.selectedIndex = feedbackType;
            dialogFragment.pendingTask = callback;
            dialogFragment.show(getSupportFragmentManager());
        }
    }

    @Override
    public final void onDestroy() {
        // Clears the static bitmap so the next feedback screen does not show or submit it.
        previewBitmap = null;
        super.onDestroy();
    }

    /**
     * 错误信息
     *
     * @param errorInfo 错误信息
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }
}
