/*
 * Shows a bottom sheet that splits a list of MovieBeanDTO items into pages of 50, each page a
 * VideoSequelFragment in a ViewPager with a SlidingTabLayout strip above it. The caller passes the
 * window height in pixels and the list to the constructor, and sets the item click listener before
 * any item can be tapped. Tapping an item reports the position the fragment gives and the bean to
 * that listener, then dismisses the sheet. Dismissing or cancelling notifies the optional dismiss
 * listener. The root view is inflated once and reused whenever the dialog builds its view again.
 */
package com.ixnerel.videos.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.view.fragment.VideoSequelFragment;

import java.util.ArrayList;
import java.util.List;

public class SequelBottomDialog extends DialogFragment {
    @BindView(R.id.vp_sequel)
    ViewPager vpSequel;
    @BindView(R.id.tb_sequel)
    SlidingTabLayout tabLayout;

    /**
     * Filled once in initData, one fragment per page, and handed to the adapter, which copies it.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab labels, one per page; they go straight to the tab strip in setViewPager rather than
     * through the adapter.
     */
    private String[] titles = null;
    /**
     * Cached root view; because it is kept across onCreateView calls, the pages and bindings are
     * set up only once.
     */
    private View inflate = null;
    private BuyerLiveGoodsPageAdapter pagerAdapter;
    /**
     * Window height in pixels, applied in onStart; the width is always the full screen.
     */
    private int mHeight;
    private List<MovieBeanDTO> mData;
    private SequelClickListener mListener;
    private SequelDisMissListener disMissListener;

    public SequelBottomDialog(int height, List<MovieBeanDTO> data) {
        this.mHeight = height;
        this.mData = data;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a repeat call the cached view may still sit in its old parent, and a view can't be
        // added to a second parent, so it is detached first.
        if (inflate != null) {
            ViewGroup parent = (ViewGroup) inflate.getParent();
            if (parent != null) {
                parent.removeView(inflate);
            }
        } else {
            inflate = inflater.inflate(R.layout.dialog_bottom_sequel, container, false);
            ButterKnife.bind(this, inflate);
            initData();
        }
        return inflate;
    }

    private void initData() {
        // With no list nothing is bound: the pager gets no adapter and the tab strip stays empty.
        if (mData == null) {
            return;
        }
        // Example: 120 items gives (120 + 49) / 50 = 3 tabs titled "1-50", "51-100" and "101-150". A
        // title's upper bound is always a multiple of 50, not the real size. An empty list still
        // yields one tab, "1-50", with no items.
        int totalPages = Math.max(1, (mData.size() + 49) / 50);
        titles = new String[totalPages];
        for (int i = 0; i < totalPages; i++) {
            int pageIndex = i + 1;
            // For i = 2: begin is 100 and end is 150, so the title is "101-150".
            int begin = i * 50;//起始索引
            int end = pageIndex * 50;//结束索引
            titles[i] = begin + 1 + "-" + end;
            List<MovieBeanDTO> temp = new ArrayList<>();
            // Takes a full page when more than end items remain, otherwise the tail; for example,
            // 120 items on page 3 gives subList(100, 120), which is 20 items.
            if (mData.size() > end)
                temp.addAll(mData.subList(begin, end));
            else
                temp.addAll(mData.subList(begin, mData.size()));

            VideoSequelFragment fragment = VideoSequelFragment.newInstance();
            fragment.setData(temp);
            mFragments.add(fragment);
            // mListener is read without a check, so setEveryClickListener must be called before a
            // tap; the dismiss() after it also fires the dismiss listener.
            fragment.setOnSequelItemClick(new VideoSequelFragment.SequelItemClickListener() {
                @Override
                public void onItemClick(int position, MovieBeanDTO item) {
                    mListener.everySequelClick(position, item);
                    dismiss();
                }
            });
        }

        // Built only when absent, from the child fragment manager, so the pages belong to this
        // dialog.
        if (pagerAdapter == null) {
            //slidingTabLayout和viewpager渲染
            pagerAdapter = new BuyerLiveGoodsPageAdapter(getChildFragmentManager(), mFragments);
        }
        vpSequel.setAdapter(pagerAdapter);
        tabLayout.setViewPager(vpSequel, titles);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // The background is set before the activity check, so it applies even when the sizing
            // below is skipped.
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.text_color)));
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (getActivity() == null) {
                return;
            }
            WindowManager windowManager = getActivity().getWindowManager();
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Anchors the window to the bottom edge at full width, with the height given to
                // the constructor.
                attributes.gravity = Gravity.BOTTOM;
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = mHeight;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void dismiss() {
        // The listener runs after the dismissal; an item tap reaches it through this path as well.
        super.dismiss();
        if (disMissListener != null)
            disMissListener.dialogDisMiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Back key and outside taps cancel without going through dismiss().
        super.onCancel(dialog);
        if (disMissListener != null)
            disMissListener.dialogDisMiss();
    }

    @OnClick(R.id.ll_close)
    public void onClick() {
        dismiss();
    }

    public void setEveryClickListener(SequelClickListener listener) {
        this.mListener = listener;
    }

    public void setDisMissListener(SequelDisMissListener listener) {
        this.disMissListener = listener;
    }

    public interface SequelClickListener {
        void everySequelClick(int position, MovieBeanDTO item);
    }

    public interface SequelDisMissListener {
        void dialogDisMiss();
    }

    //SlidingTabLayout 适配器
    static class BuyerLiveGoodsPageAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        public BuyerLiveGoodsPageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            // Copies the list, so fragments added to the dialog's list later don't reach the
            // pager.
            this.fragments.addAll(fragments);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
