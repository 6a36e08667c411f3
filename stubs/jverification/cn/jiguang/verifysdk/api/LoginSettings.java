// Stand-in for JVerification (cn.jiguang.verifysdk): how loginAuth behaves.
package cn.jiguang.verifysdk.api;

public class LoginSettings {
    /**
     * autoFinish and timeout are only stored: nothing reads them, unlike JVerification, which uses
     * them to close the authorisation page after login and to limit the wait.
     */
    private boolean autoFinish = true;
    private int timeout;
    private AuthPageEventListener authPageEventListener;

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
        this.authPageEventListener = listener;
    }

    public AuthPageEventListener getAuthPageEventListener() {
        return authPageEventListener;
    }
}
