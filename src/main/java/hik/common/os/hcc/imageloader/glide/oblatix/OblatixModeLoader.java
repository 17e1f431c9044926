/*
 * Glide ModelLoader declared for String models and ByteBuffer data; it keeps no state and claims
 * no model.
 */
package hik.common.os.hcc.imageloader.glide.oblatix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.nio.ByteBuffer;

public class OblatixModeLoader implements ModelLoader<String, ByteBuffer> {

    @Nullable
    @Override
    public LoadData<ByteBuffer> buildLoadData(@NonNull String encryptUri, int width, int height, @NonNull Options options) {
        return null;
    }

    /**
     * Returns false for every string, so no model is claimed by this loader.
     */
    @Override
    public boolean handles(@NonNull String model) {
        return false;
    }
}
