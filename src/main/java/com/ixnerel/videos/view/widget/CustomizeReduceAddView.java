/*
 * A quantity stepper: a minus button, a number field and a plus button that keep an int between
 * minValue and maxValue. Clicks go through onClick to reduce or add. These step the value by one
 * or report the bound to OnWarnListener, write the value back with setValue and refresh the button
 * icons. When the field is editable, typing reaches afterTextChanged, which clamps the number and
 * passes it through changeWord to OnValueChangeListener. Non-editable changes are reported from
 * reduce and add instead. Both bounds start at 0, so the buttons cannot move the value until the
 * caller sets them.
 */
package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnerel.videos.R;

/*
 * 自定义减加控件
 */
public class CustomizeReduceAddView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private EditText mCountET;
    private ImageView addButton;
    private ImageView subButton;
    /**
     * Current count. setValue keeps it in step with the field text, and getValue refreshes it from
     * that text.
     */
    private int value;

    private TextView tvDefault;

    private int minValue;   //最小值
    private int maxValue;   //最大值
    private int textSize;   //字体大小
    private int textColor;  //字体颜色

    private int addId;      //加按钮图标
    private int reduceId;   //减按钮图标

    private boolean editable = false;        //默认不可编辑
    /**
     * When false, init writes the current value into the field at once; when true, the field is
     * left empty for setHintValue to fill its hint.
     */
    private boolean showHint = false;

    private OnWarnListener onWarnListener;
    private OnValueChangeListener onValueChangeListener;

    public CustomizeReduceAddView(Context context) {
        super(context);
    }

    public CustomizeReduceAddView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // View.inflate with this as root attaches view_amount to this layout, so the later
        // findViewById calls on this reach its children.
        final View view = View.inflate(context, R.layout.view_amount, this);
        mCountET = (EditText) view.findViewById(R.id.text_count);
        tvDefault = view.findViewById(R.id.tv_default);

        // Indices follow the declaration order of the CustomizeReduceAddView styleable. A value of
        // -1 marks an icon attribute that was not set. The text size is in pixels; the default is
        // 16sp.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomizeReduceAddView);
        editable = ta.getBoolean(3, false);
        textSize = ta.getDimensionPixelSize(2, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        textColor = ta.getColor(1, context.getResources().getColor(R.color.black));
        showHint = ta.getBoolean(5, false);
        addId = ta.getResourceId(0, -1);
        reduceId = ta.getResourceId(4, -1);
        ta.recycle();

        // Must run after mCountET is found, since it changes that field's focus, click and key
        // handling.
        setEditable(editable);

        addButton = (ImageView) findViewById(R.id.button_add);
        addButton.setOnClickListener(this);

        subButton = (ImageView) findViewById(R.id.button_sub);
        subButton.setOnClickListener(this);

        // Custom icons from attributes are only applied here; showViewStatus later replaces them
        // with fixed drawables.
        if (addId != -1) {
            addButton.setImageResource(addId);
        }
        if (reduceId != -1) {
            subButton.setImageResource(reduceId);
        }

        mCountET.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mCountET.setTextColor(textColor);
        // The watcher is attached only in editable mode, so setText in a non-editable view never
        // reaches afterTextChanged.
        if (editable) {
            mCountET.addTextChangedListener(this);
        }
        if(!showHint){
            // getValue reads the field's current text, so a layout with empty text keeps the int
            // default 0 and shows "0".
            this.setValue(this.getValue());
        }
    }

    private void setEditable(boolean editable) {
        if (editable) {
            mCountET.setFocusable(true);
            mCountET.setClickable(true);
            mCountET.setEnabled(true);
            // DigitsKeyListener accepts only digits, without sign or decimal point; with a null
            // key listener the field takes no typed input.
            mCountET.setKeyListener(new DigitsKeyListener());
        } else {
            mCountET.setFocusable(false);
            mCountET.setClickable(false);
            mCountET.setEnabled(false);
            mCountET.setKeyListener(null);
        }
    }

    private void reduce() {
        tvDefault.setVisibility(View.GONE);

        // At the lower bound the value stays the same, but it is still written back and reported
        // below.
        if (value > minValue) {
            this.value -= 1;
        } else {
            if (onWarnListener != null) {
                onWarnListener.onWarningForBuyMin(minValue);
            }
        }

        this.setValue(value);
        // In editable mode, setValue's setText reaches afterTextChanged, which reports through
        // changeWord, so reporting here as well would send the value twice.
        if (!editable && onValueChangeListener != null) {
            onValueChangeListener.onValueChange(value);
        }
        showViewStatus();
    }

    private void add() {
        tvDefault.setVisibility(View.GONE);

        if (this.value < maxValue) {
            this.value += 1;
        } else {
            if (onWarnListener != null) {
                onWarnListener.onWarningForBuyMax(this.maxValue);
            }
        }

        this.setValue(this.value);
        if (!editable && onValueChangeListener != null) {
            onValueChangeListener.onValueChange(value);
        }
        showViewStatus();
    }

    /**
     * 显示按钮状态
     */
    private void showViewStatus() {
        // Example with min 1 and max 10: value 1 gives the minimum icons, 5 the normal ones and 10
        // the disabled plus icon. When min equals max, a value at that number skips the first two
        // branches and takes the last.
        if (this.value <= minValue && this.value < maxValue) {//最小数量
            this.subButton.setImageResource(R.drawable.icon_num_subtract);
            this.addButton.setImageResource(R.drawable.icon_num_add);
        } else if (this.value > minValue && this.value < maxValue) {//正常数量
            this.subButton.setImageResource(R.drawable.icon_button_sub);
            this.addButton.setImageResource(R.drawable.icon_num_add);
        } else if (this.value >= maxValue) {//最大数量
            this.subButton.setImageResource(R.drawable.icon_button_sub);
            this.addButton.setImageResource(R.drawable.icon_num_add_disable);
        }
    }

    public int getValue() {
        String val = mCountET.getText().toString().trim();
        // Empty text leaves the last value in place, which also returns a value set by
        // setHintValue.
        if (!TextUtils.isEmpty(val)) {
            this.value = Integer.parseInt(val);
        }
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        // With the watcher attached, this setText triggers afterTextChanged, which may clamp and
        // rewrite the text.
        mCountET.setText(this.value + "");
    }

    public void setValue(int value,boolean showView) {
        this.value = value;
        mCountET.setText(this.value + "");
        showViewStatus();
    }

    /**
     * 设置提示默认值
     */
    public void setHintValue(int value) {
        this.value = value;
        // Only the hint changes, so the field stays empty and getValue returns this value until
        // something is typed.
        mCountET.setHint(String.valueOf(value));
        tvDefault.setVisibility(View.GONE);
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * Neither bound setter re-checks the current value or refreshes the icons.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_sub) {
            reduce();
        } else if (id == R.id.button_add) {
            add();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editable) {
            boolean changeWord = false;
            if (!TextUtils.isEmpty(s)) {
                // Digits past the int range are above any maxValue, so they clamp to it.
                try {
                    value = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    value = maxValue;
                }
                // Example with min 1 and max 10: "25" becomes 10 and "1" stays 1, both flagged for
                // a rewrite, while "5" passes unchanged with no rewrite.
                if (value <= minValue) {
                    value = minValue;
                    changeWord = true;
                } else if (value >= maxValue) {
                    value = maxValue;
                    changeWord = true;
                }
            } else {
                // An emptied field sets value to 1 whatever minValue is, and changeWord leaves the
                // field empty because its text is blank.
                value = 1;
                changeWord = true;
            }

            changeWord(changeWord);
        }
    }

    private void changeWord(boolean changeWord) {
        if (changeWord) {
            // The watcher is removed around setText so that the rewrite does not re-enter
            // afterTextChanged.
            mCountET.removeTextChangedListener(this);
            if (!TextUtils.isEmpty(mCountET.getText().toString().trim())) {
                mCountET.setText(value + "");
            }
            mCountET.addTextChangedListener(this);
        }
        // Puts the cursor after the last character so that typing continues at the end.
        mCountET.setSelection(mCountET.getText().toString().trim().length());

        // The listener hears every edit, including edits that left the value unchanged.
        if (onValueChangeListener != null) {
            onValueChangeListener.onValueChange(value);
        }
    }

    public void setOnWarnListener(OnWarnListener onWarnListener) {
        this.onWarnListener = onWarnListener;
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChange) {
        this.onValueChangeListener = onValueChange;
    }

    /**
     * Called from add and reduce when a click finds the value already at maxValue or minValue.
     */
    public interface OnWarnListener {
        void onWarningForBuyMax(int maxValue);

        void onWarningForBuyMin(int minValue);
    }

    public interface OnValueChangeListener {
        void onValueChange(int amount);
    }
}
