/*
 * Screen that lets the user pick an icon and label for one of two home-screen shortcuts, chosen by
 * the int extra EXTRA_CHANGE_SHORTCUT_ICON (8 or 9). onCreate reads that type first, then sets the
 * bar title and loads the saved label and icon, or a built-in mipmap, into the preview. Tapping
 * the preview opens a dialog whose choices fill the preview from the gallery, an icon-pack picker
 * or the default. Nothing is stored until the make-shortcut button saves the label and preview
 * bitmap to AppSettings and IconCache and asks ShortcutCreator for a shortcut that starts the
 * matching trampoline activity.
 */
package com.i.video.recorder.taskshortcut;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.i.buttontextview.ButtonTextView;
import com.i.iconpakagereader.activity.IconPackNameActivity;
import com.i.video.recorder.BaseActivity;
import com.i.video.recorder.R;
import com.i.video.recorder.common.AdBanner;
import com.i.video.recorder.common.AppSettings;
import com.i.video.recorder.taskshortcut.icon.IconCache;
import com.i.video.recorder.taskshortcut.icon.ShortcutCreator;

public class ChangeShortcutSupporterActivity extends BaseActivity {
    private static final String TAG = "SecretCamera";
    /**
     * Intent extra read in readCameraType; the only values acted on are the two request codes 8
     * and 9 below.
     */
    public static final String EXTRA_CHANGE_SHORTCUT_ICON = "REQUEST_CHANGE_SHORTCUT_ICON";
    /**
     * Extra under which the icon-pack picker returns its chosen Bitmap to onActivityResult.
     */
    private static final String BITMAP_ICON_EXTRA = "BITMAP_ICON_EXTRA";
    /**
     * IconCache keys for the saved shortcut icons; they differ from the widget keys, so shortcut
     * and widget icons are stored separately.
     */
    private static final String BACK_CAMERA_SHORTCUT_ICON_PACK_SAVED_KEY = "RECORD_VIDEO_BACK_CAMERA_SHORTCUT_ICON";
    private static final String FRONT_CAMERA_SHORTCUT_ICON_PACK_SAVED_KEY = "RECORD_VIDEO_FRONT_CAMERA_SHORTCUT_ICON";
    public static final int REQUEST_CHANGE_BACK_CAMERA_SHORTCUT_ICON = 8;
    public static final int REQUEST_CHANGE_FRONT_CAMERA_SHORTCUT_ICON = 9;
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell the gallery
     * reply from the icon-pack reply.
     */
    private static final int REQUEST_SELECT_ICON_FROM_GALLERY = 0;
    private static final int REQUEST_ICON_PACK = 5;
    /**
     * Target edge in pixels for gallery images; decoding is subsampled toward this size to keep
     * the shortcut bitmap small.
     */
    private static final int MAX_BITMAP_SIZE = 192;

    private final int initialValue = 0;

    public ChangeShortcutSupporterActivity() {
    }

    @BindView(R.id.imgIconPreview)
    ImageView imgIconPreview;
    @BindView(R.id.editTextLabel)
    EditText editTextLabel;
    @BindView(R.id.btnMakeShortcut)
    ButtonTextView btnMakeShortcut;

    /**
     * Starts at 0, which matches neither request code, until readCameraType overwrites it from the
     * intent.
     */
    private int cameraType = initialValue;
    private IconCache iconStore;
    private AppSettings settings;
    private AdBanner bannerAd;

    private AlertDialog iconDialog;

    /**
     * Works from the bounds already read into options. Example with a 192 target: an image 1000
     * high and 800 wide gives round(5.21)=5 and round(4.17)=4, so 4; the decoder rounds values
     * that are not powers of two down to one, and 4 yields about 250x200.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int sampleSize = 1;

        // Shrinks only when an edge exceeds the target; a 150x100 image keeps size 1 and is
        // decoded whole.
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
     * The first pass fills only outWidth and outHeight without allocating pixels, and the second
     * decodes subsampled. Returns null if the file cannot be decoded, which the caller checks.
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
     * The title depends on cameraType, so readCameraType must already have run; an unknown type
     * sets a null title.
     */
    private void updateActionBarTitle() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        String title = null;

