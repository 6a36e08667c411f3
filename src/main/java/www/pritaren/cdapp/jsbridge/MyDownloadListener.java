/*
 * Handles WebView download requests by handing http and https URLs to an external app through an
 * ACTION_VIEW intent; any other scheme is ignored. When the file name from Content-Disposition
 * contains ".pdf", the handoff happens only if the URL's query has appDownload=true.
 */
package www.pritaren.cdapp.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.pritaren.app.utils.URLUtils;

import java.util.Locale;
import java.util.Map;

public class MyDownloadListener implements DownloadListener {
	private Activity context;

	public MyDownloadListener(Activity context) {
		this.context = context;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		//指名浏览器进行下载
		if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
			String fileName = "";
			if (!TextUtils.isEmpty(contentDisposition)) {
				// Example: "attachment; filename=a.pdf" splits into " filename=a.pdf", whose value
				// after "=" is "a.pdf". Quotes are kept, so filename="a.pdf" still contains
				// ".pdf".
				String[] split = contentDisposition.split(";");
				for (int i = 0; i < split.length; i++) {
					if (split[i].toLowerCase(Locale.ROOT).contains("filename")) {
						String[] keyValue = split[i].split("=");
						if (keyValue.length > 1)
							fileName = keyValue[1];
						break;
					}
				}
			}
			if (fileName.contains(".pdf")) {
				// The PDF is opened externally only when its query carries appDownload=true;
				// otherwise the request is dropped and nothing opens.
				Map<String, String> map = URLUtils.URLRequest(url);
				if (map != null && !TextUtils.isEmpty(map.get("appDownload"))
						&& map.get("appDownload").equals("true")) {
					Intent downloadIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					context.startActivity(downloadIntent);
				}
			} else {
				Intent downloadIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				context.startActivity(downloadIntent);
			}
		}
	}
}
