/*
 * Tests the Cart tab with real cart lines. cartLine fetches a product's detail from the server
 * through Retrofit at level 1, takes the unit of its first price and sets a quantity. The test
 * stores three lines for an agent user and opens the cart tab. It then checks the total, title and
 * badge after stepping a quantity, deleting a row through its confirm dialog, stepping a row that
 * was rebound, and binding a line with no wholesale price. text reads a TextView under any parent
 * view.
 */
package vn.tellenix.distributionsales.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;

import vn.tellenix.distributionsales.AppTest;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.activities.ConfirmOrderInfomationActivity;
import vn.tellenix.distributionsales.activities.MainActivity;
import vn.tellenix.distributionsales.adapter.MyCartAdapter;
import vn.tellenix.distributionsales.api.ApiUtils;
import vn.tellenix.distributionsales.api.ProductApi;
import vn.tellenix.distributionsales.api.RetrofitClient;
import vn.tellenix.distributionsales.model.UserLocal;
import vn.tellenix.distributionsales.response.productdetail.ProductDetail;

/** J12: the Cart tab shows the stored lines with their total, steps quantities, deletes with a confirm. */
public class MyCartFragmentTest extends AppTest {

    /** A cart line of a product at agent level 1 in its first unit, as the detail screen adds it. */
    public static ProductDetail cartLine(String token, int productId, int quantity) throws IOException {
        // The client is rebuilt with this token before use, so the detail request is made as the
        // given user.
        RetrofitClient.reInstance(ApiUtils.BASE_URL, token);
        ProductDetail line = RetrofitClient.getInstance(ApiUtils.BASE_URL, token).create(ProductApi.class)
                .getDetailProduct(String.valueOf(productId), "1").execute().body().getData();
        // The unit of the first listed price decides the line's unit.
        line.setUnitId(line.getProductPrices().get(0).getUnitId());
        line.setQuantity(quantity);
        return line;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "h1000dp") // room for three rows
    public void cartStepsQuantitiesAndDeletesWithConfirm() throws IOException {
        UserLocal user = HomeFragmentTest.userWithAgent();
        // 2 x 90,000 (under the 200,000 of its promotion), 4 x 180,000 (under the 5 of its promotion), 1 x 48,000
        user.getMyCart().add(cartLine(user.getTokenUser(), 1, 2));
        user.getMyCart().add(cartLine(user.getTokenUser(), 2, 4));
        user.getMyCart().add(cartLine(user.getTokenUser(), 9, 1));
        storeUser(user);
        MainActivity main = launch(MainActivity.class);
        // Waits for the bottom bar to be visible before clicking the cart item.
        waitFor(() -> main.findViewById(R.id.action_cart) != null && main.findViewById(R.id.bottom_navigation).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.action_cart).performClick();
        waitFor(() -> main.findViewById(R.id.recyclerViewProductInCart) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerViewProductInCart)).getChildCount() == 3);
        RecyclerView rows = main.findViewById(R.id.recyclerViewProductInCart);
        // 948,000 = 2 × 90,000 + 4 × 180,000 + 48,000 = 180,000 + 720,000 + 48,000; this total is
        // formatted with two spaces before VNĐ.
        assertEquals("948,000  VNĐ", text(main.getWindow().getDecorView(), R.id.tvTotalPrice));
        assertEquals(main.getString(R.string.my_cart) + "(3)", text(main.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("3", text(main.getWindow().getDecorView(), R.id.tvNumberItem));

        // the fifth carton of product 2 takes 30,000 off
        rows.getChildAt(1).findViewById(R.id.tvUpNumber).performClick();
        assertEquals("5", text(rows.getChildAt(1), R.id.tvQuantity));
        // 1,098,000 = 180,000 + (5 × 180,000 − 30,000) + 48,000 = 180,000 + 870,000 + 48,000.
        assertEquals("1,098,000  VNĐ", text(main.getWindow().getDecorView(), R.id.tvTotalPrice));
        assertEquals(5, storedUser().getMyCart().get(1).getQuantity());

        // Deleting row 0 removes product 1's line, and only after the dialog is confirmed.
        rows.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        waitFor(() -> rows.getChildCount() == 2);
        ArrayList<ProductDetail> cart = storedUser().getMyCart();
        assertEquals(2, cart.size());
        assertEquals(5, cart.get(0).getQuantity());
        assertEquals(1, cart.get(1).getQuantity());
        // 918,000 = 870,000 + 48,000 once product 1's line is gone.
        assertEquals("918,000  VNĐ", text(main.getWindow().getDecorView(), R.id.tvTotalPrice));
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.tvNumberItem));

        // the rebound rows still write onto their own lines
        rows.getChildAt(1).findViewById(R.id.tvUpNumber).performClick();
        cart = storedUser().getMyCart();
        assertEquals(5, cart.get(0).getQuantity());
        assertEquals(2, cart.get(1).getQuantity());
        // 966,000 = 870,000 + 2 × 48,000, so the step landed on the product 9 line that moved up a
        // row.
        assertEquals("966,000  VNĐ", text(main.getWindow().getDecorView(), R.id.tvTotalPrice));

        // a row bound to a line whose price has no wholesale value shows 0
        ProductDetail noPrice = cartLine(user.getTokenUser(), 9, 1);
        // With its wholesale price set to null, the line's row total is shown as 0.
        noPrice.getProductPrices().get(0).setWholesalePrice(null);
        ((MyCartAdapter.DetailOrderVideHolder) rows.getChildViewHolder(rows.getChildAt(1))).bindData(noPrice);
        assertEquals("0 VNĐ", text(rows.getChildAt(1), R.id.tvTotalProduct));

        // The confirm button starts ConfirmOrderInfomationActivity.
        click(main, R.id.tvConfirmOrder);
        assertEquals(ConfirmOrderInfomationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
