package com.i.video.recorder.taskshortcut;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.i.buttontextview.ButtonTextView;
import com.i.video.recorder.R;

/**
 * Assigns the views of ChangeShortcutSupporterActivity to its fields. Both the preview image and
 * the make-shortcut button send clicks to onViewClicked, which tells them apart by view id.
 * editTextLabel gets no listener.
 */
public class ChangeShortcutSupporterActivity_ViewBinding implements Unbinder {
    private ChangeShortcutSupporterActivity target;

    private View imgIconPreviewView;
    private View btnMakeShortcutView;

    public ChangeShortcutSupporterActivity_ViewBinding(ChangeShortcutSupporterActivity target, View source) {
        this.target = target;

        View view;
        // The view that gets the listener is the same one stored in the field.
        view = butterknife.a.b_2.a(source, R.id.imgIconPreview, "field 'imgIconPreview' and method 'onViewClicked'");
        target.imgIconPreview = b_2.b(view, R.id.imgIconPreview, "field 'imgIconPreview'", ImageView.class);
        imgIconPreviewView = view;
        imgIconPreviewView.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editTextLabel = b_2.a(source, R.id.editTextLabel, "field 'editTextLabel'", EditText.class);
        view = b_2.a(source, R.id.btnMakeShortcut, "field 'btnMakeShortcut' and method 'onViewClicked'");
        target.btnMakeShortcut = b_2.b(view, R.id.btnMakeShortcut, "field 'btnMakeShortcut'", ButtonTextView.class);
        btnMakeShortcutView = view;
        btnMakeShortcutView.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
}
