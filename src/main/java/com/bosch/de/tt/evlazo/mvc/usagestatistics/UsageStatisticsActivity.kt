/*
 * Screen that hosts the usage-statistics consent. It builds a localized header from the country
 * passed in the launch intent and inflates its content into the base controller's canvas. A back
 * press either closes the screen or goes to the login proxy.
 */
package com.bosch.de.tt.evlazo.mvc.usagestatistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bosch.de.tt.evlazo.R
import com.bosch.de.tt.evlazo.mvc.EvlaZoController
import com.bosch.de.tt.evlazo.mvc.fragment.ActionBarFragment
import com.bosch.de.tt.evlazo.mvc.fragment.MainBtnType
import com.bosch.de.tt.evlazo.service.ServiceFactory
import com.bosch.de.tt.evlazo.util.LoginUtils

class UsageStatisticsActivity : EvlaZoController() {
    /**
     * Set from the "country_code" intent extra in inflateLayout and left null when the extra is
     * absent; UsageStatisticsController reads it.
     */
    var countryCode: String? = null

    override fun configureMainBtnType(): MainBtnType {
        return MainBtnType.NONE
    }

    override fun onActionBarAction(action: ActionBarFragment.ActionBarAction) {
        if (action == ActionBarFragment.ActionBarAction.BACK_PRESSED) {
            // With a live resource-manager connection the screen simply closes; otherwise the
            // login proxy is started with an empty country code.
            if (ServiceFactory.getInstance().resourceManagerService.isConnected) {
                this.supportFinishAfterTransition()
            } else {
                LoginUtils.loginProxy(this, "")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.inflateLayout()
    }

    override fun inflateLayout() {
        this.countryCode = this.intent.getStringExtra("country_code")
        this.setHeader(ServiceFactory.getInstance().localizationService.getString(R.string.settings_menu_usage_statistics,
                ServiceFactory.getInstance().consentService.getSelectedCountry(this.countryCode)) +
                " - " + this.getString(R.string.app_name), R.drawable.lock)
        val inflater = this.getSystemService("layout_inflater") as LayoutInflater
        inflater.inflate(R.layout.activity_usage_statistics, this.findViewById<View>(R.id.canvas) as ViewGroup?)
        this.hideBtnBarContainer()

        // The back button appears only when more than one country is available.
        if (ServiceFactory.getInstance().consentService.getAvailableCountries().size > 1) {
            this.showBackButton(true)
        }
    }
}
