/*
 * Shows one web page in a WebView, taking its title and URL from the launch intent extras. init
 * reads the extras first, then sets up the title bar, then configures the WebView and loads the
 * page, then binds the back button; the title bar and WebView steps depend on the title and URL
 * read first. The title value TEMP_INTENT_PLACEHOLDER makes the screen put "en" in place of
 * "{lang}" in the URL and take its title from the loaded page. start and onDestroy begin and end a
 * timed analytics event when the title matches the help or legal-terms string.
 */
package hik.business.os.convergence.me.about;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.common.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;

public class AboutWebActivity extends BaseMvpActivity implements View.OnClickListener
{
    private RelativeLayout titleBar;
    private String         title;
    private String         url;
    private ProgressBar    progressBar;
    private WebView        webView;
    /**
     * Title value meaning "use the page's own title"; it is compared with equals in several
     * places.
     */
    public static String   TEMP_INTENT_PLACEHOLDER = "TEMP_INTENT";
    private ImageView backImage;
    /**
     * Empty defaults keep the equals calls from seeing null when there is no intent; an empty URL
     * is then never loaded.
     */
    public AboutWebActivity()
    {
        title = "";
        url = "";
    }

    /**
     * The timed event starts here, after startActivity, and only when the title equals the
     * localized help or legal-terms string exactly.
     */
    public static void start(Context context, String title, String url)
    {
        Intent intent = new Intent(context, AboutWebActivity.class);
        intent.putExtra("INTENT_TITLE", title);
        intent.putExtra("INTENT_URL", url);
        context.startActivity(intent);

        if (title.equals(context.getString(R.string.kOSCVGHelp))) {
            FlurryReporter.startTimedEvent(FlurryAnalysisEnum.ME_HELP_USAGE_TIME);
        } else if (title.equals(context.getString(R.string.kOSCVGLegalTermsAndPrivacyServices))) {
            FlurryReporter.startTimedEvent(FlurryAnalysisEnum.SERVICE_PRIVACY_AGREEMENT_ON_PAGE_TIME);
        }
    }

    /**
     * Errors are ignored on this screen.
     */
    @Override
    public void handleError(ErrorInfo errorInfo) {
    }

    public void onClick(View v)
    {
        if (v == backImage)
        {
            finish();
        }
    }


    @Override
    public int getLayoutId()
    {
        return R.layout.activity_about_web;
    }


    @Override
    public void init()
    {
        createLoadingDialog();
        adjustTitlePadding();
        initWebView();
        bindListeners();
    }

    /**
     * Back walks the WebView history first and leaves the screen only when there is none.
     */
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Ends the timed event whose title matches; in the placeholder case the title was replaced by
     * the page title, so the comparison uses that page title.
     */
    protected void onDestroy()
    {
        webView.destroy();

        if (title.equals(getResources().getString(R.string.kOSCVGHelp))) {
            FlurryReporter.endTimedEvent(FlurryAnalysisEnum.ME_HELP_USAGE_TIME);
        } else if (title.equals(getResources().getString(R.string.kOSCVGLegalTermsAndPrivacyServices))) {
            FlurryReporter.endTimedEvent(FlurryAnalysisEnum.SERVICE_PRIVACY_AGREEMENT_ON_PAGE_TIME);
        }
        super.onDestroy();
    }

    private void adjustTitlePadding()
    {
        titleBar = (RelativeLayout)findViewById(R.id.title_bar);
        // With the placeholder, the layout's title text stays until onReceivedTitle fills it.
        if (!title.equals(TEMP_INTENT_PLACEHOLDER))
        {
            TextView titleTextView = titleBar.findViewById(R.id.hi_portal_title_text);
            titleTextView.setText(title);
        }
        titleBar.findViewById(R.id.common_title_right_text).setVisibility(View.GONE);
        backImage = titleBar.findViewById(R.id.hi_portal_title_left_image);
    }

    /**
     * With title TEMP_INTENT_PLACEHOLDER and URL ".../{lang}/page", the URL becomes ".../en/page";
     * other titles leave the URL unchanged.
     */
    private void createLoadingDialog()
    {
        Intent mIntent = getIntent();
        if (mIntent == null) {
            return;
        }
        title = mIntent.getStringExtra("INTENT_TITLE");
        url = mIntent.getStringExtra("INTENT_URL");
        if (title.equals(TEMP_INTENT_PLACEHOLDER)) {
            url = url.replace("{lang}", "en");
        }
    }

    private void initWebView()
    {
        progressBar = findViewById(R.id.about_web_progress);
        webView = findViewById(R.id.about_web_webview);
        WebSettings settings = webView.getSettings();
        // No cache, JavaScript and DOM storage on, single-column layout and no wide viewport.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(false);
        // The initial scale is adjusted only for the add_device_help page under the cache URL.
        if (url.equals(CloudRetrofitClient.getInstance().getCacheUrl()+"add_device_help/index.html")) {
            adjustInitialScale();
        }
        // On API 19 and later images load at once; below it they are deferred until onPageFinished
        // turns loading on.
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Mail and phone links are passed to the app that handles them; every other link
                // is loaded inside this WebView. Returning true keeps the WebView from loading it.
                String scheme = Uri.parse(url).getScheme();
                if ("mailto".equalsIgnoreCase(scheme) || "tel".equalsIgnoreCase(scheme)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // No app on the device handles this link.
                    }
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }

            // Turns image loading on after a page finishes; where it is already on, this does
            // nothing.
            public void onPageFinished(WebView view, String url) {
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, receivedTitle);
                // The page title replaces the placeholder once; after that the title no longer
                // equals the placeholder, so later titles are ignored.
                if (title.equals(TEMP_INTENT_PLACEHOLDER)) {
                    title = view.getTitle();
                    TextView titleTextView = titleBar.findViewById(R.id.hi_portal_title_text);
                    titleTextView.setText(title);
                }
            }

            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden once progress reaches its maximum and shown while loading.
                if (newProgress == progressBar.getMax()) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // An empty URL leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Chooses an initial scale percentage from the display width in pixels, checked from the
     * largest threshold down: width 600 gives 160, width 480 gives 140, and width 300 gives 100,
     * since it is not above 300.
     */
    private void adjustInitialScale()
    {
        WindowManager WM = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        int width = WM.getDefaultDisplay().getWidth();
        if (width > 650) {
            webView.setInitialScale(190);
        } else if (width > 520) {
            webView.setInitialScale(160);
        } else if (width > 450) {
            webView.setInitialScale(140);
        } else if (width > 300) {
            webView.setInitialScale(120);
        } else {
            webView.setInitialScale(100);
        }
    }

    /**
     * backImage was found by adjustTitlePadding earlier in init, so it is set by the time this
     * runs.
     */
    private void bindListeners()
    {
        backImage.setOnClickListener(this);
    }
}
