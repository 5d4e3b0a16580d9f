/*
 * Lets the user choose where the signature stamp sits on a photo and previews it as styled text
 * over the device wallpaper. The stamp can go in one of eight corner-and-orientation slots, picked
 * with left and right arrows, and it can be moved by horizontal and vertical offsets set with two
 * seek bars. initView builds the views and setPosition seeds three working fields from S.H(),
 * S.V() and Q.P(). onResume then posts handle(), which wires the listeners and shows the signature
 * tab. Arrow clicks, tab picks and seek bar moves all go through changeselection and callSeekBar,
 * and only selection number 2 drives the preview. savePostion writes the working values through
 * Q.H, Q.V and Q.S and pops the back stack, while a back press with unsaved differences asks
 * first.
 */
package com.ralremex.autosignaturestamponphotos.fragment;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ralremex.autosignaturestamponphotos.AutoStamperApplication;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.activity.SP;
import com.ralremex.autosignaturestamponphotos.activity.SignatureStamperActivity;
import com.ralremex.autosignaturestamponphotos.component.VerticalTextView;
import com.ralremex.autosignaturestamponphotos.database.FontDataBase;
import com.ralremex.autosignaturestamponphotos.nativehandle.A;
import com.ralremex.autosignaturestamponphotos.nativehandle.F;
import com.ralremex.autosignaturestamponphotos.nativehandle.I;
import com.ralremex.autosignaturestamponphotos.nativehandle.Q;
import com.ralremex.autosignaturestamponphotos.nativehandle.S;
import com.ralremex.autosignaturestamponphotos.nativehandle.T;
import com.ralremex.autosignaturestamponphotos.nativehandle.U;
import com.ralremex.autosignaturestamponphotos.nativehandle.V;
import com.ralremex.autosignaturestamponphotos.nativehandle.X;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;
import com.ralremex.autosignaturestamponphotos.utilitis.AK;
import com.ralremex.autosignaturestamponphotos.utilitis.CommonFunction;

/**
 * The fragment is its own seek bar and click listener, so onProgressChanged and onClick tell their
 * sources apart by view id.
 */
