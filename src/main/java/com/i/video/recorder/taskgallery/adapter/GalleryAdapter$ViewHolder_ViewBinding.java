/*
 * Fills the five view fields of a gallery ViewHolder from its inflated item view when the
 * ViewHolder constructor calls ButterKnife.bind(this, view). Each lookup is required: if an id is
 * missing from the layout or the view has another type, the ButterKnife helper throws, and the
 * quoted field text names the field in that error.
 */
package com.i.video.recorder.taskgallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.i.video.recorder.R;

public class GalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryAdapter.ViewHolder target;

  public GalleryAdapter$ViewHolder_ViewBinding(GalleryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'imgThumbnail'", ImageView.class);
    target.imgCheckIcon = Utils.findRequiredViewAsType(source, R.id.imgCheckIcon, "field 'imgCheckIcon'", ImageView.class);
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txtFileName, "field 'txtFileName'", TextView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txtDuration, "field 'txtDuration'", TextView.class);
    target.txtVideoSize = Utils.findRequiredViewAsType(source, R.id.txtVideoSize, "field 'txtVideoSize'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
