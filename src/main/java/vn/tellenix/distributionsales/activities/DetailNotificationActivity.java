/*
 * Shows one notification in detail. onCreate takes either a whole Notification or just a numeric
 * id from the launching intent, and onResume fetches the notification by that id from the server
 * each time the screen comes forward. A successful response replaces the stored notification and
 * fills the header, date, title and HTML content views, while failures and unsuccessful replies
 * end in a confirm dialog. Whether the screen was opened from a push message decides where back
 * navigation leads.
 */
package vn.tellenix.distributionsales.activities;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.tellenix.distributionsales.api.ApiUtils;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.api.NotificationApi;
import vn.tellenix.distributionsales.api.RetrofitClient;
import vn.tellenix.distributionsales.helps.FormatUtil;
import vn.tellenix.distributionsales.response.notification.DetailNotification;
import vn.tellenix.distributionsales.response.notification.Notification;
import vn.tellenix.distributionsales.utils.Constant;

public class DetailNotificationActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDate)
    TextView tvDateNotification;
    @BindView(R.id.tvTitleNoti)
    TextView tvTitleNotification;
    @BindView(R.id.tvContent)
    TextView tvContentNotification;

    /**
     * Set only when the intent carried a full notification, then replaced by the server copy after
     * each successful fetch.
     */
    Notification notification;
    /**
     * Stays 0 when the intent has neither extra or the passed notification has no id; the fetch
     * then asks for id "0".
     */
    int idNotification = 0;
    /**
     * True only when the id came from the push extra; onBackPressed reads it to pick the exit
     * path.
     */
    boolean openFromPushNotification = false;

    @OnClick(R.id.layoutButtonBack)
    public void onClick(View view) {
        if (view.getId() == R.id.layoutButtonBack) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_notification);

        ButterKnife.bind(this);
        // The full-notification extra wins; the push id is read only when that extra is absent.
        if (getIntent().hasExtra("EXTRA_NOTIFICATION")) {
            notification = (Notification) getIntent().
                    getSerializableExtra("EXTRA_NOTIFICATION");
        } else if (getIntent().hasExtra("EXTRA_PUSH_ID_NOTIFICATION")) {
            idNotification = getIntent().getIntExtra("EXTRA_PUSH_ID_NOTIFICATION", 0);
            openFromPushNotification = true;
        }

        // A push id that is already set is kept; otherwise the passed notification's id is used,
        // so both launch paths end with an id for the fetch in onResume.
        if (idNotification == 0 && notification != null && notification.getId() != null) {
            idNotification = notification.getId();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to this screen reloads the
        // notification.
        callApiGetDetailNotification(String.valueOf(idNotification));
    }

    private void setDisplayDataNotification(Notification notification) {
        // With a null notification the header title becomes an empty string and the other three
        // views keep whatever they showed.
        String title = "";
        if (notification != null) {
            title = notification.getTitle();
            // Creation time is formatted as hour:minute, then day/month/year.
            tvDateNotification.setText(FormatUtil.parseDate(notification.getCreatedAt(),
                    "HH:mm, dd/MM/yyyy"));
            tvTitleNotification.setText(notification.getTitle());
            String content = notification.getContent();
            // Content is treated as HTML; API 24 and later use the overload that takes a mode
            // flag, older releases the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContentNotification.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvContentNotification.setText(Html.fromHtml(content));
            }
        }
        tvTitle.setText(title);
    }

    public void callApiGetDetailNotification(String idNotification) {
        // Offline, no request is sent; once the user confirms the dialog, hideDialogLoading runs
        // after Constant.TIME_HIDE_DIALOG.
        if (!isNetworkConnected()) {
            showDialogConfirm(getString(R.string.no_internet), getString(R.string.ok), () -> new Handler().postDelayed(this::hideDialogLoading, Constant.TIME_HIDE_DIALOG));
            return;
        }
        // The client is re-instanced with the base URL and current user token before getInstance
        // is asked for it with the same values.
        RetrofitClient.reInstance(ApiUtils.BASE_URL, userLocal.getTokenUser());
        NotificationApi notificationApi =
                RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser()).
                        create(NotificationApi.class);
        notificationApi.getDetailNotification(idNotification).
                enqueue(new Callback<DetailNotification>() {
                    @Override
                    public void onResponse(Call<DetailNotification> call, Response<DetailNotification> response) {
                        // The loading dialog is hidden first, so every branch below, including the
                        // 401 exit, leaves it closed.
                        hideDialogLoading();
                        // When this helper reports the 401 case as handled, nothing else is shown.
                        if (checkCodeResponse401(response.code(), response.errorBody())) {
                            return;
                        }
                        if (!response.isSuccessful()) {
                            // an unsuccessful response usually carries no body
                            String message = response.body() != null ? response.body().getMsg() : response.message();
                            showDialogConfirm(message, getString(R.string.ok), null);
                        } else {
                            // A null data field leaves the views unchanged, but the stored
                            // notification field still becomes null.
                            notification = response.body().getData();
                            if (notification != null) {
                                setDisplayDataNotification(notification);

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DetailNotification> call, Throwable t) {
                        // Network or conversion failures show the throwable's message to the user.
                        showDialogConfirm(t.getMessage(), getString(R.string.ok), null);
                        hideDialogLoading();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // A screen opened from a push goes to home for a logged-in user or to login otherwise,
        // instead of the default back step.
        if (openFromPushNotification) {
            if (userLocal.isLogin()) {
                startScreenHome(this);
            } else {
                startScreenLogin(this);
            }
        } else {
            super.onBackPressed();
        }
    }
}
