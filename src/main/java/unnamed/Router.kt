package unnamed

import android.content.Intent
import com.brivalio.v.show.ui.activity.LoginActivity
import com.brivalio.v.show.ui.activity.MainActivity
import com.garrilix.common.app.AppState

/** Opens screens by route path. */
object Router {
    const val MAIN = "/library_mvvm/MainActivity"
    const val LOGIN = "/library_mvvm/LoginActivity"

    private val routes = mapOf(MAIN to MainActivity::class.java, LOGIN to LoginActivity::class.java)

    fun has(path: String?): Boolean = routes.containsKey(path)

    /** Starts the screen of the path; an unknown path is logged and ignored. */
    @JvmStatic
    fun navigation(path: String) {
        val screen = routes[path] ?: return AppLog.d("Router", "no route $path")
        val from = ActivityStack.getInstance().topActivity
        val intent = Intent(from ?: AppState.instance, screen)
        if (from == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (from ?: AppState.instance).startActivity(intent)
    }
}
