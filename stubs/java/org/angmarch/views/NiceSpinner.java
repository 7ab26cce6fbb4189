/*
 * Stand-in for NiceSpinner (com.github.arcadefire:nice-spinner, not served by any registry here):
 * a text view showing the selected item, that opens a drop-down list of the items on tap.
 */
package org.angmarch.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner. Its items come from setAdapter or attachDataSource (a list shown by toString()); the
 * first item is selected at first. A tap opens the list under the view; picking an item selects
 * it, shows its text and tells both listeners. setSelectedIndex selects without telling them.
 */
public class NiceSpinner extends AppCompatTextView {

    private ListAdapter mAdapter;
    private int mSelectedIndex;
    private ListPopupWindow mPopup;
    private AdapterView.OnItemSelectedListener mOnItemSelectedListener;
    private OnSpinnerItemSelectedListener mOnSpinnerItemSelectedListener;
    private final Paint mArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mArrow = new Path();
    private final int mArrowSize;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mArrowSize = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + mArrowSize * 2, getPaddingBottom());
        setSingleLine(true);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        mSelectedIndex = 0;
        if (mPopup != null) {
            mPopup.setAdapter(adapter);
        }
        showSelected();
    }

    /** Shows these items (by toString()) and selects the first. */
    public <T> void attachDataSource(List<T> items) {
        List<Object> copy = new ArrayList<Object>(items == null ? new ArrayList<T>() : items);
        setAdapter(new ArrayAdapter<Object>(getContext(), android.R.layout.simple_list_item_1, copy));
    }

    /**
     * An index outside the items is silently ignored in this stub, whereas NiceSpinner throws an
     * IllegalArgumentException.
     */
    public void setSelectedIndex(int position) {
        if (mAdapter != null && position >= 0 && position < mAdapter.getCount()) {
            mSelectedIndex = position;
            showSelected();
        }
    }

    public Object getSelectedItem() {
        return getItemAtPosition(mSelectedIndex);
    }

    public Object getItemAtPosition(int position) {
        if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
            return null;
        }
        return mAdapter.getItem(position);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        mOnSpinnerItemSelectedListener = listener;
    }

    private void showSelected() {
        Object item = getSelectedItem();
        setText(item == null ? "" : item.toString());
    }

    private void showDropDown() {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        if (mPopup == null) {
            mPopup = new ListPopupWindow(getContext());
            mPopup.setAnchorView(this);
            mPopup.setModal(true);
            // The list here shows every item, the selected one included, whereas NiceSpinner
            // leaves the selected item out of its drop-down.
            mPopup.setAdapter(mAdapter);
            mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mSelectedIndex = position;
                    showSelected();
                    mPopup.dismiss();
                    if (mOnSpinnerItemSelectedListener != null) {
                        mOnSpinnerItemSelectedListener.onItemSelected(NiceSpinner.this, view, position, id);
                    }
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(parent, view, position, id);
                    }
                }
            });
        }
        mPopup.setWidth(getWidth() > 0 ? getWidth() : ListPopupWindow.WRAP_CONTENT);
        mPopup.show();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This stub draws a fixed triangle in the extra right padding, whereas NiceSpinner shows
        // an arrow drawable that rotates as the list opens and closes.
        float right = getWidth() - getPaddingRight() + mArrowSize * 1.5f;
        float centerY = getHeight() / 2f;
        mArrow.reset();
        mArrow.moveTo(right - mArrowSize, centerY - mArrowSize / 4f);
        mArrow.lineTo(right, centerY - mArrowSize / 4f);
        mArrow.lineTo(right - mArrowSize / 2f, centerY + mArrowSize / 4f);
        mArrow.close();
        mArrowPaint.setColor(getCurrentTextColor());
        canvas.drawPath(mArrow, mArrowPaint);
    }
}
