/*
 * Daily task tab: while it is visible, it listens on the default EventBus, requests the task list
 * with cycle "0" from the ForestService registered under "forest_service_id", and applies the
 * resulting events to the inherited mData, taskAdapter and task host.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DayTaskFragment extends BaseTaskFragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // It registers before calling getTask, so the response event cannot arrive before the
        // fragment is subscribed. Hiding the tab unregisters it, so a hidden tab stops receiving
        // task events.
        if (isVisibleToUser) {
            EventBus.getDefault().register(this);
            getTask();
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void getTask() {
        TaskListReq req = new TaskListReq();
        req.setTaskCycle("0");
        ((ForestService)(ServiceManager.get("forest_service_id")))
                .getTaskList(JSONObject.toJSONString(req));
    }

    /**
     * The whole list is replaced rather than appended, and the host is updated only when one is
     * attached.
     */
    @Subscribe
    public void onTaskListSuccess(EventTaskListSuccess event){
        dismissLoadDialog();
        onRefreshSuccess();
        if (forestTaskHost() != null) {
            forestTaskHost().setTaskBeans(event.getTaskBeans());
        }
        mData.clear();
        mData.addAll(event.getTaskBeans());
        taskAdapter.notifyDataSetChanged();

    }

    @Subscribe
    public void onTaskListFail(EventTaskListFail event){
        dismissLoadDialog();
        // onRefreshSuccess is called on failure too, so the refresh ends the same way either way.
        onRefreshSuccess();
     }

    @Subscribe
    public void onReceivedSuccess(EventGetTaskSuccess event) {
        mData.clear();
        mData.addAll(event.getTaskBeanList());
        if (forestTaskHost() != null) {
            forestTaskHost().setTaskBeans(event.getTaskBeanList());
        }
        taskAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onReceivedFail(EventGetTaskFail event) {
        dismissLoadDialog();
    }

}