        switch (cameraType) {
            case REQUEST_CHANGE_BACK_CAMERA_SHORTCUT_ICON:
                title = getString(R.string.back_camera_shortcut_icon);
                break;
            case REQUEST_CHANGE_FRONT_CAMERA_SHORTCUT_ICON:
                title = getString(R.string.front_camera_shortcut_icon);
                break;
            default:
        }

        // getSupportActionBar can return null, so the title is set only when a bar exists.
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * A missing extra yields 0. The switches in the title and preview code ignore it, while the
     * if/else branches in the dialog and shortcut code fall to the front-camera case.
     */
    private void readCameraType() {
        cameraType = getIntent().getIntExtra(EXTRA_CHANGE_SHORTCUT_ICON, 0);
    }

    /**
     * Restores the last saved label and icon for the chosen shortcut; a null from IconCache means
     * nothing was saved yet, so the built-in launcher mipmap is shown.
     */
    private void updatePreview() {
        switch (cameraType) {
            case REQUEST_CHANGE_BACK_CAMERA_SHORTCUT_ICON:
                editTextLabel.setText(settings.getBackCameraShortcutLabel());
                Bitmap bmBackCameraIcon = iconStore.loadIcon(BACK_CAMERA_SHORTCUT_ICON_PACK_SAVED_KEY);
                if (bmBackCameraIcon == null) {
                    imgIconPreview.setImageResource(R.mipmap.ic_back_camera_launcher);
                } else {
                    imgIconPreview.setImageBitmap(bmBackCameraIcon);
                }
                break;
            case REQUEST_CHANGE_FRONT_CAMERA_SHORTCUT_ICON:
                editTextLabel.setText(settings.getFrontCameraShortcutLabel());
                Bitmap bmFrontCameraIcon = iconStore.loadIcon(FRONT_CAMERA_SHORTCUT_ICON_PACK_SAVED_KEY);
                if (bmFrontCameraIcon == null) {
                    imgIconPreview.setImageResource(R.mipmap.ic_front_camera_launcher);
                } else {
                    imgIconPreview.setImageBitmap(bmFrontCameraIcon);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the system image picker; the chosen URI comes back to onActivityResult under
     * REQUEST_SELECT_ICON_FROM_GALLERY.
     */
    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_SELECT_ICON_FROM_GALLERY);
    }

    /**
     * Builds a new dialog on each call. Every button dismisses it through the iconDialog field,
     * which is assigned before show(), so it is non-null by the time a click arrives.
     */
    private void showIconChooser() {
        LayoutInflater inflater = LayoutInflater.from(ChangeShortcutSupporterActivity.this);
        View dialogView = inflater.inflate(R.layout.select_icon_layout, null);

        ButtonTextView btnSelectIconGallery = dialogView.findViewById(R.id.btnSelectIconGallery);
        ButtonTextView btnSelectIconPack = dialogView.findViewById(R.id.btnSelectIconPack);
        ButtonTextView btnSelectDefault = dialogView.findViewById(R.id.btnSelectDefault);

        btnSelectIconGallery.setOnClickListener(v -> {
            pickFromGallery();
            iconDialog.dismiss();
        });

        // The icon-pack picker replies with a Bitmap extra, which onActivityResult handles under
        // REQUEST_ICON_PACK.
        btnSelectIconPack.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), IconPackNameActivity.class);
            startActivityForResult(intent, REQUEST_ICON_PACK);
            iconDialog.dismiss();
        });

        // Resets only the preview; the default icon is saved only when the user later makes the
        // shortcut.
        btnSelectDefault.setOnClickListener(v -> {
            if (cameraType == REQUEST_CHANGE_BACK_CAMERA_SHORTCUT_ICON) {
                imgIconPreview.setImageResource(R.mipmap.ic_back_camera_launcher);
            } else {
                imgIconPreview.setImageResource(R.mipmap.ic_front_camera_launcher);
            }
            iconDialog.dismiss();
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogAppCompatStyle);
        builder.setTitle(R.string.choose_icon_from)
                .setView(dialogView);
        iconDialog = builder.create();
        iconDialog.show();
    }

    /**
     * Both branches only change the preview; persisting happens in onViewClicked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ICON_PACK) {
            if (resultCode == RESULT_OK) {
                // A missing extra leaves the preview unchanged.
                Bitmap bmIcon = data.getParcelableExtra(BITMAP_ICON_EXTRA);
                if (bmIcon != null) {
                    imgIconPreview.setImageBitmap(bmIcon);
                }
            }
        } else if (requestCode == REQUEST_SELECT_ICON_FROM_GALLERY) {
            if (resultCode == RESULT_OK) {
                Uri selectedImageUri = data.getData();

                try {
                    // Resolves the content URI to a file path through the MediaStore DATA column,
                    // then decodes that file subsampled toward 192 pixels.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                    if (cursor != null) {
                        // Only the first row of the result is read.
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String path = cursor.getString(columnIndex);
                        cursor.close();
                        Bitmap bitmap = decodeSampledBitmap(path, MAX_BITMAP_SIZE, MAX_BITMAP_SIZE);
                        if (bitmap != null) {
                            imgIconPreview.setImageBitmap(bitmap);
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the lookup or the decode is logged and leaves the previous
                    // preview in place.
                    Log.d(TAG, "Error get bitmap image from gallery: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Destroys the banner before leaving, as the up-button path in onOptionsItemSelected also
        // does.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the title and preview steps, which both switch on cameraType.
        readCameraType();

        updateActionBarTitle();
        setupActionBar();

        setContentView(R.layout.activity_change_shortcut_supporter);
        // Binding needs the inflated layout, so it follows setContentView and comes before
        // updatePreview touches the views.
        ButterKnife.bind(this);

        settings = AppSettings.getInstance();
        // IconCache is given the Application context, which outlives this activity.
        iconStore = new IconCache(this.getApplication());

        updatePreview();

        // The banner is shown only when ads are not removed and AdBanner.canShow allows it;
        // otherwise bannerAd stays null, hence the null checks on exit.
        if (!settings.isAdsRemoved()) {
            if (AdBanner.canShow(this.getApplication())) {
                bannerAd = new AdBanner(this);
                bannerAd.show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up button destroys the banner and finishes, then still passes the item to the
        // superclass.
        if (id == android.R.id.home) {
            if (bannerAd != null) {
                bannerAd.destroy();
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both the preview image and the make-shortcut button route here; the clicked view's id
     * selects the action.
     */
    @OnClick({R.id.imgIconPreview, R.id.btnMakeShortcut})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == imgIconPreview.getId()) {
            showIconChooser();
        } else if (id == btnMakeShortcut.getId()) {
            String packageName = this.getPackageName();
            // The saved and used icon is whatever the preview currently shows, so all three icon
            // sources reach the shortcut through imgIconPreview.
            Bitmap bitmap = ((BitmapDrawable) imgIconPreview.getDrawable()).getBitmap();
            String shortcutName = editTextLabel.getText().toString();
            // Only a non-empty label is trimmed; an empty label is kept as is.
            if (!TextUtils.isEmpty(shortcutName)) {
                shortcutName = shortcutName.trim();
            }
            // The shortcut target is BackCameraShortcutActivity for type 8 and
            // FrontCameraShortcutActivity for any other type.
            Class activityClass = null;
            if (cameraType == REQUEST_CHANGE_BACK_CAMERA_SHORTCUT_ICON) {
                activityClass = BackCameraShortcutActivity.class;
            } else {
                activityClass = FrontCameraShortcutActivity.class;
            }

            if (bitmap != null) {
                // Label and icon are stored before the shortcut is created, so reopening this
                // screen shows the same choice through updatePreview.
                if (cameraType == REQUEST_CHANGE_BACK_CAMERA_SHORTCUT_ICON) {
                    settings.setBackCameraShortcutLabel(shortcutName);
                    iconStore.saveIcon(bitmap, BACK_CAMERA_SHORTCUT_ICON_PACK_SAVED_KEY);
                } else {
                    settings.setFrontCameraShortcutLabel(shortcutName);
                    iconStore.saveIcon(bitmap, FRONT_CAMERA_SHORTCUT_ICON_PACK_SAVED_KEY);
                }
                ShortcutCreator.createShortcut(ChangeShortcutSupporterActivity.this, packageName, activityClass, shortcutName, bitmap);
                Toast.makeText(this, getString(R.string.created_new_shortcut), Toast.LENGTH_SHORT).show();
            } else {
                // A preview without a bitmap saves nothing and creates no shortcut; only a log
                // entry is written.
                timber.log.Timber.e("Error create shortcut because icon null.");
            }
        }
    }
}
