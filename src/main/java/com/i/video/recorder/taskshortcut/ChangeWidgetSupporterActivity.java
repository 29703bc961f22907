/*
 * Screen for choosing the image of one of two home-screen widgets, chosen by the int extra
 * EXTRA_CHANGE_WIDGET_ICON (6 or 7). Unlike the shortcut screen, each choice takes effect at once.
 * The gallery, icon-pack and default buttons in the layout all end in applyIcon, which saves the
 * bitmap to IconCache under the widget's key. updateWidget then reloads it and pushes it through
 * AppWidgetManager to the widget provider, and the preview shows it. onCreate reads the type
 * before anything that switches on it and binds the views before the shared click listener is
 * attached.
 */
package com.i.video.recorder.taskshortcut;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.i.buttontextview.ButtonTextView;
import com.i.iconpakagereader.activity.IconPackNameActivity;
import com.i.video.recorder.BaseActivity;
import com.i.video.recorder.R;
import com.i.video.recorder.SecretVideoRecorderBackCameraAppWidget;
import com.i.video.recorder.SecretVideoRecorderFrontCameraAppWidget;
import com.i.video.recorder.common.AdBanner;
import com.i.video.recorder.common.AppSettings;
import com.i.video.recorder.taskshortcut.icon.IconCache;

public class ChangeWidgetSupporterActivity extends BaseActivity {
    private static final String TAG = "SecretCamera";
    /**
     * Intent extra read in readWidgetType; only the values 6 and 7 are acted on.
     */
    public static final String EXTRA_CHANGE_WIDGET_ICON = "REQUEST_CHANGE_WIDGET_ICON";
    private static final String BITMAP_ICON_EXTRA = "BITMAP_ICON_EXTRA";
    /**
     * IconCache keys for the widget images; updatePreview and updateWidget load from the same keys
     * that applyIcon saves to.
     */
    public static final String BACK_CAMERA_WIDGET_ICON_PACK_SAVED_KEY = "RECORD_VIDEO_BACK_CAMERA_WIDGET_ICON";
    public static final String FRONT_CAMERA_WIDGET_ICON_PACK_SAVED_KEY = "RECORD_VIDEO_FRONT_CAMERA_WIDGET_ICON";
    public static final int REQUEST_CHANGE_BACK_CAMERA_WIDGET_ICON = 6;
    public static final int REQUEST_CHANGE_FRONT_CAMERA_WIDGET_ICON = 7;
    /**
     * Request codes that onActivityResult uses to tell the two replies apart.
     */
    private static final int REQUEST_SELECT_ICON_FROM_GALLERY = 0;
    private static final int REQUEST_ICON_PACK = 5;
    /**
     * Gallery images are decoded toward 512 pixels, larger than the shortcut screen's 192.
     */
    private static final int MAX_BITMAP_SIZE = 512;

    private final int initialValue = 0;

    public ChangeWidgetSupporterActivity() {
    }

    @BindView(R.id.btnSelectIconGallery)
    ButtonTextView btnSelectIconGallery;
    @BindView(R.id.btnSelectIconPack)
    ButtonTextView btnSelectIconPack;
    @BindView(R.id.btnSelectDefault)
    ButtonTextView btnSelectDefault;
    @BindView(R.id.imgIconPreview)
    ImageView imgIconPreview;

    private IconCache iconStore;
    private AdBanner bannerAd;

    /**
     * One listener serves the three selection buttons and is attached in onCreate after binding;
     * it compares ids at click time, so the bound fields must be set by then.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == btnSelectIconGallery.getId()) {
                pickFromGallery();
            } else if (id == btnSelectIconPack.getId()) {
                Intent intent = new Intent(getApplicationContext(), IconPackNameActivity.class);
                startActivityForResult(intent, REQUEST_ICON_PACK);
            } else if (id == btnSelectDefault.getId()) {
                // Default decodes a bundled drawable and applies it at once, so it is saved and
                // pushed to the widget like any other choice.
                switch (widgetType) {
                    case REQUEST_CHANGE_BACK_CAMERA_WIDGET_ICON:
                        Bitmap bmBackCamera = BitmapFactory.decodeResource(getResources(), R.drawable.ic_back_camera_widget);
                        applyIcon(bmBackCamera);
                        break;
                    case REQUEST_CHANGE_FRONT_CAMERA_WIDGET_ICON:
                        Bitmap bmFrontCamera = BitmapFactory.decodeResource(getResources(), R.drawable.ic_front_camera_widget);
                        applyIcon(bmFrontCamera);
                        break;
                    default:
                        break;
                }
            }
        }
    };
    /**
     * Declared after clickListener but read only when a click happens, by which time
     * readWidgetType has set it; 0 matches no case.
     */
    private int widgetType = initialValue;

