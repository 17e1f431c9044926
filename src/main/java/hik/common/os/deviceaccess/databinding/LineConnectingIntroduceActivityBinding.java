/*
 * Wraps line_connecting_introduce_activity. inflate creates the view tree from that layout and
 * hands the root to bind, which finds the imgLineConnectGuid image, the TitleBar and two text
 * views by id and stores them with the LinearLayout root. A root inflated some other way can also
 * be passed to bind, as long as it holds all four children.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.TitleBar;

/**
 * Class that holds a reference to a View associated with a layout file and a View.
 */
public final class LineConnectingIntroduceActivityBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which the ViewBinding interface requires. Because
     * bind casts the root, the layout's top element must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final ImageView imgLineConnectGuid;
    
    @NonNull
    public final TitleBar titleBar;
    
    @NonNull
    public final TextView tvIntroduce1;
    
    @NonNull
    public final TextView tvIntroduce2;
    
    private LineConnectingIntroduceActivityBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgLineConnectGuid, @NonNull TitleBar titleBar,
            @NonNull TextView tvIntroduce1, @NonNull TextView tvIntroduce2) {
        this.rootView = rootView;
        this.imgLineConnectGuid = imgLineConnectGuid;
        this.titleBar = titleBar;
        this.tvIntroduce1 = tvIntroduce1;
        this.tvIntroduce2 = tvIntroduce2;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static LineConnectingIntroduceActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is created detached, and its own
        // layout attributes get no parent to resolve against.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static LineConnectingIntroduceActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so attaching happens after inflation through addView below.
        // With attachToParent true, a null parent throws there.
        View root = inflater.inflate(R.layout.line_connecting_introduce_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static LineConnectingIntroduceActivityBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id left in "id" for the error message.
        int id;
        // Each id is assigned before its lookup, so "id" names the child that failed. When all
        // four are present, the block returns and the code after it is never reached.
        missingId: {
            id = R.id.imgLineConnectGuid;
            ImageView imgLineConnectGuid = ViewBindings.findChildViewById(rootView, id);
            if (imgLineConnectGuid == null) {
                break missingId;
            }
            
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            
            id = R.id.tvIntroduce1;
            TextView tvIntroduce1 = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduce1 == null) {
                break missingId;
            }
            
            id = R.id.tvIntroduce2;
            TextView tvIntroduce2 = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduce2 == null) {
                break missingId;
            }
            
            return new LineConnectingIntroduceActivityBinding((LinearLayout) rootView,
                    imgLineConnectGuid, titleBar, tvIntroduce1, tvIntroduce2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
