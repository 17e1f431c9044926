package hik.business.os.convergence.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.function.Function;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cloudserver.CloudServerStandIn;

import com.hikvision.hikconnect.axiom2.constant.ExtDevType;
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList;
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelStatusList;
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter;
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity;
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo;
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelSettingActivity;
import com.hikvision.hikconnect.axiom2.setting.ipc.model.ChannelInfo;
import ezpm.axiom2flutter.Axiom2Plugin;
import ezpm.launcher.ActivityLauncher;
import hik.business.os.convergence.feature.alarmhost.service.Ax2DeviceHelper;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * The Axiom2 tests' common starts, each as the program opens it: the host's main page for a site's host (logged in
 * at the launcher), a wired device's status page, an IPC channel's page, a page opened with its starter's extras,
 * the site's host set up, a screen that Axiom2Plugin's engine is attached to, the host's answers through the
 * cloud server's stand-in, and a host page once the load that it starts on those answers has ended.
 */
public final class Axiom2Start {

    private Axiom2Start() {
    }

    /** ActivityLauncher.openMainTab's main page of the host Q12345678 on the given tab, set up and idle. */
    public static Axiom2MainActivity mainPage(int tab) throws Exception {
        Axiom2MainActivity page = open(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The main page on its device tab once the first load and the status request it starts have ended (offline, with their errors). */
    public static Axiom2MainActivity afterFirstLoad() throws Exception {
        Axiom2MainActivity page = open(0);
        AXProMainPresenter presenter = page.getMainPresenter();
        for (int i = 0; i < 300 && !(presenter.getRefreshReady() && presenter.getResumed()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    /** The main page's tab page of the given class (null where it has none). */
    public static <T extends Fragment> T tab(Axiom2MainActivity page, Class<T> kind) {
        T found = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) found = kind.cast(f);
        }
        return found;
    }

    /** An online wired device's status page (the given class), as WiredExtDevActivity's list opens it (TaggedCallback.onItemClick). */
    public static <T extends Activity> T wiredDevicePage(Class<T> page, ExtDevType type, int id, String name, String model) throws Exception {
        DeviceInfo device = new DeviceInfo(type, id, name);
        device.setModel(model);
        device.setStatus("online");
        return page(page, new Intent().putExtra("intent_external_device_info", device));
    }

    /** IPC channel 3 (192.0.2.10:8000, user admin, input 1) with the given detect result, in view mode as ChannelListAdapter's row opens it (axiom2.extdev.ui.ClickDispatcher kind 5: key_type 1, key_id). */
    public static IpcChannelSettingActivity channelPage(String detectResult) throws Exception {
        InputProxyChannelList.SourceInputPortDescriptor port = new InputProxyChannelList.SourceInputPortDescriptor();
        port.setIpAddress("192.0.2.10");
        port.setManagePortNo(8000);
        port.setUserName("admin");
        port.setSrcInputPort(1);
        InputProxyChannelList.InputProxyChannel config = new InputProxyChannelList.InputProxyChannel();
        config.setId(3);
        config.setSourceInputPortDescriptor(port);
        InputProxyChannelStatusList.InputProxyChannelStatus status = new InputProxyChannelStatusList.InputProxyChannelStatus();
        status.setId(3);
        status.setChanDetectResult(detectResult);
        ChannelInfo info = new ChannelInfo();
        info.setChanneConfig(config);
        info.setChannelStatus(status);
        return page(IpcChannelSettingActivity.class,
                new Intent().putExtra("key_channel_info", info).putExtra("key_type", 1).putExtra("key_id", 3));
    }

    /** A page of the given class, logged in at the launcher, opened with the extras that its starter puts; set up. */
    public static <T extends Activity> T page(Class<T> page, Intent extras) throws Exception {
        SavedLogin.logInAtStart();
        return Robolectric.buildActivity(page, extras.setClass(RuntimeEnvironment.getApplication(), page)).setup().get();
    }

    /** Logged in at the launcher, the host Q12345678 of site-1 (named, or not where name is null) set up as the site's device menu sets it up before it opens the host's pages. */
    public static void hostSetUp(String name) throws Exception {
        SavedLogin.logInAtStart();
        SiteDeviceModel device = new SiteDeviceModel();
        device.setSiteId("site-1");
        device.setDeviceSerial("Q12345678");
        if (name != null) device.setDeviceName(name);
        Ax2DeviceHelper.INSTANCE.setupDevice(device);
    }

    /**
     * The answers that reach the host Q12345678 of site-1 through the cloud (the stand-in): site-1's detail, its
     * device-access token (areaDomain: the stand-in), the account sync and the host's digest; then, on the relay
     * path that carries each device request in its body, the host's login (a digest challenge, then its user check)
     * and for every other request the device reply (status line, header lines, body) that hostAnswers gives for its
     * request line (e.g. "PUT /ISAPI/SecurityCP/control/arm/0xffffffff?ways=away&format=json HTTP/1.1"), or 404
     * where it gives null.
     */
    public static void hostThroughTheCloud(CloudServerStandIn server, Function<String, String> hostAnswers) {
        server.answer("/hpp/site/v4/site-1", "{\"errorCode\":\"0\",\"data\":{\"id\":\"site-1\",\"siteName\":\"Shop\",\"groupId\":\"g1\"}}");
        server.answer("/hpp/deviceaccess/v1/token/site/site-1", "{\"errorCode\":\"0\",\"data\":{\"accessToken\":\"access-1\","
                + "\"appKey\":\"key-1\",\"areaDomain\":\"" + server.url() + "\",\"expireTime\":0,\"iterateNum\":1,\"challenge\":\"c\"}}");
        server.answer("/hpp/site/device/v1/ax2/accountsync", "{\"errorCode\":\"0\",\"data\":null}");
        server.answer("/hpp/site/device/v1/alarmhost/Q12345678/en/authentication", "{\"errorCode\":\"0\",\"data\":{\"digestDevice\":\"digest-1\"}}");
        server.answer("/api/hikvision/v2/isapi", request -> {
            String line = request.body.split("\r\n")[0];
            if (line.startsWith("GET /ISAPI/Security/userCheck ")) {
                return request.body.contains("Authorization: Digest") ? "HTTP/1.1 200 OK\r\nezo-code: 200\r\n"
                        : "HTTP/1.1 401 Unauthorized\r\nWWW-Authenticate: Digest realm=\"host\", nonce=\"nonce-1\"\r\nezo-code: 200\r\n";
            }
            String reply = hostAnswers.apply(line);
            return reply != null ? reply : "HTTP/1.1 404 Not Found\r\nezo-code: 200\r\n";
        });
    }

    /** The host's OK reply (status line, the cloud's ezo-code header) with the given JSON or XML body, for hostThroughTheCloud. */
    public static String reply(String body) {
        return "HTTP/1.1 200 OK\r\nezo-code: 200\r\n\r\n" + body;
    }

    /**
     * After the main page's first load, the host page of the given class opened with a plain intent as the host's
     * settings list opens it (SettingItemListener), once the waiting dialog of the load that it starts has closed.
     */
    public static <T extends Activity> T loadedPage(Class<T> page) throws Exception {
        afterFirstLoad();
        T opened = Robolectric.buildActivity(page, new Intent(RuntimeEnvironment.getApplication(), page)).setup().get();
        Dialog waiting = ShadowDialog.getLatestDialog();
        CloudServerStart.waitFor(() -> !waiting.isShowing());
        return opened;
    }

    /** A screen opened before login with Axiom2Plugin on the given engine, which is attached to it. */
    public static FragmentActivity pluginScreen(FlutterEngine engine) {
        engine.getPlugins().add(new Axiom2Plugin());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class,
                new Intent().putExtra("isBeforeLogin", true)).setup().get();
        engine.attachToActivity(host, host.getLifecycle());
        return host;
    }

    private static Axiom2MainActivity open(int tab) throws Exception {
        hostSetUp("Front hall panel");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openMainTab(host, tab);
        return Robolectric.buildActivity(Axiom2MainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }
}
