/*
 * Walks the app's entry flow under Robolectric: first launch of LoginActivity, the terms screen,
 * the passcode keypad, and the main screen's buttons and notification icon grid. Screens store
 * their state in the AppSettings singleton, which tests read and set directly; started activities
 * are read with Screens.next and nextClass; and click idles the main looper after each tap so
 * debounced listeners accept the next one. Within a test, a later launch sees what earlier steps
 * stored, such as shortcuts already made, accepted terms or an enabled passcode.
 */
package com.i.video.recorder.tasklogin;

import static com.i.video.recorder.Screens.click;
import static com.i.video.recorder.Screens.nextClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.i.video.recorder.R;
import com.i.video.recorder.Screens;
import com.i.video.recorder.common.AppSettings;
import com.i.video.recorder.taskgallery.GalleryActivity;
import com.i.video.recorder.taskrecording.MainActivity;
import com.i.video.recorder.taskshortcut.BackCameraShortcutActivity;
import com.i.video.recorder.taskshortcut.ChangeShortcutSupporterActivity;
import com.i.video.recorder.taskshortcut.ChangeWidgetSupporterActivity;
import com.i.video.recorder.taskshortcut.FrontCameraShortcutActivity;
import com.i.video.recorder.tasksupport.SupportActivity;
import com.i.video.recorder.tasktermandconditional.ConditionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    private static LoginActivity launch() {
        // setup takes the activity through create, start and resume, so its launch decisions are
        // made by the time it returns.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void firstLaunchMakesShortcutsOnceAndOpensTerms() {
        LoginActivity login = launch();
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The first launch broadcasts two INSTALL_SHORTCUT requests, back camera first, then
        // front.
        assertEquals(2, broadcasts.size());
        Intent back = broadcasts.get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", back.getAction());
        assertEquals("Back camera", back.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertTrue(back.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON) instanceof Bitmap);
        Intent target = back.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(BackCameraShortcutActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("Front camera", broadcasts.get(1).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertEquals(FrontCameraShortcutActivity.class.getName(),
                ((Intent) broadcasts.get(1).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
        // Terms are not yet accepted, so login hands over to the terms screen and finishes itself.
        assertEquals(ConditionsActivity.class.getName(), nextClass());
        assertTrue(login.isFinishing());

        launch();
        // The broadcast list is cumulative, so still 2 means the second launch made no new
        // shortcuts while still opening the terms.
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
        assertEquals(ConditionsActivity.class.getName(), nextClass());
    }

    @Test
    public void acceptingOpensMainScreenAndDecliningAsksToUninstall() {
        ConditionsActivity terms = Robolectric.buildActivity(ConditionsActivity.class).setup().get();
        assertTrue(((TextView) terms.findViewById(R.id.txtTermAndConditions)).getText().toString().contains("Terms of use"));
        // Declining asks to uninstall this package and leaves the terms unaccepted.
        click(terms.findViewById(R.id.btnDecline));
        Intent uninstall = Screens.next();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.i.video.recorder", uninstall.getDataString());
        assertFalse(AppSettings.getInstance().isConditionsAccepted());

        click(terms.findViewById(R.id.btnAccept));
        assertEquals(MainActivity.class.getName(), nextClass());
        assertTrue(terms.isFinishing());
        // With terms accepted, a new launch goes straight to the main screen.
        launch();
        assertEquals(MainActivity.class.getName(), nextClass());
    }

    @Test
    public void passcodeSetOnMainScreenLocksTheNextLaunch() {
        AppSettings.getInstance().setConditionsAccepted(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Discards whatever the main screen started while being set up, so the later null checks
        // concern only the keypad.
        Screens.next();
        CompoundButton passcodeSwitch = main.findViewById(R.id.switchPasscode);
        passcodeSwitch.setChecked(true);
        // With the passcode field empty, the switch turns itself back off.
        assertFalse("no digits, no passcode", passcodeSwitch.isChecked());
        ((EditText) main.findViewById(R.id.editPasscode)).setText("1234");
        passcodeSwitch.setChecked(true);
        assertTrue(AppSettings.getInstance().isPasswordEnabled());

        // With a passcode enabled, login stays on its keypad and starts nothing.
        LoginActivity login = launch();
        assertNull(Screens.next());
        TextView passCode = login.findViewById(R.id.txtPassCode);
        // Sixteen presses leave fifteen digits, so entry stops at fifteen.
        for (int i = 0; i < 16; i++) {
            click(login.findViewById(R.id.btnNumber_9));
        }
        assertEquals("999999999999999", passCode.getText().toString());
        // A long press on the blank key clears the whole entry.
        assertTrue(login.findViewById(R.id.btnBlankSpace).performLongClick());
        assertEquals("", passCode.getText().toString());
        for (int id : new int[]{R.id.btnNumber_1, R.id.btnNumber_2, R.id.btnNumber_3, R.id.btnNumber_5}) {
            click(login.findViewById(id));
        }
        click(login.findViewById(R.id.btnLogin));
        assertEquals("Wrong passcode", ShadowToast.getTextOfLatestToast());
        // A wrong passcode keeps the entry: "1235".
        assertEquals("1235", passCode.getText().toString());
        assertNull(Screens.next());
        // A single press on the blank key removes the last digit, "1235" to "123"; then 4 makes
        // "1234".
        click(login.findViewById(R.id.btnBlankSpace));
        click(login.findViewById(R.id.btnNumber_4));
        click(login.findViewById(R.id.btnLogin));
        assertEquals(MainActivity.class.getName(), nextClass());
        assertTrue("the keypad leaves the stack", login.isFinishing());

        passcodeSwitch.setChecked(false);
        // Turning the switch off disables the passcode again.
        assertFalse(AppSettings.getInstance().isPasswordEnabled());
    }

    @Test
    public void mainScreenOpensEveryScreenAndSavesTheNotificationIcon() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Camera, audio and notification permissions are requested together on setup, in this
        // order.
        assertEquals(List.of(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS),
                List.of(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        // Each row: button id, expected activity, int extra key or null, and the value that extra
        // must carry (getIntExtra falls back to 0 when absent).
        Object[][] buttons = {{R.id.btnBackCamera, BackCameraShortcutActivity.class, null, 0},
                {R.id.btnFrontCamera, FrontCameraShortcutActivity.class, null, 0},
                {R.id.btnGallery, GalleryActivity.class, null, 0}, {R.id.btnSupport, SupportActivity.class, null, 0},
                {R.id.btnBackShortcut, ChangeShortcutSupporterActivity.class, "REQUEST_CHANGE_SHORTCUT_ICON", 8},
                {R.id.btnFrontShortcut, ChangeShortcutSupporterActivity.class, "REQUEST_CHANGE_SHORTCUT_ICON", 9},
                {R.id.btnBackWidget, ChangeWidgetSupporterActivity.class, "REQUEST_CHANGE_WIDGET_ICON", 6},
                {R.id.btnFrontWidget, ChangeWidgetSupporterActivity.class, "REQUEST_CHANGE_WIDGET_ICON", 7}};
        for (Object[] button : buttons) {
            click(main.findViewById((Integer) button[0]));
            // next removes each started intent, so every button is checked against only its own
            // start.
            Intent started = Screens.next();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
            if (button[2] != null) {
                assertEquals(button[3], started.getIntExtra((String) button[2], 0));
            }
        }

        GridView grid = main.findViewById(R.id.gridNotificationIcon);
        assertEquals(MainActivity.NOTIFICATION_ICONS.length, grid.getAdapter().getCount());
        android.view.View row = grid.getAdapter().getView(0, null, grid);
        // Passing a row back as the convert view returns that same view.
        assertEquals(row, grid.getAdapter().getView(2, row, grid));
        // The recycled row now shows position 2's icon, ic_notify_diamond.
        assertEquals(R.drawable.ic_notify_diamond,
                shadowOf(((android.widget.ImageView) row.findViewById(R.id.notificationIcon)).getDrawable()).getCreatedFromResId());
        grid.performItemClick(row, 2, 2);
        // The setting stores the position clicked, 2, not the drawable id.
        assertEquals(2, AppSettings.getInstance().getNotificationIcon());
    }
}
