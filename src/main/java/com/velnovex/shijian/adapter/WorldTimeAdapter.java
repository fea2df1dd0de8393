/*
 * Lists world time zones, each row showing a city label, an offset and a check icon. The first row
 * is labelled with its city alone, and every other row with city and country joined by a slash. A
 * tap hands the listener the position, the bean's timezone id and that same label, so callers get
 * exactly the text shown. The constructor reads the list size, so it needs a non-null list.
 */
package com.velnovex.shijian.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.model.WorldTimeBean;

import java.util.List;

public class WorldTimeAdapter extends RecyclerView.Adapter<WorldTimeAdapter.ViewHolder> {

    public List<WorldTimeBean> worldTimeBeanList;
    public OnItemClickListener onItemClickListener = null;

    public WorldTimeAdapter(List<WorldTimeBean> worldTimeBeanList) {
        this.worldTimeBeanList = worldTimeBeanList;
        // Logs the number of zones at warning level.
        LogUtils.w(">>>来了" + worldTimeBeanList.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_world_time, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WorldTimeBean worldTimeBean = worldTimeBeanList.get(position);

        // Row 0 is formatted differently from the rest, for example "Tokyo" against "Tokyo/Japan"
        // on any other row.
        if (position == 0) {
            holder.tvTimeCity.setText(worldTimeBean.getCity());
        } else {
            holder.tvTimeCity.setText(worldTimeBean.getCity() + "/" + worldTimeBean.getCountry());
        }
        // INVISIBLE rather than GONE keeps the icon's space, so labels stay aligned whether or not
        // a row is checked.
        holder.ivCheck.setVisibility(worldTimeBean.isCheck() ? View.VISIBLE : View.INVISIBLE);
        holder.tvTimeZone.setText(worldTimeBean.getOffset());

        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                String city;
                // Rebuilds the label with the same rule as above, so the reported city matches the
                // text in the row.
                if (position == 0) {
                    city = worldTimeBean.getCity();
                } else {
                    city = worldTimeBean.getCity() + "/" + worldTimeBean.getCountry();
                }
                onItemClickListener.onItemClick(position, worldTimeBean.getTimezoneId(), city);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list instead of throwing.
        return worldTimeBeanList == null ? 0 : worldTimeBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTimeCity, tvTimeZone;
        public ImageView ivCheck;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTimeCity = itemView.findViewById(R.id.tv_time_city);
            tvTimeZone = itemView.findViewById(R.id.tv_time_zone);
            ivCheck = itemView.findViewById(R.id.iv_check);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position, String tzId, String city);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
