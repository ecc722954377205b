/*
 * Shared click handler whose kind picks one of three actions and fixes the type that target must
 * have; a mismatch throws ClassCastException. onClick is final, so subclasses only supply target
 * and kind.
 */
package dispatch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.fragment.GatewayRegistration;
import com.bosch.de.tt.evlazo.mvc.settings.canholidaymode.CANPrineNixView;
import com.bosch.de.tt.evlazo.mvc.welcome.WelcomeController;

/**
 * Click dispatcher shared with {@link StartDateClickListener} and {@link RegisterClickListener}:
 * kind 0 scans the gateway QR code, 1 opens the CAN holiday start date picker and 3 starts the
 * gateway registration.
 */
public class ScanClickListener implements View.OnClickListener {
    /** Request code of the QR code scanner, read back in GatewayRegistration.onActivityResult. */
    public static final int SCAN_REQUEST_CODE = 49374;

    public final Object target;
    public final int kind;

    public ScanClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                GatewayRegistration registration = (GatewayRegistration) target;
                // Asks an installed scanner app, through its SCAN intent action, to scan QR codes
                // only; the result comes back under SCAN_REQUEST_CODE.
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("SCAN_FORMATS", "QR_CODE");
                try {
                    registration.startActivityForResult(intent, SCAN_REQUEST_CODE);
                } catch (ActivityNotFoundException e) {
                    // If no app handles the intent, a long toast shows the registerScanQRCode text
                    // instead of crashing.
                    Toast.makeText(registration.getActivity(),
                            registration.getString(R.string.registerScanQRCode), Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 1:
                CANPrineNixView.showStartDatePicker((CANPrineNixView) target);
                break;
            // Kind 3 and every other unknown kind land here and open LoginController, with the
            // WelcomeController as the starting context.
            default: {
                WelcomeController controller = (WelcomeController) target;
                controller.startActivity(new Intent(controller,
                        com.bosch.de.tt.evlazo.mvc.login.LoginController.class));
                break;
            }
        }
    }
}
