/*
 * Vertical A–Z index strip that scrolls a RecyclerView to the section of the touched letter.
 * onDraw splits the height into 26 equal slots. onTouchEvent maps the touch y to a slot, shows
 * that letter in the attached TextView, and asks the adapter, as a SectionIndexer, for the first
 * position of that section. setListView and setTextView must be called before the first touch. The
 * adapter must implement SectionIndexer, and the list must use a LinearLayoutManager.
 */
package hik.business.os.convergence.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.convergence.R;

public class SideBar extends View {

    public RecyclerView recyclerView;

    public TextView textView;

    public Paint paint;

    public char[] letters;

    public int letterCount;

    public Rect textBounds;

    public SectionIndexer sectionIndexer = null;

    public SideBar(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        letters = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R',
                'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
        letterCount = letters.length;
        paint = new Paint();
        paint.setColor(0xFF666666);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.f3));
        paint.setTextAlign(Paint.Align.CENTER);
        textBounds = new Rect();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int centreX = getMeasuredWidth() >> 1;
        float height = (float) getMeasuredHeight();

        float letterHeight = height / letterCount;
        String str;
        for (int i = 0; i < letters.length; i++) {
            str = String.valueOf(letters[i]);
            paint.getTextBounds(str, 0, str.length(), textBounds);
            // The baseline sits at the slot centre plus half the glyph height, which roughly
            // centres the letter; e.g. height 520 gives 20 px slots, so 'C' (i = 2) is drawn at 50
            // + h/2.
            canvas.drawText(str, centreX, (int) (letterHeight / 2 + i * letterHeight + textBounds.height() / 2), paint);
        }

        super.onDraw(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int index = (int) event.getY();
        // 计算当前选中的字母
        index = (int) (event.getY() / ((float) getMeasuredHeight() / letterCount));
        if (index >= letters.length) {
            index = letters.length - 1;
        } else if (index < 0) {
            index = 0;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {

            textView.setVisibility(VISIBLE);
            textView.setText("" + letters[index]);

            if (sectionIndexer == null) {
                sectionIndexer = (SectionIndexer) recyclerView.getAdapter();
            }
            // The char is passed as its int code, e.g. 'A' as 65 rather than slot 0, so the
            // indexer must key sections by character code.
            int position = sectionIndexer.getPositionForSection(letters[index]);
            // When no section matches, the list stays where it is, though the letter is still
            // shown.
            if (position == -1) {
                return true;
            }
            recyclerView.scrollToPosition(position);
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Offset 0 pins the target item to the top edge rather than just making it visible.
            manager.scrollToPositionWithOffset(position, 0);
        } else {
            textView.setVisibility(INVISIBLE);
        }
        return true;
    }

    public void setListView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The adapter is cached here; because sectionIndexer is then non-null, a later adapter
        // swap is not picked up on touch.
        sectionIndexer = (SectionIndexer) recyclerView.getAdapter();
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

}
