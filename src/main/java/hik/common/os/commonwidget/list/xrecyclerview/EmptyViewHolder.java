/*
 * View holder for an empty-list row that shows an optional image and an optional message, hiding
 * each part that has no content.
 */
package hik.common.os.commonwidget.list.xrecyclerview;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hik.common.os.commonwidget.R;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    private ImageView mIvEmpty;
    private TextView mTvEmpty;

    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
        mIvEmpty = itemView.findViewById(R.id.iv_empty);
        mTvEmpty = itemView.findViewById(R.id.tv_empty);
    }

    public void setEmptyImage(Drawable drawable) {
        // A null drawable hides the image with GONE, so it takes no layout space.
        if (drawable == null) {
            mIvEmpty.setVisibility(View.GONE);
        } else {
            mIvEmpty.setVisibility(View.VISIBLE);
            mIvEmpty.setImageDrawable(drawable);
        }
    }

    public void setEmptyText(String str) {
        // Null or empty text hides the message instead of showing a blank line.
        if (TextUtils.isEmpty(str)) {
            mTvEmpty.setVisibility(View.GONE);
        } else {
            mTvEmpty.setVisibility(View.VISIBLE);
            mTvEmpty.setText(str);
        }
    }
}
