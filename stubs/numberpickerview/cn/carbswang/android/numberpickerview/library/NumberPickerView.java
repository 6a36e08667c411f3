// Stand-in for NumberPickerView (cn.carbswang.android.numberpickerview.library.NumberPickerView), which no
// registry serves: a wheel of values minValue..maxValue showing displayedValues[value - minValue], built on the
// platform's android.widget.NumberPicker; a change is reported to OnValueChangeListener with this view.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

public class NumberPickerView extends FrameLayout {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private final NumberPicker picker;
    private String[] displayedValues;
    private int minValue = 0;
    private int maxValue = 0;
    private OnValueChangeListener onValueChangeListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (onValueChangeListener != null) {
                onValueChangeListener.onValueChange(this, oldVal, newVal);
            }
        });
        addView(picker, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The platform picker checks the labels against the range, so the range is applied first. */
    private void apply() {
        int value = picker.getValue();
        picker.setDisplayedValues(null);
        picker.setMinValue(minValue);
        picker.setMaxValue(Math.max(minValue, maxValue));
        // Labels fewer than the range are dropped here and plain numbers are shown, whereas the
        // library throws IllegalArgumentException when the range outgrows its displayed values.
        if (displayedValues != null && displayedValues.length >= picker.getMaxValue() - picker.getMinValue() + 1) {
            picker.setDisplayedValues(displayedValues);
        }
        picker.setValue(Math.min(Math.max(value, picker.getMinValue()), picker.getMaxValue()));
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        apply();
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        apply();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        apply();
    }

    public int getValue() {
        return picker.getValue();
    }

    public void setValue(int value) {
        picker.setValue(value);
    }

    /** The label shown for the current value (the value itself when there are no labels). */
    public String getContentByCurrValue() {
        int index = getValue() - minValue;
        if (displayedValues != null && index >= 0 && index < displayedValues.length) {
            return displayedValues[index];
        }
        return String.valueOf(getValue());
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        onValueChangeListener = listener;
    }
}
