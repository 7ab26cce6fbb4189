/*
 * Fetches the monthly task list from the forest service and shows it. Results come back as
 * EventBus events, which replace mData wholesale and are also passed to the host. Each time the
 * tab becomes visible, it registers and requests the list again.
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

/**
 * Task list for the monthly tab (task cycle "2"). Like the day and week tabs, it listens for
 * results only while visible to the user.
 */
public class MonthTaskFragment extends BaseTaskFragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Registration must alternate with unregistration, since EventBus throws when an already
        // registered subscriber registers again.
        if (isVisibleToUser) {
            EventBus.getDefault().register(this);
            // The fragment registers before sending the request, so a quick reply is not missed.
            getTask();
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void getTask() {
        TaskListReq req = new TaskListReq();
        req.setTaskCycle("2");
        // The cast throws ClassCastException if the service registered under this id is not a
        // ForestService.
        ForestService service = (ForestService) ServiceManager.get("forest_service_id");
        service.getTaskList(JSONObject.toJSONString(req));
    }

    @Subscribe
    public void onTaskListSuccess(EventTaskListSuccess event) {
        dismissLoadDialog();
        // The refresh is also ended on failure, so the pull indicator stops either way.
        onRefreshSuccess();
        if (forestTaskHost() != null) {
            forestTaskHost().setTaskBeans(event.getTaskBeans());
        }
        // A null list empties the page, while the host is handed the same, possibly null, list
        // unchanged.
        mData.clear();
        if (event.getTaskBeans() != null) {
            mData.addAll(event.getTaskBeans());
        }
        taskAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onTaskListFail(EventTaskListFail event) {
        dismissLoadDialog();
        onRefreshSuccess();
    }

    @Subscribe
    public void onReceivedSuccess(EventGetTaskSuccess event) {
        mData.clear();
        if (event.getTaskBeanList() != null) {
            mData.addAll(event.getTaskBeanList());
        }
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
