/*
 * Saves a byte array through the "hpp_save_document" channel and checks the outcome from three
 * sides: the channel answer, the first insert recorded on the plugin's own content resolver, and
 * the last broadcast the application sent. The broadcast's data URI is then opened through the
 * application's resolver to read the stored bytes back.
 */
package ezpm.documentsave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.ChannelAnswer;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The document save plugin, added to an engine as a Flutter plugin: a document that Flutter saves goes into Downloads under its name, its bytes are written and the media scanner is told. */
@RunWith(RobolectricTestRunner.class)
public class DocumentSavePluginTest {

    @Test
    public void aSavedDocumentGoesToDownloads() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        FlutterEngine engine = new FlutterEngine(application);
        DocumentSavePlugin plugin = new DocumentSavePlugin();
        // Adding the plugin to the engine's registry attaches it, which is what puts a handler on
        // the channel the call below uses.
        engine.getPlugins().add(plugin);

        Map<String, Object> args = new HashMap<>();
        args.put("fileBytes", "report".getBytes());
        args.put("name", "report.pdf");
        ChannelAnswer answer = new ChannelAnswer();
        // The answer is read right after this call, with no looper idling in between.
        new MethodChannel(engine.getDartExecutor(), "hpp_save_document").invokeMethod("saveDocument", args, answer);

        // Any string not beginning with "error" passes; the message argument prints the actual
        // answer when it doesn't.
        assertTrue(String.valueOf(answer.get()), answer.get() instanceof String && !String.valueOf(answer.get()).startsWith("error"));
        // Only the first insert recorded on the plugin's resolver is checked, so its display name
        // and relative path are the ones asserted.
        ContentValues values = shadowOf(plugin.context.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("report.pdf", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals(Environment.DIRECTORY_DOWNLOADS, values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        List<Intent> broadcasts = shadowOf(application).getBroadcastIntents();
        // The last broadcast is taken as the scan request, so a broadcast sent after it would be
        // picked instead.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // The scanned URI must be the external files collection's URI followed by "/" and a
        // further path segment.
        assertTrue(scan.getData().toString().startsWith(MediaStore.Files.getContentUri("external") + "/"));
        // Opening the scan URI checks that the inserted entry got the written bytes: "report" in,
        // "report" out.
        try (InputStream file = application.getContentResolver().openInputStream(scan.getData())) {
            assertEquals("report", new String(file.readAllBytes()));
        }
    }
}
