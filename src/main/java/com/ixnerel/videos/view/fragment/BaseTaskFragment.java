package com.ixnerel.videos.view.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.TaskBean;
import com.ixnerel.videos.view.activity.forest_model.ForestTaskActivity;
import com.ixnerel.videos.view.widget.pull.CommonRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * One tab of the forest task list (day, week, month): a pull-to-refresh list of TaskBean rows.
 * Subclasses load their cycle in getTask() and fill mData when the result arrives. Tapping a task
 * that is not done yet makes it the current task, which the screens that can complete it report.
 */
public abstract class BaseTaskFragment extends BaseFragment {

    /**
     * Created with the fragment, so results that arrive before the view exists are kept.
     */
    protected final List<TaskBean> mData = new ArrayList<>();
    protected final TaskAdapter taskAdapter = new TaskAdapter(mData);

    private CommonRefreshLayout refreshLayout;

    /**
     * Requests this tab's tasks.
     */
    protected abstract void getTask();

    @Override
    protected int attachLayout() {
        return R.layout.fragment_forest_task;
    }

    @Override
    protected void initView() {
        View root = getView();
        if (root == null) {
            return;
        }
        RecyclerView recyclerView = root.findViewById(R.id.rv_forest_task);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(taskAdapter);
        taskAdapter.setOnItemClickListener((adapter, view, position) -> {
            TaskBean task = mData.get(position);
            if (!"1".equals(task.getStatus()) && !"2".equals(task.getStatus())) {
                PaperUtils.writeCurrentTask(task);
            }
        });
        refreshLayout = root.findViewById(R.id.crl_forest_task);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getTask();
            }
        });
    }

    @Override
    protected void initData() {
    }

    /** Subclasses register on the event bus while shown; one destroyed while shown unregisters here. */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        refreshLayout = null;
        super.onDestroyView();
    }

    /**
     * The host as a ForestTaskActivity, or null when the host is another screen or gone.
     */
    protected ForestTaskActivity forestTaskHost() {
        FragmentActivity activity = getActivity();
        return activity instanceof ForestTaskActivity ? (ForestTaskActivity) activity : null;
    }

    /**
     * Ends the pull-to-refresh indicator, if it is running.
     */
    protected void onRefreshSuccess() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Rows of a task list: its name and what can be done with it (status "0" to do, "1" done with
     * a reward waiting, "2" reward received).
     */
    protected static class TaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

        TaskAdapter(List<TaskBean> data) {
            super(R.layout.item_forest_task, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, TaskBean task) {
            int number = holder.getLayoutPosition() + 1;
            holder.setText(R.id.tv_forest_task_name, getContext().getString(R.string.task) + number);
            int status;
            if ("1".equals(task.getStatus())) {
                status = R.string.receive;
            } else if ("2".equals(task.getStatus())) {
                status = R.string.task_have_received;
            } else {
                status = R.string.do_it;
            }
            holder.setText(R.id.tv_forest_task_status, status);
        }
    }
}
