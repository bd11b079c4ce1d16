/*
 * Retrofit declarations for the sales account endpoints: login, logout, agent address lookup and
 * two kinds of profile update. ApiUtils.getAccountApi builds these calls from the shared
 * RetrofitClient instance, so the Authorization and locale headers come from that client's
 * interceptor.
 */
package vn.tellenix.distributionsales.api;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import vn.tellenix.distributionsales.response.account.AddressResponse;

public interface AccountApi {
    String sub = "sale/account/";

    @FormUrlEncoded
    @POST(sub + "login")
    Call<ResponseBody> login(@Field("loginkey") String Username, @Field("password") String Password, @Field("device_id") String device_id);

    @POST(sub + "logout")
    Call<ResponseBody> logout();

    @GET(sub + "{id}/agent_addresses")
    Call<AddressResponse> getAddress(@Path("id") int id);

    /**
     * Each map entry is sent as a URL query parameter on the same updateuser path that updateUser
     * posts multipart data to.
     */
    @POST(sub + "updateuser")
    Call<ResponseBody> optionAddress(@QueryMap Map<String, Object> options);

    @Multipart
    @POST(sub + "updateuser")
    Call<ResponseBody> updateUser(@Part("name") RequestBody name, @Part("address") RequestBody address, @Part("latitude") RequestBody lat, @Part("longitude") RequestBody lng, @Part MultipartBody.Part image);
}
