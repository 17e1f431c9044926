package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogDevOpsTipBinding implements ViewBinding {
    @Override
    public View getRoot() {
        throw null;
    }
}
