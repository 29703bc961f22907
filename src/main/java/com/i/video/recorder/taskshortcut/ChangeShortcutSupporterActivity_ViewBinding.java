/*
 * Connects ChangeShortcutSupporterActivity to its inflated layout. It finds the preview image, the
 * label field and the make-shortcut button by id, casts them into the activity's fields, and
 * routes clicks on the image and the button to onViewClicked. Utils.findRequiredView fails with
 * the given description string if a view is missing.
 */
package com.i.video.recorder.taskshortcut;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.i.buttontextview.ButtonTextView;
import com.i.video.recorder.R;

public class ChangeShortcutSupporterActivity_ViewBinding implements Unbinder {
    private ChangeShortcutSupporterActivity target;

    private View imgIconPreviewView;
    private View btnMakeShortcutView;

    public ChangeShortcutSupporterActivity_ViewBinding(ChangeShortcutSupporterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.imgIconPreview, "field 'imgIconPreview' and method 'onViewClicked'");
        target.imgIconPreview = Utils.castView(view, R.id.imgIconPreview, "field 'imgIconPreview'", ImageView.class);
        imgIconPreviewView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap does not run
        // onViewClicked twice.
        imgIconPreviewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The label field gets no listener; it is only read when the shortcut is made.
        target.editTextLabel = Utils.findRequiredViewAsType(source, R.id.editTextLabel, "field 'editTextLabel'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnMakeShortcut, "field 'btnMakeShortcut' and method 'onViewClicked'");
        target.btnMakeShortcut = Utils.castView(view, R.id.btnMakeShortcut, "field 'btnMakeShortcut'", ButtonTextView.class);
        btnMakeShortcutView = view;
        btnMakeShortcutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
