/*
 * Shows a list of MovieBeanDTO entries as cards in a RecyclerView, all built from the single
 * mode_item layout. For each card, onBindViewHolder fills in the text fields and builds the cover
 * area in code: a RelativeLayout holding a Glide-loaded image and a label badge, placed in the
 * holder's GridLayout. It also sets the collect icon from the bean's collection flag and colours
 * the recommend tag from the bean's colour string. Taps on the card go to OnItemClickListener and
 * taps on the collect icon go to OnFollClickListener, each with a position. setOnItemClickListener
 * has to be called before rows are bound.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixnerel.util.DensityUtil;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.view.widget.RoundedCornersTransformation;

import java.util.List;

public class ModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
Context context;
private List<MovieBeanDTO> list;
private OnItemClickListener mListener;
private OnFollClickListener mFollListener;
private OnZanClickListener mZanListener;



/**
 * Keeps the caller's list reference, so getItemCount and binding read whatever that list holds at
 * the time they run.
 */
public ModeAdapter(Context context,List<MovieBeanDTO> list) {
        this.context = context;
        this.list = list;

        }

    int homePage=0;
    boolean isShowTitle=true;

    public void setOnItemClickListener(OnItemClickListener li) {
        this.mListener = li;
    }
    public void setOnFollClickListener(OnFollClickListener li) {
        this.mFollListener = li;
    }
    public void setOnZanClickLinstener(OnZanClickListener li) {
        this.mZanListener = li;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.mode_item, parent, false);
        return new Holder(inflate);
    }

    public void isShowTitle(boolean showTag){
        isShowTitle = showTag;
    }

    int imgWidth, imgHeight;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The position comes from the holder itself rather than from the bind parameter, and the
        // click closure below captures this value.
        final int pos = getRealPosition(viewHolder);
        if (viewHolder instanceof Holder) { // 正常
            // With no item listener set, the method returns before any view is touched, so no data
            // is bound until setOnItemClickListener has been called.
            if (mListener == null) {
                return;
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(pos);
                }
            });

            // pos has to be a valid index into list, or get throws IndexOutOfBoundsException.
            MovieBeanDTO bean = list.get(pos);


            Holder holder = (Holder) viewHolder;


            holder.tvTime.setText(bean.getTimeLong());
            holder.tvTitle.setText(bean.getName());
            // The heat label is the heat_focus string followed directly by the bean's number, with
            // no separator added.
            holder.tvWatchNum.setText(context.getString(R.string.heat_focus)+bean.getNum()+"");

            // Holders are recycled, so the old cover container is removed first; without this each
            // rebind would stack another cover into the grid.
            holder.grad_ly.removeAllViews();
            RelativeLayout relativeLayout = new RelativeLayout(context);
            ImageView imageView = new ImageView(context);

            imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));//设置图片显示方式

            // Only the two top corners get the rounded-corner transformation, so the bottom edge
            // of the cover stays square.
            RoundedCornersTransformation roundedCornersTransformationTopLeft = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
            RoundedCornersTransformation roundedCornersTransformationTopRight = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);

            // MultiTransformation applies its transformations in order, so the rounding works on
            // the already center-cropped bitmap.
            MultiTransformation multi = new MultiTransformation(new CenterCrop(), roundedCornersTransformationTopLeft, roundedCornersTransformationTopRight);
            relativeLayout.addView(imageView);
            TextView vipView = new TextView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            int margin = DensityUtil.dip2px(context, 10f);
            params.setMargins(0, 0, margin, margin);
            vipView.setBackgroundResource(R.drawable.whiteplay_time_bg);

            int padding = DensityUtil.dip2px(context, 5f);
            int paddingY = DensityUtil.dip2px(context, 2f);
            vipView.setPadding(padding, paddingY, padding, paddingY);
            vipView.setGravity(Gravity.CENTER);
            vipView.setTextColor(context.getResources().getColor(R.color.white));
            vipView.setLayoutParams(params);
            vipView.setTextSize(12);

            TextView miView = new TextView(context);
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 50f), DensityUtil.dip2px(context, 20f));
            mParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            int margintop = DensityUtil.dip2px(context, 15f);
            mParams.setMargins(0, margintop, margintop, 0);
            int padding2 = DensityUtil.dip2px(context, 2f);
            int paddingY2 = DensityUtil.dip2px(context, 2f);
            miView.setPadding(padding2, paddingY2, padding2, paddingY2);
            miView.setGravity(Gravity.CENTER);
            miView.setTextColor(context.getResources().getColor(R.color.black));
            miView.setBackgroundResource(R.drawable.vip_bg);
            miView.setLayoutParams(mParams);
            miView.setTextSize(12);
            // The badge text is set only when the label is non-empty; otherwise the new TextView
            // stays blank.
            if (!TextUtils.isEmpty(bean.getLabelName())) {
                miView.setText(bean.getLabelName());
            }


            relativeLayout.addView(miView);

            // The badge is hidden when report is null or exactly "FREE"; any other value, such as
            // "VIP", leaves it visible.
            String report = bean.getReport();
            if (report!=null&&report.equals("FREE")) {
                miView.setVisibility(View.GONE);
            }
            if (report==null){
                miView.setVisibility(View.GONE);
            }


            // Both specs start at index 0 with weight 1, so the cover fills the first grid cell
            // and stretches with the spare space, at a fixed height of 210 passed through dip2px.
            GridLayout.LayoutParams params2 = new GridLayout.LayoutParams(GridLayout.spec(0, 1f), GridLayout.spec(0, 1f));
            int imgHeight = DensityUtil.dip2px(context, 210f);
            params2.height = imgHeight;
            relativeLayout.setLayoutParams(params2);


            // The placeholder stays up until the load finishes, and dontAnimate stops the swap
            // from fading in.
            Glide.with(context)
                .load(bean.getUploadImg())

                    .placeholder(R.mipmap.moive_default)
                .dontAnimate()
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(multi))
                .into(imageView);



            holder.colloct_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This click reports the bind parameter i, while the card click reports pos
                    // from the holder.
                    mFollListener.onFollClick(i);
                }
            });

            // Only the exact string "1" shows the collected icon; null or any other value shows
            // the default icon.
            if ("1".equals(bean.getCollection())) {
                holder.colloct_iv.setImageResource(R.mipmap.infocollectbtn2);
            } else {
                holder.colloct_iv.setImageResource(R.mipmap.infocollectbtn1);
            }


            holder.grad_ly.addView(relativeLayout);

            holder.recomment_type_tv.setText(bean.getLabelName());
            // getColor must hold at least two colours separated by ';' that Color.parseColor
            // accepts. For example, "#FFF3E0;#FF6D00" gives split[0] "#FFF3E0" for the background
            // and split[1] "#FF6D00" for the text.
            String[] split = bean.getColor().split(";");
            holder.recomment_type_tv.setTextColor(Color.parseColor(split[1]));
            // mutate() gives this view its own drawable state, so recolouring does not spread to
            // other views built from the same resource. The layout background has to be a
            // StateListDrawable whose current state is a GradientDrawable, or the casts throw.
            StateListDrawable drawable = (StateListDrawable) holder.recomment_type_tv.getBackground().mutate();
            GradientDrawable drawCurrent = (GradientDrawable) drawable.getCurrent();
            drawCurrent.setColor(Color.parseColor(split[0]));
            holder.recomment_type_tv.setBackground(drawable);

        }
    }

    /**
     * Static helper: skipMemoryCache(true) makes Glide bypass its in-memory cache for this
     * request.
     */
    public static void glideLoadHotPic423(Context context, String url, ImageView iv) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(R.mipmap.moive_default)
                .dontAnimate()
                .skipMemoryCache(true)
                .into(iv);
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Returns the holder's current layout position.
        return holder.getPosition();
    }

    @Override
    public int getItemCount() {
        return list.size();

    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_NORMAL, so onCreateViewHolder inflates mode_item whatever
        // viewType it is given.
        return TYPE_NORMAL;
    }

    /**
     * 第一种ViewType，正常的item
     */
    public static final int TYPE_NORMAL = 1;
    /**
     * 第二种ViewType，头部HeaderView
     */
    public static final int TYPE_HEADER = 0;

    /**
     * Looks up the fixed child views once per inflated row, so rebinding reuses them.
     */
    class Holder extends RecyclerView.ViewHolder {

        TextView tvTime, tvTitle, tvWatchNum, trytv;
        RelativeLayout imgrela;
        TextView his_day_tv;
        ImageView colloct_iv;
        TextView recomment_type_tv;

        GridLayout grad_ly;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvTime=itemView.findViewById(R.id.time_tv);
            tvTitle=itemView.findViewById(R.id.title_tv);
            tvWatchNum=itemView.findViewById(R.id.open_number_tv);
            grad_ly=itemView.findViewById(R.id.grad_ly);
            colloct_iv=itemView.findViewById(R.id.colloct_iv);
            recomment_type_tv=itemView.findViewById(R.id.recommend_type_tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public interface OnFollClickListener {
        void onFollClick(int position);
    }
    public interface OnZanClickListener {
        void onZanClick(int position);
    }

}
