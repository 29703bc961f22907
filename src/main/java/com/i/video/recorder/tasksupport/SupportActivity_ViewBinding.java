/*
 * Connects SupportActivity to its inflated layout. The constructor looks up each required view by
 * id, casts it to the field's declared type and stores it on the target. It then attaches to each
 * of the six buttons a debouncing click listener that passes the clicked view to
 * target.onViewClicked, and keeps each button view in its own field. findRequiredView throws when
 * an id is absent from source, so this must run only after the activity's layout is in place.
 */
package com.i.video.recorder.tasksupport;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.i.buttontextview.ButtonTextView;
import com.i.video.recorder.R;

public class SupportActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; the click listeners call back into it.
   */
  private SupportActivity target;

  private View feedbackView;
  private View removeAdsView;
  private View changeLogView;
  private View shareView;
  private View voteAppView;
  private View moreAppView;

  public SupportActivity_ViewBinding(SupportActivity target, View source) {
    this.target = target;

    // txtAppName has no click handler, so it is found and cast in one step.
    target.txtAppName = Utils.findRequiredViewAsType(source, R.id.txtAppName, "field 'txtAppName'", TextView.class);
    View view;
    // The description string is only used in the exception message when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.btnFeedback, "field 'btnFeedback' and method 'onViewClicked'");
    target.btnFeedback = Utils.castView(view, R.id.btnFeedback, "field 'btnFeedback'", ButtonTextView.class);
    feedbackView = view;
    // DebouncingOnClickListener ignores further clicks on this or any other debounced view until
    // the main thread handles a posted re-enable, so a rapid double tap gives one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRemoveAds, "field 'btnRemoveAds' and method 'onViewClicked'");
    target.btnRemoveAds = Utils.castView(view, R.id.btnRemoveAds, "field 'btnRemoveAds'", ButtonTextView.class);
    removeAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeLog, "field 'btnChangeLog' and method 'onViewClicked'");
    target.btnChangeLog = Utils.castView(view, R.id.btnChangeLog, "field 'btnChangeLog'", ButtonTextView.class);
    changeLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", ButtonTextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVoteApp, "field 'btnVoteApp' and method 'onViewClicked'");
    target.btnVoteApp = Utils.castView(view, R.id.btnVoteApp, "field 'btnVoteApp'", ButtonTextView.class);
    voteAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreApp, "field 'btnMoreApp' and method 'onViewClicked'");
    target.btnMoreApp = Utils.castView(view, R.id.btnMoreApp, "field 'btnMoreApp'", ButtonTextView.class);
    moreAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
