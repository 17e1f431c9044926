/*
 * Single-method callback that receives a selected page's position as an int.
 */
package app.login2;

public interface PageSelectedListener {
    void onSelected(int position);
}
