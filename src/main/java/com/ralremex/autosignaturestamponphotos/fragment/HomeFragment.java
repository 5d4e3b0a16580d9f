package com.ralremex.autosignaturestamponphotos.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.ralremex.autosignaturestamponphotos.AutoStamperApplication;
import com.ralremex.autosignaturestamponphotos.BuildConfig;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.WebService.FontData;
import com.ralremex.autosignaturestamponphotos.WebService.MultiHeaderData;
import com.ralremex.autosignaturestamponphotos.WebService.OtherUserCountTRData;
import com.ralremex.autosignaturestamponphotos.activity.InAppBillingActivity;
import com.ralremex.autosignaturestamponphotos.activity.OfferActivity;
import com.ralremex.autosignaturestamponphotos.activity.SP;
import com.ralremex.autosignaturestamponphotos.activity.SignatureStamperActivity;
import com.ralremex.autosignaturestamponphotos.activity.StampStyleActivity;
import com.ralremex.autosignaturestamponphotos.database.AutoStamperDBHandler;
import com.ralremex.autosignaturestamponphotos.database.FontDataBase;
import com.ralremex.autosignaturestamponphotos.model.SingleItemListModel;
import com.ralremex.autosignaturestamponphotos.model.dataTransfer;
import com.ralremex.autosignaturestamponphotos.model.dataUpdate;
import com.ralremex.autosignaturestamponphotos.nativehandle.A;
import com.ralremex.autosignaturestamponphotos.nativehandle.C;
import com.ralremex.autosignaturestamponphotos.nativehandle.F;
import com.ralremex.autosignaturestamponphotos.nativehandle.H;
import com.ralremex.autosignaturestamponphotos.nativehandle.I;
import com.ralremex.autosignaturestamponphotos.nativehandle.M;
import com.ralremex.autosignaturestamponphotos.nativehandle.N;
import com.ralremex.autosignaturestamponphotos.nativehandle.O;
import com.ralremex.autosignaturestamponphotos.nativehandle.P;
import com.ralremex.autosignaturestamponphotos.nativehandle.Q;
import com.ralremex.autosignaturestamponphotos.nativehandle.S;
import com.ralremex.autosignaturestamponphotos.nativehandle.U;
import com.ralremex.autosignaturestamponphotos.nativehandle.V;
import com.ralremex.autosignaturestamponphotos.nativehandle.X;
import com.ralremex.autosignaturestamponphotos.nativehandle.Z;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;
import com.ralremex.autosignaturestamponphotos.notification.OneSignalNotificationReceivedHandler;
import com.ralremex.autosignaturestamponphotos.util.IabHelper;
import com.ralremex.autosignaturestamponphotos.util.IabResult;
import com.ralremex.autosignaturestamponphotos.util.Inventory;
import com.ralremex.autosignaturestamponphotos.util.Purchase;
import com.ralremex.autosignaturestamponphotos.utilitis.AK;
import com.ralremex.autosignaturestamponphotos.utilitis.Admob;
import com.ralremex.autosignaturestamponphotos.utilitis.CommonFunction;
import com.ralremex.autosignaturestamponphotos.utilitis.EnvironmentSDCard;
import com.ralremex.autosignaturestamponphotos.utilitis.SharePref;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for display home screen and other features.
 * Main screen
 */

public class HomeFragment extends Fragment implements View.OnClickListener {

    static {
        // Runs once when the class is first initialized. If the library cannot be found, the
        // UnsatisfiedLinkError propagates out of class initialization, so no HomeFragment can be
        // created and the native callInappVerification below cannot be reached.
        System.loadLibrary("Native");
    }

    /**
     * Request code for the primary-storage DCIM/Camera picker started by singleFolderPermission.
     * That picker is started on the host activity, so onActivityResult here sees the result only
     * if the activity hands it on to this fragment.
     */
    public static final int RQS_OPEN_DOCUMENT_TREE = 506;
    /**
     * Static gate read by the banner's onAdLoaded: while it is 1, every loaded banner also calls
     * V.L(). This class never writes it; the isLoaded assignments further down target
     * SignatureStamperActivity's field instead.
     */
    public static int isLoaded = 1;
    /**
     * Request code for the removable-card picker started from the hint dialog; onActivityResult
     * accepts a tree under it only when the URI names Camera and the second storage id.
     */
    private final int SDCARD_PERMISSION_REQUEST_CODE = 1002;
    private CardView mCardViewPremium;
    private CardView cardViewFacebookAds;
    private View dialogview;
    private TextView mTextViewGetPremium, mTextViewUpgrade;
    private TextView mTextViewToolbarTitle, mTextViewStampByYou, mTextViewCspApp, mTextViewCspAppResult, mTextViewStampByYouCount,
            mTextViewStampByOther, mTextViewStampByOtherCount, mTextViewSdCard;
    private ImageView mToolbarImageViewNav;
    private ImageView mImageViewShareTwitter, mImageViewShareGoogle, mImageViewShareInstagram, mImageViewOfferMessage, mToolbarImageViewOptionMenu;
    private NavigationView mNavigationView;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;
    public SharePref moSharePref;
    private TextView mTextViewOfferMessage, mToggleText;
    private View mViewDividerSdCard;
    private View mLayoutOfferNoti;
    private LinearLayout mLinearLayoutSdCardPermission, mLinearLayoutMultiHeader, mLinearLayoutCspLink, nativeAdContainerHome, mCardViewStampByOther, mCardViewStampByYou, mLinearPreview, mLinearCamera;
    private LinearLayout linearlayout_folder_permission;
    private RelativeLayout mRelativeLayoutFontSize, mRelativeLayoutFontStyle, mRelativeLayoutColorPlatte, mRelativeLayoutStampPosition, mRelativeLayoutFormat;
    /**
     * Static, so it is shared by all instances and only newInstance sets it. handleData, the
     * dialog builders, callUpgrade and checkSdCardApproved use it in place of getActivity(), so
     * they depend on newInstance having run with the current activity.
     */
    private static Activity mActivity = null;
    LinearLayout linear_layout_stamp_position, linear_layout_stamp_color;
    private TextView mTextViewFontSizeTitle, mTextViewFontSizeValue, mTextViewFontStyleTitle, mTextViewFontStyleValue;
    private TextView mTextViewStampColorTitle, mTextViewStampColorValue, mTextViewFormatTitle, mTextViewFormatValue, mTextViewStampPositionTitle, mTextViewStampPositionValue, mTextViewAutoMessage;
    private SwitchCompat mSwitchToggle;
    private OtherUserCountTRData mOtherUserCountTRData;
    private AlertDialog alertSimpleDialog;
    private AutoStamperDBHandler autoStamperDBHandler;
    private FontDataBase fontDataBase;
    private ArrayList<FontData> fontDatas;
    /**
     * Set to 0 by the constructor and overwritten in multiHeader with the stored "fBanner" count,
     * which must reach 3 before any header banner is built.
     */
    private int AppCount;
    public ProgressDialog mProgressDialog;
    public ProgressDialog mProgressDialogDB;
    private LinearLayout adChoicesContainer;
    private LinearLayout nativeAdContainer;
    AdView mAdView;
    /**
     * Replaced with a fresh CommonFunction in several methods; the helper serves snackbars,
     * typefaces, sharing, dialogs and string checks.
     */
    private CommonFunction mCommonFunction = new CommonFunction();
    private Tracker mTracker = null;
    /**
     * Header banner entries, saved in onSaveInstanceState and restored in onActivityCreated;
     * multiHeader edits them in place and hideMultiHeaderBannerDialog indexes into them by row
     * position.
     */
    private ArrayList<MultiHeaderData> multiHeaderDatas = new ArrayList<>();

    /**
     * Takes the shared database handlers from getDatabaseConn; their connections are opened only
     * later, by handleData on each resume, before the image count is read. No static state is set
     * here.
     */
    public HomeFragment() {
        autoStamperDBHandler = AutoStamperDBHandler.getDatabaseConn();
        fontDataBase = FontDataBase.getDatabaseConn();
        AppCount = 0;
    }
    /**
     * Stores the activity in the static mActivity rather than in fragment arguments, so a later
     * call with another activity changes it for every existing instance too.
     */
    public static HomeFragment newInstance(Activity mActivity1) {
        HomeFragment homeFragment = new HomeFragment();
        mActivity = mActivity1;
        return homeFragment;
    }

    public static final String TAG = "HomeFragment";
    private View view;
    AlertDialog alertNoIntentDialog;
    AlertDialog alertSharingDialog, alertSDPermissionDialog = null, alertHintDialog = null, alertDialog = null;
    /**
     * Set true by openCam when the camera had to wait for a folder grant and cleared by the
     * folder-permission row; while it is true, onActivityResult opens the camera after the primary
     * picker returns.
     */
    boolean permfromcam = false;


