/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): up to three
 * linked wheels of options; the second (and third) list follow the option chosen before them.
 */
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private final NumberPicker[] wheels = new NumberPicker[3];

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initViews();
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheelsLayout.removeAllViews();
        int count = options3Items != null ? 3 : options2Items != null ? 2 : 1;
        for (int i = 0; i < 3; i++) {
            wheels[i] = null;
        }
        for (int i = 0; i < count; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setWrapSelectorWheel(false);
            final int column = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (column == 0) {
                    mPickerOptions.option1 = newVal;
                    mPickerOptions.option2 = 0;
                    mPickerOptions.option3 = 0;
                } else if (column == 1) {
                    mPickerOptions.option2 = newVal;
                    mPickerOptions.option3 = 0;
                } else {
                    mPickerOptions.option3 = newVal;
                }
                refreshWheels();
            });
            wheels[i] = wheel;
            wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        refreshWheels();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        refreshWheels();
    }

    private void refreshWheels() {
        if (options1Items == null) {
            return;
        }
        mPickerOptions.option1 = fill(wheels[0], options1Items, mPickerOptions.option1);
        List<T> second = options2Items == null || options2Items.isEmpty() ? null
                : options2Items.get(Math.min(mPickerOptions.option1, options2Items.size() - 1));
        mPickerOptions.option2 = fill(wheels[1], second, mPickerOptions.option2);
        List<T> third = null;
        if (options3Items != null && !options3Items.isEmpty()) {
            List<List<T>> byFirst = options3Items.get(Math.min(mPickerOptions.option1, options3Items.size() - 1));
            if (byFirst != null && !byFirst.isEmpty()) {
                third = byFirst.get(Math.min(mPickerOptions.option2, byFirst.size() - 1));
            }
        }
        mPickerOptions.option3 = fill(wheels[2], third, mPickerOptions.option3);
    }

    /** Puts the items on the wheel and answers the selected index, kept within the list. */
    private int fill(NumberPicker wheel, List<T> items, int selected) {
        if (wheel == null || items == null || items.isEmpty()) {
            return 0;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            // The wheel always shows toString(), unlike Android-PickerView, which shows
            // getPickerViewText() for items that implement its IPickerViewData.
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        int index = Math.max(0, Math.min(selected, texts.length - 1));
        wheel.setValue(index);
        return index;
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mPickerOptions.option1,
                    mPickerOptions.option2, mPickerOptions.option3, clickView);
        }
    }
}
