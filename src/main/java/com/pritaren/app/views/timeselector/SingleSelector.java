/*
 * A bottom-anchored, full-width dialog that lets the user pick one string from a list with a
 * PickerView. The constructor builds the dialog and wires the confirm and cancel buttons. setData
 * fills the picker and resets the choice to the first entry. show attaches the selection listener
 * and then shows the dialog. The public choice field holds the current pick, is updated by the
 * picker listener or by setCurrentItem, and is passed to ResultHandler on confirm.
 */
package com.pritaren.app.views.timeselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pritaren.app.R;
import com.pritaren.app.utils.DensityUtils;
import com.pritaren.app.views.timeselector.view.PickerView;

import java.util.ArrayList;
import java.util.List;

public class SingleSelector {
    private Dialog seletorDialog;
    private ResultHandler handler;
    private CancleHandler cancleHandler;
    private ArrayList<String> datas = new ArrayList<String>();
    public String choice;
    private Context context;

    private TextView sort_confirm;

    private PickerView single_picker;

    private TextView sort_cancel;

    private TextView sort_title;

    public SingleSelector(Context context, ResultHandler resultHandler, CancleHandler cancleHandler) {
        super();
        this.context = context;
        handler = resultHandler;
        this.cancleHandler = cancleHandler;
        // initDialog must run first because initView looks up every view inside the dialog it
        // creates.
        initDialog();
        initView();
    }

    public void setDialogTitle(String title) {
        sort_title.setText(title);
    }

    /**
     * The select listener is attached here rather than in the constructor, so choice follows
     * scrolling only after show; calling show again replaces the listener.
     */
    public void show() {
        addListener();
        if (seletorDialog != null) {
            seletorDialog.show();
        }
    }

    /**
     * The cancel button's CancleHandler is not called from here.
     */
    public void destory() {
        if (seletorDialog != null) {
            seletorDialog.cancel();
        }
    }

    private void initDialog() {
        if (seletorDialog == null && context != null) {
            seletorDialog = new Dialog(context, R.style.time_dialog);
            seletorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            seletorDialog.setContentView(R.layout.number_dialog_selector);
            Window dialogWindow = seletorDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // Setting the window width to the display width makes the bottom dialog span the
            // screen.
            params.width = DensityUtils.Companion.getDisplayWidth(context);
            dialogWindow.setAttributes(params);
        }
    }

    private void initView() {
        single_picker = (PickerView) seletorDialog.findViewById(www.pritaren.cdapp.R.id.single_picker);
        sort_title = (TextView) seletorDialog.findViewById(www.pritaren.cdapp.R.id.sort_title);
        sort_cancel = (TextView) seletorDialog.findViewById(www.pritaren.cdapp.R.id.sort_cancel);
        sort_confirm = (TextView) seletorDialog.findViewById(www.pritaren.cdapp.R.id.sort_confirm);
        sort_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // choice is still null here if neither setData with a non-empty list nor
                // setCurrentItem has set it.
                handler.handle(choice);
                if (context != null) {
                    seletorDialog.dismiss();
                }
            }
        });
        sort_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // cancleHandler may be null, in which case cancel only closes the dialog.
                if (cancleHandler != null) {
                    cancleHandler.cancleDate();
                }
                if (context != null) {
                    seletorDialog.dismiss();
                }
            }
        });

        single_picker.setTextColor(0x555555);
        single_picker.setSelectTextColor(0x222222);
        // Sizes are converted from dp to pixels; for example, 16 dp at density 2.0 gives 32 px.
        single_picker.setSelectTextSize(dip2px(context, 16));
        single_picker.setTextSize(dip2px(context, 15));
    }

    public void setData(List<String> ls) {
        // choice is reset to the first entry to match setSelected(0) in loadComponent; an empty
        // list leaves the previous choice in place.
        if (ls != null && ls.size() != 0) {
            choice = ls.get(0);
        }

        datas.clear();
        datas.addAll(ls);
        loadComponent();
    }

    private void addListener() {
        single_picker.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                choice = text;
            }
        });
    }

    private void loadComponent() {
        single_picker.setData(datas);
        single_picker.setSelected(0);
        excuteScroll();
    }

    private void excuteScroll() {
        // Scrolling is turned off for zero or one entries, since there is nothing to move to.
        single_picker.setCanScroll(datas.size() > 1);
    }

    public void setTitle(String title) {
        sort_title.setText(title);
    }

    public void setCancle(boolean isCancle) {
        if (isCancle) {
            sort_cancel.setVisibility(View.VISIBLE);
        } else {
            // GONE hides the cancel button and also frees its layout space.
            sort_cancel.setVisibility(View.GONE);
        }
    }

    public interface CancleHandler {
        void cancleDate();
    }

    public interface ResultHandler {
        void handle(String time);
    }

    public void setIsLoop(boolean isLoop) {
        single_picker.setIsLoop(isLoop);
    }

    public void setCurrentItem(String currentItem) {
        try {
            // Null or blank input leaves the selection and choice unchanged; any exception from
            // the picker is ignored.
            if (currentItem != null && !"".equals(currentItem.trim())) {
                single_picker.setSelected(currentItem);
                choice = currentItem;
            }
            excuteScroll();
        } catch (Exception e) {
        }
    }

    public static int dip2px(Context context, float dpValue) {
        if (context == null) return 0;
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 15 dp at density 1.5 gives
        // 22.5 + 0.5, which truncates to 23 px. A null context gives 0.
        return (int) (dpValue * scale + 0.5f);
    }
}
