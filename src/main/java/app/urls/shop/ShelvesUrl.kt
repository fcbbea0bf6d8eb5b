/*
 * Supplies the shelves page address as a callable object, chosen the same way as the commodity
 * list address but with no query.
 */
package app.urls.shop

object ShelvesUrl : () -> String {
    override operator fun invoke(): String {
        // The environment name is fixed at build time, so the pre-release host is always chosen
        return if ("pre" == "pre")
            "https://user-pre.app.example/pages/h5sdk/shelves/shelves"
        else
            "https://user.app.example/pages/h5sdk/shelves/shelves"
    }

}
