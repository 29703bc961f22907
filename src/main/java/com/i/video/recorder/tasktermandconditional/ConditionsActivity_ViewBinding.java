/*
 * Binds ConditionsActivity's text view and its accept and decline buttons from the inflated
 * layout. Each button gets a debouncing click listener that casts the clicked view to
 * AppCompatButton and passes it to target.onClick. Both buttons share that one handler, which
 * tells them apart by id.
 */
package com.i.video.recorder.tasktermandconditional;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.i.video.recorder.R;

public class ConditionsActivity_ViewBinding implements Unbinder {
  private ConditionsActivity target;

  private View acceptView;
  private View declineView;

  public ConditionsActivity_ViewBinding(ConditionsActivity target, View source) {
    this.target = target;

    // Assigned first because it has no listener; a missing id throws before either button is
    // wired.
    target.txtTermAndConditions =
        Utils.findRequiredViewAsType(source, R.id.txtTermAndConditions, "field 'txtTermAndConditions'",
            TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnAccept, "field 'btnAccept' and method 'onClick'");
    target.btnAccept =
        Utils.castView(view, R.id.btnAccept, "field 'btnAccept'", AppCompatButton.class);
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam checks the View against AppCompatButton and, if the cast fails, throws with a
        // message naming argument 0 of doClick and parameter 0 of onClick.
        target.onClick(
            Utils.castParam(
                v,
                "doClick",
                0,
                "onClick",
                0,
                AppCompatButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDecline, "field 'btnDecline' and method 'onClick'");
    target.btnDecline =
        Utils.castView(view, R.id.btnDecline, "field 'btnDecline'", AppCompatButton.class);
    declineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(
            Utils.castParam(
                v,
                "doClick",
                0,
                "onClick",
                0,
                AppCompatButton.class));
      }
    });
  }

  @Override
  public void unbind() {
  }
}
