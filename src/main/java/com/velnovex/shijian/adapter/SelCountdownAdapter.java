/*
 * Lists whole hours as countdown choices and highlights the row at positionIndex. Each bind shows
 * the hour with a fixed suffix and sets the selected state on both the text and its container so
 * their styling can switch together. A tap passes the position and hour value to the listener, if
 * one is set.
 */
package com.velnovex.shijian.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsarex.shijian.R;

import java.util.List;

public class SelCountdownAdapter extends RecyclerView.Adapter<SelCountdownAdapter.ViewHolder> {

    public List<Integer> selValueList;
    /**
     * -1 matches no position, so no row is highlighted until a caller sets this and rebinds.
     */
    public int positionIndex = -1;
    public OnItemClickListener onItemClickListener;

    public SelCountdownAdapter(List<Integer> selValueList) {
        this.selValueList = selValueList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_countdown, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int value = selValueList.get(position);
        // The hour comes before a fixed suffix, for example 8 gives "8点整倒计时".
        holder.tvTime.setText(value + "点整倒计时");
        holder.tvTime.setSelected(position == positionIndex);
        holder.llTime.setSelected(position == positionIndex);
        // The click reports the position and value captured at this bind.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, value);
            }
        });
    }

    @Override
    public int getItemCount() {
        return selValueList.size();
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
        void onItemClick(int position, int value);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
