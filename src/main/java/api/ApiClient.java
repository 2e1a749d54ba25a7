/*
 * Declares the Retrofit calls the app makes, with the endpoint path passed in by each caller
 * instead of being fixed per method.
 */
package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The server's API: every call names its path, relative to the base URL.
 */
public interface ApiClient {

    /**
     * Sends params as a form-encoded body; encoded = true keeps the slash in a path such as
     * api/login from being escaped.
     */
    @FormUrlEncoded
    @POST("{path}")
    Call<JsonObject> post(@Path(value = "path", encoded = true) String path, @FieldMap HashMap<String, String> params);

    /**
     * Sends params as query parameters and expects a JSON object back.
     */
    @GET("{path}")
    Call<JsonObject> get(@Path(value = "path", encoded = true) String path, @QueryMap HashMap<String, String> params);

    /**
     * For endpoints that answer with a bare JSON array, as the api/notifications call in
     * NotificationsActivity does.
     */
    @GET("{path}")
    Call<JsonArray> get(@Path(value = "path", encoded = true) String path);
}
