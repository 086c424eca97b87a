/*
 * The two request methods the HTTP client can send.
 */
package app.net;

public enum HttpMethod {
    GET,
    POST
}
