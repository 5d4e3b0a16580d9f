/*
 * Previews the signature stamp over the device wallpaper at one of eight corner and orientation
 * positions, shifted by stored offsets. initView reads the section number, locks the host drawer
 * and hides its button. setPosition then loads the offsets and saved position, and setTextValues
 * applies text, color, size, typeface and background. changeselection lays out the stamp, choosing
 * view, gravity and direction through changeTextDirection and then applying the offsets through
 * callSeekBar. Section 2 is laid out on every resume via handle; other sections are laid out once
 * by setTextValues with a forced section of 2, while selectionNumber, savedPosition, the offsets
 * and positionCode carry state between these steps.
 */
package com.ralremex.autosignaturestamponphotos.fragment;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralremex.autosignaturestamponphotos.AutoStamperApplication;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.activity.PreferenceStore;
import com.ralremex.autosignaturestamponphotos.activity.SignatureStamperActivity;
import com.ralremex.autosignaturestamponphotos.component.VerticalTextView;
import com.ralremex.autosignaturestamponphotos.database.FontDataBase;
import com.ralremex.autosignaturestamponphotos.nativehandle.AdImpressionReporter;
import com.ralremex.autosignaturestamponphotos.nativehandle.AppPurchaseState;
import com.ralremex.autosignaturestamponphotos.nativehandle.AppRatingState;
import com.ralremex.autosignaturestamponphotos.nativehandle.FontLevel;
import com.ralremex.autosignaturestamponphotos.nativehandle.FontSelectionStore;
import com.ralremex.autosignaturestamponphotos.nativehandle.FontSizeSettings;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeAdGate;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeFlag;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeSetup;
import com.ralremex.autosignaturestamponphotos.utilitis.AppPreferences;
import com.ralremex.autosignaturestamponphotos.utilitis.CommonFunction;

public class StampPreviewFragment extends Fragment {
    public static final String TAG = "StampPreviewFragment";
    private ImageView iv_background;
    private TextView textview_stamp_horizontal_2;
    private VerticalTextView textview_stamp_vertical_2;
    /**
     * Section number from the arguments; only the value 2 enables layout in changeselection, and
     * the fallback in setVisibilityView can reset it to 0.
     */
    private int selectionNumber;
    /**
     * Stored offsets loaded in setPosition; changeselection copies them into the seek bar values
     * and callSeekBar writes those back, so each layout round-trips the same numbers.
     */
    private int verticalOffset;
    private int horizontalOffset;
    /**
     * Short label for the current position, set in changeselection and matched by callSeekBar; it
     * stays null until a position from 0 to 7 has been laid out.
     */
    private String positionCode;
    int count;
    private SignatureStamperActivity.OnBackPressedListener onBackPressedListener;
    /**
     * Position index from 0 to 7 read in setPosition; changeselection replaces it whenever it runs
     * with section 2.
     */
    private int savedPosition;
    private Bitmap bitmap, imagecompress;
    /**
     * Padding values for the current layout; changeselection resets both to 0 and fills them from
     * the offsets only for section 2.
     */
    private int v_progress_seekbar = 0, h_progress_seekbar = 0;
    private Tracker mTracker = null;
    private static final String ARG_SECTION_NUMBER = "section_number";
    private CommonFunction mCommonFunction;
    private AppPreferences appPreferences;
    /**
     * Obtained when the fragment object is built; its connection is opened later in initView, once
     * a Context exists.
     */
    private FontDataBase fontDataBase = FontDataBase.getDatabaseConn();

    static {
        System.loadLibrary("Native");
    }

    /**
     * The framework recreates fragments through this public no-argument constructor, so settings
     * must travel in the arguments Bundle that newInstance fills rather than in constructor
     * parameters.
     */
    public StampPreviewFragment() {
        v_progress_seekbar = 0;
        h_progress_seekbar = 0;
    }

    /**
     * Stores the chosen section and position before laying out; a NullPointerException from
     * changeselection propagates to setVisibilityView, which retries with 0 and 0.
     */
    private void applySelection(int selectionNumber, int count) {
        this.selectionNumber = selectionNumber;
        this.count = count;
        changeselection(count, selectionNumber);
    }

    /**
     * The section number stored here survives recreation along with the arguments and is read back
     * in initView, defaulting to 0 when absent.
     */
    public static StampPreviewFragment newInstance(int sectionNumber) {
        StampPreviewFragment fragment = new StampPreviewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The inflater and container go unused; initView inflates the layout with no parent.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView();
    }

