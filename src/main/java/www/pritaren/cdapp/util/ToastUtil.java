package www.pritaren.cdapp.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import www.pritaren.cdapp.R;

public class ToastUtil {
    private static Toast mToast;
    public static void showToast(Context context, String text) {
       // A new view is inflated on every call; context must not be null.
       @SuppressLint("InflateParams") View toastView = ((LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_toast,null);


       TextView textView = toastView.findViewById(R.id.toast_message);
       textView.setText(text);

        // One Toast is created with the application context and kept statically for all later
        // calls.
        if(mToast == null) {

            mToast =  new Toast(context.getApplicationContext());

            mToast.setDuration(Toast.LENGTH_SHORT);
        }

        // the shared toast gets the freshly inflated view so the new text is shown
        mToast.setView(toastView);

        mToast.show();
    }
    private static Runnable runnable = new Runnable() {

        @Override
        public void run() {

            mToast.cancel();
            mToast = null;

        }
    };

}
