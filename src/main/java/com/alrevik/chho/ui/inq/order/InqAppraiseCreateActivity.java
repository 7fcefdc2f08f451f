/*
 * Shows the rating page for one order's doctor, either as a read-only view of an existing rating
 * or as a form for a new one. onCreate reads doctorId and orderId from the intent, attaches the
 * presenter and asks it for page info. The presenter answers through setDataSuccess, which stores
 * the info, fills the header and stars through initView, then builds the tag items for the flow
 * layout. In the editable case, initView creates mAppraiseCreateBen, which the star listener and
 * the submit path fill in. The submit click runs submitAppraise and then subsComment, which hands
 * a parameter map to the presenter, and subCommentSuccess closes this screen.
 */
package com.alrevik.chho.ui.inq.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.zq.mobile.common.storage.CommonSharePreference;

import com.alrevik.chho.R;
import com.alrevik.chho.base.ClientBaseActivity;
import com.alrevik.chho.ui.inq.doctor.list.bean.ScreenCollectKeyValueBean;
import com.alrevik.chho.ui.inq.order.bean.InqAppraiseCreateBean;
import com.alrevik.chho.ui.inq.order.bean.InqAppraiseTagInfo;
import com.alrevik.chho.ui.inq.order.bean.InqCommentPageInfo;
import com.alrevik.chho.ui.inq.order.presenter.InqAPreateCreatePresenter;
import com.alrevik.chho.ui.inq.order.presenter.InqPraiseCreatePresenterImpl;
import com.alrevik.chho.ui.inq.order.view.InqIPraiseCreateView;
import com.alrevik.chho.utils.ActivityControllerManager;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.utils.RatingBar;
import com.alrevik.chho.utils.RedUtil;
import com.alrevik.chho.views.CircleImageView;
import com.alrevik.chho.views.CommonTitleView;
import com.alrevik.chho.views.ScreenCollectFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价界面
 */
public class InqAppraiseCreateActivity extends ClientBaseActivity implements InqIPraiseCreateView {

    CircleImageView imv_appraise_doc_header;
    TextView tv_appraise_doc_name;
    TextView tv_appraise_doc_title;
    TextView tv_appraise_rating_info;
    RatingBar rb_appraise_rating_bar;
    ScreenCollectFlowLayout mRaiseLabelFl;
    Button btn_appraise_submit;
    CommonTitleView commonTitleView;

    List<InqAppraiseTagInfo> mAppraiseTagInfoList = new ArrayList<>();
    /**
     * Created only in the editable branch of initView, so while it is null both submit methods
     * return without doing anything.
     */
    InqAppraiseCreateBean mAppraiseCreateBen;
    private InqAPreateCreatePresenter mAPreateCreatePresenter;
    /**
     * Falls back to 0 when the intent has no "doctorId" extra.
     */
    int doctorId;
    String orderId;
    /**
     * Tag items shown in the flow layout, cleared and rebuilt on each setDataSuccess call.
     */
    private List<ScreenCollectKeyValueBean> mRaiseBean = new ArrayList<>();
    private InqCommentPageInfo mCommonPageInfo;

    @Override
    public int initLayout() {
        return R.layout.inq_activity_appraise_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doctorId = getIntent().getIntExtra("doctorId", 0);
        orderId = getIntent().getStringExtra("orderId");
        mAPreateCreatePresenter = new InqPraiseCreatePresenterImpl();
        // The presenter is attached before the request so that it has a view to call back with
        // setDataSuccess.
        mAPreateCreatePresenter.attach(this);
        mAPreateCreatePresenter.onCreate(null);
        // Page info is only requested when a stored user exists; otherwise the page stays empty
        // and submit does nothing, because the bean is never created.
        if (CommonSharePreference.getUserInfo() != null) {
            mAPreateCreatePresenter.getCommentPageInfo(CommonSharePreference.getUserInfo().getUserid(), doctorId, orderId);
        }
    }

