/*
 * Binds the IP/domain device-entry layout to typed references: a confirm button, five edit fields
 * for address, port, nickname, user name and password, and five text views paired with them by
 * name. Callers get an instance only through inflate or bind, because the constructor is private.
 * Both inflate overloads end in bind. bind looks up each child by id in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. Once built, every field is
 * final and points into the one view tree held as the root.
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

public final class FragmentDeviceAccessIpDomainBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed only through getRoot; every public view
     * below was found beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button ensureBtn;

    @NonNull
    public final EditText etDeviceIpAddress;

    @NonNull
    public final EditText etDeviceIpPort;

    @NonNull
    public final EditText etDeviceNickName;

    @NonNull
    public final EditText etDeviceUserName;

    @NonNull
    public final EditText etDeviceUserPwd;

    @NonNull
    public final TextView tvInputDeviceIpAddress;

    @NonNull
    public final TextView tvInputDeviceIpPort;

    @NonNull
    public final TextView tvInputDeviceNickName;

    @NonNull
    public final TextView tvInputDeviceUserName;

    @NonNull
    public final TextView tvInputDeviceUserPwd;

    /**
     * Private so that instances come only from bind, which has already checked that each view is
     * present; it just stores its arguments.
     */
    private FragmentDeviceAccessIpDomainBinding(@NonNull LinearLayout rootView,
            @NonNull Button ensureBtn, @NonNull EditText etDeviceIpAddress,
            @NonNull EditText etDeviceIpPort, @NonNull EditText etDeviceNickName,
            @NonNull EditText etDeviceUserName, @NonNull EditText etDeviceUserPwd,
            @NonNull TextView tvInputDeviceIpAddress, @NonNull TextView tvInputDeviceIpPort,
            @NonNull TextView tvInputDeviceNickName, @NonNull TextView tvInputDeviceUserName,
            @NonNull TextView tvInputDeviceUserPwd) {
        this.rootView = rootView;
        this.ensureBtn = ensureBtn;
        this.etDeviceIpAddress = etDeviceIpAddress;
        this.etDeviceIpPort = etDeviceIpPort;
        this.etDeviceNickName = etDeviceNickName;
        this.etDeviceUserName = etDeviceUserName;
        this.etDeviceUserPwd = etDeviceUserPwd;
        this.tvInputDeviceIpAddress = tvInputDeviceIpAddress;
        this.tvInputDeviceIpPort = tvInputDeviceIpPort;
        this.tvInputDeviceNickName = tvInputDeviceNickName;
        this.tvInputDeviceUserName = tvInputDeviceUserName;
        this.tvInputDeviceUserPwd = tvInputDeviceUserPwd;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout so callers need no cast; bind has
     * already cast the root to that type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceAccessIpDomainBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the root gets no layout params from a parent and
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachment fixed to false, which lets a non-null parent supply layout params,
     * then adds the root by hand only when asked; parent must be non-null whenever attachToParent
     * is true, or addView throws NullPointerException.
     */
    @NonNull
    public static FragmentDeviceAccessIpDomainBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_device_access_ip_domain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceAccessIpDomainBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so when a lookup fails and control leaves the
        // labelled block, the exception below names exactly that view.
        int id;
        missingId: {
            id = R.id.ensure_btn;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when no view has the id; a view of another class with this id throws
            // ClassCastException on assignment.
            Button ensureBtn = ViewBindings.findChildViewById(rootView, id);
            if (ensureBtn == null) {
                break missingId;
            }

            id = R.id.et_device_ip_address;
            EditText etDeviceIpAddress = ViewBindings.findChildViewById(rootView, id);
            if (etDeviceIpAddress == null) {
                break missingId;
            }

            id = R.id.et_device_ip_port;
            EditText etDeviceIpPort = ViewBindings.findChildViewById(rootView, id);
            if (etDeviceIpPort == null) {
                break missingId;
            }

            id = R.id.et_device_nick_name;
            EditText etDeviceNickName = ViewBindings.findChildViewById(rootView, id);
            if (etDeviceNickName == null) {
                break missingId;
            }

            id = R.id.et_device_user_name;
            EditText etDeviceUserName = ViewBindings.findChildViewById(rootView, id);
            if (etDeviceUserName == null) {
                break missingId;
            }

            id = R.id.et_device_user_pwd;
            EditText etDeviceUserPwd = ViewBindings.findChildViewById(rootView, id);
            if (etDeviceUserPwd == null) {
                break missingId;
            }

            id = R.id.tv_input_device_ip_address;
            TextView tvInputDeviceIpAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvInputDeviceIpAddress == null) {
                break missingId;
            }

            id = R.id.tv_input_device_ip_port;
            TextView tvInputDeviceIpPort = ViewBindings.findChildViewById(rootView, id);
            if (tvInputDeviceIpPort == null) {
                break missingId;
            }

            id = R.id.tv_input_device_nick_name;
            TextView tvInputDeviceNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvInputDeviceNickName == null) {
                break missingId;
            }

            id = R.id.tv_input_device_user_name;
            TextView tvInputDeviceUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvInputDeviceUserName == null) {
                break missingId;
            }

            id = R.id.tv_input_device_user_pwd;
            TextView tvInputDeviceUserPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvInputDeviceUserPwd == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast assumes the layout root is
            // a LinearLayout and throws ClassCastException otherwise.
            return new FragmentDeviceAccessIpDomainBinding((LinearLayout) rootView, ensureBtn,
                    etDeviceIpAddress, etDeviceIpPort, etDeviceNickName, etDeviceUserName,
                    etDeviceUserPwd, tvInputDeviceIpAddress, tvInputDeviceIpPort, tvInputDeviceNickName,
                    tvInputDeviceUserName, tvInputDeviceUserPwd);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry form, so a missing password field is reported with a name ending in
        // id/et_device_user_pwd.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
