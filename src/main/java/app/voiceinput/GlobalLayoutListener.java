/*
 * Reacts to each global layout pass of a view tree with one of four fixed behaviours chosen by
 * kind: it publishes the on-screen keyboard height into a Compose state, detaches a draw listener,
 * repositions an email suggestion popup, or pads an exception dialog. The keyboard branches
 * measure the window's visible display frame. They treat the gap between a full height and the
 * frame's bottom as keyboard space. Callers choose the branch through the three-argument
 * constructor, or through the two-argument one for kind 1.
 */
package app.voiceinput;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.MutableState;

import ezpm.util6.SystemUtils;

import app.tasks.DispatchTask;
import app.wrappers.EmailSuggestionPopup;

import hik.business.os.convergence.databinding.PopHandleExceptionBinding;
import hik.business.os.convergence.feature.pridatia.ui.filter.ExceptionHandlePop;

/**
 * The meaning of target and argument depends on kind: 0 is a root View plus the keyboard height
 * state, 1 is a View plus the draw listener (ViewTreeObserver.OnDrawListener) to detach, 2 is an EmailSuggestionPopup plus a
 * reusable Rect, and any other value is an ExceptionHandlePop plus its binding. A mismatch throws
 * ClassCastException.
 */
public final class GlobalLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Fixed at construction, so an instance runs the same branch on every layout pass it receives.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public GlobalLayoutListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0: {
                View rootView = (View) this.target;
                MutableState keyboardHeightState = (MutableState) this.argument;
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = rootView.getRootView().getHeight();
                int heightDiff = screenHeight - rect.bottom;
                // only a difference above 15% of the screen counts as an open keyboard
                keyboardHeightState.setValue(!(heightDiff > screenHeight * 0.15) ? 0 : heightDiff);
                return;
            }
            case 1: {
                ViewTreeObserver.OnDrawListener listener = (ViewTreeObserver.OnDrawListener) this.argument;
                View view = (View) this.target;
                // Runs on each layout pass this listener receives, and the observer is looked up
                // from the view at that moment.
                view.getViewTreeObserver().removeOnDrawListener(listener);
                return;
            }
            case 2: {
                EmailSuggestionPopup emailSuggestionPopup = (EmailSuggestionPopup) this.target;
                Rect visibleFrame = (Rect) this.argument;
                // keyboardRect is the same Rect object as visibleFrame, so after the next call it
                // holds the freshly filled frame; reusing the argument needs no new Rect per pass.
                Rect keyboardRect = visibleFrame;
                View rootView = emailSuggestionPopup.rootView;
                rootView.getWindowVisibleDisplayFrame(visibleFrame);
                // Measured against the popup's own root view height rather than getRootView(); a
                // frame that reaches the bottom gives 0, which takes the first branch.
                int keyboardHeight = rootView.getHeight() - keyboardRect.bottom;
                int newOrientation = emailSuggestionPopup.activity.getResources().getConfiguration().orientation;
                if (keyboardHeight == 0) {
                    emailSuggestionPopup.updatePosition(0);
                } else if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    emailSuggestionPopup.updatePosition(keyboardHeight);
                } else {
                    emailSuggestionPopup.updatePosition(keyboardHeight);
                }
                return;
            }
            default: {
                ExceptionHandlePop pop = (ExceptionHandlePop) this.target;
                PopHandleExceptionBinding binding = (PopHandleExceptionBinding) this.argument;
                Rect r = new Rect();
                pop.getDialogView().getWindowVisibleDisplayFrame(r);
                int screenHeight = SystemUtils.getRealScreenHeight();
                // keyboard shown: lift the dialog content and scroll after a short delay
                if (screenHeight - r.bottom > screenHeight * 0.15) {
                    // Example: a real height of 2400 and a frame bottom of 1400 give 1000, which
                    // is above 360, so 200 pixels of bottom padding are set; otherwise the padding
                    // goes back to 0.
                    pop.getDialogView().setPadding(0, 0, 0, 200);
                    binding.contentView.postDelayed(new DispatchTask(binding, 10), 500L);
                } else {
                    pop.getDialogView().setPadding(0, 0, 0, 0);
                }
                return;
            }
        }
    }

    /**
     * Shortcut for kind 1; here the listener comes first, while the three-argument constructor
     * takes the view as target first.
     */
    public GlobalLayoutListener(ViewTreeObserver.OnDrawListener listener, View view) {
        this.kind = 1;
        this.argument = listener;
        this.target = view;
    }
}
