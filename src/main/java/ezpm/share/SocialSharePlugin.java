/*
 * Bridges a Flutter method channel to Android sharing. Attaching to an engine opens the channel,
 * installs this object as its handler, and captures an AppHelper and the application context. Each
 * incoming call then passes through onMethodCall to shareByTarget, which picks a share path by
 * method name and returns a status string. The clipboard and system chooser paths call platform
 * APIs directly. App-specific targets check whether the app's package is installed and either
 * share through the helper or open the app's market page. Exceptions that escape are answered with
 * "ERROR".
 */
package ezpm.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import app.util5.AppHelper;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;

public final class SocialSharePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    /**
     * Application context captured in onAttachedToEngine and used for every share, so activities
     * started from it need FLAG_ACTIVITY_NEW_TASK.
     */
    public Context context;
    public MethodChannel channel;

    /**
     * Checks installed packages, performs app-targeted shares and opens market pages. It stays
     * null until onAttachedToEngine runs.
     */
    public AppHelper helper;

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        binding.getActivity();
    }

    /**
     * The activity is fetched but not kept, so shares still run from the application context.
     */
    @Override
    public final void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        binding.getActivity();

    }

    @Override
    public final void onDetachedFromActivity() {
    }
    @Override
    public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        // The channel name must match the one used on the Dart side, or calls never reach this
        // handler.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "ep_social_share_plugin");
        channel.setMethodCallHandler(this);
        helper = new AppHelper(3);
        context = HiFrameworkApplication.getInstance().getApplicationContext();
    }

    @Override
    public final void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Any exception thrown while sharing, for instance by the helper, is logged and answered
        // with "ERROR" rather than a channel error.
        try {
            String status = shareByTarget(call);

            if (status != null) {
                result.success(status);
            }
        }catch (Exception ex) {
            Log.e("FlutterShare", "Share call failed", ex);
            result.success("ERROR");

        }
    }

    @Override
    public final void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Removing the handler stops further calls from reaching this instance once the engine is
        // gone.
        channel.setMethodCallHandler(null);
    }

    @Nullable
    public final String shareByTarget(@NonNull MethodCall call) {
        // Arguments absent from the call come back as null. Title later falls back to "Title",
        // while message and imagePath are passed on unchanged.
        String title = call.argument("title");
        String message = call.argument("message");
        String imagePath = call.argument("imagePath");

        switch (call.method) {
            // Puts the message on the primary clip as plain text, and any failure returns "ERROR"
            // without logging.
            case "copy_to_clipboard":
                try {
                    ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("", message));
                    return "SUCCESS";
                } catch (Exception e) {
                    return "ERROR";
                }

            case "system_share":
                try {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_SEND);
                    if (imagePath != null && !imagePath.isEmpty()) {
                        File file = new File(imagePath);
                        // The authority is the package name plus ".provider" and must match a
                        // FileProvider declared in the manifest. A mismatch, or a file outside the
                        // provider's paths, makes getUriForFile throw, which ends in "ERROR".
                        Uri uri = FileProvider.getUriForFile(context,
                                context.getApplicationContext().getPackageName() + ".provider", file);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                    } else {
                        intent.setType("text/*");
                    }
                    intent.putExtra(Intent.EXTRA_SUBJECT, title != null ? title : "Title");
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    // Lets the chosen app read the content URI, without which it could not open
                    // the shared image.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, title != null ? title : "Title");
                    // The chooser starts from the application context, so it needs
                    // FLAG_ACTIVITY_NEW_TASK, and addFlags keeps CLEAR_TOP set alongside it.
                    chooser.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(chooser);
                    return "SUCCESS";
                } catch (Exception e) {
                    Log.println(Log.ERROR, "", "FlutterShare: Error");
                    return "ERROR";
                }

            case "telegram":
                // Telegram is the only app target whose missing package yields a status string.
                // The other app targets return null after opening the market page.
                if (helper.isPackageInstalled(context, "org.telegram.messenger")) {
                    return helper.shareFile(context, imagePath, message, "org.telegram.messenger");
                } else {
                    helper.openInMarket(context, "org.telegram.messenger");
                    return "ERROR_APP_NOT_AVAILABLE";

                }

            // Facebook and Messenger go through shareText, so imagePath is ignored for them.
            // Telegram, Twitter, WhatsApp and LinkedIn use shareFile with the image.
            case "facebook":
                if (helper.isPackageInstalled(context, "com.facebook.katana")) {
                    return helper.shareText(context, message, "com.facebook.katana");
                } else {
                    helper.openInMarket(context, "com.facebook.katana");
                    return null;
                }

            case "twitter":
                if (helper.isPackageInstalled(context, "com.twitter.android")) {
                    return helper.shareFile(context, imagePath, message, "com.twitter.android");
                } else {
                    helper.openInMarket(context, "com.twitter.android");
                    return null;
                }

            case "whatsapp":
                if (helper.isPackageInstalled(context, "com.whatsapp")) {
                    return helper.shareFile(context, imagePath, message, "com.whatsapp");
                } else {
                    helper.openInMarket(context, "com.whatsapp");
                    return null;
                }

            case "messenger":
                if (helper.isPackageInstalled(context, "com.facebook.orca")) {
                    return helper.shareText(context, message, "com.facebook.orca");
                } else {
                    helper.openInMarket(context, "com.facebook.orca");
                    return null;
                }

            case "linkedIn":
                if (helper.isPackageInstalled(context, "com.linkedin.android")) {
                    return helper.shareFile(context, imagePath, message, "com.linkedin.android");
                } else {
                    helper.openInMarket(context, "com.linkedin.android");
                    return null;
                }
        }
        // Method names that match no case, including different capitalisation such as "linkedin",
        // fall through to null.
        return null;
    }

}
