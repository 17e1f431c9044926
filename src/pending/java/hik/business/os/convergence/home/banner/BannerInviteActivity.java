/*
 * Shows a web page from the URL in the EXTRA_URL extra and lets that page's JavaScript start
 * native sharing. The page calls the "interception" bridge with JSON holding a title and url.
 * These values are stored in static fields, and then shareInvite logs a Flurry event and opens a
 * share chooser. Devices whose model contains "SM" on API 28 or lower get a hand-built chooser
 * from shareToApps. Other devices get a ShareCompat chooser started for result with code 0, and
 * onActivityResult logs a success event for that code. Back walks the web history before it closes
 * the activity.
 */
package hik.business.os.convergence.home.banner;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseActivity;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerInviteActivity extends BaseActivity {

    /**
     * Packages whose name contains this word get no EXTRA_TITLE in shareToApps.
     */
    String messagingKeyword = "messaging";
    /**
     * Intent extra key that carries the URL of the page to load.
     */
    public static String EXTRA_URL = "invite";
    private String url = "";
    private WebView mWebView;
    private String pageTitle = "";
    private RelativeLayout mTitleBar;
    private ImageView back;
    /**
     * Static, so the values written by the JavaScript bridge are shared across instances until the
     * next share call replaces them.
     */
    private static String shareTitle;
    private static String shareUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_banner_invite;
    }

    @Override
    public void init() {
        mWebView = (WebView) findViewById(R.id.banner_invite_wv);
        url = getIntent().getStringExtra(EXTRA_URL);
        mTitleBar = (RelativeLayout) findViewById(R.id.title_bar);
        // With a missing or empty URL nothing loads, but the back button and the bridge are still
        // set up.
        if (!TextUtils.isEmpty(url)) {
            loadPage(url);
        }
        initBackButton();
        ShareJsInterface shareJsInterface = new ShareJsInterface();
        // Page script reaches this as window.interception.callShareActivity(json).
        mWebView.addJavascriptInterface(shareJsInterface, "interception");
    }

    private void initBackButton() {
        back = (ImageView) mTitleBar.findViewById(R.id.hi_portal_title_left_image);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void shareToApps() {
        // Every target receives the title and the URL as two lines of plain text.
        String text = shareTitle + "\n" + shareUrl;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, text);
        share.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        share.setType("text/plain");

        PackageManager pm = getPackageManager();
        Intent chooser = Intent.createChooser(share, "");
        // Lists every activity that can take this plain-text ACTION_SEND intent.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(share, 0);
        List<Intent> targetShareIntents = new ArrayList<>();

        // The first mail app keeps the base intent; every other app gets its own targeted intent
        for (int i = 0; i < resInfo.size(); i++) {
            Intent targetShare = new Intent();
            ResolveInfo info = resInfo.get(i);
            String packageName = info.activityInfo.packageName;

            // Packages whose names contain "mail" or "gm" count as mail apps. The first one found
            // pins the base intent's package, and later ones get their own targeted intents with a
            // subject.
            if (packageName.contains("mail") || packageName.contains("gm")) {
                if (share.getPackage() == null) {
                    share.setPackage(packageName);
                } else {
                    targetShare.setAction(Intent.ACTION_SEND);
                    targetShare.setComponent(new ComponentName(packageName, info.activityInfo.name));
                    targetShare.setType("text/plain");
                    targetShare.putExtra(Intent.EXTRA_TEXT, text);
                    targetShare.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
                    targetShareIntents.add(targetShare);
                }
            } else {
                // Non-mail apps get the text plus EXTRA_TITLE instead of EXTRA_SUBJECT, unless
                // their package contains messagingKeyword.
                targetShare.setAction(Intent.ACTION_SEND);
                targetShare.setComponent(new ComponentName(packageName, info.activityInfo.name));
                targetShare.setType("text/plain");
                targetShare.putExtra(android.content.Intent.EXTRA_TEXT, text);
                if (!packageName.contains(messagingKeyword)) {
                    targetShare.putExtra(android.content.Intent.EXTRA_TITLE, shareTitle);
                }
                targetShareIntents.add(targetShare);
            }
        }
        // The targeted intents appear in the chooser as extra choices next to the base intent.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Intent[targetShareIntents.size()]));
        // This path uses startActivity rather than startActivityForResult, so onActivityResult
        // logs no success for it.
        if (chooser.resolveActivity(getPackageManager()) != null) {
            startActivity(chooser);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the startActivityForResult call in shareInvite.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            FlurryReporter.logEvent(FlurryAnalysisEnum.SHARE_ACTIVITY_INVITE_SUCCESS);
        }
    }

    private void setTitleText(String pageTitle) {
        TextView titleView = (TextView) mTitleBar.findViewById(R.id.hi_portal_title_text);
        titleView.setText(pageTitle);
        // Hides the title bar's right-hand text, so only the page title shows.
        mTitleBar.findViewById(R.id.common_title_right_text).setVisibility(View.GONE);
    }

    private void loadPage(String url) {
        WebSettings webSettings = mWebView.getSettings();

        // With no cache, each open fetches the page again. JavaScript and DOM storage are turned
        // on for the page script and the bridge.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Overview mode, a wide viewport and an initial scale of 1 make the page zoom out to fit
        // its width on the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        mWebView.setInitialScale(1);

        // KitKat and newer load images at once. Older versions defer them until onPageFinished
        // switches loading on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);//Load image automatically like browser
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                pageTitle = view.getTitle();
                // An empty title keeps the one shown before.
                if (!pageTitle.isEmpty()) {
                    setTitleText(pageTitle);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this WebView rather than handing off to another app.
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);//Enable image loading once the page has finished
                }
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the activity only when no history
        // is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        mWebView.destroy();
        super.onDestroy();
    }

    class ShareJsInterface {
        @JavascriptInterface
        public void callShareActivity(String shareResult) {
            try {
                JSONObject jsonObject = new JSONObject(shareResult);
                shareTitle = jsonObject.getString("title");
                shareUrl = jsonObject.getString("url");
                shareInvite();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private void shareInvite() {
            FlurryReporter.logEvent(FlurryAnalysisEnum.SHARE_ACTIVITY_INVITE_FUNCTION);

            // Only models whose name contains "SM" and that run API 28 (P) or lower take the
            // hand-built chooser.
            if (Build.MODEL.contains("SM") && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                shareToApps();
            } else {
                Intent shareIntent = ShareCompat.IntentBuilder.from(BannerInviteActivity.this)
                        .setType("text/plain")
                        .setSubject(shareTitle)
                        .setText(shareTitle + "\n" + shareUrl)
                        .createChooserIntent();
                // Started only when some activity can handle the chooser, and with request code 0
                // so the result can be logged.
                if (shareIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(shareIntent, 0);
                }
            }
        }
    }
}
