/*
 * Lets the user pick one icon out of any installed icon pack and hands it back as a bitmap. The
 * screen first shows the packs IconPackFinder returns, sorted by StringUtils.APP_ENTRY_COMPARATOR.
 * Tapping a pack reads that pack's appfilter XML through the pack's own Resources, swaps the list
 * for the grid and fills the grid with the drawable names it found. The pack's Resources and
 * package name are captured by the grid adapter and its click listener, so each cell and the final
 * pick load their drawable straight from the pack.
 */
package com.i.iconpakagereader.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.i.iconpakagereader.model.AppEntry;
import com.i.iconpakagereader.model.IconPackFinder;
import com.i.iconpakagereader.util.StringUtils;
import com.i.video.recorder.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the installed icon packs, then the icons of the chosen pack (the drawables its appfilter
 * names). Picking an icon answers RESULT_OK with its bitmap in BITMAP_ICON_EXTRA.
 */
public class IconPackNameActivity extends AppCompatActivity {
    public static final String BITMAP_ICON_EXTRA = "BITMAP_ICON_EXTRA";

    /**
     * Kept as a field because showIcons, run later from a list click, fills it.
     */
    private GridView gridIcons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon_pack_name);
        gridIcons = findViewById(R.id.gridIcons);
        ListView listIconPacks = findViewById(R.id.listIconPacks);

        // Only the entries of the found packs are kept, not the map's keys. The click listener
        // indexes this same sorted list by position, so the adapter and the listener agree on
        // which pack is which.
        List<AppEntry> packs = new ArrayList<>(IconPackFinder.findIconPacks(this).values());
        Collections.sort(packs, StringUtils.APP_ENTRY_COMPARATOR);
        // With no pack the message is made visible, and the empty list stays in place under it.
        if (packs.isEmpty()) {
            findViewById(R.id.txtNoIconPack).setVisibility(View.VISIBLE);
        }
        listIconPacks.setAdapter(new ArrayAdapter<AppEntry>(this, R.layout.icon_pack_item, packs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                AppEntry pack = getItem(position);
                view.setText(pack.getLabel());
                Drawable icon = pack.getIcon();
                if (icon != null) {
                    // setCompoundDrawables draws with the bounds already set on the drawable, so
                    // they are set first: 96 by 96 pixels.
                    icon.setBounds(0, 0, 96, 96);
                }
                view.setCompoundDrawables(icon, null, null, null);
                return view;
            }
        });
        listIconPacks.setOnItemClickListener((parent, view, position, id) -> {
            // Any failure in reading the pack, such as a missing package or a missing appfilter,
            // is printed and the list stays on screen, because the visibility swap comes after
            // showIcons.
            try {
                showIcons(packs.get(position).getPackageName());
                listIconPacks.setVisibility(View.GONE);
                gridIcons.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void showIcons(String packageName) throws Exception {
        Resources res = getPackageManager().getResourcesForApplication(packageName);
        // getIdentifier gives 0 when the pack has no xml/appfilter, and getXml then throws; the
        // caller's catch takes that exception.
        XmlPullParser parser = res.getXml(res.getIdentifier("appfilter", "xml", packageName));
        // A LinkedHashSet drops repeated names, so a drawable that the appfilter maps to three
        // apps shows only once.
        Set<String> names = new LinkedHashSet<>();
        // Walks every parse event; only item start tags with a drawable attribute yield a name,
        // and every other event gives null.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String drawable = event == XmlPullParser.START_TAG && "item".equals(parser.getName())
                    ? parser.getAttributeValue(null, "drawable") : null;
            // Packs often name drawables they do not ship: only those found are listed.
            if (drawable != null && res.getIdentifier(drawable, "drawable", packageName) != 0) {
                names.add(drawable);
            }
        }
        List<String> icons = new ArrayList<>(names);
        // The grid adapter and the click listener both index this sorted list by position.
        Collections.sort(icons, StringUtils.STRING_COMPARATOR);
        gridIcons.setAdapter(new ArrayAdapter<String>(this, R.layout.icon_item, R.id.txtIconName, icons) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates icon_item and puts the raw name in txtIconName; the next
                // lines replace it with the capitalized name and load the image from the pack
                // again for each cell bound.
                View view = super.getView(position, convertView, parent);
                String name = getItem(position);
                ((TextView) view.findViewById(R.id.txtIconName)).setText(StringUtils.capitalizeWords(name));
                ((ImageView) view.findViewById(R.id.imgIcon)).setImageDrawable(loadIcon(res, name, packageName));
                return view;
            }
        });
        gridIcons.setOnItemClickListener((parent, view, position, id) -> {
            Drawable icon = loadIcon(res, icons.get(position), packageName);
            // The bitmap takes the drawable's intrinsic pixel size, and setBounds makes the
            // drawable fill exactly that area before it is drawn.
            Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            icon.draw(new Canvas(bitmap));
            setResult(RESULT_OK, new Intent().putExtra(BITMAP_ICON_EXTRA, bitmap));
            finish();
        });
    }

    private static Drawable loadIcon(Resources res, String name, String packageName) {
        // Looks the name up again in the pack; every name in the grid already passed the non-zero
        // identifier check in showIcons.
        return res.getDrawable(res.getIdentifier(name, "drawable", packageName));
    }
}
