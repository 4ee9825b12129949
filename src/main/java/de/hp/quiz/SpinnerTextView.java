package de.hp.quiz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView that works like a spinner: a tap offers the android:entries of its XML in a chooser
 * titled with android:prompt, and the chosen entry becomes the text. Until something is chosen
 * the hint shows and getSelectedItemPosition() is -1.
 */
public class SpinnerTextView extends TextView {

    private CharSequence[] entries;
    private CharSequence prompt;
    private int selectedPosition = -1;

    public SpinnerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinnerTextView);
        entries = a.getTextArray(R.styleable.SpinnerTextView_android_entries);
        prompt = a.getText(R.styleable.SpinnerTextView_android_prompt);
        a.recycle();

        if (entries == null) {
            entries = new CharSequence[0];
        }

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext())
                        .setTitle(prompt)
                        .setSingleChoiceItems(entries, selectedPosition, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectedPosition = which;
                                setText(entries[which]);
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Index of the chosen entry in android:entries, or -1 while none was chosen.
     */
    public int getSelectedItemPosition() {
        return selectedPosition;
    }
}
