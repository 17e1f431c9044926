/*
 * Function1 that maps a value against a stored MediatorLiveData. The mode picks the target: 0 and
 * 1 go to Transformations helpers with the raw value, 2 and 3 to OSVPPlayFragment.
 */
package ezpm.live;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.Transformations$switchMap$2;

import hik.common.os.videoplayer.view.playview.OSVPPlayFragment;
import hik.common.os.videoplayer.widget.windowgroup.WindowDisplayMode;

import kotlin.jvm.functions.Function1;

public final class LiveDataMapper implements Function1 {
    public final int mode;
    public final MediatorLiveData liveData;

    public LiveDataMapper(MediatorLiveData liveData, int mode) {
        this.mode = mode;
        this.liveData = liveData;
    }


    @Override
    public final Object invoke(Object value) {
        // Modes 2 and up require a WindowDisplayMode; any value above 2 takes the mapArrMode
        // branch.
        switch(this.mode) {
            case 0:
                return Transformations.e(this.liveData, value);
            case 1:
                return Transformations$switchMap$2.a(this.liveData, value);
            case 2:
                return OSVPPlayFragment.mapSplitMode(this.liveData, (WindowDisplayMode)value);
            default:
                return OSVPPlayFragment.mapArrMode(this.liveData, (WindowDisplayMode)value);
        }
    }
}
