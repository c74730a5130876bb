package com.jalnoren.plugin.startupview.widget

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnoren.app.App
import com.jalnoren.app.C
import com.jalnoren.plugin.startupview.R
import com.jalnoren.plugin.startupview.common.StartupAdReporter
import com.jalnoren.plugin.startupview.splash.SplashAdManager
import com.jalnoren.plugins.pao.AdManagerPao
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.BusinessMarketUtil
import com.jalnoren.utils.CountTimeHelp
import com.jalnoren.utils.OpenScreenUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView
import com.ralbetec.jalnoren.core.image.ImageLoaderManager
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

/**
 * 启动页图片视图
 * 处理自身广告和第三方广告的展示，并上报展示类型。
 */
open class StartupImageView(private val mContext: Context, private val pageType: Int) : StartupView(mContext) {

    /**
     * 显示第三方广告的回调
     */
    var showThirdPartAdAction: ((RelativeLayout) -> Unit)? = null

    /**
     * 是否已关闭
     */
    private var closed = false

    /**
     * 是否展示了自己的广告
     */
    private var selfAdShown = false

    /**
     * 倒计时工具类
     */
    private var countTimeHelper: CountTimeHelp? = null

    /**
     * 倒计时是否被暂停
     */
    private var paused = false

    /**
     * 显示第三方广告
     */
    private fun showThirdPartAd() {
        // Third-party path: the shared container is handed to showThirdPartAdAction to be filled,
        // then attached to adParentRl. The else branch is the only place the view's own ad is
        // shown. reportShowType receives 4 here, 3 on the own-ad branch and 1 from showLogoOnly.
        if (SplashAdManager.isThirdPartAd()) {
            // A parent means an earlier call already attached the container, and Android's addView
            // throws IllegalStateException for a child that already has a parent. reloadSelfAd
            // detaches it so this guard passes again.
            if (mThirdPartyAdView.parent != null) return
            // If no callback is set, the empty container is still attached.
            showThirdPartAdAction?.invoke(mThirdPartyAdView)
            (findCachedView(R.id.adParentRl) as AutoRelativeLayout).addView(mThirdPartyAdView)
            showLogo()
            SplashAdManager.reportShowType(pageType, 4)
        } else {
            // The show is reported and the start marked before showSelfAd runs.
            StartupAdReporter.reportAdShow(false)
            SplashAdManager.markShowStart()
            showSelfAd()
            SplashAdManager.reportShowType(pageType, 3)
        }
    }

