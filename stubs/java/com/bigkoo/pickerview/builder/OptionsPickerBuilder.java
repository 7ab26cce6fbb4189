/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry
 * here): the builder of an options picker.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Collects the title settings and the listener, then builds the picker.
 */
public class OptionsPickerBuilder {

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private String mTitleText;
    private Integer mTitleColor;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        mTitleText = text;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        mTitleColor = color;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<T>(mContext, mListener, mTitleText, mTitleColor);
    }
}
