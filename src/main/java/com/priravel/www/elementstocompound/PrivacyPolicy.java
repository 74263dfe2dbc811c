/*
 * Shows a static layout in a title-less dialog with a transparent window background; its only
 * behaviour is the back button, which dismisses it.
 */
package com.priravel.www.elementstocompound;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

// Displays what the app stores and which outside services it calls
public class PrivacyPolicy extends Dialog {

    public PrivacyPolicy(Activity a) {
        super(a);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting no title has to precede setContentView, which is why the layout is set only
        // after the window is prepared.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.privacy_policy_layout);
        findViewById(R.id.privacy_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
