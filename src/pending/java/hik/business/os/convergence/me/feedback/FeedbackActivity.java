/*
 * Runs a feedback form screen: the user picks a feedback type, writes comments of up to 500
 * counted bytes, optionally attaches a gallery image and gives a contact, then the presenter
 * submits them. init wires views, prefills the contact and type, and attaches listeners. Every
 * change to the contact, comments or type goes through createLoadingDialog, which keeps the submit
 * button in step with the three fields. Picking an image needs the storage permission group: when
 * it is missing, pickPicture requests it and, once it is granted, re-clicks the preview so the
 * gallery opens. The presenter reports back through onSubmitFailed or adjustTitlePadding.
 */
package hik.business.os.convergence.me.feedback;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.me.feedback.contract.view.FeedbackView;
import hik.business.os.convergence.me.feedback.presenter.FeedbackPresenter;
import hik.business.os.convergence.permission.PermissionUtils;
import hik.business.os.convergence.settings.AppSettings;
import hik.business.os.convergence.utils.FileDeleteUtils;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.ClearEditText;
import hik.business.os.convergence.widget.dialog.CommonDialog;
import hik.common.os.hcc.imageloader.HccImageLoader;
import hik.common.os.hcc.imageloader.core.HccImageOptions;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Feedback Activity.
 */
