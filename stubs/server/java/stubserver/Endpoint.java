// Backend stand-in: one API path of the stand-in server; answers JSON text.
package stubserver;

public interface Endpoint {
    String handle(Request r) throws Exception;
}
