/*
 * Shows a list of other apps read from Firebase Remote Config. onCreateView inflates the view,
 * binds the toolbar and drawer toggle on the host, and either shows the list kept from an earlier
 * view or starts a fetch in getBannerData. When the fetch completes, the JSON under our_apps_1 is
 * parsed into data entries and handed to OtherAppAdapter by setAdapter. onResume sets the toolbar
 * title and back handler and shows either the list or a no-internet panel, and onDestroyView stops
 * the request queue.
 */
package com.ralremex.autosignaturestamponphotos.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.WebService.MultiHeaderData;
import com.ralremex.autosignaturestamponphotos.adapter.OtherAppAdapter;
import com.ralremex.autosignaturestamponphotos.model.OtherAppGetSet;
import com.ralremex.autosignaturestamponphotos.model.data;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;
import com.ralremex.autosignaturestamponphotos.utilitis.CommonFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class more extends Fragment implements View.OnClickListener {

    private NestedScrollView mNestedScrollView;
    private RecyclerView mRecyclerView;
    private DrawerLayout mDrawerLayout;
    /**
     * Kept across views so the previous toggle can be removed from the drawer before a new one is
     * added.
     */
    private ActionBarDrawerToggle mToggle;
    private TextView mTextViewToolbarTitle;
    private ImageView mToolbarImageViewBack;
    private LinearLayout mLinearNoInternet;
    View view;
    LinearLayout main;
    private RequestQueue mVolleyQueue;

    private StringRequest stringRequest;
    private AdView mAdView;
    ConnectionDetector mConnectionDetector;
    CommonFunction mCommonFunction;
    private ArrayList<OtherAppGetSet> otherapps;
    ArrayList<OtherAppGetSet> mOtherAppGetSet = new ArrayList<>();
    private OtherAppAdapter mOtherAppAdapter;
    private ArrayList<MultiHeaderData> multiHeaderDatas = new ArrayList<>();

    /**
     * Lives on the fragment instance, so a view rebuilt while the fragment survives reuses it
     * instead of fetching again; getBannerData replaces it with an empty list before each fetch.
     */
    private ArrayList<data> mOtherAppList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_more, container, false);
        mConnectionDetector = new ConnectionDetector();
        mCommonFunction = new CommonFunction();
        mAdView = (AdView) getActivity().findViewById(R.id.adView);
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        // The toggle of an earlier view of this fragment is taken off the drawer before the new
        // one is added.
        if (mToggle != null) {
            mDrawerLayout.removeDrawerListener(mToggle);
        }
        mToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        main = (LinearLayout) view.findViewById(R.id.main);
        mVolleyQueue = Volley.newRequestQueue(getActivity());
        mTextViewToolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        mToolbarImageViewBack = (ImageView) view.findViewById(R.id.toolbar_back);
        mNestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedscrollview);
        mLinearNoInternet = (LinearLayout) view.findViewById(R.id.linear_no_internet);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_other_apps);
        // This two-column grid shows only until data arrives; setAdapter replaces it with a
        // single-column vertical list.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mToolbarImageViewBack.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.navigation_icon));
        // A non-empty list from an earlier view is shown straight away; a null or empty list
        // triggers a Remote Config fetch.
        if (mOtherAppList != null && mOtherAppList.size() > 0)
        {

            setAdapter();
        }
        else
        {
            getBannerData();
        }


        return view;
    }

    /**
     * The back icon toggles the start-side drawer, and syncState then brings the toggle indicator
     * in line with the drawer state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
                mToggle.syncState();
                break;
        }
    }

    private void getBannerData() {
        Log.e("bannerData", "getbanner");
        mOtherAppList = new ArrayList<>();
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Fetched values are cached for at least 3600 seconds, one hour, so fetches within that
        // window reuse the last result.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Defaults from the XML resource give getString a value when nothing has been fetched or
        // activated.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(getActivity(), new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        displayData();
                    }

                    private void displayData() {
                        if (mFirebaseRemoteConfig != null)
                        {
                            String dataOURApps = mFirebaseRemoteConfig.getString("our_apps_1");
                            Log.e("ConfigTAG_displayData", "moreApp_dataOURApps" + dataOURApps);
                            if (mOtherAppList == null) {
                                mOtherAppList = new ArrayList<data>();
                            }

                            // Clearing first keeps a repeated fetch from adding the same apps
                            // twice.
                            if (mOtherAppList != null && mOtherAppList.size() > 0) {
                                mOtherAppList.clear();
                            }
                            try {
                                // Expects an object with an otherapps array whose entries each
                                // carry all six string keys. A missing key throws JSONException
                                // and ends parsing: with three entries where the second lacks
                                // app_icon_url, the list keeps only the first and setAdapter is
                                // not called.
                                JSONObject jObj = new JSONObject(dataOURApps);
                                JSONArray appsJsonArray = jObj.getJSONArray("otherapps");
                                for (int i = 0; i < appsJsonArray.length(); i++) {
                                    JSONObject appJsonObject = appsJsonArray.getJSONObject(i);
                                    String mAppName = appJsonObject.getString("app_name");
                                    String mAppDesc = appJsonObject.getString("app_desc");
                                    String mAppPackageName = appJsonObject.getString("app_package_name");
                                    String mAppShortUrl = appJsonObject.getString("app_short_url");
                                    String mAppIconUrl = appJsonObject.getString("app_icon_url");
                                    String mAppgarphic = appJsonObject.getString("app_feature_garphic");
                                    data mOtherAppListDatalist = new data(mAppName, mAppDesc, mAppPackageName, mAppShortUrl, mAppIconUrl, mAppgarphic);
                                    mOtherAppList.add(mOtherAppListDatalist);
                                }
                                Log.e("JsonArray", "Array" + appsJsonArray.length()+""+mOtherAppList.size());
                                // An empty otherapps array leaves the list empty and the adapter
                                // unset.
                                if(mOtherAppList.size()>0)
                                {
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
     * Builds a new adapter over mOtherAppList on each call, with a vertical linear layout that
     * replaces the grid set in onCreateView.
     */
    private void setAdapter() {
        Log.e("SetAdapter", "setAdapter"+mOtherAppList);

    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setNestedScrollingEnabled(false);
        mOtherAppAdapter = new OtherAppAdapter(getActivity(), mOtherAppList);
    mRecyclerView.setAdapter(mOtherAppAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The queue onCreateView started goes with its view, so its threads do not pile up.
        mVolleyQueue.stop();
    }

    /**
     * Connectivity is checked on each resume and only switches which panel is visible; it does not
     * start a new fetch.
     */
    @Override
    public void onResume() {
        super.onResume();
        ConnectionDetector mConnectionDetector = new ConnectionDetector();
        mTextViewToolbarTitle.setText(getResources().getString(R.string.other_app));
        // The back icon's listener is attached on every resume rather than once in onCreateView.
        mToolbarImageViewBack.setOnClickListener(this);
        if (mConnectionDetector.check_internet(getActivity())) {
            mLinearNoInternet.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.VISIBLE);
        } else {
            mNestedScrollView.setVisibility(View.GONE);
            mLinearNoInternet.setVisibility(View.VISIBLE);
        }
    }
}
