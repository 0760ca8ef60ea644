/*
 * Builds the sheet from the action_sheet layout in a dialog with no title bar. The constructor
 * inflates the sheet and finds its views, and the setters fill them. Options become rows appended
 * in call order. show wires the buttons last and then displays the dialog. The OK button is wired
 * only inside show, so setPositiveListener must be called before show.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * An action sheet: a title, a message, option rows, and cancel / OK buttons. Choosing a row or OK
 * closes the sheet and runs its listener.
 */
public class OptionsDialogBuilder {

    public Context context;
    public Dialog dialog;
    public TextView titleText;
    public TextView messageText;
    public ViewGroup contentLayout;
    public String negativeButtonText;
    public View.OnClickListener positiveListener;

    public OptionsDialogBuilder(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // Must come before setContentView, because window features can only be requested before
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.action_sheet);
        titleText = dialog.findViewById(R.id.tvTitle);
        messageText = dialog.findViewById(R.id.tvMessage);
        contentLayout = dialog.findViewById(R.id.llContent);
        // The cancel button's label defaults to the platform's localized Cancel string.
        negativeButtonText = context.getString(android.R.string.cancel);
    }

    public void setTitle(String title) {
        titleText.setText(title);
        // Made visible only when set, so a sheet with no title keeps the visibility the layout
        // gives it.
        titleText.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positiveListener = listener;
    }

    public void addOption(String label, View.OnClickListener listener) {
        addConditionalOption(label, listener, true);
    }

    /**
     * A row that can be chosen only while enabled.
     */
    public void addConditionalOption(String label, View.OnClickListener listener, boolean enabled) {
        View row = LayoutInflater.from(context).inflate(R.layout.action_sheet_child_button, contentLayout, false);
        TextView text = row.findViewById(R.id.tv);
        text.setText(label);
        text.setEnabled(enabled);
        // Disabling both the row and its text stops clicks and lets the text show its disabled
        // look.
        row.setEnabled(enabled);
        row.setOnClickListener(v -> {
            // Dismisses first, so the sheet is already closing when the listener runs.
            dialog.dismiss();
            listener.onClick(v);
        });
        contentLayout.addView(row);
    }

    public void show() {
        Button negative = dialog.findViewById(R.id.btNegative);
        negative.setText(negativeButtonText);
        negative.setOnClickListener(v -> dialog.dismiss());
        // With no positive listener, the OK button keeps the visibility the layout gives it.
        if (positiveListener != null) {
            Button positive = dialog.findViewById(R.id.btPositive);
            positive.setVisibility(View.VISIBLE);
            positive.setOnClickListener(v -> {
                dialog.dismiss();
                positiveListener.onClick(v);
            });
        }
        dialog.show();
    }
}
