// Stand-in for the host's http error.
package com.yy.mobile.http;

public class RequestError extends Exception {
}