    /**
     * Same sizing rule as the shortcut screen, here with a 512 target. Example: a photo 4000 high
     * and 3000 wide gives round(7.81)=8 and round(5.86)=6, so 6; the decoder rounds that down to
     * 4, giving 1000x750.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int sampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will
            // guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            sampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return sampleSize;
    }

    /**
     * The bounds pass runs first without allocating pixels, then the subsampled decode; returns
     * null when the file cannot be decoded.
     */
    private Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * Saving comes first because updateWidget reads the icon back from IconCache instead of using
     * this bitmap. The preview is updated even for an unknown type, in which case nothing is
     * saved.
     */
    private void applyIcon(Bitmap bitmap) {
        switch (widgetType) {
            case REQUEST_CHANGE_BACK_CAMERA_WIDGET_ICON:
                iconStore.saveIcon(bitmap, BACK_CAMERA_WIDGET_ICON_PACK_SAVED_KEY);
                updateWidget();
                break;
            case REQUEST_CHANGE_FRONT_CAMERA_WIDGET_ICON:
                iconStore.saveIcon(bitmap, FRONT_CAMERA_WIDGET_ICON_PACK_SAVED_KEY);
                updateWidget();
                break;
            default:
                break;
        }
        imgIconPreview.setImageBitmap(bitmap);
    }

    /**
     * Runs before setContentView and relies only on widgetType; an unknown type gives a null
     * title, and the null check covers a missing bar.
     */
    private void updateActionBarTitle() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        String title = null;

        switch (widgetType) {
            case REQUEST_CHANGE_BACK_CAMERA_WIDGET_ICON:
                title = getString(R.string.back_camera_widget_icon);
                break;
            case REQUEST_CHANGE_FRONT_CAMERA_WIDGET_ICON:
                title = getString(R.string.front_camera_widget_icon);
                break;
            default:
        }

        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * A missing extra gives 0, which no switch in this class handles, so nothing is saved or
     * updated.
     */
    private void readWidgetType() {
        widgetType = getIntent().getIntExtra(EXTRA_CHANGE_WIDGET_ICON, 0);
    }

