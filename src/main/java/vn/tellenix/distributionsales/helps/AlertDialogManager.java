/*
 * Builds and holds a custom-layout AppCompat dialog with one or two tappable text buttons. Callers
 * fill a Builder with the layout, texts, button visibility and a DialogAction, and create() passes
 * that Builder to the constructor. The constructor picks the confirm or question build method by
 * AlertDialogType. Both paths inflate the layout, bind the content and button views, and wire
 * clicks that call onPositive and close the dialog through the shared alertDialog field. show()
 * and dismiss() then act on that one dialog.
 */
package vn.tellenix.distributionsales.helps;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import vn.tellenix.distributionsales.R;

public class AlertDialogManager {

    private boolean isValid = false;
    private boolean isSub = false;
    private AlertDialog alertDialog;

    /**
     * Only CONFIRM and QUESTION are handled; the chosen method's result becomes the field that the
     * click listeners and show/dismiss all use.
     */
    public AlertDialogManager(Builder builder) {
        if (builder.dialogType == AlertDialogType.CONFIRM) {
            alertDialog = buildDialogConfirm(builder.context, builder.res, builder.title,
                    builder.content, builder.dialogAction, builder.isPositiveVisible,
                    builder.isNegativeVisible, builder.positiveText, builder.negativeText);
        } else if (builder.dialogType == AlertDialogType.QUESTION) {
            alertDialog = buildDialogQuestion(builder.context, builder.res, builder.title,
                    builder.content, builder.dialogAction, builder.isPositiveVisible,
                    builder.isNegativeVisible, builder.positiveText, builder.negativeText);
        }
        // A ColorDrawable of 0 is fully transparent, so the inflated layout's own background shows
        // instead of the theme's window frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The Builder defaults this to false, so tapping outside leaves the dialog open unless the
        // caller opts in.
        alertDialog.setCanceledOnTouchOutside(builder.isCancelClickOut);
    }

    /**
     * Confirm variant: it looks up only tvContent and tvPositive, so the layout must define both
     * ids or the following set calls fail on a null view.
     */
    private AlertDialog buildDialogConfirm(Context context, int layout, String title, String contentText, final DialogAction dialogAction, boolean isPositiveVisible, boolean isNegativeVisible, String positiveText, String negativeText) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.CustomDialogStyle);

        // Inflate Layout
        View dialogView = LayoutInflater.from(context).inflate(layout, null);
        alertDialogBuilder.setView(dialogView);

        // Declare View in Dialog
        TextView tvContent = dialogView.findViewById(R.id.tvContent);
        TextView tvPositive = dialogView.findViewById(R.id.tvPositive);
        tvPositive.setVisibility(isPositiveVisible ? View.VISIBLE : View.GONE);
        tvPositive.setText(positiveText);
        tvContent.setText(contentText);

        // The lambda reads the alertDialog field when clicked, not when built; by then the
        // constructor has stored the dialog this method returns, so dismiss closes the right
        // instance.
        tvPositive.setOnClickListener(view -> {
            if (dialogAction != null) {
                dialogAction.onPositive();
            }
            alertDialog.dismiss();
        });

        return alertDialogBuilder.create();
    }

    /**
     * Question variant: it follows the confirm path but also binds tvNegative, so its layout must
     * define tvContent, tvPositive and tvNegative.
     */
    private AlertDialog buildDialogQuestion(Context context, int layout, String title, String contentText, final DialogAction dialogAction, boolean isPositiveVisible, final boolean isNegativeVisible, String positiveText, String negativeText) {
        // Create Dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.CustomDialogStyle);

        // Inflate Layout
        View dialogView = LayoutInflater.from(context).inflate(layout, null);
        alertDialogBuilder.setView(dialogView);

        // Declare View in Dialog
        TextView tvContent = dialogView.findViewById(R.id.tvContent);
        TextView tvPositive = dialogView.findViewById(R.id.tvPositive);
        TextView tvNegative = dialogView.findViewById(R.id.tvNegative);

        // Init Value
        tvPositive.setVisibility(isPositiveVisible ? View.VISIBLE : View.GONE);
        tvNegative.setVisibility(isNegativeVisible ? View.VISIBLE : View.GONE);

        // Set Value for DialogView
        tvPositive.setText(positiveText);
        tvNegative.setText(negativeText);
        tvContent.setText(contentText);

        // Create Event for DialogView
        tvPositive.setOnClickListener(view -> {
            if (dialogAction != null) {
                dialogAction.onPositive();
            }
            alertDialog.dismiss();
        });

        // A negative tap only closes the dialog; DialogAction.onNegative is not invoked from here.
        tvNegative.setOnClickListener(view -> alertDialog.dismiss());

        // Create Dialog
        return alertDialogBuilder.create();
    }

    public void show() {
        alertDialog.show();
    }

    /**
     * The isShowing guard makes this a no-op on a dialog that was never shown or is already
     * closed.
     */
    public void dismiss() {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Exposes the underlying dialog so callers can add listeners or settings beyond what the
     * Builder offers.
     */
    public AlertDialog getAlertDialog() {
        return alertDialog;
    }

    /**
     * Callback set passed in through the Builder; within this class only onPositive is invoked,
     * after a positive tap and before the dialog closes.
     */
    public interface DialogAction {
        void onCallback(int quantity);

        void onRegCallback(String name, String phone, boolean getOtp);

        void onPositive();

        void onNegative();
    }

    /**
     * Fluent builder: each setter stores one value and returns this for chaining, and nothing is
     * built until create().
     */
    public static class Builder {
        // Default Value
        private int res = R.layout.custom_dialog_confirm_one_button;
        private String content = "";
        private String title = "";
        private DialogAction dialogAction;
        private AlertDialogType dialogType = AlertDialogType.CONFIRM;
        private Context context;
        private boolean isPositiveVisible = true, isNegativeVisible = true;
        /**
         * Default labels for the positive and negative buttons, replaced by setPostiveText and
         * setNegativeText.
         */
        private String positiveText = "Có", negativeText = "Không";
        private List<String> datas = new ArrayList<>();
        private boolean isCancelClickOut = false;
        private String idorder = "";
        private String total = "";

        // Builder Constructor
        public Builder(Context context, AlertDialogType dialogType) {
            this.context = context;
            this.dialogType = dialogType;
        }

        /**
         * The layout must match the view ids of the dialog type; for example, a QUESTION dialog
         * also needs tvNegative.
         */
        public Builder setLayout(int res) {
            this.res = res;
            return this;

        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }
        public Builder setAction(DialogAction dialogAction) {
            this.dialogAction = dialogAction;
            return this;
        }

        public Builder setDialogType(AlertDialogType dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public Builder setPositiveVisible(boolean isPositiveVisible) {
            this.isPositiveVisible = isPositiveVisible;
            return this;
        }

        public Builder setNegativeVisible(boolean isNegativeVisible) {
            this.isNegativeVisible = isNegativeVisible;
            return this;
        }

        public Builder setPostiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setData(List<String> datas) {
            this.datas = datas;
            return this;
        }

        public Builder setCancelClickOut(boolean isCancelClickOut) {
            this.isCancelClickOut = isCancelClickOut;
            return this;
        }

        /**
         * Each call builds a new dialog from the current values, so one Builder can produce
         * several independent managers.
         */
        public AlertDialogManager create() {
            return new AlertDialogManager(this);
        }
    }

}
