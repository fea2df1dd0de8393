/*
 * Shows a list of picture paths as image rows, each with a clear icon and a drag handle.
 * onCreateViewHolder gives every holder the SwipeRecyclerView passed to the constructor, so a
 * press on a row's container can ask that view to start dragging the row. onBindViewHolder loads
 * the image with Glide and sends clear taps to the registered listener as an adapter position. The
 * path list is kept by reference, so callers that change it must notify the adapter themselves.
 */
package com.velnovex.shijian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelsarex.shijian.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PicSplicingAdapter extends RecyclerView.Adapter<PicSplicingAdapter.ViewHolder> {

    public Context mContext;
    /**
     * Shared with the caller, not copied; its order and size decide what each position shows.
     */
    public List<String> picPathList;
    private List<String> picPathListNew = new ArrayList<>();
    public SwipeRecyclerView mMenuRecyclerView;
    public OnItemClickListener onItemClickListener = null;


    public PicSplicingAdapter(Context mContext, SwipeRecyclerView mMenuRecyclerView, List<String> picPathList) {
        this.mContext = mContext;
        this.mMenuRecyclerView = mMenuRecyclerView;
        this.picPathList = picPathList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pic_splicing, parent, false));
        // Set here because the holder's touch handler calls startDrag on it; a holder without this
        // reference would throw on the first press.
        viewHolder.mMenuRecyclerView = mMenuRecyclerView;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String picPath = picPathList.get(position);
        // Glide replaces any earlier load on this ImageView, so a recycled row ends up showing the
        // path for this bind.
        Glide.with(mContext).load(picPath).into(holder.ivPic);
        // The holder's current position is read at tap time, so it stays right after a move or
        // removal without a rebind.
        holder.ivClear.setOnClickListener(view -> {
            // A listener must be set before any clear icon is tapped, or this call throws. A second
            // quick tap finds the row already removed, with no position, and removes nothing.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                onItemClickListener.onItemClearClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return picPathList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {

        public ImageView ivPic, ivClear;
        public SwipeRecyclerView mMenuRecyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            ivClear = itemView.findViewById(R.id.iv_clear);
            // Only touches on this container are watched for starting a drag.
            itemView.findViewById(R.id.rl_splicing).setOnTouchListener(this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The drag begins on the first finger-down, so no long press is needed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mMenuRecyclerView.startDrag(this);
            }
            // Returning false leaves the touch unconsumed, so the normal click handling of the
            // views still runs.
            return false;
        }
    }


    public interface OnItemClickListener {
        void onItemClearClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
