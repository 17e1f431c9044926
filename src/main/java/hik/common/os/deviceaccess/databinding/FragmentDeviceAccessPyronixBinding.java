/*
 * Binds the Pyronix device-entry layout: a confirm button, nickname and serial edit fields, and
 * two text views paired with them by name. Instances come only from bind, reached directly or
 * through either inflate overload. bind checks five children in a fixed order and throws on the
 * first one absent. The resulting references are final, and all of them live in the tree returned
 * by getRoot.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;

public final class FragmentDeviceAccessPyronixBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button ensureBtn;

    @NonNull
    public final EditText etDeviceNickName;

    @NonNull
    public final EditText etSerial;

    @NonNull
    public final TextView tvInputDeviceNickName;

    @NonNull
    public final TextView tvInputDeviceSerial;

    /**
     * Private, so every instance has passed the checks in bind; it only stores the views.
     */
    private FragmentDeviceAccessPyronixBinding(@NonNull LinearLayout rootView,
            @NonNull Button ensureBtn, @NonNull EditText etDeviceNickName,
            @NonNull EditText etSerial, @NonNull TextView tvInputDeviceNickName,
            @NonNull TextView tvInputDeviceSerial) {
        this.rootView = rootView;
        this.ensureBtn = ensureBtn;
        this.etDeviceNickName = etDeviceNickName;
        this.etSerial = etSerial;
        this.tvInputDeviceNickName = tvInputDeviceNickName;
        this.tvInputDeviceSerial = tvInputDeviceSerial;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceAccessPyronixBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceAccessPyronixBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout params; attachment
        // follows only when requested and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_device_access_pyronix, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceAccessPyronixBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so the exception after the block reports the
        // view that caused the break.
        int id;
        missingId: {
            id = R.id.ensure_btn;
            Button ensureBtn = ViewBindings.findChildViewById(rootView, id);
            if (ensureBtn == null) {
                break missingId;
            }

            id = R.id.et_device_nick_name;
            EditText etDeviceNickName = ViewBindings.findChildViewById(rootView, id);
            if (etDeviceNickName == null) {
                break missingId;
            }

            id = R.id.et_serial;
            EditText etSerial = ViewBindings.findChildViewById(rootView, id);
            if (etSerial == null) {
                break missingId;
            }

            id = R.id.tv_input_device_nick_name;
            TextView tvInputDeviceNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvInputDeviceNickName == null) {
                break missingId;
            }

            id = R.id.tv_input_device_serial;
            TextView tvInputDeviceSerial = ViewBindings.findChildViewById(rootView, id);
            if (tvInputDeviceSerial == null) {
                break missingId;
            }

            // All five lookups succeeded here; the root cast assumes a LinearLayout root and
            // otherwise throws ClassCastException.
            return new FragmentDeviceAccessPyronixBinding((LinearLayout) rootView, ensureBtn,
                    etDeviceNickName, etSerial, tvInputDeviceNickName, tvInputDeviceSerial);
        }
        // Reached only through a break; the message ends in the resource name of the missing id,
        // for example one ending in id/et_serial when the serial field is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
