/*
 * A screen with no members of its own; it inherits everything from BaseActivity.
 */
package com.zenvaria.fairy.ui.setting;

import com.zenvaria.fairy.ui.base.BaseActivity;

public class SettingActivity extends BaseActivity {
}
