/*
 * Robolectric tests of the settings reached through the nativehandle classes, where one stored
 * value answers to several accessor names. They check what getters return after
 * TestSupport.resetSettingsStore and before A.V is handed a context, and that a second context
 * given to A.V replaces the first. They also check that paired accessors read and write the same
 * value, the colour screens' remembered circle and alpha, and three counters.
 */
package com.ralremex.autosignaturestamponphotos.nativehandle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    @Test
    public void gettersGiveTheirDefaultsAndSettersNothingBeforeAnyContext() throws Exception {
        TestSupport.resetSettingsStore();
        NativeAdGate.V("lost");
        S.T(true);

        assertEquals("", F.H());
        assertFalse(T.S());
        assertEquals(12, U.S());
        assertEquals(4, Q.P());
        assertEquals(0xFFFFFFFF, V.A());
        assertEquals(0, I.B());
        assertTrue(F.O());

        A.V(RuntimeEnvironment.getApplication());
        assertEquals("Signature Stamp", NativeAdGate.stampText());
        assertFalse(NativeFlag.isEnabled());
    }

    @Test
    public void aNewContextReplacesTheOldOneAndDefaultsFollowTheResources() {
        final Application app = RuntimeEnvironment.getApplication();
        // The first context keeps its values in a separate preferences file. After A.V(app) none
        // of them show, and each getter returns the default from the app's resources or zero.
        A.V(new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                return app.getSharedPreferences("an_older_process", mode);
            }
        });
        S.T(true);
        U.Z(3);

        A.V(app);

        assertFalse(T.S());
        assertEquals(12, FontSelectionStore.textSize());
        assertEquals(app.getString(R.string.app_name_short), F.H());
        // The default font index points at DEFAULTFONT's entry in font_name_array.
        assertEquals(app.getString(R.string.DEFAULTFONT), app.getResources().getStringArray(R.array.font_name_array)[FontLevel.level()]);
        assertEquals(0, AppRatingState.horizontalOffset());
        assertEquals(0, AppPurchaseState.getPurchaseState());
        assertFalse(L.B());
        assertFalse(F.C());
        assertFalse(LicenseCheck.B());
        assertEquals("0", C.U());
        assertEquals("0", C.O());
    }

    @Test
    public void eachValueIsReadAndWrittenUnderAllItsNames() {
        A.V(RuntimeEnvironment.getApplication());

        NativeAdGate.V("J. Smith");
        assertEquals("J. Smith", F.H());
        assertEquals("J. Smith", NativeAdGate.stampText());
        NativeAdGate.setSelectedSignature("Jane");
        assertEquals("Jane", NativeAdGate.getSelectedSignature());
        assertEquals("Jane", NativeAdGate.H());

        S.T(true);
        assertTrue(T.S() && NativeFlag.isEnabled() && NativeFlag.S());
        // Written through AppRatingState and read back false through T.S, the same setting that
        // was set true just above.
        AppRatingState.T(false);
        assertFalse(T.S());

        N.T(true);
        assertTrue(T.N() && NativeFlag.N());
        NativeOfferTime.T(false);
        assertFalse(NativeFlag.N());

        U.Z(5);
        assertEquals(5, FontSelectionStore.getSavedPosition());
        X.Z(6);
        assertEquals(6, FontLevel.getSavedPosition());
        assertEquals(6, X.S());

        Q.S(7);
        Q.H(30);
        Q.V(40);
        assertEquals(7, FontSizeSettings.position());
        assertEquals(30, S.H());
        assertEquals(40, AppRatingState.verticalOffset());

        AdImpressionReporter.Z(Color.RED);
        assertEquals(Color.RED, V.A());
        assertEquals(Color.RED, AdImpressionReporter.textColor());

        N.I(true);
        N.S("offer");
        N.M("50% off");
        N.A("offer_7");
        assertTrue(I.N());
        assertEquals("offer", N.G());
        assertEquals("50% off", M.N());
        assertEquals("offer_7", N.Z());

        U.C("9");
        assertEquals("9", C.U());
    }

    @Test
    public void anUnchangedColourScreenFindsItsColourAgain() {
        A.V(RuntimeEnvironment.getApplication());

        // On opening, the screen checks recent circle CP (20 = C0) with alpha CA % and takes its
        // colour; on leaving it asks only when that colour differs from the section's colour.
        assertEquals(20, AppRatingState.CP());
        // The other two colour sections start the same way: circle 20, alpha 100.
        assertEquals(20, DateTimeStore.CP());
        assertEquals(20, LicenseCheck.CP());
        assertEquals(100, AppRatingState.CA());
        assertEquals(100, DateTimeStore.CA());
        assertEquals(100, LicenseCheck.CA());
        assertEquals(AdImpressionReporter.A(), withFullAlpha(AppRatingState.C0()));
        assertEquals(DateTimeColor.A(), withFullAlpha(DateTimeStore.C0()));
        assertEquals(LocationColor.A(), withFullAlpha(LicenseCheck.C0()));

        // Changing one section's colour, circle and alpha leaves the others alone; DateTimeStore
        // still reads opaque white.
        AppRatingState.S0(Color.BLUE);
        AppRatingState.SP(22);
        AppRatingState.SA(40);
        assertEquals(Color.BLUE, AppRatingState.C0());
        assertEquals(22, AppRatingState.CP());
        assertEquals(40, AppRatingState.CA());
        assertEquals(0xFFFFFFFF, DateTimeStore.C0());
    }

    /** What the colour screen's addAlpha(color, 100) makes of a colour. */
    private static int withFullAlpha(int color) {
        // Integer.toHexString of a colour with a nonzero top byte gives eight digits; dropping the
        // first two and prefixing "ff" makes it opaque, e.g. 0x80FF0000 becomes "#ffff0000".
        return Color.parseColor("#ff" + Integer.toHexString(color).substring(2));
    }

    @Test
    public void countersAddOrResetAndTheShareAnswerIsKept() {
        A.V(RuntimeEnvironment.getApplication());

        assertEquals(1, S.C(true));
        assertEquals(2, S.C(true));
        assertEquals(0, S.C(false));
        assertEquals(1, S.C(true));

        assertEquals(1, S.R(true));
        assertEquals(2, S.R(true));
        assertEquals(0, S.R(false));
        assertEquals(2, S.C(true));

        assertFalse(S.N(2));
        assertTrue(S.N(1));
        assertTrue(S.N(2));
    }
}
