/*
 * Builds a real zip of one log file in the external cache and asks FileProvider for its content
 * URI under the usersubmitlog authority. It then queries that URI through the content resolver,
 * checking that the provider reports the zip's own file name and byte length.
 */
package hik.common.os.usersubmitlog.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.common.os.usersubmitlog.upload.UploadLogUtil;

/**
 * Sharing logs: the zip that ShareLogUtil writes to the external cache goes out through this
 * provider's authority (ShareLogUtil.shareCompressedFile's URI), which serves it to the receiving app.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareLogProviderTest {

    @Test
    public void theSharedZipIsServedThroughTheProvider() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        File log = new File(application.getFilesDir(), "app.log");
        Files.write(log.toPath(), "log line".getBytes(StandardCharsets.UTF_8));
        File zip = new File(new File(application.getExternalCacheDir(), "compressed_logs"), "2026-01-01-00-00-00.zip");
        UploadLogUtil.INSTANCE.gzipFiles(Collections.singletonList(log.getPath()), zip);

        // getUriForFile throws IllegalArgumentException when the authority is undeclared or the
        // file lies outside the provider's configured paths, so reaching the query already shows
        // that the compressed_logs folder is served.
        Uri uri = FileProvider.getUriForFile(application, application.getPackageName() + ".usersubmitlog.fileprovider", zip);

        try (Cursor cursor = application.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(zip.getName(), cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(zip.length(), cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
        // A zero-length zip would let the size check above pass as 0 equals 0, so this confirms
        // that gzipFiles wrote real content.
        assertTrue(zip.length() > 0L);
    }
}
