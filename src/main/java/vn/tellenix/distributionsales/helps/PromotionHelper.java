/*
 * Turns promotion records into localized descriptions and computes an order total after per-line
 * promotions. The five type constants are the promotionType values that every switch here compares
 * against. The two getStringPromotion overloads fill the same string resources from either a
 * catalog Promotion or an invoice line. calculationPrice walks the ordered products and uses
 * findPriceProductSelected to pick each product's unit price. It adds quantity times wholesale
 * price to a running total and then subtracts any qualifying promotion from that total.
 */
package vn.tellenix.distributionsales.helps;

import android.content.Context;

import java.util.ArrayList;

import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.response.Promotion;
import vn.tellenix.distributionsales.response.invoices.DetailInvoice;
import vn.tellenix.distributionsales.response.productdetail.ProductDetail;
import vn.tellenix.distributionsales.response.productdetail.ProductPrices;

public class PromotionHelper {
    /**
     * These values must equal the type strings in the data; a type not listed here produces an
     * empty description and no discount.
     */
    public static final String discount_by_amount = "discount_by_amount";
    public static final String discount_by_quantity = "discount_by_quantity";
    public static final String percent_discount_by_amount = "percent_discount_by_amount";
    public static final String gif_product_by_amount = "gif_product_by_amount";
    public static final String gif_product_by_quantity = "gif_product_by_quantity";

    /**
     * Each branch passes two arguments to a format resource. Fixed discounts get the money amount
     * with a VNĐ suffix and the threshold. The percent type gets the bare percent and a VNĐ
     * minimum. The gift types get the threshold and a gift count of "1". A null promotion or a
     * null type gives "".
     */
    public static String getStringPromotion(Context context, Promotion promotion) {
        int minimum;
        String result = "";

        if (promotion != null) {
            if (promotion.getPromotionType() == null) return "";
            switch (promotion.getPromotionType()) {
                case discount_by_quantity:
                    // Null numbers become 0 before formatting; for example, value 20000 and rule 5
                    // print as "20,000 VNĐ" and "5" under comma grouping.
                    result = String.format(context.getResources().getString(R.string.discount_by_quantity),
                            FormatUtil.formatMonney(String.valueOf(promotion.getPromotionValueMoney() != null ? promotion.getPromotionValueMoney() : 0)) + " VNĐ",
                            FormatUtil.formatMonney(String.valueOf(promotion.getPromotionRule() != null ? promotion.getPromotionRule() : 0)));
                    break;
                case discount_by_amount:
                    result = String.format(context.getResources().getString(R.string.discount_by_amount),
                            FormatUtil.formatMonney(String.valueOf(promotion.getPromotionValueMoney() != null ? promotion.getPromotionValueMoney() : 0)) + " VNĐ",
                            FormatUtil.formatMonney(String.valueOf(promotion.getPromotionRule() != null ? promotion.getPromotionRule() : 0)) + " VNĐ");
                    break;
                case percent_discount_by_amount:
                    // The rule is rounded to a whole number first, so 99999.6 becomes 100000 and
                    // prints as 100,000 VNĐ.
                    minimum = promotion.getPromotionRule() != null ? (int) Math.round(promotion.getPromotionRule()) : 0;
                    result = String.format(context.getResources().getString(R.string.percent_discount_by_amount),
                            FormatUtil.formatMonney(String.valueOf(promotion.getPromotionValueMoney() != null ? promotion.getPromotionValueMoney(): 0)),
                            FormatUtil.formatMonney(String.valueOf(minimum)) + " VNĐ");
                    break;
                case gif_product_by_amount:
                    minimum = promotion.getPromotionRule() != null ? (int) Math.round(promotion.getPromotionRule()) : 0;
                    result = String.format(context.getResources().getString(R.string.gif_product_by_amount),
                            FormatUtil.formatMonney(String.valueOf(minimum)) + "  VNĐ",
                            "1");
                    break;
                case gif_product_by_quantity:
                    minimum = promotion.getPromotionRule() != null ? (int) Math.round(promotion.getPromotionRule()) : 0;
                    result = String.format(context.getResources().getString(R.string.gif_product_by_quantity),
                            minimum + "", "1");
                    break;
            }
        }
        return result;
    }