    /**
     * Registers a back handler with the host so a back press pops this fragment off the back
     * stack; the cast throws ClassCastException if the host is not a SignatureStamperActivity.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        onBackPressedListener = new SignatureStamperActivity.OnBackPressedListener() {
            @Override
            public void doBack() {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        };
        ((SignatureStamperActivity) getActivity()).setOnBackPressedListener(onBackPressedListener);

    }

    /**
     * Unregisters the handler so the host stops forwarding back presses to this detached fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        onBackPressedListener = null;
        ((SignatureStamperActivity) getActivity()).setOnBackPressedListener(null);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs after initView, so offsets, saved position and views are already set when layout
        // happens here.
        handle();
    }

    /**
     * For section 2, count takes the saved position before layout, though setVisibilityView itself
     * lays out with savedPosition.
     */
    private void handle() {
        if (mTracker != null) {

            mTracker.setScreenName(getContext().getResources().getString(R.string.Stamp_position_fragment));
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        if (selectionNumber == 2) {
            count = savedPosition;
        }
        setVisibilityView(selectionNumber);
    }

    private void setTextValues() {
        textview_stamp_horizontal_2.setText(NativeAdGate.stampText());
        textview_stamp_vertical_2.setText(NativeAdGate.stampText());

        textview_stamp_horizontal_2.setTextColor(AdImpressionReporter.textColor());
        textview_stamp_vertical_2.setTextColor(AdImpressionReporter.textColor());

        // The stored size is raised by 7 before use: a stored 14 gives 21, in scaled pixels since
        // setTextSize takes sp by default.
        textview_stamp_horizontal_2.setTextSize(FontSelectionStore.textSize() + 7);
        textview_stamp_vertical_2.setTextSize(FontSelectionStore.textSize() + 7);

        Typeface mTypefaceSuccess = null;
        PreferenceStore mPinApplock = new PreferenceStore(getActivity());
        // The font file name is read under this key, defaulting to the DEFAULTFONT string
        // resource.
        String mPosValue = mPinApplock.getString(getActivity(), "FONYYTPEFACEC", getActivity().getResources().getString(R.string.DEFAULTFONT));
        Log.e("mPosValue", "mPosValuemPosValue" + mPosValue);
        if (mPosValue != null && mPosValue.length() > 0) {
            // Font types 1 and 4 at level 3 or above get their typeface from CommonFunction, and
            // every other case loads the file from the assets fonts folder. For example, font type
            // 4 at level 2 loads fonts/ plus the stored name, while level 3 takes the
            // CommonFunction path.
            if (AppPurchaseState.fontType() == 1 || AppPurchaseState.fontType() == 4) {
                if (FontLevel.level() < 3) {
                    mTypefaceSuccess = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + mPosValue);
                } else {
                    mTypefaceSuccess = mCommonFunction.setTypefaceFontStyle(getContext(), mPosValue);
                }
            } else {
                mTypefaceSuccess = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + mPosValue);
            }
            // A null typeface leaves both views with the typeface they already had.
            if (mTypefaceSuccess != null) {
                textview_stamp_horizontal_2.setTypeface(mTypefaceSuccess);
                textview_stamp_vertical_2.setTypeface(mTypefaceSuccess);
            }
        }
        try {
            // WallpaperManager.getDrawable can throw SecurityException when the app may not read
            // the wallpaper; the background then falls back to plain white.
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(getActivity());
            Drawable wallpaperDrawable = wallpaperManager.getDrawable();
            iv_background.setImageDrawable(wallpaperDrawable);
            iv_background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } catch (SecurityException e) {
            iv_background.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // Sections other than 2 are laid out here once, passing 2 so changeselection treats the
        // call as enabled; section 2 is laid out on resume instead.
        if (selectionNumber != 2) {
            changeselection(savedPosition, 2);
        }
    }

    /**
     * Must run after the views are found, since setTextValues writes to them, and the offsets must
     * be loaded first because changeselection copies them.
     */
    private void setPosition() {
        horizontalOffset = AppRatingState.horizontalOffset();
        verticalOffset = AppRatingState.verticalOffset();

        savedPosition = FontSizeSettings.position();
        setTextValues();
    }

    /**
     * This runs on every resume, but it lays out the stamp only for selection 2. Any
     * NullPointerException raised while laying out, for example a switch on a still-null
     * positionCode, falls back to (0, 0). That fallback also sets selectionNumber to 0, so later
     * resumes skip layout.
     */
    private void setVisibilityView(int selectionNumber) {
        if (selectionNumber == 2) {
            try {
                applySelection(selectionNumber, savedPosition);
            } catch (NullPointerException ex) {
                applySelection(0, 0);
            }
        }
    }

