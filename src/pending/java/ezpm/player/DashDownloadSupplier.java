/*
 * Defers one of two static calls until get, choosing by which constructor built it: the player
 * form sets type 0, the downloader form type 1. The shared fields hold different objects per form,
 * so they are cast back inside get.
 */
package ezpm.player;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.dash.manifest.Representation;
import androidx.media3.exoplayer.dash.offline.DashDownloader;

import com.google.common.base.Supplier;

import java.util.List;

public final class DashDownloadSupplier implements Supplier {
    public final int type;
    public final Object first;
    public final Object second;
    public final int index;
    /**
     * Holds the List in the player form and the Representation in the downloader form.
     */
    public final Object third;

    public DashDownloadSupplier(SimpleBasePlayer simpleBasePlayer, SimpleBasePlayer.State state, List list, int index) {
        this.type = 0;
        this.first = simpleBasePlayer;
        this.second = state;
        this.third = list;
        this.index = index;
    }

    public DashDownloadSupplier(DashDownloader dashDownloader, DataSource dataSource, int index, Representation representation) {
        this.type = 1;
        this.first = dashDownloader;
        this.second = dataSource;
        this.index = index;
        this.third = representation;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.type) {
            case 0:
                return SimpleBasePlayer.I((SimpleBasePlayer) this.first, (SimpleBasePlayer.State) this.second, (List) this.third, this.index);
            default:
                // Reached only by the downloader form, the sole constructor setting a type other
                // than 0.
                DashDownloader dashDownloader = (DashDownloader) this.first;
                return DashDownloader.b(dashDownloader, (DataSource) this.second, this.index, (Representation) this.third);
        }
    }
}
