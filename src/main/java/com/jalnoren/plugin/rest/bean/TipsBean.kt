package com.jalnoren.plugin.rest.bean

/** A rest tip: its icon (a drawable) and its title. */
class TipsBean(val icon: Int, val title: String)
