/*
 * Shows the help screen: a title-less window whose text container gets one heading and one body
 * view per help command, taken from two parallel string arrays. onCreate finds the container and
 * then calls setTextCommands, which needs the container to already hold the layout's own views,
 * because its last child is moved to follow the generated entries.
 */
package com.syreno.blackjacklite.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syreno.blackjacklite.R;

public class Help extends Activity {
    private LinearLayout parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.help_layout);

        parent = (LinearLayout) findViewById(R.id.text_ll);
        setTextCommands();
    }

    private void setTextCommands() {
        String[] cmds = getResources().getStringArray(R.array.help_commands);
        String[] rules = getResources().getStringArray(R.array.help_rules);

        // Detaching the current last child and adding it back after the loop keeps that view at
        // the bottom, below every generated heading and text pair.
        View child = parent.getChildAt(parent.getChildCount() - 1);
        parent.removeView(child);

        // rules is read by the same index as cmds, so it must have at least as many entries as
        // cmds.
        for (int i = 0; i < cmds.length; i++) {
            final TextView chap = (TextView) LayoutInflater.from(this).inflate(R.layout.help_chap, null);
            chap.setText(cmds[i]);
            final TextView text = (TextView) LayoutInflater.from(this).inflate(R.layout.help_text, null);
            text.setText(rules[i]);

            parent.addView(chap);
            parent.addView(text);
        }
        parent.addView(child);
    }
}
