package ezpm.dialog9;

/**
 * The listener type that SlideBlockView.setUpdateListener takes. The view keeps no reference to
 * it and no file registers one or calls a member of it, so it declares none.
 */
public interface SlideBlockUpdateListener {
}
