/*
 * Opens a product's detail from Home's first row and checks its name, description, price and
 * promotion. It then checks quantity changes, adding to the cart, a second unit that makes a
 * separate line, and view-cart. View-cart returns RESULT_OK so that Main shows the cart tab. A
 * second test opens a product for a user without an agent and checks that the price and the add
 * bar are hidden.
 */
package vn.tellenix.distributionsales.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import vn.tellenix.distributionsales.AppTest;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.fragment.HomeFragmentTest;
import vn.tellenix.distributionsales.fragment.MyCartFragment;
import vn.tellenix.distributionsales.response.product.Product;
import vn.tellenix.distributionsales.response.productdetail.ProductDetail;

/** J11: a product's detail, its unit and quantity, adding to the cart, and the view-cart way back. */
public class DetailProductActivityTest extends AppTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The detail loads after launch, so open waits until the root is visible and productDetail is
     * set.
     */
    private static DetailProductActivity open(Intent intent) {
        DetailProductActivity detail = launch(DetailProductActivity.class, intent);
        waitFor(() -> detail.findViewById(R.id.layout_root).getVisibility() == View.VISIBLE && detail.productDetail != null);
        return detail;
    }

    @Test
    public void addsUnitsAndQuantitiesToTheCartAndViewCartOpensTheCartTab() {
        storeUser(HomeFragmentTest.userWithAgent());
        MainActivity main = launch(MainActivity.class);
        HomeFragmentTest.firstProductRow(main).performClick();
        Intent started = nextStarted();
        DetailProductActivity detail = open(started);

        assertEquals("Nước suối 500ml", text(detail, R.id.tvNameProductSelected));
        assertTrue(text(detail, R.id.tvDescription).startsWith("Nước khoáng thiên nhiên"));
        assertEquals("90,000  VNĐ", text(detail, R.id.tvNamePriceSelected));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvPromotion).getVisibility());

        // Quantity starts at 1, so one up click gives 2; two adds of 2 in the same unit merge into
        // one line of 4.
        click(detail, R.id.tvUpNumber);
        assertEquals("2", text(detail, R.id.tvQuantity));
        click(detail, R.id.tvAddToCart);
        click(detail, R.id.tvAddToCart);
        ArrayList<ProductDetail> cart = storedUser().getMyCart();
        assertEquals(1, cart.size());
        assertEquals(4, cart.get(0).getQuantity());

        // another unit is another line
        click(detail, R.id.layoutChooseUnit);
        // The unit picker is a dialog; picking its second row changes the price to 4,000.
        Dialog units = ShadowDialog.getLatestDialog();
        RecyclerView list = units.findViewById(R.id.recyclerViewChooseUnit);
        list.getChildAt(1).performClick();
        assertEquals("4,000  VNĐ", text(detail, R.id.tvNamePriceSelected));
        // The quantity is still 2, so the new unit-3 line gets 2, and the view-cart label counts
        // the two lines.
        click(detail, R.id.tvAddToCart);
        cart = storedUser().getMyCart();
        assertEquals(2, cart.size());
        assertEquals(3, cart.get(1).getUnitId());
        assertEquals(2, cart.get(1).getQuantity());
        assertEquals(detail.getString(R.string.view_cart) + "(2)", text(detail, R.id.tvViewCart));

        click(detail, R.id.tvViewCart);
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The detail's result is handed back to Main with the intent that started it, and Main
        // then swaps the frame to MyCartFragment.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof MyCartFragment);
    }

    @Test
    public void withoutAnAgentNoPriceAndNoAdd() {
        storeUser(loggedInUser());
        // Only the id is set; the screen loads the product itself.
        Product product = new Gson().fromJson("{\"id\":1}", Product.class);
        DetailProductActivity detail = open(new Intent().putExtra("EXTRA_PRODUCT", product));

        assertEquals("Nước suối 500ml", text(detail, R.id.tvNameProductSelected));
        assertEquals(View.GONE, detail.findViewById(R.id.tvNamePriceSelected).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.layout_bottom).getVisibility());
        // The add button is disabled as well as hidden with the bottom bar.
        assertFalse(detail.findViewById(R.id.tvAddToCart).isEnabled());
    }
}
