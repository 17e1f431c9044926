/*
 * Runs a local HTTP server that hands web resources to a webview. serve delegates to request,
 * which turns the URI into a file name under the update store's type folder and picks a MIME type
 * from the extension. It then streams either a file from the local resource directory or an app
 * asset; any null result becomes a plain-text 404. Digest authentication and user registration are
 * forwarded to a DigestServerDelegateImpl.
 */
package hik.common.os.flutterwebviewupdate.server;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ezpm.server.HttpServerBase;
import ezpm.server.HttpSession;
import ezpm.server.HttpSessionImpl;

import hik.common.os.flutterwebviewupdate.FlutterResourceLoadManager;
import hik.common.os.flutterwebviewupdate.store.FlutterUpdateStore;
import hik.common.os.flutterwebviewupdate.utils.L;
import hik.common.os.web.https.DigestServer;
import hik.common.os.web.https.DigestServerDelegateImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.nanohttpd.protocols.http.response.Response;
import org.nanohttpd.protocols.http.response.Status;

public class LocalWebServer extends HttpServerBase implements DigestServer {

    private final String mLocalResourcePath;
    /**
     * Held weakly, so once the context is collected request serves nothing and every call ends in
     * a 404.
     */
    private final WeakReference<Context> mContext;
    private final static String TAG = "LocalWebServer";
    private final DigestServerDelegateImpl serverDelegate;
    private boolean putRequestSuccessFlag = true;
    /**
     * Stays null until the first request with a live context, then fixes disk-or-assets for the
     * server's lifetime.
     */
    private Boolean mFirstLoad = null;

    public LocalWebServer(Context context, int port, String localResourcePath) {
        super(port);
        isPortAvailable(port);
        mContext = new WeakReference<>(context);
        mLocalResourcePath = localResourcePath;
        this.serverDelegate = new DigestServerDelegateImpl();
    }

    @Override
    public @Nullable
    Response digestAuth(@NonNull HttpSession inputHttpResponse) {
        return this.serverDelegate.digestAuth(inputHttpResponse);
    }

    /**
     * Binds a throwaway socket on all interfaces and then on loopback. It returns true only if
     * both binds succeed; any exception gives false.
     */
    public boolean isPortAvailable(int port) {
        try {
            bindPort("0.0.0.0", port);
            bindPort("127.0.0.1", port);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The socket is closed in finally, whether or not the bind succeeded.
     */
    private void bindPort(String host, int port) throws Exception {
        Socket socket = new Socket();
        try {
            socket.bind(new InetSocketAddress(host, port));
        } finally {
            socket.close();
        }
    }

    @Override
    public void registerUser(@NonNull String user, @NonNull String pwd) {
        this.serverDelegate.registerUser(user, pwd);
    }

    @Override
    public void unregisterUser(@NonNull String user) {
        this.serverDelegate.unregisterUser(user);
    }

    /**
     * Returns null for a missing file, a path outside the resource directory, a collected context
     * or any exception.
     */
    public Response request(@NonNull HttpSession session) {
        String origin = ((HttpSessionImpl) session).uri;
        // 文件请求为空或者为最上层"/"时，默认请求index.html
        if (TextUtils.isEmpty(origin) || origin.equals("/")) {
            origin = "/index.html";
        }
        // Drops the leading slash, so "/main.js" becomes "main.js". If the store type is "abc",
        // that becomes "abc/main.js", while "abc/main.js" is kept as is, because the check is a
        // substring test anywhere in the name.
        String uri = origin.substring(1);
        FlutterUpdateStore flutterUpdateStore = FlutterUpdateStore.INSTANCE;
        if (!uri.contains(flutterUpdateStore.getType())) {
            uri = flutterUpdateStore.getType() + "/" + uri;
        }
        L.INSTANCE.d(TAG, "filename: " + uri);
        // MIME types are chosen by substring tests in order, and the first match wins. ".woff2"
        // must come before ".woff", since "f.woff2" contains both. ".json" matches ".js" and
        // becomes text/javascript. Unmatched names fall back to text/html.
        boolean isHtml = uri.contains(".html") || uri.contains(".htm");
        String mineType = "text/html";
        if (isHtml) {
            mineType = "text/html";
        } else if (uri.contains(".js")) {
            mineType = "text/javascript";
        } else if (uri.contains(".css")) {
            mineType = "text/css";
        } else if (uri.contains(".woff2")) {
            mineType = "application/x-font-woff2";
        } else if (uri.contains(".woff")) {
            mineType = "application/x-font-woff";
        } else if (uri.contains(".ttf")) {
            mineType = "application/x-font-truetype";
        } else if (uri.contains(".otf")) {
            mineType = "application/x-font-opentype";
        } else if (uri.contains(".eot")) {
            mineType = "application/vnd.ms-fontobject";
        } else if (uri.contains(".svg")) {
            mineType = "image/svg+xml";
        } else if (uri.contains(".gif")) {
            mineType = "image/gif";
        } else if (uri.contains(".jpeg") || uri.contains(".jpg")) {
            mineType = "image/jpeg";
        } else if (uri.contains(".png")) {
            mineType = "image/png";
        } else if (uri.contains(".ico")) {
            mineType = "image/x-icon";
        } else {
            mineType = "text/html";
        }
        try {
            final WeakReference<Context> mContext = this.mContext;
            if (mContext != null && mContext.get() != null) {
                final boolean loadLocal = FlutterResourceLoadManager.INSTANCE.isLoadDiskResource(flutterUpdateStore.getType());
                // Captured once, so later changes to the load manager's answer do not switch the
                // source mid-session.
                if (mFirstLoad == null) {
                    mFirstLoad = loadLocal;
                }
                InputStream inputStream = null;
                if (mFirstLoad) {
                    // Disk lookups use origin, which keeps the leading slash and has no type
                    // prefix. Asset lookups use the prefixed uri.
                    File file = new File(mLocalResourcePath, origin);
                    // only serve files inside the local resource directory
                    if (mLocalResourcePath != null && !file.getCanonicalPath()
                            .startsWith(new File(mLocalResourcePath).getCanonicalPath() + File.separator)) {
                        return null;
                    }
                    if (!file.exists()) {
                        return null;
                    }
                    inputStream = new FileInputStream(file);
                } else {
                    inputStream = mContext.get().getAssets().open(uri);
                }
                // The content length comes from available() on the stream that was just opened.
                return new Response(Status.OK, mineType, inputStream, inputStream.available());
            }

        } catch (Exception e) {
            // Exceptions are logged and fall through to null, which serve turns into a 404.
            L.INSTANCE.e(TAG, "", e);
        }
        return null;
    }

    @Override
    public Response serve(HttpSession session) {
        Response response = request(session);
        if (response != null) {
            return response;
        }
        return Response.newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "Not Found");
    }

    public void startServer() throws IOException {
        // Starts listening through the base class on the port given to the constructor.
        super.start();
        L.INSTANCE.i("NanoHttpd", "本地Http服务开启!!!!!!!!!!");
    }
}
