/*
 * Lists font style previews and highlights the one at positionIndex. Each bind sets the selected
 * state on the row container and applies the preview text color if one is known. It then loads the
 * row's font from assets or falls back to the default font. A tap passes the position and asset
 * path to the listener. The color starts from the value saved under sp_time_style_font_color and
 * can be replaced through setPreviewColor.
 */
package com.velnovex.shijian.adapter;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.model.TimeStyleBean;

import java.util.List;

public class TimeStyleAdapter extends RecyclerView.Adapter<TimeStyleAdapter.ViewHolder> {

    public List<TimeStyleBean> timeStyleBeanList;
    public int positionIndex = 0;
    public OnItemClickListener onItemClickListener;

    /**
     * Color string read by Color.parseColor, such as "#FF0000"; empty means no color is applied.
     */
    public String previewColor; // 字体颜色


    public TimeStyleAdapter(List<TimeStyleBean> timeStyleBeanList) {
        this.timeStyleBeanList = timeStyleBeanList;
        // Falls back to an empty string when nothing was saved, which leaves the text color
        // untouched.
        previewColor = SPUtils.getInstance().getString("sp_time_style_font_color", "");
    }

    public void setPreviewColor(String previewColor) {
        // Takes effect on the next bind only, so callers notify the adapter to repaint the rows.
        this.previewColor = previewColor;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_style, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TimeStyleBean timeStyleBean = timeStyleBeanList.get(position);
        holder.llStyle.setSelected(position == positionIndex);

        if (!TextUtils.isEmpty(previewColor)) {
            // Color.parseColor throws IllegalArgumentException for strings it can't read, so the
            // stored value must be in a form it accepts.
            holder.tvTime.setTextColor(Color.parseColor(previewColor));
        }
        if (timeStyleBean.getFontAssets() != null) {
            AssetManager mgr = holder.itemView.getContext().getAssets();
            // A new Typeface is built from the asset on every bind, and a missing asset makes
            // createFromAsset throw.
            Typeface tf = Typeface.createFromAsset(mgr, timeStyleBean.getFontAssets());
            holder.tvTime.setTypeface(tf);
        } else {
            // Resetting to null is needed because holders are recycled and would otherwise keep
            // the font of the last row they showed.
            holder.tvTime.setTypeface(null);
        }

        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, timeStyleBean.getFontAssets());
            }
        });
    }


    @Override
    public int getItemCount() {
        return timeStyleBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTime;
        public LinearLayout llStyle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            llStyle = itemView.findViewById(R.id.ll_style);
        }

    }


    public interface OnItemClickListener {
        void onItemClick(int position, String fontAssets);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
