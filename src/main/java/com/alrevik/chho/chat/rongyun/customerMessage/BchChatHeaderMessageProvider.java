/*
 * Renders a BchChatHeaderMessage as a centred card with no portrait. newView inflates the card and
 * keeps its views in a ViewHolder tag. bindView parses the message extra as OrderDetailBasicBean
 * JSON to fill in the disease name, the description, the requested help and a column of case
 * images. Each image shows its thumbnail and, when tapped, opens PhotoViewActivity on the full
 * list of image URLs at the tapped index. Taps on the card itself do nothing.
 */
package com.alrevik.chho.chat.rongyun.customerMessage;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrevik.chho.R;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.photo.PhotoViewActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息展示
 */
@ProviderTag(messageContent = BchChatHeaderMessage.class, showProgress = false, centerInHorizontal = true, showPortrait = false)
public class BchChatHeaderMessageProvider extends IContainerItemProvider.MessageProvider<BchChatHeaderMessage> {

    /**
     * Static, so it holds no reference to the provider; it is created once per row in newView and
     * read back from the view tag in bindView.
     */
    static class ViewHolder {
        TextView mChatDiseaseNameTv;//病例名称
        TextView mChatDiseaseDiscripTv;//病例描述
        TextView mChatDiseaseHelpTv;//需要的帮助
        LinearLayout mChatImagesLl;//病例图片

    }

    @Override
    public void bindView(View v, int position, BchChatHeaderMessage msgContent, UIMessage data) {
        // The context is taken from the row view rather than a field, so image clicks start the
        // viewer from that view's context.
        Context mContext = v.getContext();

        final ViewHolder holder = (ViewHolder) v.getTag();

        String extra = msgContent.getExtra();
        // With a null or empty extra nothing is bound, so a reused row keeps the text and images
        // from its previous bind.
        if (!TextUtils.isEmpty(extra)) {

            // The extra must be JSON for OrderDetailBasicBean, because the parsed bean's getters
            // are called without a null check.
            OrderDetailBasicBean bean = new Gson().fromJson(extra, new TypeToken<OrderDetailBasicBean>() {
            }.getType());
            holder.mChatDiseaseNameTv.setText(bean.getDiseaseName());
            holder.mChatDiseaseDiscripTv.setText(bean.getDiseaseDescri());
            // A null or empty help list shows "无" instead of the joined help text.
            if (bean.getHelps() != null && bean.getHelps().size() > 0) {
                holder.mChatDiseaseHelpTv.setText(RedUtil.getChathelps(bean.getHelps()));
            } else {
                holder.mChatDiseaseHelpTv.setText("无");
            }

            List<ImagesBean> imageList = bean.getImages();

            if (imageList != null && imageList.size() > 0) {
                setIllImages(mContext, holder.mChatImagesLl, imageList);
            } else {
                // Hiding the container when there are no images matters for reused rows;
                // setIllImages makes it visible again.
                holder.mChatImagesLl.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public Spannable getContentSummary(BchChatHeaderMessage data) {
        return new SpannableString("[病例]");
    }

    /**
     * Taps on the card do nothing; only the individual images respond, through listeners set in
     * setIllImages.
     */
    @Override
    public void onItemClick(View view, int position, BchChatHeaderMessage content, UIMessage message) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with a null parent, so the row's layout params come from the container that
        // later adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_rong_chat_header, null);
        ViewHolder holder = new ViewHolder();
        holder.mChatDiseaseNameTv = (TextView) view.findViewById(R.id.chat_disease_name_Tv);
        holder.mChatDiseaseDiscripTv = (TextView) view.findViewById(R.id.chat_disease_description_Tv);
        holder.mChatDiseaseHelpTv = (TextView) view.findViewById(R.id.chat_disease_help_Tv);
        holder.mChatImagesLl = (LinearLayout) view.findViewById(R.id.chat_disease_images_ll);
        view.setTag(holder);
        return view;
    }

    /**
     * 拼接图片
     *
     * @param mContext
     * @param mImageView
     * @param list
     */
    private void setIllImages(final Context mContext, LinearLayout mImageView, List<ImagesBean> list) {
        // Images from an earlier bind of this row are removed before the current ones are added.
        if (mImageView.getChildCount() > 0) {
            mImageView.removeAllViews();
        }
        mImageView.setVisibility(View.VISIBLE);

        // Holds the full image URLs in the same order as the thumbnails, so a thumbnail's index is
        // also its position in this list; every click listener shares this one list.
        final ArrayList<String> imageList = new ArrayList<String>();

        for (int i = 0; i < list.size(); i++) {
            imageList.add(list.get(i).getImageUrl());
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, 10 on each side, and are not scaled for screen density.
        params.setMargins(10, 10, 10, 10);

        for (int i = 0; i < list.size(); i++) {

            // Copied into a final local so each listener keeps its own index. Example: tapping the
            // third thumbnail sends position 2 along with the whole URL list.
            final int index = i;
            View chidren = inflater.inflate(R.layout.view_ill_image, null);
            ImageView imageView = (ImageView) chidren
                    .findViewById(R.id.my_image_view);

            // The row loads the thumbnail URL, while the viewer receives the full image URLs from
            // imageList.
            Glide.with(mContext).load(list.get(i).getThumbnailUrl())
                    .into(imageView);

            imageView.setTag(index);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putExtra("position", index);// 传递点击视图下标
                    intent.putStringArrayListExtra("imageList", imageList);// 传递数据源

                    mContext.startActivity(intent);
                }
            });
            mImageView.addView(chidren, params);
        }
    }

}
