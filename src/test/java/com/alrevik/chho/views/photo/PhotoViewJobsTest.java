/*
 * Tests the image viewer opened through ActivityJumpUtils. Each test opens it from the main
 * screen, follows into the PhotoViewActivity and drives its title bar: the right icon asks in a
 * dialog to delete the current image, and the back icon closes the viewer. The edited list comes
 * back as the result, with code 40 and the "imageList" extra.
 */
package com.alrevik.chho.views.photo;

import static com.alrevik.chho.ui.medcard.CardPayTesting.tapInDialog;
import static com.alrevik.chho.ui.medcard.CardPayTesting.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.follow;

import android.view.View;

import com.alrevik.chho.R;
import com.alrevik.chho.testing.JobTest;
import com.alrevik.chho.ui.main.MainActivity;
import com.alrevik.chho.utils.ActivityJumpUtils;
import com.alrevik.chho.views.CommonTitleView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** J26: the image viewer, and its delete mode that returns the edited list. */
public class PhotoViewJobsTest extends JobTest {

    /**
     * Builds addresses under the test server's /img/ path, so expected lists compare equal to the
     * strings the viewer returns.
     */
    private static ArrayList<String> images(String... names) {
        ArrayList<String> out = new ArrayList<>();
        for (String n : names) out.add(server.baseUrl() + "/img/" + n);
        return out;
    }

    @Test
    public void deletingInTheViewerReturnsTheEditedList() {
        MainActivity main = startMain();
        // Starts at index 1, which the counter shows as "2/3" because it counts from one; with the
        // last argument 2 the delete icon is shown.
        ActivityJumpUtils.openPhotoViewActivity(main, images("a.png", "b.png", "c.png"), 1, 2);
        PhotoViewActivity viewer = follow();
        CommonTitleView title = viewer.findViewById(R.id.survey_title_view);
        assertEquals("2/3", String.valueOf(title.mMiddleTextTv.getText()));
        assertEquals(View.VISIBLE, title.mRightIv.getVisibility());

        title.mRightIv.performClick();
        waitForDialog("要删除这张图片吗？");
        // Cancelling leaves both the list and the counter as they were.
        tapInDialog("取消");
        assertEquals("2/3", String.valueOf(title.mMiddleTextTv.getText()));

        title.mRightIv.performClick();
        waitForDialog("要删除这张图片吗？");
        // Deleting the second of three images shows "1/2", not "2/2", and the viewer stays open.
        tapInDialog("删除");
        assertEquals("1/2", String.valueOf(title.mMiddleTextTv.getText()));
        assertFalse(viewer.isFinishing());

        title.mBackIv.performClick();
        assertTrue(viewer.isFinishing());
        // Closing with back, rather than each delete, returns code 40 and the list without b.png.
        assertEquals(40, shadowOf(viewer).getResultCode());
        assertEquals(images("a.png", "c.png"), shadowOf(viewer).getResultIntent().getStringArrayListExtra("imageList"));
    }

    @Test
    public void deletingTheLastImageClosesTheViewer() {
        MainActivity main = startMain();
        ActivityJumpUtils.openPhotoViewActivity(main, images("a.png"), 0, 2);
        PhotoViewActivity viewer = follow();
        CommonTitleView title = viewer.findViewById(R.id.survey_title_view);
        title.mRightIv.performClick();
        waitForDialog("要删除这张图片吗？");
        // Removing the only image finishes the viewer at once with an empty list, not a missing
        // extra.
        tapInDialog("删除");
        assertTrue(viewer.isFinishing());
        assertEquals(40, shadowOf(viewer).getResultCode());
        assertEquals(0, shadowOf(viewer).getResultIntent().getStringArrayListExtra("imageList").size());
    }

    @Test
    public void viewingOnlyOffersNoDelete() {
        MainActivity main = startMain();
        // The single-address overload opens in view-only mode, yet its intent still carries the
        // address as a one-element "imageList".
        ActivityJumpUtils.openPhotoViewActivity(main, server.baseUrl() + "/img/a.png");
        PhotoViewActivity viewer = follow();
        CommonTitleView title = viewer.findViewById(R.id.survey_title_view);
        assertEquals("1/1", String.valueOf(title.mMiddleTextTv.getText()));
        assertEquals(View.GONE, title.mRightIv.getVisibility());
        assertEquals(Arrays.asList(server.baseUrl() + "/img/a.png"), viewer.getIntent().getStringArrayListExtra("imageList"));
    }
}