    /**
     * 展示自己的广告
     */
    private fun showSelfAd() {
        // This must be set before anything else. The clickView getter, setupSkipButton and
        // onCountTick all read it, and initAd binds the click listener only after this method
        // returns.
        selfAdShown = true
        loadSelfAdImage()
        (findCachedView(R.id.clickRl) as RelativeLayout).visibility = View.VISIBLE
        // Portrait shows only the click hint. Landscape shows the app name and shows the detail
        // hint only when checkDownloadMarket is true.
        if (App.get().isScreenVertical) {
            (findCachedView(R.id.clickHintTv)!! as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.appNameTv)!! as AutoStrokeTextView).visibility = View.GONE
            (findCachedView(R.id.clickDetailHintTv)!! as TextView).visibility = View.GONE
            if (BusinessMarketUtil.checkDownloadMarket()) {
                (findCachedView(R.id.clickHintTv)!! as TextView).text =
                    "点击跳转应用市场详情页"
            } else {
                (findCachedView(R.id.clickHintTv)!! as TextView).text = "点击下载"
            }
        } else {
            (findCachedView(R.id.appNameTv)!! as AutoStrokeTextView).visibility = View.VISIBLE
            (findCachedView(R.id.appNameTv)!! as AutoStrokeTextView).text =
                SplashAdManager.getSelfAdMedia()?.appName
            if (BusinessMarketUtil.checkDownloadMarket()) {
                (findCachedView(R.id.clickHintTv)!! as TextView).text = "点击跳转应用市场"
                (findCachedView(R.id.clickDetailHintTv)!! as TextView).visibility = View.VISIBLE
            } else {
                (findCachedView(R.id.clickHintTv)!! as TextView).text = "点击下载"
                (findCachedView(R.id.clickDetailHintTv)!! as TextView).visibility = View.GONE
            }
        }
    }

    /**
     * 加载自己广告的背景图，gif 按动图加载
     */
    private fun loadSelfAdImage() {
        // This is a non-null cast, so a layout without bgIv throws here.
        val imageView = findCachedView(R.id.bgIv) as ImageView
        val imageUrl = SplashAdManager.getSelfAdImageUrl()
        // Only URLs ending in "gif" go to loadGif. Empty URLs and all other URLs go to loadImage.
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.endsWith("gif")) {
            ImageLoaderManager.getInstance().loadGif(imageView, imageUrl)
        } else {
            ImageLoaderManager.getInstance().loadImage(imageView, imageUrl)
        }
        imageView.visibility = View.VISIBLE
    }

    /**
     * 第三方广告显示失败后，使用自己的广告
     */
    fun onThirdPartAdFailed() {
        BBLogUtil.ad("第三方广告或者直客广告展示失败，准备展示自媒体广告")
        // The reload is posted rather than run directly because it touches views. reloadSelfAd
        // then reruns the whole initAd sequence.
        UIUtil.postTaskSafely {
            reloadSelfAd()
        }
    }

    /**
     * 重新加载自己的广告
     */
    private fun reloadSelfAd() {
        if (mThirdPartyAdView != null) {
            // Detaching the container clears its parent, so a later showThirdPartAd can attach it
            // again.
            findCachedView(R.id.adParentRl)?.let {
                (it as AutoRelativeLayout).removeView(mThirdPartyAdView)
            }
        }
        // The ad state is reset before initAd so that canShowThirdPartAd and isThirdPartAd are
        // evaluated afresh. initAd reuses any existing countdown helper because startCountDown
        // creates one only when none exists.
        SplashAdManager.resetAdState()
        initAd()
    }

    /**
     * 不展示广告时只显示Logo
     */
    private fun showLogoOnly() {
        // Logo-only path: the network status is reported and no ad content is loaded.
        StartupAdReporter.reportNetworkStatus()
        showLogo()
        SplashAdManager.reportShowType(pageType, 1)
    }

    /**
     * 初始化广告
     */
    private fun initAd() {
        // The layout is adapted first so container sizes and margins are in place before any ad is
        // attached.
        adaptLayout()
        // Despite its name, a false result from canShowThirdPartAd leads to the logo-only path.
        // The own ad is reached only when this is true but isThirdPartAd is false.
        if (canShowThirdPartAd()) {
            showThirdPartAd()
        } else {
            showLogoOnly()
        }
        // clickView depends on selfAdShown, so the listener must be set after showThirdPartAd or
        // showLogoOnly has run.
        clickView.setOnClickListener {
            BBLogUtil.i("PluginStartupView_TAG", "onclick")
            SplashAdManager.onAdClick()
        }
        setupCopyRight()
        // With a third-party ad, this view neither starts a countdown nor sets a skip handler.
        if (!SplashAdManager.isThirdPartAd()) {
            setupSkipButton()
        }
    }

    /**
     * 展示Logo
     */
    private fun showLogo() {
        // Any language other than "zh" gets the default logo drawable.
        val imageId = if (TextUtils.equals(
                UIUtil.getLanguage(),
                "zh"
            )
        ) R.drawable.plugin_startupre_logo_zh else R.drawable.plugin_startupre_logo
        (findCachedView(R.id.logoIv)!! as ImageView).apply {
            setImageResource(imageId)
            this.visibility = View.VISIBLE
        }
    }

    /**
     * 设置倒计时
     */
    private fun setupSkipButton() {
        // This creates the helper if needed but does not start it. start is called at the end,
        // after the skip label's visibility is set.
        startCountDown()
        // A skip tap follows the same steps as the countdown finishing: the helper is torn down,
        // then close runs.
        findCachedView(R.id.timeTv)?.setOnClickListener {
            onReset()
            close()
        }
        (findCachedView(R.id.timeTv) as TextView?)?.let {
            OpenScreenUtil.adapterSkit(it)
        }

        // The skip label is visible only for the own ad. onCountTick may also show it later under
        // the same condition.
        if (selfAdShown) {
            (findCachedView(R.id.timeTv)!! as TextView).visibility =
                View.VISIBLE
        } else {
            (findCachedView(R.id.timeTv)!! as TextView).visibility =
                View.GONE
        }
        countTimeHelper?.start()
    }

    /**
     * 设置版权信息
     */
    private fun setupCopyRight() {
        findCachedView(R.id.copyRightTv)?.let {
            (it as TextView).text = SplashAdManager.getCopyRightText()
            it.setOnClickListener { /* no-op */ }
        }
        if (UIUtil.deviceIsNightModel()) {
            (findCachedView(R.id.copyRightTv)!! as TextView).setTextColor(
                UIUtil.getColor(
                    R.color.base_black
                )
            )
        }
    }

    /**
     * 关闭广告
     */
    private fun close() {
        // Both the skip tap and onCountFinished reach this method. The flag lets the close
        // listener run only on the first call.
        if (closed) return
        getCloseListen()?.invoke()
        closed = true
    }

    /**
     * 重置视图
     */
    override fun onReset() {
        // The click target is disarmed and the helper destroyed. Nulling the helper lets
        // startCountDown build a new one next time.
        clickView.setOnClickListener {/*no-op*/ }
        countTimeHelper?.destory()
        countTimeHelper = null
    }

    /**
     * 倒计时
     */
    private fun startCountDown() {
        // Only one helper is created. Later calls keep the existing helper and its listener.
        if (countTimeHelper == null) {
            countTimeHelper = CountTimeHelp.newCountDownHelp(COUNTDOWN_MS)
            countTimeHelper?.setOnCountListener(object : CountTimeHelp.OnCountListener {
                override fun onCount(
                    intervalTime: Long,
                    totalTime: Long,
                    remainingTime: Long,
                    progress: Float
                ) {
                    // Each tick and the finish are wrapped in postTaskSafely before any view is
                    // touched.
                    UIUtil.postTaskSafely {
                        onCountTick(
                            intervalTime,
                            this@StartupImageView,
                            progress
                        )
                    }
                }

                override fun onFinish() {
                    UIUtil.postTaskSafely {
                        onCountFinished(
                            this@StartupImageView
                        )
                    }
                }
            })
        }
    }

    /**
     * 根据屏幕方向调整页面UI
     */
    override fun adaptLayout() {
        if (App.get().isScreenVertical) {
            adaptPortraitLayout()
        } else {
            adaptLandscapeLayout()
        }
    }

    /**
     * 恢复倒计时
     */
    override fun onResume() {
        // The countdown restarts only if onPause paused it. Otherwise onResume just clears the
        // flag.
        if (paused) {
            //继续触发
            countTimeHelper?.start()
        }
        paused = false
    }

    /**
     * 初始化并展示广告
     */
    override fun onStart() {
        // onStart runs the whole ad setup, including the layout pass in adaptLayout.
        initAd()
    }

    /**
     * 暂停倒计时
     */
    override fun onPause() {
        // This only pauses the countdown. The helper is kept so that onResume can resume it.
        paused = true
        // The helper is only stopped, not destroyed, so onResume can call start on the same
        // instance.
        countTimeHelper?.stop()
    }

    /**
     * 竖屏时调整页面布局
     */
    private fun adaptPortraitLayout() {
        // The design height is 1920 units. The ad container is 1520×1800 scaled by heightFactor.
        // Example: heightUnit 1920 and widthUnit 1080 give a factor of 1 and leftMargin -(1520 -
        // 1080) / 2 = -220. The container then overflows both sides equally and stays centred. For
        // a third-party ad the margin is 0.
        val screenWidthUnit = App.getPhoneConf().widthUnit.toFloat()
        //高度系数
        val heightFactor = App.getPhoneConf().heightUnit * 1.0f / 1920
        //计算左右边距，第三方广告无边距
        val leftMargin = if (SplashAdManager.isThirdPartAd()) {
            0f
        } else {
            val adWidthUnit = 1520 * heightFactor
            // 左右的margin就用除去屏幕宽的代表的宽度之后除以2得到的值就是左右margin代表的值。
            -(((adWidthUnit - screenWidthUnit)) / 2)
        }

        //设置广告容器布局参数
        (findCachedView(R.id.adParentRl) as AutoRelativeLayout?).let {
            LayoutUtil.adapterView4RL(
                it,
                1520 * heightFactor,
                1800 * heightFactor,
                leftMargin, 0f, leftMargin, 0f
            )
        }

        //设置Logo布局参数
        findCachedView(R.id.logoIv)?.let {
            (it as ImageView).let { imageView ->
                LayoutUtil.adapterView4RL(
                    imageView,
                    362f + 314f, 340f + 16f
                )
            }
        }
        //设置广告Tip布局参数
        findCachedView(R.id.adTipIv)?.let {
            // The tip's inset is 25 - leftMargin. With leftMargin -220 that is 245, which adds
            // back the overflow so the tip sits 25 units inside the visible edge.
            LayoutUtil.adapterView4RL(
                it as ImageView,
                96f, 52f, 0f, 0f, 25f - leftMargin, 25f
            )
        }
        //设置版权信息布局参数
        val copyRightHeightUnit = 120f * heightFactor
        LayoutUtil.adapterTextSize(findCachedView(R.id.copyRightTv) as TextView?, 36)
        LayoutUtil.adapterView4RL(
            findCachedView(R.id.copyRightTv) as TextView?,
            screenWidthUnit,
            copyRightHeightUnit
        )

        //比例：8.44%
        LayoutUtil.adapterView4RL(
            findCachedView(R.id.clickRl) as RelativeLayout?,
            0f, 162f, 0f, 0f, 0f, copyRightHeightUnit
        )
        //小黑熊爪子以左中点为基准
        LayoutUtil.adapterView4LL(
            findCachedView(R.id.bearPawIv) as ImageView?,
            0f, 162f, 0f, 0f, 0f, 0f
        )
        ((findCachedView(R.id.bearPawIv) as ImageView).layoutParams as LinearLayout.LayoutParams).gravity =
            Gravity.LEFT or Gravity.CENTER_VERTICAL
        //设置---点击---位置
        LayoutUtil.adapterTextSize(findCachedView(R.id.clickHintTv) as TextView?, 56)
        ((findCachedView(R.id.clickHintTv) as TextView).layoutParams as LinearLayout.LayoutParams).gravity =
            Gravity.LEFT or Gravity.CENTER_VERTICAL
        //设置包名和点击详情跳转到应用市场文本布局参数
        LayoutUtil.adapterView4LL(
            findCachedView(R.id.appNameTv) as AutoStrokeTextView?,
            0f, 0f, 10f, 0f, 0f, 0f
        )
        LayoutUtil.adapterView4LL(
            findCachedView(R.id.clickDetailHintTv) as TextView?,
            0f, 0f, 10f, 0f, 0f, 0f
        )
        //点击跳转详情
        LayoutUtil.adapterTextSize(
            findCachedView(R.id.clickDetailHintTv) as TextView?, 56
        )

        //设置指向箭头布局参数
        LayoutUtil.adapterView4RL(
            findCachedView(R.id.clickBarArrowIv) as ImageView?,
            170f, 67f, 0f, 0f, 40f, 0f
        )

        // 渠道 Logo
        if (SplashAdManager.shouldShowChannelLogo()) {
            // The bitmap is set only when one loads. The layout below is still applied to
            // channelLogoIv either way.
            val channelLogo = SplashAdManager.loadChannelLogo(App.get(), "LEFT")
            channelLogo?.also {
                (findCachedView(R.id.channelLogoIv) as ImageView?)?.also {
                    it.setImageBitmap(channelLogo)
                    it.visibility = View.VISIBLE
                }
            }
            findCachedView(R.id.channelLogoIv)?.let {
                // 屏幕高减去广告容器高度后剩余的高度
                val availableHeightUnit = App.getPhoneConf().heightUnit - (1800 * heightFactor)
                val bottomMargin =
                    if (availableHeightUnit < copyRightHeightUnit) copyRightHeightUnit else availableHeightUnit
                LayoutUtil.adapterView4RL(
                    it as ImageView, 412f, 264f,
                    27f, 0f, 0f, bottomMargin
                )
            }
        }
    }

    /**
     * 横屏时调整页面布局
     */
    private fun adaptLandscapeLayout() {
        //是否要显示bbs文字
        val showBBS = App.getPhoneConf().marginLRUnit >= 84
        //屏幕高
        val screenHeightUnit = App.getPhoneConf().heightUnit * 1.0f
        //UI宽度单位 = 屏幕高*(900/1920)
        val adWidthUnit = 900 * screenHeightUnit / 1920
        var topMargin = 0f
        // Example: heightUnit 1440 gives an ad width of 900 × 1440 / 1920 = 675. With widthUnit
        // 1080, topMargin is 202.5 and bbsTopMargin is (202.5 - 80) / 2 = 61.25, which
        // centres the 80-unit image.
        if (showBBS) {
            //屏幕宽-广告尺寸后的一半
            topMargin = (App.getPhoneConf().widthUnit * 1.0f - adWidthUnit) / 2
            //最小值为2*44+80=168
            val minMargin = 2 * 44f + 80f
            // The BBS image is 80 units tall with 44 above and below it, which sums to the 168
            // minimum. Below that minimum, topMargin is raised to 168 and the image keeps a top
            // margin of 44. Above it, the image is centred in the gap.
            var bbsTopMargin = 44f
            if (topMargin > minMargin) {
                bbsTopMargin = (topMargin - 80f) / 2
            } else {
                topMargin = minMargin
            }

            (findCachedView(R.id.bbsIv) as ImageView).visibility = View.VISIBLE
            // 中文环境下使用 660x64 的，其他国家语言使用 298x64 的
            val bbsImgWidthUnit = if (UIUtil.getLanguage() == "zh") 660f else 298f
            val bbsResId = if (TextUtils.equals(
                    UIUtil.getLanguage(),
                    "zh"
                )
            ) R.drawable.plugin_startupre_top_logo_zh else R.drawable.plugin_startupre_top_logo
            (findCachedView(R.id.bbsIv) as ImageView).let {
                it.setImageResource(bbsResId)
                LayoutUtil.adapterView4RL(it, bbsImgWidthUnit, 80f, 64f, bbsTopMargin, 0f, 0f)
            }
        } else {
            (findCachedView(R.id.bbsIv) as ImageView).visibility = View.INVISIBLE
        }

        //左右边距为0
        (findCachedView(R.id.adParentRl) as AutoRelativeLayout?).let {
            // The top margin is 0 when the BBS image is hidden. Otherwise it is the value computed
            // above, so the container sits below the image.
            LayoutUtil.adapterView4RL(
                it,
                screenHeightUnit, adWidthUnit, 0f, topMargin, 0f, 0f
            )
        }
        findCachedView(R.id.logoIv)?.let {
            //设置Logo布局参数
            LayoutUtil.adapterView4RL(
                it as ImageView,
                187f + 638f, 76f + 259f
            )
        }
        //高度系数
        val heightScale = App.getPhoneConf().heightUnit * 1.0f / 1920
        LayoutUtil.adapterTextSize(
            findCachedView(R.id.copyRightTv) as TextView?, 42
        )
        var copyRightHeight = 54 * heightScale
        // This is the space left after the container and its top margin. Example: 1080 - 675 -
        // 202.5 = 202.5.
        val realWidth = App.getPhoneConf().widthUnit - adWidthUnit - topMargin
        if (realWidth < copyRightHeight) {
            LayoutUtil.adapterView4RL(
                findCachedView(R.id.adTipIv) as ImageView?,
                77f, 42f, 0f, 0f, 20f, copyRightHeight
            )
            C.UI.SPLASH_AD_TIP_MARGIN_BOTTOM = if (realWidth <= 0f) {
                copyRightHeight
            } else {
                copyRightHeight - realWidth
            }
        } else {
            LayoutUtil.adapterView4RL(
                findCachedView(R.id.adTipIv) as ImageView?,
                77f, 42f, 0f, 0f, 20f, 0f
            )
            C.UI.SPLASH_AD_TIP_MARGIN_BOTTOM = 0f
            copyRightHeight = realWidth
        }

        LayoutUtil.adapterView4RL(
            findCachedView(R.id.copyRightTv) as TextView?, 0f, copyRightHeight,
            0f, 0f, 0f, 0f
        )

        LayoutUtil.adapterView4RL(
            findCachedView(R.id.clickRl) as RelativeLayout?,
            0f, 162f, 0f, 0f, 0f, copyRightHeight
        )

        (findCachedView(R.id.clickHintLl) as LinearLayout).gravity = Gravity.CENTER

        //设置---点击---位置
        LayoutUtil.adapterView4LL(
            findCachedView(R.id.bearPawIv) as ImageView?,
            0f, 162f, 0f, 0f, 0f, 0f
        )
        LayoutUtil.adapterTextSize(
            findCachedView(R.id.clickHintTv) as TextView?, 56
        )

        //设置包名和点击详情跳转到应用市场文本布局参数
        LayoutUtil.adapterView4LL(
            findCachedView(R.id.appNameTv) as AutoStrokeTextView?,
            0f, 0f, 10f, 0f, 0f, 0f
        )
        LayoutUtil.adapterView4LL(
            findCachedView(R.id.clickDetailHintTv) as TextView?,
            0f, 0f, 10f, 0f, 0f, 0f
        )
        //点击跳转详情
        LayoutUtil.adapterTextSize(
            findCachedView(R.id.clickDetailHintTv) as TextView?,
            56
        )

        //设置指向箭头布局参数
        LayoutUtil.adapterView4RL(
            findCachedView(R.id.clickBarArrowIv) as ImageView?,
            170f, 67f, 0f, 0f, 40f, 0f
        )

        // 渠道 Logo
        if (SplashAdManager.shouldShowChannelLogo()) {
            var logoHeightUnit = 180 * heightScale
            val channelLogo =
                SplashAdManager.loadChannelLogo(
                    App.get(),
                    if (logoHeightUnit <= copyRightHeight) "CENTER" else "LEFT"
                )
            channelLogo?.also {
                (findCachedView(R.id.channelLogoIv) as ImageView?)?.also {
                    it.setImageBitmap(channelLogo)
                    it.visibility = View.VISIBLE
                }
            }

            (findCachedView(R.id.channelLogoIv) as ImageView?)?.let {
                // A logo that fits grows to 233.99998 scaled units, capped at the strip height.
                // Example: scale 0.75 and a strip of 202.5 give about 175.5 units. That leaves a
                // bottom margin of (202.5 - 175.5) / 2 = 13.5 and a width of 1.56 × 175.5 ≈ 273.8.
                if (logoHeightUnit <= copyRightHeight) {
                    logoHeightUnit = 233.99998f * heightScale
                    if (copyRightHeight < logoHeightUnit) {
                        logoHeightUnit = copyRightHeight
                    }
                }
                var bottomMargin = (copyRightHeight - logoHeightUnit) * 0.5f
                // 空间不足时底边距取 0，改为左侧偏移
                val leftMargin: Float
                // A negative margin only happens on the "LEFT" path, when the logo is taller than
                // the strip. It is then pinned to the bottom and shifted 100 units in from the
                // left.
                if (bottomMargin < 0f) {
                    leftMargin = 100f
                    bottomMargin = 0f
                } else {
                    leftMargin = 0f
                }
                LayoutUtil.adapterView4RL(
                    it, logoHeightUnit * 1.56f, logoHeightUnit,
                    leftMargin, 0f, 0f, bottomMargin
                )
            }
        }
    }

    // 判定是否显示第三方广告
    private fun canShowThirdPartAd() =
        (!SplashAdManager.isSelfSequenceClosed() &&
                !SplashAdManager.isSelfAdBlocked())
                && SplashAdManager.hasThirdPartAdConfig()
                && SplashAdManager.isPreloaded()

    /**
     * This mirrors the skip tap. The reset comes first so the click target is disarmed before the
     * close listener runs.
     */
    private fun onCountFinished(view: StartupImageView) {
        view.onReset()
        view.close()
    }

    private fun onCountTick(
        intervalTime: Long,
        view: StartupImageView,
        progress: Float
    ) {
        // The label is revealed only when the helper's interval equals the 5000 ms duration and
        // the own ad is showing.
        if (intervalTime == 5 * 1000L && view.selfAdShown) {
            (view.findCachedView(R.id.timeTv) as TextView?)?.visibility = View.VISIBLE
        }
        // toInt truncates toward zero. For example, progress 2.9 shows "2跳过".
        val roundedProgress = progress.toInt()
        // Negative values are ignored entirely.
        if (roundedProgress < 0) return
        // When progress reaches 0, the ad click is disarmed before the finish callback arrives.
        if (roundedProgress == 0) {
            view.clickView.setOnClickListener { /* no-op */ }
        }
        if (view.selfAdShown) {
            (view.findCachedView(R.id.timeTv) as TextView?)?.text = "${roundedProgress}跳过"
        }
    }

    private val clickView: View
        get() = if (selfAdShown) {
            if (AdManagerPao.isSplashSelfADClickAreaFull()) {
                findCachedView(R.id.bgIv) as ImageView
            } else {
                findCachedView(R.id.clickRl) as RelativeLayout
            }
        } else {
            findCachedView(R.id.bgIv) as ImageView
        }

    /**
     * The container is created once and reused across reloads, so it is detached and re-attached
     * rather than rebuilt.
     */
    private val mThirdPartyAdView: RelativeLayout by lazy {
        RelativeLayout(mContext)
    }

    var cachedViews: MutableMap<Int, View> = mutableMapOf()

    /**
     * Kotlin runs property initializers and init blocks in source order. cachedViews is declared
     * above this block, so it already exists when findCachedView runs from here. Moving it below
     * would leave it null at this point.
     */
    init {
        View.inflate(context, R.layout.view_start_up_image, this)
        // pageType 为 2 时预先设置版权、Logo 和布局
        if (pageType == 2) {
            setupCopyRight()
            showLogo()
            adaptLayout()
        }
    }

    override fun findCachedView(viewId: Int): View? {
        // getOrPut is inline, so `return null` leaves findCachedView itself without caching
        // anything. A missing id is looked up again on every call. Views that are found stay
        // cached until clearViewCache, even if they are later removed.
        return cachedViews.getOrPut(viewId) {
            findViewById(viewId) ?: return null
        }
    }

    override fun clearViewCache() {
        cachedViews.clear()
    }

    companion object {
        /**
         * onCountTick's 5 * 1000L check compares against this same duration.
         */
        const val COUNTDOWN_MS: Long = 5000L
    }

}
