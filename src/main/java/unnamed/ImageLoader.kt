/*
 * ImageLoader loads a URL into an ImageView with Glide, bound to the given context. loadImage and
 * ImageLoadUtil are other names for the same thing.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoader {
    fun load(context: Context, url: String, view: ImageView) {
        Glide.with(context).load(url).into(view)
    }

    fun loadImage(context: Context, url: String, view: ImageView) = load(context, url, view)
}

typealias ImageLoadUtil = ImageLoader
