/*
 * Lays out child views left to right in wrapped rows, and builds those children as tappable tags
 * from a list of InqCollectKeyValueBean items. One of the setFlow… methods inflates one view per
 * bean, styles it and wires its click callbacks. onMeasure then measures each child and groups the
 * children into Line objects, starting a new line when the running width passes the available
 * width, and onLayout stacks each Line below the previous one. The measured height counts only the
 * first maxLine lines, but onLayout positions every line. The selection helpers rely on child
 * index j matching mDataList index j, which the builders keep by clearing all children and adding
 * exactly one child per bean, in order.
 */
package com.alrevik.chho.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrevik.chho.R;
import com.alrevik.chho.ui.inq.bean.InqCollectKeyValueBean;
import com.alrevik.chho.utils.RedUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */

public class MyCollectDetailFlowLayout extends RelativeLayout {

    /**
     * Pixel gap between neighbouring children on a line; onMeasure adds it to lineSize after every
     * placed child, and Line.layout adds it when moving to the next x position.
     */
    private int horizontalSpacing = dp2px(10);
    // 每一个child之间的上下间距
    private int verticalSpacing = dp2px(10);
    //所有的lines
    private List<Line> lines = new ArrayList<>();
    //设置的最大行数
    private int maxLine = 3;
    /**
     * Line currently being filled during onMeasure; restoreLine and newLine replace it, and it is
     * appended to lines once finished.
     */
    private Line line;
    //当前行已占用的宽度
    private int lineSize = 0;
    /**
     * Line count from the latest measure pass, returned by getLines; it counts all lines, not just
     * the first maxLine.
     */
    private int allLines = 0;

    private int textSize = sp2px(11);
    private int textColor = getResources().getColor(R.color.color_default_title_text);
    private int backgroundResource = android.R.color.transparent;
    /**
     * Item padding in pixels; of the builders, only setFlowDiseaseItemClick applies textPaddingH
     * and textPaddingV.
     */
    private int textPaddingH = dp2px(4);
    private int textPaddingV = dp2px(2);
    //是否是单选radio，tag形状的则可以设置为false，
    private boolean isRadioChoice = false;

    //保存选中的list
    private List<Integer> mSelectPositionList = new ArrayList<>();
    /**
     * Ids, as strings, of the selected items; setSelectedListById rebuilds it from the ids that
     * actually match a bean.
     */
    private List<String> mSelectedList = new ArrayList<>();

    private boolean canClick = true;

    //item点击接口监听
    public interface OnItemClickListener {
        /**
         * pos is the bean's index in the data list, typeId its id and content its text; isDialog
         * is false for a tap on the tag and true for the delete icon in setFlowLayoutSearch.
         */
        void onItemClick(int pos, int typeId, String content, boolean isDialog);
    }

    /**
     * Long-press variant with the same arguments; setFlowLayoutSearch calls it with isDialog set
     * to true.
     */
    public interface OnItemLongClickListener {
        void onItemClick(int pos, int typeId, String content, boolean isDialog);

    }

    public MyCollectDetailFlowLayout(Context context) {
        this(context, null);
    }

    public MyCollectDetailFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Beans behind the current children, held by reference from the last builder call; index j
     * here belongs to child j.
     */
    private List<InqCollectKeyValueBean> mDataList = new ArrayList<>();

