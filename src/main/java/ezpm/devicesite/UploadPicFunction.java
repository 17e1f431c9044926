/*
 * Turns a local file path into an upload. A null or empty path skips the network and emits a new
 * response whose error code is "0". Otherwise the file is sent as multipart form field "file" with
 * type image/jpg, using the URL-encoded path as its file name, through the cloud API's uploadPic
 * call.
 */
package ezpm.devicesite;

import android.text.TextUtils;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.model.bean.BaseObjectBean;

import java.io.File;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class UploadPicFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        try {
            String path = (String) obj;
            if (TextUtils.isEmpty(path)) {
                BaseObjectBean response = new BaseObjectBean();
                response.setErrorCode("0");
                return Observable.just(response);
            }

            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", URLEncoder.encode(path, "UTF-8"), body);

            return CloudRetrofitClient.getInstance().getApi().uploadPic(part);
        } catch (Throwable thrown) {
            // Checked exceptions such as the UnsupportedEncodingException that URLEncoder.encode
            // declares reach RxJava unwrapped. rethrow never returns, and the outer throw only
            // satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
