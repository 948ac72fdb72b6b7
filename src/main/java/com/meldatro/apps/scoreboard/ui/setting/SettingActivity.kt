/*
 * Settings screen for a two-team scoreboard: it shows, edits and stores team names, colors,
 * scores, round scores, the score step, a timer minute count, vibration, language and theme. Most
 * numeric edits go through a private setter that updates the visible TextView, the matching
 * CounterHandler and a preference key together, so screen, stepper and storage agree. Dialog
 * callbacks and the theme-color result write their preference and swatch directly. initViews
 * registers the back handler and switch listeners, then initSettings builds the toolbar and
 * steppers from stored values before loadSavedSettings fills the rest and a banner ad loads. The
 * screen closes with result codes offset from RESULT_FIRST_USER, so the caller can tell a plain
 * exit from a language change.
 */
package com.meldatro.apps.scoreboard.ui.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.color.colorChooser
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.meldatro.apps.scoreboard.R
import com.meldatro.apps.scoreboard.data.ThemeColorData
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import app.handler.NameHandler
import app.handler.PointHandler
import counter.CounterHandler
import config.AdConfig
import app.binding.SettingActivityBinding
import logging.Logger
import app.util.AppUtils
import app.util.setDrawableColor
import helper.AppInfoHelper
import theme.ThemeManager
import app.ui.base.BaseBindingActivity
import viewmodel.SettingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Receives check changes for roundSwitch and vibrateSwitch through its own onCheckedChanged. The
 * public onClick methods each take the clicked View, and several branch on which view it is to
 * pick team A or team B.
 */
class SettingActivity : BaseBindingActivity<SettingActivityBinding, SettingViewModel>(R.layout.activity_setting, SettingViewModel::class), CompoundButton.OnCheckedChangeListener {
    /**
     * The steppers stay null until setupNumberPickers builds them. The setters below reach them
     * with ?., so a setter called earlier would update only the text and the preference.
     */
    private var teamAPointStepper: CounterHandler? = null
    private var teamBPointStepper: CounterHandler? = null
    private var incrementStepper: CounterHandler? = null
    private var teamARoundStepper: CounterHandler? = null
    private var teamBRoundStepper: CounterHandler? = null
    private var timerStepper: CounterHandler? = null

    private val binding: SettingActivityBinding
        @JvmName("settingBinding") get() = getBinding()

    private val viewModel: SettingViewModel
        @JvmName("settingViewModel") get() = getViewModel()


    /**
     * Enabled from the start. It finishes with result code RESULT_FIRST_USER + 5 and an empty
     * intent. onOptionsItemSelected routes the toolbar up button here too, so both ways out hand
     * the caller the same code.
     */
    private val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val returnIntent = Intent()

            setResult(Activity.RESULT_FIRST_USER + 5, returnIntent)

