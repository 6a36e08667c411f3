// Stand-in for JVerification (cn.jiguang.verifysdk): the look of the carrier's authorisation page. The stand-in
// opens no such page, so the settings are only kept (the custom views with their click callbacks in customViews).
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class JVerifyUIConfig {
    public static final class CustomView {
        public final View view;
        public final boolean finishFlag;
        public final JVerifyUIClickCallback callback;

        CustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finishFlag = finishFlag;
            this.callback = callback;
        }
    }

    public final List<CustomView> customViews;

    private JVerifyUIConfig(List<CustomView> customViews) {
        this.customViews = customViews;
    }

    public static class Builder {
        private final List<CustomView> customViews = new ArrayList<>();

        /**
         * This setter and all the others here except addCustomView ignore their argument and
         * return the builder unchanged, while in JVerification each one styles the carrier's
         * authorisation page.
         */
        public Builder setNeedStartAnim(boolean b) { return this; }

        public Builder setNeedCloseAnim(boolean b) { return this; }

        public Builder setAuthBGImgPath(String path) { return this; }

        public Builder setStatusBarDarkMode(boolean b) { return this; }

        public Builder setStatusBarTransparent(boolean b) { return this; }

        public Builder setNavHidden(boolean b) { return this; }

        public Builder setLogoImgPath(String path) { return this; }

        public Builder setLogoWidth(int dp) { return this; }

        public Builder setLogoHeight(int dp) { return this; }

        public Builder setLogoOffsetY(int dp) { return this; }

        public Builder setNumberColor(int color) { return this; }

        public Builder setNumberSize(int sp) { return this; }

        public Builder setNumFieldOffsetY(int dp) { return this; }

        public Builder setNumberTextBold(boolean b) { return this; }

        public Builder setSloganTextColor(int color) { return this; }

        public Builder setSloganOffsetY(int dp) { return this; }

        public Builder setSloganTextSize(int sp) { return this; }

        public Builder setLogBtnWidth(int dp) { return this; }

        public Builder setLogBtnImgPath(String path) { return this; }

        public Builder setLogBtnTextColor(int color) { return this; }

        public Builder setLogBtnOffsetY(int dp) { return this; }

        public Builder setLogBtnHeight(int dp) { return this; }

        public Builder setLogBtnTextSize(int sp) { return this; }

        public Builder setPrivacyOffsetY(int dp) { return this; }

        public Builder setPrivacyOffsetX(int dp) { return this; }

        public Builder setPrivacyCheckboxSize(int dp) { return this; }

        public Builder setPrivacyCheckboxInCenter(boolean b) { return this; }

        public Builder setCheckedImgPath(String path) { return this; }

        public Builder setUncheckedImgPath(String path) { return this; }

        public Builder setPrivacyTextSize(int sp) { return this; }

        public Builder setAppPrivacyColor(int baseColor, int privacyColor) { return this; }

        public Builder setPrivacyText(String before, String after) { return this; }

        public Builder setPrivacyWithBookTitleMark(boolean b) { return this; }

        public Builder setPrivacyTextBold(boolean b) { return this; }

        public Builder setPrivacyNavColor(int color) { return this; }

        public Builder setPrivacyNavTitleTextColor(int color) { return this; }

        public Builder setPrivacyNavTitleTextSize(int sp) { return this; }

        public Builder setPrivacyNavReturnBtn(View view) { return this; }

        public Builder setPrivacyStatusBarColorWithNav(boolean b) { return this; }

        public Builder setPrivacyStatusBarTransparent(boolean b) { return this; }

        public Builder setPrivacyStatusBarDarkMode(boolean b) { return this; }

        public Builder enableHintToast(boolean enable, Toast toast) { return this; }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(new CustomView(view, finishFlag, callback));
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(new ArrayList<>(customViews));
        }
    }
}
