/*
 * Glide model loader that turns each play resource into load data whose image bytes come from a
 * snapshot fetcher, as a ByteBuffer.
 */
package hik.common.os.videoplayer.utils.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import java.nio.ByteBuffer

/*
 * Description: 视频播放资源加载
 *
 */
internal class OSVPPlayResourceLoader : ModelLoader<IOSVPPlayResource, ByteBuffer> {

    override fun buildLoadData(model: IOSVPPlayResource, width: Int, height: Int, options: Options): ModelLoader.LoadData<ByteBuffer> {
        // The cache key is the id alone, so resources with equal ids share a cached snapshot
        // whatever the play mode.
        return ModelLoader.LoadData(ObjectKey(model.id), OSVPPlayResourceSnapFetcher(model))
    }

    override fun handles(model: IOSVPPlayResource): Boolean = true
}
