/*
 * A vertical, centred item view holding an image above an optional single-line label. The adapter
 * gets both children through the getters and resizes, enables and fills them when binding.
 */
package hik.common.os.toolbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 工具项
 */
public class ToolItemView extends LinearLayout {
  private ImageView mItemImageIv;
  private TextView mItemNameTv;

  public ToolItemView(Context context) {
    this(context, null);
  }

  public ToolItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ToolItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init(context);
  }

  /**
   * 初始化数据
   *
   * @param context 上下文
   */
  private void init(Context context) {
    setGravity(Gravity.CENTER);
    setOrientation(VERTICAL);

    // An ImageButton that is not clickable, so taps fall through to the item view, where the
    // adapter sets the click listener.
    mItemImageIv = new ImageButton(context);
    mItemImageIv.setPadding(0, 0, 0, 0);
    mItemImageIv.setScaleType(ImageView.ScaleType.FIT_XY);
    mItemImageIv.setClickable(false);
    // Removing the default button background leaves only the item's drawable, which FIT_XY
    // stretches to the square size set by the adapter.
    mItemImageIv.setBackground(null);
    addView(mItemImageIv);

    mItemNameTv = new TextView(context);
    mItemNameTv.setGravity(Gravity.CENTER_HORIZONTAL);
    mItemNameTv.setPadding(0, 0, 0, 0);
    mItemNameTv.setSingleLine();
    mItemNameTv.setEllipsize(TextUtils.TruncateAt.END);
    // Hidden until the adapter binds with text visible, so by default an item is only its image.
    mItemNameTv.setVisibility(GONE);

    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);
    // Converts 10 dp to px with the system display density.
    textParams.topMargin = Utils.dp2px(10);

    mItemNameTv.setLayoutParams(textParams);

    addView(mItemNameTv);
  }

  /**
   * 获得工具项图片视图
   *
   * @return 图片视图
   */
  public ImageView getItemImageView() {
    return mItemImageIv;
  }

  /**
   * 获得工具项文本视图
   *
   * @return 文本视图
   */
  public TextView getItemTextView() {
    return mItemNameTv;
  }
}
