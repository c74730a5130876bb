/*
 * Registers the one-tap login module with the app's module framework and returns itself as the
 * IShanYan implementation. initSDK initializes the login SDK and sets up the login options, but
 * only in the main process and only when the build is not a domestic-channel international app.
 * afterSDKInit requests phone info without checking isInit.
 */
package com.jalnoren.plugin.shanyan

import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.base.AppModule
import com.jalnoren.plugin.shanyan.login.ShanyanLoginEntry
import com.jalnoren.plugins.interfaces.IShanYan
import com.jalnoren.utils.ApkUtil
import com.ralbetec.jalnoren.account.shanyan.ShanyanLoginHelper
import com.ralbetec.jalnoren.account.shanyan.ShanyanLoginImpl
import com.ralbetec.jalnoren.base.proxy.LogUtil

class PluginShanYan(context: Context) : AppModule<IShanYan>(context), IShanYan {

    /**
     * Becomes true only after initSDK passes both guards and finishes SDK init and option setup.
     */
    private var isInit = false

    override fun afterSDKInit() {
        super.afterSDKInit()
        // 获取手机信息
        ShanyanLoginImpl.getPhoneInfo()
    }

    override fun initSDK() {
        super.initSDK()
        // 判断是否是主进程
        if (!App.get().isMainProcess) {
            // Non-main processes leave here before any SDK work, so isInit stays false in them.
            return
        }
        // 国内渠道的国际版应用不初始化
        if (ApkUtil.isDomesticChannelInternationalApp()) {
            return
        }
        // 初始化闪验SDK
        ShanyanLoginHelper.init()
        // 创建登录选项
        ShanyanLoginEntry.showLoginOptions()
        isInit = true
        LogUtil.e("ShanYan", "PluginShanYan initSDK")
    }

    override fun onAppForeground() {
        super.onAppForeground()
    }

    /// module名称
    override fun getModuleName(): String {
        return "ShanYan"
    }

    /// module描述
    override fun desc(): String {
        return "闪验组件"
    }

    /// module具体实现类
    override fun getModuleImpl(): IShanYan? {
        return this
    }

}