public class FeedbackActivity
    extends BaseMvpActivity<FeedbackPresenter>
    implements View.OnClickListener, FeedbackView {
  private final int maxLength = 300;
  /**
   * Image preview width/height ratio.
   */
  private final float imageAspectRatio = 0.56266665f;

  /**
   * Main Handler.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Storage runtime permission.
   */
  private PermissionUtils storagePermission =
      PermissionUtils.permission(new String[]{"android.permission-group.STORAGE"});
  /**
   * Back button.
   */
  ImageView backImageView;
  /**
   * Preview image.
   */
  ImageView picPreviewImageView;
  /**
   * Comments content editText.
   */
  EditText commentsEditText;
  /**
   * Contact editText.
   */
  ClearEditText contactEditText;
  /**
   * Remaining bytes of the comments.
   */
  TextView remainBytesTextView;
  /**
   * Feedback submit scrollView.
   */
  ScrollView feedbackScrollView;
  /**
   * Submit result.
   */
  LinearLayout submitResultLayout;
  /**
   * Submit button.
   */
  Button submitButton;
  /**
   * Feedback type textView.
   */
  TextView typeTextView;

  /**
   * Selected picture path.
   */
  private String picPath;
  /**
   * Last time editText content.
   */
  private String lastComments;
  /**
   * Numeric type code matching FeedbackType.type; it is sent to the presenter and preselected in
   * the type picker.
   */
  private int feedbackType;

  @Override
  public int getLayoutId() {
    return R.layout.activity_feedback;
  }

  @Override
  public void init() {
    // The presenter must be attached before any click can call submitFeedback.
    presenter = new FeedbackPresenter();
    presenter.attachView(this);
    typeTextView = findViewById(R.id.typeTv);
    commentsEditText = findViewById(R.id.commentsEt);
    remainBytesTextView = findViewById(R.id.remainBytesTv);
    picPreviewImageView = findViewById(R.id.picPreviewIv);
    contactEditText = findViewById(R.id.contactEt);
    submitButton = findViewById(R.id.submitBtn);
    feedbackScrollView = findViewById(R.id.feedbackLayout);
    submitResultLayout = findViewById(R.id.submitResultLayout);
    commentsEditText.setHint(getString(R.string.kOSCVGInputFeedBack));

    initTitleBar();
    initData();
    bindListeners();
    // Posted so the preview's layout params exist before they are cast and resized.
    picPreviewImageView.post(() -> adjustPicPreviewHeight());
  }

  /**
   * Adjust picture preview height.
   */
  private void adjustPicPreviewHeight() {
    Display defaultDisplay =
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
    Point point = new Point();
    // getRealSize gives the full physical display width, including system decorations, rather than
    // the app window's usable width.
    defaultDisplay.getRealSize(point);
    float width = point.x;
    float height = width * imageAspectRatio;
    // The cast assumes the preview sits directly inside a RelativeLayout.
    RelativeLayout.LayoutParams params =
        (RelativeLayout.LayoutParams) picPreviewImageView.getLayoutParams();
    params.height = (int) height;
    // -1 is MATCH_PARENT, so the width fills the parent while the height follows the fixed ratio.
    params.width = -1;
    picPreviewImageView.setLayoutParams(params);
  }

  /**
   * Enables submit only when contact, comments and type are all filled in.
   */
  private void createLoadingDialog() {
    // requireNonNull throws if the contact field's Editable is ever null. The type text is not
    // trimmed, so an unknown type code, which FeedbackType.getDesc turns into "", also keeps
    // submit disabled.
    if (Objects.requireNonNull(contactEditText.getText()).toString().trim().isEmpty()
        || commentsEditText.getText().toString().trim().isEmpty()
        || typeTextView.getText().toString().isEmpty()) {
      submitButton.setEnabled(false);
    } else {
      submitButton.setEnabled(true);
    }
  }

  /**
   * Bind listeners.
   */
  private void bindListeners() {
    picPreviewImageView.setOnClickListener(this);
    submitButton.setOnClickListener(this);
    typeTextView.setOnClickListener(this);
    commentsEditText.setOnFocusChangeListener((v, hasFocus) -> onCommentsFocusChanged(v, hasFocus));
    contactEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        createLoadingDialog();
      }
    });
    commentsEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Saves the text before each edit so afterTextChanged can roll it back when the edit goes
        // past the limit.
        lastComments = s.toString();
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // 500 is the byte limit enforced here. An edit that crosses it is undone entirely, not
        // truncated.
        if (countBytes(s.toString()) > 500) {
          int editStart = commentsEditText.getSelectionStart();
          // setText calls this watcher again with the restored text, which is within the limit, so
          // that nested pass updates the remaining count.
          commentsEditText.setText(lastComments);
          int mEditEnd = commentsEditText.getText().length();
          // Clamps the cursor because the restored text can be shorter than the old cursor
          // position. For example, pasting into 498 bytes leaves the cursor at 505, but the
          // restored length is 498, and setSelection(505) would throw.
          if (mEditEnd < editStart) {
            editStart = mEditEnd;
          }

          commentsEditText.setSelection(editStart);
          ToastUtils.show(FeedbackActivity.this,
              getString(R.string.kOSCVGCharAlreadyToUpperLimit));
        } else {
          // Zero-padded to three digits, so 42 bytes used shows "458" and 497 used shows "003".
          remainBytesTextView.setText(String.format(Locale.ENGLISH,
              "%03d", 500 - countBytes(s.toString())));
        }
        createLoadingDialog();
      }
    });

  }

  /**
   * When focus changed, control remaining bytes visibility.
   *
   * @param v editText.
   * @param hasFocus whether the comments editText has focus
   */
  private void onCommentsFocusChanged(View v, boolean hasFocus) {
    // The size of the remaining words is only displayed when focus is gained
    remainBytesTextView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
  }

  /**
   * Get byte.
   *
   * @param str string
   * @return integer
   */
  private int countBytes(String str) {
    if (TextUtils.isEmpty(str)) {
      return 0;
    }

    // Encodes as ISO-8859-1, so each character in that range counts as one byte and unmappable
    // characters are replaced by a substitute byte rather than expanding to several bytes.
    byte[] bytes = str.getBytes(StandardCharsets.ISO_8859_1);
    return bytes.length;
  }

  /**
   * Init data.
   */
  private void initData() {
    String user = AppSettings.getInstance().getUserName();
    if (!TextUtils.isEmpty(user)) {
      // Setting the text fires the contact watcher, so submit is re-evaluated right away.
      contactEditText.setText(user);
      // Posted so it runs after the ClearEditText's own text-change handling, which would
      // otherwise show the clear icon for the prefilled name.
      contactEditText.post(() -> hideContactClearIcon());
    }
    // A missing "type" extra defaults to 5, the OTHER code. setFeedbackType both shows its label
    // and re-checks submit.
    feedbackType = getIntent().getIntExtra("type", 5);
    setFeedbackType(feedbackType);
  }

  private void hideContactClearIcon() {
    contactEditText.setClearIconVisible(false);
  }

  /**
   * Init TitleBar.
   */
  private void initTitleBar() {
    RelativeLayout titleBarLayout = this.findViewById(R.id.title_bar);
    titleBarLayout.bringToFront();
    TextView backTextView = titleBarLayout.findViewById(R.id.hi_portal_title_text);
    backTextView.setText(R.string.kOSCVGFeedBack);
    backImageView = titleBarLayout.findViewById(R.id.hi_portal_title_left_image);
    backImageView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (v == picPreviewImageView) {
      if (storagePermission.hasAllPermissions()) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 1 is the only code onActivityResult handles.
        startActivityForResult(intent, 1);
      } else {
        // Requests the permission first; on grant it calls performClick on the preview, which
        // re-enters this branch with the permission held.
        pickPicture();
      }
    } else if (v == submitButton) {
      String errorLog = commentsEditText.getText().toString().trim();
      if (TextUtils.isEmpty(errorLog)) {
        ToastUtils.show(this, getString(R.string.kOSCVGInputFeedBack));
        return;
      }
      String user = contactEditText.getText().toString().trim();
      if (TextUtils.isEmpty(user)) {
        ToastUtils.show(this, getString(R.string.kOSCVGPleaseInputContact));
        return;
      }

      // picPath stays null when no image was chosen.
      presenter.submitFeedback(errorLog, picPath, user, feedbackType);

    } else if (v == backImageView) {
      finish();
    } else if (v == typeTextView) {
      // The bottom sheet shows the current type as selected and calls setFeedbackType with the
      // user's choice.
      new FeedbackTypeSelectFragment(feedbackType, type -> setFeedbackType(type)).show(getSupportFragmentManager());
    }
  }

  private void setFeedbackType(int type) {
    this.feedbackType = type;
    typeTextView.setText(FeedbackType.getDesc(feedbackType));
    createLoadingDialog();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
      Uri imageUri = data.getData();
      if (imageUri == null) {
        return;
      }
      // Turns the content URI into a file path; the result replaces any previous picPath.
      picPath = FileDeleteUtils.getPath(this, imageUri);

      if (!TextUtils.isEmpty(picPath)) {
        HccImageLoader.getInstance()
            .loadImage(picPath, picPreviewImageView,
                new HccImageOptions.Builder().centerCrop().centerInside().cacheOnDisk(false)
                    .cacheInMemory(false).build());
      }
    }
  }

  /**
   * Show error.
   *
   * @param errorInfo errorInfo
   */
  @Override
  public void onSubmitFailed(ErrorInfo errorInfo) {
    showError(errorInfo);
  }

  /**
   * Shows the submit result in place of the form.
   */
  @Override
  public void adjustTitlePadding() {
    feedbackScrollView.setVisibility(View.GONE);
    submitResultLayout.setVisibility(View.VISIBLE);
    submitButton.setVisibility(View.GONE);
  }

  /**
   * Always goes on with the request after the rationale.
   * @param resultCallback Callback
   */
  private static void configurePermission(
      PermissionUtils.RationaleListener.RationaleResultCallback resultCallback) {
    // Passing true continues straight to the system permission request without showing any
    // rationale UI.
    resultCallback.onRationaleResult(true);
  }

  private void pickPicture() {
    this.storagePermission.setRationaleListener(resultCallback ->
        FeedbackActivity.configurePermission(resultCallback)).setFullCallback(
            new PermissionUtils.PermissionCallback() {
              @Override
              public void onGranted(List<String> permissionsGranted) {
                picPreviewImageView.performClick();
              }

              @Override
              public void onDenied(List<String> permissionsDeniedForever,
                  List<String> permissionsDenied) {
                if (!permissionsDeniedForever.isEmpty()
                    || !permissionsDenied.isEmpty()) {
                  // The dialog is shown 300 ms later on the main looper, after the permission flow
                  // has finished.
                  mainHandler.postDelayed(() -> showSettingsDialog(), 300L);
                }
              }

              private void showSettingsDialog() {
                CommonDialog.Builder dialogBuilder =
                    new CommonDialog.Builder().setContent(
                        getString(R.string.kOSCVGOpenPermissionSetting))
                        .setButtonText(getString(R.string.kOSCVGOK))
                        .setCancelable(true)
                        .setConfirmListener(dialog -> onSettingsConfirmed(dialog))
                        .setCancelListener(dialog -> onSettingsCancelled(dialog));
                CommonDialog dialog = dialogBuilder.build();
                dialog.show(FeedbackActivity.this.getSupportFragmentManager(), "");
              }

              private void onSettingsConfirmed(CommonDialog dialog) {
                // Opens the app's system settings so the user can grant storage by hand. The form
                // stays open.
                PermissionUtils.openAppSettings();
              }

              private void onSettingsCancelled(DialogInterface dialog) {
                // Cancelling the settings dialog closes the whole feedback screen, not just the
                // dialog.
                FeedbackActivity.this.finish();
              }
            }).request();
  }
}
