/*
 * Keeps every URL the parent provider builds and only changes their scheme to https.
 */
package com.baidu.platform.comapi.newsearch;

/**
 * The same URLs as DefaultUrlProvider, over HTTPS.
 */
public class HTTPSUrlProvider extends DefaultUrlProvider {

    @Override
    public String getScheme() {
        return "https";
    }
}
