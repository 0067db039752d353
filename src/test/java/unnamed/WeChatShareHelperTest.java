/*
 * Runs the share helper singleton against a started AppActivity: it checks how clipboard text is
 * put together and that sharing stops before anything reaches the share SDK. Sharing logs under
 * ShareLogger and makes a QR code on another thread before drawing the poster. The resulting
 * exception is therefore caught through the default uncaught-exception handler rather than on the
 * test thread. assertNothingSent drains the main looper and then scans every log line for sendReq.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.data.ShareInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WeChatShareHelperTest {
    @Before
    public void start() {
        // Starting the activity gives AppActivity.appContext, used for the clipboard lookup below,
        // a value.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void clipboardTextJoinsItemsAndIsEmptyWithoutClip() {
        // With no primary clip the text is empty, not null.
        assertEquals("", WeChatShareHelper.getInstance().getClipboardText());
        ClipData clip = ClipData.newPlainText("l", "code ");
        // The empty middle item adds nothing, so the items join with no separator into "code 42".
        clip.addItem(new ClipData.Item(""));
        clip.addItem(new ClipData.Item("42"));
        ((ClipboardManager) AppActivity.appContext.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(clip);
        assertEquals("code 42", WeChatShareHelper.getInstance().getClipboardText());
    }

    // The background asset's name is hidden (open("")): it is not found, so the poster's
    // Canvas gets a null bitmap after the QR code was made off the UI thread, and nothing reaches the SDK.
    @Test
    public void shareStopsAtHiddenBackgroundAfterQrCode() throws Exception {
        ShareInfoBean info = new Gson().fromJson(
                "{\"query\":\"A1B2\",\"qrcodeUrl\":\"http://127.0.0.1/i?c=A1B2\"}", ShareInfoBean.class);
        CompletableFuture<Throwable> thrown = new CompletableFuture<>();
        // The failure happens off the test thread, so it is captured by the default handler and
        // waited for up to 20 s.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> thrown.complete(ex));
        WeChatShareHelper.getInstance().shareToWeChat(info);
        Throwable e = thrown.get(20, TimeUnit.SECONDS);
        // Reset at once so later thread failures are not routed into this future.
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertTrue(e instanceof NullPointerException);
        // Frame 1 is a constructor called from drawShareImage at frame 2.
        assertEquals("<init>", e.getStackTrace()[1].getMethodName());
        assertEquals("drawShareImage", e.getStackTrace()[2].getMethodName());
        // The first ShareLogger line is the share call with the info's toString.
        assertEquals("shareWX:" + info, ShadowLog.getLogsForTag("ShareLogger").get(0).msg);
        assertNothingSent();
    }

    @Test
    public void shareWithoutInfoLogsAndSendsNothing() {
        WeChatShareHelper.getInstance().shareToWeChat(null);
        // Index 1, not 0: another ShareLogger line comes before the null-info message.
        assertEquals("分享信息为空", ShadowLog.getLogsForTag("ShareLogger").get(1).msg);
        assertNothingSent();
    }

    private static void assertNothingSent() {
        // Idling first lets anything posted to the main thread run and log before the scan.
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("sendReq"));
        }
    }
}
