/*
 * Reports whether the device has an active network that is available, using the connectivity
 * system service.
 */
package www.mingya.cdapp.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetUtil {

    /**
     * 判断网络情况
     * @param context 上下文
     * @return false 表示没有网络 ， true 表示有网络
     */

    public static boolean isOpenNetwork(Context context){
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as offline, so false is returned.
        if(manager.getActiveNetworkInfo()!=null){
            return  manager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

}
