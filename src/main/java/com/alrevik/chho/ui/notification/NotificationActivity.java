/*
 * Shows one notification's title, publish time and content, all read from the launching intent's
 * string extras in onCreate. The three views are bound by the generated binding class.
 */
package com.alrevik.chho.ui.notification;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.views.CommonTitleView;

public class NotificationActivity extends ClientBaseActivity {
    @BindView(R.id.ctv_notification_title)
    CommonTitleView ctvNotificationTitle;
    @BindView(R.id.tv_notification_publish_time)
    TextView tvNotificationPublishTime;
    @BindView(R.id.tv_notification_content)
    TextView tvNotificationContent;

    String mTitle;
    String mPublishTime;
    String mContent;

    @Override
    protected int initLayout() {
        return R.layout.activity_notification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves the field null, and the matching TextView then shows no text.
        mTitle = getIntent().getStringExtra("NotificationTitle");
        mPublishTime = getIntent().getStringExtra("NotificationPublicTime");
        mContent = getIntent().getStringExtra("NotificationContent");
        // Runs after the extras are read so the views show them; the bound view fields must
        // already be set by this point.
        initView();
    }

    void initView() {
        // The title goes into the middle text view of the title bar.
        ctvNotificationTitle.mMiddleTextTv.setText(mTitle);
        tvNotificationPublishTime.setText(mPublishTime);
        tvNotificationContent.setText(mContent);
    }
}
