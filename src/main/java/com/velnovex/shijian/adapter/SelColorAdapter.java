/*
 * Lists color swatches and marks the one at positionIndex with a check icon. Each bind recomputes
 * the bean's choice flag from positionIndex and tints the round image with the bean's color. A tap
 * hands the listener the position and the color as a six-digit hex string. Callers change
 * positionIndex and rebind to move the mark.
 */
package com.velnovex.shijian.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsarex.shijian.R;
import com.velnovex.shijian.model.SelColorBean;

import java.util.List;

public class SelColorAdapter extends RecyclerView.Adapter<SelColorAdapter.ViewHolder> {

    public List<SelColorBean> selColorBeanList;
    /**
     * Index of the highlighted swatch; 0 marks the first one until a caller changes it.
     */
    public int positionIndex = 0;
    public OnItemClickListener onItemClickListener = null;

    public SelColorAdapter(List<SelColorBean> selColorBeanList) {
        this.selColorBeanList = selColorBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sel_color, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SelColorBean selColorBean = selColorBeanList.get(position);
        // Only one bean is bound as chosen at a time, because the flag is rewritten from
        // positionIndex on every bind.
        selColorBean.setChoice(position == positionIndex);
        if (selColorBean.isChoice()) {
            holder.ivChoice.setVisibility(View.VISIBLE);
        } else {
            holder.ivChoice.setVisibility(View.GONE);
        }
        holder.ivRound.setColorFilter(selColorBean.getColor());
        // The mask drops the alpha byte, so an opaque red 0xFFFF0000 becomes 0xFF0000.
        int intColor = selColorBean.getColor() & 0x00FFFFFF; // 取低24位
        // %06X pads to six uppercase hex digits, for example 0x0000FF gives "#0000FF".
        String res = String.format("#%06X", intColor);
        holder.itemView.setOnClickListener(view -> {
            // A listener must be set before any swatch is tapped, since there is no null check
            // here.
            onItemClickListener.onItemClick(position, res);
        });
    }

    @Override
    public int getItemCount() {
        return selColorBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivChoice, ivRound;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivChoice = itemView.findViewById(R.id.iv_choice);
            ivRound = itemView.findViewById(R.id.iv_round);
        }

    }


    public interface OnItemClickListener {
        void onItemClick(int position, String color);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
