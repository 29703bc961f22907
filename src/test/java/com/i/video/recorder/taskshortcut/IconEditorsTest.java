package com.i.video.recorder.taskshortcut;

import static com.i.video.recorder.Screens.banner;
import static com.i.video.recorder.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.i.iconpakagereader.activity.IconPackNameActivity;
import com.i.video.recorder.R;
import com.i.video.recorder.Screens;
import com.i.video.recorder.SecretVideoRecorderFrontCameraAppWidget;
import com.i.video.recorder.common.AppSettings;
import com.i.video.recorder.taskshortcut.icon.IconCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IconEditorsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The media store of a gallery app: each picked image's file under the DATA column asked for. */
    public static class Photos extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{MediaStore.Images.Media.DATA.equals(projection[0]) ? path : null});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
    private final IconCache iconCache = new IconCache(context);

    private static Bitmap packIcon() {
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    }

    private static int shownWidth(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    private ChangeShortcutSupporterActivity shortcutEditor(int type) {
        return Robolectric.buildActivity(ChangeShortcutSupporterActivity.class,
                new Intent(context, ChangeShortcutSupporterActivity.class).putExtra("REQUEST_CHANGE_SHORTCUT_ICON", type)).setup().get();
    }

    /** Takes a choice and answers the screen it started for result. */
    private static void choose(Activity editor, View choice, int requestCode, Intent answer) {
        click(choice);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, answer);
    }

    @Test
    public void shortcutEditorPreviewsThePickAndSavesItOnMakeShortcut() {
        ChangeShortcutSupporterActivity editor = shortcutEditor(8);
        assertEquals("Back camera shortcut", editor.getSupportActionBar().getTitle());
        EditText label = editor.findViewById(R.id.editTextLabel);
        ImageView preview = editor.findViewById(R.id.imgIconPreview);
        assertEquals("Back camera", label.getText().toString());
        assertEquals(R.mipmap.ic_back_camera_launcher, shadowOf(preview.getDrawable()).getCreatedFromResId());

        click(preview);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals("Gallery", ((TextView) chooser.findViewById(R.id.btnSelectIconGallery)).getText().toString());
        assertEquals("Default", ((TextView) chooser.findViewById(R.id.btnSelectDefault)).getText().toString());
        click(chooser.findViewById(R.id.btnSelectIconPack));
        ShadowActivity.IntentForResult pack = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(IconPackNameActivity.class.getName(), pack.intent.getComponent().getClassName());
        shadowOf(editor).receiveResult(pack.intent, Activity.RESULT_OK, new Intent().putExtra("BITMAP_ICON_EXTRA", packIcon()));
        assertEquals(10, shownWidth(preview));
        assertNull(iconCache.loadIcon("RECORD_VIDEO_BACK_CAMERA_SHORTCUT_ICON"));

        label.setText("  My cam ");
        click(editor.findViewById(R.id.btnMakeShortcut));
        assertEquals("My cam", AppSettings.getInstance().getBackCameraShortcutLabel());
        assertEquals(10, iconCache.loadIcon("RECORD_VIDEO_BACK_CAMERA_SHORTCUT_ICON").getWidth());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent shortcut = broadcasts.get(broadcasts.size() - 1);
        assertEquals("My cam", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertEquals(BackCameraShortcutActivity.class.getName(),
                ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
        assertEquals("Shortcut created", ShadowToast.getTextOfLatestToast());

        ChangeShortcutSupporterActivity again = shortcutEditor(8);
        assertEquals("My cam", ((EditText) again.findViewById(R.id.editTextLabel)).getText().toString());
        assertEquals(10, shownWidth(again.findViewById(R.id.imgIconPreview)));
    }

    @Test
    public void galleryPickIsReadFromMediaStoreDataAndDownsampled() throws Exception {
        File photo = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Photos.path = photo.getPath();
        Robolectric.setupContentProvider(Photos.class, "test.photos");
        Uri picked = Uri.parse("content://test.photos/7");
        ChangeShortcutSupporterActivity editor = shortcutEditor(9);
        click(editor.findViewById(R.id.imgIconPreview));
        choose(editor, ShadowDialog.getLatestDialog().findViewById(R.id.btnSelectIconGallery), 0, new Intent().setData(picked));
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imgIconPreview)).getDrawable()).getBitmap();
        assertEquals(250, shown.getWidth());
        assertEquals(200, shown.getHeight());
    }

    /** Robolectric's widget manager takes no update by provider, so the saved icon is what is checked. */
    @Test
    public void widgetEditorSavesEachChoice() {
        ChangeWidgetSupporterActivity editor = Robolectric.buildActivity(ChangeWidgetSupporterActivity.class,
                new Intent(context, ChangeWidgetSupporterActivity.class).putExtra("REQUEST_CHANGE_WIDGET_ICON", 6)).setup().get();
        assertEquals("Back camera widget", editor.getSupportActionBar().getTitle());
        ImageView preview = editor.findViewById(R.id.imgIconPreview);
        assertEquals(R.drawable.ic_back_camera_widget, shadowOf(preview.getDrawable()).getCreatedFromResId());
        click(editor.findViewById(R.id.btnSelectDefault));
        assertEquals(96, iconCache.loadIcon("RECORD_VIDEO_BACK_CAMERA_WIDGET_ICON").getWidth());

        choose(editor, editor.findViewById(R.id.btnSelectIconPack), 5, new Intent().putExtra("BITMAP_ICON_EXTRA", packIcon()));
        assertEquals(10, iconCache.loadIcon("RECORD_VIDEO_BACK_CAMERA_WIDGET_ICON").getWidth());
        assertEquals(10, shownWidth(preview));
        assertNull(iconCache.loadIcon("RECORD_VIDEO_FRONT_CAMERA_WIDGET_ICON"));
    }

    @Test
    public void widgetShowsTheSavedIconAndATapRecords() {
        iconCache.saveIcon(packIcon(), "RECORD_VIDEO_FRONT_CAMERA_WIDGET_ICON");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int widgetId = widgets.createWidget(SecretVideoRecorderFrontCameraAppWidget.class, R.layout.secret_video_recorder_front_camera_app_widget);
        ImageView widgetImage = widgets.getViewFor(widgetId).findViewById(R.id.imgFrontCameraWidget);
        assertEquals(10, shownWidth(widgetImage));
        assertTrue(widgetImage.performClick());
        assertEquals(FrontCameraShortcutActivity.class.getName(), Screens.nextClass());
    }

    @Test
    public void bannerIsShownUntilAdsAreRemoved() {
        assertEquals("Ad", banner(shortcutEditor(8)).getText().toString());
        AppSettings.getInstance().setAdsRemoved(true);
        assertNull(banner(shortcutEditor(8)));
    }
}
