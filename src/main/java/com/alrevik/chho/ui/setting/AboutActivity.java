/*
 * Shows a static about screen: the base activity inflates the layout returned by initLayout, and
 * onCreate adds no behaviour of its own.
 */
package com.alrevik.chho.ui.setting;

import android.os.Bundle;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;

public class AboutActivity extends ClientBaseActivity{
    public AboutActivity() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
