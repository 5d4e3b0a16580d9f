/*
 * Main drawer screen of the app. onCreate opens both database connections, calls NativeSetup,
 * wires the navigation drawer and, when LicenseCheck.B() is false, creates tables and sets state
 * flags; it then schedules HomeFragment into frame_container. Drawer choices either post a
 * NavigationEvent, which onEvent turns into a fragment replace, or start another activity. The
 * loader callbacks query a content provider for a "present" column and pass the last row's value,
 * or 0 when there is none, to AppPurchaseState.H. Back presses go first to a registered
 * OnBackPressedListener; otherwise, with an empty back stack, an open drawer closes or the
 * activity finishes through the exit interstitial path.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.onesignal.OneSignal;
import com.ralremex.autosignaturestamponphotos.AutoStamperApplication;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.database.AutoStamperDBHandler;
import com.ralremex.autosignaturestamponphotos.database.FontDataBase;
import com.ralremex.autosignaturestamponphotos.events.NavigationEvent;
import com.ralremex.autosignaturestamponphotos.fragment.HomeFragment;
import com.ralremex.autosignaturestamponphotos.model.OtherAppGetSet;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeSetup;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeAdGate;
import com.ralremex.autosignaturestamponphotos.nativehandle.AppPurchaseState;
import com.ralremex.autosignaturestamponphotos.nativehandle.LicenseCheck;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeOfferTime;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeIdSender;
import com.ralremex.autosignaturestamponphotos.nativehandle.AppRatingState;
import com.ralremex.autosignaturestamponphotos.nativehandle.AdImpressionReporter;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;
import com.ralremex.autosignaturestamponphotos.utilitis.AppPreferences;
import com.ralremex.autosignaturestamponphotos.utilitis.CommonFunction;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main activity where the signature stamping functionality starts and continues while the user uses this application
 * This activity contains the Navigation Drawer and shows all the options of the application
 */

