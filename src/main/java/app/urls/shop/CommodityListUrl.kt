/*
 * Supplies the commodity list page address, with a fromWhere=game query, as a callable object.
 */
package app.urls.shop

/**
 * Can be called as CommodityListUrl() or passed wherever a () -> String is expected.
 */
object CommodityListUrl : () -> String {
    override operator fun invoke(): String {
        // The environment name is fixed at build time, so the pre-release host is always chosen
        return if ("pre" == "pre")
            "https://user-pre.app.example/pages/h5sdk/commodityList/list?fromWhere=game"
        else
            "https://user.app.example/pages/h5sdk/commodityList/list?fromWhere=game"
    }
}
