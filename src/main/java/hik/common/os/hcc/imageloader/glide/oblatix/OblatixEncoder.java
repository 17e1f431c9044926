/*
 * Glide ResourceEncoder for InputStream resources, the kind that writes a resource into a cache
 * file; encode returns false without writing anything to the given file.
 */
package hik.common.os.hcc.imageloader.glide.oblatix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.InputStream;

public class OblatixEncoder implements ResourceEncoder<InputStream> {


    /**
     * Has no state, so one instance can be shared.
     */
    public OblatixEncoder() {
    }

    @Override
    public boolean encode(@NonNull Resource<InputStream> data, @NonNull File file, @NonNull Options options) {
        return false;
    }

    @NonNull
    @Override
    public EncodeStrategy getEncodeStrategy(@NonNull Options options) {
        return null;
    }
}
