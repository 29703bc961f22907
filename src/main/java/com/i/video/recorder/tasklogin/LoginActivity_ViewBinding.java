/*
 * Connects LoginActivity to its keypad layout when ButterKnife.bind(this) runs in onCreate. For
 * each of the twelve buttons it finds the required view, casts it into the activity's field, keeps
 * the view in a field of its own and attaches a click listener that forwards to onViewClicked;
 * txtPassCode is only looked up. The blank-space button also gets a long-click listener that calls
 * onViewLongClicked. Lookups run in the order written, so a missing or wrongly typed view stops
 * binding with an exception that names the field from the quoted text.
 */
package com.i.video.recorder.tasklogin;

import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.i.video.recorder.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * One reference per button that has a listener, kept apart from the activity's own fields.
   */
  private View btnNumber1View;
  private View btnNumber2View;
  private View btnNumber3View;
  private View btnNumber4View;
  private View btnNumber5View;
  private View btnNumber6View;
  private View btnNumber7View;
  private View btnNumber8View;
  private View btnNumber9View;
  private View btnNumber0View;

  private View btnBlankSpaceView;

  private View btnLoginView;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // One local variable is reused for each button and reassigned before each cast and listener
    // call.
    View view;
    // findRequiredView checks only that the view exists; castView then checks its type against
    // Button.
    view = Utils.findRequiredView(source, R.id.btnNumber_1, "field 'btnNumber_1' and method 'onViewClicked'");
    target.btnNumber_1 = Utils.castView(view, R.id.btnNumber_1, "field 'btnNumber_1'", Button.class);
    this.btnNumber1View = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding; every button
    // reaches the same onViewClicked, which tells them apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNumber_2, "field 'btnNumber_2' and method 'onViewClicked'");
    target.btnNumber_2 = Utils.castView(view, R.id.btnNumber_2, "field 'btnNumber_2'", Button.class);
    this.btnNumber2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNumber_3, "field 'btnNumber_3' and method 'onViewClicked'");
    target.btnNumber_3 = Utils.castView(view, R.id.btnNumber_3, "field 'btnNumber_3'", Button.class);
    this.btnNumber3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNumber_4, "field 'btnNumber_4' and method 'onViewClicked'");
    target.btnNumber_4 = Utils.castView(view, R.id.btnNumber_4, "field 'btnNumber_4'", Button.class);
    this.btnNumber4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNumber_5, "field 'btnNumber_5' and method 'onViewClicked'");
    target.btnNumber_5 = Utils.castView(view, R.id.btnNumber_5, "field 'btnNumber_5'", Button.class);
    this.btnNumber5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNumber_6, "field 'btnNumber_6' and method 'onViewClicked'");
    target.btnNumber_6 = Utils.castView(view, R.id.btnNumber_6, "field 'btnNumber_6'", Button.class);
    this.btnNumber6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNumber_7, "field 'btnNumber_7' and method 'onViewClicked'");
    target.btnNumber_7 = Utils.castView(view, R.id.btnNumber_7, "field 'btnNumber_7'", Button.class);
    this.btnNumber7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNumber_8, "field 'btnNumber_8' and method 'onViewClicked'");
    target.btnNumber_8 = Utils.castView(view, R.id.btnNumber_8, "field 'btnNumber_8'", Button.class);
    this.btnNumber8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNumber_9, "field 'btnNumber_9' and method 'onViewClicked'");
    target.btnNumber_9 = Utils.castView(view, R.id.btnNumber_9, "field 'btnNumber_9'", Button.class);
    this.btnNumber9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Digit 0 is bound after 9, following the activity's field order; the order only decides which
    // missing view is reported first.
    view = Utils.findRequiredView(source, R.id.btnNumber_0, "field 'btnNumber_0' and method 'onViewClicked'");
    target.btnNumber_0 = Utils.castView(view, R.id.btnNumber_0, "field 'btnNumber_0'", Button.class);
    this.btnNumber0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text names both handlers because this button carries a click and a long-click listener.
    view = Utils.findRequiredView(source, R.id.btnBlankSpace, "field 'btnBlankSpace', method 'onViewClicked', and method 'onViewLongClicked'");
    target.btnBlankSpace = Utils.castView(view, R.id.btnBlankSpace, "field 'btnBlankSpace'", AppCompatImageButton.class);
    this.btnBlankSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain View.OnLongClickListener; it returns onViewLongClicked's result, which is true, so
    // the long press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", AppCompatImageButton.class);
    this.btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The passcode display has no listener, so it is found and cast in one step.
    target.txtPassCode = Utils.findRequiredViewAsType(source, R.id.txtPassCode, "field 'txtPassCode'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
