/*
 * A vertical A–Z index strip that scrolls a RecyclerView to the section of the touched letter.
 * onDraw splits the measured height into 26 equal slots and centers one letter in each.
 * onTouchEvent maps the touch Y to the same slot and shows that letter in a hint TextView. It then
 * asks the adapter, which must implement SectionIndexer, for the first position of that section.
 * setListView and setTextView must be called before any touch arrives, and the list must use a
 * LinearLayoutManager.
 */
package hik.business.os.convergence.widget;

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

public class SideBar extends View{

    private char[] letters;
    private RecyclerView listView;
    private TextView hintView;
    private int sectionCount;
    private Paint paint;
    private Rect textBounds;
    private SectionIndexer sectionIndexer = null;

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        letters = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R',
                'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
        sectionCount = letters.length;
        paint = new Paint();
        paint.setColor(0xFF666666);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.f3));
        paint.setTextAlign(Paint.Align.CENTER);
        textBounds = new Rect();
    }


    public void setListView(RecyclerView _list) {
        listView = _list;
        // The cast fails if the adapter isn't a SectionIndexer. If the adapter is still null here,
        // onTouchEvent fetches it again on the first touch.
        sectionIndexer = (SectionIndexer) _list.getAdapter();
    }

    public void setTextView(TextView mDialogText) {
        hintView = mDialogText;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        int i = (int) event.getY();
        // Float slot height, as in onDraw. For example, a height of 520 gives 20 px slots, so
        // y = 105 maps to index 5, 'F'. Indexes outside the range are clamped to the first or last
        // letter.
        int idx = (int) (event.getY() / ((float) getMeasuredHeight() / sectionCount));
        if (idx >= letters.length) {
            idx = letters.length - 1;
        } else if (idx < 0) {
            idx = 0;
        }
        // Only DOWN and MOVE jump the list. UP, CANCEL and all other actions hide the hint.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            hintView.setVisibility(VISIBLE);
            hintView.setText("" + letters[idx]);
            if (sectionIndexer == null) {
                sectionIndexer = (SectionIndexer) listView.getAdapter();
            }
            // The letter itself, widened to its char code ('A' is 65), is passed as the section.
            // The adapter's getPositionForSection must therefore expect char codes, not 0-based
            // indexes.
            int position = sectionIndexer.getPositionForSection(letters[idx]);
            // -1 means no item for that letter. The hint stays visible but the list doesn't move.
            if (position == -1) {
                return true;
            }
            listView.scrollToPosition(position);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)listView.getLayoutManager();
            // An offset of 0 puts the item at the top edge, whereas scrollToPosition alone only
            // brings it into view.
            linearLayoutManager.scrollToPositionWithOffset(position,0);

        }else{
            hintView.setVisibility(INVISIBLE);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getMeasuredWidth();
        // Half the width. With center alignment, each letter is centered horizontally.
        float x = w >> 1;
        float aH = ((float) getMeasuredHeight()) / sectionCount;
        for (int i = 0; i < letters.length; i++) {
            String text = String.valueOf(letters[i]);
            paint.getTextBounds(text, 0, text.length(), textBounds);
            // The baseline is the slot top plus half a slot plus half the glyph height, which
            // centers the glyph. For example, height 520 gives aH = 20, so for i = 2 with a 10 px
            // glyph the baseline is 40 + 10 + 5 = 55.
            int y = (int) (i * aH + aH / 2 + textBounds.height() / 2);
            canvas.drawText(text, x, y, paint);
        }
        super.onDraw(canvas);
    }

}
