/*
 * Builds Promotion, ProductPrices and ProductDetail objects by hand and checks PromotionHelper two
 * ways: getStringPromotion renders the five promotion types with the English resources, and
 * calculationPrice totals a cart list. The tests expect each line to be priced by the
 * ProductPrices entry whose unit id matches the line's unit, times quantity. A promotion's money
 * comes off only once its rule is met, and the gift types change no money.
 */
package vn.tellenix.distributionsales.helps;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import vn.tellenix.distributionsales.response.Promotion;
import vn.tellenix.distributionsales.response.productdetail.ProductDetail;
import vn.tellenix.distributionsales.response.productdetail.ProductPrices;

/** The promotion texts of the five types and the cart total that applies them. */
@RunWith(RobolectricTestRunner.class)
public class PromotionHelperTest {

    /**
     * Every promotion gets id 1. value is the money or the percent, and null for the gift types.
     */
    private static Promotion promotion(String type, double rule, Integer value) {
        Promotion p = new Promotion();
        p.setId(1);
        p.setPromotionType(type);
        p.setPromotionRule(rule);
        p.setPromotionValueMoney(value);
        return p;
    }

    private static ProductPrices price(int unitId, Double wholesale, Promotion promotion) {
        ProductPrices p = new ProductPrices();
        p.setUnitId(unitId);
        p.setWholesalePrice(wholesale);
        p.setPromotion(promotion);
        return p;
    }

    /**
     * The line's unitId picks which of its prices applies, and a line with no prices adds nothing.
     */
    private static ProductDetail line(int quantity, int unitId, ProductPrices... prices) {
        ProductDetail d = new ProductDetail();
        d.setQuantity(quantity);
        d.setUnitId(unitId);
        d.setProductPrices(new ArrayList<>(Arrays.asList(prices)));
        return d;
    }

    private static double total(ProductDetail... lines) {
        return PromotionHelper.calculationPrice(new ArrayList<>(Arrays.asList(lines)));
    }

    /** One 1-unit line of quantity × price with a promotion. */
    private static double total(int quantity, double price, String type, double rule, Integer value) {
        return total(line(quantity, 1, price(1, price, promotion(type, rule, value))));
    }

    @Test
    public void promotionTextsOfTheFiveTypes() {
        Context c = RuntimeEnvironment.getApplication(); // English, the host's default locale
        assertEquals("20,000 VNĐ off for orders from 200,000 VNĐ",
                PromotionHelper.getStringPromotion(c, promotion(PromotionHelper.discount_by_amount, 200000, 20000)));
        assertEquals("30,000 VNĐ off when you buy 5 or more",
                PromotionHelper.getStringPromotion(c, promotion(PromotionHelper.discount_by_quantity, 5, 30000)));
        assertEquals("5% off for orders from 500,000 VNĐ",
                PromotionHelper.getStringPromotion(c, promotion(PromotionHelper.percent_discount_by_amount, 500000, 5)));
        assertEquals("1 free gift for orders from 1,000,000  VNĐ",
                PromotionHelper.getStringPromotion(c, promotion(PromotionHelper.gif_product_by_amount, 1000000, null)));
        assertEquals("Buy 10 or more, get 1 free gift",
                PromotionHelper.getStringPromotion(c, promotion(PromotionHelper.gif_product_by_quantity, 10, null)));
        // An unknown type and a null promotion both give an empty string.
        assertEquals("", PromotionHelper.getStringPromotion(c, promotion("unknown", 1, 1)));
        assertEquals("", PromotionHelper.getStringPromotion(c, (Promotion) null));
    }

    @Test
    public void eachTypeTakesItsDiscountOnlyFromItsRule() {
        // 3 × 50,000 = 150,000 reaches the 100,000 rule, so 20,000 comes off. A single 50,000 unit
        // does not reach the rule and keeps its full price.
        assertEquals(130000, total(3, 50000, PromotionHelper.discount_by_amount, 100000, 20000), 0);
        assertEquals(50000, total(1, 50000, PromotionHelper.discount_by_amount, 100000, 20000), 0);
        // Quantity 5 meets the rule of 5 and loses 3,000 from 50,000, while quantity 4 keeps its
        // 40,000.
        assertEquals(47000, total(5, 10000, PromotionHelper.discount_by_quantity, 5, 3000), 0);
        assertEquals(40000, total(4, 10000, PromotionHelper.discount_by_quantity, 5, 3000), 0);
        // 2 × 100,000 = 200,000 passes the 150,000 rule and loses 10%, giving 180,000.
        assertEquals(180000, total(2, 100000, PromotionHelper.percent_discount_by_amount, 150000, 10), 0);
        assertEquals(100000, total(1, 100000, PromotionHelper.percent_discount_by_amount, 150000, 10), 0);
        // 110,000,000 less 20% is 88,000,000, which checks that large amounts still take the
        // percentage exactly.
        assertEquals(88000000, total(1, 110000000, PromotionHelper.percent_discount_by_amount, 500000, 20), 0);
        // gifts leave the money alone
        assertEquals(100000, total(10, 10000, PromotionHelper.gif_product_by_quantity, 10, null), 0);
        assertEquals(100000, total(10, 10000, PromotionHelper.gif_product_by_amount, 50000, null), 0);
    }

    @Test
    public void cartTotalUsesTheChosenUnitAndTheRunningTotal() {
        // Quantity 2 in unit 3 uses the 4,000 price, not the 90,000 of unit 1: 2 × 4,000 = 8,000,
        // and the line without prices adds 0.
        ProductDetail twoUnits = line(2, 3, price(1, 90000.0, null), price(3, 4000.0, null));
        ProductDetail noPrice = line(5, 0);
        assertEquals(8000, total(twoUnits, noPrice), 0);
        // a discount is kept only while the total so far stays above it, whatever the line's amount
        ProductDetail bigDiscount = line(1, 1, price(1, 10000.0, promotion(PromotionHelper.discount_by_quantity, 1, 50000)));
        // Alone, the 10,000 line cannot take its 50,000 discount, so it costs 10,000. After a
        // 100,000 line the running total is 110,000, which is above 50,000, so the discount
        // applies and 60,000 remains.
        assertEquals(10000, total(bigDiscount), 0);
        assertEquals(100000 + 10000 - 50000, total(line(1, 1, price(1, 100000.0, null)), bigDiscount), 0);
    }
}
