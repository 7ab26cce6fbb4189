/*
 * Fills a ListView-style BaseAdapter with one block per child from a list of UserTrainingBean. A
 * null entry shows an empty-plan layout. Any other entry shows the child's name and head photo and
 * then one square per TrainingPlanBean, appended to ll_my_plan. Tapping a square opens
 * TrainingActivity with a Children object and the plan in a Bundle, but VIP plans open only when
 * the stored user's eyevip is "1". Every getView call inflates fresh views and ignores
 * convertView, so appended squares never build up on a reused row.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.TrainingPlanBean;
import com.ixnerel.videos.model.bean.bean.UserTrainingBean;
import com.ixnerel.videos.view.activity.protection_model.TrainingActivity;

import java.util.List;

public class MyTrainingPlanAdapter extends BaseAdapter {
    private List<UserTrainingBean> mData;
    private Context mContext;

    public MyTrainingPlanAdapter(List<UserTrainingBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView still need a non-null list for any
        // position they are asked about.
        if(null == mData){
            return 0;
        }
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserTrainingBean myTrainingPlanBean = mData.get(position);
        // A null item in the list is how an empty slot is shown; it gets its own layout and no
        // data.
        if (myTrainingPlanBean==null) {
            return LayoutInflater.from(mContext).inflate(R.layout.item_my_plan_empty, null, false);
        }
        List<TrainingPlanBean> trainingPlanList = myTrainingPlanBean.getTrainingList();
        View itemLayout = LayoutInflater.from(mContext).inflate(R.layout.item_my_plan, null, false);
        LinearLayout llLayout = itemLayout.findViewById(R.id.ll_my_plan);
        TextView tvName = itemLayout.findViewById(R.id.tv_my_plan_name);
        ImageView ivHead = itemLayout.findViewById(R.id.iv_my_plan_head);
        tvName.setText(myTrainingPlanBean.getChildrenName());
        String imgUrl = myTrainingPlanBean.getPhoto();
        // The photo string is either a URL, which Glide loads with a circle crop and head_default
        // as placeholder and error image, or base64 image data, which UIUtils decodes into a
        // Bitmap first.
        if(!UIUtils.isBase64Img(imgUrl)){
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(R.drawable.head_default).placeholder(R.drawable.head_default).transform(new CircleCrop());
            Glide.with(mContext).load(imgUrl).apply(requestOptions).into(ivHead);
        }else{
            Bitmap bitmap = UIUtils.setHeadImage(imgUrl);
            UIUtils.glideLoadRoundHeadPic(mContext, bitmap, ivHead);
        }
        // A null training list leaves the child header with no squares; an empty list has the same
        // result.
        if(null != trainingPlanList){
            for(TrainingPlanBean trainingPlanBean : trainingPlanList){
                View trainingPlanLayout = LayoutInflater.from(mContext).inflate(R.layout.item_plan_square, null, false);
                RelativeLayout rlBackground = trainingPlanLayout.findViewById(R.id.rl_background);
                TextView tvPlanTypeOne = trainingPlanLayout.findViewById(R.id.tv_plan_name_attribute);
                TextView tvPlanTypeTwo = trainingPlanLayout.findViewById(R.id.tv_plan_range);
                TextView tvPlanCycle = trainingPlanLayout.findViewById(R.id.tv_plan_cycle);
                TextView tvPlanFrequency = trainingPlanLayout.findViewById(R.id.tv_plan_frequency);
                TextView tvPlanTime = trainingPlanLayout.findViewById(R.id.tv_plan_time);
                ImageView ivPlanStatus = trainingPlanLayout.findViewById(R.id.iv_plan_status);
                tvPlanTypeOne.setText(trainingPlanBean.getTitle());
                tvPlanTypeOne.setText(trainingPlanBean.getPlanName());
                tvPlanTypeTwo.setText(trainingPlanBean.getTitle());
                tvPlanCycle.setText(trainingPlanBean.getCycle());
                tvPlanFrequency.setText(trainingPlanBean.getPlanNumber());
                tvPlanTime.setText(trainingPlanBean.getDayPlanTime());
                // getVipPlan must not be null; "1" marks a VIP plan and shows the VIP badge, and
                // any other value shows the free badge.
                if(trainingPlanBean.getVipPlan().equals("1")){
                    ivPlanStatus.setBackgroundResource(R.drawable.icon_plan_vip);
                }else{
                    ivPlanStatus.setBackgroundResource(R.drawable.icon_plan_free);
                }
                // The background arrives asynchronously and is set only when the load succeeds, so
                // until then, or on failure, the square keeps its layout background.
                Glide.with(mContext).load(trainingPlanBean.getBackgroundUrl()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        rlBackground.setBackgroundDrawable(resource);
                    }
                });
                trainingPlanLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // VIP plans need a stored user whose eyevip is exactly "1"; otherwise a
                        // toast asks the user to open VIP. Free plans always start the activity.
                        if(trainingPlanBean.getVipPlan().equals("1")){
                            // readUserData is called twice, so the null check and the eyevip read
                            // each fetch the stored user; eyevip must not be null.
                            if(PaperUtils.readUserData()!=null&&PaperUtils.readUserData().getEyevip().equals("1")){
                                startTrainingActivity(myTrainingPlanBean,trainingPlanBean);
                            }else{
                                ToastUtil.showShortTimeMsg(mContext.getString(R.string.please_open_vip));
                            }
                        }else{
                            startTrainingActivity(myTrainingPlanBean,trainingPlanBean);
                        }
                    }

                    // The Children passed on carries only the nickname and id from the user bean.
                    // The receiving activity reads the extras under the keys "children_data" and
                    // "trainBeanKey", so both keys must match on that side.
                    private void startTrainingActivity(UserTrainingBean myTrainingPlanBean,TrainingPlanBean trainingPlanBean) {
                        Bundle bundle = new Bundle();
                        Children childrenItem = new Children();
                        childrenItem.setNickName(myTrainingPlanBean.getChildrenName());
                        childrenItem.setId(myTrainingPlanBean.getChildrenId());
                        bundle.putSerializable("children_data", childrenItem);
                        bundle.putSerializable("trainBeanKey", trainingPlanBean);
                        Intent intent = new Intent(mContext, TrainingActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                llLayout.addView(trainingPlanLayout);
            }
        }
        return itemLayout;
    }

    private class ViewHolder{
        private RelativeLayout rlBackground;
        private TextView tvAttribute;
        private TextView tvRange;
        private TextView tvCycle;
        private TextView tvFrequency;
        private TextView tvTime;
        private ImageView ivStatus;
    }
}
