/*
 * Asks Glide for a GIF decode through asGif, then loads the URL straight into the target view.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Shows an animated GIF from a URL in an ImageView. */
object GifLoader {
    fun load(context: Context, url: String, target: ImageView) {
        Glide.with(context).asGif().load(url).into(target)
    }
}
