/*
 * Displays a fixed set of bitmaps, loading each one into its row through Glide. The constructor
 * copies the given list into its own ArrayList, so later changes to the caller's list are not
 * shown. Every row has the view type passed in, which selects the layout: 3 inflates
 * item_crop_img_three and any other value item_crop_img_two.
 */
package com.velnovex.shijian.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelsarex.shijian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 裁剪的适配器
 * </pre>
 */
public class CropImgAdapter extends RecyclerView.Adapter<CropImgAdapter.ViewHolder> {

    // 图片列表
    public List<Bitmap> imgList;
    // item 布局类型，3 使用 three 布局，其他使用 two 布局
    public int type;

    public CropImgAdapter(List<Bitmap> list, int type) {
        this.type = type;
        imgList = new ArrayList<>();
        // addAll throws NullPointerException if list is null.
        imgList.addAll(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crop_img_three, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crop_img_two, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(holder.ivPic).load(imgList.get(position)).into(holder.ivPic);
    }

    @Override
    public int getItemCount() {
        return imgList == null ? 0 : imgList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so all rows use the one layout chosen at
        // construction.
        return type;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivPic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
