package ezpm.listener;

/**
 * The listener type that DoubleSlideSeekBar.setOnRangeListener takes. The seek bar keeps no
 * reference to it and no file registers one or calls a member of it, so it declares none.
 */
public interface OnRangeListener {
}
