/* Stand-in for the Kuaishou plugin loader's plugin. */
package com.kwai.sodler.lib;

public class Plugin {
}
