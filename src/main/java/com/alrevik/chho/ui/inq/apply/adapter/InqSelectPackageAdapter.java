/*
 * Binds the caller's package list into rows and forwards taps as positions. This adapter never
 * changes any isSelect flag, so the caller updates the flags and notifies the adapter to move the
 * highlight.
 */
package com.alrevik.chho.ui.inq.apply.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqPackagesBean;

import java.util.List;

/**
 * Service packages of the apply screen, one row each with name and price. The selected row is
 * drawn selected and shows its tick; a tap reports the row's position.
 */
public class InqSelectPackageAdapter extends RecyclerView.Adapter<InqSelectPackageAdapter.ItemHolder> {

    public interface OnItemClickListener {
        /**
         * position comes from getAdapterPosition at tap time and may be -1 while the row is being
         * removed.
         */
        void onItemClick(int position);
    }

    private Context mContext;
    private List<InqPackagesBean> mData;
    private OnItemClickListener mOnItemClickListener;

    public InqSelectPackageAdapter(Context context, List<InqPackagesBean> data) {
        this.mContext = context;
        // The list is held by reference, so the caller's later edits show after a notify.
        this.mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inq_item_select_package, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        InqPackagesBean item = mData.get(position);
        holder.tv_package_name.setText(item.getName());
        // Text colour, selected state and tick all follow the same isSelect, so a recycled row
        // never mixes states from an earlier package.
        holder.tv_package_name.setTextColor(mContext.getResources().getColor(
                item.isSelect() ? R.color.colorMain : R.color.color_default_title_text));
        // The price is concatenated as is after ¥, in whatever string form getPrice yields; no
        // decimal formatting is applied here.
        holder.tv_package_price.setText("¥" + item.getPrice());
        holder.itemView.setSelected(item.isSelect());
        // INVISIBLE rather than GONE keeps the tick's space, so rows lay out the same whether or
        // not they are selected.
        holder.imv_package_selected.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        // A fresh listener is installed on every bind, replacing the one left on the recycled
        // view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener and the position are both read at tap time, not at bind time.
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mData == null ? 0 : mData.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private TextView tv_package_name;
        private TextView tv_package_price;
        private ImageView imv_package_selected;

        public ItemHolder(View itemView) {
            super(itemView);
            // The views are found once per holder and reused on each bind.
            tv_package_name = (TextView) itemView.findViewById(R.id.tv_package_name);
            tv_package_price = (TextView) itemView.findViewById(R.id.tv_package_price);
            imv_package_selected = (ImageView) itemView.findViewById(R.id.imv_package_selected);
        }
    }
}
