/*
 * Prepares the Tencent X5 web core and opens local documents in another app. doTbsInit starts core
 * setup and reports the load result through the InitSuccess callback. intentFile picks a MIME type
 * from the file's ending and passes it to startActionFile, which wraps the path in a Uri and
 * launches a view intent. No state is kept between calls.
 */
package www.pritaren.cdapp.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tencent.smtt.sdk.QbSdk;

import java.io.File;

public class TBSUtils {
    public static void doTbsInit(final Context context, final InitSuccess initSuccess) {
        // Lets the core download even when the device is not on Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);

        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            // Only this callback reaches the caller: the boolean is forwarded unchanged, and a
            // null initSuccess skips it.
            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.e("@@","加载x5内核是否成功:" + arg0);
                if (initSuccess != null) {
                    initSuccess.successCallBack(arg0);
                }
            }
        });
    }
    public static void intentFile(Context context, String filePath) {
        // Null or empty paths return quietly, with no toast.
        if (filePath == null || filePath.isEmpty()) return;
        // Endings are matched case-sensitively and only PDF also accepts upper case, so "a.DOCX"
        // falls through to the toast in the else branch.
        if (filePath.endsWith(".docx") || filePath.endsWith(".doc")) {
            startActionFile(context, filePath, filePath.endsWith(".docx") ? "application/vnd.openxmlformats-officedocument.wordprocessingml.document" : "application/msword");
        } else if (filePath.endsWith(".pdf") || filePath.endsWith(".PDF")) {
            startActionFile(context, filePath, "application/pdf");
        } else if (filePath.endsWith(".xls") || filePath.endsWith(".xlsx")) {
            startActionFile(context, filePath, filePath.endsWith(".xlsx") ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" : "application/vnd.ms-excel");
        } else if (filePath.endsWith(".png")) {
            startActionFile(context, filePath, "image/png");
        } else if (filePath.endsWith(".jpg") || filePath.endsWith(".jpeg")) {
            startActionFile(context, filePath, "image/jpeg");
        } else if (filePath.endsWith(".pptx")) {
            startActionFile(context, filePath, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        } else if (filePath.endsWith(".ppt")) {
            startActionFile(context, filePath, "application/vnd.ms-powerpoint");
        } else if (filePath.endsWith(".tif") || filePath.endsWith(".tiff")) {
            startActionFile(context, filePath, "image/tiff");
        } else {
            Toast.makeText(context, "该文档暂无法打开", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * startActivity's ActivityNotFoundException is not caught here, so callers must handle the
     * case where no installed app views the type.
     */
    public static void startActionFile(Context mContext, String fileName, String type) throws ActivityNotFoundException {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uriData;
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // From Android 7.0, handing a raw file Uri to another app fails, so a FileProvider content
        // Uri is used; its authority must match a provider declared for this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK lets a non-activity context, such as the application context, start the
            // viewer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uriData = FileProvider.getUriForFile(mContext, "www.pritaren.cdapp.fileProvider", new File(fileName));
        } else {
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uriData = Uri.fromFile(new File(fileName));
        }
        intent.setDataAndType(uriData, type);
        mContext.startActivity(intent);
    }
    public interface  InitSuccess {
        void successCallBack(boolean isSuccess);
    }
}
