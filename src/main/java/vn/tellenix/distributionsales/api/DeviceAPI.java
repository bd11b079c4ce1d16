/*
 * Retrofit declaration that registers the device with the backend as a form post.
 */
package vn.tellenix.distributionsales.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DeviceAPI {

    /**
     * The path has no sale/ prefix, so it resolves directly under the base URL.
     */
    @FormUrlEncoded
    @POST("devices")
    Call<ResponseBody> checkDevice(@Field("device_type") String device_type, @Field("device_id") String device_id,@Field("device_name") String device_name,@Field("os_version") String os_version, @Field("app_version") String app_version,@Field("device_token") String device_token);
}
