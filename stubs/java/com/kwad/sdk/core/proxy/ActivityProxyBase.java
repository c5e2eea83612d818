/* Stand-in for the Kuaishou SDK's activity host base. */
package com.kwad.sdk.core.proxy;

public class ActivityProxyBase {
}
