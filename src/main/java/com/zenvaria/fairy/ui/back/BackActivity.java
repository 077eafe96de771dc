/*
 * A screen with no members of its own; it inherits everything from BaseActivity.
 */
package com.zenvaria.fairy.ui.back;

import com.zenvaria.fairy.ui.base.BaseActivity;

public class BackActivity extends BaseActivity {
}
