/*
 * Lists the children delivered over EventBus and returns the tapped one to the caller. onCreate
 * registers for events and then calls getChildren, whose outcome arrives as
 * EventChildrenListSuccess or EventChildrenListFail; both dismiss the loading dialog, and success
 * replaces the rows. A row tap plays the button sound, puts that Children under "resultKey" with
 * RESULT_OK and finishes; back finishes with no result. Each row compares its child's id with the
 * current training child read from PaperUtils to decide whether the selected mark shows.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.eventbus.EventChildrenListFail;
import com.ixnerel.videos.model.bean.eventbus.EventChildrenListSuccess;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Picks the child who plays the game. The current training child is marked; the tapped one is
 * returned under "resultKey".
 */
public class ChangeTrainingPersonActivity extends GameBaseActivity implements CancelAdapt {

    /**
     * Shared by the adapter and the tap listener, so a position from the adapter indexes this same
     * list; it is cleared and refilled in place, never replaced.
     */
    private final List<Children> childrenList = new ArrayList<>();
    private PersonAdapter personAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_training_person);
        // Registered before getChildren runs, so its reply events already have a subscriber.
        EventBus.getDefault().register(this);
        RecyclerView rvPerson = findViewById(R.id.rv_training_person);
        rvPerson.setLayoutManager(new LinearLayoutManager(this));
        personAdapter = new PersonAdapter(childrenList);
        personAdapter.setOnItemClickListener((adapter, view, position) -> {
            baseGamePresenter.playBtnBgm();
            Intent intent = new Intent();
            // Putting Children as an extra requires it to be Serializable or Parcelable.
            intent.putExtra("resultKey", childrenList.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        rvPerson.setAdapter(personAdapter);
        findViewById(R.id.iv_back).setOnClickListener(this);
        getChildren();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events reaching a destroyed activity and releases the bus's
        // reference to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            baseGamePresenter.playBtnBgm();
            finish();
        }
    }

    @Subscribe
    public void onChildrenSuccess(EventChildrenListSuccess event) {
        getLoadingProgress().dismiss();
        childrenList.clear();
        // A null list still clears the rows, so the screen ends up empty.
        if (event.getChildrenList() != null) {
            childrenList.addAll(event.getChildrenList());
        }
        personAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onChildrenFail(EventChildrenListFail event) {
        // On failure the rows already shown stay as they were.
        getLoadingProgress().dismiss();
    }

    /**
     * One child row; the current training child shows the selected mark.
     */
    private class PersonAdapter extends BaseQuickAdapter<Children, BaseViewHolder> {

        PersonAdapter(List<Children> data) {
            super(R.layout.item_choose_children, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, Children item) {
            ImageView ivPhoto = holder.getView(R.id.iv_children_photo);
            UIUtils.glideLoadRoundHeadPic(getContext(), item.getPhoto(), ivPhoto);
            holder.setText(R.id.tv_children_name, item.getNickName());
            holder.setText(R.id.tv_children_info, DateUtils.toAge(item.getBirthday()) + getString(R.string.age_detail));
            // Read for every bound row; with no stored child (null) no row shows the mark.
            Children current = PaperUtils.readCurrentTrainingChildren();
            // setGone(true) hides the mark: with current id 7 and item id 7 the condition is
            // false, so the mark shows; item id 8 hides it.
            holder.setGone(R.id.iv_children_selected, current == null || current.getId() != item.getId());
        }
    }
}
