/*
 * Offers two rows, each asking a presenter for an article by a code string and opening the
 * article's contentUrl when it arrives. A tap calls getPromptUrl with the row's code and "0". The
 * presenter reports back through getInfoByCodeSucc. The loading callbacks do nothing, so no
 * progress is shown.
 */
package com.alrevik.chho.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.common.action.AppUrlParser;
import com.alrevik.chho.common.bean.Article;
import com.alrevik.chho.ui.setting.presenter.ARelevantLicencesPresenterImpl;
import com.alrevik.chho.ui.setting.view.IRelevantLicencesView;

public class RelevantLicencesActivity extends ClientBaseActivity implements IRelevantLicencesView {

    /**
     * Null until onCreate assigns it, which is why the click handler checks it first.
     */
    private ARelevantLicencesPresenterImpl mARelevantLicencesPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mARelevantLicencesPresenter = new ARelevantLicencesPresenterImpl();
        mARelevantLicencesPresenter.attach(this);
        // Unlike the other screens here, the real saved state is passed to the presenter.
        mARelevantLicencesPresenter.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_relevant_licences;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onStartLoading() {
    }

    @Override
    public void onStopLoading() {
    }

    @Override
    public void getInfoByCodeSucc(Article article) {
        // The article's contentUrl is passed unchanged to AppUrlParser.doAction, along with this
        // activity.
        AppUrlParser.doAction(getActivity(), article.contentUrl);
    }

    @OnClick({R.id.rl_bussiness_licences, R.id.rl_other_info})
    public void onViewClicked(View view) {
        if (mARelevantLicencesPresenter == null)
            return;
        switch (view.getId()) {
            case R.id.rl_bussiness_licences://营业执照
                // String.valueOf(0) yields "0"; both rows send it as the second argument and
                // differ only in the code.
                mARelevantLicencesPresenter.getPromptUrl("U026", String.valueOf(0));
                break;
            case R.id.rl_other_info://相关资质
                mARelevantLicencesPresenter.getPromptUrl("U027", String.valueOf(0));
                break;
        }
    }
}
