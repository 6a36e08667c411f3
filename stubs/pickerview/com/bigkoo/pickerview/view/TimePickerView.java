// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView), which no registry serves:
// a plain dialog holding an android DatePicker (when year/month/day are asked) and a 24-hour TimePicker (when
// hours/minutes are asked) under a cancel / confirm bar. Confirm hands the picked date to OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private final TimePickerBuilder options;
    private final Calendar selected = Calendar.getInstance();
    private final Dialog dialog;
    private final FrameLayout dialogContainerLayout;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public TimePickerView(TimePickerBuilder builder) {
        options = builder;
        if (builder.date != null) {
            selected.setTimeInMillis(builder.date.getTimeInMillis());
        }
        Context context = builder.context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            if (options.cancelListener != null) {
                options.cancelListener.onClick(v);
            }
            dismiss();
        });
        Button submit = new Button(context);
        submit.setText("确定");
        submit.setOnClickListener(v -> {
            readPickers();
            if (options.timeSelectListener != null) {
                options.timeSelectListener.onTimeSelect(selected.getTime(), v);
            }
            dismiss();
        });
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        bar.addView(cancel, half);
        bar.addView(submit, new LinearLayout.LayoutParams(half));
        content.addView(bar);

        boolean[] type = builder.type;
        if (type[0] || type[1] || type[2]) {
            datePicker = new DatePicker(context);
            datePicker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                    selected.get(Calendar.DAY_OF_MONTH), (view, y, m, d) -> changed());
            content.addView(datePicker);
        }
        if (type[3] || type[4] || type[5]) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(selected.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(selected.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener((view, h, m) -> changed());
            content.addView(timePicker);
        }

        dialogContainerLayout = new FrameLayout(context);
        dialogContainerLayout.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The picker always sits in a Dialog here. The library instead attaches it to the
        // activity's decor view by default, and makes a Dialog only when the builder asks for one.
        dialog = new Dialog(context);
        dialog.setContentView(dialogContainerLayout);
        dialog.setCancelable(true);
    }

    private void readPickers() {
        if (datePicker != null) {
            selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        if (timePicker != null) {
            selected.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            selected.set(Calendar.MINUTE, timePicker.getMinute());
        }
        // Unlike the library, this stub has no seconds wheel. With type[5] set, the seconds stay
        // those of the builder's date, or of the moment the view was built. Otherwise they are
        // zeroed.
        if (!options.type[5]) {
            selected.set(Calendar.SECOND, 0);
        }
    }

    private void changed() {
        if (options.timeSelectChangeListener != null) {
            readPickers();
            options.timeSelectChangeListener.onTimeSelectChanged(selected.getTime());
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return dialogContainerLayout;
    }

    public void show() {
        dialog.show();
    }

    private void dismiss() {
        dialog.dismiss();
    }
}