    /**
     * Only inflates; all view lookups and listeners are set in onViewCreated through init, after
     * this returns. The inflated root is kept in view for bannerload and the update dialogs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_home,
                container, false);
        return view;
    }

    /**
     * Called from every onResume, so each resume sends a fresh banner request. Nothing is
     * requested unless the device is online and F.O() returns true; the AdView is then shown on
     * load and set to GONE on a failed load.
     */
    private void bannerload(){

        if (mConnectionDetector.check_internet(getActivity()) && F.O()) {

            // call ad when internet is connected
            // banner
            mAdView = (AdView) view.findViewById(R.id.adView);
            final AdRequest adRequest = new AdRequest.Builder()
                    .build();
            // The listener is attached before loadAd so that neither callback is missed when the
            // request finishes quickly.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    if (isLoaded == 1) {
                        V.L();
                    }

                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    mAdView.setVisibility(View.GONE);

                }
            });
            mAdView.loadAd(adRequest);

        }
    }

    /**
     * Returns Z.A() while attached, and 0 when detached or when any exception is thrown, which
     * also skips every dialog step. Offline, the count is returned with no dialog and no
     * isNotification call. handleData calls this on each resume and ignores the result. Example:
     * Z.Q() returning 20 while BuildConfig.VERSION_CODE is 20 is not greater, so no dialog appears
     * and isNotification runs instead.
     */
    private int updateChecker() {
        try {
            if (isAdded()) {
                int count = Z.A();
                if (mConnectionDetector.check_internet(getContext())) {
                    int appVersionCode = Z.Q();
                    // The result of Z.N() is discarded; the call sits between reading the version
                    // code and the title.
                    Z.N();
                    String mUpdate_title = Z.O();
                    String mUpdate_message = Z.P();

                    // The update dialog needs appVersionCode above VERSION_CODE and a non-zero count. Count
                    // 1 adds a dismissable No that calls Z.A() again, count 2 adds an exit button
                    // that finishes the activity, and other non-zero counts leave only the update
                    // button on a non-cancelable dialog.
                    if (appVersionCode > BuildConfig.VERSION_CODE) {
                        if (count != 0) {
                            final AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
                            mBuilder.setTitle(Html.fromHtml(mUpdate_title));
                            mBuilder.setMessage(Html.fromHtml(mUpdate_message));
                            mBuilder.setCancelable(false);
                            // The update button opens the store listing for the fixed package id
                            // and closes the dialog; the click runs after updateChecker has
                            // returned, so its try block does not cover it.
                            mBuilder.setPositiveButton(R.string.app_update_yes, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ralremex.autosignaturestamponphotos")));
                                    dialog.cancel();
                                }
                            });

                            if (count == 1) {
                                mBuilder.setNegativeButton(R.string.app_update_no, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Z.A();
                                        dialog.dismiss();
                                    }
                                });
                            } else if (count == 2) {
                                mBuilder.setNegativeButton(R.string.app_update_exit, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Besides updating, this is the only way out of the
                                        // dialog, since it is not cancelable.
                                        getActivity().finish();
                                    }
                                });
                            }

                            mBuilder.show();
                        } else {
                            isNotification();

                        }
                    } else {
                        isNotification();
                    }

                }

                // The count is returned whether or not a dialog was shown.
                return count;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * init needs both the view argument and the attached activity; the context menu is then
     * registered on the option-menu image that init has just hidden.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view,getActivity());

        registerForContextMenu(mToolbarImageViewOptionMenu);
    }

    /**
     * Binds every view field and sets this fragment as the click listener for each tappable view,
     * so all taps land in onClick. The drawer toggle built here is replaced in handleData on each
     * resume. There is no try block, so a missing view throws out of onViewCreated.
     */
    private void init(View view, Activity mAct) {
        appPreferences = new AK(mAct);
        A.V(getContext());
        mLayoutOfferNoti = (View) view.findViewById(R.id.layout_offer_noti);
        linear_layout_stamp_position = (LinearLayout) view.findViewById(R.id.linear_layout_stamp_position);
        linear_layout_stamp_color = (LinearLayout) view.findViewById(R.id.linear_layout_stamp_color);

        // Looked up in the host activity's layout rather than in this fragment's view; nav_view,
        // drawer_layout and toolbar must exist there for the toggle below to be built.
        mNavigationView = (NavigationView) getActivity().findViewById(R.id.nav_view);
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        mToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        // The on/off label starts hidden; signatureToggle and setTextValue still set its text.
        mToggleText = (TextView) view.findViewById(R.id.textview_toggle_option);
        mToggleText.setVisibility(View.GONE);
        mSwitchToggle = (SwitchCompat) view.findViewById(R.id.switch_on_off);
        mTextViewOfferMessage = (TextView) mLayoutOfferNoti.findViewById(R.id.textview_offer_message);
        mImageViewOfferMessage = (ImageView) mLayoutOfferNoti.findViewById(R.id.imageview_offer_hide);
        mLinearLayoutMultiHeader = (LinearLayout) view.findViewById(R.id.linearlayout_multi_header);
        mLinearLayoutSdCardPermission = (LinearLayout) view.findViewById(R.id.linearlayout_sd_card_permission);
        linearlayout_folder_permission = (LinearLayout) view.findViewById(R.id.linearlayout_folder_permission);
        mLinearLayoutCspLink = (LinearLayout) view.findViewById(R.id.linearlayout_csp_link);
        mViewDividerSdCard = (View) view.findViewById(R.id.view_divider_sdcard);
        mTextViewGetPremium = (TextView) view.findViewById(R.id.tv_get_premium);
        mTextViewUpgrade = (TextView) view.findViewById(R.id.textview_upgrade);
        mTextViewCspAppResult = (TextView) view.findViewById(R.id.tv_csp_app_result);
        mTextViewCspApp = (TextView) view.findViewById(R.id.tv_csp_app);
        mTextViewSdCard = (TextView) view.findViewById(R.id.tv_sd_card);
        mTextViewStampByYou = (TextView) view.findViewById(R.id.tv_label_stamp_by_you);
        mTextViewStampByYouCount = (TextView) view.findViewById(R.id.tv_stamps_by_you_count);
        mTextViewStampByOther = (TextView) view.findViewById(R.id.tv_label_stamp_by_other);
        mTextViewStampByOtherCount = (TextView) view.findViewById(R.id.tv_stamps_by_other_count);
        nativeAdContainerHome = (LinearLayout) view.findViewById(R.id.native_ad_container_home);
        cardViewFacebookAds=(CardView)view.findViewById(R.id.cardViewFacebookAds);
        mCardViewPremium = (CardView) view.findViewById(R.id.card_view_premium);
        mTextViewFormatTitle = (TextView) view.findViewById(R.id.textview_format_title);
        mTextViewFormatValue = (TextView) view.findViewById(R.id.textview_format_value);
        mTextViewFontSizeTitle = (TextView) view.findViewById(R.id.textview_font_size_title);
        mTextViewFontSizeValue = (TextView) view.findViewById(R.id.textview_font_size_value);
        mTextViewFontStyleTitle = (TextView) view.findViewById(R.id.textview_font_style_title);
        mTextViewFontStyleValue = (TextView) view.findViewById(R.id.textview_font_style_value);
        mTextViewStampPositionTitle = (TextView) view.findViewById(R.id.textview_stamp_position_title);
        mTextViewStampPositionValue = (TextView) view.findViewById(R.id.textview_stamp_position_value);
        mTextViewStampColorTitle = (TextView) view.findViewById(R.id.textview_stamp_color_title);
        mTextViewStampColorValue = (TextView) view.findViewById(R.id.textview_stamp_color_value);
        mTextViewAutoMessage = (TextView) view.findViewById(R.id.text_auto_avail);
        mCardViewStampByYou = (LinearLayout) view.findViewById(R.id.card_view_stamp_by_user);
        mCardViewStampByOther = (LinearLayout) view.findViewById(R.id.card_view_stamp_by_others);
        mToolbarImageViewNav = (ImageView) view.findViewById(R.id.toolbar_back);
        mToolbarImageViewOptionMenu = (ImageView) view.findViewById(R.id.toolbar_select);
        mToolbarImageViewOptionMenu.setVisibility(View.GONE);
        mTextViewToolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        mLinearPreview = (LinearLayout) view.findViewById(R.id.linear_preview);
        mLinearCamera = (LinearLayout) view.findViewById(R.id.linear_camera);
        mRelativeLayoutFormat = (RelativeLayout) view.findViewById(R.id.rel_lay_format);
        mRelativeLayoutFontSize = (RelativeLayout) view.findViewById(R.id.rel_lay_font_size);
        mRelativeLayoutFontStyle = (RelativeLayout) view.findViewById(R.id.rel_lay_font_style);
        mRelativeLayoutStampPosition = (RelativeLayout) view.findViewById(R.id.rel_lay_stamp_position);
        mRelativeLayoutColorPlatte = (RelativeLayout) view.findViewById(R.id.rel_lay_color_platte);


        FrameLayout framelayoutHomeAds = (FrameLayout) view.findViewById(R.id.framelayout_home_ads);
        // The native ad goes into framelayout_home_ads only when F.O() is true and the device is
        // online; otherwise the whole ad card is hidden so no empty card shows.
        if (F.O() && mConnectionDetector.check_internet(getContext())) {
            Admob.bannerNative_GoogleAd(getActivity(),framelayoutHomeAds,getResources().getString(R.string.ADMOB_AD_UNIT_ID));
        } else {
            cardViewFacebookAds.setVisibility(View.GONE);
        }
        // The analytics tracker is fetched only below Android 8.0 (API 26); on newer devices
        // mTracker stays null and onResume skips the screen-view hit.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mTracker = ((AutoStamperApplication) getActivity().getApplication()).getDefaultTracker();
        }
        // moSharePref supplies the "fBanner" count that multiHeader reads.
        moSharePref = new SharePref(getActivity());
        setHasOptionsMenu(true);
        mLinearCamera.setOnClickListener(this);
        mLinearPreview.setOnClickListener(this);
        mTextViewAutoMessage.setOnClickListener(this);
        mRelativeLayoutFormat.setOnClickListener(this);
        mRelativeLayoutFontSize.setOnClickListener(this);
        mRelativeLayoutFontStyle.setOnClickListener(this);
        mRelativeLayoutStampPosition.setOnClickListener(this);
        mRelativeLayoutColorPlatte.setOnClickListener(this);
        mLayoutOfferNoti.setOnClickListener(this);
        mCardViewPremium.setOnClickListener(this);
        mCardViewStampByOther.setOnClickListener(this);
        mCardViewStampByYou.setOnClickListener(this);
        mToolbarImageViewNav.setOnClickListener(this);
        mLinearLayoutSdCardPermission.setOnClickListener(this);
        linearlayout_folder_permission.setOnClickListener(this);
        mLinearLayoutCspLink.setOnClickListener(this);
        mToolbarImageViewOptionMenu.setOnClickListener(this);
        mSwitchToggle.setOnClickListener(this);

        // The SD card row shows only when a second external storage is present and U.H() is false;
        // handleData repeats this rule on every resume.
        if (checkSdCardPermission()) {
            if (U.H()) {
                mLinearLayoutSdCardPermission.setVisibility(View.GONE);
            } else {
                mLinearLayoutSdCardPermission.setVisibility(View.VISIBLE);
            }
        } else {
            mLinearLayoutSdCardPermission.setVisibility(View.GONE);
        }

    }

    /**
     * Opens another installed app, found by a fixed package name, and finishes the host activity.
     * If that package is absent nothing happens; a null launch intent or any other exception is
     * swallowed.
     */
    private void AutoLiveStampClick() {
        try
        {
            if (appInstalledOrNot("com.ebizzinfotech.datetimestampphoto")) {
                Intent LaunchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.ebizzinfotech.datetimestampphoto");
                startActivity(LaunchIntent);
                getActivity().finish();
            }
        }catch (Exception e){

        }

    }

    /**
     * All views registered in init share this listener and are told apart by id. Several cases set
     * SignatureStamperActivity.isLoaded to 0 before leaving the screen.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.text_auto_avail:
                AutoLiveStampClick();
                break;
            // When U.H() is true only a snackbar appears: sdcard_approved if a card is present,
            // sdcard_not_present if not. Otherwise a present card triggers a fresh prompt followed
            // by the storage check, and an absent card gives the sdcard_not_present snackbar.
            case R.id.linearlayout_sd_card_permission:
                if (U.H()) {
                    if (checkSdCardPermission()) {
                        mCommonFunction.showSnackBar(mTextViewToolbarTitle, getContext().getResources().getString(R.string.sdcard_approved));
                    } else {
                        mCommonFunction.showSnackBar(mTextViewToolbarTitle, getContext().getResources().getString(R.string.sdcard_not_present));
                    }
                } else {
                    if (checkSdCardPermission()) {
                        // The tap asks again: a prompt cancelled earlier no longer holds it back.
                        isSdcardDialogCancle = false;
                        SdCardPermissionAsk();
                        // Runs right after the prompt is built, so the permission and billing
                        // steps of checkSdCardApprovedOrNot do not wait for the user's answer.
                        checkSdCardApprovedOrNot();
                    } else {
                        mCommonFunction.showSnackBar(mTextViewToolbarTitle, getContext().getResources().getString(R.string.sdcard_not_present));
                    }
                }
                break;

            // With write permission already granted, the tap opens the DCIM/Camera picker
            // (singleFolderPermission does nothing below Android 11) and clears permfromcam so the
            // camera does not open when the picker returns. Without it, the runtime request is
            // made and the row must be tapped again after granting.
            case R.id.linearlayout_folder_permission:
                if (ContextCompat.checkSelfPermission(                    // If the permission has been granted...
                        getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    singleFolderPermission();
                    permfromcam = false;
                } else {
                    requestPermission();
                }
                break;

            case R.id.switch_on_off:
                // The switch has already flipped when the click arrives, so isChecked is the new
                // state to pass on and label.
                signatureToggle(mSwitchToggle.isChecked());
                break;

            case R.id.linearlayout_csp_link:
                layLiveStampClick();
                break;

            case R.id.toolbar_select:
                // Only shows a snackbar, with text chosen by connectivity; init hides this button.
                CallRequestForAds();
                break;
            case R.id.card_view_premium:
                SignatureStamperActivity.isLoaded = 0;

                callUpgrade();
                break;
            case R.id.layout_offer_noti:
                SignatureStamperActivity.isLoaded = 0;

                // Offline, only a snackbar appears. Online, the values in
                // OneSignalNotificationReceivedHandler's static fields are passed through the N
                // calls first, because isNotification reads N.G() to choose the action.
                if (mConnectionDetector.check_internet(getContext())) {
                    N.I(true);
                    N.S("offer");
                    N.M(OneSignalNotificationReceivedHandler.notiTitle);
                    N.A(OneSignalNotificationReceivedHandler.notiOfferId);
                    N.F(OneSignalNotificationReceivedHandler.notiExpireDate);
                    isNotification();
                } else {
                    mCommonFunction.showSnackBar(mLayoutOfferNoti, getContext().getResources().getString(R.string.no_internet_available));
                }
                break;
            case R.id.toolbar_back: {
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
                // syncState refreshes the drawer indicator after the drawer is opened or closed.
                mToggle.syncState();
            }

            break;
            case R.id.rel_lay_format:
                SignatureStamperActivity.isLoaded = 0;
                // callFragmentLocal replaces frame_container and adds a back-stack entry, so Back
                // returns here and onResume runs again.
                callFragmentLocal(new SignatureFormatFragment(), "Location_Fragment");
                break;
            case R.id.rel_lay_font_size:
                SignatureStamperActivity.isLoaded = 0;
                // The font size, position and colour rows hand the activity to a static call
                // instead of opening a fragment here.
                Q.F(getActivity());
                break;
            case R.id.rel_lay_font_style:
                startActivity(new Intent(getActivity(), StampStyleActivity.class));
                break;
            case R.id.rel_lay_stamp_position:
                SignatureStamperActivity.isLoaded = 0;

                S.F(false, getActivity());
                break;
            case R.id.rel_lay_color_platte:
                SignatureStamperActivity.isLoaded = 0;

                C.S(getActivity());
                break;
            case R.id.linear_camera:
                // The camera opens only when T.S() is true; otherwise a snackbar shows
                // toggle_on_text. When H.F() is false the explanation dialog comes first; isAdded
                // guards the direct launch, and launch failures are only logged.
                if (com.ralremex.autosignaturestamponphotos.nativehandle.T.S()) {
                    if (!H.F()) {
                        HomeFabDialog();
                    } else {
                        try {
                            if (isAdded()) {
                                openCam();
                            }
                        } catch (Exception e) {
                            Log.i(TAG, "Unable to launch : " + e);
                        }
                    }
                } else {
                    Snackbar.make(mCardViewStampByOther, getString(R.string.toggle_on_text), Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.linear_preview:
                SignatureStamperActivity.isLoaded = 0;

                showPreview();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Acts only on Android 11 or later. getStoIds must return at least one entry; its first is
     * "primary" when the first external files dir lies under the primary storage path, so
     * DCIM/Camera is created there before the picker opens. Example of the URI rewrite: an initial
     * URI ending in /root/primary becomes one ending in /document/primary%3ADCIM%2FCamera, where
     * %3A and %2F are the percent-encoded ':' and '/'.
     */
    private void singleFolderPermission() {
        if (CommonFunction.isAndroid11orMore()) {
            createdir(getStoIds(getActivity()).get(0));
            StorageManager sm = (StorageManager) getActivity().getSystemService(Context.STORAGE_SERVICE);
            Intent intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            Uri initialUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
            // open the picker directly in DCIM/Camera
            Uri cameraUri = Uri.parse(initialUri.toString().replace("/root/", "/document/") + "%3ADCIM%2FCamera");
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, cameraUri);
            // Started on the host activity under RQS_OPEN_DOCUMENT_TREE; the chosen tree is
            // checked and persisted in onActivityResult.
            getActivity().startActivityForResult(intent, RQS_OPEN_DOCUMENT_TREE);
        }
    }

    /**
     * Calls H.E() before showing the dialog. The dialog cannot be cancelled and its only button
     * opens the camera; isAdded is checked again because the click can come after the fragment has
     * been detached.
     */
    private void HomeFabDialog() {
        H.E();
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
        mBuilder.setTitle("Open Inbuilt Camera");
        mBuilder.setMessage("This is a shortcut button for built-in camera. You can use your phone camera directly too for stamping.")
                .setCancelable(false).setPositiveButton("OK GOT IT!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (isAdded()) {
                        openCam();
                    }
                } catch (Exception e) {
                    Log.i(TAG, "Unable to launch camera: " + e);
                }
            }
        });
        mBuilder.create().show();
    }

    private void loadUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Shows one of two snackbars on the drawer layout depending on connectivity; exceptions are
     * dropped.
     */
    private void CallRequestForAds() {
        try {
            if (mConnectionDetector.check_internet(getActivity())) {
                mCommonFunction.showSnackBar(mDrawerLayout, "facebook replaced");
            } else {
                mCommonFunction.showSnackBar(mDrawerLayout, getActivity().getResources().getString(R.string.no_internet_available));
            }
        } catch (Exception e) {
        }
    }

    /**
     * One try block covers the whole method, so an exception at any step, such as a missing font
     * asset, silently skips every later step (tracker, permission prompts, folder row). handleData
     * runs first and may open the SD card prompt that is dismissed further down.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (isAdded()) {
                handleData();
                bannerload();
                if(I.B()==2 || I.B()==4){

                    if(linear_layout_stamp_position!=null||linear_layout_stamp_color!=null) {
                        linear_layout_stamp_position.setVisibility(View.GONE);

                    }
                    linear_layout_stamp_color.setVisibility(View.GONE);

                }
                mTextViewFormatValue.setText(F.H());
                // The size shown is the stored value plus 7. Example: U.S() returning 5 shows 12,
                // which matches the sixth entry selected by setItemDataList.
                mTextViewFontSizeValue.setText("" + (U.S() + 7));
                // Starts the Remote Config fetch; its dialogs appear later, when the fetch
                // completes.
                UpdateMethod();

                // Passes to S.T the same value just read from T.S(), and refreshes the switch and
                // label.
                signatureToggle(com.ralremex.autosignaturestamponphotos.nativehandle.T.S());
                mTextViewFontStyleValue.setText(F.H());
                mCommonFunction = new CommonFunction();
                SP preferenceStore = new SP(getActivity());
                // The font file name is stored under the key "FONYYTPEFACEC", with the DEFAULTFONT
                // string resource as fallback.
                String fontPath = preferenceStore.getString(getActivity(), "FONYYTPEFACEC", getActivity().getResources().getString(R.string.DEFAULTFONT));
                mTextViewFontStyleTitle.setText(getContext().getResources().getString(R.string.signature_font_format));
                mTextViewFontStyleValue.setText(F.H());
                //Create a Typeface to get font from asset
                Typeface font = null;
                // The typeface comes from CommonFunction.setTypefaceFontStyle only when I.B() is 1
                // or 4 and X.S() is at least 3; in every other case it is loaded from
                // assets/fonts/ plus the stored name. Example: I.B() 4 with X.S() 2 loads from
                // assets. The inner else pairs with the X.S() test and the outer one with the
                // I.B() test.
                if (I.B() == 1 || I.B() == 4 )
                    if (X.S() >= 3) {
                        font = mCommonFunction.setTypefaceFontStyle(getContext(), fontPath);
                        }
                    else
                        //assign type face to font
                        font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + fontPath);
                else
                    //assign type face to font
                    font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + fontPath);
                mTextViewFontStyleValue.setTypeface(font);

                SignatureStamperActivity.isLoaded = 0;
                A.V(getContext());
                mCommonFunction = new CommonFunction();
                mConnectionDetector = new ConnectionDetector();
                // Sends the screen-view hit only when init obtained a tracker, which happens below
                // Android 8.0.
                if (mTracker != null) {
                    mTracker.setScreenName(getContext().getResources().getString(R.string.home_fragment));
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                }
                // Any SD card prompt still showing is dismissed here, including one that
                // handleData opened earlier in this same call; the field keeps the dialog, so
                // giveSDCardPermission reshows it rather than building another.
                if (alertSDPermissionDialog != null) {
                    if (alertSDPermissionDialog.isShowing()) {
                        alertSDPermissionDialog.dismiss();
                    }
                }
                // A hidden premium card tags this user as "Paid" through OneSignal.
                if(mCardViewPremium.getVisibility() == View.GONE){
                    OneSignal.sendTag("UserType", "Paid");
                }

                // On the first resume the flag is saved before the request, so this branch runs
                // once. Later resumes show the settings dialog when a rationale is due and
                // otherwise request again; requestPermission returns true only when nothing needs
                // asking, and only then does the storage check run.
                if (!appPreferences.getBoolean(IS_PERMISSION_DIALOG_OPENED, false)) {
                    appPreferences.setBoolean(IS_PERMISSION_DIALOG_OPENED, true);
                    if (requestPermission()) {
                        checkSdCardApprovedOrNot();
                    }
                } else {
                    if (rationalPermission()) {
                        dismissProgressDialog();
                        showSimpleDialog();
                    } else {
                        if (requestPermission()) {
                            checkSdCardApprovedOrNot();
                        }
                    }

                }
                // The folder row shows on Android 11 or later until a persisted grant for Camera
                // on primary storage exists, and is always hidden on older versions.
                if (CommonFunction.isAndroid11orMore()) {
                    if (isFolderGranted()) {
                        linearlayout_folder_permission.setVisibility(View.GONE);
                    } else {
                        linearlayout_folder_permission.setVisibility(View.VISIBLE);
                    }
                } else {
                    linearlayout_folder_permission.setVisibility(View.GONE);
                }

            }

        } catch (Exception ignored) {

        }
    }

    /**
     * Counts as granted only when the app holds one or two persisted URI grants and one of them
     * contains both "primary" and "Camera". Example: grants for the primary and card Camera trees
     * (two) give true; adding a third grant gives false even though the primary one still matches.
     */
    private boolean isFolderGranted() {
        List<UriPermission> persistedUriPermissions = getActivity().getContentResolver().getPersistedUriPermissions();
        boolean isPermissionGranted = false;

        if (persistedUriPermissions.size() >= 1 && persistedUriPermissions.size() < 3) {
            for (UriPermission uriPermission : persistedUriPermissions) {
                String uriPermissionPath = uriPermission.getUri().toString();
                if (uriPermissionPath.contains("primary") && uriPermissionPath.contains("Camera")) {
                    isPermissionGranted = true;
                }
            }
        }

        return isPermissionGranted;
    }

    /**
     * Keeps the screen on and posts the work to a Handler on the calling thread's looper, so it
     * runs after the current message finishes. Exceptions in either the post or the posted work
     * are logged, not thrown.
     */
    private void checkInapp() {
        try {
            if (isAdded()) {
                mCommonFunction = new CommonFunction();
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ConnectionDetector connectionDetector = new ConnectionDetector();


                            // When F.C() is false and the device is online, the billing helper is
                            // built once and the inventory query starts only after a successful
                            // setup; its result arrives in mQueryFinishedListener. Otherwise, when
                            // online, F.O() is called and its result dropped.
                            if (!F.C()) {
                                if (connectionDetector.check_internet(getContext())) {
                                    if (mIabHelper == null) {
                                        mIabHelper = new IabHelper(getActivity(), "YOUR_BASE64_ENCODED_PUBLIC_KEY");
                                        mIabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                                            public void onIabSetupFinished(IabResult result) {
                                                try {
                                                    if (result.isSuccess()) {
                                                        mIabHelper.queryInventoryAsync(mQueryFinishedListener);
                                                    }
                                                } catch (IabHelper.IabAsyncInProgressException e) {
                                                }
                                            }
                                        });
                                    }
                                }


                            } else {
                                if (connectionDetector.check_internet(getContext())) {
                                    F.O();
                                }

                            }
                            // On Android 7.0 (API 24) or later the gallery sync runs only while
                            // M.S() is false, and getSycncDatabase ends by calling M.D() itself;
                            // older versions call M.D() directly and skip the sync.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                if (!M.S()) {
                                    getSycncDatabase(getActivity());
                                }
                            } else {
                                M.D();
                            }
                            callWebserviceCount();
                           // Copies the bundled fonts into the app's files dir under font/ on
                           // every call.
                           mCommonFunction.copyAssets(getContext(), getContext().getFilesDir() + "/font/");
                        } catch (Exception e) {
                            Log.e("HomeFragment", "run: " + e.getMessage());
                        }
                    }
                });
            }


        } catch (Exception e) {
            Log.e("HomeFragment", "checkInapp: " + e.getMessage());
        }
    }

    /**
     * Each key here is read back in onActivityCreated; null lists are stored as null and come back
     * as null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putParcelable("otherUserCountData", mOtherUserCountTRData);
            outState.putParcelableArrayList("multiHeaderListParsed", multiHeaderDatas);
            outState.putBoolean("isSdcardDialogCancle", isSdcardDialogCancle);
            outState.putBoolean("isSdcardDialogShow", isSdcardDialogShow);
            outState.putParcelableArrayList("localdata", localData);

        } catch (Exception ignored) {
        }
    }

    /**
     * Only RESULT_OK with non-null data is handled; a cancelled picker changes nothing and, for
     * the primary picker, does not open the camera.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        if (resultCode == Activity.RESULT_OK) {
            if (resultData != null) {

                // For the card picker the tree must contain "Camera" and the second id from
                // getStoIds, which needs at least two external storage dirs. On success the grant
                // is persisted, U.V(true) is called and P.S receives the URI string.
                if (requestCode == SDCARD_PERMISSION_REQUEST_CODE) {
                    Uri treeUri = resultData.getData();

                    String uriPath = treeUri.toString();
                    List<String> dirIds = getStoIds(getActivity());

                    if (uriPath.contains("Camera") && uriPath.contains(dirIds.get(1))) {
                        saveDirectory(treeUri);
                        U.V(true);
                        P.S("" + treeUri.toString());
                        Toast.makeText(getActivity(), "Permission Granted", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Please Select (DCIM/Camera) Folder", Toast.LENGTH_SHORT).show();
                    }
                } else if (requestCode == RQS_OPEN_DOCUMENT_TREE) {
                    Uri treeUri = resultData.getData();
                    String uriPath = treeUri.toString();

                    if (uriPath.contains("Camera") && uriPath.contains("primary")) {
                        saveDirectory(treeUri);
                        Toast.makeText(getActivity(), "Permission Granted", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Please Select (DCIM/Camera) Folder", Toast.LENGTH_SHORT).show();
                    }

                    if (permfromcam) {
                        openCam();
                    }

                }
            }
        }
    }

    /**
     * Returns one id per app-specific external files dir, in the platform's order: "primary" for a
     * dir under the primary storage path, otherwise the third path segment. Example:
     * /storage/1234-ABCD/Android/data/... splits into "", "storage", "1234-ABCD", so the id is
     * 1234-ABCD.
     */
    private List<String> getStoIds(Context context) {
        List<String> items = new ArrayList<>();
        String primaryStoId = null;

        String primaryExternalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(context, null);

        for (int i = 0; i < externalFilesDirs.length; i++) {
            String externalFilesDirPath = externalFilesDirs[i].getAbsolutePath();

            if (externalFilesDirPath.startsWith(primaryExternalStoragePath)) {
                primaryStoId = "primary";
                items.add(primaryStoId);
            } else {
                String volumeId = externalFilesDirPath.split("/")[2];
                items.add(volumeId);
            }
        }

        return items;
    }

    /**
     * On Android 11 or later the camera opens only once a primary Camera grant exists; without one
     * the picker opens and permfromcam is set so onActivityResult launches the camera afterwards.
     * Older versions open the still-image camera at once.
     */
    private void openCam() {
        if (CommonFunction.isAndroid11orMore()) {
            if (!isFolderGranted()) {
                singleFolderPermission();
                permfromcam = true;
            } else {
                Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
            startActivity(intent);
        }
    }

    /**
     * Keeps read and write access to the chosen tree across restarts; isFolderGranted later finds
     * it among the persisted grants.
     */
    private void saveDirectory(Uri treeUri) {
        ContentResolver contentResolver = getActivity().getContentResolver();

        int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        contentResolver.takePersistableUriPermission(treeUri, takeFlags);
    }

    /**
     * A.V and H.O run before state is restored. With a saved bundle, the counts data, header list,
     * localData and both SD card flags are read back under the keys written by
     * onSaveInstanceState; any exception is dropped.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {


            A.V(mActivity);

            H.O();
            if (savedInstanceState != null) {
                mOtherUserCountTRData = (OtherUserCountTRData) savedInstanceState.getParcelable("otherUserCountData");
                multiHeaderDatas = savedInstanceState.getParcelableArrayList("multiHeaderListParsed");
                localData = savedInstanceState.getParcelableArrayList("localdata");
                isSdcardDialogCancle = savedInstanceState.getBoolean("isSdcardDialogCancle", false);
                isSdcardDialogShow = savedInstanceState.getBoolean("isSdcardDialogShow", false);


            } else {
                if (mOtherUserCountTRData == null) {
                    mOtherUserCountTRData = null;

                }

            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Runs only when a FirebaseApp exists. With a minimum fetch interval of 3600 seconds, fetches
     * within an hour reuse cached values, and the XML defaults apply before any fetch succeeds.
     * Both parsers run on completion whether or not the fetch succeeded, and binding the listener
     * to the activity removes it when the activity stops. As onResume calls this each time, the
     * dialogs can reappear on every resume.
     */
    private void UpdateMethod() {
        if (!FirebaseApp.getApps(getActivity()).isEmpty()) {
            final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600) // 1 hour
                    .build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(getActivity(), new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(Task<Boolean> task) {
                            if (task.isComplete()) {

                                Log.e("ConfigTAG_displayData", "OnCOmplete");
                            }
                            displayDataUpdate();
                            displayDataTransfer();
                        }

                        private void displayDataUpdate() {
                            if (mFirebaseRemoteConfig != null) {

                                // Expects a JSON object whose "update" array holds objects with
                                // version_code, update_type, update_title and update_text. A
                                // missing key or bad JSON throws JSONException, which is printed
                                // and shows no dialog. Example: entry 0 with version_code 30 and
                                // update_type 2 while VERSION_CODE is 25 opens
                                // openDialogUserType2; update_type 3 opens nothing.
                                String moreApp_data = mFirebaseRemoteConfig.getString("update_1");
                                Log.e("ConfigTAG_displayData", "moreApp_data" + ": " + moreApp_data);
                                // The list is kept across resumes and cleared before parsing so
                                // entries do not pile up.
                                if (mUpdateList == null) {
                                    mUpdateList = new ArrayList<>();
                                }

                                if (mUpdateList != null && mUpdateList.size() > 0) {
                                    mUpdateList.clear();

                                }
                                try {
                                    JSONObject root = new JSONObject(moreApp_data);
                                    JSONArray jsonArray = root.getJSONArray("update");
                                    int version_code = 0;
                                    int update_type = 0;
                                    String update_title = "";
                                    String update_text = "";
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        version_code = jsonObject.getInt("version_code");
                                        update_type = jsonObject.getInt("update_type");
                                        update_title = jsonObject.getString("update_title");
                                        update_text = jsonObject.getString("update_text");
                                        dataUpdate data = new dataUpdate(version_code,update_type, update_title, update_text);

                                        mUpdateList.add(data);

                                    }

                                    // An empty array adds no entry, so entry 0 is read only
                                    // inside this check.
                                    if (mUpdateList.size() > 0) {
                                        Log.e("JsonArrayUpdate", "Array" + jsonArray.length() + mUpdateList.get(0).update_text+ mUpdateList.get(0).version_code +mUpdateList.get(0).update_type);
                                        // The decision reads entry 0, the entry the dialogs show.
                                        if(mUpdateList.get(0).version_code> BuildConfig.VERSION_CODE) {
                                            if (mUpdateList.get(0).update_type == 1) {
                                                openDialogUserType1();
                                            } else if (mUpdateList.get(0).update_type == 2 && mUpdateList.get(0).version_code > BuildConfig.VERSION_CODE) {
                                                openDialogUserType2();
                                        }
                                    }
                                  }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        private void displayDataTransfer() {
                            if (mFirebaseRemoteConfig != null) {

                                // Expects a JSON object whose "transfer" array holds objects with
                                // enable, link, transfer_text and transfer_title; parse errors are
                                // printed and show nothing.
                                String moreApp_data = mFirebaseRemoteConfig.getString("transfer_1");
                                Log.e("ConfigTAG_displayData", "moreApp_data" + moreApp_data);
                                if (mTransferList == null) {
                                    mTransferList = new ArrayList<>();
                                }

                                if (mTransferList != null && mTransferList.size() > 0) {
                                    mTransferList.clear();

                                }
                                try {
                                    JSONObject root = new JSONObject(moreApp_data);
                                    JSONArray jsonArray = root.getJSONArray("transfer");

                                    // 100 is only a starting value and is overwritten by each
                                    // entry. The decision below reads entry 0's flag, and only an
                                    // exact 1 opens openDialog, which shows entry 0.
                                    int enable = 100;
                                    String link = "";
                                    String transfer_text = "";
                                    String transfer_title = "";
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        enable = jsonObject.getInt("enable");
                                        link = jsonObject.getString("link");
                                        transfer_text = jsonObject.getString("transfer_text");
                                        transfer_title = jsonObject.getString("transfer_title");
                                        dataTransfer data = new dataTransfer(enable, transfer_title, transfer_text, link);

                                        mTransferList.add(data);

                                    }

                                    if (mTransferList.size() > 0) {
                                        Log.e("JsonArrayTransfer", "Array" + jsonArray.length()+ mTransferList.size() + mTransferList.get(0).enable + mTransferList.get(0).link);
                                        if (mTransferList.get(0).enable == 1) {
                                            openDialog();

                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Not cancelable and with a single button, so the user can leave it only through Install,
     * which opens entry 0's link with ACTION_VIEW.
     */
    private void openDialog() {
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        mBuilder.setCancelable(false);
        mBuilder.setTitle(mTransferList.get(0).transfer_title);
        mBuilder.setMessage(mTransferList.get(0).transfer_text);
        mBuilder.setPositiveButton(getResources().getString(R.string.Install), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mTransferList.get(0).link));
                startActivity(intent);
                dialog.dismiss();

            }
        });

        mBuilder.create().show();

    }

    /**
     * The Update button tries the store app's details URI and falls back to the web store page
     * when no activity handles it; Cancel only closes the dialog.
     */
    private void openDialogUserType1() {
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        mBuilder.setCancelable(false);
        mBuilder.setTitle(mUpdateList.get(0).update_title);
        mBuilder.setMessage(mUpdateList.get(0).update_text);
        mBuilder.setPositiveButton(getResources().getString(R.string.UpDate), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String appPackageName = getActivity().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                dialog.dismiss();
            }
        });

        mBuilder.setNegativeButton(getResources().getString(R.string.CANCEl), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        mBuilder.create().show();

    }

    /**
     * The Update button works as in openDialogUserType1; the other button finishes the activity
     * and System.exit(0) then ends the process.
     */
    private void openDialogUserType2() {
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        mBuilder.setCancelable(false);
        mBuilder.setTitle(mUpdateList.get(0).update_title);
        mBuilder.setMessage(mUpdateList.get(0).update_text);
        mBuilder.setPositiveButton(getResources().getString(R.string.UpDate), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String appPackageName = getActivity().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                dialog.dismiss();
            }
        });

        mBuilder.setNegativeButton(getResources().getString(R.string.EXIT), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
                System.exit(0);
                dialog.dismiss();

            }
        });

        mBuilder.create().show();

    }

    /**
     * isSdcardDialogCancle stops SdCardPermissionAsk from prompting once the user cancels, no
     * picker app exists or the prompt code throws; only a tap on the SD card row resets it. Both
     * flags survive re-creation through the saved state.
     */
    private boolean isSdcardDialogCancle = false, isSdcardDialogShow = false;

    /**
     * Online with a non-empty localData, the billing and sync work in checkInapp runs. localData
     * is only set by restoring saved state in onActivityCreated, so on a fresh start the call goes
     * to getLocalData, which does nothing more while online and reaches callWebserviceCount only
     * offline.
     */
    private void checkSdCardApprovedOrNot() {
        try {
            mConnectionDetector = new ConnectionDetector();
            if (mConnectionDetector.check_internet(getContext())) {
                if (localData != null && localData.size() > 0)
                    checkInapp();
                else
                    getLocalData();
            } else {
                getLocalData();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Despite the name, checks only whether a second external storage is present: true when the
     * app has at least two external files dirs and the first two are non-null. Example: an
     * unavailable card leaves a null second entry, giving false.
     */
    private boolean checkSdCardPermission() {
        boolean isSdDevicePresent = false;
        File[] files = ContextCompat.getExternalFilesDirs(getActivity(), null);
        if (files.length > 1) {
            if (files[0] != null && files[1] != null) {
                isSdDevicePresent = true;
            }
        }

        return isSdDevicePresent;

    }

    /**
     * Scans the devices from EnvironmentSDCard, queried through the static mActivity, and lets the
     * first one of type "MicroSD", or containing "unbekannt" or "USB", decide. The result is true
     * only when that device is available and its access is neither "readwrite" nor "apponly".
     * Example: an available card with "readwrite" gives false; no matching device gives false.
     */
    private boolean checkSdCardApproved() {
        boolean verifySD = false;
        try {
            if (isAdded()) {
                EnvironmentSDCard.Device carddevice = null;
                for (EnvironmentSDCard.Device device : EnvironmentSDCard.getExternalStorage(mActivity)) {
                    if (device.getType().equals("MicroSD")|| device.getType().contains("unbekannt") || device.getType().contains("USB")) {
                        carddevice = device;
                        verifySD = carddevice.isAvailable();
                        try {
                            String type = carddevice.getAccess();
                                if (verifySD) {
                                    if (type.equals("readwrite")) {
                                        verifySD = false;
                                    }else if (type.equals("apponly")) {
                                        verifySD = false;
                                    }
                                }
                        }
                        catch (Exception e){}
                        break;
                    }
                }

            }
        } catch (Exception e) {
        }

        return verifySD;
    }

    /**
     * When U.H() is true no prompt appears and checkAppOpen runs instead. Otherwise an existing
     * prompt is reshown while no hint dialog exists; if not, a new non-cancelable prompt is built,
     * which is stored but not shown while the hint dialog exists. Any exception clears the field
     * so the next call rebuilds it.
     */
    private void giveSDCardPermission() {
        try {
            if (!U.H()) {
                if (alertSDPermissionDialog != null && alertHintDialog == null) {
                    if (!alertSDPermissionDialog.isShowing())
                        alertSDPermissionDialog.show();

                } else {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
                    alertDialogBuilder.setTitle(getActivity().getResources().getString(R.string.give_seconday_permission_title));
                    alertDialogBuilder.setMessage(getActivity().getResources().getString(R.string.give_seconday_permission_message)).setCancelable(false).setPositiveButton(getActivity().getResources().getString(R.string.give_seconday_permission_btn),
                            new DialogInterface.OnClickListener() {
                                // The grant button drops the prompt and opens the hint dialog,
                                // whose OK button starts the picker.
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    if (alertSDPermissionDialog != null)
                                        alertSDPermissionDialog.dismiss();

                                    alertSDPermissionDialog = null;
                                    openStoragePermissionHintDialog();
                                }
                            }).setNegativeButton(getActivity().getResources().getString(R.string.give_seconday_permission_cancle),
                            new DialogInterface.OnClickListener() {
                                // Cancel sets the flag that stops future prompts and calls
                                // U.V(false).
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    isSdcardDialogCancle = true;
                                    if (alertSDPermissionDialog != null)
                                        alertSDPermissionDialog.dismiss();

                                    alertSDPermissionDialog = null;
                                    U.V(false);
                                }
                            });

                    alertSDPermissionDialog = alertDialogBuilder.create();
                    if (alertHintDialog == null) {
                        alertSDPermissionDialog.show();
                    }
                }
            } else {
                checkAppOpen();
            }
        } catch (Exception e) {
            alertSDPermissionDialog = null;
        }

    }

    /**
     * An existing hint dialog is reshown instead of built again. Its OK button creates DCIM/Camera
     * on the second storage id, then opens a tree picker aimed at that folder on Android 11 or
     * later, or a plain tree picker on older versions. The result returns to the activity under
     * SDCARD_PERMISSION_REQUEST_CODE.
     */
    public void openStoragePermissionHintDialog() {
        try {
            if (alertHintDialog != null) {

                if (!alertHintDialog.isShowing())
                    alertHintDialog.show();
            } else {
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
                alertDialogBuilder.setTitle("Hint");
                alertDialogBuilder.setCancelable(false);

                LayoutInflater li = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View promptsView = li.inflate(R.layout.hint_dialog, null);
                alertDialogBuilder.setView(promptsView);

                LinearLayout ok = (LinearLayout) promptsView
                        .findViewById(R.id.btn_ok);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            // dirIds needs a second entry; the folder is created first so the
                            // picker can open on it.
                            final List<String> dirIds = getStoIds(getActivity());
                            createdir(dirIds.get(1));
                            Intent intent;
                            if(CommonFunction.isAndroid11orMore()){
                                StorageManager sm = (StorageManager) getActivity().getSystemService(Context.STORAGE_SERVICE);
                                StorageVolume volume = sm.getStorageVolumes().get(1);//for removable sdcard
                                intent = volume.createOpenDocumentTreeIntent();
                                Uri uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
                                String scheme=uri.toString();
                                // Same rewrite as in singleFolderPermission: "/root/" becomes
                                // "/document/" and the encoded DCIM/Camera path is appended.
                                scheme=scheme.replace("/root/","/document/")+ "%3ADCIM%2FCamera";
                                Uri uri1=Uri.parse(scheme);
                                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri1);
                            } else {
                                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                            }

                            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);
                            if (alertHintDialog != null)
                                alertHintDialog.dismiss();

                            alertHintDialog = null;
                            getActivity().startActivityForResult(intent, SDCARD_PERMISSION_REQUEST_CODE);
                        } catch (ActivityNotFoundException e) {
                            U.V(false);
                            isSdcardDialogCancle = true;
                            openNoIntentAvailableDialog();
                            alertHintDialog = null;
                        }
                    }
                });

                alertHintDialog = alertDialogBuilder.create();
                alertHintDialog.show();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * "primary", in any letter case, maps to the public DCIM/Camera dir; any other id to
     * /storage/<id>/DCIM/Camera. Example: id 1234-ABCD gives /storage/1234-ABCD/DCIM/Camera. The
     * mkdirs result is not checked.
     */
    private void createdir(String dirId) {

        File folder = null;

        if (dirId.equalsIgnoreCase("primary"))
            folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        else
            folder = new File("/storage/" + dirId + File.separator + Environment.DIRECTORY_DCIM, "Camera");

        if (!folder.exists()) {
            folder.mkdirs();
        }

    }

    /**
     * Reshows the cached dialog if it exists; OK closes it and clears the field so the next call
     * builds a fresh one.
     */
    public void openNoIntentAvailableDialog() {
        try {
            if (alertNoIntentDialog != null) {

                if (!alertNoIntentDialog.isShowing())
                    alertNoIntentDialog.show();
            } else {
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
                alertDialogBuilder.setTitle(getActivity().getResources().getString(R.string.external_sdcard_write_permission));
                alertDialogBuilder.setMessage(getActivity().getResources().getString(R.string.sdcard_not_root_device)).setCancelable(false).setPositiveButton(getActivity().getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {

                                if (alertNoIntentDialog != null)
                                    alertNoIntentDialog.dismiss();

                                alertNoIntentDialog = null;
                            }
                        });

                alertNoIntentDialog = alertDialogBuilder.create();
                alertNoIntentDialog.show();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Rebuilds the drawer toggle, header views and typefaces, hides the app bar and FAB, then
     * opens both database connections before reading the image count and the two counts. The SD
     * card prompt, update check and setTextValue follow. One catch covers it all, so a failure
     * stops the remaining steps silently.
     */
    private void handleData() {
        try {
            Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);

            // The toggle of init or of an earlier resume is taken off the drawer before the new
            // one is added.
            if (mToggle != null) {
                mDrawerLayout.removeDrawerListener(mToggle);
            }
            mToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

            mDrawerLayout.addDrawerListener(mToggle);
            mToggle.syncState();
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
            // Marks the first drawer item as the current screen.
            mNavigationView.getMenu().getItem(0).setChecked(true);
            View headerView = mNavigationView.getHeaderView(0);
            mImageViewShareTwitter = (ImageView) headerView.findViewById(R.id.image_share_twitter);
            mImageViewShareGoogle = (ImageView) headerView.findViewById(R.id.image_share_google);
            mImageViewShareInstagram = (ImageView) headerView.findViewById(R.id.image_share_instagram);
            String mFontRoboRegular = mActivity.getResources().getString(R.string.font_name_roboto_regular);
            mCommonFunction.setTypefacefromassets(mActivity, mTextViewGetPremium, mFontRoboRegular);
            mCommonFunction.setTypefacefromassets(mActivity, mTextViewUpgrade, mFontRoboRegular);
            mCommonFunction.setTypefacefromassets(mActivity, mTextViewCspAppResult, mFontRoboRegular);
            mCommonFunction.setTypefacefromassets(mActivity, mTextViewCspApp, mFontRoboRegular);
            mCommonFunction.setTypefacefromassets(mActivity, mTextViewSdCard, mFontRoboRegular);
            mCommonFunction.setTypefacefromassets(mActivity, mTextViewStampByYou, mFontRoboRegular);
            mCommonFunction.setTypefacefromassets(mActivity, mTextViewStampByYouCount, mFontRoboRegular);
            mCommonFunction.setTypefacefromassets(mActivity, mTextViewStampByOther, mFontRoboRegular);
            mCommonFunction.setTypefacefromassets(mActivity, mTextViewStampByOtherCount, mFontRoboRegular);

            AppBarLayout mAppBarLayout = (AppBarLayout) mActivity.findViewById(R.id.appbar_nav);
            mAppBarLayout.setVisibility(View.GONE);
            mAppBarLayout.setExpanded(true, false);
            mTextViewToolbarTitle.setText(mActivity.getResources().getString(R.string.app_name));

            // Connections must be open before getImageCount is read; they are opened again on
            // every resume.
            fontDataBase.openConnection(getActivity());
            autoStamperDBHandler.openConnection(getActivity());
            U.C("" + autoStamperDBHandler.getImageCount());
            mSwitchToggle.setChecked(com.ralremex.autosignaturestamponphotos.nativehandle.T.S());
            // May open the SD card prompt or run checkAppOpen, before the count labels are
            // written.
            SdCardPermissionAsk();

                dismissProgressDialog();

            // C.U() is sent as the "StampCount" OneSignal tag and also fills the user count label
            // below.
            OneSignal.sendTag("StampCount", C.U());

            final FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab);
            fab.setVisibility(View.GONE);
            mAppBarLayout.setVisibility(View.GONE);
            mAppBarLayout.setExpanded(true, false);

                mTextViewStampByOtherCount.setText(C.O());
                mTextViewStampByYouCount.setText(C.U());



            // Shows the other-app message when I.G() is non-zero; nothing here hides it again.
            if (I.G() != 0) {
                mTextViewAutoMessage.setVisibility(View.VISIBLE);
            }

            S.O();
            // Its returned count is ignored; it may show the update dialog or run isNotification.
            updateChecker();
            setTextValue();
            if (checkSdCardPermission()) {
                if (U.H()) {
                    mLinearLayoutSdCardPermission.setVisibility(View.GONE);
                } else {
                    mLinearLayoutSdCardPermission.setVisibility(View.VISIBLE);
                }
            } else {
                mLinearLayoutSdCardPermission.setVisibility(View.GONE);
            }
            Drawable deleteDrawable = ContextCompat.getDrawable(mActivity, R.drawable.ic_menu_bag);
            if (deleteDrawable != null) {
                mToolbarImageViewOptionMenu.setImageDrawable(deleteDrawable);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Online with F.O() true, a progress dialog shows and one interstitial is requested;
     * isPreviewAds stops a second tap from starting another load while one is pending. In every
     * other case the preview fragment opens at once with argument 2.
     */
    private void showPreview() {
        if (F.O()) {
            if (mConnectionDetector.check_internet(getContext())) {
                if (!isPreviewAds){
                    showProgressDialog(getActivity(),"Loading...");
                    isPreviewAds = true;
                    loadAd();
                }
            } else {
                callFragmentLocal(StampPreviewFragment.newInstance(2), "SignatureStampPreview");
            }
        } else {
            callFragmentLocal(StampPreviewFragment.newInstance(2), "SignatureStampPreview");
        }
    }

    /**
     * Holds the loaded preview ad from its load until its dismissal or failed show.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    private boolean isPreviewAds = false;
    /**
     * On load the ad is shown and the preview fragment is committed right behind it, so dismissing
     * the ad lands on the preview. On a failed load the preview opens directly. Both paths reset
     * isPreviewAds and close the progress dialog.
     */
    public void loadAd() {
        final AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getActivity(), getResources().getString(R.string.PREVIEW_AD), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd1) {
                interstitialAd = interstitialAd1;
                Log.e("ADDA12", "onAdLoaded");
                isPreviewAds = false;
                dismissProgressDialog();
                if (interstitialAd != null) {
                    interstitialAd.show(getActivity());
                    callFragmentLocal(StampPreviewFragment.newInstance(2), "SignatureStampPreview");
                }
                interstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        interstitialAd = null;
                        Log.e("ADDA12", "The ad was dismissed.");
                        isPreviewAds = false;
                        dismissProgressDialog();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        interstitialAd = null;
                        Log.e("ADDA12", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.e("ADDA12", "The ad was shown.");
                    }
                });


            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("ADDA12 11", loadAdError.getMessage());
                interstitialAd = null;
                isPreviewAds = false;
                dismissProgressDialog();
                callFragmentLocal(StampPreviewFragment.newInstance(2), "SignatureStampPreview");

            }
        });
    }

    /**
     * Card present: the row and divider show and the prompt logic below applies. No card:
     * checkAppOpen runs and the row and divider are hidden. Example: a card present,
     * checkSdCardApproved false and U.H() true leads to checkAppOpen; U.H() false after a
     * cancelled prompt leads to nothing. An exception blocks later prompts.
     */
    private void SdCardPermissionAsk() {
        try {
            if (checkSdCardPermission()) {
                mLinearLayoutSdCardPermission.setVisibility(View.VISIBLE);
                mViewDividerSdCard.setVisibility(View.VISIBLE);
                // Prompts when checkSdCardApproved is true or U.H() is false. LOLLIPOP (API 21) is
                // where ACTION_OPEN_DOCUMENT_TREE first exists.
                if (checkSdCardApproved() || !U.H()) {
                    if ((!isSdcardDialogCancle) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                        giveSDCardPermission();
                    }

                } else {
                    checkAppOpen();
                }
            } else {
                checkAppOpen();
                mViewDividerSdCard.setVisibility(View.GONE);
                mLinearLayoutSdCardPermission.setVisibility(View.GONE);
                mViewDividerSdCard.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            isSdcardDialogCancle = true;
        }
    }

    /**
     * Posts the scan to a Handler on the calling thread, so it runs after the current message and
     * on that thread. Images are read newest first; each path containing "Camera/" is added to the
     * database with the same fixed values, and M.D() runs after the cursor is closed. Exceptions
     * inside the posted work are not caught by this try.
     */
    public void getSycncDatabase(final Context context) {
        try {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String[] projection = new String[]{MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA};
                    final String orderBy = MediaStore.Images.Media._ID;

                    //Stores all the images from the gallery in Cursor
                    Cursor cursor = context.getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,
                            null, orderBy + " DESC");


                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String absolutePathOfImage = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                            if (absolutePathOfImage.contains("Camera/")) {
                                autoStamperDBHandler.addImage(absolutePathOfImage, 1, 0, 1, 0, 0, 0);
                            }
                        }
                        cursor.close();
                    }
                    M.D();
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Recreated in several methods before use; all connectivity checks go through check_internet.
     */
    private ConnectionDetector mConnectionDetector = new ConnectionDetector();
    private ArrayList<dataTransfer> mTransferList;

    private ArrayList<dataUpdate> mUpdateList;


    /**
     * Calls A.V with the context, then reaches callWebserviceCount only when offline; exceptions
     * are dropped.
     */
    private void getLocalData() {
        try {
            A.V(getContext());
            mConnectionDetector = new ConnectionDetector();
            if (!mConnectionDetector.check_internet(getContext())) {
                callWebserviceCount();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only rebuilds appPreferences from the current context; any exception is dropped.
     */
    private void callWebserviceCount() {
        try {
            appPreferences = new AK(getContext());
        } catch (Exception ignored) {
        }
    }

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" text into "MM/dd/yyyy HH:mm:ss", both in the default locale.
     * Null or unparseable input returns an empty string.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "MM/dd/yyyy HH:mm:ss";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.getDefault());

        Date date = null;
        String str = "";

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (Exception ignored) {

        }
        return str;
    }

    /**
     * Set in init, before the first onResume reads the permission flag, and rebuilt by
     * callWebserviceCount.
     */
    private AK appPreferences;
    /**
     * Preference key marking that the first-run storage request has been made.
     */
    private static final String IS_PERMISSION_DIALOG_OPENED = "is_permission_dialog_opened";

    private Handler mHandler;
    private Runnable mRunnable;

    /**
     * Removes the pending runnable only when both mHandler and mRunnable are set.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (isAdded()) {
                if (mHandler != null && mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds nothing until the stored "fBanner" count reaches 3 and the fragment is attached, yet
     * always ends in handleData, also after an exception. A bad colour string makes
     * Color.parseColor throw, which stops building rows and still ends in handleData.
     */
    public void multiHeader() {
        try {
            AppCount = moSharePref.getIntPrefWD("fBanner", 0);
            if (AppCount >= 3) {
                if (isAdded()) {
                    // First pass reconciles dismissals: with the same last-modified date, a
                    // dismissed type gets multi_enable "0"; with a new date, a dismissed type gets
                    // enable "1" and its dismissed flag cleared. Example: with no stored date the
                    // default equals the current one, so only a saved dismissed flag hides the
                    // row.
                    for (int i = 0; i < multiHeaderDatas.size(); i++) {
                        String lastModifiedDate = multiHeaderDatas.get(i).getLast_modified_date();
                        String storeDate = appPreferences.getString(getContext().getResources().getString(R.string.offer_date) + multiHeaderDatas.get(i).getType(), lastModifiedDate);
                        if (storeDate.equals(lastModifiedDate)) {
                            if (appPreferences.getBoolean(multiHeaderDatas.get(i).getType(), false)) {
                                multiHeaderDatas.get(i).setMulti_enable("0");
                            }
                        } else {
                            if (appPreferences.getBoolean(multiHeaderDatas.get(i).getType(), false)) {
                                multiHeaderDatas.get(i).setEnable("1");
                                appPreferences.setBoolean(multiHeaderDatas.get(i).getType(), false);
                            }
                        }
                    }
                    LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mLayoutParams.weight = 1;
                    LinearLayout.LayoutParams mLayoutParamsImage = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_size), (int) getResources().getDimension(R.dimen.icon_size));
                    mLayoutParamsImage.gravity = Gravity.START;
                    // This replaces START, so the icon ends up centred vertically.
                    mLayoutParamsImage.gravity = Gravity.CENTER_VERTICAL;
                    LinearLayout.LayoutParams mLayoutParamsClose = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mLayoutParamsClose.gravity = Gravity.END;
                    // Old rows are removed first so a rebuild does not duplicate them.
                    mLinearLayoutMultiHeader.removeAllViews();
                    float space = getResources().getDimension(R.dimen.space);
                    for (int i = 0; i < multiHeaderDatas.size(); i++) {
                        /** Create Horizontal Layout **/
                        final LinearLayout layoutmain = new LinearLayout(getContext());
                        layoutmain.setOrientation(LinearLayout.HORIZONTAL);
                        layoutmain.setBackgroundColor(Color.parseColor(multiHeaderDatas.get(i).getBanner_color()));

                        /** Create ImageView **/
                        ImageView mImageViewOfferIcon = new ImageView(getContext());
                        // The icon is added only when validateString accepts the URL, and Glide
                        // fills it in later.
                        if (mCommonFunction.validateString(multiHeaderDatas.get(i).getImage_url())) {
                            Glide.with(getActivity()).load(multiHeaderDatas.get(i).getImage_url()).into(mImageViewOfferIcon);
                            mImageViewOfferIcon.setPadding((int) space, 0, 0, 0);
                            mImageViewOfferIcon.setLayoutParams(mLayoutParamsImage);
                            layoutmain.addView(mImageViewOfferIcon);
                        } else {
                            mImageViewOfferIcon.setVisibility(View.GONE);
                        }

                        // setting data values
                        /** Create TextView **/
                        final int index = i;
                        TextView tv = new TextView(getContext());
                        tv.setTag(multiHeaderDatas.get(i).getType());
                        tv.setText(multiHeaderDatas.get(i).getBanner_text());
                        tv.setPadding((int) space, (int) space, (int) space, (int) space);
                        tv.setLayoutParams(mLayoutParams);
                        tv.setTextSize(14);
                        tv.setTextColor(Color.parseColor(multiHeaderDatas.get(i).getText_color()));
                        // The listener uses the captured index, so each row passes its own banner
                        // entry and its type tag to customNotification.
                        tv.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (v != null) {
                                    try {
                                        String type = v.getTag().toString();
                                        customNotification(v, type, multiHeaderDatas.get(index));
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });
                        layoutmain.addView(tv);

                        ImageView mImageCloseOfferMultiHeader = new ImageView(getContext());
                        Drawable closeDrawable = ContextCompat.getDrawable(mActivity, R.drawable.ic_clear);
                        if (closeDrawable != null) {
                            mImageCloseOfferMultiHeader.setImageDrawable(closeDrawable);
                        }
                        mImageCloseOfferMultiHeader.setPadding((int) space, (int) space, (int) space, 0);
                        mImageCloseOfferMultiHeader.setLayoutParams(mLayoutParamsClose);

                        mImageCloseOfferMultiHeader.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                hideMultiHeaderBannerDialog(layoutmain, index);
                            }
                        });
                        layoutmain.addView(mImageCloseOfferMultiHeader);
                        // Rows are added only with multi_enable "1", and then by audience: "all"
                        // always, "free" while the premium card is visible, "paid" while it is
                        // hidden; any other value adds nothing.
                        if (multiHeaderDatas.get(i).getMulti_enable().equals("1")) {
                            // Based on condition multiHeader add layout
                            if (multiHeaderDatas.get(i).getUser().equals("all")) {
                                mLinearLayoutMultiHeader.addView(layoutmain);
                            } else if (multiHeaderDatas.get(i).getUser().equals("free")) {
                                if (mCardViewPremium.getVisibility() == View.VISIBLE) {
                                    mLinearLayoutMultiHeader.addView(layoutmain);
                                }
                            } else if (multiHeaderDatas.get(i).getUser().equals("paid")) {
                                if (mCardViewPremium.getVisibility() == View.GONE) {
                                    mLinearLayoutMultiHeader.addView(layoutmain);
                                }
                            }
                        }
                    }
                    Log.e("HomeFragment", "handleData: multiheader");
                }


            }
            handleData();
        } catch (Exception e) {
            Log.e("HomeFragment", "handleData: catch exception");
            handleData();
        }
    }

    /**
     * Most types first call N.I(false) when I.N() is true, then act; "message" shows its dialog
     * only in that case. A type with no case does nothing, and every exception is dropped. "rate"
     * never reads multiHeaderData, so checkAppOpen may pass null.
     */
    private void customNotification(View v, String type, MultiHeaderData multiHeaderData) {
        try {
            switch (type) {
                case "share":
                    if (I.N()) {
                        N.I(false);
                    }
                    mCommonFunction.shareApp(getContext());
                    break;
                case "message":
                    if (I.N()) {
                        N.I(false);
                        mCommonFunction.showSimpleDialog(getContext(), getContext().getResources().getString(R.string.app_name_short), multiHeaderData.getBanner_text());
                    }
                    break;
                case "rate":
                    if (I.N()) {
                        N.I(false);
                    }
                    mCommonFunction.showSayThanksDialog(getContext(), getContext().getResources().getString(R.string.rate_app_title), getContext().getResources().getString(R.string.rate_app_desc), R.string.rate_now,
                            R.string.later);

                    break;
                case "link":
                    if (I.N()) {
                        N.I(false);
                    }
                    // Redirection "0" opens the link inside the app's browser fragment when
                    // online; any other value hands it to an outside app.
                    if (multiHeaderData.getRedirection().equals("0")) {
                        if (mConnectionDetector.check_internet(getContext())) {
                            callFragmentLocal(InternalWebBrowserFragment.newInstance(multiHeaderData.getLink(), getContext().getResources().getString(R.string.app_name_short)), "internalWebBrowserFragment");
                        } else {
                            mCommonFunction.showSnackBar(v, getActivity().getResources().getString(R.string.no_internet_available));
                        }
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(multiHeaderData.getLink())));
                    }

                    break;

                case "inapp":
                    if (I.N()) {
                        N.I(false);
                    }
                    callUpgrade();
                    break;

                case "offer":
                    if (mConnectionDetector.check_internet(getContext())) {
                        Intent offerIntent = new Intent(getActivity(), OfferActivity.class);
                        // The offer id comes from N.Z() when I.N() is true, otherwise from the
                        // banner data; both are sent as strings.
                        if (I.N()) {
                            offerIntent.putExtra("offer_inapp_id", "" + N.Z());
                        } else {
                            offerIntent.putExtra("offer_inapp_id", "" + multiHeaderData.getOffer_inapp_id());
                        }
                        getActivity().startActivity(offerIntent);
                    } else {
                        mCommonFunction.showSnackBar(mTextViewToolbarTitle, getContext().getResources().getString(R.string.no_internet_available));
                    }
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * The no_c button sits in the positive slot and only closes; the yes_c button removes the row
     * and stores its last-modified date and a dismissed flag under its type, which multiHeader
     * reads on the next build.
     */
    private void hideMultiHeaderBannerDialog(final LinearLayout layout, final int position) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(getActivity().getResources().getString(R.string.alert_multi_header_dialoge_msg))
                    .setCancelable(false)
                    .setPositiveButton(getContext().getResources().getString(R.string.no_c), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getContext().getResources().getString(R.string.yes_c), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Guarded so that with a null row or header container nothing is
                            // removed or stored.
                            if (layout != null && mLinearLayoutMultiHeader != null) {
                                mLinearLayoutMultiHeader.removeView(layout);
                                String type = multiHeaderDatas.get(position).getType();
                                appPreferences.setString(getContext().getResources().getString(R.string.offer_date) + type, multiHeaderDatas.get(position).getLast_modified_date(), false);
                                appPreferences.setBoolean(type, true);
                                dialog.dismiss();
                            }
                        }
                    });
            builder.show();

        } catch (Exception e) {

        }

    }

    /**
     * Reshows the cached dialog while no hint dialog exists; otherwise builds a new non-cancelable
     * one. Remind-later calls S.C(false); no-thanks and share both call S.N(1), and share also
     * calls shareApp. Each button clears the field.
     */
    public void showSharingDialog(Context mContext) {

        try {
            if (alertSharingDialog != null && alertHintDialog == null) {
                if (!alertSharingDialog.isShowing())
                    alertSharingDialog.show();
            } else {
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialogBuilder.setTitle(mContext.getResources().getString(R.string.nav_share_app));
                alertDialogBuilder.setMessage(mContext.getResources().getString(R.string.share_app_desc)).setCancelable(false).setNeutralButton(mContext.getResources().getString(R.string.remind_me_later),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                S.C(false);
                                if (alertSharingDialog != null)
                                    alertSharingDialog.dismiss();
                                alertSharingDialog = null;

                            }
                        }).setPositiveButton(mContext.getResources().getString(R.string.no_thanks),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                S.N(1);
                                if (alertSharingDialog != null)
                                    alertSharingDialog.dismiss();
                                alertSharingDialog = null;
                            }
                        }).setNegativeButton(mContext.getResources().getString(R.string.share),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                S.N(1);
                                mCommonFunction.shareApp(mContext);
                                if (alertSharingDialog != null)
                                    alertSharingDialog.dismiss();
                                alertSharingDialog = null;
                            }
                        });


                alertSharingDialog = alertDialogBuilder.create();
                alertSharingDialog.show();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Reads the two counters from S.R(true) and S.C(true). An open count of exactly 10 with S.N(2)
     * false shows the sharing dialog; otherwise a banner count of 10, 11 or 12 calls S.R(false)
     * and shows the rate dialog. Example: banner count 11 with open count 7 gives the rate dialog;
     * open count 10 skips the rate check for that call.
     */
    private void checkAppOpen() {
        try {
            int isBannerShow = S.R(true);
            int openCount = S.C(true);
            if (openCount == 10 && !S.N(2)) {
                showSharingDialog(getContext());
            } else {
                if (isBannerShow >= 10 && isBannerShow < 13) {
                    S.R(false);
                    customNotification(mLinearLayoutCspLink, "rate", null);
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Acts only while attached, online and with I.N() true. N.G() supplies the type; "URL" and
     * "message" build the header data with M.N() included, and any other non-empty type uses the
     * four-argument form. An empty or null type does nothing.
     */
    public void isNotification() {
        try {
            if (isAdded()) {
                if (mConnectionDetector.check_internet(getContext())) {
                    if (I.N()) {
                        String type = N.G();

                        if(mCommonFunction.validateString(type) &&  type.equals("URL")) {
                            customNotification(mTextViewToolbarTitle, type, new MultiHeaderData("1", type, M.N(), "1"));
                        }else if(mCommonFunction.validateString(type) && type.equals("message")) {
                            customNotification(mTextViewToolbarTitle, type, new MultiHeaderData("1", type, "", "0",M.N()));
                        }
                        else if (mCommonFunction.validateString(type)) {
                            customNotification(mTextViewToolbarTitle, type, new MultiHeaderData("1", type, "", "0"));
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void openPermissionDialog() {
        try {
            if (alertSharingDialog != null && alertHintDialog == null) {
                if (!alertSharingDialog.isShowing())
                    alertSharingDialog.show();
            } else {
                View dialogView = View.inflate(getActivity(), R.layout.dialog_permission, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setView(dialogView);
                TextView mTextViewPermissionTitle = (TextView) dialogView.findViewById(R.id.permission_dialog_title);
                mCommonFunction.setTypefacefromassets(getActivity(), mTextViewPermissionTitle, getContext().getResources().getString(R.string.font_name_roboto_light));
                TextView mTextViewAccept = (TextView) dialogView.findViewById(R.id.tv_accept);
                mTextViewAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appPreferences.setBoolean(IS_PERMISSION_DIALOG_OPENED, true);
                        if (alertDialog != null)
                            alertDialog.dismiss();
                        alertDialog = null;
                        if (requestPermission()) {
                            checkSdCardApprovedOrNot();
                        }
                    }
                });
                alertDialog = alertDialogBuilder.create();
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        } catch (Exception e) {
            alertDialog = null;
        }
    }

    /**
     * Only forwards to super; the outcome is not read here, and the checks in onResume run again
     * on the next resume.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reshows the cached dialog if it exists. Its Settings button clears the field and opens the
     * app-details screen for the fixed package id. The builder stays cancelable, so a dismissal by
     * Back keeps the field and the next call shows the same dialog again.
     */
    public void showSimpleDialog() {
        try {
            if (alertSimpleDialog != null) {
                if (!alertSimpleDialog.isShowing()) {
                    alertSimpleDialog.show();
                }
            } else {
                final AlertDialog.Builder b = new AlertDialog.Builder(mActivity);
                b.setTitle(mActivity.getResources().getString(R.string.app_name_short));
                b.setMessage("Please Allow the permission for smooth running application.");
                b.setPositiveButton(mActivity.getResources().getString(R.string.settings), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (alertSimpleDialog != null) {
                            alertSimpleDialog.dismiss();
                        }
                        alertSimpleDialog = null;

                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", "com.ralremex.autosignaturestamponphotos", null);
                        intent.setData(uri);
                        mActivity.startActivity(intent);
                    }
                });

                alertSimpleDialog = b.create();
                alertSimpleDialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Releases the billing helper and clears the field before super.onDestroy; errors from dispose
     * are dropped.
     */
    @Override
    public void onDestroy() {
        // The banner, requested only when online, is released with the fragment.
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Destroy in-app billing service
        try {
            if (mIabHelper != null) {
                mIabHelper.dispose();
                mIabHelper = null;
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * A new dialog replaces the field on each call, and dismissProgressDialog acts only on the
     * latest one.
     */
    private void showProgressDialog(FragmentActivity mActivity, String msg) {
        try {
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setMessage(msg);
            mProgressDialog.setCancelable(false);
            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Exception e) {
        }

    }

    /**
     * The field is cleared only when the dialog was showing.
     */
    private void dismissProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Yes calls O.G(false), empties the three static notification fields that the offer tap copies
     * into N, and hides the offer layout; No only closes.
     */
    public void showNotificationRemoveDialog() {
        try {
            AlertDialog.Builder b = new AlertDialog.Builder(mActivity);
            b.setTitle(mActivity.getResources().getString(R.string.app_name_short));
            b.setMessage(mActivity.getResources().getString(R.string.noti_delete_msg));
            b.create();
            b.setPositiveButton(mActivity.getResources().getString(R.string.yes_c), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    O.G(false);
                    OneSignalNotificationReceivedHandler.notiTitle = "";
                    OneSignalNotificationReceivedHandler.notiOfferId = "";
                    OneSignalNotificationReceivedHandler.notiExpireDate = "";
                    mLayoutOfferNoti.setVisibility(View.GONE);
                    dialog.dismiss();
                }
            });
            b.setNegativeButton(mActivity.getResources().getString(R.string.no_c), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            b.setCancelable(false);
            b.show();
        } catch (Exception e) {
        }
    }

    /**
     * setChecked does not fire the click listener, so this does not loop back into onClick. The
     * state is passed to S.T on every call, from onClick, onResume and setTextValue alike.
     */
    private void signatureToggle(boolean isChecked) {

        Log.e("switch", "Toggle" + isChecked);
        if(isChecked){
            mToggleText.setText(getContext().getResources().getString(R.string.signature_stamp)+" "+getContext().getResources().getString(R.string.text_on));
        }else {
            mToggleText.setText(getContext().getResources().getString(R.string.signature_stamp)+" "+ getContext().getResources().getString(R.string.text_off));
        }
        S.T(isChecked);
        mSwitchToggle.setChecked(isChecked);

    }

    /**
     * Fills every settings row from stored values. The colour prints as eight upper-case hex
     * digits of V.A(); example: -1 prints #FFFFFFFF and 0xFF000000 prints #FF000000. The font size
     * shows U.S() plus 7, as in onResume.
     */
    private void setTextValue() {
        mSwitchToggle.setChecked(com.ralremex.autosignaturestamponphotos.nativehandle.T.S());
        signatureToggle(com.ralremex.autosignaturestamponphotos.nativehandle.T.S());
        mToggleText.setText(getContext().getResources().getString(R.string.signature_stamp)+" "+getContext().getResources().getString(R.string.text_off));

        mTextViewFormatValue.setText(F.H());
        mTextViewFontSizeTitle.setText(getContext().getResources().getString(R.string.signature_font_size));
        mTextViewFontSizeValue.setText("" + (U.S() + 7));
        mTextViewFontStyleTitle.setText(getContext().getResources().getString(R.string.signature_font_format));
        mTextViewFontStyleValue.setText(F.H());
        mTextViewStampPositionTitle.setText(getContext().getResources().getString(R.string.signature_stamp_position));
        mTextViewStampPositionValue.setText(mCommonFunction.getPositionShort(getContext(), Q.P()));
        mTextViewStampColorTitle.setText(getContext().getResources().getString(R.string.signature_stamp_color));
        mTextViewStampColorValue.setText(String.format("#%08X",V.A()));
    }

    /**
     * Shown only while the activity is not finishing and the type is "1" or "2". Type "1" offers
     * yes/no, and No just closes; type "2" offers upgrade/exit, and Exit sends the task to the
     * back. The upgrade button goes through redirectToPlaystore.
     */
    void updateDialogue(final String updateType, String title, String message) {
        if (!getActivity().isFinishing() && (updateType.equals("1") || updateType.equals("2"))) {
            String positiveText;
            String negativeText;
            if (updateType.equals("1")) {
                positiveText = getActivity().getResources().getString(R.string.yes_c);
                negativeText = getActivity().getResources().getString(R.string.no_c);
            } else {
                positiveText = getActivity().getResources().getString(R.string.upgrade_app);
                negativeText = getActivity().getResources().getString(R.string.Upper_Exit);
            }
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
            mBuilder.setTitle(title);
            mBuilder.setCancelable(false);
            mBuilder.setMessage(message);
            mBuilder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The offline snackbar goes on lay_home_main inside this fragment's view.
                    redirectToPlaystore("market://details?id=" + getActivity().getPackageName(), view.findViewById(R.id.lay_home_main));
                    dialog.dismiss();
                }
            });
            mBuilder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (updateType.equals("1")) {
                        dialog.dismiss();
                    } else {
                        getActivity().moveTaskToBack(true);
                    }
                    dialog.dismiss();
                }
            });
            mBuilder.show();
        }
    }

    /**
     * Any enable value other than "0" shows the dialog while the activity is not finishing.
     * Install goes through redirectToPlaystore with the given url; Exit sends the task to the
     * back.
     */
    void transferDialogue(String enable, String title, String message, final String url) {
        if (!enable.equals("0") && !getActivity().isFinishing()) {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
            mBuilder.setTitle(title);
            mBuilder.setCancelable(false);
            mBuilder.setMessage(message);
            mBuilder.setPositiveButton(getActivity().getResources().getString(R.string.no_install), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    redirectToPlaystore(url, view.findViewById(R.id.lay_home_main));
                    dialog.dismiss();
                }
            });
            mBuilder.setNegativeButton(getActivity().getResources().getString(R.string.app_update_exit), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().moveTaskToBack(true);
                    dialog.dismiss();
                }
            });
            mBuilder.show();
        }
    }

    /**
     * Offline, only a snackbar on the given view. Online, the url opens with ACTION_VIEW; with no
     * handler for it, the web store page for this package opens instead.
     */
    void redirectToPlaystore(String url, View view) {
        if (new ConnectionDetector().check_internet(getActivity())) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
            }
        } else {
            mCommonFunction.showSnackBar(view, getActivity().getResources().getString(R.string.no_internet_available));
        }
    }

    /**
     * Opens the billing screen with the given category when online; offline, a snackbar shows on
     * the view.
     */
    private void callUpgrade(FragmentActivity activity, View view, int position) {
        mCommonFunction = new CommonFunction();
        ConnectionDetector mConnectionDetector = new ConnectionDetector();
        if (mConnectionDetector.check_internet(activity)) {
            Intent upgradeIntent = new Intent(activity, InAppBillingActivity.class);
            upgradeIntent.putExtra("category", position);
            activity.startActivity(upgradeIntent);
        } else {
            mCommonFunction.showSnackBar(view, activity.getResources().getString(R.string.no_internet_available));
        }
    }

    /**
     * Same as the overload with category 3, but started from the static mActivity; exceptions are
     * dropped.
     */
    private void callUpgrade() {
        try {
            if (mConnectionDetector.check_internet(getContext())) {
                Intent upgradeIntent = new Intent(mActivity, InAppBillingActivity.class);
                upgradeIntent.putExtra("category", 3);
                mActivity.startActivity(upgradeIntent);
            } else {
                mCommonFunction.showSnackBar(mCardViewPremium, getContext().getResources().getString(R.string.no_internet_available));
            }
        } catch (Exception e) {
        }

    }

    /**
     * If the other app is installed its launch intent opens it. Otherwise, online, a short web
     * link is tried first and then the store details URI, each through MyStartActivity; if both
     * fail a snackbar shows application_not_available.
     */
    private void layLiveStampClick() {
        try
        {
            if (appInstalledOrNot("com.autostamper.AddTimestampAndTextOnGalleryPhotos")) {
                Intent LaunchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.autostamper.AddTimestampAndTextOnGalleryPhotos");
                startActivity(LaunchIntent);
            } else {
                if (mConnectionDetector.check_internet(getActivity())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://goo.gl/96DCqs"));
                    if (!MyStartActivity(getContext(), intent)) {
                        intent.setData(Uri.parse("market://details?id=com.autostamper.AddTimestampAndTextOnGalleryPhotos"));
                        if (!MyStartActivity(getContext(), intent)) {

                            mCommonFunction.showSnackBar(mLinearLayoutCspLink, getContext().getResources().getString(R.string.application_not_available));
                        }
                    }
                } else {
                    mCommonFunction.showSnackBar(mLinearLayoutCspLink, getContext().getResources().getString(R.string.no_internet_available));
                }

            }
        }catch (Exception e){

        }

    }

    /**
     * Builds the item list for the type and replaces frame_container with it on the back stack,
     * under the given tag.
     */
    public void callFragmentitem(FragmentActivity activity, String type, String title) {
        SingleItemListFragment singleItemListFragment = SingleItemListFragment.newInstance(setItemDataList(type, activity), type, 2);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.replace(R.id.frame_container, singleItemListFragment, title);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Same transaction as callFragmentLocal but without its catch, so a failing commit throws to
     * the caller.
     */
    public void callFragment(FragmentActivity activity, StampColorPlatteFragment stampColorPlatteFragment, String title) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.replace(R.id.frame_container, stampColorPlatteFragment, title);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Type "1" yields 24 entries with the same label; the selected one is U.S(), or index 0 when
     * U.S() is -1. Any other type gives an empty list. Example: U.S() 5 selects the sixth entry,
     * shown as font size 12 elsewhere; a U.S() above 23 throws IndexOutOfBoundsException.
     */
    private ArrayList<SingleItemListModel> setItemDataList(String type, FragmentActivity activity) {
        ArrayList<SingleItemListModel> itemList = new ArrayList<>();
        itemList.clear();
        switch (type) {
            case "1":
                for (int i = 0; i < 24; i++) {
                    itemList.add(new SingleItemListModel(activity.getResources().getString(R.string.app_name_short), false));
                }
                if (U.S() == -1) {
                    itemList.get(0).setSelected(true);
                } else {
                    itemList.get(U.S()).setSelected(true);
                }
                break;
        }
        return itemList;
    }

    /**
     * The argument is a package name; getPackageInfo throws NameNotFoundException when it is not
     * installed, which maps to false.
     */
    private boolean appInstalledOrNot(String url) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed;
        try {

            pm.getPackageInfo(url, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Replaces frame_container with animations and a back-stack entry under the given tag.
     * Exceptions, such as a commit after state has been saved, are dropped, so the tap then does
     * nothing.
     */
    private void callFragmentLocal(Fragment mFragment, String runnableFlag) {
        try {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transaction.replace(R.id.frame_container, mFragment, runnableFlag);
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
        }
    }
    /**
     * Same transaction as callFragmentLocal without its catch, tagged with the given string.
     */
    public void callFragmentStamp(FragmentActivity activity, StampPositionFragment stampPositionFragment, String stampPosition) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.replace(R.id.frame_container, stampPositionFragment, stampPosition);
        transaction.addToBackStack(null);
        transaction.commit();
    }
    /**
     * True when read or write storage permission is missing and the system says a rationale should
     * be shown, which onResume turns into the settings dialog. Read is checked first; exceptions
     * give false.
     */
    private boolean rationalPermission() {

        boolean rational = false;

        try {
            if ((ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    && (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE))) {

                rational = true;
                return rational;
            }

            if ((ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    && (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                rational = true;
                return rational;
            }

        } catch (Exception e) {
        }
        return rational;
    }

    /**
     * Returns true when both storage permissions are held or the device is below Android 6.0, and
     * the caller then goes on to the storage check. Otherwise it asks for the missing ones with
     * request code 101 on the activity and returns false. Example: read granted and write missing
     * asks only for write.
     */
    private boolean requestPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                List<String> permissions = new ArrayList<>();

                if ((ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                if ((ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (!permissions.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(getActivity(), permissions.toArray(new String[permissions.size()]), 101);
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Reports false only for ActivityNotFoundException; other exceptions propagate to the caller.
     */
    private boolean MyStartActivity(Context mContext, Intent aIntent) {
        try {
            mContext.startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * billing intilize
     */
    private IabHelper mIabHelper;
    /**
     * Font records checked against purchases; filled only from saved state and set to null if the
     * purchase check throws.
     */
    private ArrayList<FontData> localData;
    /**
     * Gives up on a failed query. For each font in localData whose name is a purchased SKU, the
     * Purchase is turned into JSON with Gson, passed to callInappVerification with the static
     * mActivity, and its order id sent to I.O. Any exception nulls localData, so the next
     * checkSdCardApprovedOrNot skips checkInapp.
     */
    IabHelper.QueryInventoryFinishedListener mQueryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Gson gson = new Gson();
            String json = null;
            try {
                if (result.isFailure())
                    return;

                if(localData!=null && inventory!=null) {
                    for (FontData fontData : localData) {
                        if (inventory.hasPurchase(fontData.getFontName())) {
                            final Purchase inAppPurchase = inventory.getPurchase(fontData.getFontName());
                            if (inAppPurchase != null) {
                                json = gson.toJson(inAppPurchase);
                                callInappVerification(json,mActivity);
                                I.O(inAppPurchase.getOrderId());

                            }
                        }
                    }
                }else {
                    Log.e(TAG, "onQueryInventoryFinished: ");
                }

            } catch (Exception e) {
                localData = null;
            }
        }

    };

    /**
     * Has no Java body; the runtime resolves it in a loaded native library and throws
     * UnsatisfiedLinkError if it is called unresolved. It receives the purchase JSON and the
     * activity.
     */
    private native void callInappVerification(String json,Activity mActivity);

    private OtherUserCountTRData getCountOtherUser(String response) {
        return null;
    }

}
