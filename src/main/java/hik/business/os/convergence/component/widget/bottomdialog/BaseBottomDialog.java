package hik.business.os.convergence.component.widget.bottomdialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import hik.business.os.convergence.R;

/**
 * Base of the bottom dialogs (BottomDialog, RightDialog, MvpBottomDialogFragment): a full-width
 * dialog pinned to the bottom edge. Subclasses give the layout in getLayoutRes and bind its views
 * in bindView; the height, dim amount, outside-touch behaviour and tag are read from the getters
 * below, which BottomDialog and RightDialog back with their saved fields.
 */
public abstract class BaseBottomDialog extends DialogFragment {

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void bindView(View view);

    /**
     * 点击外部是否可取消
     */
    public boolean isCancelOutside() {
        return true;
    }

    public float getDimAmount() {
        return 0.2f;
    }

    /**
     * Only a positive pixel height is applied as is; MATCH_PARENT (-1) and anything else not
     * above zero gives WRAP_CONTENT in onStart.
     */
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Tag handed to the fragment manager by show(FragmentManager).
     */
    public String getFragmentTag() {
        return "base_bottom_dialog";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // requestFeature has to run before the window gets its content.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getDialog().getContext(), R.color.transparent)));
            }
            getDialog().setCanceledOnTouchOutside(isCancelOutside());
        }
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (getHeight() > 0) {
            params.height = getHeight();
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getFragmentTag());
    }
}
