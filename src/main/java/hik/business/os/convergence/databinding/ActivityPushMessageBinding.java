package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import hik.business.os.convergence.R;

/**
 * Data binding of layout activity_push_message, the push debug page: the cache URL, user, token,
 * result, time and type of the last push. ActivityPushMessageBindingImpl hands the six text views
 * in the order of their ids (address, push_way, success_or_not, time, token, user_email).
 */
public abstract class ActivityPushMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView cacheUrlText;

  @NonNull
  public final TextView pushTypeText;

  @NonNull
  public final TextView pushResultText;

  @NonNull
  public final TextView pushTimeText;

  @NonNull
  public final TextView pushTokenText;

  @NonNull
  public final TextView userIdText;

  protected ActivityPushMessageBinding(Object _bindingComponent, View _root,
      TextView cacheUrlText, TextView pushTypeText, TextView pushResultText,
      TextView pushTimeText, TextView pushTokenText, TextView userIdText) {
    super(_bindingComponent, _root, 0);
    this.cacheUrlText = cacheUrlText;
    this.pushTypeText = pushTypeText;
    this.pushResultText = pushResultText;
    this.pushTimeText = pushTimeText;
    this.pushTokenText = pushTokenText;
    this.userIdText = userIdText;
  }

  @NonNull
  public static ActivityPushMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPushMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPushMessageBinding>inflateInternal(inflater,
        R.layout.activity_push_message, null, false, component);
  }
}
