/*
 * A plain holder whose fields default to an empty origin and no menu change.
 */
package com.jalnoren.plugin.rest.bean

/** What the parent center is opened with: where from, and whether it changes to another menu. */
class ParentCenterBean {
    var fromKind: String = ""
    var changeMenu: Boolean = false
}
