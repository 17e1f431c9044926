/*
 * Holds the views of the inflated fragment_ipc_channel_setting_axiom2_component layout as final
 * fields, so screen code reaches them without repeated lookups. inflate creates the tree and
 * passes its root to bind. bind looks up 18 required ids in a fixed order, and the private
 * constructor runs only once every lookup has returned a view. A failed lookup ends binding with a
 * NullPointerException naming the missing id, so a partly filled instance cannot exist.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout fragment_ipc_channel_setting_axiom2_component: the views its screen reads, each found by its id.
 */
public final class FragmentIpcChannelSettingAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView channelNameView;
    /**
     * Plain View, so any widget class at delete_btn is accepted; setting a click listener needs
     * only View methods.
     */
    @NonNull
    public final View deleteBtn;
    @NonNull
    public final EditText etIpAddress;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPort;
    @NonNull
    public final EditText etUsername;
    @NonNull
    public final TextView inputText;
    @NonNull
    public final TextView ipAddressView;
    @NonNull
    public final View lyChannel;
    @NonNull
    public final View lySubsys;
    /**
     * Bound from password_et, a different id from et_password above. Both must exist in the
     * layout, and the same holds for user_name_et beside et_username.
     */
    @NonNull
    public final EditText passwordEt;
    /**
     * Held as a TextView while etPort is an EditText. Since EditText extends TextView, either
     * widget at port_et passes bind's cast.
     */
    @NonNull
    public final TextView portEt;
    @NonNull
    public final TextView portView;
    @NonNull
    public final TextView tvChannelNo;
    @NonNull
    public final TextView tvProtocol;
    @NonNull
    public final TextView tvSubsys;
    @NonNull
    public final EditText userNameEt;
    @NonNull
    public final TextView userNameView;

    /**
     * Private, so only bind creates instances, after it has checked each view for null. The
     * constructor only stores the references.
     */
    private FragmentIpcChannelSettingAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull TextView channelNameView,
            @NonNull View deleteBtn,
            @NonNull EditText etIpAddress,
            @NonNull EditText etPassword,
            @NonNull EditText etPort,
            @NonNull EditText etUsername,
            @NonNull TextView inputText,
            @NonNull TextView ipAddressView,
            @NonNull View lyChannel,
            @NonNull View lySubsys,
            @NonNull EditText passwordEt,
            @NonNull TextView portEt,
            @NonNull TextView portView,
            @NonNull TextView tvChannelNo,
            @NonNull TextView tvProtocol,
            @NonNull TextView tvSubsys,
            @NonNull EditText userNameEt,
            @NonNull TextView userNameView) {
        this.rootView = rootView;
        this.channelNameView = channelNameView;
        this.deleteBtn = deleteBtn;
        this.etIpAddress = etIpAddress;
        this.etPassword = etPassword;
        this.etPort = etPort;
        this.etUsername = etUsername;
        this.inputText = inputText;
        this.ipAddressView = ipAddressView;
        this.lyChannel = lyChannel;
        this.lySubsys = lySubsys;
        this.passwordEt = passwordEt;
        this.portEt = portEt;
        this.portView = portView;
        this.tvChannelNo = tvChannelNo;
        this.tvProtocol = tvProtocol;
        this.tvSubsys = tvSubsys;
        this.userNameEt = userNameEt;
        this.userNameView = userNameView;
    }

    /**
     * Returns the same view that was given to bind; for inflate, this is the layout's top-level
     * view.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the result detached, so the root's layout_ attributes are
     * not applied.
     */
    @NonNull
    public static FragmentIpcChannelSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false; otherwise addView below throws
     * NullPointerException.
     */
    @NonNull
    public static FragmentIpcChannelSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root rather than parent,
        // which is the view bind must receive.
        View root = inflater.inflate(R.layout.fragment_ipc_channel_setting_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing id makes bind throw here, after root may already have been added to parent.
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static FragmentIpcChannelSettingAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the throw can still read the id whose lookup failed.
        int id;
        // Each step stores a view or breaks out, and the block ends in a return, so the throw
        // below runs only after a failed lookup.
        missingId: {
            id = R.id.channel_name_view;
            // The generic result is cast to TextView here, so a view of an unrelated class throws
            // ClassCastException instead of reaching the null check.
            TextView channelNameView = ViewBindings.findChildViewById(rootView, id);
            if (channelNameView == null) {
                break missingId;
            }
            id = R.id.delete_btn;
            View deleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteBtn == null) {
                break missingId;
            }
            id = R.id.et_ip_address;
            EditText etIpAddress = ViewBindings.findChildViewById(rootView, id);
            if (etIpAddress == null) {
                break missingId;
            }
            id = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.et_port;
            EditText etPort = ViewBindings.findChildViewById(rootView, id);
            if (etPort == null) {
                break missingId;
            }
            id = R.id.et_username;
            EditText etUsername = ViewBindings.findChildViewById(rootView, id);
            if (etUsername == null) {
                break missingId;
            }
            id = R.id.input_text;
            TextView inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }
            id = R.id.ip_address_view;
            TextView ipAddressView = ViewBindings.findChildViewById(rootView, id);
            if (ipAddressView == null) {
                break missingId;
            }
            id = R.id.ly_channel;
            View lyChannel = ViewBindings.findChildViewById(rootView, id);
            if (lyChannel == null) {
                break missingId;
            }
            id = R.id.ly_subsys;
            View lySubsys = ViewBindings.findChildViewById(rootView, id);
            if (lySubsys == null) {
                break missingId;
            }
            id = R.id.password_et;
            EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
            if (passwordEt == null) {
                break missingId;
            }
            // Example: if port_et is absent, the eleven earlier lookups succeed, id holds
            // R.id.port_et, and the exception names that id. Ids later in the order are never
            // checked.
            id = R.id.port_et;
            TextView portEt = ViewBindings.findChildViewById(rootView, id);
            if (portEt == null) {
                break missingId;
            }
            id = R.id.port_view;
            TextView portView = ViewBindings.findChildViewById(rootView, id);
            if (portView == null) {
                break missingId;
            }
            id = R.id.tv_channel_no;
            TextView tvChannelNo = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelNo == null) {
                break missingId;
            }
            id = R.id.tv_protocol;
            TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvProtocol == null) {
                break missingId;
            }
            id = R.id.tv_subsys;
            TextView tvSubsys = ViewBindings.findChildViewById(rootView, id);
            if (tvSubsys == null) {
                break missingId;
            }
            id = R.id.user_name_et;
            EditText userNameEt = ViewBindings.findChildViewById(rootView, id);
            if (userNameEt == null) {
                break missingId;
            }
            id = R.id.user_name_view;
            TextView userNameView = ViewBindings.findChildViewById(rootView, id);
            if (userNameView == null) {
                break missingId;
            }
            // Reached only when all 18 lookups found a view.
            return new FragmentIpcChannelSettingAxiom2ComponentBinding(rootView, channelNameView, deleteBtn, etIpAddress, etPassword, etPort, etUsername, inputText, ipAddressView, lyChannel, lySubsys, passwordEt, portEt, portView, tvChannelNo, tvProtocol, tvSubsys, userNameEt, userNameView);
        }
        // getResourceName converts the id to its package:type/entry form for the message, and
        // throws Resources.NotFoundException for an id not in rootView's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
