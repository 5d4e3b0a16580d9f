package com.ralremex.autosignaturestamponphotos.network;

import com.ralremex.autosignaturestamponphotos.BuildConfig;
import com.ralremex.autosignaturestamponphotos.WebService.FAQData;
import com.ralremex.autosignaturestamponphotos.WebService.GenericArrayResponse;
import com.ralremex.autosignaturestamponphotos.WebService.SingleMessageData;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;

/**
 * The app's web service (FAQ and FAQ feedback) through Retrofit, at BuildConfig.HOST. The Java
 * system property "faq.host" may point it elsewhere, e.g. at a server on this machine.
 */
public class RestClient {
    public static final String HOST_PROPERTY = "faq.host";
    private static Api sApi;
    private static String sEndpoint;

    public static synchronized Api service() {
        String endpoint = System.getProperty(HOST_PROPERTY, BuildConfig.HOST);
        if (sApi == null || !endpoint.equals(sEndpoint)) {
            sEndpoint = endpoint;
            sApi = new RestAdapter.Builder().setEndpoint(endpoint).build().create(Api.class);
        }
        return sApi;
    }

    public interface Api {
        /** GET {host}/faq: {"status": ..., "data": [{"id", "question", "answer"}, ...]}. */
        @GET("/faq")
        void getFAQ(Callback<GenericArrayResponse<FAQData>> callback);

        /** POST {host}/faq/feedback, form fields answer and faq_id: {"message": ...}. */
        @FormUrlEncoded
        @POST("/faq/feedback")
        void sendFAQFeedback(@Field("answer") String answer, @Field("faq_id") int faqId, Callback<SingleMessageData> callback);
    }
}
