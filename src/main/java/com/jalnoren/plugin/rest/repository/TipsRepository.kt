/*
 * A single shared instance holds a fixed, read-only list of five tips. Each tip pairs a drawable
 * with its text.
 */
package com.jalnoren.plugin.rest.repository

import com.jalnoren.plugin.rest.R
import com.jalnoren.plugin.rest.bean.TipsBean

/** The rest tips the rest dialog rolls through. */
class TipsRepository private constructor() {

    companion object {
        val instance = TipsRepository()
    }

    val tips: List<TipsBean> = listOf(
        TipsBean(R.drawable.rest_tip_eyes, "看看远处，让眼睛休息一下"),
        TipsBean(R.drawable.rest_tip_water, "喝一杯水吧"),
        TipsBean(R.drawable.rest_tip_walk, "站起来走一走"),
        TipsBean(R.drawable.rest_tip_stretch, "伸伸懒腰，活动活动"),
        TipsBean(R.drawable.rest_tip_blink, "眨眨眼睛，做做眼保健操")
    )
}
