/*
 * Final screen after account deletion. The title's back icon, the back-text view and the system
 * back key all go through back(). It posts MainEventBus(0) to subscribers, asks the activity
 * manager to retain MainActivity, and closes this screen.
 */
package com.alrevik.chho.ui.protocol;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.ui.main.event.MainEventBus;
import com.alrevik.chho.utils.ActivityControllerManager;
import com.alrevik.chho.views.CommonTitleView;

import org.greenrobot.eventbus.EventBus;

public class UnSubscribeSuccessActivity extends ClientBaseActivity {

    @BindView(R.id.ctv_protocol_title)
    CommonTitleView ctvProtocolTitle;

    @Override
    protected int initLayout() {
        return R.layout.activity_unsubscribe_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding routes only the back-text view to onClick, so the title's back icon is
        // hooked up here by hand.
        ctvProtocolTitle.mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_unsubscribe_success_back) {
            back();
        }
    }

    private void back() {
        EventBus.getDefault().post(new MainEventBus(0));
        ActivityControllerManager.getManager().RetainActivity(MainActivity.class);
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

}
