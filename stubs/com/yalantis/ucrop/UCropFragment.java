// A small replacement for uCrop's UCropFragment (com.yalantis.ucrop), the one class that the served
// uCrop 2.2.0 lacks, written for this project from its callers: a Fragment that shows the served
// UCropView for the input and output URIs in its arguments and fades the view (d) in once the image
// has loaded; c tells whether the bottom controls are shown.
package com.yalantis.ucrop;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

public class UCropFragment extends Fragment {

    /** The crop view, faded in when its image has loaded. */
    public View d;
    /** Whether the bottom controls are shown. */
    public boolean c = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        c = !args.getBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, false);
        UCropView cropView = new UCropView(inflater.getContext(), null);
        d = cropView;
        d.setAlpha(0f);
        cropView.getCropImageView().setTransformImageListener(new TransformImageView.TransformImageListener() {
            @Override
            public void onLoadComplete() {
                d.animate().alpha(1f).setDuration(300).start();
            }

            @Override
            public void onLoadFailure(Exception e) {
            }

            @Override
            public void onRotate(float currentAngle) {
            }

            @Override
            public void onScale(float currentScale) {
            }
        });
        Uri input = args.getParcelable(UCrop.EXTRA_INPUT_URI);
        Uri output = args.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        if (input != null && output != null) {
            try {
                cropView.getCropImageView().setImageUri(input, output);
            } catch (Exception e) {
                // The view stays empty when the image can't be opened.
            }
        }
        return cropView;
    }
}
