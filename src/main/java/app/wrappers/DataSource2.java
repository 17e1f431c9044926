/*
 * Contract with two no-argument methods, refresh and clearData, that return nothing.
 */
package app.wrappers;

public interface DataSource2 {

    void refresh();
    void clearData();
}
