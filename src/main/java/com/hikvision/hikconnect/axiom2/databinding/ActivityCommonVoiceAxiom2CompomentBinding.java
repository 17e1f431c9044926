/*
 * Binds the common voice layout so its screen can reach the audio controls (clear, import,
 * selected and current name), a loading view, a container named lyProcoType and an included
 * load-error page as fields. Either inflate overload creates the tree and calls bind, and bind
 * also accepts a tree inflated elsewhere. bind checks nine ids in a fixed order, wraps the
 * load-error include in its own binding, and constructs the object only when every lookup has
 * succeeded. The first missing id is thrown as a NullPointerException.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_common_voice_axiom2_compoment: the views its screen reads, each found by its id.
 */
public final class ActivityCommonVoiceAxiom2CompomentBinding implements ViewBinding {
    /**
     * The root of the tree that bind searched; getRoot hands it back so it can be set as content
     * or added to a parent.
     */
    @NonNull
    private final View rootView;
    /**
     * clearAudio, currentAudioName, importAudio and selectedAudio are all TextView, so text and
     * click handling are available without a cast.
     */
    @NonNull
    public final TextView clearAudio;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final TextView currentAudioName;
    @NonNull
    public final TextView importAudio;
    /**
     * Not a view but a nested binding made from the view under load_error; the page's inner views
     * come through its fields.
     */
    @NonNull
    public final LoadErrorPageBinding loadError;
    @NonNull
    public final View loadingView;
    /**
     * Typed as LinearLayout, so orientation and other layout-specific methods can be used on it
     * directly.
     */
    @NonNull
    public final LinearLayout lyProcoType;
    @NonNull
    public final TextView selectedAudio;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Only bind calls this, and only after confirming each argument is non-null.
     */
    private ActivityCommonVoiceAxiom2CompomentBinding(@NonNull View rootView,
            @NonNull TextView clearAudio,
            @NonNull View contentLayout,
            @NonNull TextView currentAudioName,
            @NonNull TextView importAudio,
            @NonNull LoadErrorPageBinding loadError,
            @NonNull View loadingView,
            @NonNull LinearLayout lyProcoType,
            @NonNull TextView selectedAudio,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.clearAudio = clearAudio;
        this.contentLayout = contentLayout;
        this.currentAudioName = currentAudioName;
        this.importAudio = importAudio;
        this.loadError = loadError;
        this.loadingView = loadingView;
        this.lyProcoType = lyProcoType;
        this.selectedAudio = selectedAudio;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommonVoiceAxiom2CompomentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes have nothing to resolve against
        // and the caller must attach the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommonVoiceAxiom2CompomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only to build layout parameters; the real attach is the addView
        // below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_common_voice_axiom2_compoment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityCommonVoiceAxiom2CompomentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the throw after this block, with id still set to the lookup
        // that failed; the return is reached only if all nine succeed.
        missingId: {
            id = R.id.clear_audio;
            // findChildViewById looks among rootView's descendants, skipping rootView itself, and
            // returns null for an absent id.
            TextView clearAudio = ViewBindings.findChildViewById(rootView, id);
            if (clearAudio == null) {
                break missingId;
            }
            id = R.id.content_layout;
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.current_audio_name;
            TextView currentAudioName = ViewBindings.findChildViewById(rootView, id);
            if (currentAudioName == null) {
                break missingId;
            }
            id = R.id.import_audio;
            TextView importAudio = ViewBindings.findChildViewById(rootView, id);
            if (importAudio == null) {
                break missingId;
            }
            id = R.id.load_error;
            View loadErrorView = ViewBindings.findChildViewById(rootView, id);
            if (loadErrorView == null) {
                break missingId;
            }
            // Wrapping the include here means its inner views are resolved before loading_view and
            // the remaining ids are checked.
            LoadErrorPageBinding loadError = LoadErrorPageBinding.bind(loadErrorView);
            id = R.id.loading_view;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.ly_proco_type;
            LinearLayout lyProcoType = ViewBindings.findChildViewById(rootView, id);
            if (lyProcoType == null) {
                break missingId;
            }
            id = R.id.selected_audio;
            TextView selectedAudio = ViewBindings.findChildViewById(rootView, id);
            if (selectedAudio == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            return new ActivityCommonVoiceAxiom2CompomentBinding(rootView, clearAudio, contentLayout, currentAudioName, importAudio, loadError, loadingView, lyProcoType, selectedAudio, titleBar);
        }
        // If, say, ly_proco_type is missing, the first six lookups pass and the exception names
        // R.id.ly_proco_type through its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
