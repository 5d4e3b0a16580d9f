/*
 * Lets the user pick the colour and transparency for one of three stamp kinds (date & time,
 * location or signature), chosen by the integer argument 0, 1 or 2. onCreateView reads the
 * argument, and setColorToArray loads 19 palette colours from R.array.demo_colors plus five recent
 * colours, a selected index and a current colour from the static classes for that kind; the
 * circles are then drawn. onResume wires the listeners, and setColorPlatte applies the seekbar
 * value as alpha to every colour. onClick moves the check mark by updating the shared
 * currentSelected and currentColor. Confirming runs getColorFromArray, which writes everything
 * back and leaves; the back listener from onAttach first asks changesAny whether anything differs.
 */
package com.ralremex.autosignaturestamponphotos.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralremex.amjad.colorselector.CustomColorPickerDialog;
import com.ralremex.autosignaturestamponphotos.AutoStamperApplication;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.activity.SignatureStamperActivity;
import com.ralremex.autosignaturestamponphotos.component.RoundImageView;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeSetup;
import com.ralremex.autosignaturestamponphotos.nativehandle.DateTimeColor;
import com.ralremex.autosignaturestamponphotos.nativehandle.DateTimeStore;
import com.ralremex.autosignaturestamponphotos.nativehandle.LocationColor;
import com.ralremex.autosignaturestamponphotos.nativehandle.LicenseCheck;
import com.ralremex.autosignaturestamponphotos.nativehandle.AppRatingState;
import com.ralremex.autosignaturestamponphotos.nativehandle.AdImpressionReporter;
import com.ralremex.autosignaturestamponphotos.utilitis.AppPreferences;

/**
 * Selection indexes map to circles as follows: 0–18 are riv_color1–riv_color19 backed by
 * colorPlate[0..18], and 20–24 are riv_color21–riv_color25 backed by color[0..4]; riv_color20 is
 * the button that opens the custom picker and holds no colour of its own.
 */
public class StampColorPlatteFragment extends Fragment implements View.OnClickListener {


    public StampColorPlatteFragment() {
    }

    /**
     * Bundle key under which newInstance stores the stamp kind that onCreateView reads back into
     * selectedNumber.
     */
    private static final String ARG_SECTION_COLOR_NUMBER = "section_color_number";
    private SeekBar seekbar_trans;
    /**
     * selectedNumber is the stamp kind (0 date & time, 1 location, 2 signature); currentSelected
     * is the checked circle's index in the 0–18 / 20–24 scheme and defaults to 20, the newest
     * recent colour; currentColor is the colour last drawn with a check, and it is what gets
     * written back on confirm.
     */
    private int selectedNumber, currentSelected = 20, currentColor;
    private TextView mTextViewToolbarTitle, mTextViewTransperntPercentage;
    private ImageView mToolbarImageViewBack,mToolbarImageViewSelect;
    private AppPreferences appPreferences;
    /**
     * Palette colours; only indexes 0..18 are read or redrawn, and their alpha bytes are rewritten
     * in place on every seekbar change.
     */
    private int[] colorPlate;
    /**
     * Guards showDialog so a second tap on riv_color20 cannot stack another picker; it is reset
     * only by the picker's OK or Cancel callbacks.
     */
    boolean isDialogOpen = false;
    DrawerLayout mDrawerLayout;
    /**
     * Five recent colours with color[0] the newest; changeRecentColor shifts them down, and they
     * are written back through S0..S4 of the kind's class.
     */
    private int[] color = new int[5];
    private SignatureStamperActivity.OnBackPressedListener onBackPressedListener;
    /**
     * Holds the last result of changesAny and is cleared at the start of getColorFromArray.
     */
    private boolean flag = false;

    static {
        // Loads the native library named "Native" once, when this class is first initialised,
        // before any instance runs.
        System.loadLibrary("Native");
    }

    /**
     * Stays null on Android O and later because onCreateView only fetches the application's
     * tracker below O, so onResume sends a screen view only on older releases.
     */
    private Tracker mTracker = null;

