/*
 * Builds and shows a custom dialog from the dialogue_custom layout, filling its image and three
 * texts and then wiring both buttons through setButton. setButton either hides a button or gives
 * it a label, a background colour and a click handler that dismisses the dialog before acting on
 * the named action.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A dialog with an image, a title, a heading, a message and up to two buttons. An empty button
 * text hides that button. A button's action names what it does besides closing the dialog:
 * "gotointernetsettings" opens the system's network settings.
 */
public class DialogueCustom {

    public static void dialogue_custom(final Context context, String title, String heading, String message,
                                       String positive, String negative, boolean cancelable, int image,
                                       final String positiveAction, final String negativeAction,
                                       int positiveColor, int negativeColor) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialogue_custom);
        // When cancelable is false, back presses and taps outside do not close the dialog, so a
        // visible button is the only way out.
        dialog.setCancelable(cancelable);
        ((ImageView) dialog.findViewById(R.id.img_dialogue)).setImageResource(image);
        ((TextView) dialog.findViewById(R.id.tv_dialogue_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_dialogue_heading)).setText(heading);
        ((TextView) dialog.findViewById(R.id.tv_dialogue_message)).setText(message);
        setButton(context, dialog, dialog.findViewById(R.id.btn_dialogue_positive), positive, positiveAction, positiveColor);
        setButton(context, dialog, dialog.findViewById(R.id.btn_dialogue_negative), negative, negativeAction, negativeColor);
        dialog.show();
    }

    static void setButton(final Context context, final Dialog dialog, Button button, String text, final String action, int color) {
        // The test is equality with the empty string, so a button given "" is removed from the
        // layout and gets no listener; the network error test expects exactly this for its
        // negative button.
        if (text.equals("")) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setBackgroundColor(color);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the action, so the dialog closes even when settings open;
                // any action other than "gotointernetsettings" only dismisses.
                dialog.dismiss();
                if (action.equals("gotointernetsettings")) {
                    context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }
            }
        });
    }
}