    /**
     * Uses the same mapping as the Promotion overload, but reads getPromotionValue and rounds both
     * the value and the rule to int before formatting.
     */
    public static String getStringPromotion(Context context, DetailInvoice promotion) {
        int minimum;
        String result = "";

        if (promotion != null) {
            if (promotion.getPromotionType() == null) return "";
            switch (promotion.getPromotionType()) {
                case discount_by_quantity:
                    result = String.format(context.getResources().getString(R.string.discount_by_quantity),
                            FormatUtil.formatMonney(String.valueOf(promotion.getPromotionValue() != null ? (int) Math.round(promotion.getPromotionValue()) : 0)) + " VNĐ",
                            "" + FormatUtil.formatMonney(String.valueOf(promotion.getPromotionRule() != null ? (int) Math.round(promotion.getPromotionRule()) : 0)));
                    break;
                case discount_by_amount:
                    result = String.format(context.getResources().getString(R.string.discount_by_amount),
                            FormatUtil.formatMonney(String.valueOf(promotion.getPromotionValue() != null ? (int) Math.round(promotion.getPromotionValue()) : 0)) + " VNĐ",
                            FormatUtil.formatMonney(String.valueOf(promotion.getPromotionRule() != null ? (int) Math.round(promotion.getPromotionRule()) : 0)) + " VNĐ");
                    break;
                case percent_discount_by_amount:
                    minimum = promotion.getPromotionRule() != null ? (int) Math.round(promotion.getPromotionRule()) : 0;
                    result = String.format(context.getResources().getString(R.string.percent_discount_by_amount),
                            FormatUtil.formatMonney(String.valueOf(promotion.getPromotionValue() != null ? (int) Math.round(promotion.getPromotionValue()) : 0)),
                            FormatUtil.formatMonney(String.valueOf(minimum)) + " VNĐ");
                    break;
                case gif_product_by_amount:
                    minimum = promotion.getPromotionRule() != null ? (int) Math.round(promotion.getPromotionRule()) : 0;
                    result = String.format(context.getResources().getString(R.string.gif_product_by_amount),
                            FormatUtil.formatMonney(String.valueOf(minimum)) + "  VNĐ",
                            "1");
                    break;
                case gif_product_by_quantity:
                    minimum = promotion.getPromotionRule() != null ? (int) Math.round(promotion.getPromotionRule()) : 0;
                    result = String.format(context.getResources().getString(R.string.gif_product_by_quantity),
                            minimum + "", "1");
                    break;
            }
        }
        return result;
    }

    /**
     * Marks the price whose unit id matches the product's unit as selected and clears the flags on
     * all others. If none matches, the first price is selected instead. The flags are changed in
     * place. The result is null for a null product, a null price list or an empty list.
     */
    public static ProductPrices findPriceProductSelected(ProductDetail productDetail) {
        if (productDetail == null) return null;
        ProductPrices productPrice = null;
        if (productDetail.getProductPrices() != null) {
            for (ProductPrices pp : productDetail.getProductPrices()) {
                // If several prices share the unit id, each of them is flagged but the last one is
                // returned.
                if (productDetail.getUnitId() == pp.getUnitId()) {
                    productPrice = pp;
                    pp.setSelected(true);
                } else {
                    pp.setSelected(false);
                }
            }
            if (productPrice == null && productDetail.getProductPrices() != null && productDetail.getProductPrices().size() > 0) {
                productPrice = productDetail.getProductPrices().get(0);
                productPrice.setSelected(true);
            }
        }
        return productPrice;
    }

    /**
     * Each line's promotion is taken off the running total, not only off that line's amount, and
     * only while the total exceeds the discount. Example: quantity 10 at 15000 gives 150000. With
     * discount_by_amount, rule 100000 and value 20000, the total drops to 130000.
     */
    public static double calculationPrice(ArrayList<ProductDetail> lstOrderedPrd){
        double total  = 0;
        for (ProductDetail productDetail : lstOrderedPrd) {
            // This call also rewrites the selected flags on the product's prices as a side effect.
            ProductPrices productPrice = PromotionHelper.findPriceProductSelected(productDetail);
            if (productPrice == null) continue;

            int lineAmount = 0;

            if (productPrice.getWholesalePrice() != null)
                lineAmount = (int) (productDetail.getQuantity() * productPrice.getWholesalePrice());
            total += lineAmount;

            //check promotion
            Promotion promotion = productPrice.getPromotion();
            // A promotion without an id is treated as absent.
            if (promotion != null && promotion.getId() != null) {
                switch (promotion.getPromotionType()) {
                    case discount_by_amount:
                        int promotionValueMoney = promotion.getPromotionValueMoney();
                        if (lineAmount >= (int) Math.round(promotion.getPromotionRule())) {
                            if (total > promotionValueMoney)
                                total -= promotionValueMoney;
                        }
                        break;
                    case discount_by_quantity:
                        // The raw quantity, not the amount, is compared with the rounded rule; for
                        // example, quantity 10 with rule 5 qualifies.
                        if (productDetail.getQuantity() >= (int) Math.round(promotion.getPromotionRule())) {
                            if (total > promotion.getPromotionValueMoney())
                                total -= promotion.getPromotionValueMoney();
                        }
                        break;
                    case percent_discount_by_amount:
                        int percent = promotion.getPromotionValueMoney();
                        if (lineAmount >= (int) Math.round(promotion.getPromotionRule())) {
                            // Example: 5 percent of 150000 is 7500, so a 150000 total becomes
                            // 142500. The int cast also drops any fraction already present in
                            // total.
                            double valuePromotion = (double) percent * lineAmount / 100.0F;
                            if (total > valuePromotion)
                                total = (int) (total - valuePromotion);
                        }
                        break;
                }
            }
        }

        return total;
    }
}
