/*
 * Exercises icon pack discovery and the pack picker screen under Robolectric by registering
 * made-up packs with the shadow package manager. installPack gives each pack a resolve entry for
 * one launcher intent, a package record and a PackResources whose appfilter XML lists four items.
 * The tests expect the finder to merge a package registered under several intents, the picker list
 * to order packs by label regardless of case, the icon grid to show each resolvable drawable once,
 * and a pick to finish the activity with a bitmap result. With nothing installed, the picker is
 * expected to show its empty text and cancel on back. The first test also checks the label
 * comparator, the word capitalizer and the square views.
 */
package com.i.iconpakagereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.util.Xml;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.i.iconpakagereader.activity.IconPackNameActivity;
import com.i.iconpakagereader.custom_view.SquareFrameLayout;
import com.i.iconpakagereader.custom_view.SquareImageView;
import com.i.iconpakagereader.model.IconPackFinder;
import com.i.iconpakagereader.util.StringUtils;
import com.i.video.recorder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IconPackTest {
    /**
     * The Robolectric application: packs installed through its shadowed package manager are what
     * IconPackFinder and IconPackNameActivity see when given this context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A pack's resources: its appfilter names drawables that this app ships under other ids. */
    private static class PackResources extends Resources {
        /**
         * Reuses the app's assets, metrics and configuration so drawables named by the appfilter
         * resolve against this app's own resources.
         */
        PackResources(Resources app) {
            super(app.getAssets(), app.getDisplayMetrics(), app.getConfiguration());
        }

        @Override
        public int getIdentifier(String name, String type, String packageName) {
            // The appfilter gets id 1, which getXml ignores and answers with fixed XML. Other
            // names are looked up under the app's package, so "ic_notify_square" finds a real
            // drawable while "missing_icon" comes back as 0, the platform's not-found id.
            return "appfilter".equals(name) ? 1 : super.getIdentifier(name, type, "com.i.video.recorder");
        }

        @Override
        public XmlResourceParser getXml(int id) {
            XmlPullParser parser = Xml.newPullParser();
            try {
                // Four items: the same drawable under components "a" and "b", one name with no
                // resource, and one real drawable with no component. The grid is expected to
                // reduce these to two entries.
                parser.setInput(new StringReader("<resources><item component=\"a\" drawable=\"ic_notify_square\"/>"
                        + "<item drawable=\"missing_icon\"/><item drawable=\"ic_back_camera_widget\"/>"
                        + "<item component=\"b\" drawable=\"ic_notify_square\"/></resources>"));
            } catch (Exception e) {
                // setInput declares a checked exception that getXml cannot pass on, so it is
                // wrapped.
                throw new IllegalStateException(e);
            }
            // getXml must return an XmlResourceParser, so the proxy presents the plain pull parser
            // under that interface and forwards each call to it by reflection.
            return (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{XmlResourceParser.class},
                    (proxy, method, args) -> method.invoke(parser, args));
        }
    }

    /**
     * Calling this twice for one package adds a second resolve entry for a different intent, which
     * is how a pack answering several launcher intents is modelled.
     */
    private void installPack(String packageName, CharSequence label, Intent answered) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Theme";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        // A non-localized label lets the picker show the name without the pack needing string
        // resources.
        info.nonLocalizedLabel = label;
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = info.activityInfo.applicationInfo;
        packageManager.installPackage(packageInfo);
        packageManager.addResolveInfoForIntent(answered, info);
        // resources is a static map keyed by package name, so each call replaces that pack's
        // resources with a fresh PackResources.
        ShadowPackageManager.resources.put(packageName, new PackResources(context.getResources()));
    }

    @Test
    public void packsAreFoundByLauncherActionOrThemeCategoryOncePerPackage() {
        installPack("com.pack.zeta", "Zeta icons", new Intent("org.adw.launcher.THEMES"));
        installPack("com.pack.zeta", "Zeta icons", new Intent("android.intent.action.MAIN").addCategory("com.fede.launcher.THEME_ICONPACK"));
        installPack("com.pack.alpha", "alpha icons", new Intent("android.intent.action.MAIN").addCategory("com.anddoes.launcher.THEME"));
        // Three registrations over two packages give two packs, so the finder is expected to count
        // each package once.
        assertEquals(2, IconPackFinder.findIconPacks(context).size());
        List<String> labels = new ArrayList<>(List.of("Zeta", "alpha", "Beta"));
        labels.sort(StringUtils.STRING_COMPARATOR);
        // The comparator ignores case: "alpha" and "Beta" come before "Zeta" even though plain
        // String order puts uppercase first.
        assertEquals(List.of("alpha", "Beta", "Zeta"), labels);
        assertEquals("Icon Pack V2", StringUtils.capitalizeWords("icon_pack_v2"));

        // Width is exactly 90 and height exactly 30; both square views are expected to take their
        // width as height, giving 90.
        int spec = View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY);
        for (View view : new View[]{new SquareFrameLayout(context), new SquareImageView(context)}) {
            view.measure(spec, View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
            assertEquals(90, view.getMeasuredHeight());
        }
    }

    @Test
    public void pickingAnIconOfAPackAnswersItsBitmap() {
        installPack("com.pack.zeta", "Zeta icons", new Intent("org.adw.launcher.THEMES"));
        // A SpannableString label checks that a non-String CharSequence label is still shown and
        // sorted by its text.
        installPack("com.pack.alpha", new SpannableString("alpha icons"), new Intent("com.gau.go.launcherex.theme"));
        IconPackNameActivity activity = Robolectric.buildActivity(IconPackNameActivity.class).setup().get();
        ListView packs = activity.findViewById(R.id.listIconPacks);
        // alpha was installed second and starts lowercase, yet is expected first.
        assertEquals("alpha icons", ((TextView) packs.getAdapter().getView(0, null, packs)).getText().toString());
        assertEquals("Zeta icons", ((TextView) packs.getAdapter().getView(1, null, packs)).getText().toString());

        // Position 1 is "Zeta icons" after sorting.
        packs.performItemClick(null, 1, 1);
        GridView icons = activity.findViewById(R.id.gridIcons);
        assertEquals(View.VISIBLE, icons.getVisibility());
        // The four appfilter items give two icons: the unresolvable name is dropped and the
        // repeated ic_notify_square is kept once.
        assertEquals(2, icons.getAdapter().getCount());
        View first = icons.getAdapter().getView(0, null, icons);
        // Names come from drawable names, with underscores turned into spaces and each word
        // capitalized, in name order.
        assertEquals("Ic Back Camera Widget", ((TextView) first.findViewById(R.id.txtIconName)).getText().toString());
        assertEquals("Ic Notify Square", ((TextView) icons.getAdapter().getView(1, null, icons).findViewById(R.id.txtIconName)).getText().toString());

        icons.performItemClick(first, 0, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap bitmap = shadowOf(activity).getResultIntent().getParcelableExtra(IconPackNameActivity.BITMAP_ICON_EXTRA);
        // The returned bitmap is as wide as the drawable's intrinsic width.
        assertEquals(context.getResources().getDrawable(R.drawable.ic_back_camera_widget).getIntrinsicWidth(), bitmap.getWidth());
    }

    @Test
    public void noPackInstalledSaysSoAndCancels() {
        ActivityController<IconPackNameActivity> controller = Robolectric.buildActivity(IconPackNameActivity.class).setup();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.txtNoIconPack).getVisibility());
        controller.get().onBackPressed();
        // Back from the empty picker answers RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
    }
}
