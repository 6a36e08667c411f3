/*
 * Adapts WebView page events to the app. It drives a progress bar, forwards page titles, grants
 * geolocation, and routes web file-input requests to an album picker that replies through the
 * AlbumListener methods. The pending WebView callback is kept in mUploadMsg (legacy
 * openFileChooser) or mUploadMsg5Plus (onShowFileChooser). The result handlers turn the chosen
 * path into a Uri, broadcast a media scan, deliver the Uri and clear the field. restGetPic answers
 * any pending callback with null so the page can open a chooser again.
 */
package www.pritaren.cdapp.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;

public class MyWebChromeClient extends WebChromeClient implements AlbumListener {
	private ProgressBar progressbar;
	private Activity context;
	protected ValueCallback<Uri> mUploadMsg;
	protected ValueCallback<Uri[]> mUploadMsg5Plus;
	
	/**
	 * 更新 WebView 标题
	 */
	private OnTitleListener onTitleListener;
	
	public MyWebChromeClient(ProgressBar progressbar, Activity context) {
		super();
		this.progressbar = progressbar;
		this.context = context;
	}
	
	public MyWebChromeClient(ProgressBar progressbar, Activity context, OnTitleListener listener) {
		this.onTitleListener = listener;
		this.progressbar = progressbar;
		this.context = context;
	}
	
	public void setOnTitleListener(OnTitleListener onTitleListener) {
		this.onTitleListener = onTitleListener;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// loadurl完毕进度条消失
		if (newProgress == 100) {
			// At 100 the bar is hidden; the next progress update below 100 makes it visible again.
			progressbar.setVisibility(View.GONE);
		} else {
			// 0-100更新进度
			if (progressbar.getVisibility() == View.GONE) {
				progressbar.setVisibility(View.VISIBLE);
			}
			progressbar.setProgress(newProgress);
		}
		
		super.onProgressChanged(view, newProgress);
	}
	
	// 配置权限 同样在WebChromeClient中实现
	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Grants geolocation to every requesting origin without asking the user, and the false
		// flag means the grant is not remembered.
		callback.invoke(origin, true, false);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}
	
	/**
	 * 重写 onReceivedTitle 设置 WebView 标题
	 *
	 * @param view
	 * @param title
	 */
	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		// 标题中含有 "/" 时不更新
		if (onTitleListener != null && title != null && !title.contains("/")) {
			onTitleListener.setTile(title);
		}
	}
	
	/**
	 * Legacy single-file entry point; acceptType is ignored and the picker always opens.
	 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		mUploadMsg = uploadMsg;
		getPic(0);
	}
	
	/**
	 * These overloads override nothing; older WebView implementations find them by name, which is
	 * why unused warnings are suppressed.
	 */
	@SuppressWarnings("unused")
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		openFileChooser(uploadMsg, "");
	}
	
	@SuppressWarnings("unused")
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		openFileChooser(uploadMsg, acceptType);
	}
	
	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
		mUploadMsg5Plus = filePathCallback;
		getPic(0);
		// Returning true commits this client to eventually invoking filePathCallback, either with
		// the chosen Uri or with null from restGetPic.
		return true;
	}
	
	/**
	 * Album Listener
	 */
	@Override
	public void selectionPhotos(int requestCode, ArrayList<AlbumFile> result) {
		if (mUploadMsg == null && mUploadMsg5Plus == null) {
			return;
		}
		// An empty selection is treated as a cancel, releasing the WebView callback.
		if (result.size() == 0) {
			restGetPic();
			return;
		}
		String picturePath = result.get(0).getPath();
		if (!TextUtils.isEmpty(picturePath)) {
			// The newer callback takes priority when both are set.
			if (mUploadMsg5Plus != null) {
				onActivityResultAboveL(requestCode, result);
			} else if (mUploadMsg != null) {
				Uri result1;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					result1 = FileProvider.getUriForFile(context, "www.pritaren.cdapp.fileProvider", new File(picturePath));
				} else {
					result1 = Uri.fromFile(new File(picturePath));
				}
				Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", result1);
				context.sendBroadcast(mediaScanIntent);
				mUploadMsg.onReceiveValue(result1);
				// Cleared after delivery so a WebView callback is never answered twice.
				mUploadMsg = null;
			}
		} else {
			restGetPic();
		}
	}
	
	/**
	 * Album Listener
	 */
	@Override
	public void takePhoto(int requestCode, String result) {
		if (mUploadMsg == null && mUploadMsg5Plus == null) {
			return;
		}
		if (TextUtils.isEmpty(result)) {
			restGetPic();
			return;
		}
		Uri result1;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			result1 = FileProvider.getUriForFile(context, "www.pritaren.cdapp.fileProvider", new File(result));
		} else {
			result1 = Uri.fromFile(new File(result));
		}
		Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", result1);
		context.sendBroadcast(mediaScanIntent);
		mUploadMsg5Plus.onReceiveValue(new Uri[]{result1});
		mUploadMsg5Plus = null;
	}
	
	/**
	 * Album Listener
	 */
	@Override
	public void onCancel() {
		restGetPic();
	}
	
	private void onActivityResultAboveL(int requestCode, ArrayList<AlbumFile> result) {
		if (mUploadMsg5Plus == null)
			return;
		// Only results for 6666, the request code that getPic and getCamera use, are delivered
		// here.
		if (requestCode == 6666) {
			String picturePath = result.get(0).getPath();
			if (!TextUtils.isEmpty(picturePath)) {
				Uri result1;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					result1 = FileProvider.getUriForFile(context, "www.pritaren.cdapp.fileProvider", new File(picturePath));
				} else {
					result1 = Uri.fromFile(new File(picturePath));
				}
				Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", result1);
				context.sendBroadcast(mediaScanIntent);
				mUploadMsg5Plus.onReceiveValue(new Uri[]{result1});
				mUploadMsg5Plus = null;
			} else {
				restGetPic();
			}
		}
	}
	
	protected void getPic(int type) {
		// The type argument is ignored; selections come back through this object's AlbumListener
		// methods.
		AlbumUtils.startAlbum(context, 6666, true, 1, this);
	}
	
	protected void getCamera() {
		AlbumUtils.takePhoto(context, 6666, this);
	}
	
	/**
	 * Answers every pending callback with null; WebView expects a reply before it will open
	 * another chooser.
	 */
	protected void restGetPic() {
		if (mUploadMsg != null) {
			mUploadMsg.onReceiveValue(null);
			mUploadMsg = null;
		}
		if (mUploadMsg5Plus != null) {
			mUploadMsg5Plus.onReceiveValue(null);
			mUploadMsg5Plus = null;
		}
	}
	
	public interface OnTitleListener {
		/**
		 * @param title 更新 WebView 标题
		 */
		void setTile(String title);
	}
	
}
