/*
 * Shows the app's support screen: a version label, buttons for feedback, sharing, rating, more
 * apps, the change log and an in-app purchase that removes ads, plus an optional banner ad.
 * onCreate binds the views, reads the shared AppSettings and decides whether to create the banner,
 * and onViewClicked routes each button by view id. A successful purchase result with request code
 * 10 sets the ads-removed flag and hides both the banner and the remove-ads button. The pause,
 * resume and destroy callbacks reach the banner's view only when the banner exists.
 */
package com.i.video.recorder.tasksupport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.i.share.ShareHelper;
import com.i.buttontextview.ButtonTextView;
import com.i.video.recorder.BaseActivity;
import com.i.video.recorder.R;
import com.i.video.recorder.common.AdBanner;
import com.i.video.recorder.common.AppSettings;
import com.i.video.recorder.utils.VideoFileUtils;

import i.com.inapppurchaselib.InAppBillingActivity;

public class SupportActivity extends BaseActivity {

  @BindView(R.id.btnFeedback)
  ButtonTextView btnFeedback;
  @BindView(R.id.btnRemoveAds)
  ButtonTextView btnRemoveAds;
  @BindView(R.id.btnChangeLog)
  ButtonTextView btnChangeLog;
  @BindView(R.id.btnShare)
  ButtonTextView btnShare;
  @BindView(R.id.btnVoteApp)
  ButtonTextView btnVoteApp;
  @BindView(R.id.btnMoreApp)
  ButtonTextView btnMoreApp;
  @BindView(R.id.txtAppName)
  TextView txtAppName;

  private ShareHelper shareHelper;
  private AdBanner bannerAd;
  private AppSettings settings;

  private void loadChangeLog(WebView changeLogView) {
    changeLogView.loadUrl("file:///android_asset/changelog.html");
  }

  private void launchDonation() {
    Intent intent = new Intent(this, InAppBillingActivity.class);
    intent.putExtra("BASE64_PUBLISH_KEY_EXTRA", "YOUR_BASE64_PUBLIC_KEY");
    intent.putExtra("ITEM_SKU_EXTRA", "com.i.video.recorder.donatebutton");
    // Request code 10 must match the check in onActivityResult, the only place that marks ads as
    // removed.
    startActivityForResult(intent, 10);
  }

  private void updateRemoveAdsVisibility() {
    // Only hides the button; nothing here shows it again, so it stays gone for this activity
    // instance.
    if (settings.isAdsRemoved()) {
      btnRemoveAds.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other result, such as a cancelled purchase, leaves settings and views unchanged.
    if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
      settings.setAdsRemoved(true);
      // bannerAd is null when onCreate did not create it.
      if (bannerAd != null) {
        bannerAd.getAdView().setVisibility(View.GONE);
      }
      updateRemoveAdsVisibility();
      Toast.makeText(this, "Thank you so much!!!", Toast.LENGTH_SHORT).show();
    }
  }

  @SuppressLint("SetTextI18n")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupActionBar();
    setContentView(R.layout.activity_support);
    // Must follow setContentView, since the annotated fields are looked up in the layout set there
    // and are null before this.
    ButterKnife.bind(this);
    settings = AppSettings.getInstance();
    shareHelper = new ShareHelper(this);
    // Gives the app name, a space, then the version name.
    txtAppName.setText(getString(R.string.app_name) + " " + VideoFileUtils.getVersionName(this));
    // Setup gone for donate button
    updateRemoveAdsVisibility();
    // bannerAd stays null when ads are removed or cannot be shown, so every later use checks
    // isAdLoaded first.
    if (!settings.isAdsRemoved() && AdBanner.canShow(SupportActivity.this)) {
      bannerAd = new AdBanner(this);
      bannerAd.load();
    }
  }

  private void showChangeLogDialog() {
    Resources res = getResources();
    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogAppCompatStyle);
    // The dialog supplies its own container, so the view is inflated without a parent and not
    // attached.
    View dialogView = getLayoutInflater().inflate(R.layout.change_log_layout, null, false);
    WebView changeLogView = dialogView.findViewById(R.id.webViewChangeLog);
    loadChangeLog(changeLogView);
    builder
        .setTitle(res.getString(R.string.change_log))
        .setPositiveButton(res.getString(R.string.ok_title), null);
    builder.setView(dialogView);
    builder.show();
  }

  private boolean isAdLoaded() {
    return bannerAd != null && bannerAd.getAdView() != null;
  }

  @OnClick({R.id.btnFeedback, R.id.btnRemoveAds, R.id.btnChangeLog, R.id.btnShare, R.id.btnVoteApp, R.id.btnMoreApp})
  public void onViewClicked(View view) {
    int id = view.getId();
    // Ids are compared with the bound buttons' ids in turn; an id matching none of the branches is
    // ignored.
    if (id == btnFeedback.getId()) {
      shareHelper.sendFeedback(getResources().getString(R.string.app_name));
    } else if (id == btnChangeLog.getId()) {
      showChangeLogDialog();
    } else if (id == btnShare.getId()) {
      shareHelper.shareApp("", getResources().getString(R.string.app_name));
    } else if (id == btnVoteApp.getId()) {
      shareHelper.rateApp(getPackageName());
    } else if (id == btnMoreApp.getId()) {
      shareHelper.openMoreApps();
    } else if (id == btnRemoveAds.getId()) {
      launchDonation();
    }
  }

  @Override
  protected void onPause() {
    // The ad view is paused before the superclass call here and resumed after it in onResume.
    if (isAdLoaded()) {
      bannerAd.getAdView().pause();
    }
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (isAdLoaded()) {
      bannerAd.getAdView().resume();
    }
  }

  @Override
  protected void onDestroy() {
    if (isAdLoaded()) {
      // Frees the ad view; isAdLoaded covers the case where the banner was never created.
      bannerAd.getAdView().destroy();
    }
    super.onDestroy();
  }
}
