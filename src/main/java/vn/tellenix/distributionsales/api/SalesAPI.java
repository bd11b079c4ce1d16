/*
 * Retrofit declaration that creates an agent as a multipart post to sale/agents. Each text field
 * goes as its own RequestBody part, and the photo goes as a file part.
 */
package vn.tellenix.distributionsales.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface SalesAPI {

    String sub = "sale/";

    @Multipart
    @POST(sub+"agents")
    Call<ResponseBody> createAgent(@Part("name") RequestBody name, @Part("phone") RequestBody phone,
                                   @Part("agent_level_id") RequestBody agent_level_id, @Part("local_id") RequestBody local_id,
                                   @Part("address") RequestBody address, @Part("password") RequestBody password,
                                   @Part("latitude") RequestBody latitude, @Part("longitude") RequestBody longitude,
                                   @Part MultipartBody.Part image);

}
