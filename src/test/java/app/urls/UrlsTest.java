/*
 * Checks that the invoke() of each URL singleton returns its pre-release address: the exchange API
 * host, the commodity list page with its fromWhere=game query, and the shelves page.
 */
package app.urls;

import static org.junit.Assert.assertEquals;

import app.urls.exchange.ExchangeApiUrl;
import app.urls.shop.CommodityListUrl;
import app.urls.shop.ShelvesUrl;

import org.junit.Test;

public class UrlsTest {

    @Test
    public void urlsPointAtPreReleaseHosts() {
        assertEquals("https://exchange-api-pre.app.example", ExchangeApiUrl.INSTANCE.invoke());
        assertEquals("https://user-pre.app.example/pages/h5sdk/commodityList/list?fromWhere=game",
                CommodityListUrl.INSTANCE.invoke());
        assertEquals("https://user-pre.app.example/pages/h5sdk/shelves/shelves", ShelvesUrl.INSTANCE.invoke());
    }
}
