/*
 * Feeds a RecyclerView with a doctor's home-page posts and picks a row layout from each item's
 * showOption. Values 1, 2 and 4 share the dynamic row, which shows text, a single image or an
 * image grid, and 3 uses the article row. onCreateViewHolder picks the holder from
 * getItemViewType, and onBindViewHolder fills it from the bean at that position and wires the
 * like, detail, image and expand clicks. The line count of a dynamic row's text is measured once,
 * on its first draw, and the result is cached per item id in mTextStateList. Recycled holders then
 * restore the folded or expanded state without measuring again.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.doctor.homepage.bean.InqDoctorDynamicListBean;
import com.alrevik.chho.utils.GlideUtils;
import com.alrevik.chho.views.NineGridTestLayout;
import com.alrevik.chho.views.photo.PhotoViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页动态
 */

public class InqDoctorPageDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Context used to inflate rows, load images, read colors and start the photo viewer.
     */
    private Context mActivity;
    /**
     * Held by reference and not copied, so the count and the binding follow the caller's list.
     */
    private List<InqDoctorDynamicListBean> mDataList;
    private LayoutInflater mLayoutInflater;
    /**
     * These constants equal the showOption values that getItemViewType returns, which is how
     * onCreateViewHolder picks a layout.
     */
    private final int VIEW_ARTICLE = 3;//文章
    private final int VIEW_FULLPICTURE = 1;//全文，有图片
    private final int VIEW_IMAGE_TEXT = 2;//图文， 有图片和文字
    private final int VIEW_TEXT = 4;//无图 ，有文字

    private OnItemClickListener onItemClickListener;

    public InqDoctorPageDynamicAdapter(Context activity, List<InqDoctorDynamicListBean> dataList) {
        this.mActivity = activity;
        this.mDataList = dataList;
        this.mLayoutInflater = LayoutInflater.from(activity);

        // Starts empty, so every item begins in the unmeasured state.
        mTextStateList = new SparseArray<>();
    }


    @Override
    public int getItemViewType(int position) {
        // The raw showOption becomes the view type, so it must be one of the four VIEW_ constants
        // for onCreateViewHolder to build a holder.
        return mDataList.get(position).getShowOption();//展示选项1、全文展示;2、图文+展开;3、文章4、全文不展开
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Only the four VIEW_ constants are handled; any other type leaves viewHolder null.
        switch (viewType) {
            case VIEW_FULLPICTURE:
            case VIEW_IMAGE_TEXT:
            case VIEW_TEXT:
                // Full-picture, image-text and text-only items all use the same layout.
                // onBindViewHolder never reads showOption and decides what shows from the picture
                // count and the text alone.
                View view = mLayoutInflater.inflate(R.layout.doctor_dynamic_list_item, null);
                viewHolder = new ViewHolderDynamic(view);
                break;

            case VIEW_ARTICLE:
                View view1 = mLayoutInflater.inflate(R.layout.doctor_aeticle_list_item, null);
                viewHolder = new ViewHolderAeticle(view1);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Declared final so that the click and pre-draw callbacks below can still read this bean
        // after binding returns.
        final InqDoctorDynamicListBean healthNumberLIstBean = mDataList.get(position);
        if (holder instanceof ViewHolderDynamic) {
            final List<String> thuPics = healthNumberLIstBean.getThuPics();
            // The thumbnail count picks the image area. None hides both image views, one shows the
            // single image, and two or more show the grid. For example, three thumbnails make the
            // grid visible and pass it both the thumbnail and the full-size lists.
            if (thuPics.size() == 0) {
                ((ViewHolderDynamic) holder).mNineGridlayout.setVisibility(View.GONE);
                ((ViewHolderDynamic) holder).mImageOne.setVisibility(View.GONE);
            } else if (thuPics.size() == 1) {

                ((ViewHolderDynamic) holder).mNineGridlayout.setVisibility(View.GONE);
                ((ViewHolderDynamic) holder).mImageOne.setVisibility(View.VISIBLE);
                GlideUtils.loadIntoUseFitWidth(mActivity, thuPics.get(0), ((ViewHolderDynamic) holder).mImageOne);

                ((ViewHolderDynamic) holder).mImageOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Full-size pictures are indexed in step with the thumbnails, so the
                        // viewer opens only when both lists have the same size. For example, one
                        // thumbnail with one picture opens picture 0, while one thumbnail with two
                        // pictures makes the tap do nothing.
                        if (thuPics.size() != healthNumberLIstBean.getPics().size()) {
                            return;
                        }
                        ArrayList<String> imageList = new ArrayList<>();
                        imageList.add(healthNumberLIstBean.getPics().get(0));
                        Intent intent = new Intent(mActivity, PhotoViewActivity.class);
                        // The viewer receives a one-item list and starts at index 0.
                        intent.putExtra("position", 0);
                        intent.putStringArrayListExtra("imageList", imageList);
                        mActivity.startActivity(intent);
                    }
                });
            } else {
                ((ViewHolderDynamic) holder).mNineGridlayout.setVisibility(View.VISIBLE);
                ((ViewHolderDynamic) holder).mImageOne.setVisibility(View.GONE);
                ((ViewHolderDynamic) holder).mNineGridlayout.setUrlList(thuPics, healthNumberLIstBean.getPics());

            }

            ((ViewHolderDynamic) holder).mTvTime.setText(healthNumberLIstBean.getPostTime());
            // Null or empty text hides the content view, since TextUtils.isEmpty counts null as
            // empty.
            if (!TextUtils.isEmpty(healthNumberLIstBean.getContentText())) {

                ((ViewHolderDynamic) holder).tvContent.setVisibility(View.VISIBLE);
                ((ViewHolderDynamic) holder).tvContent.setText(healthNumberLIstBean.getContentText());

            } else {
                ((ViewHolderDynamic) holder).tvContent.setVisibility(View.GONE);
            }
            ((ViewHolderDynamic) holder).tvLikeNum.setText("" +healthNumberLIstBean.getLikeNum());

            // An ilike of 1 shows the selected like icon and the cFFAC58 color. Any other value
            // shows the unselected icon and the default text color.
            if (healthNumberLIstBean.getIlike() == 1) {
                ((ViewHolderDynamic) holder).mImageLikeBgLeft.setBackgroundResource(R.mipmap.ic_like_select);
                ((ViewHolderDynamic) holder).tvLikeNum.setTextColor(mActivity.getResources().getColor(R.color.cFFAC58));
            } else {
                ((ViewHolderDynamic) holder).mImageLikeBgLeft.setBackgroundResource(R.mipmap.ic_like_unselect);
                ((ViewHolderDynamic) holder).tvLikeNum.setTextColor(mActivity.getResources().getColor(R.color.color_default_content_text));
            }
            // Any positive topshow shows the top tag; zero or a negative value hides it.
            if (healthNumberLIstBean.getTopshow() > 0) {
                ((ViewHolderDynamic) holder).tvTop.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolderDynamic) holder).tvTop.setVisibility(View.GONE);
            }

            ((ViewHolderDynamic) holder).mLinLikeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//点赞
                    if (onItemClickListener != null) {
                        // Type 1 reports a like tap, with the position captured when the row was
                        // bound.
                        onItemClickListener.onClick(position, 1);
                    }
                }
            });
            //收起和展开
            final int state = mTextStateList.get(healthNumberLIstBean.getId(), -1);//获取状态
            // For an id that was never measured, SparseArray.get returns the default -1, the same
            // value as STATE_UNKNOW. In that case max lines is lifted to Integer.MAX_VALUE and the
            // text is set before the draw. This keeps the measured line count from being cut short
            // by a limit a recycled holder kept from an earlier item.
            if (state == -1) {
                //没有缓存的，需要测量才知道
                //1.按照最大显示去显示
                ((ViewHolderDynamic) holder).tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    // Runs after layout and before the next draw, so getLineCount reflects the
                    // full text. The listener removes itself first, so each binding measures only
                    // once. For example, 9 lines is more than MAX_LINE_COUNT, so the text folds to
                    // 6 lines, the toggle shows, and STATE_COLLAPSED is stored. With 4 lines the
                    // toggle is hidden and STATE_NOT_OVERFLOW is stored.
                    @Override
                    public boolean onPreDraw() {
                        ((ViewHolderDynamic) holder).tvContent.getViewTreeObserver().removeOnPreDrawListener(this);

                        //2.已经画好了，可以知道有多少行
                        if (((ViewHolderDynamic) holder).tvContent.getLineCount() > MAX_LINE_COUNT) {
                            ((ViewHolderDynamic) holder).tvContent.setMaxLines(MAX_LINE_COUNT);//最多显示的行数
                            ((ViewHolderDynamic) holder).expandOrFold.setVisibility(View.VISIBLE);
                            ((ViewHolderDynamic) holder).expandOrFold.setText("全文");

                            //保存当前的状态
                            mTextStateList.put(healthNumberLIstBean.getId(), STATE_COLLAPSED);
                        } else {
                            ((ViewHolderDynamic) holder).expandOrFold.setVisibility(View.GONE);
                            //保存当前的状态
                            mTextStateList.put(healthNumberLIstBean.getId(), STATE_NOT_OVERFLOW);
                        }
                        // Returning true lets the pending draw go ahead.
                        return true;
                    }
                });
                ((ViewHolderDynamic) holder).tvContent.setMaxLines(Integer.MAX_VALUE);
                ((ViewHolderDynamic) holder).tvContent.setText(healthNumberLIstBean.getContentText());
            } else {
                //有缓存状态的
                switch (state) {
                    // Short text needs no toggle, and max lines is left unchanged.
                    case STATE_NOT_OVERFLOW:
                        ((ViewHolderDynamic) holder).expandOrFold.setVisibility(View.GONE);
                        break;
                    // Folded rows are cut back to MAX_LINE_COUNT lines, and the toggle offers the
                    // full text.
                    case STATE_COLLAPSED:
                        ((ViewHolderDynamic) holder).tvContent.setMaxLines(MAX_LINE_COUNT);
                        ((ViewHolderDynamic) holder).expandOrFold.setVisibility(View.VISIBLE);
                        ((ViewHolderDynamic) holder).expandOrFold.setText("全文");
                        break;
                    // Expanded rows lift the line limit, and the toggle offers folding.
                    case STATE_EXPANDED:
                        ((ViewHolderDynamic) holder).tvContent.setMaxLines(Integer.MAX_VALUE);
                        ((ViewHolderDynamic) holder).expandOrFold.setVisibility(View.VISIBLE);
                        ((ViewHolderDynamic) holder).expandOrFold.setText("收起");
                        break;
                }
            }
            //展开按钮的点击
            ((ViewHolderDynamic) holder).expandOrFold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the state when the tap happens rather than using the captured state.
                    // The pre-draw callback may have stored a state after this row was bound,
                    // while the captured value is still -1.
                    int state = mTextStateList.get(healthNumberLIstBean.getId(), -1);
                    // Only STATE_COLLAPSED and STATE_EXPANDED toggle into each other. A row in
                    // STATE_NOT_OVERFLOW or an unmeasured row ignores the tap.
                    if (state == STATE_COLLAPSED) {
                        ((ViewHolderDynamic) holder).tvContent.setMaxLines(Integer.MAX_VALUE);
                        ((ViewHolderDynamic) holder).expandOrFold.setText("收起");

                        //保存当前状态
                        mTextStateList.put(healthNumberLIstBean.getId(), STATE_EXPANDED);
                    } else if (state == STATE_EXPANDED) {
                        ((ViewHolderDynamic) holder).tvContent.setMaxLines(MAX_LINE_COUNT);
                        ((ViewHolderDynamic) holder).expandOrFold.setText("全文");

                        //保存当前状态
                        mTextStateList.put(healthNumberLIstBean.getId(), STATE_COLLAPSED);
                    }
                }
            });
        } else if (holder instanceof ViewHolderAeticle) {

            ((ViewHolderAeticle) holder).mTvTime.setText(healthNumberLIstBean.getPostTime());
            ((ViewHolderAeticle) holder).tvLikeNum.setText(""+healthNumberLIstBean.getLikeNum());
            // Uses the same like rendering as the dynamic row: ilike 1 selects the icon and the
            // accent color.
            if (healthNumberLIstBean.getIlike() == 1) {
                ((ViewHolderAeticle) holder).mImageLikeBgLeft.setBackgroundResource(R.mipmap.ic_like_select);
                ((ViewHolderAeticle) holder).tvLikeNum.setTextColor(mActivity.getResources().getColor(R.color.cFFAC58));
            } else {
                ((ViewHolderAeticle) holder).mImageLikeBgLeft.setBackgroundResource(R.mipmap.ic_like_unselect);
                ((ViewHolderAeticle) holder).tvLikeNum.setTextColor(mActivity.getResources().getColor(R.color.color_default_content_text));
            }
            ((ViewHolderAeticle) holder).tvTitle.setText(healthNumberLIstBean.getArticleTitle());
            ((ViewHolderAeticle) holder).tvRead.setText(""+healthNumberLIstBean.getPvNum());
            if (!TextUtils.isEmpty(healthNumberLIstBean.getContentText())) {
                ((ViewHolderAeticle) holder).tvContent.setVisibility(View.VISIBLE);
                ((ViewHolderAeticle) holder).tvContent.setText(healthNumberLIstBean.getContentText());
            } else {
                ((ViewHolderAeticle) holder).tvContent.setVisibility(View.GONE);
            }

            if (healthNumberLIstBean.getTopshow() > 0) {
                ((ViewHolderAeticle) holder).tvTop.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolderAeticle) holder).tvTop.setVisibility(View.GONE);
            }
            ((ViewHolderAeticle) holder).mLinLikeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//喜欢
                    if (onItemClickListener != null) {
                        // Like taps on article rows report type 1, the same as on dynamic rows.
                        onItemClickListener.onClick(position, 1);
                    }
                }
            });
            ((ViewHolderAeticle) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//进入详情

                    if (onItemClickListener != null) {
                        // A tap anywhere else on the article row reports type 2.
                        onItemClickListener.onClick(position, 2);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The count is read from the backing list on every call.
        return mDataList.size();
    }

    /**
     * Holder for showOption 1, 2 and 4; ButterKnife.bind in its constructor fills these fields
     * through the matching _ViewBinding class.
     */
    static class ViewHolderDynamic extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.iv_ngrid_layout)
        NineGridTestLayout mNineGridlayout;
        @BindView(R.id.image_one)
        ImageView mImageOne;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.desc_op_tv)
        TextView expandOrFold;
        @BindView(R.id.lin_like_num)
        LinearLayout mLinLikeNum;
        @BindView(R.id.image_like_bg_left)
        ImageView mImageLikeBgLeft;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.tv_top)
        TextView tvTop;

        ViewHolderDynamic(View view) {
            super(view);
            // Binding happens once per holder, not once per item, so onBindViewHolder only updates
            // content and listeners.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for articles (showOption 3), which adds the title, read count and content views next
     * to the like block.
     */
    static class ViewHolderAeticle extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.lin_like_num)
        LinearLayout mLinLikeNum;
        @BindView(R.id.image_like_bg_left)
        ImageView mImageLikeBgLeft;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.tv_Read)
        TextView tvRead;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolderAeticle(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A row whose text lays out to more than this many lines is folded, and it gets the expand
     * toggle.
     */
    private final int MAX_LINE_COUNT = 6;//最大显示行数

    //未按照过，未知
    private final int STATE_UNKNOW = -1;
    //文本内容不足最大显示行数的状态
    private final int STATE_NOT_OVERFLOW = 1;
    //收起（文本内容超过最大显示设置）状态
    private final int STATE_COLLAPSED = 2;
    //展开（文本内容超过最大显示行数）状态
    private final int STATE_EXPANDED = 3;
    //用于记录内容展开收起的状态
    private SparseArray<Integer> mTextStateList;


    /**
     * Passing null clears the listener; every click handler checks for null before calling it.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position, int type); //type 1:喜欢，2:进入文章
    }
}
