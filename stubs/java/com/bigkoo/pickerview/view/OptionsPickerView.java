/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry
 * here): a bottom dialog offering up to three columns of options, reporting the picked index of
 * each column on confirm.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Options picker. Each option is shown by its toString(); columns given as null are left out and
 * report index 0.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mListener;
    private List<T> mOptions1;
    private List<T> mOptions2;
    private List<T> mOptions3;
    private final int[] mSelected = new int[3];
    private NumberPicker[] mWheels = new NumberPicker[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             Integer titleColor) {
        super(context, title, titleColor);
        mListener = listener;
    }

    /** One column of options. */
    public void setPicker(List<T> options1Items) {
        setNPicker(options1Items, null, null);
    }

    /** Up to three independent columns. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        mSelected[0] = 0;
        mSelected[1] = 0;
        mSelected[2] = 0;
    }

    @Override
    void onAddWheels(LinearLayout wheels) {
        List<?>[] columns = new List<?>[]{mOptions1, mOptions2, mOptions3};
        for (int i = 0; i < 3; i++) {
            mWheels[i] = null;
            if (columns[i] == null) {
                continue;
            }
            final int column = i;
            NumberPicker wheel = newWheel(wheels);
            setItems(wheel, columns[i]);
            wheel.setValue(Math.min(mSelected[i], wheel.getMaxValue()));
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    mSelected[column] = newVal;
                }
            });
            mWheels[i] = wheel;
        }
    }

    @Override
    void onConfirm(View confirmView) {
        for (int i = 0; i < 3; i++) {
            mSelected[i] = mWheels[i] == null ? 0 : mWheels[i].getValue();
        }
        if (mListener != null) {
            mListener.onOptionsSelect(mSelected[0], mSelected[1], mSelected[2], confirmView);
        }
    }
}
