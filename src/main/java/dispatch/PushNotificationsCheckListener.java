/*
 * Reacts to toggles of the push notifications switch. When a press is made by the user and the
 * document metadata is already loaded, it records consent on switch-on and passes the new state to
 * the fragment's listener.
 */
package dispatch;

import android.widget.CompoundButton;

import com.bosch.de.tt.evlazo.mvc.fragment.PushNotificationsFragment;
import com.bosch.tt.privacypolicy.core.MetaActivityDocument;

public final class PushNotificationsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PushNotificationsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean
            isChecked) {
        PushNotificationsFragment fragment = this.fragment;
        // Only react to changes made by the user
        if (compoundButton.isPressed()) {
            MetaActivityDocument metaDocument = fragment.metaDocument;
            // Changes are ignored until the metadata exists. Switching off tells the listener but
            // makes no call on the consent document.
            if (metaDocument != null) {
                if (isChecked) {
                    // Consent is recorded under the metadata's unique ID, converted to a string.
                    fragment.consentDocument.accept(String.valueOf(metaDocument.getUniqueId()));
                }
                fragment.listener.onPushNotificationsStateChanged(isChecked);
            }
        }
    }

    public PushNotificationsCheckListener(PushNotificationsFragment fragment) {
        this.fragment = fragment;
    }
}
