package app.welcome;

import android.app.Activity;

import com.bosch.de.tt.evlazo.util.LoginUtils;

import app.dialog.IndexSelectionListener;

import java.util.List;

/**
 * Performs demo login with the chosen dump when the user picks an item (welcome and login
 * screens).
 */
public record DemoLoginClickListener(Activity controller, List<String> gateIdList)
        implements IndexSelectionListener
{
    @Override
    public void onIndexSelected(final int which)
    {
        // which indexes gateIdList directly, so it must be within 0 to size - 1, or get throws.
        LoginUtils.performDemoLoginOperation(controller, gateIdList.get(which));
    }
}
