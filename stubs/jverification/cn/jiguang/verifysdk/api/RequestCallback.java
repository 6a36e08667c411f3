// Stand-in for JVerification (cn.jiguang.verifysdk): the answer of init and dismissLoginAuthActivity.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T content);
}
