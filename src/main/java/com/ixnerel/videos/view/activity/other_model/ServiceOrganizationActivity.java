/*
 * Lists organization names in a one-text-per-row adapter. onCreate registers with EventBus before
 * asking OtherService for the list. The answer comes back as an EventHospitalSuccess event, which
 * replaces the adapter's data, and the registration lasts until onDestroy.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.HospitalBean;
import com.ixnerel.videos.model.bean.eventbus.EventHospitalSuccess;
import com.ixnerel.videos.presenter.business.OtherService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * Service organizations (ActivityKey.ACTIVITY_SERVICE_ORGANIZATION), opened by its key from the
 * home tab's classify items: the server's organization list (OtherService.getHospitalList), by
 * name.
 */
public class ServiceOrganizationActivity extends BaseActivity {

    private final HospitalAdapter adapter = new HospitalAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_organization, true);
        setMyTitle(getString(R.string.service_organization));
        RecyclerView list = findViewById(R.id.rv_service_organization);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Registration comes before the request, so an answer posted straight away is not missed.
        EventBus.getDefault().register(this);
        ((OtherService) ServiceManager.get("other_service_id")).getHospitalList();
    }

    @Subscribe
    public void onHospitalSuccess(EventHospitalSuccess success) {
        // The adapter gets its own copy and never holds the event's list. A null list shows an
        // empty screen.
        adapter.setNewInstance(success.getHospitalBeans() == null ? new ArrayList<>() : new ArrayList<>(success.getHospitalBeans()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private static class HospitalAdapter extends BaseQuickAdapter<HospitalBean, BaseViewHolder> {

        HospitalAdapter() {
            // Uses the platform's one-line layout; convert writes the name into its text1 view.
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, HospitalBean item) {
            holder.setText(android.R.id.text1, item.getName());
        }
    }
}
