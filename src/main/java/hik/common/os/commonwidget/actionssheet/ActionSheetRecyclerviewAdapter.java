/*
 * Binds action sheet entries to grid cells that hold an image and a text label. It applies the
 * shared text size and color from ActionSheetConfig and, when given, a fixed square image size.
 * Each cell's click goes to a single OnItemClickListener together with the holder's current
 * adapter position, and ActionSheetPageView turns that position back into an entry. The ViewHolder
 * looks up the cell's three views once at creation, so binding does not search for them again.
 */
package hik.common.os.commonwidget.actionssheet;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.util.Util;

import java.util.List;

/**
 * Recyclerview适配器，适配显示网格的布局
 */
public class ActionSheetRecyclerviewAdapter extends RecyclerView.Adapter<ActionSheetRecyclerviewAdapter.ViewHolder> {
    private Context mContext;
    private List<? extends ActionSheetDataEntry> dataList;
    private OnItemClickListener listener;
    private int mImageWidth;

    public ActionSheetRecyclerviewAdapter(Context context, List<? extends ActionSheetDataEntry> dataList,int mImageWidth) {
        mContext = context;
        this.dataList = dataList;
        this.mImageWidth = mImageWidth;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int postion) {
        // 1.承接管理
        // 2.处理相关的逻辑内容
        // 3.Item的点击事件
        ViewHolder.getTvText(viewHolder).setText(dataList.get(postion).getContent());
        // A positive CONTENT_SIZE is passed through Util.dp2px and applied as a pixel size; 0 or
        // less keeps the size from the layout.
        if (ActionSheetConfig.CONTENT_SIZE > 0){
            ViewHolder.getTvText(viewHolder).setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.dp2px(mContext, ActionSheetConfig.CONTENT_SIZE));
        }
        // CONTENT_COLOR is a color resource id resolved through ContextCompat; 0 keeps the color
        // from the layout.
        if (ActionSheetConfig.CONTENT_COLOR != 0){
            ViewHolder.getTvText(viewHolder).setTextColor(ContextCompat.getColor(mContext, ActionSheetConfig.CONTENT_COLOR));
        }

        // The image is chosen in this order: a non-zero drawable id, then the bitmap, then the
        // default launcher drawable. So every grid cell shows an image, unlike the list adapter,
        // which hides the image in this case.
        if(dataList.get(postion).getSrc() == 0){
            if(dataList.get(postion).getBmp() != null){
                ViewHolder.getIvImage(viewHolder).setImageBitmap(dataList.get(postion).getBmp());
            }else {
                ViewHolder.getIvImage(viewHolder).setImageResource(R.drawable.os_cw_ic_launcher);
            }
        }else {
            ViewHolder.getIvImage(viewHolder).setImageResource(dataList.get(postion).getSrc());
        }

        //动态设置image的长度
        if (mImageWidth > 0){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    mImageWidth, mImageWidth);
            ViewHolder.getIvImage(viewHolder).setLayoutParams(params);
        }


        // A new click listener is set on each bind. Reading the holder's position at click time,
        // instead of the bound postion, keeps the index correct after items move.
        ViewHolder.getLlContainer(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, viewHolder.getAbsoluteAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with a null parent means the root view's XML layout attributes are not
        // applied.
        View pagerView = View.inflate(parent.getContext(), R.layout.os_cw_actionsheet_item_rv, null);
        ViewHolder holder = new ViewHolder(pagerView);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llContainer;
        private TextView tvText;
        private ImageView ivImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llContainer = itemView.findViewById(R.id.ll_container);
            tvText = itemView.findViewById(R.id.tv_text);
            ivImage = itemView.findViewById(R.id.iv_image);
        }

        public static ImageView getIvImage(ViewHolder holder) {
            return holder.ivImage;
        }

        public static LinearLayout getLlContainer(ViewHolder holder) {
            return holder.llContainer;
        }

        public static TextView getTvText(ViewHolder holder) {
            return holder.tvText;
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
