// Stand-in setting shared by the HTTP stand-ins (Ion, image loader): sends every outside http(s) address
// to the local backend named by the system property "celuechaogu.backend", so no run leaves this machine.
package standin.net;

/**
 * Rewrites an http(s) URL by dropping any fragment and user-info, then prefixing the remaining
 * authority, port included, plus path and query with the trimmed backend base; other schemes,
 * scheme-less or empty-host URLs and loopback hosts are returned unchanged.
 */
public final class Hosts {

    public static final String PROPERTY = "celuechaogu.backend";
    public static final String DEFAULT_BACKEND = "http://127.0.0.1:18080";

    private Hosts() {
    }

    /** The backend base URL, without a trailing '/'. */
    public static String backend() {
        String b = System.getProperty(PROPERTY, DEFAULT_BACKEND);
        if (b == null || b.trim().isEmpty()) {
            b = DEFAULT_BACKEND;
        }
        b = b.trim();
        while (b.endsWith("/")) {
            b = b.substring(0, b.length() - 1);
        }
        return b;
    }

    /**
     * "https://api.service.example/servlet/servertime?a=1" becomes
     * "<backend>/api.service.example/servlet/servertime?a=1". Loopback and non-http URLs come back unchanged.
     */
    public static String route(String url) {
        if (url == null) {
            return null;
        }
        int sep = url.indexOf("://");
        if (sep <= 0) {
            return url;
        }
        String scheme = url.substring(0, sep).toLowerCase(java.util.Locale.ROOT);
        if (!scheme.equals("http") && !scheme.equals("https")) {
            return url;
        }
        String rest = url.substring(sep + 3);
        int hash = rest.indexOf('#');
        if (hash >= 0) {
            rest = rest.substring(0, hash);
        }
        int end = rest.length();
        for (int i = 0; i < rest.length(); i++) {
            char c = rest.charAt(i);
            if (c == '/' || c == '?') {
                end = i;
                break;
            }
        }
        String authority = rest.substring(0, end);
        String pathAndQuery = rest.substring(end);
        int at = authority.lastIndexOf('@');
        if (at >= 0) {
            authority = authority.substring(at + 1);
        }
        if (authority.isEmpty() || isLoopback(hostOf(authority))) {
            return url;
        }
        return backend() + "/" + authority + pathAndQuery;
    }

    private static String hostOf(String authority) {
        if (authority.startsWith("[")) {
            int close = authority.indexOf(']');
            return close > 0 ? authority.substring(1, close) : authority.substring(1);
        }
        int colon = authority.indexOf(':');
        return colon >= 0 ? authority.substring(0, colon) : authority;
    }

    private static boolean isLoopback(String host) {
        String h = host.toLowerCase(java.util.Locale.ROOT);
        return h.startsWith("127.") || h.equals("localhost") || h.equals("::1")
                || h.equals("0:0:0:0:0:0:0:1");
    }
}
