/*
 * Resizes the tabs of a TabLayout so each tab is exactly as wide as its title and is centred in an
 * equal share of the layout width. The work is posted so it runs after layout. It treats the first
 * child as the tab strip and finds each title by a depth-first search.
 */
package com.alrevik.chho.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * TabLayout look.
 */
public class TabLayoutUtil {

    /**
     * Narrows each tab to its title so the indicator line is as wide as the text, keeping the
     * tabs evenly spread. Runs once the TabLayout is laid out; call it after the tabs are added.
     */
    public static void reflex(final TabLayout tabLayout, Context context) {
        if (tabLayout == null) {
            return;
        }
        // Posting defers the work past the pending layout pass; the zero-width check below returns
        // early if the layout still has no width.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof LinearLayout)) {
                    return;
                }
                LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
                int count = strip.getChildCount();
                if (count == 0 || tabLayout.getWidth() == 0) {
                    return;
                }
                // Each tab gets an equal share, so a 1080 px layout with 4 tabs gives 270 px
                // slots.
                int slot = tabLayout.getWidth() / count;
                for (int i = 0; i < count; i++) {
                    View tabView = strip.getChildAt(i);
                    TextView title = findTextView(tabView);
                    if (title == null) {
                        continue;
                    }
                    // This is the drawn width of the text. An empty title measures 0, and then the
                    // view's current width is used instead.
                    int textWidth = (int) Math.ceil(title.getPaint().measureText(title.getText().toString()));
                    if (textWidth == 0) {
                        textWidth = title.getWidth();
                    }
                    tabView.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    // The leftover space is split evenly: a 270 px slot with 120 px of text gives
                    // a 75 px margin on each side. Text wider than its slot gets no margin.
                    int margin = Math.max(0, (slot - textWidth) / 2);
                    params.width = textWidth;
                    // A weight of 0 stops the strip from stretching the tab past this fixed width.
                    params.weight = 0;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }

    /**
     * Returns the view itself if it is a TextView, otherwise the first TextView found depth-first,
     * or null if there is none.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