    /**
     * Only 0, 1 and 2 are handled; setColorToArray fills colorPlate and the recent colours for
     * those values alone.
     */
    public static StampColorPlatteFragment newInstance(int sectionNumber) {
        StampColorPlatteFragment fragment = new StampColorPlatteFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_COLOR_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Returns a "#AARRGGBB" string with the RGB of color and an alpha byte scaled from a 0–100
     * percentage. Example: color 0xFFFF0000 with alpha 50 gives toHexString "ffff0000", and the
     * alpha byte is 12750/100 = 127 = "7f", so the result is "#7fff0000".
     */
    private static String addAlpha(int color, int alpha) {
        String alphaString = "#00000000";
        try {
            alphaString = Integer.toHexString(color);

        } catch (IllegalArgumentException e) {
        }

        // The percentage is scaled to 0–255 with integer division: 100 gives 255 ("ff"), 5 gives
        // 1275/100 = 12 ("c"), and 0 short-circuits to 0.
        String alp = Long.toHexString(alpha != 0 ? Math.round(alpha * 255) / 100 : 0);
        // A single hex digit is left-padded ("c" becomes "0c") so the alpha is always two
        // characters; substring(2) drops the first two hex digits, which for an eight-digit value
        // are the old alpha byte.
        return "#" + (alp.length() == 1 ? "0" + alp : alp) + alphaString.substring(2, alphaString.length());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_colorplatte, container, false);
        appPreferences = new AppPreferences(getActivity());
        NativeSetup.V(getContext());

        // getArguments() is expected to be non-null, as it is when the fragment is built through
        // newInstance.
        selectedNumber = getArguments().getInt(ARG_SECTION_COLOR_NUMBER);

        seekbar_trans = (SeekBar) rootView.findViewById(R.id.seekbar_trans);
        //to increase progress by 1 when clicked +1 or -1
        seekbar_trans.incrementProgressBy(1);

        mTextViewToolbarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
        mToolbarImageViewBack = (ImageView) rootView.findViewById(R.id.toolbar_back);
        mToolbarImageViewSelect = (ImageView) rootView.findViewById(R.id.toolbar_select);
        // The drawer lives in the host activity's layout, so this cast and lookup assume the
        // activity contains R.id.drawer_layout.
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        //disable drawer open
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mToolbarImageViewSelect.setVisibility(View.VISIBLE);
        //initialixing all color button
        riv_color1 = (RoundImageView) rootView.findViewById(R.id.riv_color1);
        riv_color2 = (RoundImageView) rootView.findViewById(R.id.riv_color2);
        riv_color3 = (RoundImageView) rootView.findViewById(R.id.riv_color3);
        riv_color4 = (RoundImageView) rootView.findViewById(R.id.riv_color4);
        riv_color5 = (RoundImageView) rootView.findViewById(R.id.riv_color5);
        riv_color6 = (RoundImageView) rootView.findViewById(R.id.riv_color6);
        riv_color7 = (RoundImageView) rootView.findViewById(R.id.riv_color7);
        riv_color8 = (RoundImageView) rootView.findViewById(R.id.riv_color8);
        riv_color9 = (RoundImageView) rootView.findViewById(R.id.riv_color9);
        riv_color10 = (RoundImageView) rootView.findViewById(R.id.riv_color10);
        riv_color11 = (RoundImageView) rootView.findViewById(R.id.riv_color11);
        riv_color12 = (RoundImageView) rootView.findViewById(R.id.riv_color12);
        riv_color13 = (RoundImageView) rootView.findViewById(R.id.riv_color13);
        riv_color14 = (RoundImageView) rootView.findViewById(R.id.riv_color14);
        riv_color15 = (RoundImageView) rootView.findViewById(R.id.riv_color15);
        riv_color16 = (RoundImageView) rootView.findViewById(R.id.riv_color16);
        riv_color17 = (RoundImageView) rootView.findViewById(R.id.riv_color17);
        riv_color18 = (RoundImageView) rootView.findViewById(R.id.riv_color18);
        riv_color19 = (RoundImageView) rootView.findViewById(R.id.riv_color19);
        riv_color20 = (RoundImageView) rootView.findViewById(R.id.riv_color20);
        riv_color21 = (RoundImageView) rootView.findViewById(R.id.riv_color21);
        riv_color22 = (RoundImageView) rootView.findViewById(R.id.riv_color22);
        riv_color23 = (RoundImageView) rootView.findViewById(R.id.riv_color23);
        riv_color24 = (RoundImageView) rootView.findViewById(R.id.riv_color24);
        riv_color25 = (RoundImageView) rootView.findViewById(R.id.riv_color25);
        mTextViewTransperntPercentage = (TextView) rootView.findViewById(R.id.textview_transpernt_percentage);
        // Must run after seekbar_trans and the toolbar title are found, because it sets both, and
        // before the circles are drawn, because it fills colorPlate and color.
        setColorToArray();


        //customize the drawable
        customDrawable(riv_color1, colorPlate[0], false);
        customDrawable(riv_color2, colorPlate[1], false);
        customDrawable(riv_color3, colorPlate[2], false);
        customDrawable(riv_color4, colorPlate[3], false);
        customDrawable(riv_color5, colorPlate[4], false);
        customDrawable(riv_color6, colorPlate[5], false);
        customDrawable(riv_color7, colorPlate[6], false);
        customDrawable(riv_color8, colorPlate[7], false);
        customDrawable(riv_color9, colorPlate[8], false);
        customDrawable(riv_color10, colorPlate[9], false);
        customDrawable(riv_color11, colorPlate[10], false);
        customDrawable(riv_color12, colorPlate[11], false);
        customDrawable(riv_color13, colorPlate[12], false);
        customDrawable(riv_color14, colorPlate[13], false);
        customDrawable(riv_color15, colorPlate[14], false);
        customDrawable(riv_color16, colorPlate[15], false);
        customDrawable(riv_color17, colorPlate[16], false);
        customDrawable(riv_color18, colorPlate[17], false);
        customDrawable(riv_color19, colorPlate[18], false);
        customDrawable(riv_color21, color[0], false);
        customDrawable(riv_color22, color[1], false);
        customDrawable(riv_color23, color[2], false);
        customDrawable(riv_color24, color[3], false);
        customDrawable(riv_color25, color[4], false);


        // The tracker is fetched only below Android O, which leaves mTracker null on newer
        // versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Obtain the shared Tracker instance.
            AutoStamperApplication application = (AutoStamperApplication) getActivity().getApplication();
            mTracker = application.getDefaultTracker();
        }

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Installed on the activity so its back handling asks this fragment first: with unsaved
        // differences it shows the discard dialog, and otherwise it pops the back stack directly.
        onBackPressedListener = new SignatureStamperActivity.OnBackPressedListener() {
            @Override
            public void doBack() {
                if (changesAny()) {
                    discardDialog();
                    // A back press arrives after onClick has already removed the check mark for
                    // toolbar_back, so the check is redrawn here; doing so also resets
                    // currentColor to the checked circle's colour.
                    if (isResumed()) {
                        singleSelectionColor(currentSelected, true);
                    }
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        };
        SignatureStamperActivity mActivity = (SignatureStamperActivity) getActivity();
        mActivity.setOnBackPressedListener(onBackPressedListener);
    }

    /**
     * The positive button saves through getColorFromArray, which also navigates back; the negative
     * button pops the back stack without writing anything.
     */
    public void discardDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        String discardMessage = getContext().getResources().getString(R.string.discard_message);
        mBuilder.setMessage(discardMessage);
        mBuilder.setPositiveButton(getContext().getResources().getString(R.string.yes_c), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                getColorFromArray();
            }
        });
        mBuilder.setNegativeButton(getContext().getResources().getString(R.string.no_c), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        mBuilder.create().show();
    }

    @Override
    public void onDetach() {
        // Clears the activity's reference before super.onDetach(), while getActivity() is still
        // available, so back presses no longer reach this detached fragment.
        onBackPressedListener = null;
        ((SignatureStamperActivity) getActivity()).setOnBackPressedListener(null);
        super.onDetach();
    }

    /**
     * Compares currentColor with the value A() returns from the class for the current stamp kind
     * (DateTimeColor, LocationColor or AdImpressionReporter); any mismatch counts as a change. For
     * a selectedNumber outside 0–2 it reports false.
     */
    private boolean changesAny() {
        if (currentColor != DateTimeColor.A() && selectedNumber == 0) {
            flag = true;
        } else if (currentColor != LocationColor.A() && selectedNumber == 1) {
            flag = true;
        } else if (currentColor != AdImpressionReporter.A()&& selectedNumber == 2) {
            flag = true;
        } else {
            flag =false;
        }
        return flag;
    }


    /*Sets title, click listeners, the 5 recent colors and the transparency slider here so they are set again
     * every time this screen is shown.*/
    @Override
    public void onResume() {
        // Everything below is re-run on each resume, so the listeners and the alpha application
        // are set up again after the fragment returns from the back stack.
        super.onResume();
        NativeSetup.V(getContext());
        if (mTracker != null) {
            mTracker.setScreenName(getContext().getResources().getString(R.string.Stamp_color_platte_fragment));
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        // The activity's floating button is hidden while this screen is shown; nothing in this
        // class makes it visible again.
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab);
        fab.setVisibility(View.GONE);
        // The label shows the seekbar progress, which addAlpha treats as opacity: 100% is a fully
        // opaque alpha byte of ff.
        mTextViewTransperntPercentage.setText(seekbar_trans.getProgress() + "%");
        mToolbarImageViewBack.setOnClickListener(this);
        mToolbarImageViewSelect.setOnClickListener(this);
        switch (selectedNumber) {
            case 0: //date & time
                mTextViewToolbarTitle.setText(getContext().getResources().getString(R.string.date_time));
                setColorPlatte(seekbar_trans.getProgress());
                break;
            case 1: //Location
                mTextViewToolbarTitle.setText(getContext().getResources().getString(R.string.location));
                setColorPlatte(seekbar_trans.getProgress());
                break;
            case 2: //signature
                mTextViewToolbarTitle.setText(getContext().getResources().getString(R.string.signature));
                setColorPlatte(seekbar_trans.getProgress());
                break;


        }

        // onProgressChanged fires for programmatic setProgress calls as well as drags, so the
        // picker's OK path in showDialog also re-applies alpha through here. The initial
        // setProgress in setColorToArray ran before this listener existed and did not trigger it.
        seekbar_trans.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTextViewTransperntPercentage.setText(progress + "%");
                setColorPlatte(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // riv_color20 is registered here too even though it is never given a colour; in onClick it
        // opens the custom picker.
        riv_color1.setOnClickListener(this);
        riv_color2.setOnClickListener(this);
        riv_color3.setOnClickListener(this);
        riv_color4.setOnClickListener(this);
        riv_color5.setOnClickListener(this);
        riv_color6.setOnClickListener(this);
        riv_color7.setOnClickListener(this);
        riv_color8.setOnClickListener(this);
        riv_color9.setOnClickListener(this);
        riv_color10.setOnClickListener(this);
        riv_color11.setOnClickListener(this);
        riv_color12.setOnClickListener(this);
        riv_color13.setOnClickListener(this);
        riv_color14.setOnClickListener(this);
        riv_color15.setOnClickListener(this);
        riv_color16.setOnClickListener(this);
        riv_color17.setOnClickListener(this);
        riv_color18.setOnClickListener(this);
        riv_color19.setOnClickListener(this);
        riv_color20.setOnClickListener(this);
        riv_color21.setOnClickListener(this);
        riv_color22.setOnClickListener(this);
        riv_color23.setOnClickListener(this);
        riv_color24.setOnClickListener(this);
        riv_color25.setOnClickListener(this);
        // Draws every circle with the current alpha and re-checks currentSelected, which also
        // refreshes currentColor.
        setColorPlatte(seekbar_trans.getProgress());


    }

    /**
     * The 25 circles in layout order; see the class comment for how their numbers map to selection
     * indexes.
     */
    private RoundImageView riv_color1, riv_color2, riv_color3, riv_color4, riv_color5, riv_color6, riv_color7, riv_color8, riv_color9, riv_color10, riv_color11, riv_color12, riv_color13, riv_color14, riv_color15, riv_color16, riv_color17, riv_color18, riv_color19, riv_color20,
            riv_color21, riv_color22, riv_color23, riv_color24, riv_color25;


    /*It is called when the view is created. Loads the palette and the stored settings for the selected stamp*/
    private void setColorToArray() {
        // Each case reads the recent colours from C0..C4, the checked index from CP, the
        // transparency from CA and the current colour from A() of the classes tied to that kind.
        // All three cases load the same palette resource.
        switch (selectedNumber) {
            case 0: //date & time
                mTextViewToolbarTitle.setText(getContext().getResources().getString(R.string.date_time));
                colorPlate = getResources().getIntArray(R.array.demo_colors);
                color[0] = DateTimeStore.C0();
                color[1] = DateTimeStore.C1();
                color[2] = DateTimeStore.C2();
                color[3] = DateTimeStore.C3();
                color[4] = DateTimeStore.C4();
                currentSelected = DateTimeStore.CP();
                currentColor = DateTimeColor.A();
                // Called while no seekbar listener is attached yet, so it moves the slider without
                // redrawing; the alpha is applied later in onResume.
                seekbar_trans.setProgress(DateTimeStore.CA());
                break;
            case 1: //Location
                mTextViewToolbarTitle.setText(getContext().getResources().getString(R.string.location));
                colorPlate = getResources().getIntArray(R.array.demo_colors);
                color[0] = LicenseCheck.C0();
                color[1] = LicenseCheck.C1();
                color[2] = LicenseCheck.C2();
                color[3] = LicenseCheck.C3();
                color[4] = LicenseCheck.C4();
                currentSelected = LicenseCheck.CP();
                currentColor = LocationColor.A();
                seekbar_trans.setProgress(LicenseCheck.CA());
                break;
            case 2: //signature
                mTextViewToolbarTitle.setText(getContext().getResources().getString(R.string.signature));
                colorPlate = getResources().getIntArray(R.array.demo_colors);
                color[0] = AppRatingState.C0();
                color[1] = AppRatingState.C1();
                color[2] = AppRatingState.C2();
                color[3] = AppRatingState.C3();
                color[4] = AppRatingState.C4();
                currentSelected = AppRatingState.CP();
                currentColor = AdImpressionReporter.A();
                seekbar_trans.setProgress(AppRatingState.CA());
                break;

        }

    }

    /*It is called when the selection is confirmed. Stores current setting for color platte and goes back*/
    private void getColorFromArray() {
        // Writes the screen's state back through the setters of the kind's classes, then triggers
        // the activity's back handling.
        flag = false;
        switch (selectedNumber) {
            case 0: //date & time
                {
                    // A palette pick (index below 20) is pushed onto the recent list first. That
                    // makes it color[0], sets currentSelected to 20 and saves the selection as the
                    // newest recent slot.
                    if (currentSelected < 20) {
                        changeRecentColor(currentColor);
                    }
                    DateTimeStore.SA(seekbar_trans.getProgress());
                    DateTimeStore.S0(color[0]);
                    DateTimeStore.S1(color[1]);
                    DateTimeStore.S2(color[2]);
                    DateTimeStore.S3(color[3]);
                    DateTimeStore.S4(color[4]);
                    DateTimeStore.SP(currentSelected);
                    DateTimeColor.Z(currentColor);
                }

                break;
            case 1: //Location
                {
                    if (currentSelected < 20) {
                        changeRecentColor(currentColor);
                    }
                    LicenseCheck.SA(seekbar_trans.getProgress());
                    LicenseCheck.S0(color[0]);
                    LicenseCheck.S1(color[1]);
                    LicenseCheck.S2(color[2]);
                    LicenseCheck.S3(color[3]);
                    LicenseCheck.S4(color[4]);
                    LicenseCheck.SP(currentSelected);
                    LocationColor.Z(currentColor);
                }

                break;
            case 2: //signature
                {
                    if (currentSelected < 20) {
                        changeRecentColor(currentColor);
                    }
                    AppRatingState.SA(seekbar_trans.getProgress());
                    AppRatingState.S0(color[0]);
                    AppRatingState.S1(color[1]);
                    AppRatingState.S2(color[2]);
                    AppRatingState.S3(color[3]);
                    AppRatingState.S4(color[4]);
                    AppRatingState.SP(currentSelected);
                    AdImpressionReporter.Z(currentColor);
                }
                break;

        }
        // Goes back through the activity rather than popping the stack, so the back listener
        // installed in onAttach runs again.
        getActivity().onBackPressed();
    }


    /*when we change the progress of seekbar then this all colors are changed*/
    private void setColorPlatte(int progressValue) {
        //recent 5 color
        color[0] = Color.parseColor(addAlpha(color[0], progressValue));
        color[1] = Color.parseColor(addAlpha(color[1], progressValue));
        color[2] = Color.parseColor(addAlpha(color[2], progressValue));
        color[3] = Color.parseColor(addAlpha(color[3], progressValue));
        color[4] = Color.parseColor(addAlpha(color[4], progressValue));

        colorPlate[0] = Color.parseColor(addAlpha(colorPlate[0], progressValue));
        colorPlate[1] = Color.parseColor(addAlpha(colorPlate[1], progressValue));
        colorPlate[2] = Color.parseColor(addAlpha(colorPlate[2], progressValue));
        colorPlate[3] = Color.parseColor(addAlpha(colorPlate[3], progressValue));
        colorPlate[4] = Color.parseColor(addAlpha(colorPlate[4], progressValue));
        colorPlate[5] = Color.parseColor(addAlpha(colorPlate[5], progressValue));
        colorPlate[6] = Color.parseColor(addAlpha(colorPlate[6], progressValue));
        colorPlate[7] = Color.parseColor(addAlpha(colorPlate[7], progressValue));
        colorPlate[8] = Color.parseColor(addAlpha(colorPlate[8], progressValue));
        colorPlate[9] = Color.parseColor(addAlpha(colorPlate[9], progressValue));
        colorPlate[10] = Color.parseColor(addAlpha(colorPlate[10], progressValue));
        colorPlate[11] = Color.parseColor(addAlpha(colorPlate[11], progressValue));
        colorPlate[12] = Color.parseColor(addAlpha(colorPlate[12], progressValue));
        colorPlate[13] = Color.parseColor(addAlpha(colorPlate[13], progressValue));
        colorPlate[14] = Color.parseColor(addAlpha(colorPlate[14], progressValue));
        colorPlate[15] = Color.parseColor(addAlpha(colorPlate[15], progressValue));
        colorPlate[16] = Color.parseColor(addAlpha(colorPlate[16], progressValue));
        colorPlate[17] = Color.parseColor(addAlpha(colorPlate[17], progressValue));
        colorPlate[18] = Color.parseColor(addAlpha(colorPlate[18], progressValue));
        // Redraws all circles unchecked first, so the following call leaves exactly one check, on
        // currentSelected.
        colorReferesh();

        // Drawing with a check also copies the re-alpha'd colour into currentColor, which keeps
        // the saved colour in step with the slider.
        singleSelectionColor(currentSelected, true);
    }

    /*redraws all color circles without check mark*/
    private void colorReferesh() {
        customDrawable(riv_color21, color[0], false);
        customDrawable(riv_color22, color[1], false);
        customDrawable(riv_color23, color[2], false);
        customDrawable(riv_color24, color[3], false);
        customDrawable(riv_color25, color[4], false);

        customDrawable(riv_color1, colorPlate[0], false);
        customDrawable(riv_color2, colorPlate[1], false);
        customDrawable(riv_color3, colorPlate[2], false);
        customDrawable(riv_color4, colorPlate[3], false);
        customDrawable(riv_color5, colorPlate[4], false);
        customDrawable(riv_color6, colorPlate[5], false);
        customDrawable(riv_color7, colorPlate[6], false);
        customDrawable(riv_color8, colorPlate[7], false);
        customDrawable(riv_color9, colorPlate[8], false);
        customDrawable(riv_color10, colorPlate[9], false);
        customDrawable(riv_color11, colorPlate[10], false);
        customDrawable(riv_color12, colorPlate[11], false);
        customDrawable(riv_color13, colorPlate[12], false);
        customDrawable(riv_color14, colorPlate[13], false);
        customDrawable(riv_color15, colorPlate[14], false);
        customDrawable(riv_color16, colorPlate[15], false);
        customDrawable(riv_color17, colorPlate[16], false);
        customDrawable(riv_color18, colorPlate[17], false);
        customDrawable(riv_color19, colorPlate[18], false);
    }

    /*called from many place to change color of circle(selected or unselected) .*/
    private void customDrawable(View circleView, int currentcolor, boolean putCheck) {
        // Builds a three-layer LayerDrawable: a filled oval in the given colour, the outer ring
        // drawable, and a check icon or a transparent layer on top.
        ShapeDrawable ovalDrawable = new ShapeDrawable(new OvalShape());
        Log.e("COLORRECENT", "COLORRECENTT" + currentcolor);
        ovalDrawable.getPaint().setColor(currentcolor);
        Drawable[] layers = new Drawable[3];
        layers[0] = ovalDrawable;
        layers[1] = ResourcesCompat.getDrawable(getResources(), R.drawable.color_platte_outer_circle, null);
        if (putCheck) {
            // A colour equal to colorPlate[0] gets the black check icon; every other colour gets
            // ic_check.
            if (colorPlate[0] == currentcolor) {
                layers[2] = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_check_black, null);
            } else {
                layers[2] = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_check, null);
            }


            // Drawing any circle with a check makes its colour the current colour; this is how
            // palette clicks, re-checks and slider changes update currentColor.
            currentColor = currentcolor;
        } else {
            // With no check the top layer is the transparent colour resource, so the LayerDrawable
            // always has three layers.
            layers[2] = ResourcesCompat.getDrawable(getResources(), R.color.colorTransparent, null);
        }

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        circleView.setBackgroundDrawable(layerDrawable);
    }


    /*Removes the check mark from the current selection, then checks the clicked color.
     * riv_color20 opens the custom color picker, the toolbar buttons go back or confirm.*/
    @Override
    public void onClick(View v) {
        // The old check is removed before the switch, so every button press, including toolbar
        // back, select and the picker button, first clears the current selection.
        singleSelectionColor(currentSelected, false);
        // For a palette selection, currentColor is reset to that circle's colour before the
        // switch; the picker case relies on this value until the dialog reports back.
        if (currentSelected < 19) {
            currentColor = colorPlate[currentSelected];
        }
        switch (v.getId()) {
            case R.id.riv_color1:
                customDrawable(riv_color1, colorPlate[0], true);
                currentSelected = 0;
                break;
            case R.id.riv_color2:
                customDrawable(riv_color2, colorPlate[1], true);
                currentSelected = 1;
                break;
            case R.id.riv_color3:
                customDrawable(riv_color3, colorPlate[2], true);
                currentSelected = 2;
                break;
            case R.id.riv_color4:
                customDrawable(riv_color4, colorPlate[3], true);
                currentSelected = 3;
                break;
            case R.id.riv_color5:
                customDrawable(riv_color5, colorPlate[4], true);
                currentSelected = 4;
                break;
            case R.id.riv_color6:
                customDrawable(riv_color6, colorPlate[5], true);
                currentSelected = 5;
                break;
            case R.id.riv_color7:
                customDrawable(riv_color7, colorPlate[6], true);
                currentSelected = 6;
                break;
            case R.id.riv_color8:
                customDrawable(riv_color8, colorPlate[7], true);
                currentSelected = 7;
                break;
            case R.id.riv_color9:
                customDrawable(riv_color9, colorPlate[8], true);
                currentSelected = 8;
                break;
            case R.id.riv_color10:
                customDrawable(riv_color10, colorPlate[9], true);
                currentSelected = 9;
                break;
            case R.id.riv_color11:
                customDrawable(riv_color11, colorPlate[10], true);
                currentSelected = 10;
                break;
            case R.id.riv_color12:
                customDrawable(riv_color12, colorPlate[11], true);
                currentSelected = 11;
                break;
            case R.id.riv_color13:
                customDrawable(riv_color13, colorPlate[12], true);
                currentSelected = 12;
                break;
            case R.id.riv_color14:
                customDrawable(riv_color14, colorPlate[13], true);
                currentSelected = 13;
                break;
            case R.id.riv_color15:
                customDrawable(riv_color15, colorPlate[14], true);
                currentSelected = 14;
                break;
            case R.id.riv_color16:
                customDrawable(riv_color16, colorPlate[15], true);
                currentSelected = 15;
                break;
            case R.id.riv_color17:
                customDrawable(riv_color17, colorPlate[16], true);
                currentSelected = 16;
                break;
            case R.id.riv_color18:
                customDrawable(riv_color18, colorPlate[17], true);
                currentSelected = 17;
                break;
            case R.id.riv_color19:
                customDrawable(riv_color19, colorPlate[18], true);
                currentSelected = 18;
                break;

            // Opens the picker seeded with the colour A() returns for this stamp kind; no circle
            // is checked until the dialog's Cancel or OK redraws one.
            case R.id.riv_color20:
                if (selectedNumber == 0) {
                    showDialog(DateTimeColor.A());
                }
                if (selectedNumber == 1) {
                    showDialog(LocationColor.A());
                }
                if (selectedNumber == 2) {
                    showDialog(AdImpressionReporter.A());
                }
                break;
            // Recent circles set currentColor explicitly as well, although customDrawable with a
            // check already assigns the same value.
            case R.id.riv_color21:
                customDrawable(riv_color21, color[0], true);
                currentSelected = 20;
                currentColor = color[0];
                break;
            case R.id.riv_color22:
                customDrawable(riv_color22, color[1], true);
                currentSelected = 21;
                currentColor = color[1];
                break;
            case R.id.riv_color23:
                customDrawable(riv_color23, color[2], true);
                currentSelected = 22;
                currentColor = color[2];
                break;
            case R.id.riv_color24:
                customDrawable(riv_color24, color[3], true);
                currentSelected = 23;
                currentColor = color[3];
                break;
            case R.id.riv_color25:
                customDrawable(riv_color25, color[4], true);
                currentSelected = 24;
                currentColor = color[4];
                break;
            // Runs the activity's back handling, which reaches the listener from onAttach and may
            // show the discard dialog.
            case R.id.toolbar_back:
                getActivity().onBackPressed();
                break;
            // Confirms the selection: the current state is written back and the fragment leaves.
            case R.id.toolbar_select:
                getColorFromArray();
                break;


        }
    }

    /**
     * Redraws one circle, chosen by selection index, with or without the check mark; index 19 and
     * index 20 both draw riv_color21 with color[0].
     */
    private void singleSelectionColor(int value, boolean putBackground) {
        switch (value) {
            case 0:
                customDrawable(riv_color1, colorPlate[0], putBackground);
                break;
            case 1:
                customDrawable(riv_color2, colorPlate[1], putBackground);
                break;
            case 2:
                customDrawable(riv_color3, colorPlate[2], putBackground);
                break;
            case 3:
                customDrawable(riv_color4, colorPlate[3], putBackground);
                break;
            case 4:
                customDrawable(riv_color5, colorPlate[4], putBackground);
                break;
            case 5:
                customDrawable(riv_color6, colorPlate[5], putBackground);
                break;
            case 6:
                customDrawable(riv_color7, colorPlate[6], putBackground);
                break;
            case 7:
                customDrawable(riv_color8, colorPlate[7], putBackground);
                break;
            case 8:
                customDrawable(riv_color9, colorPlate[8], putBackground);
                break;
            case 9:
                customDrawable(riv_color10, colorPlate[9], putBackground);
                break;
            case 10:
                customDrawable(riv_color11, colorPlate[10], putBackground);
                break;
            case 11:
                customDrawable(riv_color12, colorPlate[11], putBackground);
                break;
            case 12:
                customDrawable(riv_color13, colorPlate[12], putBackground);
                break;
            case 13:
                customDrawable(riv_color14, colorPlate[13], putBackground);
                break;
            case 14:
                customDrawable(riv_color15, colorPlate[14], putBackground);
                break;
            case 15:
                customDrawable(riv_color16, colorPlate[15], putBackground);
                break;
            case 16:
                customDrawable(riv_color17, colorPlate[16], putBackground);
                break;
            case 17:
                customDrawable(riv_color18, colorPlate[17], putBackground);
                break;
            case 18:
                customDrawable(riv_color19, colorPlate[18], putBackground);
                break;
            case 19:
                customDrawable(riv_color21, color[0], putBackground);
                break;
            case 20:
                customDrawable(riv_color21, color[0], putBackground);
                break;
            case 21:
                customDrawable(riv_color22, color[1], putBackground);
                break;
            case 22:
                customDrawable(riv_color23, color[2], putBackground);
                break;
            case 23:
                customDrawable(riv_color24, color[3], putBackground);
                break;
            case 24:
                customDrawable(riv_color25, color[4], putBackground);
                break;
            // Index values outside 0–24 draw nothing.
            default:
                break;

        }
    }

    /*When we click riv_color20 a color picker dialog is shown.
     * Cancel restores the check mark on the current selection, OK sets the transparency and adds the picked
     * color to the recent colors.*/
    private void showDialog(int color) {

        // The picker gets 100 minus the seekbar progress. For example, progress 80 is passed as
        // 20, and a returned percent of 30 sets the progress to 70.
        DialogFragment dialog = CustomColorPickerDialog.newInstance(getActivity(), color, 100 - seekbar_trans.getProgress(), new CustomColorPickerDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(CustomColorPickerDialog dialog) {
                dialog.dismiss();
                singleSelectionColor(currentSelected, true);
                isDialogOpen = false;
            }

            @Override
            public void onOk(CustomColorPickerDialog dialog, int pickedColor, int percent) {
                // Setting the progress triggers onProgressChanged, which re-applies alpha to all
                // colours before the picked colour is added to the recent list.
                seekbar_trans.setProgress(100 - percent);
                changeRecentColor(pickedColor);
                isDialogOpen = false;
            }
        });
        // The dialog cannot be dismissed by tapping outside it, so one of the two callbacks always
        // runs and resets isDialogOpen.
        dialog.setCancelable(false);
        // A dialog is built on every call but shown only when none is open.
        if (!isDialogOpen) {
            dialog.show(getActivity().getFragmentManager(), "dialog");
            isDialogOpen = true;
        }
    }

    /*Puts the given color at the top of the 5 recent colors, shifting the others down,
     * redraws them and selects the new one*/
    private void changeRecentColor(int currentcolor) {

        // Shifts the recent list down by one and drops the oldest entry. Example: [A,B,C,D,E]
        // after adding X becomes [X,A,B,C,D].
        color[4] = color[3];
        color[3] = color[2];
        color[2] = color[1];
        color[1] = color[0];
        color[0] = currentcolor;
        // Redraws all circles unchecked, then checks the new newest recent slot and records it as
        // index 20 with its colour as the current colour.
        colorReferesh();
        customDrawable(riv_color21, color[0], true);
        currentSelected = 20;
        currentColor = currentcolor;

    }


}
