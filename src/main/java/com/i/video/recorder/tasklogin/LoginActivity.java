/*
 * Decides at launch where the user goes and, when a password is set, runs a numeric keypad that
 * checks it. onCreate first creates the two camera shortcuts if AppSettings asks for it, then
 * sends the user to the conditions screen or straight to MainActivity, finishing itself in both
 * cases. Only when the conditions are accepted and a password is enabled does it show the keypad,
 * bind views and load the stored password. Digit buttons append to passCode, the blank-space
 * button deletes one digit on click and all of them on long press, and the login button compares
 * passCode with the stored password.
 */
package com.i.video.recorder.tasklogin;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.i.injection.Injector;
import com.i.video.recorder.R;
import com.i.video.recorder.common.AppSettings;
import com.i.video.recorder.taskrecording.MainActivity;
import com.i.video.recorder.taskshortcut.BackCameraShortcutActivity;
import com.i.video.recorder.taskshortcut.FrontCameraShortcutActivity;
import com.i.video.recorder.taskshortcut.icon.ShortcutCreator;
import com.i.video.recorder.tasktermandconditional.ConditionsActivity;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.btnNumber_1)
    Button btnNumber_1;

    @BindView(R.id.btnNumber_2)
    Button btnNumber_2;

    @BindView(R.id.btnNumber_3)
    Button btnNumber_3;

    @BindView(R.id.btnNumber_4)
    Button btnNumber_4;

    @BindView(R.id.btnNumber_5)
    Button btnNumber_5;

    @BindView(R.id.btnNumber_6)
    Button btnNumber_6;

    @BindView(R.id.btnNumber_7)
    Button btnNumber_7;

    @BindView(R.id.btnNumber_8)
    Button btnNumber_8;

    @BindView(R.id.btnNumber_9)
    Button btnNumber_9;

    @BindView(R.id.btnNumber_0)
    Button btnNumber_0;

    @BindView(R.id.btnBlankSpace)
    AppCompatImageButton btnBlankSpace;

    @BindView(R.id.btnLogin)
    AppCompatImageButton btnLogin;


    @BindView(R.id.txtPassCode)
    TextView txtPassCode;

    private String password;
    private StringBuilder passCode;
    public LoginActivity() {
        // Injection runs in the constructor, before onCreate or any other lifecycle call.
        Injector.inject(this);
    }

    private void appendDigit(int n) {
        // Input is capped at 15 characters; a 16th digit press is ignored and the display stays as
        // it was.
        if (passCode.length() < 15) {
            passCode.append(n);
            txtPassCode.setText(passCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettings appSettings = AppSettings.getInstance();
        // The camera shortcuts are created only once; the flag is cleared first
        if(appSettings.shouldCreateShortcuts()){
            appSettings.setShouldCreateShortcuts(false);
            ShortcutCreator.createShortcut(this, getPackageName(), BackCameraShortcutActivity.class, appSettings.getBackCameraShortcutLabel(),  BitmapFactory.decodeResource(getResources(), R.mipmap.ic_back_camera_launcher));
            ShortcutCreator.createShortcut(this, getPackageName(), FrontCameraShortcutActivity.class, appSettings.getFrontCameraShortcutLabel(),  BitmapFactory.decodeResource(getResources(), R.mipmap.ic_front_camera_launcher));

        }
        if (!appSettings.isConditionsAccepted()) {
            startActivity(new Intent(getApplication(), ConditionsActivity.class));
            finish();
        } else {
            if (!appSettings.isPasswordEnabled()) {
                startActivity(new Intent(getApplication(), MainActivity.class));
                finish();
            } else {
                // The layout, bindings, password and passCode are set only on this branch; the
                // other branches finish without them.
                setContentView(R.layout.activity_login);
                ButterKnife.bind(this);
                password = appSettings.getPassword();
                passCode = new StringBuilder();
            }
        }
    }

    @OnClick({R.id.btnLogin, R.id.btnBlankSpace, R.id.btnNumber_0, R.id.btnNumber_1, R.id.btnNumber_2, R.id.btnNumber_3, R.id.btnNumber_4, R.id.btnNumber_5, R.id.btnNumber_6, R.id.btnNumber_7, R.id.btnNumber_8, R.id.btnNumber_9})
    public void onViewClicked(View view) {
        // Buttons are told apart by comparing with the bound buttons' ids, so each branch relies
        // on its field having been bound.
        final int id = view.getId();
        // A match opens the main screen and closes the keypad. A mismatch only shows a toast and
        // keeps the entered digits.
        if (id == btnLogin.getId()) {
            if (password.equals(passCode.toString())) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
            }
        } else if (id == btnBlankSpace.getId()) {
            // Math.max keeps the length at 0 when the code is already empty; with "123" the new
            // length is 2, leaving "12".
            passCode.setLength(Math.max(passCode.length() - 1, 0));
            txtPassCode.setText(passCode);
        } else if (id == btnNumber_0.getId()) {
            appendDigit(0);
        } else if (id == btnNumber_1.getId()) {
            appendDigit(1);
        } else if (id == btnNumber_2.getId()) {
            appendDigit(2);
        } else if (id == btnNumber_3.getId()) {
            appendDigit(3);
        } else if (id == btnNumber_4.getId()) {
            appendDigit(4);
        } else if (id == btnNumber_5.getId()) {
            appendDigit(5);
        } else if (id == btnNumber_6.getId()) {
            appendDigit(6);
        } else if (id == btnNumber_7.getId()) {
            appendDigit(7);
        } else if (id == btnNumber_8.getId()) {
            appendDigit(8);
        } else if (id == btnNumber_9.getId()) {
            appendDigit(9);
        }
    }

    @OnLongClick(R.id.btnBlankSpace)
    public boolean onViewLongClicked() {
        passCode.delete(0, passCode.length());
        txtPassCode.setText(passCode);
        // Returning true consumes the long press, so the click handler does not also run after the
        // clear.
        return true;
    }


}
