// Written by hand in place of what the kotlin-android-extensions plugin generates for the layout
// member_activity_transaction_records: one property per view id that its activity uses.
package kotlinx.android.synthetic.main.member_activity_transaction_records

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.plugin.membercenter.R
import com.jalnoren.plugin.membercenter.ui.widget.MemberErrorLayout

/**
 * Looks the view up on every read, with no caching; !! throws when the activity's content lacks
 * this id.
 */
val Activity.rlClose: View get() = findViewById<View>(R.id.rlClose)!!

/**
 * The same lookup for the list, so call it only after setContentView.
 */
val Activity.rvContent: RecyclerView get() = findViewById<RecyclerView>(R.id.rvContent)!!

/**
 * The same name exists in member_activity_warning; import it from the package that matches the
 * layout.
 */
val Activity.layError: MemberErrorLayout get() = findViewById<MemberErrorLayout>(R.id.layError)!!
