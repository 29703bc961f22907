/*
 * Connects ChangeWidgetSupporterActivity to its inflated layout by finding the three selection
 * buttons and the preview image by id and storing them, type-checked, in the activity's fields. It
 * sets no listeners, because the activity attaches its own in onCreate; a missing view fails with
 * the given description.
 */
package com.i.video.recorder.taskshortcut;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.i.buttontextview.ButtonTextView;
import com.i.video.recorder.R;

public class ChangeWidgetSupporterActivity_ViewBinding implements Unbinder {
    private ChangeWidgetSupporterActivity target;

    public ChangeWidgetSupporterActivity_ViewBinding(ChangeWidgetSupporterActivity target, View source) {
        this.target = target;

        target.btnSelectIconGallery = Utils.findRequiredViewAsType(source, R.id.btnSelectIconGallery, "field 'btnSelectIconGallery'", ButtonTextView.class);
        target.btnSelectIconPack = Utils.findRequiredViewAsType(source, R.id.btnSelectIconPack, "field 'btnSelectIconPack'", ButtonTextView.class);
        target.btnSelectDefault = Utils.findRequiredViewAsType(source, R.id.btnSelectDefault, "field 'btnSelectDefault'", ButtonTextView.class);
        target.imgIconPreview = Utils.findRequiredViewAsType(source, R.id.imgIconPreview, "field 'imgIconPreview'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
