/*
 * Shows the terms-and-conditions text with two buttons. Accepting stores the acceptance in
 * AppSettings, opens MainActivity and finishes this screen. Declining asks the system to uninstall
 * the app. ButterKnife fills the view fields in onCreate, and the binding class routes clicks on
 * both buttons to onClick.
 */
package com.i.video.recorder.tasktermandconditional;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.i.injection.Injector;
import com.i.video.recorder.R;
import com.i.video.recorder.common.AppSettings;
import com.i.video.recorder.taskrecording.MainActivity;

public class ConditionsActivity extends AppCompatActivity {

  @BindView(R.id.btnAccept)
  AppCompatButton btnAccept;
  @BindView(R.id.btnDecline)
  AppCompatButton btnDecline;
  @BindView(R.id.txtTermAndConditions)
  TextView txtTermAndConditions;
  private String appName = "SecretCamera";

  /**
   * Injection runs in the constructor, before onCreate and before any view exists.
   */
  public ConditionsActivity() {
    Injector.inject(this);
  }

  private void uninstallApp() {
    String packageUri = "package:" + getPackageName();
    Intent uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.parse(packageUri));
    startActivity(uninstallIntent);
  }

  @OnClick
  public void onClick(AppCompatButton button) {
    int id = button.getId();
    if (id == btnAccept.getId()) {
      AppSettings.getInstance().setConditionsAccepted(true);
      startActivity(new Intent(getApplication(), MainActivity.class));
      // Finishing removes this screen from the back stack, so Back from MainActivity does not
      // return here.
      finish();
    } else if (id == btnDecline.getId()) {
      uninstallApp();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_conditions);
    ButterKnife.bind(this);
    String text = getResources().getString(R.string.term_and_conditions);
    // The string resource holds HTML markup, which is shown as styled text.
    txtTermAndConditions.setText(Html.fromHtml(text));
  }
}
