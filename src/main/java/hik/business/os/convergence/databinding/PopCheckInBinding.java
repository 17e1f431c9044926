/*
 * Inflates or binds a layout whose root is kept as a plain View, with two TextViews and an
 * ImageView at top level and seven nested item views. bind finds each top-level child by id; for
 * each of the seven day ids it finds the container view and hands it to CheckInItemBinding.bind,
 * storing the nested binding rather than the raw view. inflate builds the tree detached, attaches
 * it on request and then calls bind.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout pop_check_in: the check-in popup with today's points, the seven day items
 * (each an included check_in_item), the tip and the close and exchange buttons.
 */
public final class PopCheckInBinding implements ViewBinding {

    private final View rootView;

    public final ImageView closeIv;

    public final TextView continuousCheckInTip;

    public final CheckInItemBinding day1Item;

    public final CheckInItemBinding day2Item;

    public final CheckInItemBinding day3Item;

    public final CheckInItemBinding day4Item;

    public final CheckInItemBinding day5Item;

    public final CheckInItemBinding day6Item;

    public final CheckInItemBinding day7Item;

    public final TextView exchangeGiftBtn;

    public final TextView todayHasPoints;

    /**
     * Parameters follow the field order: root, close image, tip, the seven day bindings from day 1
     * to day 7, then the exchange button and the points text.
     */
    public PopCheckInBinding(View rootView, ImageView closeIv, TextView continuousCheckInTip, CheckInItemBinding day1Item, CheckInItemBinding day2Item, CheckInItemBinding day3Item, CheckInItemBinding day4Item, CheckInItemBinding day5Item, CheckInItemBinding day6Item, CheckInItemBinding day7Item, TextView exchangeGiftBtn, TextView todayHasPoints) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.continuousCheckInTip = continuousCheckInTip;
        this.day1Item = day1Item;
        this.day2Item = day2Item;
        this.day3Item = day3Item;
        this.day4Item = day4Item;
        this.day5Item = day5Item;
        this.day6Item = day6Item;
        this.day7Item = day7Item;
        this.exchangeGiftBtn = exchangeGiftBtn;
        this.todayHasPoints = todayHasPoints;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static PopCheckInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root while still letting the
        // inflater build layout params from parent; the manual addView below needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.pop_check_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopCheckInBinding bind(View rootView) {
        // No lookup here is null-checked, so a missing top-level id leaves its field null.
        ImageView closeIv = ViewBindings.findChildViewById(rootView, R.id.close_iv);
        TextView continuousCheckInTip = ViewBindings.findChildViewById(rootView, R.id.continuous_check_in_tip);
        // Each day container is found first and then passed to CheckInItemBinding.bind; what
        // happens with a missing view depends on that class.
        View day1Item = ViewBindings.findChildViewById(rootView, R.id.day1_item);
        CheckInItemBinding binding_day1Item = CheckInItemBinding.bind(day1Item);
        View day2Item = ViewBindings.findChildViewById(rootView, R.id.day2_item);
        CheckInItemBinding binding_day2Item = CheckInItemBinding.bind(day2Item);
        View day3Item = ViewBindings.findChildViewById(rootView, R.id.day3_item);
        CheckInItemBinding binding_day3Item = CheckInItemBinding.bind(day3Item);
        View day4Item = ViewBindings.findChildViewById(rootView, R.id.day4_item);
        CheckInItemBinding binding_day4Item = CheckInItemBinding.bind(day4Item);
        View day5Item = ViewBindings.findChildViewById(rootView, R.id.day5_item);
        CheckInItemBinding binding_day5Item = CheckInItemBinding.bind(day5Item);
        View day6Item = ViewBindings.findChildViewById(rootView, R.id.day6_item);
        CheckInItemBinding binding_day6Item = CheckInItemBinding.bind(day6Item);
        View day7Item = ViewBindings.findChildViewById(rootView, R.id.day7_item);
        CheckInItemBinding binding_day7Item = CheckInItemBinding.bind(day7Item);
        TextView exchangeGiftBtn = ViewBindings.findChildViewById(rootView, R.id.exchange_gift_btn);
        TextView todayHasPoints = ViewBindings.findChildViewById(rootView, R.id.today_has_points);
        // Only the nested bindings are kept; the seven container views themselves are not stored.
        return new PopCheckInBinding(rootView, closeIv, continuousCheckInTip, binding_day1Item, binding_day2Item, binding_day3Item, binding_day4Item, binding_day5Item, binding_day6Item, binding_day7Item, exchangeGiftBtn, todayHasPoints);
    }
}
