// Stand-in for Umeng share (com.umeng.socialize): global share settings (mini-program shares go to the preview
// version of the mini program once setMiniPreView is called).
package com.umeng.socialize;

public class Config {
    public static boolean miniPreView;

    public static void setMiniPreView() {
        miniPreView = true;
    }
}
