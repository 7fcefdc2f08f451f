package com.alrevik.chho.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked images: the base of the image picker adapters. Unless onlyShow is set, an "add"
 * cell follows the images while fewer than maxImgCount are picked; a tap on it reports position
 * -1, a tap on an image its index. Cells are built in code.
 */
public abstract class PickedImagesAdapter<T> extends RecyclerView.Adapter<PickedImagesAdapter.ViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context mContext;
    private final int mMaxImgCount;
    private final boolean mOnlyShow;
    private final List<T> mData = new ArrayList<>();
    private boolean mShowAdd;
    private OnRecyclerViewItemClickListener mListener;

    protected PickedImagesAdapter(Context context, List<T> data, int maxImgCount, boolean onlyShow,
                                  OnRecyclerViewItemClickListener listener) {
        mContext = context;
        mMaxImgCount = maxImgCount;
        mOnlyShow = onlyShow;
        mListener = listener;
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Copies the items and redraws the grid.
     */
    public void setImages(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mShowAdd = !mOnlyShow && mData.size() < mMaxImgCount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mShowAdd ? mData.size() + 1 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(newCell());
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final boolean isAdd = mShowAdd && position == mData.size();
        if (isAdd) {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
            holder.imageView.setBackgroundColor(Color.parseColor("#F2F2F2"));
            Glide.with(mContext).clear(holder.imageView);
            holder.imageView.setImageResource(android.R.drawable.ic_menu_add);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setBackgroundColor(Color.TRANSPARENT);
            Glide.with(mContext).load(path(mData.get(position))).apply(new RequestOptions().centerCrop()).into(holder.imageView);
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

    /**
     * An 80dp square image inside a padded frame.
     */
    private View newCell() {
        int size = dp(80);
        FrameLayout frame = new FrameLayout(mContext);
        frame.setPadding(dp(4), dp(4), dp(4), dp(4));
        frame.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        frame.addView(new ImageView(mContext), new FrameLayout.LayoutParams(size, size));
        return frame;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    /** The local file or URL an item shows. */
    protected abstract String path(T item);

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) ((ViewGroup) itemView).getChildAt(0);
        }
    }
}
