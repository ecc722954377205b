/*
 * Sets up the welcome screen: it inflates the layout, then attaches a register click listener and
 * a demo click listener to two buttons in that layout, handing the demo one the asset dump names
 * read through the application context.
 */
package com.bosch.de.tt.evlazo.mvc.welcome;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import app.evlazo.callbacks.DialogClickListener;

import dispatch.RegisterClickListener;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.util.LoginUtils;

import java.util.List;

/*
** The activity with which the user interaction with the application starts.
**
 */
public class WelcomeController extends FragmentActivity {

    public Context applicationContext;
    public static final int INITIAL_STATE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_screen);
        // The application context is kept in a public field and is used for the asset read below,
        // so it has to be assigned before that read.
        applicationContext = getApplicationContext();

        // findViewById only finds these views after setContentView has inflated the layout, and
        // the casts require both ids to refer to RelativeLayout views.
        RelativeLayout registerButton = (RelativeLayout) findViewById(R.id.welcome_register_button);
        RelativeLayout demoButton = (RelativeLayout) findViewById(R.id.welcome_demo_button);

        // get the list of the Unit for the demo mode
        List<String> listOfSugaUnits = LoginUtils.readCompleteDumpAssetsNames(applicationContext);

        // Dispatch the register click
        registerButton.setOnClickListener(new RegisterClickListener(this, 3));
        demoButton.setOnClickListener(new DialogClickListener(4, this, listOfSugaUnits));
    }
}
