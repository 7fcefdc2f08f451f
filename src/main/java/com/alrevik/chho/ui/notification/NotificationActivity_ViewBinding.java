/*
 * Looks up the notification activity's three views by id and assigns them to its fields, and
 * clears them again on unbind.
 */
package com.alrevik.chho.ui.notification;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevik.chho.R;
import com.alrevik.chho.views.CommonTitleView;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, naming the
    // field in its message.
    target.ctvNotificationTitle = Utils.findRequiredViewAsType(source, R.id.ctv_notification_title, "field 'ctvNotificationTitle'", CommonTitleView.class);
    target.tvNotificationPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_notification_publish_time, "field 'tvNotificationPublishTime'", TextView.class);
    target.tvNotificationContent = Utils.findRequiredViewAsType(source, R.id.tv_notification_content, "field 'tvNotificationContent'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // A second unbind call fails here, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so any later unbind call hits the check above.
    this.target = null;

    target.ctvNotificationTitle = null;
    target.tvNotificationPublishTime = null;
    target.tvNotificationContent = null;
  }
}
