/*
 * The package-private constructor keeps creation inside this package.
 */
package com.baidu.platform.comapi.newsearch;

/**
 * The searcher the modules share (SearcherCreator.getControlSearcher()).
 */
public class ControlSearcherImpl extends SearcherImpl {

    ControlSearcherImpl() {
        super();
    }
}
