/*
 * A bottom dialog with a wheel listing every phone code constant as "country value", from which
 * the user picks one and confirms or cancels. initView binds the toolbar buttons and builds the
 * wheel; scrolling updates selectedCode, and the buttons report through the Callback2 listener.
 * selectedCode stays null until a code is preset or the wheel reports a selection. setSelectedCode
 * may run before or after the view exists: before, it only stores the value for setupWheel to
 * apply; after, it moves the wheel at once.
 */
package hik.business.os.convergence.widget.bottomdialog;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.site.create.constant.PHONE_CODE_INDEX;
import hik.business.os.convergence.site.invition.phone.PhoneWheelSiteOwnerAdapter;
import hik.business.os.convergence.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * 下拉选择区号
 */
public class PhoneCodeDialogFragment extends BottomDialog implements DialogInterface, View.OnClickListener {
    private View rootView;
    private WheelView wheelView;
    private TextView completeButton;
    private TextView cancelButton;
    private PhoneWheelSiteOwnerAdapter adapter;
    /**
     * Kept parallel to the labels: wheel position i, codes[i] and countryLabels[i] all refer to
     * the same constant.
     */
    private List<PHONE_CODE_INDEX> codes = new ArrayList<>();
    private List<String> countryLabels = new ArrayList<>();
    private PHONE_CODE_INDEX selectedCode;
    private Callback2 listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_phone_list;
    }

    @Override
    public void initView(View view) {
        bindViews(view);
        setupWheel();
    }

    public void bindViews(View rootView) {
        this.rootView = rootView;
        wheelView = (WheelView) rootView.findViewById(R.id.wheelview);
        completeButton = (TextView) rootView.findViewById(R.id.phone_list_tool_complete);
        cancelButton = (TextView) rootView.findViewById(R.id.phone_list_tool_cancel);
        completeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void setupWheel() {
        EnumSet<PHONE_CODE_INDEX> enumSet = EnumSet.allOf(PHONE_CODE_INDEX.class);
        codes.clear();
        countryLabels.clear();

        List<PHONE_CODE_INDEX> phoneCodeIndexList = new ArrayList<>();
        List<String> list = new ArrayList<>();
        phoneCodeIndexList.addAll(enumSet);
        for (PHONE_CODE_INDEX code : phoneCodeIndexList) {
            list.add(code.getCountry());
        }
        // sortByCountry receives only the country names and returns the constants in wheel order;
        // the labels are built from that returned list, so both lists stay aligned.
        codes = CollectionUtils.sortByCountry(list);
        for (PHONE_CODE_INDEX code : codes) {
            countryLabels.add(code.getCountry() + " " + code.getValue());
        }

        adapter = new PhoneWheelSiteOwnerAdapter<String>(rootView.getContext(), countryLabels);
        wheelView.setCyclic(false);
        wheelView.setLineSpacingMultiplier(2.5f);
        wheelView.setAdapter(adapter);

        if (selectedCode != null) {
            // Applies a code stored by setSelectedCode before the view existed.
            wheelView.setCurrentItem(indexOfCode(codes, selectedCode));
        }

        Typeface typeface = Typeface.DEFAULT;
        wheelView.setTypeface(typeface);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The wheel reports a position, which is mapped back to its constant through
                // codes.
                selectedCode = codes.get(index);
            }
        });
    }

    public void setSelectedCode(PHONE_CODE_INDEX code) {
        this.selectedCode = code;
        if (wheelView != null) {
            // Before initView, wheelView is null, so only the field is stored and setupWheel
            // applies it later.
            wheelView.setCurrentItem(indexOfCode(codes, selectedCode));
        }
    }

    @Override
    public void onClick(View v) {
        // Neither branch dismisses the dialog here; the listener decides what follows.
        if (v == cancelButton) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (v == completeButton) {
            if (listener != null) {
                listener.onCodeSelected(selectedCode);
            }
        }

    }

    @Override
    public void cancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void setListener(Callback2 listener) {
        this.listener = listener;
    }

    public int indexOfCode(List<PHONE_CODE_INDEX> phoneCodes, PHONE_CODE_INDEX code) {
        for (PHONE_CODE_INDEX i : phoneCodes) {
            // Matches on getIndex, not identity, and returns the list position; with no match the
            // first row, 0, is used; code must be non-null.
            if (code.getIndex() == i.getIndex())
                return phoneCodes.indexOf(i);
        }
        return 0;
    }

    public interface Callback2 {

        void onCodeSelected(PHONE_CODE_INDEX code);
        void onCancel();
    }
}
