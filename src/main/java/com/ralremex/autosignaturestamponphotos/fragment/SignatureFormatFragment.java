/*
 * Lets the user pick, add, edit and delete text signatures kept in SignatureDBHandler and shown in
 * a RecyclerView. Each resume, LoadData reads the rows into mSignatureModels and a new
 * SingleListItemSignatureAdapter. Taps on the custom-signature views post a SignatureEvent through
 * EventBus, and onEvent turns it into the add/edit dialog or a delete confirmation. Saving from
 * the dialog writes to the database and then rebuilds the whole list and adapter, so list
 * positions from the adapter, from events and from AppPurchaseState.P() all index into whichever
 * list LoadData last produced. EventBus registration and the activity's back handler are set in
 * onAttach and cleared in onDetach.
 */
package com.ralremex.autosignaturestamponphotos.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.activity.SignatureStamperActivity;
import com.ralremex.autosignaturestamponphotos.adapter.SingleListItemSignatureAdapter;
import com.ralremex.autosignaturestamponphotos.database.SignatureDBHandler;
import com.ralremex.autosignaturestamponphotos.events.SignatureEvent;
import com.ralremex.autosignaturestamponphotos.model.SignatureModel;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeSetup;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeAdGate;
import com.ralremex.autosignaturestamponphotos.nativehandle.AppPurchaseState;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;
import com.ralremex.autosignaturestamponphotos.utilitis.AppPreferences;
import com.ralremex.autosignaturestamponphotos.utilitis.CommonFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignatureFormatFragment extends Fragment implements View.OnClickListener {

    static {
        // Runs once when the class is first initialized; if the library named Native cannot be
        // found, Java throws UnsatisfiedLinkError here and the class cannot be used.
        System.loadLibrary("Native");
    }

    /**
     * The host activity's drawer, found in onCreateView and locked closed so it cannot be swiped
     * open over this screen.
     */
    DrawerLayout mDrawerLayout;
    private RecyclerView mRecyclerView;
    private SingleListItemSignatureAdapter mSingleListItemSignatureAdapter;
    private TextView mTextViewToolbarTitle;
    private ImageView mToolbarImageViewBack, mToolbarImageViewSelect;
    private TextView mTextViewCustomSignature;
    private RelativeLayout rel_addSignature;
    /**
     * Root view from onCreateView, kept so loadadpBanner can find the ad view later.
     */
    View view;
    /**
     * Set while the signature dialog is showing and cleared by its dismiss listener, so a second
     * event does not stack another dialog on top.
     */
    boolean isDialogOpen = false;
    /**
     * The same guard for the delete confirmation.
     */
    boolean isDeleteShow = false;
    /**
     * The list the adapter shows; LoadData replaces it wholesale, so any saved index refers to the
     * list as it was when the index was taken.
     */
    private ArrayList<SignatureModel> mSignatureModels = new ArrayList<>();
    /**
     * Null until LoadData first runs; handleData relies on LoadData having set it before its own
     * database read.
     */
    private SignatureDBHandler db = null;

    /**
     * Handed to the host activity in onAttach and cleared in onDetach, so back presses reach
     * doBack only while attached.
     */
    private SignatureStamperActivity.OnBackPressedListener onBackPressedListener;
    private AppPreferences appUtils;
    /**
     * Reassigned each time the signature dialog is built; the text watcher and save action read
     * these fields, so they refer to the latest dialog.
     */
    private EditText mEditTextSignature;
    private TextView mTextViewPatternLeft, mTextViewPatternRight;

    private CommonFunction mCommonFunction = new CommonFunction();
    private ConnectionDetector mConnectionDetector = new ConnectionDetector();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // With a null root, View.inflate returns the layout's own root, not attached to parent;
        // the fragment manager attaches the returned view.
        view = View.inflate(getActivity(), R.layout.fragment_signature_format, null);
        mTextViewToolbarTitle = view.findViewById(R.id.toolbar_title);
        mTextViewCustomSignature =  view.findViewById(R.id.textview_custom_signature);
        rel_addSignature =  view.findViewById(R.id.rel_addSignature);
        mToolbarImageViewBack =  view.findViewById(R.id.toolbar_back);
        mToolbarImageViewSelect =  view.findViewById(R.id.toolbar_select);
        // The select icon is shown only on this screen; tapping it saves through
        // storeSignatureList.
        mToolbarImageViewSelect.setVisibility(View.VISIBLE);
        mRecyclerView =  view.findViewById(R.id.recycler_view_single_item);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mDrawerLayout =  getActivity().findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        return view;
    }
    AdView mAdView;
    /**
     * Looks up the banner in the fragment's root view and requests an ad; it runs on every resume,
     * so each return to the screen sends a fresh request.
     */
    private void loadadpBanner() {

        mAdView = view.findViewById(R.id.adViewbnm);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    @Override
    public void onResume() {
        super.onResume();
        // onAttach has already registered, and EventBus throws if one subscriber registers twice,
        // so the check avoids that on later resumes.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

            NativeSetup.V(getContext());

        // Rebuilds the list and adapter from the database on each resume, so rows changed while
        // the screen was away appear.
        handleData();
        loadadpBanner();
    }

    /**
     * Reads all signatures, and when none exist inserts the short app name as a default with
     * pattern "false false", meaning neither end word is fixed. The list is reversed in place,
     * stored in mSignatureModels and returned; db gets a new handler on every call.
     */
    private ArrayList<SignatureModel> LoadData() {
        db = new SignatureDBHandler(getContext());
        mSignatureModels = db.getAllCustomSign();
        if (mSignatureModels == null || mSignatureModels.isEmpty()) {

            // The list is read again only when the insert reports success.
            if (db.addNewSign(getContext().getResources().getString(R.string.app_name_short), true, "false false"))
                mSignatureModels = db.getAllCustomSign();
        }
        // After reversal, index 0 is the last row the database returned; positions posted in
        // events refer to this reversed order.
        Collections.reverse(mSignatureModels);

        return mSignatureModels;
    }
    /**
     * Sets the toolbar title, hides the activity's floating button, builds a fresh adapter and
     * wires the click listeners. LoadData runs inside the adapter constructor call, and that must
     * come before the database read below because that is where db is assigned.
     */
    private void handleData() {
        mTextViewToolbarTitle .setText( getContext().getResources().getString(R.string.signature));

        NativeSetup.V(getContext());
        FloatingActionButton fab =  getActivity().findViewById(R.id.fab);
        fab.setVisibility(View.GONE);

        mSingleListItemSignatureAdapter = new SingleListItemSignatureAdapter(getActivity(), LoadData());
        mRecyclerView.setAdapter(mSingleListItemSignatureAdapter);
        mToolbarImageViewBack.setOnClickListener(this);
        mToolbarImageViewSelect.setOnClickListener(this);
        mTextViewCustomSignature.setOnClickListener(this);
        rel_addSignature.setOnClickListener(this);

        // Logging only: rows as stored, then the in-memory list read by the same indices.
        ArrayList<SignatureModel> storedSignatures = db.getAllCustomSign();
        for (int t = 0; t < storedSignatures.size(); t++) {
            Log.e("DBDB DB  "+t, storedSignatures.get(t).getSignature());
        }
        for (int y = 0; y < storedSignatures.size(); y++) {
            Log.e("DBDB ACT"+y, mSignatureModels.get(y).getSignature());
        }

    }

    /**
     * Registers with EventBus as soon as the fragment is attached and installs a back handler on
     * the host; the cast requires the host to be a SignatureStamperActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
        onBackPressedListener = new SignatureStamperActivity.OnBackPressedListener() {
            @Override
            public void doBack() {
                // The discard prompt appears only when NativeAdGate.H() equals the signature at
                // the adapter's position, more than one signature exists, and that position
                // differs from AppPurchaseState.P(); every other case just pops the back stack.
                if (NativeAdGate.H().equals(mSignatureModels.get(mSingleListItemSignatureAdapter.getPosition()).getSignature())) {
                    if (mSignatureModels.size() > 1) {
                        if (mSingleListItemSignatureAdapter.getPosition() != AppPurchaseState.P()) {
                            discardDialog();
                        } else
                            getActivity().getSupportFragmentManager().popBackStack();
                    } else
                        getActivity().getSupportFragmentManager().popBackStack();
                } else
                    getActivity().getSupportFragmentManager().popBackStack();
            }
        };
        ((SignatureStamperActivity)getActivity()).setOnBackPressedListener(onBackPressedListener);
    }

    /**
     * Confirmation shown from doBack. Yes keeps the choice through storeSignatureList; No passes
     * the signature at index AppPurchaseState.P() to NativeAdGate.V and then leaves the screen.
     */
    public void discardDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage( getContext().getResources().getString(R.string.discard_message));
        builder.setPositiveButton( getContext().getResources().getString(R.string.yes_c), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                storeSignatureList();
            }
        });
        builder.setNegativeButton(getContext().getResources().getString(R.string.no_c), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                NativeAdGate.V(mSignatureModels.get(AppPurchaseState.P()).getSignature());
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onDetach() {
        // Undoes onAttach: the host no longer routes back presses into this detached fragment, and
        // EventBus stops delivering events to it.
        super.onDetach();
        onBackPressedListener = null;
        ((SignatureStamperActivity)getActivity()).setOnBackPressedListener(null);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Called on the main thread for each SignatureEvent posted while registered, including those
     * this fragment posts from onClick. A delete event opens the confirmation. Any other event
     * stores its position with AppPurchaseState.S and opens the dialog, prefilled with the
     * signature at that position only when isIsedit() is true, and with an empty string for a new
     * one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignatureEvent signatureEvent) {
        if (signatureEvent.isDelete()) {
            Log.e("::::onClick::::", "Delete DIalog: ");
            showSignatureDeleteDialog(getContext(), getContext().getResources().getString(R.string.signature_delete_title), getContext().getResources().getString(R.string.signature_delete_message), signatureEvent);
        } else {
            Log.e("::::onClick::::", "Add signmature  DIalog: " + signatureEvent.getPosition());
            AppPurchaseState.S(signatureEvent.getPosition());
            if (!signatureEvent.isIsedit())
                ShowPatternSignatureDialog("", signatureEvent.getSignaturePattern(), false);
            else
                ShowPatternSignatureDialog(mSignatureModels.get(signatureEvent.getPosition()).getSignature(), signatureEvent.getSignaturePattern(), true);
        }
    }
    /**
     * The row is deleted by its text in the database and removed by position from the list, so the
     * event position must still match the current list.
     */
    private void deleteSignature(SignatureEvent signatureEvent) {
        db.deleteSign(mSignatureModels.get(signatureEvent.getPosition()).getSignature());
        mSignatureModels.remove(signatureEvent.getPosition());
        mSingleListItemSignatureAdapter.notifyDataSetChanged();
        AppPurchaseState.S(0);
        // After AppPurchaseState.S(0), the signature at index AppPurchaseState.P() is passed to
        // NativeAdGate.V.
        NativeAdGate.V(mSignatureModels.get(AppPurchaseState.P()).getSignature());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // This case and the textview_custom_signature case run the same code.
            case R.id.rel_addSignature:
                // -1 when the shown signature is not in the list
                int signcustPos = -1;
                // Linear search by exact text for the signature shown in the custom-signature
                // view, taking the first match. Example: with list ["A", "B"] and "B" shown, index
                // 1 is posted with B's pattern.
                for (int index = 0; index < mSignatureModels.size(); index++) {
                    if (mSignatureModels.get(index).getSignature().equals(""+mTextViewCustomSignature.getText().toString())) {
                        signcustPos = index;
                        break;
                    }
                }
                if (signcustPos >= 0 && signcustPos < mSignatureModels.size()) {
                    EventBus.getDefault().post(new SignatureEvent(signcustPos, mSignatureModels.get(signcustPos).getSignaturePattern(),false, false));
                } else {
                    // When no entry matches, position AppPurchaseState.P() is posted instead.
                    EventBus.getDefault().post(new SignatureEvent(AppPurchaseState.P(), mSignatureModels.get(AppPurchaseState.P()).getSignaturePattern(),false, false));
                }
                break;
            case R.id.textview_custom_signature:
                int signaturePos = -1;
                for (int index = 0; index < mSignatureModels.size(); index++) {
                    if (mSignatureModels.get(index).getSignature().equals(""+mTextViewCustomSignature.getText().toString())) {
                        signaturePos = index;
                        break;
                    }
                }
                if (signaturePos >= 0 && signaturePos < mSignatureModels.size()) {
                    EventBus.getDefault().post(new SignatureEvent(signaturePos, mSignatureModels.get(signaturePos).getSignaturePattern(),false, false));
                } else {
                    EventBus.getDefault().post(new SignatureEvent(AppPurchaseState.P(), mSignatureModels.get(AppPurchaseState.P()).getSignaturePattern(),false, false));
                }
                break;
            case R.id.toolbar_back:
                // Goes through the activity's back handling, which reaches doBack while this
                // fragment is attached.
                getActivity().onBackPressed();
                break;
            case R.id.toolbar_select:
               storeSignatureList();
                break;
        }
    }

    /**
     * Passes NativeAdGate.H() to NativeAdGate.V and the adapter's current position to
     * AppPurchaseState.S, but only when validateString accepts that value. With or without saving,
     * it then leaves the screen by popping the back stack.
     */
    private void storeSignatureList() {
        if (mTextViewCustomSignature != null && getActivity() != null) {
            String str = NativeAdGate.H();
            if (mCommonFunction.validateString(str)) {
                NativeAdGate.V(str);
                AppPurchaseState.S(mSingleListItemSignatureAdapter.getPosition());
                getActivity().getSupportFragmentManager().popBackStack();
            } else
                getActivity().getSupportFragmentManager().popBackStack();
        } else
            getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Builds the add/edit dialog. pattern holds two words, "true" or "false", telling whether the
     * first and the last word of the signature are fixed. Fixed words go into the side labels, and
     * only the middle part is editable.
     */
    private void ShowPatternSignatureDialog(String signature, String pattern, boolean isEdit) {
        try {
            Log.e("CCCC 1", signature);
            Log.e("CCCC 2", pattern);
            View view = View.inflate(getActivity(), R.layout.dialog_signature, null);
            AlertDialog signatureDialog = new AlertDialog.Builder(getContext()).create();
            signatureDialog.setView(view);
            mEditTextSignature =  view.findViewById(R.id.edittext_signature_input);
            mTextViewPatternLeft = view.findViewById(R.id.textview_pattern_left);
            mTextViewPatternRight =  view.findViewById(R.id.textview_pattern_right);
            mEditTextSignature.setMaxLines(2);
            mEditTextSignature.requestFocus();
            mEditTextSignature.setFocusable(true);
            mEditTextSignature.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Only when characters were added: keep the input to two lines and 60 characters
                    if (i2 != 0) {
                        try {
                            // getLayout() is null before the first layout pass, so both checks are
                            // skipped then. Each check deletes the last character of the whole
                            // text, which is not always the one just typed.
                            if (mEditTextSignature.getLayout() != null && mEditTextSignature.getLayout().getLineCount() > 2) {
                                mEditTextSignature.getText().delete(mEditTextSignature.getText().length() - 1, mEditTextSignature.getText().length());
                            }
                            if (mEditTextSignature.getLayout() != null && mEditTextSignature.getLayout().getText().length() > 60) {
                                mEditTextSignature.getText().delete(mEditTextSignature.getText().length() - 1, mEditTextSignature.getText().length());
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            signatureDialog.setCancelable(false);
            // Example: signature "John A Smith" with pattern "true true" gives firstWord "John"
            // and lastWord "Smith". A new signature arrives as "", whose split gives one empty
            // word, so both fixed words stay empty.
            String[] patterns = pattern.split(" ");
            String[] signatureArray = signature.split(" ");
            String firstWord = "", lastWord = "";
            if (patterns.length >= 1) {
                if (patterns[0].equals("true"))
                    firstWord = signatureArray[0];
                if (patterns[1].equals("true"))
                    lastWord = signatureArray[signatureArray.length - 1];
            }
            // Only the fixed words themselves come off, the first at the start and the last at its
            // last place, not the same letters inside other words.
            String editableSignature = signature.substring(firstWord.length());
            // Continuing the example: substring(4) leaves " A Smith", lastIndexOf("Smith") is 3,
            // and the editable part becomes " A ". An empty lastWord is found at the string's
            // length, so nothing is removed.
            int lastWordAt = editableSignature.lastIndexOf(lastWord);
            if (lastWordAt >= 0)
                editableSignature = editableSignature.substring(0, lastWordAt) + editableSignature.substring(lastWordAt + lastWord.length());
            mEditTextSignature.setText(editableSignature);
            mTextViewPatternLeft.setText(firstWord);
            mTextViewPatternRight.setText(lastWord);
            mEditTextSignature.setSelection(mEditTextSignature.length());
            openKeyboard(mEditTextSignature);
            final String[] finalPatterns = patterns;
            view.findViewById(R.id.textview_save).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Posted to the current thread's looper, so the save runs after this click has
                    // been handled.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Blank or whitespace-only input saves nothing; the field is cleared,
                            // the hint is shown and the dialog stays open.
                            if (mEditTextSignature.getText().toString().trim().length() > 0) {
                                String signatureTemp = mEditTextSignature.getText().toString();
                                // Adds a space next to each fixed word when the typed text lacks
                                // one: "B" with both words fixed becomes " B ", giving "John B
                                // Smith". With no fixed words, the text is kept exactly as typed.
                                if (finalPatterns[1].equals("true"))
                                {
                                    if (!signatureTemp.endsWith(" "))
                                        signatureTemp = signatureTemp + " ";
                                }
                                if (finalPatterns[0].equals("true")) {
                                    if (!signatureTemp.startsWith(" "))
                                        signatureTemp = " " + signatureTemp;
                                }

                                String signatureFull =  mTextViewPatternLeft.getText().toString() + signatureTemp + mTextViewPatternRight.getText().toString();

                                // An exact copy of any listed signature, an unchanged edit
                                // included, is not written, yet the dialog still closes and the
                                // list reloads.
                                boolean isAlready = false;

                                Iterator<SignatureModel> iterator = mSignatureModels.iterator();
                                while (iterator.hasNext()) {
                                    if (iterator.next().getSignature().equals(signatureFull)) {
                                        isAlready = true;
                                        break;
                                    }
                                }
                                if (!isAlready) {
                                    if (isEdit) {
                                        // An edit replaces the row found by its old text. The
                                        // in-memory change made here is then replaced by the
                                        // LoadData reload below.
                                        if (db.updateSign(signature, signatureFull, false, pattern)) {
                                            mSignatureModels.set(AppPurchaseState.P(), new SignatureModel("0", signatureFull, false, pattern));
                                            AppPurchaseState.S(0);
                                        }
                                    } else {
                                        if (db.addNewSign(signatureFull, false, pattern)) {
                                            mSignatureModels.add(0, new SignatureModel("0", signatureFull, false, pattern));
                                            AppPurchaseState.S(0);
                                        }
                                    }
                                }
                                hideSoftKeyboard(mEditTextSignature);
                                signatureDialog.dismiss();
                                // Rebuilds the list and adapter from the database, so the screen
                                // shows what was actually stored.
                                mSingleListItemSignatureAdapter = new SingleListItemSignatureAdapter(getActivity(), LoadData());
                                mRecyclerView.setAdapter(mSingleListItemSignatureAdapter);
                                mSingleListItemSignatureAdapter.notifyDataSetChanged();

                            } else {
                                mEditTextSignature.setText("");
                                mEditTextSignature.setHint(getContext().getResources().getString(R.string.signature_plz_enter_sign));
                            }
                        }
                    });

                }
            });

                view.findViewById(R.id.textview_cancel).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        hideSoftKeyboard(mEditTextSignature);
                        signatureDialog.dismiss();
                    }
                });
                // Runs for both save and cancel, so the guard is cleared however the dialog
                // closes.
                signatureDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        isDialogOpen = false;
                    }
                });
                // When a dialog is already open, this one is built but never shown.
                if (!isDialogOpen) {
                    signatureDialog.show();
                    isDialogOpen = true;
                }
            } catch(Exception e){

            }
    }

    /**
     * SHOW_FORCED keeps the keyboard open until it is hidden explicitly, which hideSoftKeyboard
     * does on save and cancel.
     */
    private void openKeyboard(EditText mEditTextSignature) {
        mEditTextSignature.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private void hideSoftKeyboard(EditText view) {
        // Skips the hide when no dialog has been built yet and the field is still null.
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Yes deletes through deleteSignature, and No only closes. Because the dialog is cancelable,
     * back or a tap outside also just closes it, and the dismiss listener clears isDeleteShow in
     * every case.
     */
    public void showSignatureDeleteDialog(Context context, String title, String msg, SignatureEvent signatureEvent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.create();
        builder.setNegativeButton(context.getResources().getString(R.string.no_c), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(context.getResources().getString(R.string.yes_c), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteSignature(signatureEvent);
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isDeleteShow = false;
            }
        });
        // While one confirmation is showing, further delete events show nothing.
        if (!isDeleteShow) {
            builder.show();
            isDeleteShow = true;
        }
    }

}
