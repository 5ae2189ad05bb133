/*
 * Builds a URL by appending the stored key/value pairs, UTF-8 form-encoded, to a base URL in
 * insertion order. put chains calls and drops null values, and toUrl can be called any number of
 * times without changing state.
 */
package deyi.delivery.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 拼接 url 参数：url?k=v&k2=v2（null 值不拼接）
 */
public class CommonUrlBuilder {

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public CommonUrlBuilder(String url) {
        this.url = url;
    }

    public CommonUrlBuilder put(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public String toUrl() {
        StringBuilder sb = new StringBuilder(url);
        // Joins with '&' when the base already has a query, so a base ending in ?x=1 plus the pair
        // a=b gives ?x=1&a=b.
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(separator).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            separator = '&';
        }
        return sb.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
