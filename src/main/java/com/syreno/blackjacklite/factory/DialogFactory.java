/*
 * Static helpers that build and show Android dialogs and toasts. Each one posts its work through
 * runOnUiThread, so it can be called from any thread, such as the game engine's. The simple, share
 * and no-money dialogs also keep the screen on while shown. The share dialog collects a player
 * name and passes it, with the score and the share button, to a ScoreTask. The exit dialog
 * finishes the activity, and the no-money dialog returns to the start menu.
 */
package com.syreno.blackjacklite.factory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.Toast;

import com.syreno.blackjacklite.BlackJack;
import com.syreno.blackjacklite.R;
import com.syreno.blackjacklite.extension.TableBtn;
import com.syreno.blackjacklite.halloffame.ScoreTask;

import org.anddev.andengine.util.DialogUtils;

public class DialogFactory {

    public static void showSimpleDialog(final Activity context, final String title, final String text) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                // Not cancelable, so the back key does nothing; Ok, with a null listener, only
                // dismisses it.
                final AlertDialog ad = new AlertDialog.Builder(context).setIcon(R.drawable.ic_launcher).setTitle(title).setCancelable(false).setPositiveButton("Ok", null).setMessage(text)
                        .create();
                DialogUtils.keepScreenOn(ad);
                ad.show();

            }
        });
    }

    public static void showToast(final Activity context, final String text) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                // Built on the UI thread, which Toast needs because it requires a looper thread.
                final Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                toast.show();

            }
        });
    }

    public static void showExitDialog(final Activity context) {
        context.runOnUiThread(new Runnable() {
            public void run() {

                // Yes finishes the activity; No, with no listener, only dismisses the dialog.
                new AlertDialog.Builder(context).setIcon(R.drawable.ic_launcher).setTitle("BlackJack").setMessage("Do you want to quit?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int i) {

                        context.finish();

                    }
                }).setNegativeButton("No", null).show();
            }
        });

    }

    public static void showShareDialog(final Activity context, final long value, final TableBtn share) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                // Single-line field capped at 10 characters.
                final EditText input = DialogFactory.getInputEdit(context, 10);

                final AlertDialog ad = new AlertDialog.Builder(context).setIcon(R.drawable.ic_launcher).setTitle("BlackJack").setCancelable(true)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int which) {

                                final String name = input.getText().toString();
                                // The trimmed length must be at least 4; for example, " Bob "
                                // trims to "Bob", length 3, and is rejected. The button press
                                // still closes the dialog, so the player has to open it again.
                                if (name.trim().length() <= 3) {
                                    final Toast toast = Toast.makeText(context, "The name must be at least 4 chars", Toast.LENGTH_SHORT);
                                    toast.show();
                                }
                                else {

                                    // The name is passed on untrimmed, together with the score and
                                    // the share button.
                                    final ScoreTask task = new ScoreTask(name, value, context, share);
                                    task.execute();

                                }
                            }
                        }).setMessage("Insert your name").setView(input).create();

                DialogUtils.keepScreenOn(ad);
                ad.show();

            }

        });

    }

    /**
     * LengthFilter caps typed or pasted text at max_char characters, while setMaxLines(1) limits
     * the field's height to one line rather than limiting its content.
     */
    static EditText getInputEdit(final Activity context, final int max_char) {
        final EditText input = new EditText(context);

        input.setMaxLines(1);

        final InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(max_char);

        input.setFilters(FilterArray);

        return input;
    }

    public static void showNoMoneyDialog(final Activity context, final String title, final String text) {
        context.runOnUiThread(new Runnable() {
            public void run() {

                // Not cancelable, so Ok is the only way out; it assumes context is a BlackJack and
                // switches to the start menu.
                final AlertDialog ad = new AlertDialog.Builder(context).setIcon(R.drawable.ic_launcher).setTitle(title).setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                            public void onClick(final DialogInterface dialog, final int which) {

                                ((BlackJack) context).changeScene(BlackJack.START_MENU_SCENE);
                            }

                        }).setMessage(text).create();

                DialogUtils.keepScreenOn(ad);
                ad.show();

            }

        });

    }
}
