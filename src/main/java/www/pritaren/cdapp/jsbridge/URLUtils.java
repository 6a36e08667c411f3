/*
 * Static helpers that split a URL at "?" into a page part and a query string, parse the query into
 * a key/value map, and rebuild URLs with a parameter added or filled in. URLRequest, built on
 * TruncateUrlPage, sits under reSetUrl, reSetCanshu2Url and getValueFromKey. On bad input these
 * methods catch exceptions and fall back to null, false, an empty map or "".
 */
package www.pritaren.cdapp.jsbridge;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class URLUtils {
    /**
     * 根据url地址页面部分判断是否是同一个地址
     */
    public static boolean isSameUrl(String url1, String url2) {
        // Only the part before "?" is compared, so "a/p?x=1" and "a/p?y=2" count as the same. If
        // either page part is null, the result is false.
        try {
            String UrlPartOne = UrlPage(url1);
            String UrlPartTwo = UrlPage(url2);
            if (UrlPartOne != null && UrlPartTwo != null) {
                if (UrlPartOne.equals(UrlPartTwo)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 去除URL的参数部分,获得?前面的字符串
     *
     * @param strURL
     * @return
     */
    public static String UrlPage(String strURL) {
        String strPage = null;
        try {
            String[] arrSplit = null;
            // A null URL throws here and is caught, so the method returns null; an empty string
            // also returns null.
            strURL = strURL.trim();
            // "[?]" matches a literal question mark; "a?b?c" yields page "a".
            arrSplit = strURL.split("[?]");
            if (strURL.length() > 0) {
                if (arrSplit.length >= 1) {
                    if (arrSplit[0] != null) {
                        strPage = arrSplit[0];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strPage;
    }

    /**
     * 去除URL的参数部分,获得?后面的字符串
     *
     * @param strURL
     * @return
     */
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        try {
            if (!TextUtils.isEmpty(strURL)) {
                String[] arrSplit = null;
                strURL = strURL.trim();
                arrSplit = strURL.split("[?]");
                // Only the text between the first and second "?" is returned: "p?a=1?b=2" gives
                // "a=1". "p?" gives null because split drops the trailing empty piece.
                if (strURL.length() > 1) {
                    if (arrSplit.length > 1) {
                        if (arrSplit[1] != null) {
                            strAllParam = arrSplit[1];
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strAllParam;
    }

    /**
     * Makes a URL ready for appending "k=v": "p?a=1" becomes "p?a=1&", "p" becomes "p?", and "p?"
     * stays as it is.
     */
    public static String reSetUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> params = URLRequest(url);
            if (params != null && params.size() > 0) {
                url += "&";
            } else {
                if (!url.endsWith("?"))
                    url += "?";
            }
            return url;
        }
        return "";
    }

    /**
     * 解析出url中的参数键值对
     *
     * @param URL
     * @return
     */
    public static Map<String, String> URLRequest(String URL) {
        // A HashMap keeps no order, so URLs rebuilt from this map can list parameters in a
        // different order than the input.
        Map<String, String> mapRequest = new HashMap<String, String>();
        try {
            String strUrlParam = TruncateUrlPage(URL);

            if (strUrlParam == null) {
                return mapRequest;
            }
            //每个键值为一组
            String[] arrSplit = strUrlParam.split("[&]");
            for (String strSplit : arrSplit) {
                // Example: "a=b=c" gives key "a" and value "b=c". When a key repeats, the last
                // occurrence wins.
                int index = strSplit.indexOf("=");
                //没有 "=" 的参数不加入；值取第一个 "=" 之后的全部内容
                if (index >= 0) {
                    mapRequest.put(strSplit.substring(0, index), strSplit.substring(index + 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mapRequest;
    }

    /**
     * Adds key=value, or fills it in when the key is present with an empty value; a non-empty
     * existing value is kept. Parameters with empty values are dropped from the rebuilt URL.
     */
    public static String reSetCanshu2Url(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String duan = url;
        Map<String, String> map = URLRequest(url);
        // With no parsed parameters, the pair is appended directly: "p" becomes "p?k=v".
        if (map == null || map.size() == 0) {
            if (url.endsWith("?")) {
                duan += key + "=" + value;
            } else {
                duan += "?" + key + "=" + value;
            }
            return duan;
        }
        for (String name : map.keySet()) {
            if (!key.equals(name))
                continue;
            if (TextUtils.isEmpty(map.get(name))) {
                map.put(name, value);
            }
            break;
        }
        // The query is rebuilt from the page part: "p?a=1&k=", with k=2, gives "p?a=1&k=2" (in map
        // order).
        duan = UrlPage(url);
        for (String name : map.keySet()) {
            if (!TextUtils.isEmpty(map.get(name)))
                if (duan.contains("?")) {
                    duan += "&" + name + "=" + map.get(name);
                } else {
                    duan += "?" + name + "=" + map.get(name);
                }
        }
        // When key was absent, it is appended after the rebuild: "p?a=1" becomes "p?a=1&k=2". An
        // empty value is never appended.
        if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(map.get(key))) {
            duan = reSetUrl(duan);
            duan += key + "=" + value;
        }
        return duan;
    }

    //获取url中的域名
    public static String getHostFromUrl(String url) {
        // A malformed URL leaves the result as "".
        String domain = "";
        try {
            URL galLinks = new URL(url);
            domain = galLinks.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return domain;
    }

    /**
     * 通过url和key获取对应的value
     *
     * @param url
     * @param key
     * @return
     */
    public static String getValueFromKey(String url, String key) {
        // Returns "" both when the key is missing and when its value is empty, so callers cannot
        // tell the two cases apart.
        Map<String, String> map = URLRequest(url);
        if (map != null && map.size() > 0) {
            for (String name : map.keySet()) {
                if (key.equals(name)) {
                    if (TextUtils.isEmpty(map.get(name))) {
                        return "";
                    } else
                        return map.get(name);
                }
            }
        }
        return "";
    }
}
