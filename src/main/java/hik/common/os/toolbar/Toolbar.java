/*
 * Shows a row of tools as a horizontal LinearLayout: a left indicator image, a RecyclerView of
 * items, and a right indicator image. It owns one ToolItemAdapter and forwards data, state and
 * text style calls to it, while orientation, reverse order and spacing go to the
 * LinearLayoutManager and to a ToolItemDecoration that is rebuilt when those change. getController
 * lazily wraps the view in a ToolbarController, which offers the same operations through
 * IToolbarController. Sizes passed in dp are converted to px here before reaching the adapter or
 * decoration.
 */
package hik.common.os.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 工具栏视图
 */
public class Toolbar extends LinearLayout {
  /**
   * RecyclerView 布局方向 1 水平方向（默认）
   */
  public static final int HORIZONTAL = 1;
  /**
   * RecyclerView 布局方向 2 竖直方向
   */
  public static final int VERTICAL = 2;
  /**
   * 默认间距
   */
  private static final int DEFAULT_SPACING = 8;
  /**
   * 默认文字颜色
   */
  private static final int DEFAULT_TEXT_COLOR = 0xFF000000;
  /**
   * 默认文字大小
   */
  private static final int DEFAULT_TEXT_SIZE = 12;
  /**
   * 默认宽
   */
  private static final int DEFAULT_WIDTH = 24;
  private static final String TAG = "Toolbar";
  private ToolItemAdapter mAdapter;
  private ToolbarController mController;
  private ToolItemDecoration mDecoration;
  /**
   * Current spacing in pixels; 0 means no decoration is attached, and setLayoutOrientation reads
   * it to rebuild the decoration.
   */
  private int mItemSpacing = DEFAULT_SPACING;
  private ImageView mLeftIndicatorIv;
  /**
   * Holds HORIZONTAL or VERTICAL from this class, not the RecyclerView constants; setItemSpacing
   * reads it.
   */
  private int mOrientation = HORIZONTAL;
  private ImageView mRightIndicatorIv;
  private RecyclerView mToolItemRv;

  public Toolbar(Context context) {
    this(context, null);
  }

