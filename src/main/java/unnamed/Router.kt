package unnamed

import android.content.Intent
import com.brivalio.v.show.ui.activity.LoginActivity
import com.brivalio.v.show.ui.activity.MainActivity
import com.garrilix.common.app.AppState
import androidx.fragment.app.Fragment
import com.brivalio.v.show.ui.fragment.GoldCoinFragment
import com.brivalio.v.show.ui.fragment.RedPaperDialogFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.brivalio.video.show.test.TestFragment

/** Opens screens by route path. */
object Router {
    const val MAIN = "/library_mvvm/MainActivity"
    const val LOGIN = "/library_mvvm/LoginActivity"

    private val routes = mapOf(MAIN to MainActivity::class.java, LOGIN to LoginActivity::class.java)

    fun has(path: String?): Boolean = routes.containsKey(path) || pages.containsKey(path)

    /** Starts the screen of the path; an unknown path is logged and ignored. */
    @JvmStatic
    fun navigation(path: String) {
        pages[path]?.let { page ->
            ActivityStack.getInstance().topActivity?.let { BaseReplaceFragmentActivity.launch(page(), it) }
            return
        }
        val screen = routes[path] ?: return AppLog.d("Router", "no route $path")
        val from = ActivityStack.getInstance().topActivity
        // An open screen of the route is brought back with those above it closed (a standard one is made anew), not stacked twice.
        val intent = Intent(from ?: AppState.instance, screen).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (from == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (from ?: AppState.instance).startActivity(intent)
    }

    const val YUANBAO = "/withdraw/GoldCoinFragment"
    const val RED_PAPER_LIST = "/withdraw/RedPaperDialogFragment"

    /** The pages that open in BaseReplaceFragmentActivity: yuanbao withdrawal, the red paper list. */
    private val pages = mapOf<String, () -> Fragment>(YUANBAO to { GoldCoinFragment() },
        RED_PAPER_LIST to { RedPaperDialogFragment.newInstance(1) },
        "/test/TestFragment" to { TestFragment() })
}
