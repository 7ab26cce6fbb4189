/*
 * Stand-in for hongyang's FlowLayout (com.hyman:flowlayout-lib, not served by any registry here):
 * a flow layout whose children are the tags a TagAdapter makes, with tag clicks and selection.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Tag layout. A tap on a tag goes to the OnTagClickListener first; if that does not consume it
 * (returns false or is absent), the tag's selected state toggles and the OnSelectListener gets
 * the positions now selected. The tags are rebuilt, and the selection cleared, when the adapter
 * reports a change.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter<?> mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;
    private final Set<Integer> mSelectedPositions = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (mTagAdapter != null) {
            mTagAdapter.setOnDataChangedListener(null);
        }
        mTagAdapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this);
        }
        rebuildTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    private Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(mSelectedPositions);
    }

    @Override
    public void onChanged() {
        rebuildTags();
    }

    private void rebuildTags() {
        removeAllViews();
        mSelectedPositions.clear();
        if (mTagAdapter == null) {
            return;
        }
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tag = tagView(mTagAdapter, i);
            if (tag == null) {
                continue;
            }
            if (tag.getParent() instanceof ViewGroup) {
                ((ViewGroup) tag.getParent()).removeView(tag);
            }
            final int position = i;
            tag.setSelected(false);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(v, position);
                }
            });
            addView(tag);
        }
    }

    private <T> View tagView(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    private void onTagClicked(View tag, int position) {
        if (mOnTagClickListener != null && mOnTagClickListener.onTagClick(tag, position, this)) {
            return;
        }
        boolean selected = !tag.isSelected();
        tag.setSelected(selected);
        if (selected) {
            mSelectedPositions.add(position);
        } else {
            mSelectedPositions.remove(position);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(getSelectedList());
        }
    }

    /**
     * A tap on the tag at position; return true to consume it (no selection change).
     */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    /**
     * The positions selected after a tap changed the selection.
     */
    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
