// Stand-in for JVerification (cn.jiguang.verifysdk): the answer of preLogin (7000 = the number can be used).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, JSONObject operatorReturn);
}