    private void initView() {
        // Every header field comes from doctorInfo, so without it nothing is set up, including the
        // editable bean.
        if (mCommonPageInfo == null || mCommonPageInfo.doctorInfo == null) {
            return;
        }
        if (rb_appraise_rating_bar != null) {
            // The bar uses a five-star scale, which matches the 1 to 5 text mapping below.
            rb_appraise_rating_bar.setStartTotalNumber(5);
        }
        if (imv_appraise_doc_header != null) {
            GlideUtils.loadDoctorImage(this, mCommonPageInfo.doctorInfo.avatar, imv_appraise_doc_header);
        }
        if (tv_appraise_doc_name != null) {
            tv_appraise_doc_name.setText(mCommonPageInfo.doctorInfo.name);
        }
        if (tv_appraise_doc_title != null) {
            tv_appraise_doc_title.setText(mCommonPageInfo.doctorInfo.info);
        }
        // commentType 1 means a rating already exists: its star count is shown, the bar becomes
        // indicator-only, the submit button is hidden and the tags are disabled.
        if (mCommonPageInfo != null && mCommonPageInfo.commentType == 1) {
            if (rb_appraise_rating_bar != null) {
                rb_appraise_rating_bar.setSelectedNumber(mCommonPageInfo.star);
            }
            // Star text mapping: 5 非常满意, 4 满意, 3 比较满意, 2 一般, and any other value, including 1 or
            // 0, 不满意; for example, a stored star of 3 shows 比较满意.
            if (mCommonPageInfo != null && mCommonPageInfo.star == 5) {
                if (tv_appraise_rating_info != null) {
                    tv_appraise_rating_info.setText("非常满意");
                }
            } else if (mCommonPageInfo != null && mCommonPageInfo.star == 4) {
                if (tv_appraise_rating_info != null) {
                    tv_appraise_rating_info.setText("满意");
                }
            } else if (mCommonPageInfo != null && mCommonPageInfo.star == 3) {
                if (tv_appraise_rating_info != null) {
                    tv_appraise_rating_info.setText("比较满意");
                }
            } else if (mCommonPageInfo != null && mCommonPageInfo.star == 2) {
                if (tv_appraise_rating_info != null) {
                    tv_appraise_rating_info.setText("一般");
                }
            } else {
                if (tv_appraise_rating_info != null) {
                    tv_appraise_rating_info.setText("不满意");
                }
            }
            if (rb_appraise_rating_bar != null) {
                rb_appraise_rating_bar.setIsIndicator(true);
            }
            if (btn_appraise_submit != null) {
                btn_appraise_submit.setVisibility(View.GONE);
            }
            mRaiseLabelFl.setEnabled(false);
        } else {
            // Editable case: a new bean starts at 5 stars, which agrees with the bar preset to 5
            // and the 非常满意 text.
            mRaiseLabelFl.setEnabled(true);
            mAppraiseCreateBen = new InqAppraiseCreateBean();
            if (btn_appraise_submit != null) {
                btn_appraise_submit.setVisibility(View.VISIBLE);
            }
            mAppraiseCreateBen.setStar(5);
            if (tv_appraise_rating_info != null) {
                tv_appraise_rating_info.setText("非常满意");
            }
            if (rb_appraise_rating_bar != null) {
                rb_appraise_rating_bar.setIsIndicator(false);
                rb_appraise_rating_bar.setSelectedNumber(5);
                rb_appraise_rating_bar.setmOnStarChangeListener(new RatingBar.OnStarChangeListener() {
                    @Override
                    public void OnStarChanged(float starCount, int selectCount) {
                        // Dragging to zero puts the bar back at one star, but the bean still
                        // stores 0; subsComment later sends a stored 0 as "1".
                        if (starCount == 0) {
                            rb_appraise_rating_bar.setSelectedNumber(1);
                        }
                        // The float count is truncated to an int, so 4.0 is stored as 4; the text
                        // below uses the same mapping as the read-only case.
                        mAppraiseCreateBen.setStar((int) starCount);
                        if (starCount == 5) {
                            if (tv_appraise_rating_info != null) {
                                tv_appraise_rating_info.setText("非常满意");
                            }
                        } else if (starCount == 4) {
                            if (tv_appraise_rating_info != null) {
                                tv_appraise_rating_info.setText("满意");
                            }
                        } else if (starCount == 3) {
                            if (tv_appraise_rating_info != null) {
                                tv_appraise_rating_info.setText("比较满意");
                            }
                        } else if (starCount == 2) {
                            if (tv_appraise_rating_info != null) {
                                tv_appraise_rating_info.setText("一般");
                            }
                        } else {
                            if (tv_appraise_rating_info != null) {
                                tv_appraise_rating_info.setText("不满意");
                            }
                        }
                    }
                });
            }
        }
    }

