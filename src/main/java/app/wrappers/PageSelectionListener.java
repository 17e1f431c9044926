package app.wrappers;

public interface PageSelectionListener {

    void onPageSelected(int position);
}
