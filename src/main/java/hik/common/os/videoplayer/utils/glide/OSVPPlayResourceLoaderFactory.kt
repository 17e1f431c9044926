/*
 * Glide factory that returns a new snapshot loader for play resources on each build call; it does
 * not use the multi-model factory, and teardown has no state to release.
 */
package hik.common.os.videoplayer.utils.glide

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import hik.common.os.videoplayer.model.IOSVPPlayResource
import java.nio.ByteBuffer

/*
 * Description: 视频播放资源加载工厂
 *
 */
class OSVPPlayResourceLoaderFactory : ModelLoaderFactory<IOSVPPlayResource, ByteBuffer> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<IOSVPPlayResource, ByteBuffer> {
        return OSVPPlayResourceLoader()
    }

    override fun teardown() {

    }
}
