/*
 * Lists agents fetched from the server, first behind a shimmer placeholder and then in a has-data
 * or no-data layout. onResume shows the loading dialog and, after Constant.TIME_DELAY, requests
 * page 1 with up to 1000 items; pull-to-refresh repeats the same request after 2 s. A successful
 * response replaces agents, hides the help-order button for the agent already selected in
 * userLocal and builds a new ContactAdapter. Tapping a row or the add button opens
 * AddContactActivity; help-order makes that agent the selected one and opens the home screen.
 */
package vn.tellenix.distributionsales.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.tellenix.distributionsales.api.ApiUtils;
import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.adapter.ContactAdapter;
import vn.tellenix.distributionsales.api.AgentAPI;
import vn.tellenix.distributionsales.api.RetrofitClient;
import vn.tellenix.distributionsales.response.agent.Agent;
import vn.tellenix.distributionsales.response.agent.ListAgentResponse;
import vn.tellenix.distributionsales.utils.Constant;

public class ListContactActivity extends BaseActivity {
    @BindView(R.id.layoutNoData)
    ViewGroup layoutNoData;
    @BindView(R.id.layoutHasData)
    ViewGroup layoutHasData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Replaced by each successful fetch and null before the first one, so disableButton and
     * setDisplayLayout run only after a response.
     */
    ArrayList<Agent> agents;
    ContactAdapter contactAdapter;

    @BindView(R.id.layoutButton)
    ViewGroup layoutButton;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.shimmerFrameLayout)
    ShimmerFrameLayout shimmerFrameLayout;

    @OnClick({R.id.layoutButtonBack, R.id.layoutButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutButtonBack:
                onBackPressed();
                break;
            case R.id.layoutButton:
                // A null agent opens the contact screen for a new contact.
                startScreenAddContact(null);
                break;
            default:
                break;
        }
    }

    ContactAdapter.OnItemClick onItemClick = new ContactAdapter.OnItemClick() {
        @Override
        public void onClick(Agent agent, int position) {
            startScreenAddContact(agent);
        }

        @Override
        public void onHelpOrder(Agent agent, int position) {
            // Choosing a different agent, or any agent when none with an id was selected, empties
            // the cart; choosing the same agent again keeps the cart and only refreshes the stored
            // agent.
            if(userLocal.getAgent()!=null&&userLocal.getAgent().getId()!=null){
                // Ids are compared as int values, not as Integer objects.
                if(userLocal.getAgent().getId().intValue()==agent.getId().intValue()){
                    userLocal.setAgent(agent);
                    writeUserLocal(userLocal);
                }else {
                    userLocal.setMyCart(new ArrayList<>());
                    userLocal.setAgent(agent);
                    writeUserLocal(userLocal);
                }
            }else {
                userLocal.setMyCart(new ArrayList<>());
                userLocal.setAgent(agent);
                writeUserLocal(userLocal);
            }
            startScreenHome(ListContactActivity.this, agent);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_contact);
        ButterKnife.bind(this);
        setSwipeRefreshLayout();
    }

    private void setDisplayLayout() {
        if (agents.size() > 0) {
            layoutHasData.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
            layoutHasData.setVisibility(View.GONE);
        }
        // The shimmer is hidden whichever layout is shown.
        shimmerFrameLayout.setVisibility(View.GONE);
    }

    private void setAdapter() {
        contactAdapter = new ContactAdapter(this, agents, onItemClick);
        recyclerView.setAdapter(contactAdapter);
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showDialogLoading(this);
        tvTitle.setText(getResources().getString(R.string.contact));
        // The request waits Constant.TIME_DELAY, while the loading dialog shows at once.
        new Handler().postDelayed(()->{
            // No search or status filter; page "1" with up to "1000" items.
            callApiGetListAgent(null, null, "1", "1000");
        },Constant.TIME_DELAY);
    }

    // Hides the help-order button for the agent that is currently selected
    public void disableButton(){
        // With no selected agent or no id, every row keeps its button; otherwise each row with a
        // matching id has it hidden.
        if(userLocal.getAgent()==null||userLocal.getAgent().getId()==null) return;
        for (int i = 0; i < agents.size(); i++) {
            Agent agent = agents.get(i);
            if(userLocal.getAgent().getId().intValue()==agent.getId().intValue()){
                agent.setDisplayButton(false);
                agents.set(i, agent);
            }
        }
    }

    private void setSwipeRefreshLayout() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner stops first, then the request runs with the same arguments
                        // as in onResume.
                        swipeRefreshLayout.setRefreshing(false);
                        callApiGetListAgent(null, null, "1", "1000");
                    }
                }, 2000);
            }
        });
    }

    private void startScreenAddContact(Agent agent) {
        Intent intent = new Intent(this, AddContactActivity.class);
        Bundle bundle = new Bundle();
        // The extra is put even when agent is null, so AddContactActivity always gets EXTRA_AGENT.
        bundle.putSerializable("EXTRA_AGENT", agent);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void callApiGetListAgent(String search, String status, String page, String itemsPerPage) {
        if (!isNetworkConnected()) {
            showDialogConfirm(getString(R.string.no_internet), getString(R.string.ok),
                    () -> new Handler().postDelayed(() -> {
                        hideDialogLoading();
                    }, Constant.TIME_HIDE_DIALOG)
            );
            return;
        }
        // The client is taken with the current token without being rebuilt.
        Call<ListAgentResponse> call = RetrofitClient.getInstance(ApiUtils.BASE_URL, userLocal.getTokenUser()).create(AgentAPI.class).getListAgent(search, status, page, itemsPerPage);
        call.enqueue(new Callback<ListAgentResponse>() {
            @Override
            public void onResponse(Call<ListAgentResponse> call, Response<ListAgentResponse> response) {
                hideDialogLoading();
                shimmerFrameLayout.setVisibility(View.GONE);
                // A 401 is left to checkCodeResponse401 and nothing else is done.
                if (checkCodeResponse401(response.code(), response.errorBody())) return;
                if (!response.isSuccessful()) {
                    showDialogConfirm(response.message(), getString(R.string.ok), null);
                    return;
                } else {
                    agents = (ArrayList<Agent>) response.body().getData();
                    // An empty list builds no adapter; the old adapter stays attached, but
                    // setDisplayLayout hides it behind the no-data layout.
                    if (agents.size() > 0) {
                        disableButton();
                        setAdapter();
                    }
                    setDisplayLayout();
                }
            }

            @Override
            public void onFailure(Call<ListAgentResponse> call, Throwable t) {
                showDialogConfirm(t.getMessage(), getString(R.string.ok), null);
                hideDialogLoading();
            }
        });
    }

}
