/*
 * Extends BaseActivity with an empty body; every behaviour is inherited unchanged.
 */
package com.zenvaria.fairy.ui.live;

import com.zenvaria.fairy.ui.base.BaseActivity;

public class LiveActivity extends BaseActivity {
}
