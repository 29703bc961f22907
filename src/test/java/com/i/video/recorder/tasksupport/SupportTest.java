package com.i.video.recorder.tasksupport;

import static com.i.video.recorder.Screens.banner;
import static com.i.video.recorder.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.i.video.recorder.R;
import com.i.video.recorder.Screens;
import com.i.video.recorder.common.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import i.com.inapppurchaselib.InAppBillingActivity;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @After
    public void unpaid() {
        InAppBillingActivity.setPaid(false);
    }

    @Test
    public void linksAndChangeLog() throws Exception {
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        assertEquals("Video Recorder 1.0", ((TextView) support.findViewById(R.id.txtAppName)).getText().toString());

        click(support.findViewById(R.id.btnFeedback));
        Intent feedback = Screens.next();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:", feedback.getDataString());
        assertEquals("Video Recorder", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
        click(support.findViewById(R.id.btnShare));
        Intent share = Screens.next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.i.video.recorder"));
        click(support.findViewById(R.id.btnVoteApp));
        assertEquals("market://details?id=com.i.video.recorder", Screens.next().getDataString());
        click(support.findViewById(R.id.btnMoreApp));
        assertTrue(Screens.next().getDataString().startsWith("market://search?q=pub:"));

        click(support.findViewById(R.id.btnChangeLog));
        WebView changeLog = ShadowDialog.getLatestDialog().findViewById(R.id.webViewChangeLog);
        assertEquals("file:///android_asset/changelog.html", shadowOf(changeLog).getLastLoadedUrl());
        try (InputStream asset = support.getAssets().open("changelog.html")) {
            assertTrue(new String(asset.readAllBytes(), StandardCharsets.UTF_8).contains("<html>"));
        }
    }

    private static void buy(SupportActivity support, int expectedResult) {
        click(support.findViewById(R.id.btnRemoveAds));
        ShadowActivity.IntentForResult purchase = shadowOf(support).getNextStartedActivityForResult();
        assertEquals(10, purchase.requestCode);
        assertEquals("com.i.video.recorder.donatebutton", purchase.intent.getStringExtra(InAppBillingActivity.ITEM_SKU_EXTRA));
        assertTrue(purchase.intent.hasExtra(InAppBillingActivity.BASE64_PUBLISH_KEY_EXTRA));
        Activity billing = Robolectric.buildActivity(InAppBillingActivity.class, purchase.intent).setup().get();
        assertEquals(expectedResult, shadowOf(billing).getResultCode());
        shadowOf(support).receiveResult(purchase.intent, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
    }

    @Test
    public void removingAdsNeedsAPaidPurchase() {
        ActivityController<SupportActivity> controller = Robolectric.buildActivity(SupportActivity.class).setup();
        SupportActivity support = controller.get();
        AdView ad = banner(support);
        controller.pause();
        assertTrue(ad.isPaused());
        controller.resume();
        assertFalse(ad.isPaused());

        buy(support, Activity.RESULT_CANCELED);
        assertFalse(AppSettings.getInstance().isAdsRemoved());
        assertEquals(View.VISIBLE, support.findViewById(R.id.btnRemoveAds).getVisibility());
        assertEquals(View.VISIBLE, ad.getVisibility());

        InAppBillingActivity.setPaid(true);
        buy(support, Activity.RESULT_OK);
        assertTrue(AppSettings.getInstance().isAdsRemoved());
        assertEquals(View.GONE, support.findViewById(R.id.btnRemoveAds).getVisibility());
        assertEquals(View.GONE, ad.getVisibility());
    }
}
