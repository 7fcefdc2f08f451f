/*
 * A plain RecyclerView adapter for the home hot-discussion slider: it inflates
 * view_home_pop_img_item and shows each article's thumbnail in pic_iv. Each holder looks up its
 * image view once, at creation, so binding does not search the layout again. Tapping an item with
 * a non-empty content URL passes a fixed code to RedUtil.MobclickAgent, then hands the URL to
 * AppUrlParser.doAction, whose callback only logs the outcome. Tapping an item with no URL does
 * nothing.
 */
package com.alrevik.chho.ui.main.fragment.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zq.mobile.common.log.CommonLog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alrevik.chho.R;
import com.alrevik.chho.common.action.AppUrlParser;
import com.alrevik.chho.common.action.OnActionCallBack;
import com.alrevik.chho.common.action.ParseModel;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.utils.RedUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页大家热议Slider Adapter。
 *
 */
public class HomePopSliderAdapter extends RecyclerView.Adapter<HomePopSliderAdapter.PopViewHolder>{

    private final View.OnClickListener listener;
    /**
     * Replaced by the list given to the constructor, which the adapter reads directly;
     * getItemCount uses its size, so the list must not be null.
     */
    private List<Article> mDataList = new ArrayList<>();

    public HomePopSliderAdapter(List<Article> dataList, View.OnClickListener listener) {
        mDataList = dataList;
        this.listener = listener;
    }

    @Override
    public PopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_pop_img_item, parent, false);
        return new PopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PopViewHolder holder, int position) {

        // A null entry is skipped, and nothing is bound for that position.
        final Article article = mDataList.get(position);
        if (null != article) {
            holder.simpleDraweeView.setImageURI(Uri.parse(article.thumbnailUrl));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The URL is read at tap time from the captured article, not at bind time.
                    String contentUrl = article.contentUrl;
                    if (!TextUtils.isEmpty(contentUrl)) {
                        RedUtil.MobclickAgent(holder.itemView.getContext(), "30010003");
                        AppUrlParser.doAction(holder.itemView.getContext(), contentUrl, false, new OnActionCallBack() {
                            @Override
                            public void onSuccess(ParseModel model) {
                                CommonLog.i("AppUrlParser.doAction", "success");
                            }

                            @Override
                            public void onError(ParseModel model, String message) {
                                CommonLog.i("AppUrlParser.doAction", "onError " + message);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Holds the slider's image view, found once by id when the holder is created.
     */
    static class PopViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView simpleDraweeView;


        public PopViewHolder(View itemView) {
            super(itemView);
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.pic_iv);


        }
    }
}
