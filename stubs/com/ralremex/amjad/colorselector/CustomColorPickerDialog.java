package com.ralremex.amjad.colorselector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Stand-in for the maker's colour picker library (not served): a plain dialog, built in code, with
 * a swatch and sliders for red, green, blue and the transparency percent (the caller hands in and
 * takes back 100 minus its opacity). OK hands the colour (with alpha (100 minus that percent) x 255
 * / 100 in whole numbers, as the caller's addAlpha takes it) and the percent to onOk and closes;
 * Cancel calls onCancel, which closes it.
 */
public class CustomColorPickerDialog extends DialogFragment implements SeekBar.OnSeekBarChangeListener {

    public interface OnAmbilWarnaListener {
        void onCancel(CustomColorPickerDialog dialog);

        void onOk(CustomColorPickerDialog dialog, int color, int percent);
    }

    private static final String[] LABELS = {"Red", "Green", "Blue", "Transparency %"};

    private int mColor;
    private int mPercent;
    private OnAmbilWarnaListener mListener;
    private final SeekBar[] mSeekBars = new SeekBar[4];
    private View mSwatch;

    public static CustomColorPickerDialog newInstance(Activity activity, int color, int percent, OnAmbilWarnaListener listener) {
        CustomColorPickerDialog dialog = new CustomColorPickerDialog();
        dialog.mColor = color;
        dialog.mPercent = percent;
        dialog.mListener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        mSwatch = new View(activity);
        layout.addView(mSwatch, ViewGroup.LayoutParams.MATCH_PARENT, padding * 3);
        int[] values = {Color.red(mColor), Color.green(mColor), Color.blue(mColor), mPercent};
        for (int i = 0; i < mSeekBars.length; i++) {
            TextView label = new TextView(activity);
            label.setText(LABELS[i]);
            layout.addView(label);
            mSeekBars[i] = new SeekBar(activity);
            mSeekBars[i].setMax(i < 3 ? 255 : 100);
            mSeekBars[i].setProgress(values[i]);
            mSeekBars[i].setOnSeekBarChangeListener(this);
            layout.addView(mSeekBars[i]);
        }
        mSwatch.setBackgroundColor(getColor());

        return new AlertDialog.Builder(activity)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        mListener.onOk(CustomColorPickerDialog.this, getColor(), mSeekBars[3].getProgress());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        mListener.onCancel(CustomColorPickerDialog.this);
                    }
                })
                .create();
    }

    private int getColor() {
        return Color.argb((100 - mSeekBars[3].getProgress()) * 255 / 100,
                mSeekBars[0].getProgress(), mSeekBars[1].getProgress(), mSeekBars[2].getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mSwatch.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
