// Stand-in for JVerification (cn.jiguang.verifysdk): events of the carrier's authorisation page.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
