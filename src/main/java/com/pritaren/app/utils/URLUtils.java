/*
 * Splits URLs at the first '?' into a page part and a query, parses the query into a key/value
 * map, appends or fills in parameters, reads the host or one parameter, and URL-encodes a value.
 * URLRequest, fed by TruncateUrlPage, is the parser the other helpers share. Most methods catch
 * exceptions, print them, and fall back to null, an empty map or an empty string.
 */
package com.pritaren.app.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class URLUtils {

    public static boolean isSameUrl(String currentUrl, String lastUrl) {
        try {

            currentUrl = UrlPage(currentUrl);
            lastUrl = UrlPage(lastUrl);
            // Only the parts before '?' are compared, so 'p?x=1' and 'p?y=2' match. A null
            // argument makes UrlPage's trim throw inside its own try and return null, which gives
            // false here.
            return currentUrl != null && lastUrl != null && currentUrl.equals(lastUrl);

        } catch (Exception e) {
            e.printStackTrace(); //print the stack trace

        }

        return false;

    }

    /**
     * 取url中请求参数之前的部分
     */
    public static String UrlPage(String strURL) {
        String strPage = null;
        try {
            String[] arrSplit = null;

            strURL = strURL.trim();

            arrSplit = strURL.split("[?]");
            if (strURL.length() > 0) {
                if (arrSplit.length >= 1) {
                    if (arrSplit[0] != null) {
                        strPage = arrSplit[0];
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace(); //print the stack trace

        }
        return strPage;
    }

    /**
     * 取url中的请求参数部分
     */
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        try {
            if (TextUtils.isEmpty(strURL)) {
                return null;
            }
            String[] arrSplit = null;

            strURL = strURL.trim();

            // Only element 1 is kept, so 'p?a=1?b=2' yields 'a=1' and the text after a second '?'
            // is lost.
            arrSplit = strURL.split("[?]");
            if (strURL.length() > 1) {
                if (arrSplit.length > 1) {
                    if (arrSplit[1] != null) {
                        strAllParam = arrSplit[1];
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace(); //print the stack trace

        }
        return strAllParam;
    }

    /**
     * Readies a URL for one more 'key=value'. '&' is added when at least one key=value pair parses
     * from it; otherwise '?' is added, unless the URL already ends with '?'.
     */
    public static String reSetUrl(String strUrl) {
        if (TextUtils.isEmpty(strUrl)) {
            return "";
        }
        Map<String, String> map = URLRequest(strUrl);
        if (map != null && map.size() > 0) {
            strUrl += "&";
        } else {
            if (!strUrl.endsWith("?")) {
                strUrl += "?";
            }
        }
        return strUrl;
    }

    /**
     * URL转换成特定数据格式
     *
     * @param URL URL地址
     * @return url请求参数键值对
     */
    public static Map<String, String> URLRequest(String URL) {
        Map<String, String> mapRequest = new HashMap<String, String>();

        try {
            String[] arrSplit = null;

            String strUrlParam = TruncateUrlPage(URL);
            if (strUrlParam == null) {
                return mapRequest;
            }
            //每个键值为一组
            arrSplit = strUrlParam.split("[&]");
            for (String strSplit : arrSplit) {
                //解析出键值
                int offset_begin = strSplit.indexOf("=");
                if (offset_begin >= 0) {
                    String key=strSplit.substring(0, offset_begin);
                    String value=strSplit.substring(offset_begin+1, strSplit.length());
                    mapRequest.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mapRequest;
    }


    public static String reSetCanshu2Url(String url, final String key, final String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Map<String, String> map = URLUtils.URLRequest(url);
        if (map == null || map.size() == 0) {
            String conStr;
            if (url.endsWith("?")) {
                conStr = "";
            } else {
                conStr = "?";
            }
            url += conStr + key + "=" + value;
        } else {
            for (String mapkey : map.keySet()) {
                if (key.equals(mapkey)) {
                    if (TextUtils.isEmpty(map.get(mapkey))) {
                        map.put(mapkey, value);
                    }
                    break;
                }
            }
            // The URL is rebuilt from the page part plus each non-empty pair in HashMap iteration
            // order, so parameter order can change and empty-valued pairs disappear. For example,
            // 'p?a=1&k=' with key k and value v becomes 'p?a=1&k=v' or 'p?k=v&a=1'. An existing
            // non-empty value for the key is kept.
            url = URLUtils.UrlPage(url);
            for (String mapkey : map.keySet()) {
                if (TextUtils.isEmpty(map.get(mapkey))) {
                    continue;
                }
                url = url.contains("?") ? url + "&" + mapkey + "=" + map.get(mapkey) : url + "?" + mapkey + "=" + map.get(mapkey);
            }
            // A key absent from the query has no map entry, so it is appended here through
            // reSetUrl.
            if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(map.get(key))) {
                url = reSetUrl(url) + key + "=" + value;
            }
        }
        return url;
    }

    /**
     * 从url中获取域名
     */
    public static String getHostFromUrl(String strUrl) {
        String strHost = "";
        URL url;
        try {
            url = new URL(strUrl);
            strHost = url.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return strHost;
    }

    /**
     * 从url中获取指定key的值
     */
    public static String getValueFromKey(String strUrl , String strKey) {
        String strHost = "";
        Map<String,String> mapParam = URLRequest(strUrl);
        if(null != mapParam && mapParam.size() > 0){
            for(String key : mapParam.keySet()){
                if(strKey.equals(key)){
                    if(TextUtils.isEmpty(mapParam.get(key))){
                        return "";
                    }
                    return mapParam.get(key);
                }
            }
        }
        return strHost;
    }

    /**
     * Makes an encoded (Base64) value safe as a query parameter: "+", "/" and "=" are
     * percent-encoded, so "a+b/c=" becomes "a%2Bb%2Fc%3D". A null value gives "".
     */
    public static String handlesEncryptionParamOfUrl(String param) {
        if (param == null) {
            return "";
        }
        try {
            return URLEncoder.encode(param, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return param;
        }
    }
}
