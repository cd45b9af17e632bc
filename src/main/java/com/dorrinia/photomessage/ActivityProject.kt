/*
 * Runs the main project gallery screen: a sectioned three-column grid of hot, recent,
 * premium-header and local drawings, with a banner ad gated by billing and ad consent. onCreate
 * builds the Room databases, the ads settings, the four sections and the grid, then asks for
 * storage permissions. Only once those are held do checkConsent and handleIntent run, either
 * directly or from onRequestPermissionsResult. checkConsent leads to loadBannerAd, which reads
 * BillingWrapper and AppConfig.enabled to decide banner visibility, the premium section and
 * non-personalized ads. onResume refreshes the sections through refreshProjects and may show the
 * account hold dialog, and every later section lookup reuses the string keys given to addSection.
 */
package com.dorrinia.photomessage

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.billing.BillingWrapper
import app.billing.PurchasesListHandler
import app.store.DrawingInfoManager
import app.drawing.cloud.DrawingRepository
import app.drawing.cloud.SubscriptionRepository
import app.store.entity.DrawingInfo
import app.export.ProjectLoader
import app.export.startLocal
import app.gallery.GalleryProjectSection
import app.gallery.PremiumHeaderAdapter
import app.gallery.ShareAdapter
import app.gallery.SpacingItemDecoration
import app.project.AppConfig
import app.project.Project
import app.project.Setting
import app.ui.AccountHoldDialog
import app.ui.AdsRemovedListener
import app.ui.DeepLinkFailureListener
import app.ui.GalleryLoader
import app.ui.LocalListUpdater
import app.ui.PremiumClickHandler
import app.ui.PremiumListBinder
import app.ui.ProjectConsentListener
import app.ui.ProjectCopyObserver
import app.ui.ProjectCreateListener
import app.ui.ProjectSpanSizeLookup
import app.ui.RemoveAdsResultListener
import app.ui.ResourceIds
import app.ui.SectionClickHandler
import app.ui.ShareListBinder
import app.util.tagOf
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dorrinia.photomessage.room.database.DrawingDatabase
import com.dorrinia.photomessage.room.database.IabDatabase
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.storage.FirebaseStorage
import g.b.k.k_2
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import b.h.b.a.a.p
import b.h.b.a.g.a.ab
import b.h.b.a.g.a.gb
import b.h.b.a.g.a.l0
import b.h.b.a.g.a.np2
import b.h.b.a.g.a.op2
import b.h.b.a.g.a.wm2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.DrawingItemClickListener
import java.net.URL
import java.util.Arrays

class ActivityProject : GalleryLoader() {
    /**
     * Set by showConsentForm to the most recently built form; null until the first one is built.
     */
    @JvmField var consentForm: ConsentForm? = null

    /**
     * Glide request manager tied to this activity's lifecycle, created at the start of onCreate
     * and shared by the hot, recent and local sections; reading it before onCreate throws.
     */
    lateinit var requestManager : RequestManager

    /**
     * Premium subscribers skip consent entirely; for everyone else the consent status is requested
     * and its result decides between showing the form and loading the banner.
     */
    fun checkConsent() {
        Log.i(tagOf(), "checkConsent")
        val consentInformation = ConsentInformation.getInstance(this)
        val publisherIds = arrayOf("pub-0000000000000000")

        // When billing is not ready yet the subscription state is unknown, so the consent request
        // goes ahead rather than returning.
        if (BillingWrapper.getInstance().isReady && BillingWrapper.getInstance().hasAutoRenewingPremium) {
            Log.i(tagOf(), "Start with premium")
            return
        }

        val listener = object : ConsentInfoUpdateListener {
            override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
                when (consentStatus) {
                    ConsentStatus.UNKNOWN -> {
                        // Unknown consent opens the form, and no banner is requested on this path.
                        showConsentForm(this@ActivityProject)
                    }
                    ConsentStatus.NON_PERSONALIZED -> {
                        // Stored before loadBannerAd runs so the request it builds reflects this
                        // choice.
                        AppConfig.getInstance().enabled = false
                        loadBannerAd()
                    }
                    ConsentStatus.PERSONALIZED -> {
                        AppConfig.getInstance().enabled = true
                        loadBannerAd()
                    }
                }

                Log.d(tagOf(), "onConsentInfoUpdated, Consent Status = " + consentStatus.name)
            }

            // A failed update only logs, so neither the form nor the banner appears until
            // checkConsent runs again.
            override fun onFailedToUpdateConsentInfo(errorDescription: String) {
                Log.d(tagOf(), "onFailedToUpdateConsentInfo - $errorDescription")
            }
        }