public class SignatureStamperActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener, LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Public request code with the value 188, kept apart from the 101 that
     * onRequestPermissionsResult forwards.
     */
    public static final int ALL_FILES_ACCESS_PERMISSION = 188;
    public static int isLoaded = 1;
    private static final String TAG = "SignatureActivity";
    private static final int RC_SIGN_IN = 107;
    private static final int ACTION_OPEN_SYSTEM_WINDOW_OVERLAY = 112;
    private final ArrayList<OtherAppGetSet> mOtherAppGetSet = new ArrayList<>();
    private final CommonFunction mCommonFunction = new CommonFunction();
    private final ConnectionDetector mConnectionDetector = new ConnectionDetector();
    private final AutoStamperDBHandler mAutoStamperDBHandler = AutoStamperDBHandler.getDatabaseConn();
    private final FontDataBase fontDataBase = FontDataBase.getDatabaseConn();
    /**
     * Exit interstitial; loadAd's callbacks set it and reset it to null after dismissal, a failed
     * show or a failed load, so onBackPressed reads null as "no ad ready".
     */
    InterstitialAd interstitialAd;
    /**
     * Main-thread handler that delays the first loadAd call.
     */
    Handler handler;
    AlertDialog alertDialog = null;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mActionBarDrawerToggle;
    private Toolbar mToolbar;
    private NavigationView mNavigationView;
    private LinearLayout mLinearLayoutGetPremium;
    private RequestQueue mVolleyQueue;
    private StringRequest stringRequest;
    private AppPreferences appPreferences;
    private Tracker mTracker = null;
    /**
     * Time in milliseconds of the last back press that exitApplication saw; 0 until the first
     * press, so the first press can never fall inside the 3000 ms window.
     */
    private long mBackPressed = 0;
    /**
     * When set, this listener receives every back press, and the drawer, back-stack and ad checks
     * in onBackPressed are all skipped.
     */
    protected OnBackPressedListener mOnBackPressedListener;

    static {
        // Loads the "Native" JNI library (libNative.so) when the class loads, before any
        // NativeSetup or other native-backed call in this class.
        System.loadLibrary("Native");
    }

    /**
     * Below API 23 overlay permission is granted at install time, so this returns true without a
     * check; from API 23 on it returns Settings.canDrawOverlays.
     */
    public static boolean isSystemAlertPermissionGranted(@NonNull Context context) {
        final int version = Build.VERSION.SDK_INT;
        return version < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);

    }


    /**
     * Ignores id and args and always builds a loader on the same fixed provider URI, passing null
     * projection, selection and sort order, so every column of every row is returned.
     */
    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        return new CursorLoader(this, Uri.parse("content://com.ebizzinfotech.datetimestampphoto.database.AutoStamperProvider/cte"), null, null, null, null);
    }

    /**
     * The do/while loop walks every row but overwrites state each time, so only the last row
     * counts; for rows "0" then "1" the value handed on is 1.
     */
    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, @Nullable Cursor data) {
        if (data != null) {
            if (data.getCount() > 0) {
                String state = null;
                // moveToFirst is safe here because getCount() > 0 was checked just above.
                data.moveToFirst();
                do {
                    int colIndex = data.getColumnIndex("present");
                    state = data.getString(colIndex);

                } while (data.moveToNext());

                // Integer.valueOf parses the last row's text into the int passed to
                // AppPurchaseState.H.
                AppPurchaseState.H(Integer.valueOf(state));

            } else {
                // An empty cursor and a null cursor take the same path, both passing 0.
                AppPurchaseState.H(0);
            }
        } else {
            AppPurchaseState.H(0);
        }
    }

    /**
     * onLoadFinished keeps no reference to the cursor, so there is nothing to release here.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_stamper);


        // Volley request queue bound to this activity's context.
        mVolleyQueue = Volley.newRequestQueue(this);


        // EventBus throws if a subscriber registers twice, so every register call in this class is
        // guarded with isRegistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }



        handler = new Handler();
        if (handler != null) {
            // Delays loadAd by 200 ms on the main looper, so the ad request starts only after
            // onCreate has returned.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAd();
                }
            }, 200);
        }
        // Both connections are opened here, before the createTable calls in the LicenseCheck block
        // further down.
        mAutoStamperDBHandler.openConnection(this);
        fontDataBase.openConnection(this);
        NativeSetup.V(this);
        init();
        // Must come after init(), because init is what assigns mNavigationView.
        mNavigationView.setNavigationItemSelectedListener(this);

        /**
         * For First Time Set Home Menu is Selected in Navigation Drawer
         */
        mNavigationView.getMenu().getItem(0).setChecked(true);
        // Found here once; onResume later attaches the click listener to it, so onResume depends
        // on onCreate having run first.
        mLinearLayoutGetPremium = (LinearLayout) findViewById(R.id.linearlayout_get_premium);


        // NavigationView's first child is treated as its menu list; its scrollbar is hidden and it
        // is painted white, and the null check covers a view that has no children.
        NavigationMenuView navigationMenuView = (NavigationMenuView) mNavigationView.getChildAt(0);
        if (navigationMenuView != null) {
            navigationMenuView.setVerticalScrollBarEnabled(false);
            navigationMenuView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        }

        // Runs only while LicenseCheck.B() returns false: it creates the tables on the connections
        // opened above, sets the two flags to true, and then calls LicenseCheck.A().
        if (!LicenseCheck.B()) {
            mAutoStamperDBHandler.createTable();
            fontDataBase.createTable();
            AppRatingState.T(true);
            NativeOfferTime.T(true);

            LicenseCheck.A();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            continueExecute();
        } else {
            continueExecute();
        }



        // The analytics tracker is fetched only below API 26; from API 26 on, mTracker stays null
        // and onResume sends no screen hits.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            AutoStamperApplication application = (AutoStamperApplication) getApplication();
            mTracker = application.getDefaultTracker();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registers again after onStop has unregistered, so events reach the activity while it is
        // visible.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every exception in this block is caught and dropped, so a failure part-way through also
        // skips the later steps, such as building the drawer toggle.
        try {
            NativeSetup.V(this);
            // Settings, help and other-apps open separate activities; when the user comes back
            // here, Home is shown as selected again.
            mNavigationView.getMenu().getItem(0).setChecked(true);

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            /**
             * Google Analytics
             */
            if (mTracker != null) {
                mTracker.setScreenName(getResources().getString(R.string.auto_stamper_activity));
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }

            // The callback passes the OneSignal user id, which may be null, to NativeIdSender.I.
            OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
                @Override
                public void idsAvailable(@Nullable String userId, @Nullable String registrationId) {
                    NativeIdSender.I(userId);
                }
            });
            /** this method is use onclick event on title get primum */
            mLinearLayoutGetPremium.setOnClickListener(this);
            /** this method is use by navigation drawer */
            setSupportActionBar(mToolbar);
            // onResume runs on every return to the screen, so the previous toggle is removed
            // before a new one is added; otherwise drawer listeners would pile up.
            if (mActionBarDrawerToggle != null) {
                mDrawerLayout.removeDrawerListener(mActionBarDrawerToggle);
            }
            mActionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            mDrawerLayout.addDrawerListener(mActionBarDrawerToggle);
            // Matches the toolbar's drawer icon to the drawer's current open or closed state.
            mActionBarDrawerToggle.syncState();
            NativeSetup.O();

        } catch (Exception e) {
        }
    }

    /**
     * Delivered on the main thread, so callFragment's transaction runs on the UI thread even when
     * the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavigationEvent event) {
        callFragment(event.getFragment(), event.getTag());
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // After this call, NavigationEvents posted while the activity is stopped are not
            // delivered to it.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 101 is forwarded, and it goes to the object returned by
        // HomeFragment.newInstance(this).
        if (requestCode == 101) {
            HomeFragment.newInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to every fragment that has a tag; both fragment-placing methods here
        // add fragments with a tag.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.getTag() != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }


    }


    @Override
    public void onBackPressed() {
        // With no listener and a non-zero back-stack count, none of the branches runs, so the
        // press does nothing.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (mOnBackPressedListener != null) {
            mOnBackPressedListener.doBack();
        } else {
            if (count == 0) {
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    if (NativeAdGate.O()) {
                        if (mConnectionDetector.check_internet(this)) {
                            // A null interstitialAd means no ad is ready, either because loading
                            // has not finished or because it failed.
                            if (interstitialAd != null) {

                                // Showing does not finish the activity; the ad's dismiss or
                                // failed-to-show callback then calls continueAds.
                                interstitialAd.show(this);
                            } else {
                                continueAds();

                            }
                        } else {
                            continueAds();
                        }
                    } else {
                        continueAds();
                    }

                }

            }
        }
    }

    /**
     * Requests an interstitial for the Exit_AD unit; the result arrives later in the callback and
     * is stored in interstitialAd.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.Exit_AD), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd mInterstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = mInterstitialAd;
                        Log.e("ADDA12", "onAdLoaded");
                        // The callback is attached as soon as the ad loads, so it is in place
                        // before onBackPressed can call show.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // An interstitial can be shown only once, so the reference is
                                // cleared before moving on.
                                interstitialAd = null;
                                Log.e("ADDA12", "The ad was dismissed.");
                                continueAds();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                Log.e("ADDA12", "The ad failed to show.");
                                continueAds();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.e("ADDA12", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.e("ADDA12 11", loadAdError.getMessage());
                        // With the field left null, a later back press skips the ad and goes
                        // straight to continueAds.
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Finishes this screen and opens InterStitialAds; it is reached either after the exit ad
     * closes or when no ad is shown.
     */
    private void continueAds() {
        finish();
        startActivity(new Intent(this, InterStitialAds.class));
    }

    /**
     * The object given to setOnBackPressedListener gets doBack on each back press in place of the
     * default handling.
     */
    public interface OnBackPressedListener {
        void doBack();
    }

    /**
     * Handles the selection of a navigation drawer item
     *
     * @param item contains the selected drawer item
     * @return true to display the item as the selected item
     */

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Home posts a NavigationEvent; settings, help and other-apps start activities and keep
        // Home checked; say-thanks and share call CommonFunction helpers. Every path returns true.
        int id = item.getItemId();
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.closeDrawer(Gravity.START);

        if (id == R.id.nav_home) {
            // The fragment is replaced by onEvent under the tag homeFragment, not here, so this
            // only takes effect while the activity is registered with EventBus.
            EventBus.getDefault().post(new NavigationEvent(HomeFragment.newInstance(SignatureStamperActivity.this), "homeFragment", 0));
            mNavigationView.getMenu().getItem(0).setChecked(true);
        } else if (id == R.id.nav_setting) {
            mNavigationView.getMenu().getItem(0).setChecked(true);
            startActivity(new Intent(SignatureStamperActivity.this, SettingActivity.class));

        } else if (id == R.id.nav_help_support) {
            mNavigationView.getMenu().getItem(0).setChecked(true);
            startActivity(new Intent(SignatureStamperActivity.this, HelpSupportsActivity.class));

        } else if (id == R.id.nav_say_thanks) {
            mCommonFunction.showSayThanksDialog(SignatureStamperActivity.this, getResources().getString(R.string.rate_app_title), getString(R.string.rate_app_desc), R.string.rate_now, R.string.later);

        } else if (id == R.id.otherapps) {
            mNavigationView.getMenu().getItem(0).setChecked(true);
            startActivity(new Intent(SignatureStamperActivity.this, OurAppsActivity.class));

        } else if (id == R.id.nav_share_app) {
            mCommonFunction.shareApp(this);

        }
        return true;
    }

    /**
     * This method closes the drawer and opens the upgrade screen when the get premium option is clicked
     *
     * @param v contains the clicked view
     */

    @Override
    public void onClick(View v) {
        // Only the get-premium layout is handled here; clicks on any other view id are ignored.
        int id = v.getId();
        if (id == R.id.linearlayout_get_premium) {
            mDrawerLayout = findViewById(R.id.drawer_layout);
            mDrawerLayout.closeDrawer(Gravity.START);
            callUpgrade();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Calls NativeSetup.V, calls AdImpressionReporter.G only when NativeAdGate.O() is true, and
     * then schedules HomeFragment to be placed.
     */
    private void continueExecute() {
        NativeSetup.V(this);
        if (NativeAdGate.O()) {
            AdImpressionReporter.G();
        }
        callHomeFragment(HomeFragment.newInstance(this), "homeFragment");
    }

    /**
     * Below API 23 there is nothing to request. From API 26 on, the general overlay settings
     * screen opens. On API 23 to 25, a package: URI points the screen at this app. The result
     * returns through onActivityResult with requestCode.
     */
    private void requestSystemAlertPermission(Activity context, int requestCode) {
        final String packageName = getPackageName();
        final int version = Build.VERSION.SDK_INT;
        if (version < Build.VERSION_CODES.M) {
            return;
        }
        if (version >= Build.VERSION_CODES.O) {
            Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            startActivityForResult(myIntent, requestCode);
        } else {
            final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName));
            startActivityForResult(intent, requestCode);
        }
    }


    /**
     * This method finds the views by id and keeps them in fields
     */
    public void init() {
        // Must run after setContentView, since it looks up views in the inflated layout.
        mNavigationView = findViewById(R.id.nav_view);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mToolbar = findViewById(R.id.toolbar);
    }

    /**
     * this method is app close popup
     */
    public void exitApplication() {
        // With the drawer open, this only closes it. Otherwise, if NativeAdGate.O() is true and
        // the device is online, the exit dialog is shown; if not, a double press exits.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else if (NativeAdGate.O() && mConnectionDetector.check_internet(getApplicationContext())) {

            showExitDialog();
        } else {
            // Example: a press at 10000 ms with mBackPressed 0 fails the check (3000 > 10000 is
            // false) and shows the snackbar; a second press at 11500 gives 13000 > 11500, so the
            // activity exits.
            if (mBackPressed + 3000 > System.currentTimeMillis()) {
                super.onBackPressed();
            } else {
                Snackbar.make(mToolbar, getResources().getString(R.string.txt_press_again_to_exit), Snackbar.LENGTH_SHORT).show();

            }

            // Updated after both branches, so each press starts a new 3000 ms window.
            mBackPressed = System.currentTimeMillis();
        }
    }

    /**
     * this method is for exit dialog if press back key
     */
    public void showExitDialog() {
        try {
            View mView = View.inflate(this, R.layout.partial_exit_popup, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(mView);
            TextView txt_yes = mView.findViewById(R.id.button_yes);
            // The listeners read the alertDialog field only when clicked, by which point it has
            // been assigned below.
            txt_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    finish();
                }
            });
            TextView txt_no = mView.findViewById(R.id.button_no);
            txt_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            alertDialog = builder.create();
            // Not cancelable, so the back key and touches outside cannot dismiss the dialog; only
            // Yes or No closes it.
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception ignored) {
            Log.e(TAG, "showSimpleDialog: " + ignored.getMessage());
        }
    }

    private void callHomeFragment(final Fragment fragmentName, final String tag) {
        // Posted to run after the current main-thread message, which in onCreate means after setup
        // completes; commitAllowingStateLoss avoids the exception thrown when state has already
        // been saved.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, fragmentName, tag);
                transaction.commitAllowingStateLoss();
            }
        });
    }

    /**
     * Replaces the content right away; it is used for events that onEvent delivers on the main
     * thread.
     */
    private void callFragment(Fragment fragment_name, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment_name, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * This method is for move inappbilling Activity
     */
    public void callUpgrade() {
        // With a connection, opens InAppBillingActivity with the int extra category = 3; without
        // one, shows a snackbar anchored to the premium layout.
        if (mConnectionDetector.check_internet(this)) {

            Intent mIntent = new Intent(SignatureStamperActivity.this, InAppBillingActivity.class);
            mIntent.putExtra("category", 3);
            startActivity(mIntent);

        } else {
            mCommonFunction.showSnackBar(mLinearLayoutGetPremium, getResources().getString(R.string.no_internet_available));
        }
    }

    /**
     * Passing null brings back the default drawer, back-stack and exit-ad handling in
     * onBackPressed.
     */
    public void setOnBackPressedListener(final OnBackPressedListener listener) {
        mOnBackPressedListener = listener;
    }


    /**
     * this method is for move to particular application if exit or move to playstore for download application
     */
    private void checkAppIsInstallOrNot(String packageName, String appLink, View view) {
        /**
         * checking the application installed or not in user device if yes then open it otherwise redirect to playstore with particular package name or applicatin id
         */
        if (appInstalledOrNot(packageName)) {
            PackageManager packageManager = getPackageManager();
            // The package is installed, so its launcher intent is started.
            startActivity(packageManager.getLaunchIntentForPackage(packageName));

        } else {
            if (new ConnectionDetector().check_internet(this)) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(appLink));
                if (!SignatureStamperActivity.this.MyStartActivity(SignatureStamperActivity.this, intent)) {
                    intent.setData(Uri.parse("market://details?id=" + packageName));
                    if (!MyStartActivity(SignatureStamperActivity.this, intent)) {
                        mCommonFunction.showSnackBar(view, "Application Not Available");
                    }
                }
            } else {
                mCommonFunction.showSnackBar(view, getResources().getString(R.string.no_internet_available));
            }

        }
    }

    /**
     * Returns false only when no activity can handle the intent; other exceptions are not caught.
     */
    private boolean MyStartActivity(Context context, Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * this method is for checking application installed or not in user device with particular package name or application id
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            // getPackageInfo throws NameNotFoundException for a package that cannot be found,
            // which is reported as not installed.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
