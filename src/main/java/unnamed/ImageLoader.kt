/*
 * Loads images through Glide: a lazily made singleton handles plain URL loads, and companion
 * helpers handle GIFs and rounded corners.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Loads images from URLs into ImageViews. */
class ImageLoader private constructor() {
    fun loadImage(context: Context, url: String, target: ImageView) {
        Glide.with(context).load(url).into(target)
    }

    companion object {
        val instance by lazy { ImageLoader() }

        fun loadGif(context: Context, url: String, target: ImageView) = GifLoader.load(context, url, target)

        /** Loads [model] (a URL or a drawable id) with corners of [radius] dp. */
        fun loadRounded(context: Context, model: Any?, target: ImageView, radius: Float) {
            // DimenUtils.dp turns the radius into pixels. The result is held at least 1, so a
            // radius of 0 still gives RoundedCorners a positive value.
            Glide.with(context).load(model).transform(RoundedCorners(DimenUtils.dp(radius).coerceAtLeast(1))).into(target)
        }
    }
}