        // Request the consent status, logging how to get test ads on this device.
        val message: String
        if (consentInformation.isTestDevice) {
            message = "This request is sent from a test device."
        } else {
            val hashedDeviceId = consentInformation.hashedDeviceId
            message = "Use ConsentInformation.getInstance(context).addTestDevice(\"$hashedDeviceId\") to get test ads on this device."
        }
        Log.i("ConsentInformation", message)
        // The listener above receives the outcome of this request.
        ConsentInformation.ConsentInfoUpdateTask(
            "https://adservice.google.com/getconfig/pubvendors",
            consentInformation,
            Arrays.asList(*publisherIds),
            listener
        ).execute()
    }

    /**
     * Builds a new form on each call, offering personalized, non-personalized and ad-free choices,
     * with ProjectConsentListener receiving its callbacks.
     */
    fun showConsentForm(activity: ActivityProject) {
        // Initialize consent form.
        val consentForm: ConsentForm
        val builder: ConsentForm.Builder = ConsentForm.Builder(activity, URL("https://privacy-policy.example/termsandprivacy.html"))
        builder.listener = ProjectConsentListener(activity)
        builder.personalizedAdsOption = true
        builder.nonPersonalizedAdsOption = true
        builder.adFreeOption = true
        consentForm = builder.build()
        // Stored on the activity before loading begins, so anything holding the activity can reach
        // the form.
        activity.consentForm = consentForm;

        // Load the form unless it is already loading or loaded.
        if (consentForm.loadState == ConsentForm.LoadState.LOADING) {
            consentForm.listener.onConsentFormError("Cannot simultaneously load multiple consent forms.")
        } else if (consentForm.loadState == ConsentForm.LoadState.LOADED) {
            // A form that is already loaded reports loaded again at once instead of reloading.
            consentForm.listener.onConsentFormLoaded()
        } else {
            consentForm.loadState = ConsentForm.LoadState.LOADING
            // Marked LOADING before the page is requested, so a repeat call on this same form
            // takes the first branch; the page comes from the app's bundled assets.
            consentForm.webView.loadUrl("file:///android_asset/consentform.html")
        }
    }

    /**
     * Three outcomes: premium hides the banner and the premium card and requests nothing; a ready,
     * non-premium account shows both and requests an ad; with billing not ready, visibility is
     * left as it is and an ad is still requested.
     */
    fun loadBannerAd() {
        // Premium users get no banner and no premium section.
        if (BillingWrapper.getInstance().isReady) {
            if (BillingWrapper.getInstance().hasAutoRenewingPremium) {
                val adBanner = findViewById<AdView>(ResourceIds.adBannerProjectList)
                adBanner.visibility = View.GONE
                setPremiumSectionEnabled(false)
                return
            }
            val adBanner = findViewById<AdView>(ResourceIds.adBannerProjectList)
            adBanner.visibility = View.VISIBLE
            setPremiumSectionEnabled(true)
        }

        val adRequestBuilder = AdRequest.Builder()
        val extras = Bundle()
        // Every request is limited to the general-audience content rating.
        extras.putString("max_ad_content_rating", "G")
        // enabled false means non-personalized consent, so "npa" = "1" is added.
        if (!AppConfig.getInstance().enabled) {
            // Non-personalized ads only.
            extras.putString("npa", "1")
        }
        adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        findViewById<AdView>(ResourceIds.adBannerProjectList).loadAd(adRequestBuilder.build())
    }

    /**
     * Looks up the stored record for drawingInfo by id and watches it with ProjectCopyObserver; a
     * null lookup means nothing is observed, and the observation ends when this activity is
     * destroyed.
     */
    fun observeDrawingInfo(drawingInfo: DrawingInfo) {
        val liveData = DrawingInfoManager.getInstance().findById(drawingInfo.id)
        liveData?.observe(this, ProjectCopyObserver(this, drawingInfo))
    }

    /**
     * Re-queries purchases and applies them through AdsRemovedListener, the same listener the
     * subscription purchase uses.
     */
    fun restorePurchases() {
        BillingWrapper.getInstance().queryPurchases(this, AdsRemovedListener(this))
    }

    /**
     * With billing not ready it shows a toast and, if finishOnError, closes the screen; premium
     * hides the banner and premium card at once; otherwise purchases are re-queried and both the
     * outcome and the finishOnError choice go to RemoveAdsResultListener.
     */
    fun updatePremiumState(finishOnError: Boolean) {
        if (!BillingWrapper.getInstance().isReady) {
            val message = getString(R.string.uninitailize_billing_info)
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            if (finishOnError) {
                finish()
            }
        } else if (BillingWrapper.getInstance().hasAutoRenewingPremium) {
            val adBanner = findViewById<AdView>(ResourceIds.adBannerProjectList)
            adBanner.visibility = View.GONE
            setPremiumSectionEnabled(false)
        } else {
            BillingWrapper.getInstance().queryPurchases(this, RemoveAdsResultListener(this, finishOnError))
        }
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun refreshProjects() {
        // Relies on onCreate having installed the sectioned adapter; the cast throws if a
        // different adapter is set.
        val recyclerView = findViewById<RecyclerView>(ResourceIds.projectList)
        val sectionAdapter = recyclerView.adapter as SectionedRecyclerViewAdapter

        // 드로잉 갱신
        DrawingRepository.getInstance().load(this) {
            // Load from local
            val loader = ProjectLoader(
                Setting.projectDir,
                LocalListUpdater(this)
            )
            CoroutineScope(Dispatchers.IO).launch { loader.startLocal() }

            // Recently
            val recently: ShareAdapter? = sectionAdapter.getSectionsMap()["recently"] as ShareAdapter?
            if (recently != null && !recently.isVisible) {
                DrawingRepository.getInstance().getDrawings(
                    this,
                    1,
                    ShareListBinder(recently, this)
                );
            }

            // Hot
            val hot: ShareAdapter? = sectionAdapter.getSectionsMap()["hot"] as ShareAdapter?
            if (hot != null && !hot.isVisible) {
                DrawingRepository.getInstance().getDrawings(
                    this,
                    2,
                    PremiumListBinder(hot, this)
                );
            }
        }
    }

    fun setPremiumSectionEnabled(enabled: Boolean) {
        val recyclerView = findViewById<RecyclerView>(ResourceIds.projectList)
        val sectionAdapter = recyclerView.adapter as SectionedRecyclerViewAdapter
        // A missing premium section is skipped, but the whole adapter is still redrawn, because a
        // section's visibility changes which rows the adapter reports.
        val section = sectionAdapter.getSectionsMap()["premium"]

        if (section != null) {
            section.isVisible = enabled
        }

        sectionAdapter.notifyDataSetChanged()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_project)

        Log.d(tagOf(), "[ActivityProject] onCreate")

        // Created first because the sections built below take it.
        requestManager = Glide.with(this)

        // Stays empty; it is only passed into the request configuration below.
        val deviceIds = ArrayList<String>()

        // Local db 인스턴스 로딩
        if (DrawingDatabase.instance == null) {
            synchronized(DrawingDatabase::class) {
                // 드로잉 정보
                val builder = Room.databaseBuilder(applicationContext, DrawingDatabase::class.java, "drawingInfo.db")
                // With no migration path, a schema version change drops and recreates the tables,
                // losing stored drawing info.
                builder.fallbackToDestructiveMigration()
                DrawingDatabase.instance = builder.build()
            }
        }

        if (IabDatabase.instance == null) {
            synchronized(IabDatabase::class) {
                // 인앱결제 정보
                val builder = k_2.i_2.W(applicationContext, IabDatabase::class.java, "iabInfo.db")
                builder.c()
                IabDatabase.instance = builder.b() as IabDatabase
            }
        }

        // Apply the ad request configuration.
        val requestConfiguration = p(1,
            -1, null, deviceIds, null)
        val adsSettings = np2.d()
        k_2.i_2.h(true, "Null passed to setRequestConfiguration.")
        // The new configuration replaces the stored one under the settings object's lock; it is
        // forwarded only when adsSettings.c is non-null and either of the two compared fields
        // changed, and a RemoteException there is caught so onCreate carries on.
        synchronized(adsSettings.b_4) {
            val previousConfiguration = adsSettings.g_3
            adsSettings.g_3 = requestConfiguration
            if (adsSettings.c != null &&
                (previousConfiguration.a != requestConfiguration.a || previousConfiguration.b != requestConfiguration.b)) {
                try {
                    adsSettings.c.e7(b.h.b.a.g.a.q(requestConfiguration))
                } catch (e: RemoteException) {
                    k_2.i_2.S3("Unable to set request configuration parcel.", e)
                }
            }
        }

        // Initialize the Mobile Ads SDK once.
        val mobileAds = np2.d()
        synchronized(mobileAds.b_4) {
            // The first flag is set before any work, so even if initialization throws partway,
            // later onCreate calls in this process skip the whole block.
            if (!mobileAds.d && !mobileAds.e) {
                mobileAds.d = true
                try {
                    if (ab.b == null) {
                        ab.b = ab()
                    }
                    ab.b.a(this, null)
                    mobileAds.c(this)
                    mobileAds.c.b4(gb())
                    mobileAds.c.a0()
                    mobileAds.c.i9(null, b.h.b.a.e.b_2(Runnable { mobileAds.a(this) }))
                    // The stored configuration is pushed again here when either compared field
                    // differs from -1.
                    if (mobileAds.g_3.a != -1 || mobileAds.g_3.b != -1) {
                        val configuration = mobileAds.g_3
                        try {
                            mobileAds.c.e7(b.h.b.a.g.a.q(configuration))
                        } catch (e: RemoteException) {
                            k_2.i_2.S3("Unable to set request configuration parcel.", e)
                        }
                    }
                    l0.a(this)
                    if (!wm2.j.f.a(l0.a3) && !mobileAds.b().endsWith("0")) {
                        k_2.i_2.g4("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                        mobileAds.h = op2(mobileAds)
                    }
                } catch (e: RemoteException) {
                    // Any RemoteException from the steps above ends initialization here without
                    // failing onCreate.
                    k_2.i_2.W3("MobileAdsSettingManager initialization failed", e)
                }
            }
        }

        val hotAdapter = ShareAdapter(
            this,
            requestManager,
            getString(R.string.hot_drawings),
            DrawingItemClickListener(0, this)
        )
        val recentlyAdapter = ShareAdapter(
            this,
            requestManager,
            getString(R.string.recently_drawings),
            DrawingItemClickListener(1, this)
        )
        val premiumAdapter = PremiumHeaderAdapter(PremiumClickHandler(this))
        // The local section starts with an empty list; removeLocalProject edits its items
        // directly.
        val myDrawings = GalleryProjectSection(
            this,
            requestManager,
            "My drawings",
            ArrayList(),
            SectionClickHandler(this)
        )

        // Sections display in the order added, and these keys are the ones refreshProjects,
        // setPremiumSectionEnabled and removeLocalProject look up, so renaming one makes those
        // lookups find nothing.
        val recyclerViewAdapter = SectionedRecyclerViewAdapter()
        recyclerViewAdapter.addSection("hot", hotAdapter)
        recyclerViewAdapter.addSection("recently", recentlyAdapter)
        recyclerViewAdapter.addSection("premium", premiumAdapter)
        recyclerViewAdapter.addSection("local", myDrawings)
        // The three remote-driven sections start hidden: refreshProjects fetches only hidden
        // sections, and the premium card is shown through loadBannerAd or
        // setPremiumSectionEnabled.
        hotAdapter.isVisible = false
        recentlyAdapter.isVisible = false
        premiumAdapter.isVisible = false

        val recyclerView = findViewById<RecyclerView>(ResourceIds.projectList)
        recyclerView.setAdapter(recyclerViewAdapter)
        sectionAdapter = recyclerViewAdapter

        // Three columns; ProjectSpanSizeLookup reads the same adapter to decide how many columns
        // each row takes.
        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.spanSizeLookup = ProjectSpanSizeLookup(recyclerViewAdapter)
        findViewById<RecyclerView>(ResourceIds.projectList).addItemDecoration(SpacingItemDecoration(8, 2))

        findViewById<RecyclerView>(ResourceIds.projectList)
            .setLayoutManager(layoutManager) // set LayoutManager to RecyclerView

        findViewById<ImageView>(ResourceIds.helpIcon).setOnClickListener(NavigationClickListener(0, this@ActivityProject))
        findViewById<ImageView>(ResourceIds.settingIcon).setOnClickListener(NavigationClickListener(1, this@ActivityProject))

        // If any storage permission is missing, it is requested and onCreate stops here. The
        // consent check, shared-image handling and deep-link handling below then run only when
        // nothing had to be requested; after a grant, onRequestPermissionsResult repeats the
        // refresh, the consent check and handleIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 permissions are granted at install, so this check is skipped and
            // onCreate goes straight to consent and intent handling.
            val writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            val listPermissionsNeeded = ArrayList<String>()

            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            if (!listPermissionsNeeded.isEmpty()) {
                // All missing permissions go in one request, so onRequestPermissionsResult sees
                // them together; e.g. with read granted and write missing, only write is asked
                // for.
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toTypedArray(), REQUEST_CODE_PERMISSION)
                return
            }
        }

        this.checkConsent()
        this.handleIntent()
    }

    /**
     * Handles the intent that started the screen in one of two ways: a shared image opens the
     * editor, and anything else is checked for a Firebase dynamic link.
     */
    private fun handleIntent() {
        // Local에서 선택된 이미지 확인
        val mIntent = intent
        val type = mIntent.type

        if (type != null) {
            // Any image type returns here, even with no stream Uri attached, so such an intent
            // never reaches the dynamic link check.
            if (type.startsWith("image/")) {
                if (mIntent.extras != null) {
                    if (mIntent.extras!!.containsKey(Intent.EXTRA_STREAM)) {
                        val imageUri = mIntent.extras!!.getParcelable<Uri>(Intent.EXTRA_STREAM)

                        if (imageUri != null) {
                            // 이미지 편집 화면으로 이동
                            val editIntent = Intent(this, ActivityEdit::class.java)
                            editIntent.data = imageUri
                            // EDIT_TYPE 0 is the same value onActivityResult sends for a returned
                            // image.
                            editIntent.putExtra("EDIT_TYPE", 0)
                            startActivity(editIntent)
                        }
                    }
                }

                return
            }
        }

        // Listeners registered with this activity are removed when it stops, so a result arriving
        // after that is dropped.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                // Get deep link from result (may be null if no link is found)
                Log.d(this@ActivityProject.tagOf(), "onCreate with deep link: $pendingDynamicLinkData");

                val deepLink: Uri?
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.getLink()

                    if (deepLink != null) {
                        // The drawing query parameter is used as the path of the project in
                        // Firebase Storage.
                        val projectId = deepLink.getQueryParameter("drawing") ?: ""
                        Log.d(
                            this@ActivityProject.tagOf(), "onCreate with deep link url: $deepLink" + " " +
                                    "project:" + projectId
                        )

                        // getBytes fails instead of downloading when the object exceeds the cap of
                        // 10 × 1024 × 1024 = 10,485,760 bytes (10 MiB); success and failure each
                        // get their own DeepLinkHandler wrapping this activity.
                        FirebaseStorage.getInstance().reference.child(projectId)
                            .getBytes(10485760L)
                            .addOnSuccessListener(
                                ProjectCreateListener(DeepLinkHandler(this))
                            )
                            .addOnFailureListener(
                                DeepLinkFailureListener(DeepLinkHandler(this))
                            );
                    }
                }
            }
            .addOnFailureListener(this) { e -> Log.w(this@ActivityProject.tagOf(), "onCreate with deeplink getDynamicLink:onFailure: ", e) }
    }

    /**
     * Continues the start-up that onCreate stopped for permissions.
     */
    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CODE_PERMISSION -> {
                // Empty arrays, which come back when the request is interrupted, or mismatched
                // lengths close the screen.
                if (grantResults.isNotEmpty() && permissions.isNotEmpty() && permissions.size == grantResults.size) {
                    var permitted = true

                    // Every requested permission must be granted; e.g. write granted and read
                    // denied leaves permitted false, and the screen closes.
                    for (r in grantResults) {
                        if (r != PackageManager.PERMISSION_GRANTED) {
                            permitted = false
                        }
                    }

                    if (permitted) {
                        this.refreshProjects()
                        this.checkConsent()
                        this.handleIntent()
                    } else {
                        finish()
                    }
                    return
                } else {
                    finish()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Removes project from the local section's items and redraws; the view is looked up through
     * the given activity rather than this one, and a missing section still triggers the redraw.
     */
    fun removeLocalProject(activity: ActivityProject, project: Project) {
        val rv: RecyclerView = activity.findViewById(ResourceIds.projectList)
        val adapter: SectionedRecyclerViewAdapter = rv.adapter as SectionedRecyclerViewAdapter
        var section: GalleryProjectSection? =
            adapter.getSectionsMap()["local"] as GalleryProjectSection?
        if (section != null) {
            section.items.remove(project)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()

        Log.d(tagOf(), "[ActivityProject] onResume")

        // Runs on every resume, including the first one after onCreate.
        this.refreshProjects()

        val preferences: SharedPreferences? = Setting.prefs
        // A missing preferences object counts as the dialog not being disabled.
        if (preferences == null || !preferences.getBoolean("disable_account_hold_dialog", false)) {
            val billing = BillingWrapper.getInstance()
            // The dialog is skipped when there is no hold or when the activity is already
            // finishing.
            val showAccountHold: (Boolean) -> Unit = { onHold ->
                if (onHold && !isFinishing) {
                    val dialog = AccountHoldDialog(this@ActivityProject)
                    dialog.show()
                }
            }
            // The account hold state can only be checked once billing is ready.
            if (billing.isReady) {
                SubscriptionRepository.getInstance().checkAccountHold(
                    billing.context,
                    PurchasesListHandler(billing, showAccountHold)
                )
            }
        }
    }

    /**
     * Both request codes forward the returned Uri to the editor with EDIT_TYPE 0; resultCode is
     * not consulted, and a null Uri returns before super.onActivityResult is called.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_EDIT_AVAILABLE_IMAGE -> if (data != null) {
                if (data.data == null) {
                    Log.d(tagOf(), "Content Uri is null")
                    return
                } else {
                    // 이미지 편집 화면으로 이동
                    val intent = Intent(this, ActivityEdit::class.java)
                    intent.data = data.data
                    intent.putExtra("EDIT_TYPE", 0)
                    ContextCompat.startActivity(this, intent, null)
                }
            }
            REQUEST_CODE_PEN_PROJECT -> {
                if (data != null) {
                    if (data.data == null) {
                        Log.d(tagOf(), "Content Uri is null")
                        return
                    } else {
                        // 이미지 편집 화면으로 이동
                        val intent = Intent(this, ActivityEdit::class.java)
                        intent.data = data.data
                        intent.putExtra("EDIT_TYPE", 0)
                        ContextCompat.startActivity(this, intent, null)
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /** The activity that a deep link's download opens the editor from. */
    class DeepLinkHandler(@JvmField val activity: ActivityProject)

    /**
     * Subscribe on the premium card: starts the premium subscription's purchase through BillingWrapper and
     * follows its result, which AdsRemovedListener applies to this screen.
     */
    fun observeBillingState() {
        BillingWrapper.getInstance().launchSubscription(this, AdsRemovedListener(this))
    }

    /**
     * Request codes: the permission code is matched in onRequestPermissionsResult and the other
     * two in onActivityResult.
     */
    companion object {
        const val REQUEST_CODE_PERMISSION = 0x0001
        const val REQUEST_CODE_PEN_PROJECT = 0x0002
        const val REQUEST_CODE_EDIT_AVAILABLE_IMAGE = 0x0001
    }
}
