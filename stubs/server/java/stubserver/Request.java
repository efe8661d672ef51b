// Backend stand-in: one request the stand-in server received (query and form body merged).
package stubserver;

import java.util.Collections;
import java.util.Map;

public final class Request {
    public final String method, path;
    public final Map<String, String> params;
    private final String base;

    Request(String method, String path, Map<String, String> params, String base) {
        this.method = method;
        this.path = path;
        this.params = Collections.unmodifiableMap(params);
        this.base = base;
    }

    /** The parameter's value, or null if absent. */
    public String get(String k) {
        return params.get(k);
    }

    /** http://127.0.0.1:PORT */
    public String base() {
        return base;
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params;
    }
}
