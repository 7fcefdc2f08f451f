/*
 * Looks up the list activity's date label, calendar layout, calendar view, calendar-select image,
 * list and empty-state layout in a root view, stores them in the activity's fields, and sends the
 * image's clicks to the activity's onClick. The constructor does all the lookups. The binding
 * keeps the image view itself so that unbind can still detach its listener after the activity's
 * fields are cleared. unbind works only once; a second call throws.
 */
package com.alrevik.chho.ui.pacs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.alrevik.chho.R;

public class PacsSourceListActivity_ViewBinding implements Unbinder {
  private PacsSourceListActivity target;

  /**
   * Holds the same view as target.imageCalendarSelect, so unbind can remove the click listener
   * after the target's field has been set to null.
   */
  private View imageCalendarSelectView;

  @UiThread
  public PacsSourceListActivity_ViewBinding(PacsSourceListActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole window and every
    // id must already be in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PacsSourceListActivity_ViewBinding(final PacsSourceListActivity target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    View view;
    // The description string only feeds the error message that Butter Knife throws when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.image_Calendar_select, "field 'imageCalendarSelect' and method 'onClick'");
    target.imageCalendarSelect = Utils.castView(view, R.id.image_Calendar_select, "field 'imageCalendarSelect'", ImageView.class);
    imageCalendarSelectView = view;
    // Butter Knife's debouncing listener drops a second click that comes in before the first one
    // is handled, so onClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linNoPacsSource = Utils.findRequiredViewAsType(source, R.id.lin_no_pacs_source, "field 'linNoPacsSource'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PacsSourceListActivity target = this.target;
    // A null target means unbind already ran; the exception stops a second call from touching
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.calendarLayout = null;
    target.calendarView = null;
    target.imageCalendarSelect = null;
    target.recyclerView = null;
    target.linNoPacsSource = null;

    // The listener is removed through the stored view because target.imageCalendarSelect was
    // cleared above.
    imageCalendarSelectView.setOnClickListener(null);
    imageCalendarSelectView = null;
  }
}
