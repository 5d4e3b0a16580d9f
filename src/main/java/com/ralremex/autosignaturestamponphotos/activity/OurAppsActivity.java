/*
 * Shows a two-column grid of app entries read from a Firebase Remote Config JSON string, with a
 * banner ad and an offline notice. On a new instance the list field is null, so onCreate always
 * calls getBannerData. That method applies fetch settings and XML defaults, then fetches and
 * activates. Its completion callback parses the "our_apps_1" value into data objects and hands
 * them to setAdapter. onResume runs after that setup on every return to the screen: it requests
 * the banner, sets the toolbar title and back listener, and picks between the list and the
 * no-internet layout.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.WebService.MultiHeaderData;
import com.ralremex.autosignaturestamponphotos.adapter.OtherAppAdapter;
import com.ralremex.autosignaturestamponphotos.model.OtherAppGetSet;
import com.ralremex.autosignaturestamponphotos.model.data;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeAdGate;
import com.ralremex.autosignaturestamponphotos.nativehandle.AdImpressionReporter;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;
import com.ralremex.autosignaturestamponphotos.utilitis.CommonFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OurAppsActivity extends AppCompatActivity implements View.OnClickListener {
    ArrayList<OtherAppGetSet> mOtherAppGetSet = new ArrayList<>();
    ConnectionDetector mConnectionDetector;
    RelativeLayout main;
    CommonFunction mCommonFunction;
    /**
     * Public and static, so every instance of this class shares it; the banner callback reports an
     * impression only while it equals 1.
     */
    public static int isLoaded = 1;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;
    private LinearLayout mLinearNoInternet;
    private RecyclerView mRecyclerView;
    private AdView mAdView;
    private TextView mTextViewToolbarTitle;
    private ImageView mToolbarImageViewBack;
    private NestedScrollView mNestedScrollView;
    private RequestQueue mVolleyQueue;
    private StringRequest stringRequest;
    private ArrayList<OtherAppGetSet> otherapps;
    private OtherAppAdapter mOtherAppAdapter;
    private ArrayList<MultiHeaderData> multiHeaderDatas = new ArrayList<>();
    private ArrayList<data> mOtherAppList;

    static {
        // Runs once, when the class is first initialized and before any instance exists; if the
        // "Native" library cannot be found, an UnsatisfiedLinkError is thrown here.
        System.loadLibrary("Native");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_apps);
        mConnectionDetector = new ConnectionDetector();
        mCommonFunction = new CommonFunction();
        mAdView = findViewById(R.id.adView);
        main = findViewById(R.id.main);
        mTextViewToolbarTitle = findViewById(R.id.toolbar_title);
        mToolbarImageViewBack = findViewById(R.id.toolbar_back);
        mNestedScrollView = findViewById(R.id.nestedscrollview);
        mLinearNoInternet = findViewById(R.id.linear_no_internet);
        mRecyclerView = findViewById(R.id.recycler_other_apps);
        // Two columns per row; nested scrolling is turned off so the grid scrolls together with
        // the enclosing NestedScrollView instead of inside it.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setNestedScrollingEnabled(false);
        // The list is filled only by the remote-config callback, so at creation this test fails
        // and the data is fetched.
        if (mOtherAppList != null && mOtherAppList.size() > 0) {
            setAdapter();
        } else {
            getBannerData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                this.finish();
                break;
        }
    }

    private void getBannerData() {
        Log.e("bannerData" , "getbanner");
        mOtherAppList = new ArrayList<>();
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // With a one-hour minimum interval, values fetched less than an hour ago are served from
        // cache instead of being fetched again.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600).build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Until a fetch has been activated, getString returns these XML defaults.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // Passing the activity scopes the listener to it, so it is removed when the activity
        // stops. onComplete runs on success and on failure, so displayData uses whatever values
        // are active at that point.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                displayData();
            }

            private void displayData() {
                if (mFirebaseRemoteConfig != null) {

                    String moreApp_dataOURApps = mFirebaseRemoteConfig.getString("our_apps_1");
                    Log.e("ConfigTAG_displayData","moreApp_dataOURApps"+moreApp_dataOURApps);
                    if (mOtherAppList == null) {
                        mOtherAppList = new ArrayList<>();
                    }
                    // Clears earlier entries so that a second callback does not add duplicate
                    // entries.
                    if (mOtherAppList != null && mOtherAppList.size() > 0) {
                        mOtherAppList.clear();
                    }
                    try {
                        // If the value is not a JSON object holding an "otherapps" array, a
                        // JSONException is thrown, caught below and printed, and no adapter is
                        // set.
                        JSONObject jsonObject = new JSONObject(moreApp_dataOURApps);
                        JSONArray jsonArray = jsonObject.getJSONArray("otherapps");
                        // Every element needs all six string keys. A missing key throws and skips
                        // setAdapter. Example: with three entries where the third lacks
                        // "app_icon_url", two entries are added but the grid is not bound.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject childObject = jsonArray.getJSONObject(i);
                            String appName = childObject.getString("app_name");
                            String appDesc = childObject.getString("app_desc");
                            String apppackagename = childObject.getString("app_package_name");
                            String appappshorturl = childObject.getString("app_short_url");
                            String appApp_icon_url = childObject.getString("app_icon_url");
                            String appApp_feature_garphic = childObject.getString("app_feature_garphic");

                            data otherAppGetSet = new data(appName, appDesc,apppackagename, appappshorturl, appApp_icon_url, appApp_feature_garphic);
                            mOtherAppList.add(otherAppGetSet);
                        }

                        Log.e("JsonArray", "Array" + jsonArray.length() + "" + mOtherAppList.size());
                        // An empty "otherapps" array leaves the grid without an adapter.
                        if (mOtherAppList.size() > 0) {
                            setAdapter();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Builds a new adapter on every call and re-applies the same two-column layout that onCreate
     * set.
     */
    private void setAdapter() {
        Log.e("SetAdapter","setAdapter"+mOtherAppList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setNestedScrollingEnabled(false);
        mOtherAppAdapter = new OtherAppAdapter(this, mOtherAppList);
        mRecyclerView.setAdapter(mOtherAppAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The banner is requested only when the device is online and NativeAdGate.O() returns
        // true; otherwise it is hidden.
        if (mConnectionDetector.check_internet(this) && NativeAdGate.O()) {
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    if (isLoaded == 1) {
                        AdImpressionReporter.L();
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    mAdView.setVisibility(View.GONE);
                }
            });
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
        // Connectivity is checked again on each resume, so the list reappears after the device
        // comes back online. The data itself is loaded only at creation and is not refetched here.
        ConnectionDetector connectionDetector = new ConnectionDetector();
        mTextViewToolbarTitle.setText(getResources().getString(R.string.other_app));
        mToolbarImageViewBack.setOnClickListener(this);

        if (connectionDetector.check_internet(this)) {

            mLinearNoInternet.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.VISIBLE);
        } else {

            mNestedScrollView.setVisibility(View.GONE);
            mLinearNoInternet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is released with the screen.
        mAdView.destroy();
        super.onDestroy();
    }
}