    //提交评论
    private void subsComment() {
        if (mAppraiseCreateBen == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // An empty string is sent as userid when no user is stored.
        map.put("userid", CommonSharePreference.getUserInfo() == null ? "" : CommonSharePreference.getUserInfo().getUserid());
        map.put("doctorId", "" + doctorId);
        map.put("orderId", orderId);

        // For example, a stored star of 4 is sent as "4", and a stored 0 is sent as "1".
        map.put("star", mAppraiseCreateBen.getStar() == 0 ? "1" : "" + mAppraiseCreateBen.getStar());
        map.put("labelIds", mAppraiseCreateBen.getLabelIds());
        // The other flag is sent as its string form through concatenation.
        map.put("other", "" + mAppraiseCreateBen.getOther());
        map.put("otherContent", mAppraiseCreateBen.getOtherContent());
        if (mAPreateCreatePresenter != null) {
            mAPreateCreatePresenter.subsComment(map);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_appraise_submit://提交评价
                submitAppraise();
                break;
        }
    }

    private void submitAppraise() {
        if (mAppraiseCreateBen == null) {
            return;
        }
        RedUtil.deleteAppraiseInfo(mCommonPageInfo);
        // The ids of the currently selected tags are read from the flow layout and turned into the
        // labelIds value on the bean.
        mAppraiseCreateBen.setLabelIds(RedUtil.appraiseTag(mRaiseLabelFl.getSelectedIdList()));
        // Free-text content is sent as an empty string.
        mAppraiseCreateBen.setOtherContent("");
        // The bean has to be fully filled in first, because subsComment builds its map straight
        // from it.
        subsComment();
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setDataSuccess(InqCommentPageInfo info) {
        // A null result is ignored, which leaves the page unchanged.
        if (info != null) {
            mCommonPageInfo = info;
            // The intent's ids are copied onto the page info so it carries them; the same info
            // object is passed to RedUtil on submit.
            mCommonPageInfo.orderId = orderId;
            mCommonPageInfo.doctorId = doctorId;
            // The header runs first, so the editable bean exists before the tags can be chosen.
            initView();
            mRaiseBean.clear();
            if (info.labelInfo != null) {
                for (int i = 0; i < info.labelInfo.size(); i++) {
                    InqAppraiseTagInfo labelBean = info.labelInfo.get(i);
                    // Only selected == 1 marks a tag as preselected; any other value leaves it
                    // unselected.
                    if (labelBean.selected == 1) {
                        ScreenCollectKeyValueBean bean = new ScreenCollectKeyValueBean(labelBean.id, labelBean.name);
                        bean.setSelected(true);
                        mRaiseBean.add(bean);
                    } else {
                        ScreenCollectKeyValueBean bean = new ScreenCollectKeyValueBean(labelBean.id, labelBean.name);
                        bean.setSelected(false);
                        mRaiseBean.add(bean);
                    }

                }
            }
            // The tags are laid out under the same doctorInfo condition that initView needs;
            // choosing tags is off for an existing rating.
            if (mCommonPageInfo != null && mCommonPageInfo.doctorInfo != null) {
                if (mCommonPageInfo.commentType == 1) {
                    mRaiseLabelFl.setEnableChoice(false);
                } else {
                    mRaiseLabelFl.setEnableChoice(true);
                }
                mRaiseLabelFl.setFlowLayout(R.layout.view_select_raise_item_tv, mRaiseBean, null);
            }
        }
    }

    @Override
    public void subCommentSuccess() {
        // The order info screen is closed together with this one, so going back does not land on
        // it.
        ActivityControllerManager.getManager().finishActivity(InqOrderInfoActivity.class);
        finish();
    }
}