    public MyCollectDetailFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Looping over getIndexCount visits only the attributes that are actually set, so an
        // attribute left out keeps its field initializer value rather than the fallback passed to
        // the getter below.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlowLayoutAttrs, defStyleAttr, 0);
        int autoCount = array.getIndexCount();
        for (int i = 0; i < autoCount; i++) {
            int attr = array.getIndex(i);
            switch (attr) {
                case R.styleable.FlowLayoutAttrs_horizontal_Spacing:
                    //单个元素左右间距
                    horizontalSpacing = (int) array.getDimensionPixelSize(attr, dp2px(10));
                    break;
                case R.styleable.FlowLayoutAttrs_vertical_Spacing:
                    //上下间距
                    verticalSpacing = (int) array.getDimensionPixelSize(attr, dp2px(10));
                    break;
                case R.styleable.FlowLayoutAttrs_text_color:
                    //字体颜色
                    textColor = array.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.FlowLayoutAttrs_text_size:
                    //字体大小
                    textSize = array.getDimensionPixelSize(attr, sp2px(15));
                    break;
                case R.styleable.FlowLayoutAttrs_background:
                    backgroundResource = array.getResourceId(attr, R.drawable.shape_flow_btn_bg);
                    break;
                case R.styleable.FlowLayoutAttrs_padding_textH:
                    textPaddingH = array.getDimensionPixelSize(attr, dp2px(3));
                    break;
                case R.styleable.FlowLayoutAttrs_padding_textV:
                    textPaddingV = array.getDimensionPixelSize(attr, dp2px(7));
                    break;

            }
        }
        // Returns the TypedArray to the shared pool; it must not be read after this.
        array.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // RelativeLayout measures first; its result is then replaced by the setMeasuredDimension
        // call at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //父控件给出的可用宽度和高度（去掉padding）
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingBottom() - getPaddingTop();
        //测量所有的子view
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        //如果父容器给flowlayout指定的是精确的size，则子view的size以此为最大，即<=
        modeWidth = modeWidth == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : modeWidth;
        // Children are measured against the full inner width, so a single child is at most as wide
        // as that width.
        modeHeight = modeHeight == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : modeHeight;
        // lines is rebuilt from scratch on every pass, because onMeasure can run several times per
        // layout.
        restoreLine();
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            //这里对子控件进行大小测量
            childView.measure(MeasureSpec.makeMeasureSpec(width, modeWidth), MeasureSpec.makeMeasureSpec(height, modeHeight));
            //遍历每一行记录，为了可以知道flowlayout的真实高度，其中line是放到各个行的容器
            if (line == null) {
                line = new Line();
            }
            // 获取每一个item的宽度
            int measuredWidth = childView.getMeasuredWidth();
            // 对宽度进行累加，然后判断是否需要换行
            lineSize += measuredWidth;
            // Example with an inner width of 300 px, 10 px spacing and children 100, 120 and 90
            // wide: lineSize is 110 after the first and 240 after the second; the third makes it
            // 330, which exceeds 300, so it starts a new line with lineSize 100. The check runs
            // before the trailing spacing is added, so a child may end exactly at the right edge.
            if (lineSize <= width) {
                line.addChild(childView);
                lineSize += horizontalSpacing;
            } else {
                //超过最大宽度,换行
                newLine();
                //换行之后将这个view加入到新行中
                line.addChild(childView);
                // newLine reset lineSize to 0, so the wrapping child's width is counted again,
                // this time for the new line.
                lineSize += childView.getMeasuredWidth();
                lineSize += horizontalSpacing;
            }
        }
        /**
         * 达到这里的时候其实也有分为两种情况，一种是正常的全部添加进去到lines中，
         * 还有一种就是如果后面其他child设置了一个宽度超过了限制，需要重新创建一个line，
         * 对于第一种情况后序处理是没有问题的，后面会进行判断并添加到lines中。
         * 但是后面这种情况需要重新判断后再添加到lines中
         */
        if (line != null && lines.contains(line) == false) {
            // newLine only appends a line when a later child overflows, so the last line is added
            // here; with no children this adds one empty line, which makes the height equal to the
            // vertical padding and getLines return 1.
            lines.add(line);
        }
        allLines = lines.size();
        //用maxline来限制行数
        int totalHeight = 0;
        if (lines.size() >= maxLine) {
            //行高是行中最高的child的高度
            for (int i = 0; i < maxLine; i++) {
                totalHeight += lines.get(i).getHeight();
            }
            //对于高度需要加上Padding
            totalHeight = totalHeight + verticalSpacing * (maxLine - 1) + getPaddingBottom() + getPaddingTop();
        } else {
            for (int i = 0; i < lines.size(); i++) {
                totalHeight += lines.get(i).getHeight();
            }
            // resolveSize below keeps this value under AT_MOST up to the parent's limit, takes the
            // parent's size under EXACTLY and uses it unchanged under UNSPECIFIED; the width
            // always takes the parent's size.
            totalHeight = totalHeight + verticalSpacing * (lines.size() - 1) + getPaddingBottom() + getPaddingTop();
        }
        //将计算出来的尺寸通过setmeasure放入才能是真实的大小其中resolveSize可以让AT_MOST的效果的到测量的，而MATCH_PARENT和一般则维持原值
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(totalHeight, heightMeasureSpec));
    }

    /**
     * Clears the previous pass's lines and starts an empty current line with no width used.
     */
    private void restoreLine() {
        lines.clear();
        line = new Line();
        lineSize = 0;
    }

    //换行的做法，支持多行
    private void newLine() {
        // Closes the current line into lines and opens an empty one; because lineSize is reset,
        // the caller must add the wrapping child's width again.
        if (line != null) {
            lines.add(line);
        }
        line = new Line();
        lineSize = 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // RelativeLayout positions the children first; Line.layout then moves them to their row
        // positions, so the flow placement is the one that stays.
        super.onLayout(changed, l, t, r, b);
        //需要考虑padding
        int lineLeft = getPaddingLeft();
        // Lines are stacked from the top padding; lines beyond maxLine are still placed, below the
        // measured height.
        int lineTop = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            //放置行
            line.layout(lineLeft, lineTop);
            //行高需要加上verticalSpacing间距
            lineTop = lineTop + line.getHeight() + verticalSpacing;
        }
    }

    /**
     * Replaces all children with one inflated TextView per bean, styled by bean id: ids 1, 2, 5
     * and 6 get their own background and text colour, and other ids keep the inflated layout's
     * look. The root of layoutId must be a TextView. Text shorter than 6 characters is centred and
     * longer text is left-aligned.
     */
    public void setFlowLayoutItemClick(int layoutId, final List<InqCollectKeyValueBean> mDataList, final OnItemClickListener onItemClickListener) {
        this.mDataList = mDataList;
        removeAllViews();
        TextView button;
        for (int i = 0; i < mDataList.size(); i++) {
            final int position = i;
            // Inflating without a parent drops the layout's own layout params, so addView below
            // supplies WRAP_CONTENT explicitly.
            button = (TextView) LayoutInflater.from(getContext()).inflate(layoutId, null);
            button.setClickable(false);
            final InqCollectKeyValueBean collectKeyValueBean = mDataList.get(i);
            if (collectKeyValueBean.id == 1) {
                button.setBackgroundResource(R.drawable.selector_default_disease_bg);
                button.setTextColor(Color.parseColor("#FFFFBA69"));
                button.setSelected(false);
            }
            else if (collectKeyValueBean.id == 2) {
                // For id 2 the first matching keyword in content decides the look; a selected bean
                // whose text matches the third keyword group still ends up not selected, so its
                // selector shows the unselected state.
                if (collectKeyValueBean.isSelected) {
                    if (collectKeyValueBean.content.contains("挂号")) {
                        button.setBackgroundResource(R.drawable.selector_doctor_service_tag_bg1);
                        button.setTextColor(Color.parseColor("#6DD134"));
                        button.setTypeface(Typeface.DEFAULT_BOLD);
                        button.setSelected(true);
                    } else if (collectKeyValueBean.content.contains("报到")) {
                        button.setBackgroundResource(R.drawable.selector_doctor_service_tag_bg);
                        button.setTextColor(Color.parseColor("#FFBA69"));
                        button.setTypeface(Typeface.DEFAULT_BOLD);
                        button.setSelected(true);
                    } else if (collectKeyValueBean.content.contains("咨询") || collectKeyValueBean.content.contains("问诊")) {
                        button.setBackgroundResource(R.drawable.selector_doctor_service_tag_bg1);
                        button.setTextColor(Color.parseColor("#40C3FF"));
                        button.setTypeface(Typeface.DEFAULT_BOLD);
                        button.setSelected(false);
                    } else {
                        button.setBackgroundResource(R.drawable.selector_doctor_service_tag_bg);
                        button.setTextColor(Color.parseColor("#FFBA69"));
                        button.setTypeface(Typeface.DEFAULT_BOLD);
                        button.setSelected(true);
                    }
                } else {
                    button.setBackgroundResource(R.drawable.selector_doctor_service_tag_bg);
                    button.setTextColor(Color.parseColor("#FFFFFF"));
                    button.setTypeface(Typeface.DEFAULT_BOLD);
                    button.setSelected(false);
                }

            }
            else if (collectKeyValueBean.id == 5) {
                button.setBackgroundResource(R.drawable.selector_doctor_tag_bg);
                button.setTextColor(Color.parseColor("#B3972E"));
                button.setSelected(false);
            }
            else if (collectKeyValueBean.id == 6) {
                button.setBackgroundResource(R.drawable.shape_doctor_praise);
                button.setTextColor(Color.parseColor("#FFAAAAAA"));
            }
            if (collectKeyValueBean.content.length() < 6) {
                button.setGravity(Gravity.CENTER);
            } else {
                button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }
            button.setText(collectKeyValueBean.content);
            button.setClickable(canClick);

            //回调接口显示结果
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, collectKeyValueBean.id, collectKeyValueBean.content, false);
                    }
                }
            });

            //设置内容
            addView(button, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // lines still holds the previous measure pass here, so this count is stale until the new
        // children are measured.
        allLines = lines.size();
    }

    /**
     * Builds one item per bean from layoutId, whose layout must contain collect_key_tv and
     * image_delete; the text is shortened through RedUtil.limitText with a limit of 8. Type 1
     * hides the delete icon; any other type shows it and reports an icon tap with isDialog true.
     * The children here are the inflated roots, so the TextView casts in the selection helpers
     * hold only if that root is a TextView.
     */
    public void setFlowLayoutSearch(int layoutId, final List<InqCollectKeyValueBean> mDataList, final OnItemClickListener onItemClickListener,
                                    final OnItemLongClickListener onItemLongClickListener, int type) {
        this.mDataList = mDataList;
        removeAllViews();
        for (int i = 0; i < mDataList.size(); i++) {
            final int position = i;
            View view = LayoutInflater.from(getContext()).inflate(layoutId, null);
            TextView textView = (TextView) view.findViewById(R.id.collect_key_tv);
            ImageView imageView = (ImageView) view.findViewById(R.id.image_delete);
            textView.setClickable(false);
            final InqCollectKeyValueBean collectKeyValueBean = mDataList.get(i);
            textView.setGravity(Gravity.CENTER);
            textView.setText(RedUtil.limitText(collectKeyValueBean.content,8));
            textView.setClickable(canClick);
            if (type == 1) {
                imageView.setVisibility(GONE);
            } else {
                imageView.setVisibility(VISIBLE);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position, collectKeyValueBean.id, collectKeyValueBean.content, true);
                        }
                    }
                });
            }
            //回调接口显示结果
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, collectKeyValueBean.id, collectKeyValueBean.content, false);
                    }
                }
            });

            textView.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemClick(position, collectKeyValueBean.id, collectKeyValueBean.content, true);
                    }
                    // Returning false leaves the long press unconsumed, so the tap listener can
                    // still fire when the finger lifts.
                    return false;
                }
            });
            //设置内容
            addView(view);
        }
    }

    /**
     * Every item gets the same default-disease style whatever its id, plus textPaddingH and
     * textPaddingV as padding.
     */
    public void setFlowDiseaseItemClick(int layoutId, final List<InqCollectKeyValueBean> mDataList, final OnItemClickListener onItemClickListener) {
        this.mDataList = mDataList;
        removeAllViews();
        TextView button;
        for (int i = 0; i < mDataList.size(); i++) {
            final int position = i;
            button = (TextView) LayoutInflater.from(getContext()).inflate(layoutId, null);
            button.setClickable(false);
            final InqCollectKeyValueBean collectKeyValueBean = mDataList.get(i);
            button.setBackgroundResource(R.drawable.selector_default_disease_bg);
            button.setTextColor(Color.parseColor("#FFFFBA69"));
            button.setSelected(false);
            if (collectKeyValueBean.content.length() < 6) {
                button.setGravity(Gravity.CENTER);
            } else {
                button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }
            button.setText(collectKeyValueBean.content);
            button.setPadding(textPaddingH, textPaddingV, textPaddingH, textPaddingV);
            button.setClickable(canClick);

            //回调接口显示结果
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, collectKeyValueBean.id, collectKeyValueBean.content, false);
                    }
                }
            });

            //设置内容
            addView(button, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Same stale count as in setFlowLayoutItemClick.
        allLines = lines.size();
    }

    /**
     * Applies no background, colour or padding, so items look just as layoutId inflates them; only
     * gravity, text and the tap callback are set.
     */
    public void setFlowTotalSearchDiseaseClick(int layoutId, final List<InqCollectKeyValueBean> mDataList, final OnItemClickListener onItemClickListener) {
        this.mDataList = mDataList;
        removeAllViews();
        TextView button;
        for (int i = 0; i < mDataList.size(); i++) {
            final int position = i;
            button = (TextView) LayoutInflater.from(getContext()).inflate(layoutId, null);
            button.setClickable(false);
            final InqCollectKeyValueBean collectKeyValueBean = mDataList.get(i);
            if (collectKeyValueBean.content.length() < 6) {
                button.setGravity(Gravity.CENTER);
            } else {
                button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }
            button.setText(collectKeyValueBean.content);
            button.setClickable(canClick);
            //回调接口显示结果
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, collectKeyValueBean.id, collectKeyValueBean.content, false);
                    }
                }
            });

            //设置内容
            addView(button, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        allLines = lines.size();
    }

    //全选或者全不选

    public void selectAll() {

        //防止未初始即点击全选或者全不选按钮发生异常
        if (getChildCount() == 0) {
            return;
        }
        // Every child must be a TextView; setSelected only changes the view's state, and neither
        // mSelectedList nor mSelectPositionList is updated.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setSelected(true);
        }

    }

    public void selectNone() {

        //防止未初始即点击全选或者全不选按钮发生异常
        if (getChildCount() == 0) {
            return;
        }
        // Mirror of selectAll: clears the selected state on every child without touching the
        // stored selection lists.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setSelected(false);
        }
    }

    /**
     * dp和px单位转换
     */

    public void setHorizontalSpacing(int horizontalSpacing) {
        // Takes dp and stores pixels; at density 3, setHorizontalSpacing(10) stores 30 px. These
        // setters do not request a new layout, so the value is used from the next measure pass.
        this.horizontalSpacing = dp2px(horizontalSpacing);
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = dp2px(verticalSpacing);
    }

    public void setTextSize(int textSize) {
        this.textSize = sp2px(textSize);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    public int getMaxLine() {
        return maxLine;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void setBackgroundResource(int backgroundResource) {
        // Overrides View's method to only record the id, so calling it does not change this
        // layout's own background.
        this.backgroundResource = backgroundResource;
    }

    public boolean isRadioChoice() {
        return isRadioChoice;
    }

    public void setRadioChoice(boolean radioChoice) {
        isRadioChoice = radioChoice;
    }

    public void setTextPaddingH(int textPaddingH) {
        this.textPaddingH = dp2px(textPaddingH);
    }

    public void setTextPaddingV(int textPaddingV) {
        this.textPaddingV = dp2px(textPaddingV);
    }

    private int dp2px(float value) {
        // The int cast truncates: 3 dp at density 1.5 is 4.5 px and becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int sp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public List<String> getSelectedList() {
        return mSelectedList;
    }

    public int getLines() {
        return allLines;
    }

    /**
     * Rebuilds the selection from string ids: all children are cleared, then every child whose
     * bean id string equals a requested id is selected. With bean ids [1, 2, 2] and selectData
     * ["2"], children 1 and 2 are selected and mSelectedList becomes ["2", "2"]. With no children,
     * the list is stored unchanged and nothing else happens.
     */
    public void setSelectedListById(List<String> selectData) {

        this.mSelectedList = selectData;
        if (getChildCount() == 0) {
            return;
        }
        //清除全部选中
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setSelected(false);
        }

        //重新记录选中的id，不能往正在遍历的selectData中添加
        this.mSelectedList = new ArrayList<>();
        // Child j is taken to show mDataList item j; mSelectPositionList is appended to here, not
        // cleared.
        for (int i = 0; i < selectData.size(); i++) {
            String selectId = selectData.get(i);
            for (int j = 0; j < mDataList.size(); j++) {
                if (String.valueOf(mDataList.get(j).id).equals(selectId)) {
                    ((TextView) getChildAt(j)).setSelected(true);
                    mSelectedList.add(String.valueOf(mDataList.get(j).id));
                    mSelectPositionList.add(j);
                }
            }
        }
    }

    //通过位置来选中
    public void setSelectedListByPosition(List<Integer> positons) {
        // Positions outside 0..size-1 are dropped and the rest become ids. Because selection then
        // goes by id, beans sharing an id with a chosen one are selected too. With 3 beans, [0, 5]
        // selects by the id of bean 0 only.
        List<String> result = new ArrayList<>();
        this.mSelectPositionList = positons;
        for (int i = 0; i < positons.size(); i++) {
            if (positons.get(i) >= 0 && positons.get(i) <= mDataList.size() - 1) {
                String s = String.valueOf(mDataList.get(positons.get(i)).id);
                result.add(s);
            }
        }
        setSelectedListById(result);
    }

    //自定义的行类
    class Line {
        /**
         * Children of this row, left to right; height is the tallest measured child, so it is
         * valid only for children that were measured before being added.
         */
        private List<View> children = new ArrayList();
        int height;

        public void addChild(View view) {
            children.add(view);
            //记录当前行的行高
            if (height < view.getMeasuredHeight()) {
                height = view.getMeasuredHeight();
            }
        }

        /**
         * Places the children side by side from left, each top-aligned at top and moved on by its
         * width plus horizontalSpacing; shorter children are not centred in the row.
         */
        public void layout(int left, int top) {
            int parentWidth = getMeasuredWidth();
            int childLeft = left;
            int realWidth = getPaddingLeft() + getPaddingRight();
            for (int i = 0; i < children.size(); i++) {
                View child = children.get(i);
                child.layout(left, top, childLeft + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left = left + child.getMeasuredWidth() + horizontalSpacing;
                childLeft += child.getMeasuredWidth() + horizontalSpacing;
            }
        }

        public int getHeight() {
            return height;
        }

        public int getChildCount() {
            return children.size();
        }

    }
}
