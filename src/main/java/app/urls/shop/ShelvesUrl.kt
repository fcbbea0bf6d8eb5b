/*
 * Supplies the shelves page address as a callable object, chosen the same way as the commodity
 * list address but with no query.
 */
package app.urls.shop

import com.hy.trading.BuildConfig

object ShelvesUrl : () -> String {
    override operator fun invoke(): String {
        // The build type is fixed at build time; "pre" chooses the pre-release host
        return if (BuildConfig.BUILD_TYPE == "pre")
            "https://user-pre.app.example/pages/h5sdk/shelves/shelves"
        else
            "https://user.app.example/pages/h5sdk/shelves/shelves"
    }

}