            finish()
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started; onClickScoreBoardThemeColor launches it later. Only
     * RESULT_OK with the theme extra present changes anything, so a cancel or a missing extra
     * leaves the stored colors as they were.
     */
    private val themeColorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null && data.hasExtra(AdConfig.EXTRA_SELECTED_THEME)) {
                // On API 33 and above the typed getParcelableExtra is used. Older versions use the
                // untyped form with a safe cast, so a parcelable of another class becomes null and
                // the let below skips it.
                val dataResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    data.getParcelableExtra(AdConfig.EXTRA_SELECTED_THEME, ThemeColorData::class.java)
                else
                    data.getParcelableExtra<Parcelable>(AdConfig.EXTRA_SELECTED_THEME) as? ThemeColorData

                dataResult?.let {
                    // Both strings are parsed before anything is written. If Color.parseColor
                    // rejects either one (it throws IllegalArgumentException), neither team's
                    // preference changes. Example: "#FF0000" parses to 0xFFFF0000.
                    val tmpTeamABgColor = Color.parseColor(it.teamAColor)
                    val tmpTeamBBgColor = Color.parseColor(it.teamBColor)

                    // Only the two background colors come back from the theme screen; text colors,
                    // names and scores stay untouched.
                    AppUtils.instance.putPrefsIntData(this, "TEAM_A_BG_COLOR", tmpTeamABgColor)
                    binding.teamABgColorIv.setDrawableColor(tmpTeamABgColor)
                    AppUtils.instance.putPrefsIntData(this, "TEAM_B_BG_COLOR", tmpTeamBBgColor)
                    binding.teamBBgColorIv.setDrawableColor(tmpTeamBBgColor)
                }
            }
        }
    }

    /**
     * Order matters: setupCheckListeners runs before initSettings. When loadSavedSettings then
     * sets the switches' isChecked from storage, onCheckedChanged also sees those changes.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        /* 백버튼 처리 */
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        setupHeader()

        setupCheckListeners()

        setupFooter()

        initSettings()
    }

    override fun readArguments(bundle: Bundle?) {

    }

    private fun setupHeader() {
    }


    private fun setupCheckListeners() {
        // Both switches share this activity as listener, and onCheckedChanged tells them apart by
        // identity.
        binding.roundSwitch.setOnCheckedChangeListener(this)
        binding.vibrateSwitch.setOnCheckedChangeListener(this)
    }

    /* adMob 적용 */
    private fun loadBannerAd() {
        // 루트 레이아웃의 모든 뷰 제거 후 새로운 AdView 추가
        binding.adLayout.removeAllViews()

        // A new AdView is built on each call. adLayout is cleared just before, so repeated calls
        // leave one banner in it rather than a stack.
        val adView = AdView(this)

        // Each callback calls super and logs the event name; none changes the layout or any
        // setting.
        adView.adListener = object : AdListener() {
            override fun onAdClicked() {
                // Code to be executed when an ad click occurs.
                super.onAdClicked()
                Logger.log("onAdClicked")
            }

            override fun onAdClosed() {
                // Code to be executed when an ad closes.
                super.onAdClosed()
                Logger.log("onAdClosed")
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(adError)
                Logger.log("onAdFailedToLoad")
            }

            override fun onAdImpression() {
                // Code to be executed when a non-click impression is recorded for an ad.
                super.onAdImpression()
                Logger.log("onAdImpression")
            }

            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded()
                Logger.log("onAdLoaded")
            }

            override fun onAdOpened() {
                // Code to be executed when an ad opens an overlay that covers the screen.
                super.onAdOpened()
                Logger.log("onAdOpened")
            }
        }

        // Size and ad unit id are both set before loadAd, as the ads SDK requires. The size comes
        // from AppUtils.getAdSize for this activity.
        adView.setAdSize(AppUtils.instance.getAdSize(this))

        // The ad unit id is looked up by resource name through AppUtils rather than through an
        // R.string constant.
        adView.adUnitId = AppUtils.instance.getStringResource(this, "admob_banner_ad_unitId")

        /* 보여지는 광고 중앙 정렬 */
        val adParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT)

        // Added with MATCH_PARENT width and CENTER_IN_PARENT, so the banner is centred in
        // adLayout.
        binding.adLayout.addView(adView, adParams)

        // A default request with no extra targeting; loading starts at once.
        val adRequest = AdRequest.Builder().build()

        adView.loadAd(adRequest)
    }

    /**
     * The toolbar is set first, so supportActionBar exists for its options. The steppers are then
     * seeded from stored numbers, loadSavedSettings fills names, colors and switches, and the ad
     * request goes out last.
     */
    private fun initSettings() {
        setupToolbar()

        setupNumberPickers()

        loadSavedSettings()

        loadBannerAd()
    }

    /**
     * Each stepper is seeded with its stored value and its bounds. Its listener passes every
     * reported value to the matching setter. Bounds: increment 1..99999, team points 0..99999
     * stepping by the increment, round points 0..999, timer 0..59.
     */
    private fun setupNumberPickers() {
        // Increment Point Stepper
        val tmpIncrementPoint = AppUtils.instance.getPrefsIntData(this, "INCREMENT_POINT", 1)
        // INCREMENT_POINT defaults to 1. It is read first because it also becomes the step of both
        // team point steppers below.
        binding.incrementPointText.text = tmpIncrementPoint.toString()

        incrementStepper = CounterHandler.Builder().setIncrementButton(binding.incrementPointIncreaseButton).setDecrementButton(binding.incrementPointDecreaseButton).setMin(1).setMax(99999).setCyclic(false)
            .setRepeatDelay(50).setStep(1).setInitialValue(tmpIncrementPoint.toLong())
            .setListener(object : CounterHandler.CounterListener {
                // Vibration and logging run for every callback. The value is stored only when the
                // reporting view is this stepper's own increase button, so a callback with a null
                // or other view stores nothing.
                override fun onIncrement(view: View?, value: Long) {
                    vibrateOnChange()
                    Logger.log("teamA onIncrement : $value")
                    when (view) {
                        binding.incrementPointIncreaseButton -> {
                            setIncrementPoint(value.toInt())
                        }
                    }
                }

                override fun onDecrement(view: View?, value: Long) {
                    vibrateOnChange()
                    Logger.log("teamA onDecrement : $value")
                    when (view) {
                        binding.incrementPointDecreaseButton -> {
                            setIncrementPoint(value.toInt())
                        }

                    }
                }
            }).build()

        // Team A Point Stepper
        val tmpTeamAPoint = AppUtils.instance.getPrefsIntData(this, "TEAM_A_POINT", 0)
        // The text is set from storage before the stepper exists, so the screen shows the stored
        // score even though the stepper is only built on the next line.
        setScoreText(binding.teamAPoint, tmpTeamAPoint)

        // Its step starts as the stored increment point. setIncrementPoint later changes it
        // through setStep, so team A taps always follow the current increment.
        teamAPointStepper = CounterHandler.Builder().setIncrementButton(binding.teamAIncreaseButton).setDecrementButton(binding.teamADecreaseButton).setMin(0).setMax(99999).setCyclic(false)
            .setRepeatDelay(50).setStep(tmpIncrementPoint.toLong()).setInitialValue(tmpTeamAPoint.toLong())
            .setListener(object : CounterHandler.CounterListener {
                override fun onIncrement(view: View?, value: Long) {
                    vibrateOnChange()
                    Logger.log("teamA onIncrement : $value")
                    when (view) {
                        binding.teamAIncreaseButton -> {
                            setTeamAPoint(value.toInt())
                        }
                    }
                }

                override fun onDecrement(view: View?, value: Long) {
                    vibrateOnChange()
                    Logger.log("teamA onDecrement : $value")
                    when (view) {
                        binding.teamADecreaseButton -> {
                            setTeamAPoint(value.toInt())
                        }

                    }
                }
            }).build()

        // Team B Point Stepper
        val tmpTeamBPoint = AppUtils.instance.getPrefsIntData(this, "TEAM_B_POINT", 0)
        setScoreText(binding.teamBPoint, tmpTeamBPoint)

        teamBPointStepper = CounterHandler.Builder().setIncrementButton(binding.teamBIncreaseButton).setDecrementButton(binding.teamBDecreaseButton).setMin(0).setMax(99999).setCyclic(false)
            .setRepeatDelay(50).setStep(tmpIncrementPoint.toLong()).setInitialValue(tmpTeamBPoint.toLong())
            .setListener(object : CounterHandler.CounterListener {
                override fun onIncrement(view: View?, value: Long) {
                    vibrateOnChange()
                    Logger.log("teamB onIncrement : $value")
                    when (view) {
                        binding.teamBIncreaseButton -> {
                            setTeamBPoint(value.toInt())
                        }
                    }
                }

                override fun onDecrement(view: View?, value: Long) {
                    vibrateOnChange()
                    Logger.log("teamB onDecrement : $value")
                    when (view) {
                        binding.teamBDecreaseButton -> {
                            setTeamBPoint(value.toInt())
                        }

                    }
                }
            }).build()

        // Team A Round Point Stepper
        val tmpTeamARoundPoint = AppUtils.instance.getPrefsIntData(this, "TEAM_A_ROUND_POINT", 0)
        setScoreText(binding.teamARoundPoint, tmpTeamARoundPoint)

        // Round steppers step by 1 no matter the increment point, within 0..999. setIncrementPoint
        // does not touch them.
        teamARoundStepper = CounterHandler.Builder().setIncrementButton(binding.teamARoundIncreaseButton).setDecrementButton(binding.teamARoundDecreaseButton).setMin(0).setMax(999).setCyclic(false).setRepeatDelay(50)
            .setStep(1).setInitialValue(tmpTeamARoundPoint.toLong())
            .setListener(object : CounterHandler.CounterListener {
                override fun onIncrement(view: View?, value: Long) {
                    vibrateOnChange()
                    Logger.log("teamARound onIncrement : $value")
                    when (view) {
                        binding.teamARoundIncreaseButton -> {
                            setTeamARoundPoint(value.toInt())
                        }
                    }
                }

                override fun onDecrement(view: View?, value: Long) {
                    vibrateOnChange()
                    Logger.log("teamARound onDecrement : $value")
                    when (view) {
                        binding.teamARoundDecreaseButton -> {
                            setTeamARoundPoint(value.toInt())
                        }

                    }
                }
            }).build()

        // Team B Round Point Stepper
        val tmpTeamBRoundPoint = AppUtils.instance.getPrefsIntData(this, "TEAM_B_ROUND_POINT", 0)
        setScoreText(binding.teamBRoundPoint, tmpTeamBRoundPoint)

        teamBRoundStepper = CounterHandler.Builder().setIncrementButton(binding.teamBRoundIncreaseButton).setDecrementButton(binding.teamBRoundDecreaseButton).setMin(0).setMax(999).setCyclic(false).setRepeatDelay(50)
            .setStep(1).setInitialValue(tmpTeamBRoundPoint.toLong())
            .setListener(object : CounterHandler.CounterListener {
                override fun onIncrement(view: View?, value: Long) {
                    vibrateOnChange()
                    Logger.log("teamBRound onIncrement : $value")
                    when (view) {
                        binding.teamBRoundIncreaseButton -> {
                            setTeamBRoundPoint(value.toInt())
                        }
                    }
                }

                override fun onDecrement(view: View?, value: Long) {
                    vibrateOnChange()
                    Logger.log("teamBRound onDecrement : $value")
                    when (view) {
                        binding.teamBRoundDecreaseButton -> {
                            setTeamBRoundPoint(value.toInt())
                        }

                    }
                }
            }).build()

        // Timer Minute Stepper
        val tmpTimerMinute = AppUtils.instance.getPrefsIntData(this, "TIMER_MINUTE", 0)
        // TIMER_MINUTE defaults to 0; setTimerMinute is the only place in this class that writes
        // it.
        binding.timerCountText.text = tmpTimerMinute.toString()

        // Minutes are bounded 0..59 with step 1, the range a minute count can take.
        timerStepper = CounterHandler.Builder().setIncrementButton(binding.timerIncreaseButton).setDecrementButton(binding.timerDecreaseButton).setMin(0).setMax(59).setCyclic(false).setRepeatDelay(50)
            .setStep(1).setInitialValue(tmpTimerMinute.toLong())
            .setListener(object : CounterHandler.CounterListener {
                override fun onIncrement(view: View?, value: Long) {
                    vibrateOnChange()
                    Logger.log("timer minute onIncrement : $value")
                    when (view) {
                        binding.timerIncreaseButton -> {
                            setTimerMinute(value.toInt())
                        }
                    }
                }

                override fun onDecrement(view: View?, value: Long) {
                    vibrateOnChange()
                    Logger.log("timer minute onDecrement : $value")
                    when (view) {
                        binding.timerDecreaseButton -> {
                            setTimerMinute(value.toInt())
                        }

                    }
                }
            }).build()
    }

    private fun setupFooter() {
    }

    /**
     * Fills the fields that no stepper owns. When a key is absent the defaults are: team names
     * from string resources, background colors from defaultTeamAColor and defaultTeamBColor, text
     * colors white, rounds off and vibration on.
     */
    private fun loadSavedSettings() {
        // Team A Name
        val tmpTeamAName =
            AppUtils.instance.getPrefsStringData(this, "TEAM_A_NAME", getString(R.string.text_for_team_a))
        binding.teamANameText.text = tmpTeamAName

        // Team B Name
        val tmpTeamBName =
            AppUtils.instance.getPrefsStringData(this, "TEAM_B_NAME", getString(R.string.text_for_team_b))
        binding.teamBNameText.text = tmpTeamBName

        // Team A Background Color
        val tmpTeamABgColor = AppUtils.instance.getPrefsIntData(this, "TEAM_A_BG_COLOR", ContextCompat.getColor(this, R.color.defaultTeamAColor))
        // setDrawableColor tints the swatch image, so the swatch shows the stored color rather
        // than a color from the layout.
        binding.teamABgColorIv.setDrawableColor(tmpTeamABgColor)

        // Team B Background Color
        val tmpTeamBBgColor = AppUtils.instance.getPrefsIntData(this, "TEAM_B_BG_COLOR", ContextCompat.getColor(this, R.color.defaultTeamBColor))
        binding.teamBBgColorIv.setDrawableColor(tmpTeamBBgColor)

        // Team A Text Color
        val tmpTeamATextColor = AppUtils.instance.getPrefsIntData(this, "TEAM_A_TEXT_COLOR", ContextCompat.getColor(this, android.R.color.white))
        binding.teamATextColorIv.setDrawableColor(tmpTeamATextColor)

        // Team B Text Color
        val tmpTeamBTextColor = AppUtils.instance.getPrefsIntData(this, "TEAM_B_TEXT_COLOR", ContextCompat.getColor(this, android.R.color.white))
        binding.teamBTextColorIv.setDrawableColor(tmpTeamBTextColor)

        // Round Setting
        val tmpScoreBoardRound = AppUtils.instance.getPrefsBooleanData(this, "SCORE_BOARD_ROUND", false)
        // The listener is already attached, so this assignment also reaches onCheckedChanged when
        // it changes the switch state.
        binding.roundSwitch.isChecked = tmpScoreBoardRound
        // Round rows use GONE rather than INVISIBLE, so they take no space while rounds are off.
        // onClickRound applies the same rule when the switch is toggled.
        if (tmpScoreBoardRound) {
            binding.teamARoundLayout.visibility = View.VISIBLE
            binding.teamBRoundLayout.visibility = View.VISIBLE
        } else {
            binding.teamARoundLayout.visibility = View.GONE
            binding.teamBRoundLayout.visibility = View.GONE
        }

        // Increment Point Data
        val tmpIncrementPoint = AppUtils.instance.getPrefsIntData(this, "INCREMENT_POINT", 1)
        binding.incrementPointText.text = tmpIncrementPoint.toString()


        // Vibrate Setting
        val tmpIsVibrate = AppUtils.instance.getPrefsBooleanData(this, "IS_VIBRATE", true)
        binding.vibrateSwitch.isChecked = tmpIsVibrate
    }

    /**
     * Called for any change of either switch, including changes made by code in loadSavedSettings,
     * onClickRound and onClickVibrate. It picks the branch by which switch changed.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView) {
            binding.roundSwitch -> {
            }

            binding.vibrateSwitch -> {
            }
        }
    }

    /**
     * Opens a fixed web page through ACTION_VIEW and lets the system choose the app that handles
     * it.
     */
    fun onClickBlog(view: View) {
        val webPage = Uri.parse("https://blog.example/")
        val intent = Intent(Intent.ACTION_VIEW, webPage)
        startActivity(intent)
    }

    fun onClickLanguage(view: View) {
        // items holds the stored language values, matched by position to the
        // R.array.language_items labels in the dialog. Both arrays must have the same length and
        // order, because the picked index is looked up in items.
        val items = resources.getStringArray(R.array.language_value_items)
        // Copies items into a fresh Array<String> so indexOf can search it; the copy holds the
        // same values in the same order.
        val index = Array(items.size) { i -> items[i] }
        // indexOf gives -1 when the current language is not in the list. Any pick then differs
        // from currentIndex and counts as a change.
        val currentIndex = index.indexOf(AppInfoHelper.language)

        MaterialDialog(this).show {
            title(R.string.text_for_language_setting)
            listItemsSingleChoice(R.array.language_items, initialSelection = currentIndex) { dialog, index, text ->
                Logger.log("index : %d, text : %s", index, text)
                // Picking the language already in use does nothing. A different one is written to
                // AppInfoHelper.language, and the screen finishes with RESULT_FIRST_USER + 4
                // instead of the back code RESULT_FIRST_USER + 5.
                if (currentIndex != index) {
                    AppInfoHelper.language = items[index].toString()

                    Logger.log("language : ${AppInfoHelper.language}")

                    val returnIntent = Intent()
                    setResult(RESULT_FIRST_USER + 4, returnIntent)

                    finish()
                    // Passing 0, 0 turns off the closing animation for this finish.
                    overridePendingTransition(0, 0)
                }
            }
            positiveButton(android.R.string.ok) {
            }
            negativeButton(android.R.string.cancel)
        }
    }

    /**
     * Same pattern as onClickBlog, opening the fixed privacy policy page through ACTION_VIEW.
     */
    fun onClickPrivacyPolicy(view: View) {
        val webPage = Uri.parse("https://docs.google.com/document/d/e/PRIVACY_POLICY_DOCUMENT_ID/pub")
        val intent = Intent(Intent.ACTION_VIEW, webPage)
        startActivity(intent)
    }

    /**
     * Opening the store listing is left entirely to AppUtils.openStore.
     */
    fun onClickRating(view: View) {
        AppUtils.instance.openStore(this)
    }

    /**
     * On OK the names, points, round points, colors, increment point and timer go back to their
     * defaults. Points, increment and timer go through the setters, so steppers and preferences
     * change together. The round switch, vibration, language and theme are left as they are.
     */
    fun onClickRest(view: View) {
        MaterialDialog(this).show {
            message(R.string.text_for_reset_desc)

            cancelOnTouchOutside(true)

            positiveButton(android.R.string.ok) {
                // The default names come from the same string resources loadSavedSettings falls
                // back to, so after a reset the stored and fallback names match.
                val tmpTeamAName = getString(R.string.text_for_team_a)
                AppUtils.instance.putPrefsStringData(it.context, "TEAM_A_NAME", tmpTeamAName)
                val tmpTeamBName = getString(R.string.text_for_team_b)
                AppUtils.instance.putPrefsStringData(it.context, "TEAM_B_NAME", tmpTeamBName)

                binding.teamANameText.text = tmpTeamAName
                binding.teamBNameText.text = tmpTeamBName

                // Each setter updates the TextView, the stepper value and the preference in one
                // call.
                setTeamAPoint(0)
                setTeamBPoint(0)
                setTeamARoundPoint(0)
                setTeamBRoundPoint(0)

                // The default colors are the same ones loadSavedSettings uses when a key is
                // absent, so a reset shows what a fresh install shows.
                val tmpTeamABgColor = ContextCompat.getColor(this@SettingActivity, R.color.defaultTeamAColor)
                AppUtils.instance.putPrefsIntData(it.context, "TEAM_A_BG_COLOR", tmpTeamABgColor)
                binding.teamABgColorIv.setDrawableColor(tmpTeamABgColor)
                val tmpTeamBBgColor = ContextCompat.getColor(this@SettingActivity, R.color.defaultTeamBColor)
                AppUtils.instance.putPrefsIntData(it.context, "TEAM_B_BG_COLOR", tmpTeamBBgColor)
                binding.teamBBgColorIv.setDrawableColor(tmpTeamBBgColor)

                val tmpTeamATextColor = ContextCompat.getColor(this@SettingActivity, android.R.color.white)
                AppUtils.instance.putPrefsIntData(this@SettingActivity, "TEAM_A_TEXT_COLOR", tmpTeamATextColor)
                binding.teamATextColorIv.setDrawableColor(tmpTeamATextColor)
                val tmpTeamBTextColor = ContextCompat.getColor(this@SettingActivity, android.R.color.white)
                AppUtils.instance.putPrefsIntData(this@SettingActivity, "TEAM_B_TEXT_COLOR", tmpTeamBTextColor)
                binding.teamBTextColorIv.setDrawableColor(tmpTeamBTextColor)

                // Resetting the increment to 1 also sets the step of both team point steppers back
                // to 1 through setIncrementPoint.
                setIncrementPoint(1)

                setTimerMinute(0)
            }
            negativeButton(android.R.string.cancel)
        }
    }

    /**
     * Flips the switch, stores the new state under SCORE_BOARD_ROUND and shows or hides both round
     * rows. The isChecked write also reaches onCheckedChanged.
     */
    fun onClickRound(view: View) {
        binding.roundSwitch.isChecked = !binding.roundSwitch.isChecked

        val tmpIsChecked = binding.roundSwitch.isChecked
        AppUtils.instance.putPrefsBooleanData(this, "SCORE_BOARD_ROUND", tmpIsChecked)

        if (tmpIsChecked) {
            binding.teamARoundLayout.visibility = View.VISIBLE
            binding.teamBRoundLayout.visibility = View.VISIBLE
        } else {
            binding.teamARoundLayout.visibility = View.GONE
            binding.teamBRoundLayout.visibility = View.GONE
        }
    }

    /**
     * The result is handled by themeColorLauncher, which writes both team background colors when
     * this screen returns RESULT_OK with a ThemeColorData extra.
     */
    fun onClickScoreBoardThemeColor(view: View) {
        val intent = Intent(this, ThemeColorSettingActivity::class.java)
        themeColorLauncher.launch(intent)
    }

    /**
     * Builds an ACTION_SEND with a fixed recipient and the app name as subject. createChooser
     * makes the system show the app picker each time.
     */
    fun onClickSendEmail(view: View) {
        val emailAddress = arrayOf("contact@developer.example")

        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, emailAddress)
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            type = "text/csv"
        }

        startActivity(Intent.createChooser(intent, getString(R.string.text_for_send_email)))
    }

    /**
     * Shares the app name, a newline and a store listing link built from packageName as plain text
     * through a chooser.
     */
    fun onClickShare(view: View) {
        val text = StringBuffer(getString(R.string.app_name)).apply {
            append("\n")
            append("https://play.google.com/store/apps/details?id=${packageName}")
        }

        val intent = Intent(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            putExtra(Intent.EXTRA_TEXT, text.toString())
            type = "text/plain"
        }

        startActivity(Intent.createChooser(intent, getString(R.string.text_for_share)))
    }

    /**
     * Swaps every per-team value: names, background colors, text colors, points and round points.
     * Each pair is read in full before either key is written, so nothing is lost; team A at 3 and
     * team B at 7 become A at 7 and B at 3. Names and colors update only the swatch or text and
     * the preference, while points go through the setters so the steppers follow.
     */
    fun onClickSwitch(view: View) {
        // 1. Team A & B Name 교환
        val tmpTeamAName = AppUtils.instance.getPrefsStringData(this, "TEAM_A_NAME", getString(R.string.text_for_team_a))
        binding.teamBNameText.text = tmpTeamAName
        val tmpTeamBName = AppUtils.instance.getPrefsStringData(this, "TEAM_B_NAME", getString(R.string.text_for_team_b))
        binding.teamANameText.text = tmpTeamBName

        // Both writes come after both reads. Writing TEAM_A_NAME before reading it for team B
        // would copy one name into both teams.
        AppUtils.instance.putPrefsStringData(this, "TEAM_A_NAME", tmpTeamBName)
        AppUtils.instance.putPrefsStringData(this, "TEAM_B_NAME", tmpTeamAName)

        // 2. Team A & B Background colors
        val tmpTeamABgColor = AppUtils.instance.getPrefsIntData(this, "TEAM_A_BG_COLOR", ContextCompat.getColor(this, R.color.defaultTeamAColor))
        // The swatch of the other team is repainted with this team's stored color before the keys
        // are swapped below.
        binding.teamBBgColorIv.setDrawableColor(tmpTeamABgColor)
        val tmpTeamBBgColor = AppUtils.instance.getPrefsIntData(this, "TEAM_B_BG_COLOR", ContextCompat.getColor(this, R.color.defaultTeamBColor))
        binding.teamABgColorIv.setDrawableColor(tmpTeamBBgColor)

        AppUtils.instance.putPrefsIntData(this, "TEAM_A_BG_COLOR", tmpTeamBBgColor)
        AppUtils.instance.putPrefsIntData(this, "TEAM_B_BG_COLOR", tmpTeamABgColor)

        // 3. Team A & B Text colors
        val tmpTeamATextColor = AppUtils.instance.getPrefsIntData(this, "TEAM_A_TEXT_COLOR", ContextCompat.getColor(this, android.R.color.white))
        binding.teamBTextColorIv.setDrawableColor(tmpTeamATextColor)
        val tmpTeamBTextColor = AppUtils.instance.getPrefsIntData(this, "TEAM_B_TEXT_COLOR", ContextCompat.getColor(this, android.R.color.white))
        binding.teamATextColorIv.setDrawableColor(tmpTeamBTextColor)

        AppUtils.instance.putPrefsIntData(this, "TEAM_A_TEXT_COLOR", tmpTeamBTextColor)
        AppUtils.instance.putPrefsIntData(this, "TEAM_B_TEXT_COLOR", tmpTeamATextColor)

        // 4. Team A & B points
        val tmpTeamAPoint = AppUtils.instance.getPrefsIntData(this, "TEAM_A_POINT", 0)
        val tmpTeamBPoint = AppUtils.instance.getPrefsIntData(this, "TEAM_B_POINT", 0)
        // The setters also move the steppers, so the next tap continues from the swapped value.
        setTeamAPoint(tmpTeamBPoint)
        setTeamBPoint(tmpTeamAPoint)

        // 5. Team A & B round points
        val tmpTeamARoundPoint = AppUtils.instance.getPrefsIntData(this, "TEAM_A_ROUND_POINT", 0)
        val tmpTeamBRoundPoint = AppUtils.instance.getPrefsIntData(this, "TEAM_B_ROUND_POINT", 0)
        setTeamARoundPoint(tmpTeamBRoundPoint)
        setTeamBRoundPoint(tmpTeamARoundPoint)
    }

    @SuppressLint("CheckResult")
    fun onClickTeamABgColor(view: View) {
        // Both default team colors come first in the palette, so either team can take the other's
        // default. The stored color, or the team A default, is preselected.
        val defaultTeamAColor = ContextCompat.getColor(this, R.color.defaultTeamAColor)
        val defaultTeamBColor = ContextCompat.getColor(this, R.color.defaultTeamBColor)
        val initColor = AppUtils.instance.getPrefsIntData(this, "TEAM_A_BG_COLOR", defaultTeamAColor)

        // The palette is built on each click from color resources and Color constants, so it
        // follows the current resource values.
        val paletteColors = intArrayOf(
            defaultTeamAColor,
            defaultTeamBColor,
            Color.BLACK,
            ContextCompat.getColor(this, R.color.orangeColor),
            ContextCompat.getColor(this, R.color.pinkColor),
            ContextCompat.getColor(this, R.color.purpleColor),
            Color.BLUE,
            Color.CYAN,
            Color.DKGRAY,
            Color.GRAY,
            Color.GREEN,
            Color.LTGRAY,
            Color.MAGENTA,
            Color.RED,
            Color.WHITE,
            Color.YELLOW
        )

        MaterialDialog(this).show {
            title(R.string.text_for_bg_color)

            // allowCustomArgb and showAlphaSelector let the user enter any ARGB value, so the
            // stored int can be a color outside the palette with an alpha below 0xFF. The callback
            // stores the color under TEAM_A_BG_COLOR and repaints the swatch.
            colorChooser(paletteColors, initialSelection = initColor, allowCustomArgb = true, showAlphaSelector = true) { dialog, color ->
                AppUtils.instance.putPrefsIntData(dialog.context, "TEAM_A_BG_COLOR", color)
                binding.teamABgColorIv.setDrawableColor(color)
            }

            positiveButton(android.R.string.ok)
            negativeButton(android.R.string.cancel)
        }
    }

    @SuppressLint("CheckResult")
    fun onClickTeamATextColor(view: View) {
        // Text colors default to white, which heads this palette; the dialog works the same way as
        // the background picker.
        val defaultColor = ContextCompat.getColor(this, android.R.color.white)
        val initColor = AppUtils.instance.getPrefsIntData(this, "TEAM_A_TEXT_COLOR", defaultColor)

        val paletteColors = intArrayOf(
            Color.WHITE,
            ContextCompat.getColor(this, R.color.defaultTeamAColor),
            ContextCompat.getColor(this, R.color.defaultTeamBColor),
            Color.BLACK,
            ContextCompat.getColor(this, R.color.orangeColor),
            ContextCompat.getColor(this, R.color.pinkColor),
            ContextCompat.getColor(this, R.color.purpleColor),
            Color.BLUE,
            Color.CYAN,
            Color.DKGRAY,
            Color.GRAY,
            Color.GREEN,
            Color.LTGRAY,
            Color.MAGENTA,
            Color.RED,
            Color.YELLOW
        )

        MaterialDialog(this).show {
            title(R.string.text_for_bg_color)

            colorChooser(paletteColors, initialSelection = initColor, allowCustomArgb = true, showAlphaSelector = true) { dialog, color ->
                AppUtils.instance.putPrefsIntData(dialog.context, "TEAM_A_TEXT_COLOR", color)
                binding.teamATextColorIv.setDrawableColor(color)
            }

            positiveButton(android.R.string.ok)
            negativeButton(android.R.string.cancel)
        }
    }

    @SuppressLint("CheckResult")
    fun onClickTeamBBgColor(view: View) {
        val defaultTeamAColor = ContextCompat.getColor(this, R.color.defaultTeamAColor)
        val defaultTeamBColor = ContextCompat.getColor(this, R.color.defaultTeamBColor)
        // Same as onClickTeamABgColor except that it reads and writes TEAM_B_BG_COLOR and
        // preselects the team B default.
        val initColor = AppUtils.instance.getPrefsIntData(this, "TEAM_B_BG_COLOR", defaultTeamBColor)

        val paletteColors = intArrayOf(
            defaultTeamAColor,
            defaultTeamBColor,
            Color.BLACK,
            ContextCompat.getColor(this, R.color.orangeColor),
            ContextCompat.getColor(this, R.color.pinkColor),
            ContextCompat.getColor(this, R.color.purpleColor),
            Color.BLUE,
            Color.CYAN,
            Color.DKGRAY,
            Color.GRAY,
            Color.GREEN,
            Color.LTGRAY,
            Color.MAGENTA,
            Color.RED,
            Color.WHITE,
            Color.YELLOW
        )

        MaterialDialog(this).show {
            title(R.string.text_for_bg_color)

            colorChooser(paletteColors, initialSelection = initColor, allowCustomArgb = true, showAlphaSelector = true) { dialog, color ->
                AppUtils.instance.putPrefsIntData(dialog.context, "TEAM_B_BG_COLOR", color)
                binding.teamBBgColorIv.setDrawableColor(color)
            }

            positiveButton(android.R.string.ok)
            negativeButton(android.R.string.cancel)
        }
    }

    @SuppressLint("CheckResult")
    fun onClickTeamBTextColor(view: View) {
        // Team B counterpart of onClickTeamATextColor, reading and writing TEAM_B_TEXT_COLOR with
        // white as the default.
        val defaultColor = ContextCompat.getColor(this, android.R.color.white)
        val initColor = AppUtils.instance.getPrefsIntData(this, "TEAM_B_TEXT_COLOR", defaultColor)

        val paletteColors = intArrayOf(
            Color.WHITE,
            ContextCompat.getColor(this, R.color.defaultTeamAColor),
            ContextCompat.getColor(this, R.color.defaultTeamBColor),
            Color.BLACK,
            ContextCompat.getColor(this, R.color.orangeColor),
            ContextCompat.getColor(this, R.color.pinkColor),
            ContextCompat.getColor(this, R.color.purpleColor),
            Color.BLUE,
            Color.CYAN,
            Color.DKGRAY,
            Color.GRAY,
            Color.GREEN,
            Color.LTGRAY,
            Color.MAGENTA,
            Color.RED,
            Color.YELLOW
        )

        MaterialDialog(this).show {
            title(R.string.text_for_bg_color)

            colorChooser(paletteColors, initialSelection = initColor, allowCustomArgb = true, showAlphaSelector = true) { dialog, color ->
                AppUtils.instance.putPrefsIntData(dialog.context, "TEAM_B_TEXT_COLOR", color)
                binding.teamBTextColorIv.setDrawableColor(color)
            }

            positiveButton(android.R.string.ok)
            negativeButton(android.R.string.cancel)
        }
    }

    fun onClickTeamIncrementPoint(view: View) {
        // The dialog starts from the stored increment point, default 1.
        val incrementPoint = AppUtils.instance.getPrefsIntData(this, "INCREMENT_POINT", 1)

        // The third argument is 2 here, 0 in onClickTeamPoint and 1 in onClickTeamRoundPoint.
        val pointHandler = PointHandler(this, incrementPoint, 2)

        MaterialDialog(this).show {
            title(R.string.text_for_increment_point)

            // The PointHandler view is placed in the dialog body, and its point is read only when
            // OK is pressed.
            customView(view = pointHandler, scrollable = true, horizontalPadding = true, noVerticalPadding = false)

            positiveButton(android.R.string.ok) {
                val point = pointHandler.point

                Logger.log("point : $point")
                // Zero becomes 1, so an entry of 0 stores an increment of 1, the increment
                // stepper's minimum. Any other value is passed on as pointHandler.point returns
                // it.
                setIncrementPoint(if (point == 0) 1 else point)
            }

            negativeButton(android.R.string.cancel, null) {
            }

            // Called inside show so the keyboard opens with the dialog on the point field.
            // pointHandler.binding must be non-null by now, because !! throws otherwise.
            AppUtils.instance.showKeyboard(this@SettingActivity, pointHandler.binding!!.pointEditText)
        }
    }

    /**
     * The team is chosen by comparing view with teamAName and teamBName. Any other view starts
     * with an empty name, and its OK writes nothing.
     */
    fun onClickTeamName(view: View) {
        var teamName: String? = ""
        if (view == binding.teamAName) {
            teamName = AppUtils.instance.getPrefsStringData(this, "TEAM_A_NAME", getString(R.string.text_for_team_a))
        } else if (view == binding.teamBName) {
            teamName = AppUtils.instance.getPrefsStringData(this, "TEAM_B_NAME", getString(R.string.text_for_team_b))
        }

        // The handler is seeded with the stored name, so the dialog opens on the current value.
        val nameHandler = NameHandler(this, teamName)

        MaterialDialog(this).show {
            title(R.string.text_for_name)

            customView(view = nameHandler, scrollable = true, horizontalPadding = true, noVerticalPadding = false)

            positiveButton(android.R.string.ok) {
                // 1. Obtain a coroutine scope
                CoroutineScope(Dispatchers.IO).launch {
                    // 2. Do long-running work without blocking the main thread using IO dispatcher
                    val name = nameHandler.getName()

                    Logger.log("name : $name")
                    if (view == binding.teamAName) {
                        AppUtils.instance.putPrefsStringData(it.context, "TEAM_A_NAME", name)
                        // Update UI on the MainThread
                        withContext(Dispatchers.Main) {
                            binding.teamANameText.text = name
                        }
                    } else if (view == binding.teamBName) {
                        AppUtils.instance.putPrefsStringData(it.context, "TEAM_B_NAME", name)
                        // Update UI on the MainThread
                        withContext(Dispatchers.Main) {
                            binding.teamBNameText.text = name
                        }
                    }
                }
            }

            negativeButton(android.R.string.cancel, null) {
            }

            AppUtils.instance.showKeyboard(this@SettingActivity, nameHandler.binding!!.nameEditText)
        }
    }

    /**
     * Picks the team the same way as onClickTeamName; a view that matches neither starts at 0, and
     * its OK stores nothing.
     */
    fun onClickTeamPoint(view: View) {
        var teamPoint = 0
        if (view == binding.teamAPoint) {
            teamPoint = AppUtils.instance.getPrefsIntData(this, "TEAM_A_POINT", 0)
        } else if (view == binding.teamBPoint) {
            teamPoint = AppUtils.instance.getPrefsIntData(this, "TEAM_B_POINT", 0)
        }

        // The dialog starts from the stored score of the chosen team, default 0.
        val pointHandler = PointHandler(this, teamPoint, 0)

        MaterialDialog(this).show {
            title(R.string.text_for_point)

            customView(view = pointHandler, scrollable = true, horizontalPadding = true, noVerticalPadding = false)

            positiveButton(android.R.string.ok) {
                val point = pointHandler.point

                Logger.log("point : $point")
                if (view == binding.teamAPoint) {
                    // The setter is used so that the stepper and the preference follow the typed
                    // value, not just the text.
                    setTeamAPoint(point)
                } else if (view == binding.teamBPoint) {
                    setTeamBPoint(point)
                }
            }

            negativeButton(android.R.string.cancel, null) {
            }

            AppUtils.instance.showKeyboard(this@SettingActivity, pointHandler.binding!!.pointEditText)
        }
    }

    /**
     * Round point counterpart of onClickTeamPoint, reading TEAM_A_ROUND_POINT or
     * TEAM_B_ROUND_POINT and saving through the round setters.
     */
    fun onClickTeamRoundPoint(view: View) {
        var teamRoundPoint = 0
        if (view == binding.teamARoundPoint) {
            teamRoundPoint = AppUtils.instance.getPrefsIntData(this, "TEAM_A_ROUND_POINT", 0)
        } else if (view == binding.teamBRoundPoint) {
            teamRoundPoint = AppUtils.instance.getPrefsIntData(this, "TEAM_B_ROUND_POINT", 0)
        }

        // Third argument 1 here, unlike 0 for team points and 2 for the increment.
        val pointHandler = PointHandler(this, teamRoundPoint, 1)

        MaterialDialog(this).show {
            title(R.string.text_for_round_point)

            customView(view = pointHandler, scrollable = true, horizontalPadding = true, noVerticalPadding = false)

            positiveButton(android.R.string.ok) {
                val point = pointHandler.point

                Logger.log("point : $point")
                if (view == binding.teamARoundPoint) {
                    setTeamARoundPoint(point)
                } else if (view == binding.teamBRoundPoint) {
                    setTeamBRoundPoint(point)
                }
            }

            negativeButton(android.R.string.cancel, null) {
            }

            AppUtils.instance.showKeyboard(this@SettingActivity, pointHandler.binding!!.pointEditText)
        }
    }

    fun onClickTheme(view: View) {
        // theme_value_items holds the stored values, matched by position to the theme_items labels
        // in the dialog.
        val items = resources.getStringArray(R.array.theme_value_items)
        val index = Array(items.size) { i -> items[i] }
        // THEME_PREF defaults to "default". A stored value missing from the list gives -1, so any
        // pick counts as a change.
        val currentIndex = index.indexOf(AppUtils.instance.getPrefsStringData(this, "THEME_PREF", "default"))

        MaterialDialog(this).show {
            title(R.string.text_for_theme_setting)
            listItemsSingleChoice(R.array.theme_items, initialSelection = currentIndex) { dialog, index, text ->
                Logger.log("index : %d, text : %s", index, text)
                // Only a different theme is stored. The new value is then passed to
                // viewModel.setTheme and then to ThemeManager.applyTheme, in that order.
                if (currentIndex != index) {
                    val tmpValue = items[index].toString()
                    AppUtils.instance.putPrefsStringData(dialog.context, "THEME_PREF", tmpValue)
                    Logger.log("theme : $tmpValue")

                    // ViewModel을 통해 테마 변경을 알림
                    viewModel.setTheme(tmpValue)

                    ThemeManager.applyTheme(tmpValue)
                }
            }

            positiveButton(android.R.string.ok) {
            }
            negativeButton(android.R.string.cancel)
        }
    }

    /**
     * Toggles vibration and stores it under IS_VIBRATE. vibrateOnChange reads that key on every
     * call, so the next stepper tap follows the new setting.
     */
    fun onClickVibrate(view: View) {
        binding.vibrateSwitch.isChecked = !binding.vibrateSwitch.isChecked

        val tmpIsChecked = binding.vibrateSwitch.isChecked

        AppUtils.instance.putPrefsBooleanData(this, "IS_VIBRATE", tmpIsChecked)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The up arrow goes through backPressCallback, so it finishes with the same result code as the
     * system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                backPressCallback.handleOnBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolbar() {
        // The toolbar must be set as the action bar first, otherwise supportActionBar below is
        // null and its options are skipped.
        setSupportActionBar(binding.toolbar)

        /* Taolbar Setting ActionBackBar */
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }
    }


    /**
     * Updates the increment text, the increment stepper's value, the step of both team point
     * steppers and the stored INCREMENT_POINT. Example: setIncrementPoint(10) makes the team A and
     * B steppers step by 10 from then on, while the round steppers keep 1.
     */
    private fun setIncrementPoint(point: Int) {
        binding.incrementPointText.text = point.toString()
        incrementStepper?.setValue(point.toLong())
        teamAPointStepper?.setStep(point.toLong())
        teamBPointStepper?.setStep(point.toLong())

        AppUtils.instance.putPrefsIntData(this, "INCREMENT_POINT", point)
    }

    /**
     * Keeps the TextView, teamAPointStepper and TEAM_A_POINT in step. Without setValue, the next
     * tap would start from the stepper's old value.
     */
    private fun setTeamAPoint(teamPoint: Int) {
        setScoreText(binding.teamAPoint, teamPoint)
        teamAPointStepper?.setValue(teamPoint.toLong())

        AppUtils.instance.putPrefsIntData(this, "TEAM_A_POINT", teamPoint)
    }

    /**
     * Same three-way update for team A round points; the stepper keeps its own 0..999 bounds.
     */
    private fun setTeamARoundPoint(teamRoundPoint: Int) {
        setScoreText(binding.teamARoundPoint, teamRoundPoint)
        teamARoundStepper?.setValue(teamRoundPoint.toLong())

        AppUtils.instance.putPrefsIntData(this, "TEAM_A_ROUND_POINT", teamRoundPoint)
    }

    /**
     * Team B counterpart of setTeamAPoint.
     */
    private fun setTeamBPoint(teamPoint: Int) {
        setScoreText(binding.teamBPoint, teamPoint)
        teamBPointStepper?.setValue(teamPoint.toLong())

        AppUtils.instance.putPrefsIntData(this, "TEAM_B_POINT", teamPoint)
    }

    /**
     * Team B counterpart of setTeamARoundPoint.
     */
    private fun setTeamBRoundPoint(teamRoundPoint: Int) {
        setScoreText(binding.teamBRoundPoint, teamRoundPoint)
        teamBRoundStepper?.setValue(teamRoundPoint.toLong())

        AppUtils.instance.putPrefsIntData(this, "TEAM_B_ROUND_POINT", teamRoundPoint)
    }

    /**
     * Same three-way update for the timer: text, timerStepper and TIMER_MINUTE.
     */
    private fun setTimerMinute(minute: Int) {
        binding.timerCountText.text = minute.toString()
        timerStepper?.setValue(minute.toLong())

        AppUtils.instance.putPrefsIntData(this, "TIMER_MINUTE", minute)
    }

    /**
     * Accepts a null TextView and then does nothing; otherwise it writes the score as a decimal
     * string.
     */
    private fun setScoreText(textView: TextView?, score: Int) {
        textView?.text = score.toString()
    }

    /**
     * Reads IS_VIBRATE (default on) on each call rather than caching it, so a toggle in
     * onClickVibrate applies to the very next tap.
     */
    private fun vibrateOnChange() {
        if (AppUtils.instance.getPrefsBooleanData(this, "IS_VIBRATE", true))
            AppUtils.instance.vibrate(this, 5)
    }
}
