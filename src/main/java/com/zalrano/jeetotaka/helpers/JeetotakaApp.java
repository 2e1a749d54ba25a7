/*
 * Keeps the application context in a static field once the app starts, initialises Firebase, and
 * builds API service proxies on demand. createApiService reads the saved token and base URL from
 * default shared preferences through that context, so onCreate must have run before it is called.
 */
package com.zalrano.jeetotaka.helpers;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.google.firebase.FirebaseApp;

import java.util.concurrent.TimeUnit;

import api.ApiClient;
import api.AuthInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JeetotakaApp extends Application {

    /**
     * Set in onCreate; createApiService needs it for every preference lookup.
     */
    public static Context appContext;
    public static Retrofit retrofit = null;

    @Override
    public final void onCreate() {
        super.onCreate();
        JeetotakaApp.appContext = getApplicationContext();
        // From the google_app_id and other values in res/values/strings.xml.
        FirebaseApp.initializeApp(this);
    }

    public static ApiClient createApiService() {
        // An empty string is passed on when no token has been saved yet.
        String api_token = PreferenceManager.getDefaultSharedPreferences(appContext).getString("api_token", "");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .addInterceptor(new AuthInterceptor(api_token))
                .build();
        // The Retrofit instance is built once and keeps the first client.
        if (JeetotakaApp.retrofit == null) {
            JeetotakaApp.retrofit = new Retrofit.Builder()
                    // A stored base_url (a test server, say) stands in for the fixed address.
                    .baseUrl(PreferenceManager.getDefaultSharedPreferences(appContext).getString("base_url", "https://games.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        }

        // Each call returns a new proxy made from the one shared Retrofit instance.
        return JeetotakaApp.retrofit.create(ApiClient.class);
    }

}
