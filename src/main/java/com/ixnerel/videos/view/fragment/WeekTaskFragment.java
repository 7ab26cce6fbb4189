/*
 * Loads the task list for task cycle "1" through the service registered as "forest_service_id" and
 * shows it in the inherited mData list and taskAdapter. Results arrive as EventBus events, not
 * return values. The fragment subscribes only while it is visible to the user: it requests the
 * list each time it becomes visible and unregisters when hidden. Success events replace mData and
 * hand the same beans to the host activity when it is a ForestTaskActivity. Failure events leave
 * the rows as they are.
 */
package com.ixnerel.videos.view.fragment;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.model.bean.eventbus.EventGetTaskFail;
import com.ixnerel.videos.model.bean.eventbus.EventGetTaskSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventTaskListFail;
import com.ixnerel.videos.model.bean.eventbus.EventTaskListSuccess;
import com.ixnerel.videos.model.bean.req.TaskListReq;
import com.ixnerel.videos.presenter.business.ForestService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.forest_model.ForestTaskActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WeekTaskFragment extends BaseTaskFragment {


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Registration comes before getTask because EventBus drops a non-sticky event that is
            // posted while no subscriber is registered, so an early response would otherwise be
            // lost.
            EventBus.getDefault().register(this);
            getTask();
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void getTask() {
        TaskListReq req = new TaskListReq();
        req.setTaskCycle("1");
        // The cast assumes the service under this id is a ForestService; any other type throws
        // ClassCastException here.
        ForestService service = (ForestService) ServiceManager.get("forest_service_id");
        service.getTaskList(JSONObject.toJSONString(req));
    }

    @Subscribe
    public void onTaskListSuccess(EventTaskListSuccess event) {
        dismissLoadDialog();
        // The host activity gets the new beans before mData is refilled, and the adapter is
        // notified only after addAll.
        mData.clear();
        if (getActivity() instanceof ForestTaskActivity) {
            ((ForestTaskActivity) getActivity()).setTaskBeans(event.getTaskBeans());
        }
        onRefreshSuccess();
        mData.addAll(event.getTaskBeans());
        taskAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onTaskListFail(EventTaskListFail event) {
        dismissLoadDialog();
        // On failure the current rows stay, and the same onRefreshSuccess that success uses ends
        // the refresh state.
        onRefreshSuccess();
    }

    @Subscribe
    public void onReceivedSuccess(EventGetTaskSuccess event) {
        mData.clear();
        mData.addAll(event.getTaskBeanList());
        if (getActivity() instanceof ForestTaskActivity) {
            ((ForestTaskActivity) getActivity()).setTaskBeans(event.getTaskBeanList());
        }
        taskAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onReceivedFail(EventGetTaskFail event) {
        dismissLoadDialog();
    }
}
