/*
 * Lists timekeeper entries in one asset font, coloring selected entries and marking their
 * container selected. Each bind reads the bean's time text and select flag. A tap reports the
 * bound position to the listener, which must be set before any row is tapped. Selection lives in
 * the beans, so callers change isSelect and rebind to change a row's look.
 */
package com.velnovex.shijian.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsarex.shijian.R;
import com.velnovex.shijian.database.TimekeeperBean;

import java.util.ArrayList;
import java.util.List;

public class TimekeeperAdapter extends RecyclerView.Adapter<TimekeeperAdapter.ViewHolder> {

    public List<TimekeeperBean> beanList;
    private List<String> timeList = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public TimekeeperAdapter(List<TimekeeperBean> beanList) {
        this.beanList = beanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timekeeper, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Context.getColor(int), used for unselected rows, needs API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TimekeeperBean timekeeperBean = beanList.get(position);
        // The font file is read from assets again on every bind, and a missing tt1.ttf makes this
        // throw.
        Typeface mTypeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "tt1.ttf");
        holder.tvTime.setText(timekeeperBean.getTime());
        holder.tvTime.setTypeface(mTypeface);

        // Both branches set the color and the selected state, so a recycled holder never keeps the
        // previous row's look.
        if (timekeeperBean.isSelect()) {
            holder.tvTime.setTextColor(Color.parseColor("#F26659"));
            holder.llTime.setSelected(true);
        } else {
            holder.tvTime.setTextColor(holder.itemView.getContext().getColor(R.color.bg_text_color));
            holder.llTime.setSelected(false);
        }

        holder.itemView.setOnClickListener(view -> {
            // No null check here: a tap with no listener set throws NullPointerException.
            onItemClickListener.onItemClick(position);
        });
    }


    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTime;
        public LinearLayout llTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            llTime = itemView.findViewById(R.id.ll_time);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
