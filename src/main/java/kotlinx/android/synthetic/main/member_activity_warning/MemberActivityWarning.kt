// Written by hand in place of what the kotlin-android-extensions plugin generates for the layout
// member_activity_warning: one property per view id that its activity uses.
package kotlinx.android.synthetic.main.member_activity_warning

import android.app.Activity
import com.jalnoren.plugin.membercenter.R
import com.jalnoren.plugin.membercenter.ui.widget.MemberErrorLayout

/**
 * Found anew on each read; !! throws a NullPointerException when the content has no layError, for
 * instance before setContentView.
 */
val Activity.layError: MemberErrorLayout get() = findViewById<MemberErrorLayout>(R.id.layError)!!
