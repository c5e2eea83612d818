package com.test.ad.demo;

import com.baidu.mobads.demo.main.ExpFeedAdActivity;

/**
 * The Baidu feed popup under the name the vivo utilities call.
 */
public class NativeBas extends ExpFeedAdActivity {
}
