/*
 * Shows color swatches, one per QrColorBean. Each bean's color string is parsed with
 * Color.parseColor and painted as the item background, and a tap reports the position and that
 * same string. The listener is read when a row is bound, so rows bound before
 * setOnItemClickListener is called get no click handler until they are bound again.
 */
package com.velnovex.shijian.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsarex.shijian.R;
import com.velnovex.shijian.model.QrColorBean;

import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {

    public List<QrColorBean> colorBeanList;

    public ColorPickerAdapter(List<QrColorBean> colorBeanList) {
        this.colorBeanList = colorBeanList;
    }

    public OnItemClickListener onItemClickListener = null;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_picker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String colorValue = colorBeanList.get(position).getColorValue();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one that has no leading # and is not a known color name.
        holder.ivColor.setBackgroundColor(Color.parseColor(colorValue));

        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                onItemClickListener.onItemClick(position, colorValue);
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return colorBeanList == null ? 0 : colorBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivColor;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivColor = itemView.findViewById(R.id.iv_color);
        }
    }

    //  item 点击事件的接口
    public interface OnItemClickListener {
        void onItemClick(int p, String colorValue);
    }

    // set 监听（供 Activity 调用）
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
