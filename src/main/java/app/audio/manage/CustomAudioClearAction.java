/*
 * A no-argument callback that runs one of two presenter actions, picked by a mode fixed at
 * construction. It returns Unit.INSTANCE so it can stand wherever a Kotlin Function0 is expected.
 */
package app.audio.manage;

import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManagePresenter;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CustomAudioClearAction implements Function0 {

    /**
     * Picks the branch in invoke. 1 calls loadAudioList. 0 and every other value call
     * resetRecording and then remove the file.
     */
    public final int mode;
    public final CustomAudioManagePresenter presenter;

    public CustomAudioClearAction(CustomAudioManagePresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                presenter.resetRecording();
                // The path is read from the presenter only after resetRecording has returned. If
                // the path names a directory or nothing at all, isFile is false and nothing is
                // deleted.
                File file = new File(presenter.filePath);
                if (file.isFile()) {
                    file.delete();
                }
                break;
            case 1:
                presenter.loadAudioList();
                break;
            default:
                presenter.resetRecording();
                File file2 = new File(presenter.filePath);
                if (file2.isFile()) {
                    file2.delete();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
