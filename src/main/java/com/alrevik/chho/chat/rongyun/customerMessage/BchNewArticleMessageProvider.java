/*
 * Shows an article message as a bubble carrying its title and opens the article's web page when
 * tapped. The message content is a JSON string that bindView and onItemClick each parse separately
 * into ChatMessageContentBean. bindView reads its title and onItemClick reads its web URL.
 * onItemClick opens the page with the context saved by the latest newView call, so that call must
 * have happened before any click is handled.
 */
package com.alrevik.chho.chat.rongyun.customerMessage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrevik.chho.R;
import com.alrevik.chho.chat.bean.ChatMessageContentBean;
import com.alrevik.chho.utils.ActivityJumpUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = BchNewArticleMessage.class, showPortrait = true, centerInHorizontal = false, showProgress = true)
public class BchNewArticleMessageProvider extends IContainerItemProvider.MessageProvider<BchNewArticleMessage> {
    private Context mContext;

    @Override
    public View newView(Context context, ViewGroup group) {
        // Shared by every row this provider makes; it holds whichever context the most recent
        // newView call received.
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_rong_receive_article, null);

        ViewHolder holder = new ViewHolder();
        holder.article_content = view.findViewById(R.id.article_content);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, BchNewArticleMessage content, UIMessage message) {
        final Context context = v.getContext();
        ViewHolder viewHolder = (ViewHolder) v.getTag();

        String json = content.getContent();
        // Empty content skips the update, so a reused row keeps the title it showed before.
        if (!TextUtils.isEmpty(json)) {

            Gson gson = new Gson();
            // Malformed JSON makes Gson throw here rather than return null.
            ChatMessageContentBean chatMessageContentBean = gson.fromJson(json, new TypeToken<ChatMessageContentBean>() {
            }.getType());
            viewHolder.article_content.setText(chatMessageContentBean.getTitle());

        }
    }

    @Override
    public Spannable getContentSummary(BchNewArticleMessage data) {
        return new SpannableString("[文章]");
    }

    @Override
    public void onItemClick(View view, int position, BchNewArticleMessage content, UIMessage message) {
        // Same guard as bindView: with empty content a tap does nothing.
        if (!TextUtils.isEmpty(content.getContent())) {
            Gson gson = new Gson();
            ChatMessageContentBean chatMessageContentBean = gson.fromJson(content.getContent(), new TypeToken<ChatMessageContentBean>() {
            }.getType());
            ActivityJumpUtils.OpenUniStoreWebView(mContext,chatMessageContentBean.getWebUrl());
        }

    }

    @Override
    public void onItemLongClick(View view, int position, BchNewArticleMessage content, UIMessage message) {

    }

    class ViewHolder {
        TextView article_content;
    }
}
