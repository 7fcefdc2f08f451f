/*
 * Binds a caller-owned list of PatientsBean into tiles and reports taps through one listener.
 * onBindViewHolder first decides from patId whether the entry is the add placeholder, then styles
 * the tile and installs a click handler that chooses the reported type. The list is read live
 * through the shared reference, so changes to it appear only after the adapter is notified.
 */
package com.alrevik.chho.ui.inq.apply.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.apply.bean.InqPatientInfoBean;

import java.util.List;

/**
 * Patient tiles of the apply screens. The placeholder entry with patId -1000 is the "添加" tile:
 * a tap on it reports type 2. A tap on a patient reports type 1, but only while the patient is
 * enabled. Selected tiles are drawn selected, disabled ones faded.
 */
public class InqPatientAdapter extends RecyclerView.Adapter<InqPatientAdapter.ItemHolder> {

    /**
     * patId of the placeholder "add" entry the screens append.
     */
    private static final int ADD_PATIENT_ID = -1000;
    private static final int TYPE_PATIENT = 1;
    private static final int TYPE_ADD = 2;

    public interface OnItemClickListener {
        /**
         * position is read at tap time from getAdapterPosition; type is 1 for a patient and 2 for
         * the add tile.
         */
        void onClick(int position, int type);
    }

    private Context mContext;
    private List<InqPatientInfoBean.PatientsBean> mData;
    private OnItemClickListener mOnItemClickListener;

    public InqPatientAdapter(Context context, List<InqPatientInfoBean.PatientsBean> data) {
        this.mContext = context;
        // The list is kept by reference and not copied.
        this.mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inq_item_patient, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        final InqPatientInfoBean.PatientsBean item = mData.get(position);
        final boolean isAdd = item.getPatId() == ADD_PATIENT_ID;
        holder.tv_patient_name.setText(item.getPtName());
        // The main colour is used only for a selected real patient. The add tile always gets the
        // default colour, even if its select flag is set.
        holder.tv_patient_name.setTextColor(mContext.getResources().getColor(
                !isAdd && item.isSelect() ? R.color.colorMain : R.color.color_default_title_text));
        if (isAdd) {
            holder.tv_patient_info.setVisibility(View.GONE);
            // Selection and alpha are reset explicitly because holders are recycled. A tile last
            // used for a faded or selected patient would otherwise keep those states.
            holder.itemView.setSelected(false);
            holder.itemView.setAlpha(1f);
        } else {
            // Any gender value other than 1 shows 女. Example: gender 1 with age "30" gives "男 30",
            // and an empty age gives just "男".
            String gender = item.getGender() == 1 ? "男" : "女";
            String age = TextUtils.isEmpty(item.getPatAge()) ? "" : " " + item.getPatAge();
            holder.tv_patient_info.setText(gender + age);
            holder.tv_patient_info.setVisibility(View.VISIBLE);
            holder.itemView.setSelected(item.isSelect());
            // Disabled patients are still shown, at half opacity, but the tap handler below
            // ignores them.
            holder.itemView.setAlpha(item.isEnable() ? 1f : 0.5f);
        }
        // A new listener is set on each bind, replacing whatever the recycled view had.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives taps.
                if (mOnItemClickListener == null) {
                    return;
                }
                if (isAdd) {
                    // Reading getAdapterPosition at tap time keeps the index right after inserts
                    // or removals. It can be -1 (NO_POSITION) while the item is being removed.
                    mOnItemClickListener.onClick(holder.getAdapterPosition(), TYPE_ADD);
                } else if (item.isEnable()) {
                    mOnItemClickListener.onClick(holder.getAdapterPosition(), TYPE_PATIENT);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mData == null ? 0 : mData.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private TextView tv_patient_name;
        private TextView tv_patient_info;

        public ItemHolder(View itemView) {
            super(itemView);
            // Both text views are looked up once per holder, not on every bind.
            tv_patient_name = (TextView) itemView.findViewById(R.id.tv_patient_name);
            tv_patient_info = (TextView) itemView.findViewById(R.id.tv_patient_info);
        }
    }
}
