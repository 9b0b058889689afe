/*
 * Builds HalloweenPromotionStoreHintsPlanView rows from attribute sets made in code. It checks the
 * title text, sale badge, icon, size flag and action views each row derives from them. The static
 * DeviceUtils switches countBeforeTitle and removeAdActionEnabled change how a row is built and
 * outlive a test, so reset() sets both back to false after each one.
 */
package com.norsalix.art.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.coloring.pages.color.games.by.number.R;
import com.ixvonix.lib.DeviceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HalloweenPromotionStoreHintsPlanViewTest {

    /**
     * A new activity per test, since JUnit builds a fresh test instance for each method.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @After
    public void reset() {
        DeviceUtils.countBeforeTitle.setValue(false);
        DeviceUtils.removeAdActionEnabled.setValue(false);
    }

    private HalloweenPromotionStoreHintsPlanView row(String... attrs) {
        org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < attrs.length; i += 2) {
            builder.addAttribute(activity.getResources().getIdentifier(attrs[i], "attr", activity.getPackageName()), attrs[i + 1]);
        }
        AttributeSet set = builder.build();
        return new HalloweenPromotionStoreHintsPlanView(activity, set);
    }

    @Test
    public void rowReadsItsAttributesInOrder() {
        HalloweenPromotionStoreHintsPlanView unlimited = row("planTitlePrefix", "@string/christmas_promotion_store_btn_hint_title_unlimited",
                "planTitle", "@string/promotion_store_hints_title", "planAction", "@string/christmas_promotion_btn_subscribe",
                "planIcon", "@drawable/ic_promotion_sale", "planIsLarge", "true");
        // The prefix and the title are joined with no space between them.
        assertEquals("Unlimitedhints", unlimited.titleView.getText().toString());
        assertEquals("Subscribe", unlimited.actionView.getText().toString());
        assertEquals(View.VISIBLE, unlimited.saleView.getVisibility());
        assertTrue(unlimited.iconView.getDrawable() != null);
        assertTrue(unlimited.isLarge);

        // A count follows the title as " x50" by default and as " X 50" when planIsCross is true.
        assertEquals("hints x50", row("planTitle", "@string/promotion_store_hints_title", "planCount", "50").titleView.getText().toString());
        assertEquals("hints X 50", row("planTitle", "@string/promotion_store_hints_title", "planCount", "50", "planIsCross", "true").titleView.getText().toString());
        assertEquals(View.GONE, row("planTitle", "@string/promotion_store_hints_title").saleView.getVisibility());
    }

    @Test
    public void countComesFirstWhenTheBuildSaysSo() {
        DeviceUtils.countBeforeTitle.setValue(true);
        assertEquals("50 hints", row("planTitle", "@string/promotion_store_hints_title", "planCount", "50").titleView.getText().toString());
    }

    @Test
    public void removeAllAdsRowShowsItsOwnActionWhenEnabled() {
        DeviceUtils.removeAdActionEnabled.setValue(true);
        HalloweenPromotionStoreHintsPlanView removeAds = row("planTitle", "@string/remove_all_ads");
        // INVISIBLE keeps the hint action's space in the row while the remove-ads action shows; a
        // plain hints row hides the remove-ads action with GONE instead.
        assertEquals(View.INVISIBLE, removeAds.christmasHintActionView.getVisibility());
        assertEquals(View.VISIBLE, removeAds.removeAdActionView.getVisibility());

        HalloweenPromotionStoreHintsPlanView hints = row("planTitle", "@string/promotion_store_hints_title");
        assertEquals(View.VISIBLE, hints.christmasHintActionView.getVisibility());
        assertEquals(View.GONE, hints.removeAdActionView.getVisibility());
    }
}
