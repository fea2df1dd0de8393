/*
 * Renders AlarmClockBean entries as rows showing start time, time remaining, repeat rule and an
 * on/off switch. Row taps and switch changes go to a single OnItemClickListener. The list is held
 * by reference and can be replaced as a whole through notifyDataSetChanged(List), which redraws
 * every row. Rows of disabled alarms are drawn grey and hide the remaining time.
 */
package com.velnovex.shijian.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsarex.shijian.R;
import com.suke.widget.SwitchButton;
import com.velnovex.shijian.database.AlarmClockBean;
import com.velnovex.shijian.utils.calendar.CalendarUtil;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * <pre>
 *     desc   : 闹钟列表的适配器
 * </pre>
 */
public class AlarmClockAdapter extends RecyclerView.Adapter<AlarmClockAdapter.ViewHolder> {
    // 闹钟列表
    public List<AlarmClockBean> alarmClockBeanList;

    public OnItemClickListener onItemClickListener;


    public AlarmClockAdapter(List<AlarmClockBean> alarmClockBeanList) {
        this.alarmClockBeanList = alarmClockBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_clock, parent, false);
        return new ViewHolder(view);
    }

    /**
     * RequiresApi M because Context.getColor(int), used below, needs API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AlarmClockBean bean = alarmClockBeanList.get(position);

        holder.tvTime.setText(new SimpleDateFormat("HH:mm").format(bean.getStartTime()));
        // Remaining time is the start time minus now in milliseconds, so an alarm one hour ahead
        // gives 3600000. A start time already past gives a negative value, which is passed on
        // unchanged.
        long timeLeft = bean.getStartTime() - System.currentTimeMillis();
        holder.tvRemainder.setText(CalendarUtil.remainderTime(timeLeft));

        // Rule 0 is labelled Monday to Friday, 1 every day, and any other value once only.
        switch (bean.getRule()) {
            case 0:
                holder.tvReRules.setText("周一至周五");
                break;
            case 1:
                holder.tvReRules.setText("每天");
                break;
            default:
                holder.tvReRules.setText("仅一次");
                break;
        }

        //  拿到开关状态
        boolean enable = bean.isEnable();
        holder.switchEnable.setChecked(enable);

        // Enabled rows use the theme text color; disabled rows fall back to grey #999999.
        holder.tvTime.setTextColor(enable ? holder.itemView.getContext().getColor(R.color.bg_text_color_2) : Color.parseColor("#999999"));
        holder.tvReRules.setTextColor(enable ? holder.itemView.getContext().getColor(R.color.bg_text_color_2) : Color.parseColor("#999999"));
        holder.tvRemainder.setVisibility(enable ? View.VISIBLE : View.GONE);

        //  开关状态选择
        holder.switchEnable.setOnCheckedChangeListener((view, isChecked) -> {
            // The id argument is always 0L in both callbacks, so only the position and the
            // switch's current state carry information.
            if (onItemClickListener != null)
                onItemClickListener.onCheckChange(position, 0L, holder.switchEnable.isChecked());
        });

        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(position, 0L);
        });
    }


    @Override
    public int getItemCount() {
        return alarmClockBeanList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTime;
        public TextView tvReRules;
        public TextView tvRemainder;
        public SwitchButton switchEnable;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvTime = itemView.findViewById(R.id.tv_time);
            this.tvReRules = itemView.findViewById(R.id.tv_re_rules);
            this.tvRemainder = itemView.findViewById(R.id.tv_remainder);
            this.switchEnable = itemView.findViewById(R.id.switch_enable);
        }
    }

    /**
     * Replaces the held list with the given one and redraws all rows; the old list is no longer
     * referenced.
     */
    public void notifyDataSetChanged(List<AlarmClockBean> alarmBeans) {
        this.alarmClockBeanList = alarmBeans;
        notifyDataSetChanged();
    }

    //  item 点击事件的接口
    public interface OnItemClickListener {
        void onItemClick(int position, long id);

        void onCheckChange(int position, long id, boolean isChecked);
    }

    // set 监听（供 Activity 调用）
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
