package hik.business.os.aichatComposeui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.AppHelpers;

/** The chat's camera target: the provider hands the camera a URI that serves from the chat's cache folder. */
@RunWith(RobolectricTestRunner.class)
public class AiChatFileProviderTest {

    @Test
    public void theCaptureUriServesTheChatAttachment() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // As the chat input's "camera" action asks for it before launching the camera.
        Uri uri = AppHelpers.INSTANCE.createCaptureUri(application);
        assertEquals(application.getPackageName() + ".aichat.fileprovider", uri.getAuthority());

        // The camera's photo lands in the chat's cache folder; the provider serves that file for the URI.
        File photo = new File(new File(application.getCacheDir(), "chat_attachments"), uri.getLastPathSegment());
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        try (Cursor cursor = application.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(photo.getName(), cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(3L, cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }
}
