/*
 * Shows a BchMaterialDialog from the main screen with a TextView set through setView, then checks
 * that the view is in the dialog's window, visible, and placed just before the positive button
 * text.
 */
package com.alrevik.chho.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.main.MainActivity;

import org.junit.Test;

import stub.launcher.Host;

/** BchMaterialDialog.setView: the view it is given shows in the dialog, above the buttons. */
public class BchMaterialDialogTest extends JobTest {

    @Test
    public void aCustomViewShowsInTheDialog() {
        MainActivity main = startMain();
        TextView filter = new TextView(main);
        filter.setText("按距离排序");
        BchMaterialDialog.getInstance().create(main).title("筛选").setView(filter).positiveText("确定").show();
        Host.settle(50);
        Dialog d = Host.dialog();
        assertNotNull(d);
        assertNotNull(Host.withText(d.getWindow().getDecorView(), "按距离排序"));
        assertTrue(filter.isShown());
        // With texts [筛选, 按距离排序, 确定] the filter sits at index 1 and 1+1 = 2; if a "取消" text is
        // present, one is subtracted, e.g. [筛选, 按距离排序, 取消, 确定] gives 1+1 = 3-1.
        assertEquals(Host.texts(d.getWindow().getDecorView()).indexOf("按距离排序") + 1,
                Host.texts(d.getWindow().getDecorView()).indexOf("确定") - (Host.texts(d.getWindow().getDecorView()).contains("取消") ? 1 : 0));
    }
}
