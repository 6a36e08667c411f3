package com.pritaren.app.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 打开签到小程序进行签到
 */
public class LaunchMiniProgram{

    public static void launchMiniProgramSignInWithJobNumber(Context context,String jobNumber){
        // A new API handle is created on every call with the app's registered WeChat id.
        IWXAPI api = WXAPIFactory.createWXAPI(context, Global.WXAppID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "/pages/singIn/singIn?userjobnum="+jobNumber; // 签到界面并传递参数到签到小程序
        // The release build of the mini program is opened only when the base URL is the release
        // server; any other URL opens the preview build.
        if (Global.APP_PARENT_URL.equals(Global.INSTANCE.getBaseURL())){
            req.miniprogramType = 0;//正式版
        }else {
            req.miniprogramType = 2;//预览版
        }

        api.sendReq(req);
    }

    public void onResp(BaseResp resp) {
        // Only this response type is cast to the mini-program launch response.
        if (resp.getType()== 19) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData =launchMiniProResp.extMsg; // 对应JsApi navigateBackApplication中的extraData字段数据
        }

    }

}
