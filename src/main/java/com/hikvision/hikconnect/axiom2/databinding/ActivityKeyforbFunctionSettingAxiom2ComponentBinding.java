/*
 * Binds 78 child views of R.layout.activity_keyforb_function_setting_axiom2_component to final
 * fields in one pass. inflate builds the tree and passes its root to bind, which runs 78 lookups
 * in a fixed order and only then calls the private constructor with all of them, so an instance
 * never holds a null view. The fields form repeated groups: key-numbered function text, output
 * layout, output text and divider views; ly containers paired with _output containers; tv texts
 * with Function and OutputDevice variants; six divider views; two plain views for tv_single_key
 * and tv_multiple_key; and the title bar.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_keyforb_function_setting_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityKeyforbFunctionSettingAxiom2ComponentBinding implements ViewBinding {
    /**
     * The root passed to bind. All 78 lookups search only below it, and getRoot returns it.
     */
    @NonNull
    private final View rootView;
    /**
     * The first of six divider views, all plain View: first_lock, first, first_second and
     * first_unlock here, and second_lock and second_unlock after the ly group. Each one is looked
     * up like the others, so each id must be present in the layout bind receives.
     */
    @NonNull
    public final View firstLockOutputDivider;
    @NonNull
    public final View firstOutputDivider;
    @NonNull
    public final View firstSecondOutputDivider;
    @NonNull
    public final View firstUnlockOutputDivider;
    /**
     * The key-numbered group covers key12, key13, key14, key23, key24, key34, key3 and key4, 29
     * fields in all. Each key has an output layout and an output text. Every key except key23 has
     * a function text, and every key except key12 and key4 has an output divider.
     */
    @NonNull
    public final TextView key12FunctionText;
    /**
     * A plain View container. The text shown with it is reached through key12OutputText, a
     * separate field, not by searching this view.
     */
    @NonNull
    public final View key12OutputLayout;
    /**
     * TextView, so bind casts the key12_output_text lookup and throws ClassCastException if
     * another class sits under that id.
     */
    @NonNull
    public final TextView key12OutputText;
    @NonNull
    public final TextView key13FunctionText;
    /**
     * The first key-numbered divider; key13 is the first key with all four views bound.
     */
    @NonNull
    public final View key13OutputDivider;
    @NonNull
    public final View key13OutputLayout;
    @NonNull
    public final TextView key13OutputText;
    /**
     * key14 holds the same four kinds of view as key13: function text, divider, output layout and
     * output text.
     */
    @NonNull
    public final TextView key14FunctionText;
    @NonNull
    public final View key14OutputDivider;
    @NonNull
    public final View key14OutputLayout;
    @NonNull
    public final TextView key14OutputText;
    @NonNull
    public final View key23OutputDivider;
    @NonNull
    public final View key23OutputLayout;
    /**
     * For key23, the binding holds only the divider, the output layout and this output text; there
     * is no function text field.
     */
    @NonNull
    public final TextView key23OutputText;
    @NonNull
    public final TextView key24FunctionText;
    @NonNull
    public final View key24OutputDivider;
    @NonNull
    public final View key24OutputLayout;
    @NonNull
    public final TextView key24OutputText;
    @NonNull
    public final TextView key34FunctionText;
    @NonNull
    public final View key34OutputDivider;
    @NonNull
    public final View key34OutputLayout;
    @NonNull
    public final TextView key34OutputText;
    /**
     * key3 fields come after key34 because the lookups run in string order of the id names, and
     * key34_ sorts before key3_ since '4' comes before '_'.
     */
    @NonNull
    public final TextView key3FunctionText;
    @NonNull
    public final View key3OutputDivider;
    @NonNull
    public final View key3OutputLayout;
    @NonNull
    public final TextView key3OutputText;
    /**
     * key4 has a function text, an output layout and an output text, but no divider field.
     */
    @NonNull
    public final TextView key4FunctionText;
    @NonNull
    public final View key4OutputLayout;
    @NonNull
    public final TextView key4OutputText;
    /**
     * The sixteen ly containers start here, all plain View. They cover eight prefixes — first,
     * first_lock, first_second, first_unlock, lock_unlock, second, second_lock and second_unlock —
     * and each prefix has a matching _output container.
     */
    @NonNull
    public final View lyFirst;
    /**
     * Each ly container is bound separately from its _output partner, so code that changes one has
     * to reach the other through its own field.
     */
    @NonNull
    public final View lyFirstLock;
    @NonNull
    public final View lyFirstLockOutput;
    @NonNull
    public final View lyFirstOutput;
    @NonNull
    public final View lyFirstSecond;
    @NonNull
    public final View lyFirstSecondOutput;
    @NonNull
    public final View lyFirstUnlock;
    @NonNull
    public final View lyFirstUnlockOutput;
    /**
     * lock_unlock is the only ly prefix that does not begin with first or second.
     */
    @NonNull
    public final View lyLockUnlock;
    @NonNull
    public final View lyLockUnlockOutput;
    /**
     * The second prefixes mirror the first ones, except that there is no second_second pair.
     */
    @NonNull
    public final View lySecond;
    @NonNull
    public final View lySecondLock;
    @NonNull
    public final View lySecondLockOutput;
    @NonNull
    public final View lySecondOutput;
    @NonNull
    public final View lySecondUnlock;
    @NonNull
    public final View lySecondUnlockOutput;
    /**
     * Together with secondUnlockOutputDivider, these complete the six dividers. There is no
     * divider field for the first_second... correction: first_second has one; the plain second,
     * lock_unlock and second_second prefixes have none.
     */
    @NonNull
    public final View secondLockOutputDivider;
    @NonNull
    public final View secondUnlockOutputDivider;
    /**
     * Project TitleBar widget. The title_bar lookup casts to it, so a view of another class under
     * that id throws ClassCastException.
     */
    @NonNull
    public final TitleBar titleBar;
    /**
     * Twenty-four TextViews use the same eight prefixes as the ly containers. Each prefix has a
     * base text, a Function text and an OutputDevice text, for example tvFirst, tvFirstFunction
     * and tvFirstOutputDevice.
     */
    @NonNull
    public final TextView tvFirst;
    /**
     * Like all 24 tv texts, this field is cast in bind, and a non-TextView under its id throws
     * ClassCastException.
     */
    @NonNull
    public final TextView tvFirstFunction;
    @NonNull
    public final TextView tvFirstLock;
    @NonNull
    public final TextView tvFirstLockFunction;
    /**
     * The OutputDevice text for first_lock. In bind its lookup comes before tv_first_output_device
     * because the names are in string order.
     */
    @NonNull
    public final TextView tvFirstLockOutputDevice;
    @NonNull
    public final TextView tvFirstOutputDevice;
    @NonNull
    public final TextView tvFirstSecond;
    @NonNull
    public final TextView tvFirstSecondFunction;
    @NonNull
    public final TextView tvFirstSecondOutputDevice;
    @NonNull
    public final TextView tvFirstUnlock;
    @NonNull
    public final TextView tvFirstUnlockFunction;
    @NonNull
    public final TextView tvFirstUnlockOutputDevice;
    /**
     * The lock_unlock text trio sits between the first and second trios, following the string
     * order of the id names.
     */
    @NonNull
    public final TextView tvLockUnlock;
    @NonNull
    public final TextView tvLockUnlockFunction;
    @NonNull
    public final TextView tvLockUnlockOutputDevice;
    /**
     * Despite the tv prefix, this field is typed View. Calling setText needs a cast, and bind
     * accepts any view class under tv_multiple_key.
     */
    @NonNull
    public final View tvMultipleKey;
    @NonNull
    public final TextView tvSecond;
    @NonNull
    public final TextView tvSecondFunction;
    @NonNull
    public final TextView tvSecondLock;
    @NonNull
    public final TextView tvSecondLockFunction;
    @NonNull
    public final TextView tvSecondLockOutputDevice;
    @NonNull
    public final TextView tvSecondOutputDevice;
    @NonNull
    public final TextView tvSecondUnlock;
    @NonNull
    public final TextView tvSecondUnlockFunction;
    @NonNull
    public final TextView tvSecondUnlockOutputDevice;
    /**
     * Also held as a plain View. Its lookup is the last step in bind, so a binding is returned
     * only after it is found.
     */
    @NonNull
    public final View tvSingleKey;

    /**
     * Takes the root followed by 78 views in the same order as the fields and the lookups in bind.
     * Most parameters share the types View or TextView, so two swapped arguments would still
     * compile and bind the wrong views.
     */
    private ActivityKeyforbFunctionSettingAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View firstLockOutputDivider,
            @NonNull View firstOutputDivider,
            @NonNull View firstSecondOutputDivider,
            @NonNull View firstUnlockOutputDivider,
            @NonNull TextView key12FunctionText,
            @NonNull View key12OutputLayout,
            @NonNull TextView key12OutputText,
            @NonNull TextView key13FunctionText,
            @NonNull View key13OutputDivider,
            @NonNull View key13OutputLayout,
            @NonNull TextView key13OutputText,
            @NonNull TextView key14FunctionText,
            @NonNull View key14OutputDivider,
            @NonNull View key14OutputLayout,
            @NonNull TextView key14OutputText,
            @NonNull View key23OutputDivider,
            @NonNull View key23OutputLayout,
            @NonNull TextView key23OutputText,
            @NonNull TextView key24FunctionText,
            @NonNull View key24OutputDivider,
            @NonNull View key24OutputLayout,
            @NonNull TextView key24OutputText,
            @NonNull TextView key34FunctionText,
            @NonNull View key34OutputDivider,
            @NonNull View key34OutputLayout,
            @NonNull TextView key34OutputText,
            @NonNull TextView key3FunctionText,
            @NonNull View key3OutputDivider,
            @NonNull View key3OutputLayout,
            @NonNull TextView key3OutputText,
            @NonNull TextView key4FunctionText,
            @NonNull View key4OutputLayout,
            @NonNull TextView key4OutputText,
            @NonNull View lyFirst,
            @NonNull View lyFirstLock,
            @NonNull View lyFirstLockOutput,
            @NonNull View lyFirstOutput,
            @NonNull View lyFirstSecond,
            @NonNull View lyFirstSecondOutput,
            @NonNull View lyFirstUnlock,
            @NonNull View lyFirstUnlockOutput,
            @NonNull View lyLockUnlock,
            @NonNull View lyLockUnlockOutput,
            @NonNull View lySecond,
            @NonNull View lySecondLock,
            @NonNull View lySecondLockOutput,
            @NonNull View lySecondOutput,
            @NonNull View lySecondUnlock,
            @NonNull View lySecondUnlockOutput,
            @NonNull View secondLockOutputDivider,
            @NonNull View secondUnlockOutputDivider,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvFirst,
            @NonNull TextView tvFirstFunction,
            @NonNull TextView tvFirstLock,
            @NonNull TextView tvFirstLockFunction,
            @NonNull TextView tvFirstLockOutputDevice,
            @NonNull TextView tvFirstOutputDevice,
            @NonNull TextView tvFirstSecond,
            @NonNull TextView tvFirstSecondFunction,
            @NonNull TextView tvFirstSecondOutputDevice,
            @NonNull TextView tvFirstUnlock,
            @NonNull TextView tvFirstUnlockFunction,
            @NonNull TextView tvFirstUnlockOutputDevice,
            @NonNull TextView tvLockUnlock,
            @NonNull TextView tvLockUnlockFunction,
            @NonNull TextView tvLockUnlockOutputDevice,
            @NonNull View tvMultipleKey,
            @NonNull TextView tvSecond,
            @NonNull TextView tvSecondFunction,
            @NonNull TextView tvSecondLock,
            @NonNull TextView tvSecondLockFunction,
            @NonNull TextView tvSecondLockOutputDevice,
            @NonNull TextView tvSecondOutputDevice,
            @NonNull TextView tvSecondUnlock,
            @NonNull TextView tvSecondUnlockFunction,
            @NonNull TextView tvSecondUnlockOutputDevice,
            @NonNull View tvSingleKey) {
        // Plain assignments with no null checks. The non-null values come from bind, which breaks
        // out on any null before it reaches this constructor.
        this.rootView = rootView;
        this.firstLockOutputDivider = firstLockOutputDivider;
        this.firstOutputDivider = firstOutputDivider;
        this.firstSecondOutputDivider = firstSecondOutputDivider;
        this.firstUnlockOutputDivider = firstUnlockOutputDivider;
        this.key12FunctionText = key12FunctionText;
        this.key12OutputLayout = key12OutputLayout;
        this.key12OutputText = key12OutputText;
        this.key13FunctionText = key13FunctionText;
        this.key13OutputDivider = key13OutputDivider;
        this.key13OutputLayout = key13OutputLayout;
        this.key13OutputText = key13OutputText;
        this.key14FunctionText = key14FunctionText;
        this.key14OutputDivider = key14OutputDivider;
        this.key14OutputLayout = key14OutputLayout;
        this.key14OutputText = key14OutputText;
        this.key23OutputDivider = key23OutputDivider;
        this.key23OutputLayout = key23OutputLayout;
        this.key23OutputText = key23OutputText;
        this.key24FunctionText = key24FunctionText;
        this.key24OutputDivider = key24OutputDivider;
        this.key24OutputLayout = key24OutputLayout;
        this.key24OutputText = key24OutputText;
        this.key34FunctionText = key34FunctionText;
        this.key34OutputDivider = key34OutputDivider;
        this.key34OutputLayout = key34OutputLayout;
        this.key34OutputText = key34OutputText;
        this.key3FunctionText = key3FunctionText;
        this.key3OutputDivider = key3OutputDivider;
        this.key3OutputLayout = key3OutputLayout;
        this.key3OutputText = key3OutputText;
        this.key4FunctionText = key4FunctionText;
        this.key4OutputLayout = key4OutputLayout;
        this.key4OutputText = key4OutputText;
        this.lyFirst = lyFirst;
        this.lyFirstLock = lyFirstLock;
        this.lyFirstLockOutput = lyFirstLockOutput;
        this.lyFirstOutput = lyFirstOutput;
        this.lyFirstSecond = lyFirstSecond;
        this.lyFirstSecondOutput = lyFirstSecondOutput;
        this.lyFirstUnlock = lyFirstUnlock;
        this.lyFirstUnlockOutput = lyFirstUnlockOutput;
        this.lyLockUnlock = lyLockUnlock;
        this.lyLockUnlockOutput = lyLockUnlockOutput;
        this.lySecond = lySecond;
        this.lySecondLock = lySecondLock;
        this.lySecondLockOutput = lySecondLockOutput;
        this.lySecondOutput = lySecondOutput;
        this.lySecondUnlock = lySecondUnlock;
        this.lySecondUnlockOutput = lySecondUnlockOutput;
        this.secondLockOutputDivider = secondLockOutputDivider;
        this.secondUnlockOutputDivider = secondUnlockOutputDivider;
        this.titleBar = titleBar;
        this.tvFirst = tvFirst;
        this.tvFirstFunction = tvFirstFunction;
        this.tvFirstLock = tvFirstLock;
        this.tvFirstLockFunction = tvFirstLockFunction;
        this.tvFirstLockOutputDevice = tvFirstLockOutputDevice;
        this.tvFirstOutputDevice = tvFirstOutputDevice;
        this.tvFirstSecond = tvFirstSecond;
        this.tvFirstSecondFunction = tvFirstSecondFunction;
        this.tvFirstSecondOutputDevice = tvFirstSecondOutputDevice;
        this.tvFirstUnlock = tvFirstUnlock;
        this.tvFirstUnlockFunction = tvFirstUnlockFunction;
        this.tvFirstUnlockOutputDevice = tvFirstUnlockOutputDevice;
        this.tvLockUnlock = tvLockUnlock;
        this.tvLockUnlockFunction = tvLockUnlockFunction;
        this.tvLockUnlockOutputDevice = tvLockUnlockOutputDevice;
        this.tvMultipleKey = tvMultipleKey;
        this.tvSecond = tvSecond;
        this.tvSecondFunction = tvSecondFunction;
        this.tvSecondLock = tvSecondLock;
        this.tvSecondLockFunction = tvSecondLockFunction;
        this.tvSecondLockOutputDevice = tvSecondLockOutputDevice;
        this.tvSecondOutputDevice = tvSecondOutputDevice;
        this.tvSecondUnlock = tvSecondUnlock;
        this.tvSecondUnlockFunction = tvSecondUnlockFunction;
        this.tvSecondUnlockOutputDevice = tvSecondUnlockOutputDevice;
        this.tvSingleKey = tvSingleKey;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same object bind received, never the parent used by inflate.
        return rootView;
    }

    @NonNull
    public static ActivityKeyforbFunctionSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no LayoutParams to go into. The
        // caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKeyforbFunctionSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only for LayoutParams; attaching is done by hand below so that bind
        // sees the layout root.
        View root = inflater.inflate(R.layout.activity_keyforb_function_setting_axiom2_component, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        // If bind throws, a root already added to parent stays attached, because nothing removes
        // it.
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityKeyforbFunctionSettingAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup. Every one of the 78 steps sets it first, so the
        // throw after the block names the step that broke.
        int id;
        missingId: {
            // findChildViewById walks rootView's children and returns the first match in their
            // subtrees, never rootView itself. A root that is not a ViewGroup makes every lookup
            // return null, so the first failure reported is first_lock_output_divider.
            id = R.id.first_lock_output_divider;
            View firstLockOutputDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstLockOutputDivider == null) {
                break missingId;
            }
            // If two views in the tree share this id, the lookup returns the first one met in
            // child order, and the other stays unbound.
            id = R.id.first_output_divider;
            View firstOutputDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstOutputDivider == null) {
                break missingId;
            }
            id = R.id.first_second_output_divider;
            View firstSecondOutputDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstSecondOutputDivider == null) {
                break missingId;
            }
            id = R.id.first_unlock_output_divider;
            View firstUnlockOutputDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstUnlockOutputDivider == null) {
                break missingId;
            }
            // TextView-typed lookups insert a cast on assignment. If key12_function_text belongs
            // to a view that is not a TextView, a ClassCastException escapes instead of the
            // missing-view exception.
            id = R.id.key12_function_text;
            TextView key12FunctionText = ViewBindings.findChildViewById(rootView, id);
            if (key12FunctionText == null) {
                break missingId;
            }
            // Layout lookups are typed View, so any view class under the id binds without a cast.
            id = R.id.key12_output_layout;
            View key12OutputLayout = ViewBindings.findChildViewById(rootView, id);
            if (key12OutputLayout == null) {
                break missingId;
            }
            id = R.id.key12_output_text;
            TextView key12OutputText = ViewBindings.findChildViewById(rootView, id);
            if (key12OutputText == null) {
                break missingId;
            }
            id = R.id.key13_function_text;
            TextView key13FunctionText = ViewBindings.findChildViewById(rootView, id);
            if (key13FunctionText == null) {
                break missingId;
            }
            // key13 is the first key whose steps include a divider lookup; key12 has none.
            id = R.id.key13_output_divider;
            View key13OutputDivider = ViewBindings.findChildViewById(rootView, id);
            if (key13OutputDivider == null) {
                break missingId;
            }
            id = R.id.key13_output_layout;
            View key13OutputLayout = ViewBindings.findChildViewById(rootView, id);
            if (key13OutputLayout == null) {
                break missingId;
            }
            id = R.id.key13_output_text;
            TextView key13OutputText = ViewBindings.findChildViewById(rootView, id);
            if (key13OutputText == null) {
                break missingId;
            }
            id = R.id.key14_function_text;
            TextView key14FunctionText = ViewBindings.findChildViewById(rootView, id);
            if (key14FunctionText == null) {
                break missingId;
            }
            id = R.id.key14_output_divider;
            View key14OutputDivider = ViewBindings.findChildViewById(rootView, id);
            if (key14OutputDivider == null) {
                break missingId;
            }
            id = R.id.key14_output_layout;
            View key14OutputLayout = ViewBindings.findChildViewById(rootView, id);
            if (key14OutputLayout == null) {
                break missingId;
            }
            id = R.id.key14_output_text;
            TextView key14OutputText = ViewBindings.findChildViewById(rootView, id);
            if (key14OutputText == null) {
                break missingId;
            }
            // The key23 steps begin with the divider; there is no function text lookup for key23.
            id = R.id.key23_output_divider;
            View key23OutputDivider = ViewBindings.findChildViewById(rootView, id);
            if (key23OutputDivider == null) {
                break missingId;
            }
            id = R.id.key23_output_layout;
            View key23OutputLayout = ViewBindings.findChildViewById(rootView, id);
            if (key23OutputLayout == null) {
                break missingId;
            }
            id = R.id.key23_output_text;
            TextView key23OutputText = ViewBindings.findChildViewById(rootView, id);
            if (key23OutputText == null) {
                break missingId;
            }
            id = R.id.key24_function_text;
            TextView key24FunctionText = ViewBindings.findChildViewById(rootView, id);
            if (key24FunctionText == null) {
                break missingId;
            }
            id = R.id.key24_output_divider;
            View key24OutputDivider = ViewBindings.findChildViewById(rootView, id);
            if (key24OutputDivider == null) {
                break missingId;
            }
            id = R.id.key24_output_layout;
            View key24OutputLayout = ViewBindings.findChildViewById(rootView, id);
            if (key24OutputLayout == null) {
                break missingId;
            }
            id = R.id.key24_output_text;
            TextView key24OutputText = ViewBindings.findChildViewById(rootView, id);
            if (key24OutputText == null) {
                break missingId;
            }
            id = R.id.key34_function_text;
            TextView key34FunctionText = ViewBindings.findChildViewById(rootView, id);
            if (key34FunctionText == null) {
                break missingId;
            }
            id = R.id.key34_output_divider;
            View key34OutputDivider = ViewBindings.findChildViewById(rootView, id);
            if (key34OutputDivider == null) {
                break missingId;
            }
            id = R.id.key34_output_layout;
            View key34OutputLayout = ViewBindings.findChildViewById(rootView, id);
            if (key34OutputLayout == null) {
                break missingId;
            }
            id = R.id.key34_output_text;
            TextView key34OutputText = ViewBindings.findChildViewById(rootView, id);
            if (key34OutputText == null) {
                break missingId;
            }
            // The key3 steps follow key34 in string order of the id names.
            id = R.id.key3_function_text;
            TextView key3FunctionText = ViewBindings.findChildViewById(rootView, id);
            if (key3FunctionText == null) {
                break missingId;
            }
            id = R.id.key3_output_divider;
            View key3OutputDivider = ViewBindings.findChildViewById(rootView, id);
            if (key3OutputDivider == null) {
                break missingId;
            }
            id = R.id.key3_output_layout;
            View key3OutputLayout = ViewBindings.findChildViewById(rootView, id);
            if (key3OutputLayout == null) {
                break missingId;
            }
            id = R.id.key3_output_text;
            TextView key3OutputText = ViewBindings.findChildViewById(rootView, id);
            if (key3OutputText == null) {
                break missingId;
            }
            // The key4 steps are function text, output layout and output text, with no divider,
            // ending the 29 key-numbered lookups.
            id = R.id.key4_function_text;
            TextView key4FunctionText = ViewBindings.findChildViewById(rootView, id);
            if (key4FunctionText == null) {
                break missingId;
            }
            id = R.id.key4_output_layout;
            View key4OutputLayout = ViewBindings.findChildViewById(rootView, id);
            if (key4OutputLayout == null) {
                break missingId;
            }
            id = R.id.key4_output_text;
            TextView key4OutputText = ViewBindings.findChildViewById(rootView, id);
            if (key4OutputText == null) {
                break missingId;
            }
            // The sixteen ly lookups run from here to ly_second_unlock_output, and each one
            // returns a plain View.
            id = R.id.ly_first;
            View lyFirst = ViewBindings.findChildViewById(rootView, id);
            if (lyFirst == null) {
                break missingId;
            }
            id = R.id.ly_first_lock;
            View lyFirstLock = ViewBindings.findChildViewById(rootView, id);
            if (lyFirstLock == null) {
                break missingId;
            }
            id = R.id.ly_first_lock_output;
            View lyFirstLockOutput = ViewBindings.findChildViewById(rootView, id);
            if (lyFirstLockOutput == null) {
                break missingId;
            }
            id = R.id.ly_first_output;
            View lyFirstOutput = ViewBindings.findChildViewById(rootView, id);
            if (lyFirstOutput == null) {
                break missingId;
            }
            id = R.id.ly_first_second;
            View lyFirstSecond = ViewBindings.findChildViewById(rootView, id);
            if (lyFirstSecond == null) {
                break missingId;
            }
            id = R.id.ly_first_second_output;
            View lyFirstSecondOutput = ViewBindings.findChildViewById(rootView, id);
            if (lyFirstSecondOutput == null) {
                break missingId;
            }
            id = R.id.ly_first_unlock;
            View lyFirstUnlock = ViewBindings.findChildViewById(rootView, id);
            if (lyFirstUnlock == null) {
                break missingId;
            }
            id = R.id.ly_first_unlock_output;
            View lyFirstUnlockOutput = ViewBindings.findChildViewById(rootView, id);
            if (lyFirstUnlockOutput == null) {
                break missingId;
            }
            // lock_unlock is the only ly pair whose name does not begin with first or second.
            id = R.id.ly_lock_unlock;
            View lyLockUnlock = ViewBindings.findChildViewById(rootView, id);
            if (lyLockUnlock == null) {
                break missingId;
            }
            id = R.id.ly_lock_unlock_output;
            View lyLockUnlockOutput = ViewBindings.findChildViewById(rootView, id);
            if (lyLockUnlockOutput == null) {
                break missingId;
            }
            id = R.id.ly_second;
            View lySecond = ViewBindings.findChildViewById(rootView, id);
            if (lySecond == null) {
                break missingId;
            }
            id = R.id.ly_second_lock;
            View lySecondLock = ViewBindings.findChildViewById(rootView, id);
            if (lySecondLock == null) {
                break missingId;
            }
            id = R.id.ly_second_lock_output;
            View lySecondLockOutput = ViewBindings.findChildViewById(rootView, id);
            if (lySecondLockOutput == null) {
                break missingId;
            }
            id = R.id.ly_second_output;
            View lySecondOutput = ViewBindings.findChildViewById(rootView, id);
            if (lySecondOutput == null) {
                break missingId;
            }
            id = R.id.ly_second_unlock;
            View lySecondUnlock = ViewBindings.findChildViewById(rootView, id);
            if (lySecondUnlock == null) {
                break missingId;
            }
            id = R.id.ly_second_unlock_output;
            View lySecondUnlockOutput = ViewBindings.findChildViewById(rootView, id);
            if (lySecondUnlockOutput == null) {
                break missingId;
            }
            // The last two dividers, making six divider lookups together with the four first_
            // dividers.
            id = R.id.second_lock_output_divider;
            View secondLockOutputDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondLockOutputDivider == null) {
                break missingId;
            }
            id = R.id.second_unlock_output_divider;
            View secondUnlockOutputDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondUnlockOutputDivider == null) {
                break missingId;
            }
            // title_bar is an R.id name shared with the other bindings in this package; only the
            // copy below this rootView is found.
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The 24 TextView lookups of the tv group start here. They are interrupted only by
            // tv_multiple_key, which is fetched as a plain View.
            id = R.id.tv_first;
            TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvFirst == null) {
                break missingId;
            }
            id = R.id.tv_first_function;
            TextView tvFirstFunction = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstFunction == null) {
                break missingId;
            }
            id = R.id.tv_first_lock;
            TextView tvFirstLock = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstLock == null) {
                break missingId;
            }
            id = R.id.tv_first_lock_function;
            TextView tvFirstLockFunction = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstLockFunction == null) {
                break missingId;
            }
            id = R.id.tv_first_lock_output_device;
            TextView tvFirstLockOutputDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstLockOutputDevice == null) {
                break missingId;
            }
            id = R.id.tv_first_output_device;
            TextView tvFirstOutputDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstOutputDevice == null) {
                break missingId;
            }
            id = R.id.tv_first_second;
            TextView tvFirstSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstSecond == null) {
                break missingId;
            }
            id = R.id.tv_first_second_function;
            TextView tvFirstSecondFunction = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstSecondFunction == null) {
                break missingId;
            }
            // The OutputDevice step for each prefix comes after its Function step, because the
            // names are in string order.
            id = R.id.tv_first_second_output_device;
            TextView tvFirstSecondOutputDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstSecondOutputDevice == null) {
                break missingId;
            }
            id = R.id.tv_first_unlock;
            TextView tvFirstUnlock = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstUnlock == null) {
                break missingId;
            }
            id = R.id.tv_first_unlock_function;
            TextView tvFirstUnlockFunction = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstUnlockFunction == null) {
                break missingId;
            }
            id = R.id.tv_first_unlock_output_device;
            TextView tvFirstUnlockOutputDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstUnlockOutputDevice == null) {
                break missingId;
            }
            id = R.id.tv_lock_unlock;
            TextView tvLockUnlock = ViewBindings.findChildViewById(rootView, id);
            if (tvLockUnlock == null) {
                break missingId;
            }
            id = R.id.tv_lock_unlock_function;
            TextView tvLockUnlockFunction = ViewBindings.findChildViewById(rootView, id);
            if (tvLockUnlockFunction == null) {
                break missingId;
            }
            id = R.id.tv_lock_unlock_output_device;
            TextView tvLockUnlockOutputDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvLockUnlockOutputDevice == null) {
                break missingId;
            }
            // Fetched as View, so no cast can fail here whatever class the layout uses for
            // tv_multiple_key.
            id = R.id.tv_multiple_key;
            View tvMultipleKey = ViewBindings.findChildViewById(rootView, id);
            if (tvMultipleKey == null) {
                break missingId;
            }
            id = R.id.tv_second;
            TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond == null) {
                break missingId;
            }
            id = R.id.tv_second_function;
            TextView tvSecondFunction = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondFunction == null) {
                break missingId;
            }
            id = R.id.tv_second_lock;
            TextView tvSecondLock = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondLock == null) {
                break missingId;
            }
            id = R.id.tv_second_lock_function;
            TextView tvSecondLockFunction = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondLockFunction == null) {
                break missingId;
            }
            id = R.id.tv_second_lock_output_device;
            TextView tvSecondLockOutputDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondLockOutputDevice == null) {
                break missingId;
            }
            id = R.id.tv_second_output_device;
            TextView tvSecondOutputDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondOutputDevice == null) {
                break missingId;
            }
            id = R.id.tv_second_unlock;
            TextView tvSecondUnlock = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondUnlock == null) {
                break missingId;
            }
            id = R.id.tv_second_unlock_function;
            TextView tvSecondUnlockFunction = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondUnlockFunction == null) {
                break missingId;
            }
            // The last TextView lookup; every text field of the binding has been found once this
            // succeeds.
            id = R.id.tv_second_unlock_output_device;
            TextView tvSecondUnlockOutputDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondUnlockOutputDevice == null) {
                break missingId;
            }
            // The 78th and last lookup. Once it succeeds, every local above is non-null.
            id = R.id.tv_single_key;
            View tvSingleKey = ViewBindings.findChildViewById(rootView, id);
            if (tvSingleKey == null) {
                break missingId;
            }
            // The arguments match the constructor parameters one for one and in the same order as
            // the lookups above.
            return new ActivityKeyforbFunctionSettingAxiom2ComponentBinding(rootView, firstLockOutputDivider, firstOutputDivider, firstSecondOutputDivider, firstUnlockOutputDivider, key12FunctionText, key12OutputLayout, key12OutputText, key13FunctionText, key13OutputDivider, key13OutputLayout, key13OutputText, key14FunctionText, key14OutputDivider, key14OutputLayout, key14OutputText, key23OutputDivider, key23OutputLayout, key23OutputText, key24FunctionText, key24OutputDivider, key24OutputLayout, key24OutputText, key34FunctionText, key34OutputDivider, key34OutputLayout, key34OutputText, key3FunctionText, key3OutputDivider, key3OutputLayout, key3OutputText, key4FunctionText, key4OutputLayout, key4OutputText, lyFirst, lyFirstLock, lyFirstLockOutput, lyFirstOutput, lyFirstSecond, lyFirstSecondOutput, lyFirstUnlock, lyFirstUnlockOutput, lyLockUnlock, lyLockUnlockOutput, lySecond, lySecondLock, lySecondLockOutput, lySecondOutput, lySecondUnlock, lySecondUnlockOutput, secondLockOutputDivider, secondUnlockOutputDivider, titleBar, tvFirst, tvFirstFunction, tvFirstLock, tvFirstLockFunction, tvFirstLockOutputDevice, tvFirstOutputDevice, tvFirstSecond, tvFirstSecondFunction, tvFirstSecondOutputDevice, tvFirstUnlock, tvFirstUnlockFunction, tvFirstUnlockOutputDevice, tvLockUnlock, tvLockUnlockFunction, tvLockUnlockOutputDevice, tvMultipleKey, tvSecond, tvSecondFunction, tvSecondLock, tvSecondLockFunction, tvSecondLockOutputDevice, tvSecondOutputDevice, tvSecondUnlock, tvSecondUnlockFunction, tvSecondUnlockOutputDevice, tvSingleKey);
        }
        // Example: if only tv_first is absent, the 52 lookups before it succeed and the 53rd
        // returns null. id keeps R.id.tv_first, the message ends in id/tv_first, and the 25 later
        // lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
