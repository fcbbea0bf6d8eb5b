/*
 * Supplies the exchange API base address, a bare host with no path, as a callable object.
 */
package app.urls.exchange

import com.hy.trading.BuildConfig

/**
 * Invoked as ExchangeApiUrl() to get that base.
 */
object ExchangeApiUrl : () -> String {
    override operator fun invoke(): String {
        // The build type is fixed at build time; "pre" chooses the pre-release host
        return if (BuildConfig.BUILD_TYPE == "pre")
            "https://exchange-api-pre.app.example"
        else
            "https://exchange-api-pro.app.example"
    }
}
