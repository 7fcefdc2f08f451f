package com.alrevik.chho.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrevik.chho.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Image grid of a report chat. Each cell is inflated from the given layout, whose ImageView has
 * the id iv_img. With showAdd set, an "add" cell follows the images while fewer than maxImgCount
 * are shown; a tap on it reports position -1, a tap on an image its index.
 */
public class ImagePickerReportChatAdapter extends RecyclerView.Adapter<ImagePickerReportChatAdapter.ViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context mContext;
    private final List<String> mData;
    private final int mLayoutId;
    private final int mMaxImgCount;
    private final boolean mShowAdd;
    private OnRecyclerViewItemClickListener mListener;

    /**
     * The list is kept, not copied, so the caller's later changes show after notifyDataSetChanged.
     */
    public ImagePickerReportChatAdapter(Context context, List<String> data, int layoutId, int maxImgCount, boolean showAdd) {
        mContext = context;
        mData = data;
        mLayoutId = layoutId;
        mMaxImgCount = maxImgCount;
        mShowAdd = showAdd;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    private int imageCount() {
        return mData == null ? 0 : Math.min(mData.size(), mMaxImgCount);
    }

    private boolean hasAddCell() {
        return mShowAdd && imageCount() < mMaxImgCount;
    }

    @Override
    public int getItemCount() {
        return hasAddCell() ? imageCount() + 1 : imageCount();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final boolean isAdd = hasAddCell() && position == imageCount();
        if (isAdd) {
            Glide.with(mContext).clear(holder.imageView);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
            holder.imageView.setImageResource(android.R.drawable.ic_menu_add);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(mData.get(position)).apply(new RequestOptions().centerCrop()).into(holder.imageView);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, isAdd ? -1 : holder.getAdapterPosition());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
