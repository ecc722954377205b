/*
 * Fragment that shows the usage-statistics document inside a TTActivityComponent and records the
 * user's choice. onCreateView wires the component and the provider, then starts document loading
 * on the IO dispatcher. onLoadFinished attaches an accept/discard panel below a loaded document,
 * and onChoiceSelected stores the choice and hands over to the login proxy. The host activity's
 * countryCode selects the country for the texts and the consent document.
 */
package com.bosch.de.tt.evlazo.mvc.usagestatistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bosch.de.tt.evlazo.R
import com.bosch.de.tt.evlazo.service.ServiceFactory
import com.bosch.de.tt.evlazo.util.LoginUtils
import com.bosch.tt.privacypolicy.core.ActivityDocument
import com.bosch.tt.privacypolicy.core.MetaActivityDocument
import com.bosch.tt.privacypolicy.core.TTActivityProvider
import com.bosch.tt.privacypolicy.ui.TTActivityComponent
import dispatch.ActionClickListener
import dispatch.ClickDispatchListener
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UsageStatisticsController : Fragment(), TTActivityComponent.OnLoadFinishedListener {
    /**
     * Both lateinit fields are assigned only in onCreateView, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var provider: TTActivityProvider
    lateinit var activityComponent: TTActivityComponent

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_usage_statistics,
            container, false
        )
        this.activityComponent = view.findViewById<View>(R.id.tt_consent_component) as TTActivityComponent
        this.provider = ServiceFactory.getInstance().consentService.usageStatisticsProvider
        this.activityComponent.setCustomCSS("body {font-size: 14; color: white; padding:0px; margin: 0px } h1 {font-size: 16;} h2 {font-size: 14;} h3 {font-size: 14;} a {color:#2e9Fe9;}")
        // LoadUsageStatisticsDocument receives this fragment and null and runs on the IO
        // dispatcher, off the main thread.
        FragmentCoroutineScope.of(this).launch(Dispatchers.IO) {
            LoadUsageStatisticsDocument(this@UsageStatisticsController, null).run()
        }
        return view
    }

    /**
     * A null document leaves the component without a bottom panel.
     */
    override fun onLoadFinished(document: ActivityDocument?) {
        if (document != null) {
            val view = this.layoutInflater.inflate(
                R.layout.view_analytics_acceptance_panel, null, false
            )
            val activity = this.activity
            // Buttons and texts are set up only when the host is UsageStatisticsActivity, yet the
            // panel is attached in either case.
            if (activity is UsageStatisticsActivity) {
                val country =
                    ServiceFactory.getInstance().consentService.getSelectedCountry(activity.countryCode)
                val localizationService = ServiceFactory.getInstance().localizationService
                val acceptOption = view.findViewById<View>(R.id.option_accept) as Button
                acceptOption.setOnClickListener(ClickDispatchListener(this, 4))
                val discardOption = view.findViewById<View>(R.id.option_discard) as Button
                discardOption.setOnClickListener(ActionClickListener(this, 4))
                val acceptText = view.findViewById<View>(R.id.text_accept) as TextView
                acceptText.text = localizationService.getString(
                    R.string.i_agree_to_collect_usage_statistics,
                    country
                )
                val discardText = view.findViewById<View>(R.id.text_discard) as TextView
                discardText.text = localizationService.getString(
                    R.string.i_disagree_to_collect_usage_statistics,
                    country
                )
            }
            activityComponent.setBottomView(view)
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun onChoiceSelected(consent: Boolean) {
        // Document acceptance runs in a GlobalScope IO coroutine that is not awaited, so the lines
        // below run at once on the calling thread and can finish before acceptance is recorded.
        GlobalScope.launch(Dispatchers.IO) {
            val consentService = ServiceFactory.getInstance().consentService
            // The locale's meta document supplies country and language; the provider's document
            // for that pair supplies the uniqueId passed to accept, for both true and false
            // consent.
            val document = consentService.getMetaDocumentForCurrentLocale(
                this@UsageStatisticsController.provider,
                (requireActivity() as UsageStatisticsActivity).countryCode
            ) as MetaActivityDocument
            this@UsageStatisticsController.provider.accept(
                this@UsageStatisticsController.provider.getDocument(
                    document.country,
                    document.language
                ).uniqueId
            )
        }
        ServiceFactory.getInstance().userStatisticService.setEnabled(consent)
        val activity = this.activity
        // The stored preference and the login handover happen only when the host is
        // UsageStatisticsActivity; the statistic service flag above is set regardless.
        if (activity is UsageStatisticsActivity) {
            ServiceFactory.getInstance().localStorageService.storeUsageStatistics(consent)
            LoginUtils.loginProxy(activity, activity.countryCode)
        }
    }

    companion object{
        const val DEFAULT_STATE = 0
    }

}
