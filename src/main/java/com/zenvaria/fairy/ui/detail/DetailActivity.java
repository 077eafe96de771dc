/*
 * Declares an activity with an empty body, so all its behaviour comes from BaseActivity.
 */
package com.zenvaria.fairy.ui.detail;

import com.zenvaria.fairy.ui.base.BaseActivity;

public class DetailActivity extends BaseActivity {
}
