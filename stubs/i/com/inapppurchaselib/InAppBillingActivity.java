/* Stand-in for the in-app billing library (billing can't be had here): it always answers unpaid
 * unless a test set it paid. */
package i.com.inapppurchaselib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the in-app billing library's purchase screen: billing is a service that can't be
 * had here. It answers unpaid (RESULT_CANCELED) unless a test's own call set it paid.
 */
public class InAppBillingActivity extends Activity {
    public static final String BASE64_PUBLISH_KEY_EXTRA = "BASE64_PUBLISH_KEY_EXTRA";
    public static final String ITEM_SKU_EXTRA = "ITEM_SKU_EXTRA";

    private static boolean paid;

    /** For tests only. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(paid ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