  public Toolbar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init(context);
    initListener();
  }

  /**
   * 初始化视图及数据
   *
   * @param context 上下文
   */
  private void init(Context context) {
    mLeftIndicatorIv = new ImageView(context);

    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER;

    addView(mLeftIndicatorIv, params);

    mToolItemRv = new RecyclerView(context);
    mAdapter = new ToolItemAdapter(context);
    // 24 dp converted to px, so items have a size before any setter is called.
    mAdapter.setItemWidth(Utils.dp2px(DEFAULT_WIDTH));
    // Black text at size 12, with the 20% opacity form for disabled items.
    mAdapter.setItemTextStyle(DEFAULT_TEXT_COLOR, DEFAULT_TEXT_SIZE);
    mToolItemRv.setAdapter(mAdapter);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
    mToolItemRv.setLayoutManager(layoutManager);

    // Uses DEFAULT_SPACING as 8 px without a dp conversion, unlike setItemSpacing, and starts
    // horizontal to match the layout manager.
    mDecoration = new ToolItemDecoration(DEFAULT_SPACING, false);
    mToolItemRv.addItemDecoration(mDecoration);

    RecyclerView.ItemAnimator animator = mToolItemRv.getItemAnimator();
    // Turning off change animations makes notifyItemChanged rebind the row in place rather than
    // cross-fading two copies.
    if (animator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
    }

    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER;

    addView(mToolItemRv, params);

    mRightIndicatorIv = new ImageView(context);

    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER;
    addView(mRightIndicatorIv, params);
  }

  private void initListener() {
    mToolItemRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }

  /**
   * 创建工具栏
   *
   * @param data 工具列表数据
   */
  @SuppressWarnings({ "SameParameterValue" })
  public void createToolbar(List<ToolbarItem> data) {
    mAdapter.setData(data);
  }

  /**
   * 获得工具栏控制器
   *
   * @return 工具栏控制器
   */
  public IToolbarController getController() {
    // 双重校验
    if (mController == null) {
      synchronized (this) {
        // The second check inside the lock makes concurrent callers get the same controller
        // instance.
        if (mController == null) {
          mController = new ToolbarController(this);
        }
      }
    }

    return mController;
  }

  /**
   * 获取工具项
   *
   * @param id 工具Id
   * @return 工具项{@link ToolItemView}
   */
  @SuppressWarnings({ "WeakerAccess" })
  public ToolItemView getToolbarItem(int id) {
    int pos = mAdapter.getItemPos(id);
    // Only the adapter position is known here; findViewByPosition returns null when that row has
    // no attached view, so this method can return null even for a known id.
    if (pos != RecyclerView.NO_POSITION) {
      return (ToolItemView) mToolItemRv.getLayoutManager().findViewByPosition(pos);
    }

    return null;
  }

  /**
   * 工具项是否启用
   *
   * @param id 工具项Id
   * @return 是否启用，true 启用/false 禁用
   */
  @SuppressWarnings({ "WeakerAccess" })
  public boolean isToolItemEnabled(int id) {
    return mAdapter.isItemEnabled(id);
  }

  /**
   * 工具项是否被选中
   *
   * @param id 工具项Id
   * @return 是否被选中，true 选中/false 未选中
   */
  public boolean isToolItemSelected(int id) {
    return mAdapter.isItemSelected(id);
  }

  /**
   * 刷新工具栏
   */
  public void refreshToolbar() {
    // Rebinds every row, which applies width and text changes made after the rows were bound.
    mAdapter.notifyDataSetChanged();
  }

  /**
   * 重置工具栏状态
   */
  @SuppressWarnings({ "WeakerAccess" })
  public void resetState() {
    mAdapter.resetState();
  }

  /**
   * 设置指示图片
   *
   * @param leftIndicatorSrc  左指示图片Id
   * @param rightIndicatorSrc 右指示图片Id
   */
  public void setIndicatorImgSrc(int leftIndicatorSrc, int rightIndicatorSrc) {
    mLeftIndicatorIv.setImageResource(leftIndicatorSrc);
    mRightIndicatorIv.setImageResource(rightIndicatorSrc);

    // Setting images always makes both indicators visible.
    setIndicatorVisible(true);
  }

  /**
   * 设置指示箭头是否可见
   *
   * @param visible true 可见/false 不可见
   */
  public void setIndicatorVisible(boolean visible) {
    mLeftIndicatorIv.setVisibility(visible ? View.VISIBLE : View.GONE);
    mRightIndicatorIv.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * 设置工具项间的间距
   *
   * @param space 间隔(dp)
   */
  public void setItemSpacing(int space) {
    mToolItemRv.removeItemDecoration(mDecoration);
    // A space of 0 or below removes spacing entirely; for example, 4 on a density of 2.0 gives 8
    // px on each side of an item.
    mItemSpacing = space > 0 ? Utils.dp2px(space) : 0;
    if (space <= 0) {
      return;
    }

    // Orientation is read now; setLayoutOrientation rebuilds the decoration when it changes.
    mDecoration = new ToolItemDecoration(mItemSpacing, mOrientation == VERTICAL);
    mToolItemRv.addItemDecoration(mDecoration);
  }

  /**
   * 设置工具项文字的样式
   *
   * @param color 文字颜色
   * @param size  文字大小
   */
  public void setItemTextStyle(@ColorInt int color, int size) {
    mAdapter.setItemTextStyle(color, size);
  }

  /**
   * 设置工具项文字是否可见
   *
   * @param visible true 可见/false 不可见
   */
  public void setItemTextVisible(boolean visible) {
    mAdapter.setItemTextVisible(visible);
  }

  /**
   * 设置工具项的宽度
   *
   * @param width 工具项宽度(dp)
   */
  public void setItemWidth(int width) {
    // Only stored in the adapter; visible rows keep their old size until they are rebound.
    width = Utils.dp2px(width);
    mAdapter.setItemWidth(width);
  }

  /**
   * 设置布局方向
   *
   * @param orientation 布局方向
   * @see Orientation
   */
  public void setLayoutOrientation(@Orientation int orientation) {
    // Only the RecyclerView turns vertical; the outer LinearLayout keeps its orientation, so the
    // indicators stay at the left and right.
    mOrientation = orientation;

    ((LinearLayoutManager) mToolItemRv.getLayoutManager())
        .setOrientation(orientation == VERTICAL ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);

    // The old decoration holds the previous axis, so it is replaced with one built for the new
    // orientation using the current pixel spacing.
    mToolItemRv.removeItemDecoration(mDecoration);
    if (mItemSpacing > 0) {
      mDecoration = new ToolItemDecoration(mItemSpacing, orientation == VERTICAL);
      mToolItemRv.addItemDecoration(mDecoration);
    }
  }

  /**
   * 设置工具项监听器
   *
   * @param listener 监听回调器 {@link OnToolbarItemClickListener}
   */
  @SuppressWarnings("WeakerAccess")
  public void setOnItemClickListener(OnToolbarItemClickListener listener) {
    mAdapter.setOnItemClickListener(listener);
  }

  /**
   * 设置反转布局
   *
   * @param reverse true 反转/false 不反转
   */
  public void setReverseLayout(boolean reverse) {
    ((LinearLayoutManager) mToolItemRv.getLayoutManager()).setReverseLayout(reverse);
  }

  /**
   * 设置工具项的启用状态
   *
   * @param id      工具项Id
   * @param enabled true 启用/false 禁用
   */
  @SuppressWarnings({ "WeakerAccess" })
  public void setToolItemEnabled(int id, boolean enabled) {
    mAdapter.setItemEnabled(id, enabled);
  }

  /**
   * 设置工具项的图片
   *
   * @param id       工具Id
   * @param drawable drawable对象
   */
  public void setToolItemImageDrawable(int id, Drawable drawable) {
    mAdapter.setItemImgDrawable(id, drawable);
  }

  /**
   * 设置工具项的选择状态
   *
   * @param id       工具Id
   * @param selected true 选择/false 不选择
   */
  public void setToolItemSelected(int id, boolean selected) {
    mAdapter.setItemSelected(id, selected);
  }

  /**
   * 布局方向
   */
  @IntDef(value = { HORIZONTAL, VERTICAL })
  @Retention(RetentionPolicy.SOURCE)
  public @interface Orientation {
  }
}
