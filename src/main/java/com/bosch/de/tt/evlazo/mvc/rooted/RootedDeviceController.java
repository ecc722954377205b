/*
 * Activity that only shows the rooted-device layout and adds nothing beyond setting that content
 * view.
 */
package com.bosch.de.tt.evlazo.mvc.rooted;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bosch.de.tt.evlazo.R;

public class RootedDeviceController extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rooted_device);
    }
}
