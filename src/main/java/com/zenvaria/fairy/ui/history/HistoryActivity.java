/*
 * Subclasses BaseActivity without adding or overriding anything, so it behaves exactly as
 * BaseActivity.
 */
package com.zenvaria.fairy.ui.history;

import com.zenvaria.fairy.ui.base.BaseActivity;

public class HistoryActivity extends BaseActivity {
}
