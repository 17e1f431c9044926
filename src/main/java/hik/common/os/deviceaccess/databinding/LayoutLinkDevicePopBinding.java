/*
 * Binds the layout_link_device_pop layout. inflate builds the tree from that layout, and bind
 * resolves seven required children by id and keeps them with the ConstraintLayout root. Every
 * public field is non-null once bind returns, because any missing child aborts with a
 * NullPointerException naming its resource instead of yielding a partial binding.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.dynamicmedia.MediaView;

/**
 * Class that holds a reference to a View associated with a layout file and a View.
 */
public final class LayoutLinkDevicePopBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts to ConstraintLayout, so the layout's top element must be
     * that type or binding fails with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final LinearLayout indicatorFlashLayout;
    
    @NonNull
    public final MediaView oldSmartGifIv;
    
    @NonNull
    public final AppCompatImageView popCloseBtn;
    
    @NonNull
    public final AppCompatTextView popContentTv;
    
    @NonNull
    public final AppCompatButton popGoLinkBtn;
    
    @NonNull
    public final AppCompatTextView popTitleTv;
    
    @NonNull
    public final MediaView smartGifIv;
    
    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every argument for null.
     */
    private LayoutLinkDevicePopBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout indicatorFlashLayout, @NonNull MediaView oldSmartGifIv,
            @NonNull AppCompatImageView popCloseBtn, @NonNull AppCompatTextView popContentTv,
            @NonNull AppCompatButton popGoLinkBtn, @NonNull AppCompatTextView popTitleTv,
            @NonNull MediaView smartGifIv) {
        this.rootView = rootView;
        this.indicatorFlashLayout = indicatorFlashLayout;
        this.oldSmartGifIv = oldSmartGifIv;
        this.popCloseBtn = popCloseBtn;
        this.popContentTv = popContentTv;
        this.popGoLinkBtn = popGoLinkBtn;
        this.popTitleTv = popTitleTv;
        this.smartGifIv = smartGifIv;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static LayoutLinkDevicePopBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's own layout_* attributes have no container to produce layout
        // params against until it is added somewhere later.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static LayoutLinkDevicePopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attach set to false keeps the root detached while
        // still giving it layout params that fit that parent. The addView below then attaches it,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_link_device_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static LayoutLinkDevicePopBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id left in "id" for the error message.
        int id;
        // Checks go in the same order as the fields, indicator_flash_layout first and smart_gif_iv
        // last. If, say, pop_close_btn and pop_title_tv are both absent, the block exits at
        // pop_close_btn, and only that name reaches the message.
        missingId: {
            id = R.id.indicator_flash_layout;
            LinearLayout indicatorFlashLayout = ViewBindings.findChildViewById(rootView, id);
            if (indicatorFlashLayout == null) {
                break missingId;
            }
            
            id = R.id.old_smart_gif_iv;
            MediaView oldSmartGifIv = ViewBindings.findChildViewById(rootView, id);
            if (oldSmartGifIv == null) {
                break missingId;
            }
            
            id = R.id.pop_close_btn;
            AppCompatImageView popCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (popCloseBtn == null) {
                break missingId;
            }
            
            id = R.id.pop_content_tv;
            AppCompatTextView popContentTv = ViewBindings.findChildViewById(rootView, id);
            if (popContentTv == null) {
                break missingId;
            }
            
            id = R.id.pop_go_link_btn;
            AppCompatButton popGoLinkBtn = ViewBindings.findChildViewById(rootView, id);
            if (popGoLinkBtn == null) {
                break missingId;
            }
            
            id = R.id.pop_title_tv;
            AppCompatTextView popTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (popTitleTv == null) {
                break missingId;
            }
            
            id = R.id.smart_gif_iv;
            MediaView smartGifIv = ViewBindings.findChildViewById(rootView, id);
            if (smartGifIv == null) {
                break missingId;
            }
            
            return new LayoutLinkDevicePopBinding((ConstraintLayout) rootView,
                    indicatorFlashLayout, oldSmartGifIv, popCloseBtn, popContentTv, popGoLinkBtn,
                    popTitleTv, smartGifIv);
        }
        // getResourceName turns the int id into its full package:type/entry resource name, so the
        // error points at the layout entry rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
