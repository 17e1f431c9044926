/*
 * Single-method callback that receives one int through onSelected.
 */
package ezpm.arc.click;

public interface OnItemClickListener {
  void onSelected(int arg);
}
