/*
 * Asks a distribution service, through Retrofit with XML conversion, for the latest release of the
 * running app's package. It also opens that release's download address for the user. Both lookup
 * methods run the request synchronously with Call.execute, blocking the calling thread, and store
 * the first app entry's address in a field. upgrade reads that field, so it only acts after a
 * lookup has succeeded.
 */
package hik.common.hi.core.function.version.distribution;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.altelor.GLog;

import hik.common.hi.core.function.version.IHiVersionDelegate;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class HiMobileDistributionPlatformDelegate implements IHiVersionDelegate {

    private static final String TAG = "HiMDPDelegate";

    /**
     * Sent as the platform argument of every getAppInfo request.
     */
    private static final int PLATFORM_ANDROID = 1;

    private DistributionApi mApi;

    /**
     * Shared between the lookups and upgrade. It stays empty until a lookup reaches an app entry,
     * and a later failed lookup leaves the previous address in place.
     */
    private String mDownLoadUrl = "";

    public HiMobileDistributionPlatformDelegate() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.distribution.example/api/1.0/")
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build();

        mApi = retrofit.create(DistributionApi.class);
    }

    /**
     * Retrofit requires the base URL to end in "/", otherwise the builder throws.
     */
    public HiMobileDistributionPlatformDelegate(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build();

        mApi = retrofit.create(DistributionApi.class);
    }

    @Override
    public String getLatestVersion(String... param) {

        String packageName = HiFrameworkApplication.getInstance().getPackageName();
        // The variable arguments are passed to getAppInfo unchanged, after the package name and
        // platform.
        Call<DistributionXmlBody> call = mApi.getAppInfo(packageName, PLATFORM_ANDROID, param);
        try {
            Response<DistributionXmlBody> response = call.execute();
            DistributionXmlBody body = response.body();
            if (body == null) {
                return "";
            }

            GLog.i(TAG, "body.toString()= \n" + body.toString());

            // This is the status field inside the XML body, not the HTTP status. Any value other
            // than 200 is treated as no version.
            if (body.status != 200) {
                return "";
            }

            List<DistributionXmlParams> paramsList = body.params;
            // Only the first params entry and, below, its first app entry are used; any later
            // entries are ignored.
            if (paramsList == null || paramsList.isEmpty() || paramsList.get(0) == null) {
                return "";
            }

            List<DistributionXmlAppInfo> appInfos = paramsList.get(0).appInfos;

            if (appInfos == null || appInfos.isEmpty() || appInfos.get(0) == null) {
                return "";
            }

            DistributionXmlAppInfo appInfo = appInfos.get(0);
            // Stored before returning, so a following upgrade call opens this address.
            mDownLoadUrl = appInfo.address;
            GLog.i(TAG, "mDownLoadUrl " + mDownLoadUrl);
            GLog.i(TAG, "versionName " + appInfo.versionName);
            return appInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    }


    /**
     * Same request and checks as getLatestVersion, but returns the whole first app entry, or null
     * wherever that method returns an empty string.
     */
    @Override
    public DistributionXmlAppInfo getLatestVersionInfo( String... param) {

        String packageName = HiFrameworkApplication.getInstance().getPackageName();
        Call<DistributionXmlBody> call = mApi.getAppInfo(packageName, PLATFORM_ANDROID, param);
        try {
            Response<DistributionXmlBody> response = call.execute();
            DistributionXmlBody body = response.body();
            if (body == null) {
                return null;
            }

            GLog.i(TAG, "body.toString()= \n" + body.toString());

            if (body.status != 200) {
                return null;
            }

            List<DistributionXmlParams> paramsList = body.params;
            if (paramsList == null || paramsList.isEmpty() || paramsList.get(0) == null) {
                return null;
            }

            List<DistributionXmlAppInfo> appInfos = paramsList.get(0).appInfos;

            if (appInfos == null || appInfos.isEmpty() || appInfos.get(0) == null) {
                return null;
            }

            DistributionXmlAppInfo appInfo = appInfos.get(0);
            mDownLoadUrl = appInfo.address;
            GLog.i(TAG, "mDownLoadUrl " + mDownLoadUrl);
            return appInfo;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void upgrade(Context context) {
        // Does nothing until a lookup has stored a non-empty address.
        if (TextUtils.isEmpty(mDownLoadUrl))
            return;
        Uri uri = Uri.parse(mDownLoadUrl);
        // Hands the address to whichever app handles ACTION_VIEW for its scheme, for example a
        // browser for an https address.
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

}
