// Stand-in for the AMap search SDK: a tips query (keyword, city; an empty city means all cities).
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;
    final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
