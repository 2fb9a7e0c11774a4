/*
 * A composite play control for one game, built from a text button (tvBtn) and a download button in
 * an inflated layout. Callers must call setData with an activity and a game; until then onClick
 * returns without doing anything. setData stores both, sets up the download button and picks which
 * of the two buttons shows and how each is styled. Clicks on tvBtn are throttled and sent to
 * onClick, which checks in order: login, then PC cloud launch, then the H5 page, then
 * CloudManager.launchGame.
 */
package com.a3733.pccloud.widget

import app.settings.UserManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.analytics.CloudManager
import cn.melsavio.libraries.widget.BaseView
import com.a3733.cwbgamebox.utils.SolveViaMagic
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.LayoutPlayButtonBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.ui.etc.FullScreenWebViewActivity
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import bus.RxBus
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.util2.ActivityUtils

@SuppressLint("CheckResult", "SetTextI18n", "UseCompatLoadingForDrawables")
class PlayButton : BaseView {

    /**
     * Property initialisers run after the super call and before each constructor body, so binding
     * already exists when setContentView uses it.
     */
    private val binding = LayoutPlayButtonBinding.inflate(LayoutInflater.from(context))
    private var game: BeanGame? = null
    private var activity: Activity? = null
    private var useLargeStyle = false

    constructor(context: Context) : super(context) {
        setContentView(binding.root)

        initViews()
        initClicks()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setContentView(binding.root)

        initViews()
        initClicks()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setContentView(binding.root)

        initViews()
        initClicks()
    }

    private fun initViews() {

    }

    private fun initClicks() {
        // throttleFirst lets the first click of each 1000 ms window through and drops the rest, so
        // a double tap starts only one launch.
        RxView.clicks(binding.tvBtn)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { o: Any? -> onClick(o) }
    }

    private var clickSubscription: Disposable? = null

    /**
     * Branch order decides the route: a user who is not logged in always goes to login first, and
     * a game that is both a PC cloud game and has an h5Url takes the PC cloud path.
     */
    private fun onClick(o: Any?) {
        if (ActivityUtils.isActivityInvalid(activity) || game == null) {
            return
        }

        if (!UserManager.getInstance().isLoggedIn) {
            LoginActivity.startForResult(activity)
            return
        }

        if (game?.isPcCloudGame == true) {
            SolveViaMagic.startGame(activity, game)
            return
        }

        if (hasH5Url()) {
            FullScreenWebViewActivity.start(activity, game?.h5Url)
            return
        }

        CloudManager.launchGame(activity, game)
    }

    private fun hasDownloadText(): Boolean {
        // A null game or a null or empty downA gives false.
        return !(game?.downA.isNullOrEmpty())
    }

    private fun hasH5Url(): Boolean {
        return !game?.h5Url.isNullOrEmpty()
    }

    private fun isPcCloudGame(): Boolean {
        return game?.isPcCloudGame == true
    }

    /**
     * textColor and drawableStart are resource ids resolved here. A null drawableStart clears any
     * start drawable set earlier, because all four compound slots are replaced. A null bgRes keeps
     * the current background.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun applyTextStyle(
        textView: TextView?,
        textSize: Float,
        textColor: Int = R.color.color_191b1f,
        drawableStart: Int? = null,
        bgRes: Int? = R.drawable.shape_ffe139_r200
    ) {
        textView?.apply {
            this.textSize = textSize
            setTextColor(resources.getColor(textColor))
            setCompoundDrawablesWithIntrinsicBounds(
                drawableStart?.let { resources.getDrawable(it) }, null, null, null
            )
            bgRes?.let { setBackgroundResource(it) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()


        RxBus.dispose(clickSubscription)
    }

    fun setData(activity: Activity, game: BeanGame?, useLargeStyle: Boolean = false) {
        this.activity = activity
        this.game = game
        this.useLargeStyle = useLargeStyle


        binding.downloadButton.init(activity, game, true)
        binding.downloadButton.setDownloadText(if (useLargeStyle) "下载游戏" else "下载")

        // For example, a PC cloud game with a non-empty downA gives false, and a non-PC game with
        // downA set gives true.
        val showDownloadButton = !isPcCloudGame() && hasDownloadText()

        // The large style with a download option styles tvBtn in muted colours next to the
        // download button. Without a download option, tvBtn gets the icon and the default yellow
        // background.
        if (useLargeStyle) {
            if (!showDownloadButton) {
                applyTextStyle(binding.tvBtn, 16f, drawableStart = R.mipmap.ic_detail_btn)
            } else {
                applyTextStyle(
                    binding.tvBtn,
                    16f,
                    R.color.color_B19D2F,
                    bgRes = R.drawable.shape_f9f3cc_co50
                )
                applyTextStyle(binding.downloadButton.textView, 16f, bgRes = null)
            }
        } else {
            applyTextStyle(binding.tvBtn, 14f)
            applyTextStyle(binding.downloadButton.textView, 14f, bgRes = null)
        }


        // In the large style tvBtn is always shown. In the small style exactly one button shows:
        // tvBtn when there is no download option, the download button otherwise.
        binding.tvBtn.visibility = if (useLargeStyle || !showDownloadButton) View.VISIBLE else View.GONE
        binding.downloadButton.visibility = if (showDownloadButton) View.VISIBLE else View.GONE
    }
}
