package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** One activity that hosts the fragment class it is started with, with the given arguments. */
class BaseReplaceFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            show(intent.getStringExtra(KEY_FRAGMENT)!!, intent.getBundleExtra(KEY_ARGS))
        }
    }

    private fun show(name: String, args: Bundle?) {
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
        fragment.arguments = args
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    companion object {
        private const val KEY_FRAGMENT = "fragment"
        private const val KEY_ARGS = "args"

        private fun intent(fragment: Fragment, activity: Activity, args: Bundle?): Intent {
            val all = Bundle()
            fragment.arguments?.let { all.putAll(it) }
            args?.let { all.putAll(it) }
            return Intent(activity, BaseReplaceFragmentActivity::class.java)
                .putExtra(KEY_FRAGMENT, fragment.javaClass.name)
                .putExtra(KEY_ARGS, all)
        }

        fun launch(fragment: Fragment, activity: Activity) = start(fragment, activity, null)

        fun startFragment(fragment: Fragment, activity: Activity) = start(fragment, activity, null)

        fun launchWithArgs(fragment: Fragment, activity: Activity, args: Bundle) = start(fragment, activity, args)

        fun launchForResult(fragment: Fragment, activity: Activity, args: Bundle, launcher: ActivityResultLauncher<Intent>?) =
            start(fragment, activity, args, launcher)

        fun start(fragment: Fragment, activity: Activity, args: Bundle?, launcher: ActivityResultLauncher<Intent>? = null) {
            val intent = intent(fragment, activity, args)
            if (launcher != null) launcher.launch(intent) else activity.startActivity(intent)
        }

        /** Inside a host the fragment takes the current one's place; elsewhere a host is started. */
        fun replaceFragment(fragment: Fragment, activity: Activity, args: Bundle) {
            if (activity is BaseReplaceFragmentActivity) {
                activity.show(fragment.javaClass.name, intent(fragment, activity, args).getBundleExtra(KEY_ARGS))
            } else {
                start(fragment, activity, args)
            }
        }
    }
}
