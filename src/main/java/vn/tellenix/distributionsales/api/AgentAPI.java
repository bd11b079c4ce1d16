/*
 * Retrofit declarations for listing agents with keyword, area and paging filters, and for fetching
 * agent levels.
 */
package vn.tellenix.distributionsales.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import vn.tellenix.distributionsales.response.agent.AgentLevelResponse;
import vn.tellenix.distributionsales.response.agent.ListAgentResponse;

public interface AgentAPI {
    String sub = "sale/";

    @GET(sub+"agents")
    Call<ListAgentResponse> getListAgent(@Query("keyword") String keyword, @Query("local_ids") String local_id, @Query("page") String page, @Query("limit") String limit);

    @GET(sub+"agent_levels")
    Call<AgentLevelResponse> getListAgentLevels();
}
