/*
 * Renders the member privilege card: it inflates its layout, draws a rounded border, wires a click
 * that reports entry and exposure events, and fills the llPrivilege LinearLayout with one image
 * per configured entitlement. Child views are reached through getCachedView, which keeps found
 * views in viewCache, so the layout must be inflated before any lookup. On API 19 and below, setup
 * and each successful image load post a pass that copies the content height onto the shadow view,
 * so the shadow stays the size of the list.
 */
package com.jalnoren.plugin.membercenter.ui.widget

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.jalnoren.app.App
import com.jalnoren.config.ConfigConstants
import com.jalnoren.config.ConfigManager
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.membercenter.R
import com.jalnoren.plugin.membercenter.bean.EntitlementImgBean
import com.jalnoren.plugin.membercenter.analytics.EventReporter
import com.jalnoren.plugin.membercenter.manager.ExposureManager
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig

/**
 * 权益列表布局组件
 * 显示会员权益图片列表，支持点击查看权益详情
 */
class MemberPrivilegeLayout : RelativeLayout {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * 初始化视图
     */
    private fun initView(context: Context) {
        // Turning off clipping lets children draw past this view's bounds and padding.
        setClipChildren(false)
        setClipToPadding(false)
        // Inflation must come before the lookups below, since getCachedView finds nothing until
        // the children exist.
        inflate(context, R.layout.member_layout_privilege, this)
        
        // 设置边框
        val shapeBuilder = ShapeBuilder.create()
        // A 2f stroke with 20f corner radius is built onto vBgBorder rather than set in the
        // layout.
        val border = shapeBuilder.stroke(2f, R.color.member_privilege_adapter_border)
        border.radius(20f)
        border.build(getCachedView(R.id.vBgBorder))
        
        setupClickListener()
        updateShadowHeight()
    }

    /**
     * 更新阴影高度（仅 API 19 及以下）
     */
    private fun updateShadowHeight() {
        // The work is posted so rlContent's height is read after a layout pass; read straight
        // away, before layout, it would still be 0.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getCachedView(R.id.rlContent)!!.post {
                applyShadowHeight()
            }
        }
    }

    /**
     * 设置点击事件监听
     */
    private fun setupClickListener() {
        getCachedView(R.id.rlEquityInfo)!!.setOnClickListener {
            onEquityClick(it)
        }
    }

    /**
     * 权益点击事件处理
     */
    private fun onEquityClick(view: View) {
        EventReporter.reportEvent("权益详情", "入口点击")
        val curAct = App.get().getCurAct()
        // The entry click is always reported, while the page exposure event is sent only when
        // ExposureManager approves the current activity.
        if (ExposureManager.shouldExpose(curAct)) {
            EventReporter.reportEvent("权益详情", "页面曝光")
        }
    }

    /**
     * 应用阴影高度
     */
    private fun applyShadowHeight() {
        // The layout params are read, changed and set back so the new height triggers a relayout.
        val layoutParams = getCachedView(R.id.roundShadowView)!!.getLayoutParams()
        layoutParams.height = getCachedView(R.id.rlContent)!!.getHeight()
        getCachedView(R.id.roundShadowView)!!.setLayoutParams(layoutParams)
    }

    /**
     * 加载权益列表
     * 从配置中获取权益图片并加载到视图中
     */
    fun loadPrivileges() {
        val dataList = ConfigManager.getInstance()
            .getAllConfig(ConfigConstants.VIP_ENTITLEMENT_IMG, EntitlementImgBean::class.java)
        
        // When the config is null or empty, the images already shown are left in place.
        if (dataList.isNullOrEmpty()) return

        // 清除之前的视图
        getCachedView(R.id.llPrivilege)!!.let { privilegeLayout ->
            (privilegeLayout as LinearLayout).removeAllViews()
        }

        // All image loads share this one config.
        val imageLoadConfig = ImageLoadConfig.Builder()
            .setPlaceHolderResId(R.drawable.member_ic_default_privilege_large)
            .setErrorResId(R.mipmap.member_ic_default_privilege)
            .setCropType(1).build()

        for (bean in dataList) {
            // Beans with empty data get no ImageView, so no blank slot appears.
            if (!TextUtils.isEmpty(bean.getData())) {
                val view = ImageView(getContext())
                view.setAdjustViewBounds(true)
                view.setScaleType(ImageView.ScaleType.FIT_XY)
                getCachedView(R.id.llPrivilege)!!.let { privilegeLayout ->
                    (privilegeLayout as LinearLayout).addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                }
                
                // A loaded image changes rlContent's height, so the shadow is resized again on
                // success; a failure shows only the error drawable.
                BBImageLoader.loadImage(view, bean.getData(), imageLoadConfig, object : ImageLoaderListener {
                    override fun onSuccess() {
                        updateShadowHeight()
                    }

                    override fun onError() {}
                })
            }
        }
    }

    private val viewCache = mutableMapOf<Int, View>()
    
    // 替代 findViewById，带缓存
    fun getCachedView(id: Int): View? {
        // The early return skips getOrPut's store, so a missing id is looked up again on the next
        // call, while found views stay cached until clearViewCache.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }
    
    // 清理缓存
    fun clearViewCache() {
        viewCache.clear()
    }

}
