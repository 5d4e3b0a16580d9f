/*
 * Shows the settings screen, with one on/off switch and its label, inside the host activity's
 * drawer and toolbar. On each resume it calls A.V, sets the switch from T.N, and at once passes
 * that state to N.T through settingToggle, which also sets the label. Each later tap on the switch
 * passes the new state the same way. The drawer toggle and the menu highlight are rebound on every
 * resume, as on the help screen.
 */
package com.ralremex.autosignaturestamponphotos.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.navigation.NavigationView;
import com.ralremex.autosignaturestamponphotos.AutoStamperApplication;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.model.SingleItemListModel;
import com.ralremex.autosignaturestamponphotos.nativehandle.A;
import com.ralremex.autosignaturestamponphotos.nativehandle.N;
import com.ralremex.autosignaturestamponphotos.utilitis.AK;
import com.ralremex.autosignaturestamponphotos.utilitis.CommonFunction;

import java.util.ArrayList;

public class SettingFragment extends Fragment implements View.OnClickListener {

    private AK ak;
    private TextView mTextViewToolbarTitle, mToggleText;
    private ImageView mToolbarImageViewNav;
    private SwitchCompat mSwitchToggle;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;
    private ArrayList<SingleItemListModel> singleItemListModels = new ArrayList<>();
    private CommonFunction mCommonFunction;

    private Tracker mTracker = null;

    static {
        // Runs once, when the class is initialized; System.loadLibrary throws UnsatisfiedLinkError
        // if the library named Native cannot be loaded, and the class then fails to initialize.
        System.loadLibrary("Native");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_setting, null);
        mToolbarImageViewNav = view.findViewById(R.id.toolbar_back);
        mToolbarImageViewNav.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.navigation_icon));

        mTextViewToolbarTitle = view.findViewById(R.id.toolbar_title);
        mToggleText = view.findViewById(R.id.textview_stamp_notification_value);
        mSwitchToggle = view.findViewById(R.id.switch_on_off);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mTracker = ((AutoStamperApplication) getActivity().getApplication()).getDefaultTracker();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks guard the getContext and getActivity calls below.
        if (isResumed() && isAdded()) {
            A.V(getContext());
            mTextViewToolbarTitle.setText(getContext().getResources().getString(R.string.settings));
            if(mTracker != null) {
                mTracker.setScreenName(getContext().getResources().getString(R.string.setting_fragment));
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
            // A new CommonFunction is created on every resume and replaces the previous one.
            mCommonFunction = new CommonFunction();

            // setChecked does not fire the click listener, and that listener is registered only
            // further down, so setting the switch here does not count as a tap; settingToggle then
            // passes the same state back to N.T and sets the label.
            mSwitchToggle.setChecked(com.ralremex.autosignaturestamponphotos.nativehandle.T.N());

            settingToggle();

            mDrawerLayout = getActivity().findViewById(R.id.drawer_layout);
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            // The toggle of an earlier resume is taken off the drawer before the new one is added.
            if (mToggle != null) {
                mDrawerLayout.removeDrawerListener(mToggle);
            }
            mToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            mDrawerLayout.addDrawerListener(mToggle);
            mToggle.syncState();

            mToolbarImageViewNav.setOnClickListener(this);
            NavigationView navigationView = getActivity().findViewById(R.id.nav_view);
            // Marks the second drawer menu item (index 1) as checked; this depends on the order of
            // the menu's items.
            navigationView.getMenu().getItem(1).setChecked(true);
            mSwitchToggle.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The isAdded check guards the getContext call in settingToggle and the use of the
        // activity's drawer.
        if (isAdded()) {
            switch (v.getId()) {
                case R.id.toolbar_back:
                    if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                        mDrawerLayout.closeDrawer(Gravity.START);
                    } else {
                        mDrawerLayout.openDrawer(Gravity.START);
                    }
                    mToggle.syncState();
                    break;
                // SwitchCompat has already flipped its checked state by the time onClick runs, so
                // settingToggle reads the new value: a switch that was off now calls N.T(true) and
                // shows the on text.
                case R.id.switch_on_off:
                    settingToggle();
                    break;
            }
        }
    }

    /**
     * Keeps the label in step with the switch: when checked it passes true to N.T and shows
     * text_on, otherwise it passes false and shows text_off.
     */
    private void settingToggle() {
        if (mSwitchToggle.isChecked()) {

            N.T(true);
            mToggleText.setText(getContext().getResources().getString(R.string.text_on));
        } else {

            N.T(false);
            mToggleText.setText(getContext().getResources().getString(R.string.text_off));
        }
    }
}
