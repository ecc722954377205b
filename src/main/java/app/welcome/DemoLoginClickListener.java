package app.welcome;

import com.bosch.de.tt.evlazo.mvc.welcome.WelcomeController;
import com.bosch.de.tt.evlazo.util.LoginUtils;

import app.dialog.IndexSelectionListener;

import java.util.List;

/**
 * Performs demo login when the user chooses an item.
 */
public record DemoLoginClickListener(WelcomeController controller, List<String> gateIdList)
        implements IndexSelectionListener
{
    @Override
    public void onIndexSelected(final int which)
    {
        // which indexes gateIdList directly, so it must be within 0 to size - 1, or get throws.
        LoginUtils.performDemoLoginOperation(controller, gateIdList.get(which));
    }
}
