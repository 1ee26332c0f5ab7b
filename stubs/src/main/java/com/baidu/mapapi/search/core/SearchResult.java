// Stand-in for the Baidu search SDK's SearchResult (com.baidu.mapapi.search.core), which Maven
// Central doesn't serve.
package com.baidu.mapapi.search.core;

public class SearchResult {

    /**
     * The SDK's ERRORNO has more codes.
     */
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
