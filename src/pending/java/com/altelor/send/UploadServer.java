/*
 * Zips an app's log or crash folder and posts each resulting zip to an endpoint as a multipart
 * form, one file at a time. The public uploadAppLog checks the path, then on a pool thread zips
 * the folder and queues one Runnable per zip. Each Runnable calls the private multipart
 * uploadAppLog, and a server reply code of 200 starts the next one through handleLogResponse.
 * Callback, path and queue are shared fields, so every step holds this object's monitor and each
 * Runnable restores the values it captured. An empty queue means success; success and failure both
 * remove the zip directory.
 */
package com.altelor.send;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.altelor.util.DeviceUtils;
import com.altelor.util.ToolUtils;

import ezpm.strings.TextUtils2;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class UploadServer {
    /**
     * Used when the caller passes a null or empty URL.
     */
    private final String defaultUploadLogPath = "https://www.log-upload.example/api/1.0/send";
    //upload file time out
    private static final int TIME_OUT = 15 * 1000;
    private static final String PREFIX = "------";
    private static final String MULTIPART_FROM_DATA = "multipart/form-data";
    /**
     * Static, so one key is shared by every instance; it is passed to
     * DeviceUtils.collectInfo2Server when each chunk's form fields are collected.
     */
    private static String upLoadKey = "";
    private final static String TAG = "UploadServer";
    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, passed to ZipUtil.zipFolder as its size argument.
     */
    private static final long MAX_UPLOAD_ZIP_FILE_SIZE = 10 * 1024 * 1024;
    private static final String LINEND = "\r\n";
    /**
     * Root folder of the current upload, used afterwards to locate the zip directory and the crash
     * folder for deletion.
     */
    private String pathTransmittedByUploadMethod;
    /**
     * Generated once when the class loads, so every request from any instance uses the same
     * boundary.
     */
    private static final String BOUNDARY = UUID.randomUUID().toString();
    private Context mContext;
    /**
     * Receives sendLogFail and sendLogSuccess for whichever upload currently holds the monitor.
     */
    private SendLogCallback logCallback;

    public UploadServer(Context context) {
        mContext = context;
    }

    /**
     * Null or empty keys are ignored, so an earlier key stays in effect.
     */
    public void setSecretKey(String secretKey) {
        if (!TextUtils.isEmpty(secretKey)){
            upLoadKey = secretKey;
        }
    }

    /**
     * Returns at once; zipping and network work run on ThreadPool threads. Error 303 means an
     * empty path and is reported on the calling thread; 301 means no log folder, nothing in it, or
     * no zips produced. The isLog flag chooses between the logs and crashs subfolders and is
     * passed back in every callback.
     */
    public synchronized void uploadAppLog(final String url, final SendLogCallback callback, final String path, final boolean isLog) {
        final String logURL;
        if (TextUtils.isEmpty(url)) {
            logURL = defaultUploadLogPath;
        } else {
            logURL = url;
        }
        // The callback and the path are kept in fields; each upload restores its own before its
        // chunks run.
        logCallback = callback;
        if (TextUtils.isEmpty(path)){
            if (logCallback != null) {
                logCallback.sendLogFail(303, "Not enable write file.", isLog);
            }
            return;
        }
        pathTransmittedByUploadMethod = path;
        final String url1 = checkURL(logURL);
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Zipping runs before the monitor is taken, so other calls on this object are not
                // blocked while it runs.
                if (checkFile(isLog, path)) {
                    File zipFile = getLogsPathFile(path, isLog);
                    // Holding the monitor here makes building the queue and submitting its first
                    // chunk one step with respect to other callers.
                    synchronized (UploadServer.this) {
                        logCallback = callback;
                        pathTransmittedByUploadMethod = path;
                        boolean succeed = initUploadLogRunnableList(url1, zipFile, isLog);
                        if (succeed) {
                            // Only the first chunk is submitted here; each later one follows a
                            // successful reply to the one before.
                            startUploadLogOneByOne(isLog);
                        } else {
                            if (logCallback != null) {
                                logCallback.sendLogFail(301, "Log file does not exist.", isLog);
                            }
                        }
                    }
                } else {
                    // Uses the captured callback rather than the field, which another call may
                    // have replaced.
                    if (callback != null) {
                        callback.sendLogFail(301, "Log file does not exist.", isLog);
                    }
                }
            }
        });

    }

    /**
     * Null and empty paths both become "" and give false. Otherwise the resolved folder must exist
     * and list at least one entry; it is then zipped into ZipUtil.getZipFilePath's directory and
     * true is returned. A plain file lists null and gives false.
     */
    private boolean checkFile(boolean isLogFile, String str) {
        str = TextUtils.isEmpty(str) ? "" : str;
        if ((str != null) && (!str.equals(""))) {
            File file = getLogsPathFile(str, isLogFile);
            if (!file.exists()) {
                return false;
            }
            File[] listFiles = file.listFiles();
            if ((listFiles != null) && (listFiles.length != 0)) {
                ZipUtil.zipFolder(file.getAbsolutePath(),
                        ZipUtil.getZipFilePath(file, isLogFile), MAX_UPLOAD_ZIP_FILE_SIZE);

                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Appends a trailing slash, then the package name and logs/ or crashs/, unless the path
     * already ends in that folder. With isLog true and package name p, /data/files becomes
     * /data/files/p/logs/, while /data/files/p/logs becomes /data/files/p/logs/.
     */
    private File getLogsPathFile(String logsPath, boolean isLogFile) {
        if (!logsPath.endsWith("/")) {
            logsPath = logsPath + "/";
        }
        if (isLogFile) {
            if (!logsPath.endsWith("/logs/")) {
                logsPath = TextUtils2.newBuilderWith(logsPath).append(mContext.getPackageName()).append("/logs/").toString();
            }
        } else {
            if (!logsPath.endsWith("/crashs/")) {
                logsPath = TextUtils2.newBuilderWith(logsPath).append(mContext.getPackageName()).append("/crashs/").toString();
            }
        }
        return new File(logsPath);
    }

    private String checkURL(String currentUrl) {
        if ((!currentUrl.startsWith(HTTPS_PREFIX)) && (!currentUrl.startsWith(HTTP_PREFIX))) {
            currentUrl = HTTP_PREFIX + currentUrl;
        }
        return currentUrl;
    }

    /**
     * Pending chunk Runnables for the current upload; startUploadLogOneByOne takes one from the
     * front per submission.
     */
    List<Runnable> uploadLogList;

    /**
     * Lists the zip directory for logDir and wraps each zip in a Runnable. Returns false when that
     * directory is missing or empty, so the caller reports 301. The callback, path and list are
     * captured now because the fields may belong to another upload by the time a Runnable runs.
     */
    private boolean initUploadLogRunnableList(final String url, final File logDir, final boolean isLog) {
        final List<Runnable> list = new LinkedList<>();
        uploadLogList = list;
        final SendLogCallback callback = logCallback;
        final String path = pathTransmittedByUploadMethod;
        File zipFilePath = new File(ZipUtil.getZipFilePath(logDir, isLog));

        if (zipFilePath.exists()) {
            File[] zipFiles = zipFilePath.listFiles();
            if ((zipFiles != null) && (zipFiles.length > 0)) {

                for (final File zipFile1 : zipFiles) {
                    if (zipFile1 == null) {
                        continue;
                    }
                    zipFile1.getAbsolutePath();
                    // Runs on a pool thread and may wait for the monitor, which the submitting
                    // thread holds until its own work ends.
                    Runnable run = new Runnable() {
                        @Override
                        public void run() {
                            synchronized (UploadServer.this) {
                                logCallback = callback;
                                pathTransmittedByUploadMethod = path;
                                uploadLogList = list;
                                // The second argument is a Map of form fields, so this resolves to
                                // the private multipart overload, not the public entry point.
                                uploadAppLog(url, DeviceUtils.collectInfo2Server(mContext, upLoadKey, isLog), zipFile1.getAbsolutePath(), isLog);
                            }
                        }
                    };
                    uploadLogList.add(run);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Submits the head of the queue and removes it. With nothing left, it signals success, removes
     * the zip directory and, for crash uploads, empties the crash folder. A queue of three zips
     * thus runs three uploads, then one success callback.
     */
    private void startUploadLogOneByOne(boolean isLog) {
        if ((uploadLogList != null) && (uploadLogList.size() != 0)) {
            ThreadPool.execute(uploadLogList.get(0));
            uploadLogList.remove(0);
        } else {
            if (logCallback != null) {
                logCallback.sendLogSuccess(isLog);
            }
            deleteZipFileDirectory(isLog);
            // Log folders are kept; only the crash folder is cleared after a full upload.
            if (!isLog) {
                deleteCrashLogAfterUploadSucceeded();
            }
        }
    }

    /**
     * Recomputes the folder from the stored path, so that field must still hold the path of the
     * upload that just ended.
     */
    private void deleteZipFileDirectory(boolean isLog) {
        if (!ToolUtils.isEmptyCharSequence(pathTransmittedByUploadMethod)) {
            File logsPathFile = getLogsPathFile(pathTransmittedByUploadMethod, isLog);
            File zipFileDirectory = new File(ZipUtil.getZipFilePath(logsPathFile, isLog));
            if (zipFileDirectory.exists()) {
                FileUtils.deleteDir(zipFileDirectory);
            }
        }
    }

    private void deleteCrashLogAfterUploadSucceeded() {
        if (!ToolUtils.isEmptyCharSequence(pathTransmittedByUploadMethod)) {
            File crashLogPathFile = getLogsPathFile(pathTransmittedByUploadMethod, false);
            // Deleting and then recreating leaves an empty crash folder at the same path.
            FileUtils.deleteDir(crashLogPathFile);
            if (!crashLogPathFile.exists()) {
                crashLogPathFile.mkdirs();
            }
        }
    }


    /**
     * Reads the whole zip into memory, deletes it, and posts it together with the form fields in
     * filePaths. The outcome goes to handleLogResponse or handleNetworkFailed, so only a reply
     * code of 200 moves the queue on. Exceptions other than IOException and the two TLS setup
     * exceptions propagate to the caller, for example a NumberFormatException from the numeric
     * fields.
     */
    private synchronized void uploadAppLog(String uploadHost, Map<String, String> filePaths, String filePath1, boolean isLog) {
        File file1 = new File(filePath1);
        byte[] buffer = null;
        InputStream fis = null;
        try {
            fis = new FileInputStream(file1);
            buffer = new byte[fis.available()];
            fis.read(buffer);
        } catch (IOException e) {
            e.printStackTrace();
            e.toString();
            // Code 211 covers both a failed read and a failed network exchange.
            handleNetworkFailed(211, "Upload fail.", isLog);
            return;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The zip is deleted even if reading failed; that failure is reported and nothing is
            // sent.
            file1.delete();
        }
        DataOutputStream outputStream = null;
        InputStream inputStream = null;
        HttpURLConnection connection = null;

        try {
            SSLContext sslContext = null;
            URL url = null;
            // TLS setup runs for plain HTTP URLs as well, but it is applied only to HTTPS
            // connections.
            TrustManager[] arrX509TrustManager = new TrustManager[]{new MyTrustManager()};
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, arrX509TrustManager, new SecureRandom());

            url = new URL(uploadHost);
            if (!uploadHost.toLowerCase().startsWith("https://")) {
                // FirebasePerfUrlConnection.instrument wraps the connection for performance
                // monitoring, and its result is cast through URLConnection back to
                // HttpURLConnection.
                connection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            } else {
                connection = (HttpsURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // Only this connection uses this trust manager and hostname verifier.
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslContext.getSocketFactory());
                ((HttpsURLConnection) connection).setHostnameVerifier(new MyHostnameVerifier());
            }

            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(TIME_OUT);
            connection.setReadTimeout(TIME_OUT);
            connection.setRequestMethod("POST");
            // The header boundary is four dashes plus BOUNDARY; each body delimiter is PREFIX plus
            // BOUNDARY, which is that same boundary with the two leading dashes that multipart
            // framing requires.
            connection.setRequestProperty("Content-Type", MULTIPART_FROM_DATA + "; boundary=----" + BOUNDARY);
            connection.setRequestProperty("Connection", "keep-alive");
            connection.setRequestProperty("Accept", "*/*");
            connection.setRequestProperty("User-Agent", "glog");
            connection.connect();
            StringBuilder sb = new StringBuilder();
            outputStream = new DataOutputStream(connection.getOutputStream());
            // Fourteen text parts follow, each written as delimiter, Content-Disposition line,
            // blank line, value and CRLF. A value missing from the map is written as the text
            // null.
            sb.append(PREFIX + BOUNDARY + LINEND);
            sb.append("Content-Disposition: form-data; name=\"appID\"" + LINEND + LINEND);
            sb.append(filePaths.get("appID") + LINEND);
            sb.append(PREFIX + BOUNDARY + LINEND);

            sb.append("Content-Disposition: form-data; name=\"type\"" + LINEND + LINEND);
            // type must be a decimal integer; parsing also normalizes it, so "07" is sent as 7.
            sb.append(Integer.parseInt(filePaths.get("type")) + LINEND);
            sb.append(PREFIX + BOUNDARY + LINEND);

            sb.append("Content-Disposition: form-data; name=\"client_type\"" + LINEND + LINEND);
            sb.append(Integer.parseInt(filePaths.get("client_type")) + LINEND);
            sb.append(PREFIX + BOUNDARY + LINEND);

            sb.append("Content-Disposition: form-data; name=\"device_id\"" + LINEND + LINEND);
            sb.append(filePaths.get("device_id") + LINEND);
            sb.append(PREFIX + BOUNDARY + LINEND);

            sb.append("Content-Disposition: form-data; name=\"device_type\"" + LINEND + LINEND);
            sb.append(filePaths.get("device_type") + LINEND);
            sb.append(PREFIX + BOUNDARY + LINEND);

            sb.append("Content-Disposition: form-data; name=\"system_version\"" + LINEND + LINEND);
            sb.append(filePaths.get("system_version") + LINEND);
            sb.append(PREFIX + BOUNDARY + LINEND);

            sb.append("Content-Disposition: form-data; name=\"name\"" + LINEND + LINEND);
            sb.append(filePaths.get("name") + LINEND);
            sb.append(PREFIX + BOUNDARY + LINEND);

            sb.append("Content-Disposition: form-data; name=\"version_name\"" + LINEND + LINEND);
            sb.append(filePaths.get("version_name") + LINEND);
            sb.append(PREFIX + BOUNDARY + LINEND);

            sb.append("Content-Disposition: form-data; name=\"version_code\"" + LINEND + LINEND);
            // A null or empty version_code is sent as 999 instead of being parsed.
            if (!TextUtils.isEmpty(filePaths.get("version_code"))) {
                sb.append(Integer.parseInt(filePaths.get("version_code")) + LINEND);
            } else {
                sb.append(999 + LINEND);
            }
            sb.append(PREFIX + BOUNDARY + LINEND);

            sb.append("Content-Disposition: form-data; name=\"ip\"" + LINEND + LINEND);
            sb.append(filePaths.get("ip") + LINEND);
            sb.append(PREFIX + BOUNDARY + LINEND);

            sb.append("Content-Disposition: form-data; name=\"secretkey\"" + LINEND + LINEND);
            sb.append(filePaths.get("secretkey") + LINEND);
            sb.append(PREFIX + BOUNDARY + LINEND);

            sb.append("Content-Disposition: form-data; name=\"network_type\"" + LINEND + LINEND);
            sb.append(filePaths.get("network_type") + LINEND);
            sb.append(PREFIX + BOUNDARY + LINEND);

            sb.append("Content-Disposition: form-data; name=\"root\"" + LINEND + LINEND);
            sb.append(filePaths.get("root") + LINEND);
            sb.append(PREFIX + BOUNDARY + LINEND);

            sb.append("Content-Disposition: form-data; name=\"encrypt\"" + LINEND + LINEND);
            sb.append(filePaths.get("encrypt") + LINEND);
            sb.append(PREFIX + BOUNDARY + LINEND);

            // The file part carries the zip's own name; its bytes follow the header block as raw
            // binary.
            sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + file1.getName() + "\"" + LINEND);
            sb.append("Content-Type: application/zip" + LINEND + LINEND);
            // Headers are encoded as UTF-8 before the binary content is written.
            outputStream.write(sb.toString().getBytes("UTF-8"));
            if (buffer != null) {
                outputStream.write(buffer);
            }
            // The closing line is the part delimiter followed by PREFIX, written after a CRLF that
            // ends the file bytes.
            String endData = PREFIX + BOUNDARY + PREFIX;
            outputStream.write((LINEND + endData).getBytes("UTF-8"));
            outputStream.flush();
            int responseCode = connection.getResponseCode();
            StringBuilder response = new StringBuilder();
            // Only HTTP 200 reads a body; any other status goes to the callback with its HTTP code
            // and message.
            if (responseCode == 200) {
                inputStream = connection.getInputStream();
                int read;
                // Bytes are read one at a time, and each is cast straight to a char.
                while ((read = inputStream.read()) != -1) {
                    response.append((char) read);
                }
                handleLogResponse(response.toString(), isLog);
            } else {
                handleNetworkFailed(responseCode, connection.getResponseMessage(), isLog);
            }
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
            handleNetworkFailed(211, "Upload fail.", isLog);
        } finally {
            // Each resource closes in its own try, so one failing close does not skip the others.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Deleting the zip directory also removes zips not yet sent. The queue stops here because only
     * a 200 reply submits the next Runnable.
     */
    private void handleNetworkFailed(int errorCode, String errorMsg, boolean isLogFile) {
        if (logCallback != null) {
            logCallback.sendLogFail(errorCode, errorMsg, isLogFile);
        }
        deleteZipFileDirectory(isLogFile);
    }

    /**
     * The string that ToolUtils.parseXml extracts from the reply decides the outcome: "200"
     * continues with the next chunk, an empty string reports -1, and any other value is parsed and
     * reported as the error code.
     */
    private void handleLogResponse(String response, boolean isLogFile) {
        String code = ToolUtils.parseXml(response);
        if (code.equals("200")) {
            startUploadLogOneByOne(isLogFile);
        } else {
            if (TextUtils.isEmpty(code)) {
                handleNetworkFailed(-1, "Server params error.", isLogFile);
            } else {
                handleNetworkFailed(Integer.parseInt(code), "Server params error.", isLogFile);
            }
        }
    }

    public static class MyHostnameVerifier implements HostnameVerifier {
        // platform verifier
        private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

        /**
         * Private, so instances are made only inside UploadServer, a new one for each HTTPS
         * connection.
         */
        private MyHostnameVerifier() {
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            // A host passes only if the platform verifier accepts it for this session.
            return PLATFORM_VERIFIER.verify(hostname, session);
        }
    }

    public static class MyTrustManager implements X509TrustManager {

        private MyTrustManager() {
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String auType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // verify the chain against the platform's trusted certificate authorities
            try {
                // A new factory is built and initialized on every check.
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore selects the platform's default trusted certificate store.
                factory.init((KeyStore) null);
                // Only the first X509TrustManager decides, and its CertificateException propagates
                // to reject the chain.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        ((X509TrustManager) manager).checkServerTrusted(chain, authType);
                        return;
                    }
                }
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                // Factory setup failures are wrapped as CertificateException, the only checked
                // exception this method may throw.
                throw new CertificateException(e);
            }
            // Reached only when the factory returns no X509TrustManager.
            throw new CertificateException("No default trust manager");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }
}
