/*
 * Supplies a list or grid view with one image item per entry of an icon resource-ID array. Each
 * recycled row reuses the view holder stored in its tag, so the image view is not looked up again.
 */
package com.i.video.recorder.taskcustomnotification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.i.video.recorder.R;
import com.i.video.recorder.customview.TintImageView;

public class NotificationIconAdapter extends BaseAdapter {
    private int[] icons;
    private LayoutInflater inflater;

    public NotificationIconAdapter(Context context, int[] icons) {
        this.icons = icons;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final IconHolder holder;

        // A row is inflated and its holder stored as the view tag only when no recycled view is
        // offered; a recycled view brings its holder back through getTag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.notification_icon_item, parent, false);
            holder = new IconHolder();
            holder.icon = convertView.findViewById(R.id.notificationIcon);
            convertView.setTag(holder);
        } else {
            holder = (IconHolder) convertView.getTag();
        }
        holder.icon.setImageResource(icons[position]);
        return convertView;
    }

    private static class IconHolder {
        TintImageView icon;
    }
}
