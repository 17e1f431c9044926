/*
 * Forwards a view click to one of four FileListLayout handlers, chosen by a kind code fixed when
 * the listener is built, so one listener class covers all four actions.
 */
package app.filelist;

import android.view.View;

import com.cydalin.debug.FileListLayout;

public final class FileListClickListener implements View.OnClickListener {
    public final int kind;
    public final FileListLayout layout;

    public FileListClickListener(FileListLayout layout, int i) {
        this.kind = i;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 2 pick transcode, playback and cancel selection; any other value, such as 3
        // or 9, runs select all.
        switch (this.kind) {
            case 0:
                FileListLayout.onTranscodeClicked(this.layout, view);
                return;
            case 1:
                FileListLayout.onPlaybackClicked(this.layout, view);
                return;
            case 2:
                FileListLayout.onCancelSelectionClicked(this.layout, view);
                return;
            default:
                FileListLayout.onSelectAllClicked(this.layout, view);
                return;
        }
    }
}
