/*
 * Maps an order status code to its localized label through string resources.
 */
package vn.tellenix.distributionsales.helps;

import android.content.Context;
import android.text.TextUtils;

import vn.tellenix.distributionsales.R;

public class StatusOrderHelper {
    public static final String pending = "pending", cancelled = "cancelled", accepted = "accepted", completed = "completed", rejected = "rejected", rejected_item = "rejected_item";

    /**
     * A null, empty or unrecognized status returns an empty string; the pending code shows the
     * status_new label.
     */
    public static String getStringStatus(Context context, String status) {
        String result = "";
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case pending: result = context.getResources().getString(R.string.status_new); break;
                case cancelled: result = context.getResources().getString(R.string.status_cancel); break;
                case accepted: result = context.getResources().getString(R.string.status_accepted); break;
                case completed: result = context.getResources().getString(R.string.status_completed); break;
                case rejected: result = context.getResources().getString(R.string.status_rejected); break;
                case rejected_item: result = context.getResources().getString(R.string.status_rejected_item); break;
            }
        }
        return result;
    }
}
