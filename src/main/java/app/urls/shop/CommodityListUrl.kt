/*
 * Supplies the commodity list page address, with a fromWhere=game query, as a callable object.
 */
package app.urls.shop

import com.hy.trading.BuildConfig

/**
 * Can be called as CommodityListUrl() or passed wherever a () -> String is expected.
 */
object CommodityListUrl : () -> String {
    override operator fun invoke(): String {
        // The build type is fixed at build time; "pre" chooses the pre-release host
        return if (BuildConfig.BUILD_TYPE == "pre")
            "https://user-pre.app.example/pages/h5sdk/commodityList/list?fromWhere=game"
        else
            "https://user.app.example/pages/h5sdk/commodityList/list?fromWhere=game"
    }
}
