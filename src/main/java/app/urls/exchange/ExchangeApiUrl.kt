/*
 * Supplies the exchange API base address, a bare host with no path, as a callable object.
 */
package app.urls.exchange

/**
 * Invoked as ExchangeApiUrl() to get that base.
 */
object ExchangeApiUrl : () -> String {
    override operator fun invoke(): String {
        // The environment name is fixed at build time, so the pre-release host is always chosen
        return if ("pre" == "pre")
            "https://exchange-api-pre.app.example"
        else
            "https://exchange-api-pro.app.example"
    }
}
