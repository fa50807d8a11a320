// Stand-in for the vivo push SDK's request callback type; the app only names it.
package com.vivo.push.restructure.request;

public interface IPushRequestCallback {
}