    /**
     * Stores the applied values back into the offsets, then shifts the stamp away from the corner
     * it is anchored to.
     */
    private void callSeekBar(int selectionNumber, int h_progress_seekbar, int v_progress_seekbar) {
        if (selectionNumber == 2) {
            verticalOffset = v_progress_seekbar;
            horizontalOffset = h_progress_seekbar;

            // positionCode holds one of the *_short string resources set in changeselection. Only
            // values equal to these labels have any effect, and a null value makes the switch
            // throw NullPointerException.
            switch (positionCode) {
                // setPadding takes left, top, right, bottom, so the offsets pad the sides touching
                // the corner: with h 20 and v 10, top right horizontal gets top 10 and right 20.
                case "TRH": // Top Right Horizontal
                    textview_stamp_horizontal_2.setPadding(0, v_progress_seekbar, h_progress_seekbar, 0);
                    break;
                // Vertical positions pass both offsets to the VerticalTextView instead of padding,
                // after calling setHorizontalOffset(false).
                case "TRV": // Top Right Vertical
                    textview_stamp_vertical_2.setHorizontalOffset(false);
                    textview_stamp_vertical_2.setDirection(VerticalTextView.ORIENTATION_UP_TO_DOWN, v_progress_seekbar, h_progress_seekbar, h_progress_seekbar, v_progress_seekbar);
                    break;
                case "BRV": // Bottom Right Vertical
                    textview_stamp_vertical_2.setHorizontalOffset(false);
                    textview_stamp_vertical_2.setDirection(VerticalTextView.ORIENTATION_DOWN_TO_UP, h_progress_seekbar, h_progress_seekbar, v_progress_seekbar, v_progress_seekbar);
                    break;
                case "BRH": // Bottom Right Horizontal
                    textview_stamp_horizontal_2.setPadding(0, 0, h_progress_seekbar, v_progress_seekbar);
                    break;
                case "BLH": // Bottom Left Horizontal
                    textview_stamp_horizontal_2.setPadding(h_progress_seekbar, 0, 0, v_progress_seekbar);
                    break;
                case "BLV": // Bottom Left Vertical
                    textview_stamp_vertical_2.setHorizontalOffset(false);
                    textview_stamp_vertical_2.setDirection(VerticalTextView.ORIENTATION_LEFT_TO_RIGHT, v_progress_seekbar, h_progress_seekbar, h_progress_seekbar, v_progress_seekbar);
                    break;
                case "TLH": // Top Left Horizontal
                    textview_stamp_horizontal_2.setPadding(h_progress_seekbar, v_progress_seekbar, 0, 0);
                    break;
                case "TLV": // Top left Vertical
                    textview_stamp_vertical_2.setHorizontalOffset(false);
                    textview_stamp_vertical_2.setDirection(VerticalTextView.ORIENTATION_RIGHT_TO_LEFT, h_progress_seekbar, h_progress_seekbar, v_progress_seekbar, v_progress_seekbar);
                    break;
            }
        }
    }

    /**
     * Places the stamp for positions 0 to 7: horizontal at 0, 1, 4 and 5, vertical at 2, 3, 6 and
     * 7. The offsets are reset to 0 first. They are loaded from the stored offsets only when
     * selectionNumber is 2, which also records position in savedPosition. Nothing changes on
     * screen unless selectionNumber is 2 and NativeFlag.isEnabled() is true. A position outside 0
     * to 7 leaves positionCode as it was.
     */
    private void changeselection(int position, int selectionNumber) {
        v_progress_seekbar = 0;
        h_progress_seekbar = 0;
        // isEnabled stays false for any section other than 2, so the switch and callSeekBar are
        // skipped and only the seek bar values are reset.
        boolean isEnabled = false;
        if (selectionNumber == 2) {
            v_progress_seekbar = verticalOffset;
            h_progress_seekbar = horizontalOffset;
            savedPosition = position;
            isEnabled = NativeFlag.isEnabled();
        }
        if (isEnabled) {
            switch (position) {
                case 0: // Top Left Horizontal
                    positionCode = getContext().getResources().getString(R.string.top_left_horizontal_short);
                    changeTextDirection(0, Gravity.START, Gravity.TOP, selectionNumber);
                    break;
                case 1: // Top Right Horizontal
                    positionCode = getContext().getResources().getString(R.string.top_right_horizontal_short);
                    changeTextDirection(1, Gravity.END, Gravity.TOP, selectionNumber);
                    break;
                case 2: // Top Right Vertical
                    positionCode = getContext().getResources().getString(R.string.top_right_vertical_short);
                    changeTextDirection(2, Gravity.END, Gravity.TOP, selectionNumber);
                    break;
                case 3: // Bottom Right Vertical
                    positionCode = getContext().getResources().getString(R.string.bottom_right_vertical_short);
                    changeTextDirection(3, Gravity.END, Gravity.BOTTOM, selectionNumber);
                    break;
                case 4: // Bottom Right Horizontal
                    positionCode = getContext().getResources().getString(R.string.bottom_right_horizontal_short);
                    changeTextDirection(4, Gravity.END, Gravity.BOTTOM, selectionNumber);
                    break;
                case 5: // Bottom Left Horizontal
                    positionCode = getContext().getResources().getString(R.string.bottom_left_horizontal_short);
                    changeTextDirection(5, Gravity.START, Gravity.BOTTOM, selectionNumber);
                    break;
                case 6: // Bottom Left Vertical
                    positionCode = getContext().getResources().getString(R.string.bottom_left_vertical_short);
                    changeTextDirection(6, Gravity.START, Gravity.BOTTOM, selectionNumber);
                    break;
                case 7: // Top Left Vertical
                    positionCode = getContext().getResources().getString(R.string.top_left_vertical_short);
                    changeTextDirection(7, Gravity.START, Gravity.TOP, selectionNumber);
                    break;
            }
            // Runs after the switch so the offsets land on top of the zero-offset direction that
            // changeTextDirection just set; without it vertical stamps would keep zero offsets.
            callSeekBar(selectionNumber, h_progress_seekbar, v_progress_seekbar);
        }
    }

