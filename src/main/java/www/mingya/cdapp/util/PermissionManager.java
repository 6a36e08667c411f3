/*
 * Checks runtime permissions, asks the system for any that are missing, and offers a dialog and a
 * jump to the app's settings page when a permission is refused; outcomes go back through
 * ICallBack. checkPermission needs an Activity as its context because it casts it to start the
 * request.
 */
package www.mingya.cdapp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import www.mingya.cdapp.constants.MyConstant;

/**
 * 权限管理类
 */

public class PermissionManager {
    /**
     * Holds the last dialog shown; each call replaces it.
     */
    private AlertDialog dialog;

    //显示获取权限失败的对话框
    public void showDialogTipUserGoToAppSettting(String permission_name, final Context context, final ICallBack callBack)
    {

        // The dialog can't be dismissed by back or outside taps and has only a cancel button,
        // which reports code 0 to the callback.
        dialog = new AlertDialog.Builder(context)
                .setTitle("权限不可用")
                .setMessage(String.format("请在-设置-权限管理-中，允许【%s】使用【%s】权限","示例应用",permission_name))
                .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.call(0,null);
                    }
                }).setCancelable(false)
                .show();
    }

    //申请权限
    public boolean checkPermission(String[] permission,int requestcode,Context context,ICallBack callBack){
        //安卓6.0/23及以上才有动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stays true only if every listed permission is already granted; an empty array
            // returns true with no request.
            boolean isAccept=true;

            for (String s : permission) {
                int checkSdCard = ContextCompat.checkSelfPermission(context,s);

                //未授权
                if(checkSdCard != PackageManager.PERMISSION_GRANTED){
                    isAccept = false;
                }else if(checkSdCard == PackageManager.PERMISSION_DENIED){
                    //权限失败，提示到设置中开启
                    showDialogTipUserGoToAppSettting(MyConstant.GetCHPermission(s),context,callBack);
                }
            }

            //如果未允许获得权限请求获得权限
            if(!isAccept)
                ActivityCompat.requestPermissions((Activity) context, permission, requestcode);

            // On false the whole array is requested, granted ones included, and the user's answer
            // arrives in the activity's permission result callback under requestcode, not in this
            // return value.
            return isAccept;
        }
        // Below API 23 permissions are granted at install, so true is returned without checking.
        return true;
    }

    //跳转到应用设置界面
    public void goToAppSetting(Context context,ICallBack callBack)
    {
        if(context==null){
            return;
        }
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
        // Code 1 is reported as soon as the settings screen is started, before the user changes
        // anything.
        callBack.call(1, null);
    }
}