public class StampPositionFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Used only in onDetach, where it gates the F.O() and V.L() calls on check_internet.
     */
    private ConnectionDetector mConnectionDetector = new ConnectionDetector();
    /**
     * Bundle keys written by newInstance and read back in initView.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_PREVIEW = "preview";
    private SignatureStamperActivity.OnBackPressedListener onBackPressedListener;
    private TabLayout tabLayout;
    private Toolbar mToolbar;
    /**
     * Index of the tab being edited. Seek bar moves, arrow clicks and changeselection change the
     * preview only while this is 2.
     */
    private int selectionNumber;
    DrawerLayout mDrawerLayout;
    private FloatingActionButton fab;

    private LinearLayout lin_stamp_position_main;
    /**
     * Slot index stepped by the arrow buttons. It is kept in 0..7 by wrapping, matching the eight
     * cases of changeselection.
     */
    int count;
    private CommonFunction mCommonFunction;
    /**
     * Scratch offsets that changeselection fills and hands to callSeekBar. They are reset to 0 on
     * each call before being loaded.
     */
    private int v_progress_seekbar = 0;
    private int h_progress_seekbar = 0;
    /**
     * Short code of the current slot, for example "TLH". changeselection sets it from resources
     * and callSeekBar switches on it.
     */
    private String positionCode;
    /**
     * Variables to keep the previously set value
     */
    private int stampVerticalPosition;
    private int stampHorizontalPosition;
    /**
     * Slot index in the 0..7 numbering used by changeselection. Together with the two offsets
     * above it is seeded by setPosition, compared by anyChange and written by savePostion.
     */
    private int stampPositionIndex;
    /**
     * Stays null from API level O upward, because initView only fetches it below O. handle() skips
     * screen reporting when it is null.
     */
    private Tracker mTracker = null;
    private ImageView iv_left_direction;
    private ImageView iv_right_direction;
    private ImageView iv_background;
    private ImageView imageview_stamp_position;
    private TextView textview_stamp_position;
    private TextView textview_stamp_horizontal_2;
    private VerticalTextView textview_stamp_vertical_2;
    private SeekBar seekbar_v_position, seekbar_h_position;
    private Bitmap imagecompress;

    private AK appPreferences;

    private TextView mTextViewToolbarTitle;
    private ImageView mToolbarImageViewSelect, mToolbarImageViewBack;
    /**
     * Obtained in the constructor, when no Context exists yet. The connection itself is opened in
     * handle() with the fragment's context.
     */
    private FontDataBase fontDataBase;

    /**
     * A public no-argument constructor lets the framework recreate the fragment. Parameters arrive
     * through the Bundle set in newInstance, not through constructor arguments.
     */
    public StampPositionFragment() {
        // Required empty public constructor
        fontDataBase = FontDataBase.getDatabaseConn();

        v_progress_seekbar = 0;
        h_progress_seekbar = 0;
    }

    /**
     * Sets the tab and the arrow index together, so the next arrow click steps from this slot, and
     * then redraws through changeselection.
     */
    private void applySelection(int sectionNumber, int positionIndex) {
        selectionNumber = sectionNumber;
        count = positionIndex;
        changeselection(count, sectionNumber);
    }

    /**
     * Parameters go into the arguments Bundle so they survive recreation. initView reads them
     * back, defaulting to 0 and false if absent.
     */
    public static StampPositionFragment newInstance(int sectionNumber, boolean isPreview) {
        StampPositionFragment fragment = new StampPositionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putBoolean(ARG_PREVIEW, isPreview);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // initView inflates with no parent, so the inflater and container passed here are not
        // used.
        return initView();
    }


    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);

        // The activity calls doBack on back presses while this listener is installed. onDetach
        // removes it again.
        onBackPressedListener = new SignatureStamperActivity.OnBackPressedListener() {
            @Override
            public void doBack() {
                // Leaving with edits asks first. For example, moving the horizontal bar from 10 to
                // 25 makes anyChange true and shows the dialog, whereas untouched values pop
                // straight back.
                if (anyChange()) {
                    discardDialog();
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();

                }
            }
        };
        ((SignatureStamperActivity) getActivity()).setOnBackPressedListener(onBackPressedListener);
    }

    /**
     * "Yes" keeps the edits through savePostion, which also pops the back stack. "No" pops without
     * writing anything.
     */
    public void discardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getContext().getResources().getString(R.string.discard_message));
        builder.setPositiveButton(getContext().getResources().getString(R.string.yes_c), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                savePostion();
            }
        });
        builder.setNegativeButton(getContext().getResources().getString(R.string.no_c), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the back handler so the activity stops routing back presses to this detached
        // fragment.
        onBackPressedListener = null;
        ((SignatureStamperActivity) getActivity()).setOnBackPressedListener(null);
        fab.setImageResource(R.drawable.preview);
        // V.L() runs only when both the connection check and F.O() return true.
        if (mConnectionDetector.check_internet(getContext())) {
            if (F.O()) {
                V.L();
            }
        }
        // Undoes the addOnTabSelectedListener done in handle().
        tabLayout.removeOnTabSelectedListener(mOnTabSelectedListener);


    }

    @Override
    public void onResume() {
        super.onResume();
        A.V(getContext());

        // A Handler created on the main thread posts to its queue. handle() therefore runs after
        // onResume returns, not inside it.
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                handle();
            }
        });

    }

    /**
     * Compares the three working values with what S.H(), S.V() and Q.P() return now. These are the
     * same calls setPosition used to seed them, so any single difference counts as a change.
     */
    private boolean anyChange() {
        return stampHorizontalPosition != S.H() ||
                stampVerticalPosition != S.V() ||
                stampPositionIndex != Q.P();
    }

    /**
     * Runs on every resume. It starts listeners that initView leaves unset, so seek bar, arrow,
     * toolbar, tab and fab input has no effect before this runs.
     */
    private void handle() {
        try {
            if (mTracker != null) {
                mTracker.setScreenName(getContext().getResources().getString(R.string.Stamp_position_fragment));
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());

            }

            fontDataBase.openConnection(getContext());
            seekbar_v_position.setOnSeekBarChangeListener(this);
            seekbar_h_position.setOnSeekBarChangeListener(this);

            mToolbarImageViewBack.setOnClickListener(this);
            mToolbarImageViewSelect.setOnClickListener(this);

            iv_left_direction.setOnClickListener(this);
            iv_right_direction.setOnClickListener(this);

            tabLayout.addOnTabSelectedListener(mOnTabSelectedListener);

            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stampPreview();
                }
            });

            // For the signature tab, the arrow index is aligned with the stored slot so stepping
            // starts from the current position.
            if(selectionNumber == 2){
                count = stampPositionIndex;
                mTextViewToolbarTitle.setText(getContext().getResources().getString(R.string.signature));
            }
            // Moves the tab indicator without selecting the tab. setVisibilityView then applies
            // the selection directly instead of waiting for onTabSelected.
            tabLayout.setScrollPosition(selectionNumber, 0f, true);

            setVisibilityView(selectionNumber);
        } catch (Exception e) {

        }

    }


    /**
     * Styles both preview TextViews alike, because only one of them is visible at a time depending
     * on the slot orientation.
     */
    private void setTextValues() {
        try {
            V.L();
            textview_stamp_horizontal_2.setText(F.H());
            textview_stamp_vertical_2.setText(F.H());
            textview_stamp_horizontal_2.setTextColor(V.A());
            textview_stamp_vertical_2.setTextColor(V.A());
            // The text size is U.S() plus 7 in the default sp unit, so a value of 10 gives 17.
            textview_stamp_horizontal_2.setTextSize(U.S() + 7);
            textview_stamp_vertical_2.setTextSize(U.S() + 7);

            SP mPreferenceStore;


            String _fontName = "";

            mPreferenceStore = new SP(getActivity());
            // Reads the font file name stored under "FONYYTPEFACEC", falling back to the
            // DEFAULTFONT string resource.
            _fontName = mPreferenceStore.getString(getActivity(),
                    "FONYYTPEFACEC", getActivity().getResources().getString(R.string.DEFAULTFONT));
            if (_fontName != null && _fontName.length() > 0) {
                Typeface tp = null;
                try {
                    // When I.B() is 1 or 4 and X.S() is 3 or more, CommonFunction builds the
                    // typeface. Every other case loads it from the "fonts/" asset folder.
                    if (I.B() == 1 || I.B() == 4) {
                        if (X.S() < 3) {
                            tp = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + _fontName);
                        } else {
                            tp = mCommonFunction.setTypefaceFontStyle(getContext(), _fontName);
                        }
                    } else {
                        tp = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + _fontName);
                    }
                } catch (Exception e) {
                }
                // If no typeface was built (or the font can't be read), the TextViews keep the one
                // they already have.
                if (tp != null) {
                    textview_stamp_horizontal_2.setTypeface(tp);
                    textview_stamp_vertical_2.setTypeface(tp);
                }
            }

            // The device wallpaper serves as the backdrop the stamp preview is drawn over. Reading
            // it can be refused with SecurityException, in which case the backdrop is white.
            try {
                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getActivity());
                Drawable drawable = myWallpaperManager.getDrawable();
                iv_background.setImageDrawable(drawable);
                iv_background.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } catch (SecurityException e) {
                iv_background.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            // When the fragment was opened on another tab, this still draws the stored slot by
            // passing section 2 explicitly. When the tab is already 2, handle() draws it instead.
            if (selectionNumber != 2) {
                changeselection(stampPositionIndex, 2);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reselection is handled like selection, so tapping the current signature tab again reapplies
     * its state.
     */
    TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            selectedTab(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            selectedTab(tab);
        }
    };

    /**
     * Only tab 2 reacts here, and picks of any other tab leave the state as it is.
     */
    private void selectedTab(TabLayout.Tab tab) {

        if (tab.getPosition() == 2) {

            // When T.S() is false, the tab is not switched and the user is asked to turn the stamp
            // on through toggleStampOnDialog.
            if (T.S()) {
                // selectionNumber is set before the setProgress calls below. Any onProgressChanged
                // they trigger then passes the selectionNumber == 2 check and moves the preview.
                selectionNumber = tab.getPosition();
                mTextViewToolbarTitle.setText(getContext().getResources().getString(R.string.signature));
                tab.setIcon(R.drawable.tab_sign_ena);
                v_progress_seekbar = stampVerticalPosition;
                h_progress_seekbar = stampHorizontalPosition;
                seekbar_v_position.setProgress(v_progress_seekbar);
                seekbar_h_position.setProgress(h_progress_seekbar);

                setVisibilityView(selectionNumber);
            } else {
                toggleStampOnDialog(getContext().getResources().getString(R.string.signature_stamp), getContext().getResources().getString(R.string.alert_signature_enable), 2);
            }

        }

    }

    /**
     * Toggles the control panel. When hidden, the fab shows an edit icon. Showing it again also
     * restores the toolbar, which initView hides in preview mode.
     */
    private void stampPreview() {

        if (lin_stamp_position_main.getVisibility() == View.VISIBLE) {
            fab.setImageResource(R.drawable.ic_mode_edit);

            lin_stamp_position_main.setVisibility(View.GONE);
        } else {
            mToolbar.setVisibility(View.VISIBLE);
            fab.setImageResource(R.drawable.preview);

            lin_stamp_position_main.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Seeds the working values from stored state first, because setTextValues may call
     * changeselection, which reads them.
     */
    private void setPosition() {
        stampHorizontalPosition = S.H();
        stampVerticalPosition = S.V();
        stampPositionIndex = Q.P();
        setTextValues();

    }

    /**
     * Stores the chosen position and closes the fragment.
     */
    private void savePostion() {
        // The three working values are written before the pop, so the screen returned to can read
        // them.
        Q.H(stampHorizontalPosition);
        Q.V(stampVerticalPosition);
        Q.S(stampPositionIndex);

        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Only position 2 has any effect, marking the signature tab icon as enabled and the other
     * three as disabled.
     */
    private void setVisibilityView(int position) {
        if (position == 2) {
            try {

                tabLayout.getTabAt(0).setIcon(R.drawable.tab_date_dis);
                tabLayout.getTabAt(1).setIcon(R.drawable.tab_loc_dis);
                tabLayout.getTabAt(2).setIcon(R.drawable.tab_sign_ena);
                tabLayout.getTabAt(3).setIcon(R.drawable.tab_water_dis);
                applySelection(position, stampPositionIndex);

            } catch (NullPointerException e) {
                applySelection(0, 0);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {


        // The fromUser flag is not checked, so programmatic setProgress calls reposition the
        // preview just like drags.
        switch (seekBar.getId()) {
            case R.id.seekbar_horizontal_position:


                if (selectionNumber == 2) {

                    // Each bar passes its own progress and keeps the other axis's stored value.
                    // For example, dragging horizontal to 30 with vertical at 12 calls
                    // callSeekBar(2, 30, 12).
                    callSeekBar(selectionNumber, progress, stampVerticalPosition);
                }

                break;

            case R.id.seekbar_vetical_position:


                if (selectionNumber == 2) {

                    callSeekBar(selectionNumber, stampHorizontalPosition, progress);
                }

                break;


        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Stores the offsets and applies them to whichever preview view the slot code selects.
     * Horizontal slots use padding on the plain TextView, and vertical slots pass the offsets to
     * VerticalTextView.setDirection.
     */
    private void callSeekBar(int selectionNumber, int progressHorizontal, int progressVertical) {
        if (selectionNumber == 2) {

            stampVerticalPosition = progressVertical;
            stampHorizontalPosition = progressHorizontal;
            // The case labels must equal the short strings that changeselection reads from
            // resources (top_left_horizontal_short and the rest). positionCode stays null while
            // the stamp is off (changeselection returns early); the offsets are kept, no corner is
            // placed.
            if (positionCode != null)
            switch (positionCode) {
                case "BLH":

                    // Padding pushes the text away from its corner. For "BLH" with 30 and 12, the
                    // text sits 30 from the left edge and 12 above the bottom.
                    textview_stamp_horizontal_2.setPadding(progressHorizontal, 0, 0, progressVertical);
                    break;
                case "BLV":

                    textview_stamp_vertical_2.setHorizontalOffset(false);
                    textview_stamp_vertical_2.setDirection(VerticalTextView.ORIENTATION_LEFT_TO_RIGHT, progressVertical, progressHorizontal, progressHorizontal, progressVertical);
                    break;
                case "BRH":

                    textview_stamp_horizontal_2.setPadding(0, 0, progressHorizontal, progressVertical);
                    break;

                case "BRV":

                    textview_stamp_vertical_2.setHorizontalOffset(false);
                    textview_stamp_vertical_2.setDirection(VerticalTextView.ORIENTATION_DOWN_TO_UP, progressHorizontal, progressHorizontal, progressVertical, progressVertical);
                    break;
                case "TLH":

                    // For "TLH" with 30 and 12, the padding is left 30 and top 12, so the text
                    // moves right and down from the top-left corner.
                    textview_stamp_horizontal_2.setPadding(progressHorizontal, progressVertical, 0, 0);
                    break;
                case "TLV":

                    textview_stamp_vertical_2.setHorizontalOffset(false);
                    textview_stamp_vertical_2.setDirection(VerticalTextView.ORIENTATION_RIGHT_TO_LEFT, progressHorizontal, progressHorizontal, progressVertical, progressVertical);
                    break;
                case "TRH":

                    textview_stamp_horizontal_2.setPadding(0, progressVertical, progressHorizontal, 0);
                    break;
                case "TRV":

                    textview_stamp_vertical_2.setHorizontalOffset(false);
                    textview_stamp_vertical_2.setDirection(VerticalTextView.ORIENTATION_UP_TO_DOWN, progressVertical, progressHorizontal, progressHorizontal, progressVertical);
                    break;

            }

        }
        // Keeps both bars in step with the values applied. When a bar already holds the value,
        // setProgress does not call onProgressChanged again, so the listener-to-callSeekBar round
        // trip stops here.
        seekbar_h_position.setProgress(progressHorizontal);
        seekbar_v_position.setProgress(progressVertical);
    }

    private static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.preRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Toolbar select saves directly without asking, while toolbar back goes through the activity's
     * onBackPressed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.toolbar_back:
                getActivity().onBackPressed();
                break;
            case R.id.toolbar_select:
                savePostion();
                break;
            case R.id.iv_left_direction:
                // Steps backward with wrap-around, so going left from slot 0 lands on slot 7.
                count--;
                if (count < 0) {
                    count = 7;
                }
                changeselection(count, selectionNumber);
                break;
            case R.id.iv_right_direction:

                // Steps forward with wrap-around, so going right from slot 7 lands on slot 0.
                count++;
                if (count > 7) {
                    count = 0;
                }
                changeselection(count, selectionNumber);
                break;

            default:
                break;
        }
    }

    /**
     * Makes the given slot current. For section 2, it loads the stored offsets, records the slot
     * and asks T.S() whether drawing is allowed.
     */
    private void changeselection(int position, int selectionnumber) {
        /**
         * Reset the horizontal and vertical seekbar values.
         */
        v_progress_seekbar = 0;
        h_progress_seekbar = 0;
        boolean isEnabled = false;

        switch (selectionnumber) {

            case 2:
                v_progress_seekbar = stampVerticalPosition;
                h_progress_seekbar = stampHorizontalPosition;
                // The slot is recorded before the enabled check, so a disabled stamp still keeps
                // the new index for anyChange and savePostion.
                stampPositionIndex = position;
                isEnabled = T.S();
                break;

            default:
                break;
        }


        // When drawing is not allowed, the method returns before positionCode, the label, the icon
        // or the preview change.
        if (!isEnabled) {
            return;
        }
        // The slots run clockwise around the frame: 0 top-left horizontal, 1 top-right horizontal,
        // 2 top-right vertical, 3 bottom-right vertical, 4 bottom-right horizontal, 5 bottom-left
        // horizontal, 6 bottom-left vertical and 7 top-left vertical.
        switch (position) {

            case 0:
                positionCode = getContext().getResources().getString(R.string.top_left_horizontal_short);
                textview_stamp_position.setText(getContext().getResources().getString(R.string.top_left_horizontal));
                imageview_stamp_position.setBackgroundResource(R.drawable.top_left_h);
                changeTextDirection(0, Gravity.START, Gravity.TOP, selectionnumber);

                break;
            case 1:
                positionCode = getContext().getResources().getString(R.string.top_right_horizontal_short);
                textview_stamp_position.setText(getContext().getResources().getString(R.string.top_right_horizontal));
                imageview_stamp_position.setBackgroundResource(R.drawable.top_right_h);
                changeTextDirection(1, Gravity.END, Gravity.TOP, selectionnumber);

                break;

            case 2:
                positionCode = getContext().getResources().getString(R.string.top_right_vertical_short);
                textview_stamp_position.setText(getContext().getResources().getString(R.string.top_right_vertical));
                imageview_stamp_position.setBackgroundResource(R.drawable.top_right_v);
                changeTextDirection(2, Gravity.END, Gravity.TOP, selectionnumber);

                break;

            case 3:
                positionCode = getContext().getResources().getString(R.string.bottom_right_vertical_short);
                textview_stamp_position.setText(getContext().getResources().getString(R.string.bottom_right_vertical));
                imageview_stamp_position.setBackgroundResource(R.drawable.bottom_right_v);
                changeTextDirection(3, Gravity.END, Gravity.BOTTOM, selectionnumber);

                break;
            case 4:
                positionCode = getContext().getResources().getString(R.string.bottom_right_horizontal_short);
                textview_stamp_position.setText(getContext().getResources().getString(R.string.bottom_right_horizontal));
                imageview_stamp_position.setBackgroundResource(R.drawable.bottom_right_h);
                changeTextDirection(4, Gravity.END, Gravity.BOTTOM, selectionnumber);

                break;
            case 5:
                positionCode = getContext().getResources().getString(R.string.bottom_left_horizontal_short);
                textview_stamp_position.setText(getContext().getResources().getString(R.string.bottom_left_horizontal));
                imageview_stamp_position.setBackgroundResource(R.drawable.bottom_left_h);
                changeTextDirection(5, Gravity.START, Gravity.BOTTOM, selectionnumber);

                break;

            case 6:
                positionCode = getContext().getResources().getString(R.string.bottom_left_vertical_short);
                textview_stamp_position.setText(getContext().getResources().getString(R.string.bottom_left_vertical));
                imageview_stamp_position.setBackgroundResource(R.drawable.bottom_left_v);
                changeTextDirection(6, Gravity.START, Gravity.BOTTOM, selectionnumber);

                break;
            case 7:
                positionCode = getContext().getResources().getString(R.string.top_left_vertical_short);
                textview_stamp_position.setText(getContext().getResources().getString(R.string.top_left_vertical));
                imageview_stamp_position.setBackgroundResource(R.drawable.top_left_v);
                changeTextDirection(7, Gravity.START, Gravity.TOP, selectionnumber);

                break;

            default:
                break;
        }
        // Reapplies the current offsets at the new slot. Moving from slot 0 to 1 with offsets 30
        // and 12 turns top-left padding into top-right padding of the same size.
        callSeekBar(selectionnumber, h_progress_seekbar, v_progress_seekbar);
    }


    /**
     * Picks which preview view is shown and sets its anchor. The offsets applied here are zero,
     * and callSeekBar applies the real offsets right after.
     */
    private void changeTextDirection(int positionIndex, int gravityHorizontal, int gravityVertical, int selectionNumber) {


        if (selectionNumber == 2) {


            // Slots 0, 1, 4 and 5 are horizontal and use the plain TextView with combined gravity.
            // Slot 4, for example, gets END | BOTTOM.
            if ((positionIndex == 0) || (positionIndex == 1) || (positionIndex == 4) || (positionIndex == 5)) {
                textview_stamp_vertical_2.setVisibility(View.GONE);
                textview_stamp_horizontal_2.setVisibility(View.VISIBLE);
                textview_stamp_horizontal_2.setGravity(gravityHorizontal | gravityVertical);
            } else {

                textview_stamp_horizontal_2.setVisibility(View.GONE);
                textview_stamp_vertical_2.setVisibility(View.VISIBLE);
                if (positionIndex == 2) {
                    textview_stamp_vertical_2.setDirection(VerticalTextView.ORIENTATION_UP_TO_DOWN, 0, 0, 0, 0);
                    // A rotation of 360 degrees looks the same as none. Slots 6 and 7 use 180,
                    // which turns the view upside down.
                    textview_stamp_vertical_2.setRotation(360.0f);
                } else if (positionIndex == 3) {
                    textview_stamp_vertical_2.setDirection(VerticalTextView.ORIENTATION_DOWN_TO_UP, 0, 0, 0, 0);
                    textview_stamp_vertical_2.setRotation(360.0f);
                } else if (positionIndex == 6) {
                    textview_stamp_vertical_2.setDirection(VerticalTextView.ORIENTATION_LEFT_TO_RIGHT, 0, 0, 0, 0);
                    textview_stamp_vertical_2.setRotation(180.0f);
                } else if (positionIndex == 7) {
                    textview_stamp_vertical_2.setDirection(VerticalTextView.ORIENTATION_RIGHT_TO_LEFT, 0, 0, 0, 0);
                    textview_stamp_vertical_2.setRotation(180.0f);
                }
            }
        }
    }

    /**
     * Requires the fragment's arguments, because getArguments() is read directly. Views must be
     * looked up before setPosition, since setTextValues and changeselection write to them.
     */
    private View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_stamp_position, null);
        selectionNumber = getArguments().getInt(ARG_SECTION_NUMBER,0);
        boolean isPreview = getArguments().getBoolean(ARG_PREVIEW,false);


        tabLayout = (TabLayout) view.findViewById(R.id.tabs);

        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mDrawerLayout = ((DrawerLayout) getActivity().findViewById(R.id.drawer_layout));
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setImageResource(R.drawable.preview);

        lin_stamp_position_main = (LinearLayout) view.findViewById(R.id.lin_stamp_position_main);
        // Preview mode hides the toolbar, tabs, fab and control panel, leaving only the backdrop
        // and stamp text.
        if (isPreview) {
            mToolbar.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            fab.setImageResource(R.drawable.ic_mode_edit);
            fab.setVisibility(View.GONE);
            lin_stamp_position_main.setVisibility(View.GONE);

        }


        iv_background = (ImageView) view.findViewById(R.id.iv_background);

        iv_left_direction = (ImageView) view.findViewById(R.id.iv_left_direction);
        iv_right_direction = (ImageView) view.findViewById(R.id.iv_right_direction);

        imageview_stamp_position = (ImageView) view.findViewById(R.id.imageview_stamp_position);

        textview_stamp_position = (TextView) view.findViewById(R.id.textview_stamp_position);
        textview_stamp_horizontal_2 = (TextView) view.findViewById(R.id.textview_stamp_horizontal_2);
        textview_stamp_vertical_2 = (VerticalTextView) view.findViewById(R.id.textview_stamp_vertical_2);
        seekbar_v_position = (SeekBar) view.findViewById(R.id.seekbar_vetical_position);
        seekbar_h_position = (SeekBar) view.findViewById(R.id.seekbar_horizontal_position);

        mTextViewToolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        mToolbarImageViewBack = (ImageView) view.findViewById(R.id.toolbar_back);
        mToolbarImageViewSelect = (ImageView) view.findViewById(R.id.toolbar_select);

        mToolbarImageViewSelect.setVisibility(View.VISIBLE);
        ((DrawerLayout) getActivity().findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ((FloatingActionButton) getActivity().findViewById(R.id.fab)).setVisibility(View.GONE);

        appPreferences = new AK(getContext());
        A.V(getContext());


        /**
         * Misc initialization
         */
        mCommonFunction = new CommonFunction();
        setPosition();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Obtain the shared Tracker instance.
            AutoStamperApplication application = (AutoStamperApplication) getActivity().getApplication();
            mTracker = application.getDefaultTracker();
        }
        return view;
    }

    // Asks whether the stamp of the selected tab should be turned on
    public void toggleStampOnDialog(String title, String msg, final int selectedIndex) {
        // OK on index 2 calls S.T(true) and then redraws through setVisibilityView. Cancel leaves
        // the state unchanged.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(msg);


        alertDialogBuilder.setPositiveButton(getContext().getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                if (selectedIndex == 2) {
                    S.T(true);
                }
                setVisibilityView(selectedIndex);
                arg0.dismiss();
            }

        });

        alertDialogBuilder.setNegativeButton(getContext().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Moves the indicator back to the tab still recorded in selectionNumber, which
                // selectedTab does not change on this path.
                tabLayout.setScrollPosition(selectionNumber, 0f, true);
                dialog.dismiss();
            }
        });

        AlertDialog alb = alertDialogBuilder.create();

        alb.show();
    }

    static {
        // Loads the library named "Native" once, when the class is first initialised and before
        // any instance exists. If it cannot be found, UnsatisfiedLinkError makes class
        // initialisation fail.
        System.loadLibrary("Native");
    }

}