    /**
     * Horizontal positions 0, 1, 4 and 5 show only the horizontal view with combined gravity, so
     * position 1 gives END | TOP; positions 2, 3, 6 and 7 show only the vertical view.
     */
    private void changeTextDirection(int position, int horizontalGravity, int verticalGravity, int selectionNumber) {
        if (selectionNumber == 2) {
            if (position == 0 || position == 1 || position == 4 || position == 5) {
                textview_stamp_vertical_2.setVisibility(View.GONE);
                textview_stamp_horizontal_2.setVisibility(View.VISIBLE);
                textview_stamp_horizontal_2.setGravity(horizontalGravity | verticalGravity);
            } else {
                textview_stamp_horizontal_2.setVisibility(View.GONE);
                textview_stamp_vertical_2.setVisibility(View.VISIBLE);

                if (position == 2)  //top right
                {
                    textview_stamp_vertical_2.setDirection(VerticalTextView.ORIENTATION_UP_TO_DOWN, 0, 0, 0, 0);
                    // Right-side vertical positions set rotation 360, which looks unrotated but
                    // replaces a 180 left behind by an earlier left-side layout.
                    textview_stamp_vertical_2.setRotation(360);

                } else if (position == 3)//bottom right
                {
                    textview_stamp_vertical_2.setDirection(VerticalTextView.ORIENTATION_DOWN_TO_UP, 0, 0, 0, 0);
                    textview_stamp_vertical_2.setRotation(360);
                } else if (position == 6)   //bottom left
                {
                    textview_stamp_vertical_2.setDirection(VerticalTextView.ORIENTATION_LEFT_TO_RIGHT, 0, 0, 0, 0);
                    // Left-side vertical positions turn the view 180 degrees on top of their
                    // direction.
                    textview_stamp_vertical_2.setRotation(180);
                } else if (position == 7) //Top Left
                {
                    textview_stamp_vertical_2.setDirection(VerticalTextView.ORIENTATION_RIGHT_TO_LEFT, 0, 0, 0, 0);
                    textview_stamp_vertical_2.setRotation(180);
                }
            }
        }
    }

    /**
     * The section number, views and helpers are all set before setPosition, which reads
     * selectionNumber and writes to the views; NativeSetup.init also runs before setPosition reads
     * values through the nativehandle classes.
     */
    private View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_stamp_preview, null);

        // getArguments() returns null unless the fragment came from newInstance or had arguments
        // set, and this call would then throw NullPointerException.
        selectionNumber = getArguments().getInt(ARG_SECTION_NUMBER, 0);

        iv_background = view.findViewById(R.id.iv_background);
        textview_stamp_horizontal_2 = (TextView) view.findViewById(R.id.textview_stamp_horizontal_2);
        textview_stamp_vertical_2 = (VerticalTextView) view.findViewById(R.id.textview_stamp_vertical_2);

        // Locks the host drawer closed and hides its floating button while the preview shows; both
        // lookups expect these views in the host layout.
        DrawerLayout mDrawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab);
        fab.setVisibility(View.GONE);
        appPreferences = new AppPreferences(getContext());
        NativeSetup.init(getContext());
        fontDataBase.openConnection(getContext());
        mCommonFunction = new CommonFunction();
        setPosition();
        // The analytics tracker is obtained only below Android 8.0, so on newer devices mTracker
        // stays null and handle sends no screen views.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mTracker = ((AutoStamperApplication) getActivity().getApplication()).getDefaultTracker();
        }

        return view;
    }


}
