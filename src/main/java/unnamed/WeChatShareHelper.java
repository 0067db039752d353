/*
 * Shares a generated image to a WeChat chat and reads clipboard text. shareToWeChat stores the
 * share info in the singleton. A worker thread then builds a QR code for its URL, draws it with
 * the query and app name onto a background image from assets, and posts the result as message 1 to
 * a Handler on the calling thread. That Handler wraps the bitmap in a WeChat image request, sends
 * it through the IWXAPI created once with the app context, and recycles the bitmap. Each call
 * overwrites the stored share info, which the worker thread reads.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.qq.e.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.data.ShareInfoBean;
import com.xmile.hongbao.utils.ShareLogger;

import java.io.IOException;
import java.io.InputStream;

public class WeChatShareHelper {
    private static WeChatShareHelper instance;

    private ShareInfoBean shareInfo;
    private IWXAPI wxApi;

    private WeChatShareHelper() {
        // The API object is created once, because the private constructor runs only on the first
        // getInstance call.
        wxApi = WXAPIFactory.createWXAPI(AppActivity.appContext, null);
    }

    private void drawShareImage(final Bitmap qrBitmap, Handler handler) {
        // Canvas needs a mutable bitmap, and loadBackgroundBitmap provides one by copying the
        // decoded asset.
        Bitmap bitmap  = loadBackgroundBitmap();

        Canvas avatarCanvas = new Canvas(bitmap);

        Paint avatarBorderPaint = new Paint();
        avatarBorderPaint.setAntiAlias(true);
        avatarBorderPaint.setStrokeWidth(7.0F);
        avatarBorderPaint.setStyle(Paint.Style.STROKE);

        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);

        // The QR image from generateQrCode is 156 by 156, so it covers x 498 to 654 and y 1052 to
        // 1208 of the background.
        avatarCanvas.drawBitmap(qrBitmap, 498.0F, 1052.0F, paint);
        
        Paint textPaint = new Paint(257);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(35.0F);
        textPaint.setARGB(255, 91, 23, 23);
        // Text baselines start at x 215: the query at y 1083 in dark red at size 35, then the app
        // name and a fixed line at y 1178 and 1208 at size 20.
        avatarCanvas.drawText(shareInfo.getQuery(), 215.0F, 1083.0F, textPaint);
        avatarCanvas.save();
        avatarCanvas.restore();

        Paint textPaint2 = new Paint(257);
        textPaint2.setTypeface(Typeface.DEFAULT);
        textPaint2.setFakeBoldText(true);
        textPaint2.setTextSize(20.0F);
        textPaint2.setARGB(255, 138, 41, 31);
        String appName = "" + AppActivity.appContext.getString(R.string.app_name);
        avatarCanvas.drawText(appName, 215.0F, 1178.0F, textPaint2);
        avatarCanvas.drawText("感受益智时光吧", 215.0F, 1208.0F, textPaint2);

        avatarCanvas.save();
        avatarCanvas.restore();

        // what = 1 is the only case handleMessage acts on, and the finished bitmap travels in obj.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = bitmap;
        handler.sendMessage(msg);
    }

    private Bitmap loadBackgroundBitmap() {
        Bitmap bitmap = null;
        try {
            InputStream is = AppActivity.appContext.getAssets().open("");
            // The decoded image is copied into a mutable RGB_565 bitmap, since Canvas can draw
            // only into mutable bitmaps; on an IOException the result stays null.
            bitmap = BitmapFactory.decodeStream(is).copy(Bitmap.Config.RGB_565, true);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static WeChatShareHelper getInstance() {
        // The instance is created lazily on the first call.
        if (instance == null) {
            instance = new WeChatShareHelper();
        }
        return instance;
    }

    private void generateQrCode(Handler handler) {
        String qrcodeUrl = shareInfo.getQrcodeUrl();
        Bitmap logo = BitmapFactory.decodeResource(
                AppActivity.appContext.getResources(),
                com.szqpz.zzcyh.R.mipmap.ic_launcher
        );
        // The QR code encodes the share URL at 156 by 156 pixels with the launcher icon passed as
        // the logo, and drawing then continues on the same worker thread.
        Bitmap qrBitmap = CodeUtils.createImage(qrcodeUrl, 156, 156, logo);
        drawShareImage(qrBitmap, handler);
    }

    public String getClipboardText() {
        ClipboardManager clipboardManager = (ClipboardManager)
                AppActivity.appContext.getSystemService(AppActivity.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        String resText = "";
        // The result is empty when there is no clip or the clip has no items.
        if (clipData == null || clipData.getItemCount() <= 0) {
            return resText;
        }
        // The non-empty texts of all items are joined with no separator, so items "ab", empty and
        // "cd" give "abcd".
        for (int i = 0; i < clipData.getItemCount(); i++) {
            if (!TextUtils.isEmpty(clipData.getItemAt(i).getText())) {
                resText = resText + clipData.getItemAt(i).getText();
            }
        }
        return resText;
    }

    public void shareToWeChat(ShareInfoBean shareInfoBean) {
        if (wxApi == null) {
            ShareLogger.logError("");
            return;
        }
        // The argument is stored before the null check, so a null argument also clears the
        // previous info before returning.
        this.shareInfo = shareInfoBean;
        ShareLogger.logInfo("shareWX:" + this.shareInfo);
        if (this.shareInfo == null) {
            ShareLogger.logError("分享信息为空");
            return;
        }
        // The no-argument Handler binds to the calling thread's Looper, so this method must be
        // called on a thread that has one, and the request is sent there.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        Bitmap qrcodeBitmap = (Bitmap) msg.obj;
                        WXImageObject imgObj = new WXImageObject(qrcodeBitmap);
                        WXMediaMessage mediaMessage = new WXMediaMessage();
                        mediaMessage.mediaObject = imgObj;

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "TYPE_IMAGE";
                        req.message = mediaMessage;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        // The request targets the chat session scene and carries the user's open
                        // id from UserInfoManager.
                        req.userOpenId = UserInfoManager.getInstance().getOpenId();
                        wxApi.sendReq(req);
                        qrcodeBitmap.recycle();
                        break;
                }
            }
        };
        // QR generation and drawing run off the calling thread, and they read shareInfo from the
        // field, not from a local copy.
        new Thread(() -> generateQrCode(handler)).start();
    }

}
