/*
 * Lists clock font styles as text rows, each drawn in the font named by its TimeStyleBean asset
 * path, and reports a tap with the row position and that path. timeStyleBeanList has no
 * constructor or setter here. It must be assigned before the adapter is attached, because
 * getItemCount reads its size without a null check.
 */
package com.velnovex.shijian.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsarex.shijian.R;
import com.velnovex.shijian.model.TimeStyleBean;

import java.util.List;

/**
 * <pre>
 *     desc   : 悬浮时钟的适配器
 * </pre>
 */
public class FloatTimeStyleAdapter extends RecyclerView.Adapter<FloatTimeStyleAdapter.ViewHolder> {

    public List<TimeStyleBean> timeStyleBeanList;

    /**
     * Optional, and checked at tap time: taps are ignored while it is null, and setting it later
     * also covers rows already bound.
     */
    public OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_float_time_style, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TimeStyleBean bean = timeStyleBeanList.get(position);
        // A null font path resets a recycled row to the default typeface; the font is loaded again
        // from assets on every bind.
        if (bean.getFontAssets() != null) {
            // Typeface.createFromAsset throws a RuntimeException when the path does not lead to a
            // readable font asset.
            Typeface tf = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), bean.getFontAssets());
            holder.tvTime.setTypeface(tf);
        } else {
            holder.tvTime.setTypeface(null);
        }

        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // For the default-font row the path is null and is passed on as is, so the
                // listener must accept null.
                onItemClickListener.onItemClick(position, bean.getFontAssets());
            }
        });
    }


    @Override
    public int getItemCount() {
        return timeStyleBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvTime = itemView.findViewById(R.id.tv_time);
        }
    }


    //  item 点击事件的接口
    public interface OnItemClickListener {
        void onItemClick(int position, String fontAssets);
    }

    // set 监听（供 Activity 调用）
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
