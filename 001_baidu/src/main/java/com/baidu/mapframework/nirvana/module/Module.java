/*
 * Passed to every manager entry point; the managers shown take it without reading it.
 */
package com.baidu.mapframework.nirvana.module;

/**
 * The module a task is run for.
 */
public enum Module {
    BASE_FRAMEWORK_MODULE,
    SEARCH_FRAMEWORK_MODULE,
    MAP_ENGINE
}
