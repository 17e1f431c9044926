/*
 * A data-binding implementation for the push-message layout that has no binding expressions. The
 * static viewIndexes table tells mapBindings which array slot each id fills. The constructor hands
 * six of those views to the superclass, clears the root's tag and marks itself dirty.
 * executeBindings then has nothing to evaluate and only clears mDirtyFlags.
 */
package hik.business.os.convergence.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import hik.business.os.convergence.R;

public class ActivityPushMessageBindingImpl extends ActivityPushMessageBinding {

    @Nullable
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // Slot 0 is the root, so these 13 ids make up the 14 slots passed to mapBindings.
        viewIndexes.put(R.id.simpleTitleBar2, 1);
        viewIndexes.put(R.id.textView28, 2);
        viewIndexes.put(R.id.address, 3);
        viewIndexes.put(R.id.textView30, 4);
        viewIndexes.put(R.id.user_email, 5);
        viewIndexes.put(R.id.textView1, 6);
        viewIndexes.put(R.id.token, 7);
        viewIndexes.put(R.id.textView33, 8);
        viewIndexes.put(R.id.success_or_not, 9);
        viewIndexes.put(R.id.textView34, 10);
        viewIndexes.put(R.id.time, 11);
        viewIndexes.put(R.id.textView35, 12);
        viewIndexes.put(R.id.push_way, 13);
    }

    /**
     * Nonzero means a rebind is pending. It starts at -1, invalidateAll sets it to 1, and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public ActivityPushMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewIndexes));
    }

    private ActivityPushMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 13, 9, 11, 7 and 5 are address, push_way, success_or_not, time, token and
        // user_email. The title bar and textView slots are mapped but not kept.
        super(bindingComponent, root
                , (TextView) bindings[3]
                , (TextView) bindings[13]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // mDirtyFlags is read and written only under this object's lock.
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
