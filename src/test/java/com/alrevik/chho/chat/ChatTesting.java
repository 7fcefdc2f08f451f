package com.alrevik.chho.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static stub.launcher.Host.waitFor;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrevik.chho.R;

import org.robolectric.RuntimeEnvironment;

import stub.launcher.Host;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import static org.robolectric.Shadows.shadowOf;

/** Steps the chat, message and check-in tests share: rows of lists, the IM, implicit intents. */
public final class ChatTesting {

    private ChatTesting() {
    }

    /** The view of the list's row at the position, scrolled into place. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitFor("row " + position, () -> {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            holder[0] = list.findViewHolderForAdapterPosition(position);
            return holder[0] != null;
        });
        return holder[0].itemView;
    }

    /** The first row of the list that shows the text. */
    public static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (stub.launcher.Host.withText(row, text) != null) return row;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The intent as the system delivers it: an implicit one gets the activity that handles it. */
    public static Intent resolved(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            assertNotNull("no activity for " + intent, info);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return intent;
    }

    /**
     * The IM stand-in keeps its conversations for the whole run: takes the seed user's
     * conversations with the seed doctors and teams off the list, as if they had been read and
     * deleted before.
     */
    public static void forgetConversations() {
        RongIMClient im = RongIMClient.getInstance();
        im.connect("u1001@rc", null);
        for (String target : new String[]{"d2001", "d2002", "d2004"}) {
            im.removeConversation(Conversation.ConversationType.PRIVATE, target, null);
        }
        im.removeConversation(Conversation.ConversationType.GROUP, "g3001", null);
    }

    /** A picture in the app's files, as the album has it. */
    public static String photo(String name) {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3B9FD1);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return file.getAbsolutePath();
    }

    /**
     * Taps the grid's add tile, picks "相册" in the source dialog and answers the album picker
     * (request 10) with the paths, as the picker does.
     */
    public static void pickPhotos(android.app.Activity screen, RecyclerView grid, String... paths) {
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        waitFor("the source dialog", () -> Host.dialog() != null && Host.dialog().findViewById(R.id.recyclerView) != null);
        RecyclerView sources = Host.dialog().findViewById(R.id.recyclerView);
        rowWithText(sources, "相册").performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(10, picker.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent result = new Intent().putStringArrayListExtra("select_result", new java.util.ArrayList<>(java.util.Arrays.asList(paths)));
        // The screen is paused under the picker, gets the result and comes back.
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        shadowOf(screen).receiveResult(picker.intent, android.app.Activity.RESULT_OK, result);
        instrumentation.callActivityOnResume(screen);
    }

    /** Confirms the app's dialog (BchMaterialDialog) that asks the question. */
    public static void confirm(String question) {
        waitFor("the dialog " + question, () -> Host.dialog() != null
                && Host.texts(Host.dialog().getWindow().getDecorView()).contains(question));
        Host.dialog().findViewById(R.id.comm_dialog_sure_tv).performClick();
    }

    /** Waits until the app has connected the IM (it does so on its own once a user is logged in). */
    public static void waitForIm() {
        waitFor("the IM connection", () -> RongIM.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }
}