    /**
     * Shows the saved widget image, or the bundled drawable when IconCache returns null.
     */
    private void updatePreview() {
        switch (widgetType) {
            case REQUEST_CHANGE_BACK_CAMERA_WIDGET_ICON:
                Bitmap bmBackCameraIcon = iconStore.loadIcon(BACK_CAMERA_WIDGET_ICON_PACK_SAVED_KEY);
                if (bmBackCameraIcon == null) {
                    imgIconPreview.setImageResource(R.drawable.ic_back_camera_widget);
                } else {
                    imgIconPreview.setImageBitmap(bmBackCameraIcon);
                }
                break;
            case REQUEST_CHANGE_FRONT_CAMERA_WIDGET_ICON:
                Bitmap bmFrontCameraIcon = iconStore.loadIcon(FRONT_CAMERA_WIDGET_ICON_PACK_SAVED_KEY);
                if (bmFrontCameraIcon == null) {
                    imgIconPreview.setImageResource(R.drawable.ic_front_camera_widget);
                } else {
                    imgIconPreview.setImageBitmap(bmFrontCameraIcon);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds RemoteViews for the matching widget layout and provider, loads the icon that was just
     * saved, and sends it with updateAppWidget(ComponentName, RemoteViews), which targets every
     * placed instance of that provider.
     */
    private void updateWidget() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        RemoteViews remoteViews = null;
        ComponentName componentName = null;
        Bitmap bitmap = null;

        switch (widgetType) {
            case REQUEST_CHANGE_BACK_CAMERA_WIDGET_ICON:
                remoteViews = new RemoteViews(this.getPackageName(), R.layout.secret_video_recorder_back_camera_app_widget);
                componentName = new ComponentName(this, SecretVideoRecorderBackCameraAppWidget.class);
                bitmap = iconStore.loadIcon(BACK_CAMERA_WIDGET_ICON_PACK_SAVED_KEY);
                break;
            case REQUEST_CHANGE_FRONT_CAMERA_WIDGET_ICON:
                remoteViews = new RemoteViews(this.getPackageName(), R.layout.secret_video_recorder_front_camera_app_widget);
                componentName = new ComponentName(this, SecretVideoRecorderFrontCameraAppWidget.class);
                bitmap = iconStore.loadIcon(FRONT_CAMERA_WIDGET_ICON_PACK_SAVED_KEY);
                break;
            default:
                break;
        }


        // A null bitmap also covers the unknown-type case, where remoteViews and componentName
        // stay null, so no update is sent.
        if (bitmap != null) {
            switch (widgetType) {
                case REQUEST_CHANGE_BACK_CAMERA_WIDGET_ICON:
                    remoteViews.setImageViewBitmap(R.id.imgBackCameraWidget, bitmap);
                    break;
                case REQUEST_CHANGE_FRONT_CAMERA_WIDGET_ICON:
                    remoteViews.setImageViewBitmap(R.id.imgFrontCameraWidget, bitmap);
                    break;
                default:
                    break;
            }

            appWidgetManager.updateAppWidget(componentName, remoteViews);
        }
    }


    /**
     * Opens the system image picker; its URI returns under REQUEST_SELECT_ICON_FROM_GALLERY.
     */
    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_SELECT_ICON_FROM_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both replies reach applyIcon only for types 6 and 7; other types ignore the result.
        if (requestCode == REQUEST_ICON_PACK) {
            if (resultCode == RESULT_OK) {
                // The icon-pack picker returns its icon as a parcelable Bitmap extra.
                Bitmap bmIcon = data.getParcelableExtra(BITMAP_ICON_EXTRA);
                if (bmIcon != null) {
                    switch (widgetType) {
                        case REQUEST_CHANGE_BACK_CAMERA_WIDGET_ICON:
                            applyIcon(bmIcon);
                            break;
                        case REQUEST_CHANGE_FRONT_CAMERA_WIDGET_ICON:
                            applyIcon(bmIcon);
                            break;
                        default:
                            break;
                    }
                }
            }
        } else if (requestCode == REQUEST_SELECT_ICON_FROM_GALLERY) {
            if (resultCode == RESULT_OK) {
                Uri selectedImageUri = data.getData();

                try {
                    // Resolves the picked URI to a file path through the MediaStore DATA column,
                    // reading only the first row, then decodes it toward 512 pixels.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String path = cursor.getString(columnIndex);
                        cursor.close();
                        Bitmap bitmap = decodeSampledBitmap(path, MAX_BITMAP_SIZE, MAX_BITMAP_SIZE);
                        if (bitmap != null) {
                            switch (widgetType) {
                                case REQUEST_CHANGE_BACK_CAMERA_WIDGET_ICON:
                                    applyIcon(bitmap);
                                    break;
                                case REQUEST_CHANGE_FRONT_CAMERA_WIDGET_ICON:
                                    applyIcon(bitmap);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Lookup or decode failures are only logged; the saved icon and the widget
                    // keep their previous image.
                    Log.d(TAG, "Error get bitmap image from gallery: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Releases the banner before leaving, as the up button also does.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the title, the preview and any click, all of which depend on widgetType.
        readWidgetType();

        updateActionBarTitle();
        setupActionBar();
        setContentView(R.layout.activity_change_widget_supporter);
        ButterKnife.bind(this);

        // Created after binding and before updatePreview, which loads from it.
        iconStore = new IconCache(this.getApplication());

        // Listeners are attached only after ButterKnife.bind has filled these fields.
        btnSelectIconGallery.setOnClickListener(clickListener);
        btnSelectIconPack.setOnClickListener(clickListener);
        btnSelectDefault.setOnClickListener(clickListener);

        updatePreview();

        // The banner is shown only when ads are not removed and AdBanner.canShow allows it;
        // otherwise bannerAd stays null.
        if (!AppSettings.getInstance().isAdsRemoved()) {
            if (AdBanner.canShow(this.getApplication())) {
                bannerAd = new AdBanner(this);
                bannerAd.show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up button destroys the banner and finishes, then passes the item to the superclass.
        if (id == android.R.id.home) {
            if (bannerAd != null) {
                bannerAd.destroy();
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
