/*
 * Routes a click on an audio-config list row to one of two callbacks held by the adapter. The kind
 * fixed at construction picks the callback, and the row position captured at the same time is
 * passed to it.
 */
package app.audio.adapter;

import android.view.View;

import com.hikvision.hikconnect.audioprocess.config.CustomAudioConfigAdapter;

public final class AudioConfigClickListener implements View.OnClickListener {
    public final int kind;
    public final CustomAudioConfigAdapter adapter;
    public final int position;

    public AudioConfigClickListener(CustomAudioConfigAdapter customAudioConfigAdapter, int position, int kind) {
        this.kind = kind;
        this.adapter = customAudioConfigAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                this.adapter.clickCallback.invoke(this.position);
                return;
            // Any kind other than 0 goes to selectCallback, so kind 1 and kind 7 behave the same.
            default:
                this.adapter.selectCallback.invoke(this.position);
                return;
        }
    }
}
