/*
 * Fills the five view fields of an AdapterItem.VH from its row view and later clears them. The
 * constructor looks up each id in source and assigns it with its type, and unbind nulls the fields
 * and the stored target.
 */
package admin.pianolessons.custom;

import admin.pianolessons.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdapterItem$VH_ViewBinding implements Unbinder {
  private AdapterItem.VH target;

  @UiThread
  public AdapterItem$VH_ViewBinding(AdapterItem.VH target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type raises an error naming the
    // field.
    target.mainClick = Utils.findRequiredViewAsType(source, R.id.mainClick, "field 'mainClick'", CardView.class);
    target.imgposter = Utils.findRequiredViewAsType(source, R.id.imgposter, "field 'imgposter'", ImageView.class);
    target.txt_des = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'txt_des'", TextView.class);
    target.lesson_name = Utils.findRequiredViewAsType(source, R.id.lesson_name, "field 'lesson_name'", TextView.class);
    target.lesson_time = Utils.findRequiredViewAsType(source, R.id.lesson_time, "field 'lesson_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterItem.VH target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainClick = null;
    target.imgposter = null;
    target.txt_des = null;
    target.lesson_name = null;
    target.lesson_time = null;
  }
}
